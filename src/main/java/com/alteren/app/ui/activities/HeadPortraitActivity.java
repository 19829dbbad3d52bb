package com.alteren.app.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.ToastUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选取图片：intent_type为8时剪裁后上传为头像，为7时把图片交还调用者（意见反馈截图）
 */
public class HeadPortraitActivity extends BaseActivity {

    public static final String EXTRA_INTENT_TYPE = "intent_type";
    /** 选取意见反馈的截图 */
    public static final int TYPE_PICK_IMAGE = 7;
    /** 设置头像 */
    public static final int TYPE_HEAD_PORTRAIT = 8;

    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CROP = 2;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_pick_photo:
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_ALBUM);
                    break;
                case R.id.btn_cancel:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_portrait;
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.btn_pick_photo).setOnClickListener(clickListener);
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ALBUM:
                Uri uri = data == null ? null : data.getData();
                if (resultCode != RESULT_OK || uri == null) {
                    break;
                }
                if (getIntent().getIntExtra(EXTRA_INTENT_TYPE, TYPE_HEAD_PORTRAIT) == TYPE_HEAD_PORTRAIT) {
                    Intent crop = new Intent(this, PicCropperActivity.class);
                    crop.putExtra(PicCropperActivity.EXTRA_SRC_IMG_URI, uri);
                    startActivityForResult(crop, REQUEST_CROP);
                    return;
                }
                String path = copyToCache(uri);
                if (path == null) {
                    ToastUtil.showToast(this, R.string.pick_image_fail);
                    break;
                }
                Intent result = new Intent();
                result.putExtra(PicCropperActivity.EXTRA_SRC_IMG_PATH, path);
                result.putExtra(PicCropperActivity.EXTRA_SRC_IMG_URI, uri);
                setResult(RESULT_OK, result);
                break;
            case REQUEST_CROP:
                setResult(resultCode);
                break;
        }
        finish();
    }

    /** 把选中的图片复制到缓存目录，返回文件路径；读取失败时返回null */
    private String copyToCache(Uri uri) {
        File file = new File(CacheDirs.getCacheDir(this, "img"), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
