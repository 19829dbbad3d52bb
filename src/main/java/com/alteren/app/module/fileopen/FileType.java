/*
 * The file kinds recognised by extension, each mapped to its own opener.
 */
package com.alteren.app.module.fileopen;

/**
 * <p>
 * FileType
 * </p>
 *
 */
public enum FileType {
    FILE_TYPE_PDF, FILE_TYPE_DOC, FILE_TYPE_DOCX, FILE_TYPE_APK, FILE_TYPE_UNKNOWN
}
