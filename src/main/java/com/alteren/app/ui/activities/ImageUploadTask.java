/*
 * Runs one image upload for a numbered slot: it takes the bitmap the activity holds for that slot,
 * shrinks it when its JPEG form is over 1024 KB, writes it to a per-slot file in the "img" cache
 * directory, and posts that file as a multipart upload. The request fields go as JSON in the
 * "httpParams" form field. Errors while writing the file are reported here through the activity's
 * static senders. The server's reply is handled by UploadCallback, which reads the activity and
 * slot index back from this task.
 */
package com.alteren.app.ui.activities;

import android.graphics.Bitmap;


import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.request.UploadInfoReq;
import com.alteren.app.module.common.util.CacheDirs;
import com.nortazo.app.asynchttp.AsyncHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageUploadTask implements Runnable {
    public final NewChargeCashUpdateActivity activity;
    public final int index;
    
    public ImageUploadTask(NewChargeCashUpdateActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void run() {
        Bitmap upload = null;
        
        // Only indexes 1 to 6 are looked up; any other index leaves upload null, so the task
        // returns without writing or sending anything.
        switch (index) {
        case 1:
            upload = NewChargeCashUpdateActivity.uploadImages.get(1);
            break;
        case 2:
            upload = NewChargeCashUpdateActivity.uploadImages.get(2);
            break;
        case 3:
            upload = NewChargeCashUpdateActivity.uploadImages.get(3);
            break;
        case 4:
            upload = NewChargeCashUpdateActivity.uploadImages.get(4);
            break;
        case 5:
            upload = NewChargeCashUpdateActivity.uploadImages.get(5);
            break;
        case 6:
            upload = NewChargeCashUpdateActivity.uploadImages.get(6);
            break;
        default:
            break;
        }
        
        if (upload == null) {
            return;
        }
        
        // This first compression at quality 60 only measures the encoded size; these bytes are
        // never uploaded.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        upload.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        byte[] bts = bos.toByteArray();
        
        // Integer division gives whole kilobytes, e.g. 2,500,000 bytes gives 2441.
        int srcSize = bts.length / 1024;
        int destSize = 1024;
        
        // Shrink images larger than 1 MB so the upload stays around that size
        if (srcSize > destSize) {
            // Dividing each side by the square root of the size ratio cuts the pixel count by that
            // ratio. For example, srcSize 4096 gives scale 4, so a 4000x3000 bitmap becomes
            // 2000x1500.
            double scale = (double) srcSize / (double) destSize;
            upload = NewChargeCashUpdateActivity.scaleBitmap(activity,
                    upload, upload.getWidth()/Math.sqrt(scale), upload.getHeight()/Math.sqrt(scale));
        }
        
        // The file is named after the slot index, so a slot only ever replaces its own earlier
        // file.
        File outFile = new File(CacheDirs.getCacheDir(activity, "img"), index + ".jpg");
        if (outFile.exists()) {
            outFile.delete();
        }
        
        try {
            // This second compression, again at quality 60, writes the bytes that are actually
            // uploaded. If opening or writing the file fails, the slot's error message is sent and
            // the upload is skipped.
            FileOutputStream out = new FileOutputStream(outFile);
            upload.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException fe) {
            NewChargeCashUpdateActivity.sendFileErrorMessage(activity,
                    NewChargeCashUpdateActivity.obtainFileErrorMessage(activity, 2, new Object[]{index, null}));
            return;
        } catch (IOException e) {
            NewChargeCashUpdateActivity.sendWriteErrorMessage(activity,
                    NewChargeCashUpdateActivity.obtainWriteErrorMessage(activity, 2, new Object[]{index, null}));
            return;
        }
        
        UploadInfoReq req = new UploadInfoReq();
        req.setApproach(4);
        req.setFileType("rechargeImage");
        req.setType(7);
        
        Map<String, String> params = new HashMap<String, String>();
        params.put("httpParams", JSON.toJSONString(req));

        // The callback is handed this task so that every outcome is reported against the same
        // activity and slot index.
        AsyncHttpUtil.uploadFile()
            .mainThread(true)
            .url(UrlBuilder.getUrl(activity, ApiUrls.uploadUrl))
            .addFile("file", outFile)
            .addFormParams(params)
            .build()
            .request(new UploadCallback(this));
    }
}
