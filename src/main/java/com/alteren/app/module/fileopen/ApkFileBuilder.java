package com.alteren.app.module.fileopen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开Apk文件 (安装)
 *
 */

public class ApkFileBuilder extends FileBuilder {
    public ApkFileBuilder(Context context) {
        super(context);
        this.fileType = FileType.FILE_TYPE_APK;
    }

    @Override
    public void openFile() throws Exception {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileProvider",
                    new File(filePath));
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.setDataAndType(contentUri, "application/vnd.android.package-archive");// apk文件
        } else {
            it.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");// apk文件
        }
        context.startActivity(it);
    }
}
