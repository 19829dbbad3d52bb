/*
 * Opens the file at filePath in any app that accepts a view request with the wildcard type;
 * FileOpenUtil uses it when no specific file type matched.
 */
package com.alteren.app.module.fileopen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开默认文件
 *
 */

public class DefaultFileBuilder extends FileBuilder {

    public DefaultFileBuilder(Context context) {
        super(context);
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
            it.setDataAndType(contentUri, "*/*");
        } else {
            it.setDataAndType(Uri.fromFile(new File(filePath)),
                    "*/*");
        }
        context.startActivity(it);
    }
}
