/*
 * Loads a source image given as a file path or a content Uri, shows it in a crop view locked to a
 * square, and on confirmation crops, shrinks, saves and uploads it as the user's head portrait.
 * initData reads the intent extras and closes the screen if both are missing. loadData then
 * decodes a subsampled bitmap bounded by the screen size, and updateView hands it to the crop
 * view. cropAndUpload does its work on a worker thread and reports back through handler messages,
 * which handleMessage turns into closing the screen, with a toast on failure. croppedBitmap is
 * shared by loading, display and onDestroy, which recycles it.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.event.UserFlagObservable;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.request.UploadImgReq;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.widgets.cropper.CropImageView;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.UploadRequestCallable;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像剪裁
 */
public class PicCropperActivity extends BaseActivity {
    /**
     * Intent extra keys for the source image; loadData uses the path whenever it is non-null and
     * falls back to the Uri otherwise.
     */
    public static final String EXTRA_SRC_IMG_PATH = "srcImgPath";
    public static final String EXTRA_SRC_IMG_URI = "srcImgUri";
    public static final int RESULT_CROP_OK = 1;

    /**
     * Square-locked crop view; it also supplies the cropped result in cropAndUpload.
     */
    private CropImageView cropView = null; // 头像剪裁视图
    /**
     * Weak reference to the crop view as an ImageView, so this reference alone does not keep the
     * view alive.
     */
    private WeakReference<ImageView> imageViewRef = null; // 头像
    private String srcImgPath = null; // 源文件地址
    private Uri srcImgUri = null; // 源文件Uri
    /**
     * Holds the decoded source image shown for cropping, not the crop result; it is recycled in
     * onDestroy.
     */
    private Bitmap croppedBitmap = null; // 待裁剪的图片

    /**
     * Handler message codes; handleMessage closes the screen for both of them, and the failure
     * code also shows a toast.
     */
    private static final int MSG_CROP_DONE = 1;
    private static final int MSG_UPLOAD_FAILED = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_cropper;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        cropView = (CropImageView) findViewById(R.id.civ_pic);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {}

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_pic_cropper));
        // 获取路径和Uri
        srcImgPath = getIntent().getStringExtra(EXTRA_SRC_IMG_PATH);
        srcImgUri = getIntent().getParcelableExtra(EXTRA_SRC_IMG_URI);
        // 检查参数
        if (TextUtils.isEmpty(srcImgPath) && srcImgUri == null) {
            finish();
            return;
        }

        // A fixed ratio of 2:2 keeps the crop frame square.
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(2, 2);
        imageViewRef = new WeakReference<ImageView>((ImageView) cropView);
    }

    @Override
    protected void loadData() {
        // Falls back to 720x1280 when the screen size is unknown; 60dp is taken off the height
        // before it is used as the decode bound.
        int w = screenWidth > 0 ? screenWidth : 720;
        int h = screenHeight > 0 ? screenHeight : 1280;
        h -= BaseActivity.dip2px(60);
        if (srcImgPath != null) {
            croppedBitmap = decodeFile(srcImgPath, w, h);
        } else {
            croppedBitmap = decodeUri(srcImgUri, w, h);
        }
        // A null bitmap means the path or Uri could not be decoded, so there is nothing to crop
        // and the screen closes.
        if (croppedBitmap == null) {
            finish();
        }
    }

    @Override
    protected void refresh() {
        updateView();
    }

    @Override
    protected void updateView(Object... datas) {
        cropView.setImageBitmap(croppedBitmap);
        super.updateView(datas);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_crop:
                cropAndUpload();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the pixel memory of the source bitmap; nothing may draw it after this point.
        if (croppedBitmap != null) croppedBitmap.recycle();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AppConstants.LOGIN_REQUEST_CODE: // 重新登录
                switch (resultCode) {
                    default:
                        return;
                }
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Both cases dismiss the loading indicator that cropAndUpload showed before its worker
        // thread started.
        switch (msg.what) {
            case MSG_CROP_DONE:
                dismissLoading();
                finish();
                break;
            case MSG_UPLOAD_FAILED:// 上传失败
                dismissLoading();
                ToastUtil.showToast(this,"上传头像失败");
                finish();
                break;
        }
    }

    /**
     * Decodes in two passes: with inJustDecodeBounds set, the first pass only fills outWidth and
     * outHeight without allocating pixels, and the second decodes at the computed sample size.
     * BitmapFactory returns null when the file cannot be decoded.
     */
    public Bitmap decodeFile(String srcImgPath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImgPath, options);
        // 计算采样率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 确定获取压缩图，修改为该属性为false
        options.inJustDecodeBounds = false;
        // 最后生成图片
        return BitmapFactory.decodeFile(srcImgPath, options);
    }

    /**
     * Same two-pass decode for a content Uri; the bounds pass consumes the stream, so it is closed
     * and the Uri is opened again for the real decode. A FileNotFoundException or IOException
     * leaves the result null, which loadData treats as failure.
     */
    public Bitmap decodeUri(Uri srcImgUri, int reqWidth, int reqHeight) {
        Bitmap result = null;
        try {
            InputStream in = getContentResolver().openInputStream(srcImgUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // 计算采样率
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // 重置流
            in.close();
            // 生成图片
            in = getContentResolver().openInputStream(srcImgUri);
            result = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (FileNotFoundException fnfe) {} catch (IOException ioe) {}
        return result;
    }

    /**
     * Computes the sample size from the shorter side. Example: a 3000x4000 image with bounds
     * 720x1100 takes the width branch, round(3000/720) = round(4.17) = 4. An image inside both
     * bounds returns 1. A narrow image can round to 0, which the decoder treats like 1, and the
     * decoder may also round the value down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 按较短的一边计算采样率
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * Shows the loading indicator, then does the crop, compression, file write and upload off the
     * main thread. A compressed crop larger than 100 KB is scaled by the square root of size/100
     * on each side, which divides its pixel area by size/100. Example: 400 KB gives scale =
     * sqrt(4) = 2, so a 1000x1000 crop becomes 500x500. The size is whole kilobytes because the
     * division by 1024 is integer division.
     */
    private void cropAndUpload() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取剪裁完成的图片
                Bitmap cropped = cropView.getCroppedImage();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                double size = bytes.length / 1024;
                if (size > 100) {
                    // 文件过大，压缩比例
                    double scale = size / 100L;
                    // 计算压缩后的值
                    scale = Math.sqrt(scale);
                    double scaledWidth = cropped.getWidth() / scale;
                    double scaledHeight = cropped.getHeight() / scale;
                    // 压缩图片
                    cropped = scaleBitmap(cropped, scaledWidth, scaledHeight);
                }
                // 保存到本地
                File dir = new File(CacheDirs.getCacheDir(PicCropperActivity.this, "img"));
                // Every crop writes the same cropper.jpg in the "img" cache directory, replacing
                // the previous one.
                File saveFile = new File(dir, "cropper.jpg");
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                // Both write failures post MSG_UPLOAD_FAILED and return before any upload; the
                // finally block recycles the bitmap on success and on failure, after its bytes are
                // already in the file.
                try {
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException fnfe) {
                    sendMessage(obtainMessage(MSG_UPLOAD_FAILED, null));
                    return;
                } catch (IOException ioe) {
                    sendMessage(obtainMessage(MSG_UPLOAD_FAILED, null));
                    return;
                } finally {
                    // 释放资源
                    if (cropped != null) cropped.recycle();
                }
                // 执行上传
                UploadImgReq imgReq = new UploadImgReq();
                imgReq.setApproach(4);
                // The request object is serialized to JSON and sent as the form field httpParams,
                // next to the saved image in the part named "file".
                Map<String ,String> httpparams =new HashMap<String,String>();
                httpparams.put("httpParams", JSON.toJSONString(imgReq));
                AsyncHttpUtil.uploadFile().mainThread(true).url(UrlBuilder.buildUrl(PicCropperActivity.this, ApiUrls.uploadHeadImageUrl))
                        .addFile("file", saveFile).addFormParams(httpparams).build()
                        .request(new UploadRequestCallable() {
                            @Override
                            public void onSuccess(String responseBody) {
                                dismissLoading();
                                // A response that does not parse to an object is reported as an
                                // upload failure.
                                Response response = JSON.parseObject(responseBody, Response.class);
                                if (response == null) {
                                    sendMessage(obtainMessage(MSG_UPLOAD_FAILED, null));
                                } else {
                                    // On "0000" the result is decrypted before it is parsed. The
                                    // returned filepath is stored and the account is refreshed. A
                                    // JSONException is logged and reported as an upload failure.
                                    if ("0000".equals(response.getRetInfo().getRetCode())) {
                                        // 获取头像Url
                                        JSONObject result = null;
                                        try {
                                            result = new JSONObject(AlterenCore.decryptNetwork(response.getResult()));
                                            String filepath = result.getString("filepath");
                                            // 保存
                                            AppPrefs.setHeadPortraitUrl(filepath);
                                            // The new path goes out as the message object, but
                                            // handleMessage only dismisses the loading indicator
                                            // and closes the screen.
                                            sendMessage(obtainMessage(MSG_CROP_DONE,filepath));
                                            // 刷新用户信息
                                            SingletonFactory.getInstance(FundAccountManager.class).refreshAccount(PicCropperActivity.this);
                                        } catch (JSONException e) {
                                            LogUtil.e(toString(), "---uploadImg exception--- ");
                                            sendMessage(obtainMessage(MSG_UPLOAD_FAILED, null));
                                        }
                                    } else if ("0082"
                                            .equals(response.getRetInfo().getRetCode())) {
                                        // A "0082" return code opens the login screen with
                                        // LOGIN_REQUEST_CODE and sends no message, so this screen
                                        // stays open.
                                        AccountGuard.startLoginActivity(PicCropperActivity.this, AppConstants.LOGIN_REQUEST_CODE, null);
                                    } else if ("201011".equals(response.getRetInfo().getErrorCode())) {
                                        // The 201011 and 201012 branches test the error code
                                        // rather than the return code. They store the note in
                                        // UserFlagObservable and send no message, so the screen
                                        // stays open.
                                        SingletonFactory.getInstance(UserFlagObservable.class).setPhone(response.getRetInfo().getNote());
                                        SingletonFactory.getInstance(UserFlagObservable.class).setUnlocked(true);
                                    } else if ("201012".equals(response.getRetInfo().getErrorCode())) {
                                        SingletonFactory.getInstance(UserFlagObservable.class).setToken(response.getRetInfo().getNote());
                                        SingletonFactory.getInstance(UserFlagObservable.class).setVerified(true);
                                    } else {
                                        // Other codes pass the server note as the message object,
                                        // but handleMessage shows its own fixed toast text.
                                        sendMessage(obtainMessage(MSG_UPLOAD_FAILED,response.getRetInfo().getNote()));
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMessage) {
                                // A transport-level failure is handled the same way as a rejected
                                // upload.
                                sendMessage(obtainMessage(MSG_UPLOAD_FAILED, null));
                            }
                        });
            }
        }).start();
    }

    /**
     * Scales each axis separately to the target size. Example: a 1000x800 source with w=500 and
     * h=400 gets factors 0.5 and 0.5. A new bitmap is created with filtering, and the source is
     * left for the caller to recycle.
     */
    private Bitmap scaleBitmap(Bitmap src, double w, double h) {
        float width = src.getWidth();
        float height = src.getHeight();
        // 创建新的变换矩阵
        Matrix matrix = new Matrix();
        // 调整比例
        matrix.postScale((float) w / width, (float) h / height);
        // 创建新的图片
        Bitmap dest = Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
        return dest;
    }
    
}
