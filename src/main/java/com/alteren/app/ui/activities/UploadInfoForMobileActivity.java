package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.model.TextBundle;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.service.ServiceProvider;
import com.alteren.app.logic.upload.callback2.FileUploadCallback;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 原手机号停用时更换手机号：上传证件资料，提交人工审核
 */
public class UploadInfoForMobileActivity extends BaseActivity {

    /** 上传资料类型：更换手机号 */
    private static final int TYPE_MODIFY_MOBILE = 1;
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int MSG_LIST = 1;
    private static final int MSG_ERROR = 2;

    private TextView countText = null;
    /** 已上传的资料数 */
    private int uploadedCount = 0;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_add_image:
                    Intent intent = new Intent(UploadInfoForMobileActivity.this, HeadPortraitActivity.class);
                    intent.putExtra(HeadPortraitActivity.EXTRA_INTENT_TYPE, HeadPortraitActivity.TYPE_PICK_IMAGE);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    break;
                case R.id.btn_submit:
                    if (uploadedCount <= 0) {
                        ToastUtil.showToast(UploadInfoForMobileActivity.this, R.string.plz_upload_info_first);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_info_for_mobile;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        countText = (TextView) findViewById(R.id.tv_upload_count);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.btn_add_image).setOnClickListener(clickListener);
        findViewById(R.id.btn_submit).setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_upload_info_for_mobile));
        loadUploaded();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LIST:
                dismissLoading();
                uploadedCount = (Integer) msg.obj;
                countText.setText(getString(R.string.uploaded_info_count, uploadedCount));
                break;
            case MSG_ERROR:
                dismissLoading();
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            upload(data.getStringExtra(PicCropperActivity.EXTRA_SRC_IMG_PATH));
        }
    }

    /** 查询已上传的资料 */
    private void loadUploaded() {
        AccountManager.getInstance().uploadInfo(this, TYPE_MODIFY_MOBILE, null, new AccountCallback() {
            @Override
            public void onUploadFilesLoaded(int rows, ArrayList<UploadFileItem> items) {
                sendMessage(obtainMessage(MSG_LIST, rows));
            }

            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }
        });
    }

    /** 上传选中的图片，成功后重新查询已上传的资料 */
    private void upload(String path) {
        byte[] data;
        try {
            File file = new File(path);
            data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            for (int read = 0, n; read < data.length && (n = in.read(data, read, data.length - read)) > 0; read += n) {
            }
            in.close();
        } catch (IOException e) {
            ToastUtil.showToast(this, R.string.pick_image_fail);
            return;
        }
        showLoading();
        ServiceProvider.getServiceApi().uploadFile(this, TYPE_MODIFY_MOBILE, "mobile_" + (uploadedCount + 1), data, "jpg",
                new FileUploadCallback() {
                    @Override
                    public void onUploadSuccess(TextBundle result) {
                        loadUploaded();
                    }

                    @Override
                    public void onRequestException(ErrorInfo error) {
                        sendMessage(obtainMessage(MSG_ERROR, error));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
