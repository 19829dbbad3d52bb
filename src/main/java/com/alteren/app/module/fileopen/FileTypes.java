/*
 * Converts between FileType values and dotted extensions, and extracts extensions and file names
 * from URL paths and local file names; FileOpenUtil uses it to pick a builder, and FileBuilder
 * uses it to name cached downloads.
 */
package com.alteren.app.module.fileopen;

import android.text.TextUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 * FileTypes
 * </p>
 *
 */
public class FileTypes {
    /**
     * Returns the extension with its leading dot, or an empty string for UNKNOWN or null.
     */
    public static String toExtension(FileType fileType) {
        String extension = "";
        
        if (fileType == FileType.FILE_TYPE_PDF) {
            extension = ".pdf";
        } else if (fileType == FileType.FILE_TYPE_DOC) {
            extension = ".doc";
        } else if (fileType == FileType.FILE_TYPE_DOCX) {
            extension = ".docx";
        } else if (fileType == FileType.FILE_TYPE_APK) {
            extension = ".apk";
        }
        
        return extension;
    }
    
    /**
     * Matching ignores case but requires the leading dot, so PDF without a dot yields UNKNOWN.
     */
    public static FileType fromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return FileType.FILE_TYPE_UNKNOWN;
        }
        
        if (".pdf".equalsIgnoreCase(extension)) {
            return FileType.FILE_TYPE_PDF;
        }
        
        if (".doc".equalsIgnoreCase(extension)) {
            return FileType.FILE_TYPE_DOC;
        }
        
        if (".docx".equalsIgnoreCase(extension)) {
            return FileType.FILE_TYPE_DOCX;
        }

        if (".apk".equalsIgnoreCase(extension)) {
            return FileType.FILE_TYPE_APK;
        }
        
        return FileType.FILE_TYPE_UNKNOWN;
    }
    
    public static String urlExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        
        String path = null;
        
        // A malformed URL leaves path null, and the method then returns an empty string; getPath
        // also excludes any query string.
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
        }
        
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        
        int pointPos = path.lastIndexOf(".");
        int slashPos = path.lastIndexOf("/");
        String extension = "";
        
        // The dot must follow the last slash, so /v1.2/file yields an empty string because its dot
        // sits in a directory, while /a/b.tar.gz yields .gz.
        if (pointPos >= 0 && slashPos <= pointPos) {
            extension = path.substring(pointPos);
        }
        
        return extension;
    }
    
    public static String fileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        
        File file = new File(filePath);
        
        if (!file.isFile()) {
            // 文件不存在，无法确定文件后缀名
            return "";
        }
        
        String fileName = file.getName();
        int pointPos = fileName.lastIndexOf(".");
        String extension = "";
        
        // Unlike urlExtension, a name beginning with a dot, such as .nomedia, is returned whole as
        // its extension.
        if (pointPos >= 0) {
            extension = fileName.substring(pointPos);
        }
        
        return extension;
    }
    
    public static FileType fileTypeOfUrl(String url) {
        String extension = urlExtension(url);
        
        return fromExtension(extension);
    }
    
    public static String urlFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        
        String path = null;
        
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
        }
        
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        
        int pointPos = path.lastIndexOf(".");
        int slashPos = path.lastIndexOf("/");
        String fileName = "";
        
        // Returns the last path segment only when it contains a dot: /docs/a.pdf gives a.pdf, but
        // /docs/readme gives an empty string, which FileBuilder.open then replaces with the
        // md5-based name.
        if (pointPos >= 0 && slashPos <= pointPos) {
            fileName = path.substring(slashPos + 1);
        }
        
        return fileName;
    }
}
