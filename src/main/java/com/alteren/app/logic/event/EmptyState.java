/*
 * Empty class with no fields or methods, usable only as a marker type.
 */
package com.alteren.app.logic.event;

public class EmptyState {
}
