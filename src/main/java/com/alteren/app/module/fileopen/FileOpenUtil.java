/*
 * Chooses which FileBuilder subclass opens a file from the extension of the local path, or of the
 * URL when no local file exists, and copies its url, path and save directory into it. Callers set
 * fields through the chained setters, call build, then call open on the result.
 */
package com.alteren.app.module.fileopen;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * <p>
 * FileOpenUtil
 * </p>
 *
 */
public class FileOpenUtil {
    protected Context context  = null;
    private FileType  fileType = FileType.FILE_TYPE_UNKNOWN;
    private String    saveDir  = null;
    private String    url      = null;
    private String    filePath = null;

    public FileOpenUtil(Context context) {
        this.context = context;
    }

    public FileOpenUtil setUrl(String url) {
        this.url = url;
        return this;
    }

    public FileOpenUtil setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public FileOpenUtil setFileType(FileType fileType) {
        this.fileType = fileType;
        return this;
    }

    public FileOpenUtil setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    /**
     * An extension that maps to nothing yields UNKNOWN, while a missing extension keeps whatever
     * setFileType chose. For example, a URL ending in .PDF picks PdfFileBuilder, and an
     * extensionless URL with setFileType(DOC) picks DocFileBuilder.
     */
    public FileBuilder build() throws Exception {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // 根据本地文件后缀名确定文件类型
            String extension = FileTypes.fileExtension(filePath);

            if (!TextUtils.isEmpty(extension)) {
                fileType = FileTypes.fromExtension(extension);
            }
        } else if (TextUtils.isEmpty(url)) {
            throw new Exception("没有指定本地文件以及下载地址");
        } else {
            // 根据下载地址后缀名确定文件类型
            String extension = FileTypes.urlExtension(url);

            if (!TextUtils.isEmpty(extension)) {
                fileType = FileTypes.fromExtension(extension);
            }
        }

        FileBuilder builder = null;

        if (fileType == FileType.FILE_TYPE_PDF) {
            builder = new PdfFileBuilder(context);
        } else if (fileType == FileType.FILE_TYPE_DOC) {
            builder = new DocFileBuilder(context);
        } else if (fileType == FileType.FILE_TYPE_DOCX) {
            builder = new DocxFileBuilder(context);
        } else if (fileType == FileType.FILE_TYPE_APK) {
            builder = new ApkFileBuilder(context);
        } else {
            builder = new DefaultFileBuilder(context);
        }

        // setUrl and setFilePath are protected in FileBuilder, so only classes in this package can
        // configure those two fields.
        builder.setUrl(url).setFilePath(filePath).setSaveDir(saveDir);

        return builder;
    }

    private void reset() {
    }
}
