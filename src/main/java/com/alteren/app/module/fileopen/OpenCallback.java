/*
 * Receives open progress; shouldDownload defaults to true and onCancel is empty, so only three
 * events must be implemented.
 */
package com.alteren.app.module.fileopen;

/**
 * <p>
 * OpenCallback
 * </p>
 *
 */
public abstract class OpenCallback {
    public abstract void onFailure(String msg);
    public abstract void onStart();
    public abstract void onSuccess();
    public boolean shouldDownload() {
        return true;
    }
    public void onCancel() {
    }
}
