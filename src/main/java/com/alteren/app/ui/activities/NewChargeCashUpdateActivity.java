package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ToastUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * 上传充值凭证：最多六张图片，每张选好后由 ImageUploadTask 压缩上传，结果按序号回到本页
 */
public class NewChargeCashUpdateActivity extends BaseActivity {

    /** 各序号（1~6）待上传的图片 */
    public static final SparseArray<Bitmap> uploadImages = new SparseArray<Bitmap>();

    private static final int MSG_UPLOAD_FAILED = 2;
    private static final int MSG_UPLOAD_SUCCESS = 3;
    private static final int[] PICK_IDS = {R.id.btn_pick_1, R.id.btn_pick_2, R.id.btn_pick_3,
            R.id.btn_pick_4, R.id.btn_pick_5, R.id.btn_pick_6};
    private static final int[] STATE_IDS = {R.id.tv_state_1, R.id.tv_state_2, R.id.tv_state_3,
            R.id.tv_state_4, R.id.tv_state_5, R.id.tv_state_6};

    private final TextView[] stateTexts = new TextView[STATE_IDS.length];
    /** 已上传图片的地址，按序号 */
    private final SparseArray<String> uploadedUrls = new SparseArray<String>();

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_done) {
                setResult(uploadedUrls.size() > 0 ? RESULT_OK : RESULT_CANCELED);
                finish();
                return;
            }
            for (int i = 0; i < PICK_IDS.length; i++) {
                if (v.getId() == PICK_IDS[i]) {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    startActivityForResult(pick, i + 1);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_charge_cash_update;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        for (int i = 0; i < STATE_IDS.length; i++) {
            stateTexts[i] = (TextView) findViewById(STATE_IDS[i]);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        for (int id : PICK_IDS) {
            findViewById(id).setOnClickListener(clickListener);
        }
        ((Button) findViewById(R.id.btn_done)).setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.charge_cash_update_title));
        uploadImages.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null
                || requestCode < 1 || requestCode > PICK_IDS.length) {
            return;
        }
        Bitmap image = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            opts.outWidth = -1;
        }
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        opts.inSampleSize = 1;
        while (opts.outWidth / (opts.inSampleSize * 2) >= maxSide
                || opts.outHeight / (opts.inSampleSize * 2) >= maxSide) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            image = BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            ToastUtil.showToast(this, R.string.charge_cash_update_bad_image);
            return;
        }
        uploadImages.put(requestCode, image);
        stateTexts[requestCode - 1].setText(R.string.charge_cash_update_uploading);
        showLoadingDialog(false);
        new Thread(new ImageUploadTask(this, requestCode)).start();
    }

    @Override
    protected void handleMessage(Message msg) {
        dismissLoading();
        Object[] result = (Object[]) msg.obj;
        int index = (Integer) result[0];
        switch (msg.what) {
            case MSG_UPLOAD_FAILED:
                stateTexts[index - 1].setText(R.string.charge_cash_update_failed);
                if (result[1] != null) {
                    ToastUtil.showToast((String) result[1]);
                }
                break;
            case MSG_UPLOAD_SUCCESS:
                uploadedUrls.put(index, (String) result[1]);
                stateTexts[index - 1].setText(R.string.charge_cash_update_done);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }

    public static Bitmap scaleBitmap(NewChargeCashUpdateActivity activity, Bitmap image, double width, double height) {
        return Bitmap.createScaledBitmap(image, Math.max(1, (int) width), Math.max(1, (int) height), true);
    }

    /** 收到上传应答（解析之前，在主线程）：关闭加载框 */
    public static void onUploadResponse(NewChargeCashUpdateActivity activity) {
        activity.dismissLoading();
    }

    public static Message obtainFileErrorMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendFileErrorMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }

    public static Message obtainWriteErrorMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendWriteErrorMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }

    public static Message obtainUploadFailedMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendUploadFailedMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }

    public static Message obtainUploadSuccessMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendUploadSuccessMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }

    public static Message obtainUploadErrorMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendUploadErrorMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }

    public static Message obtainEmptyResponseMessage(NewChargeCashUpdateActivity activity, int what, Object obj) {
        return activity.obtainMessage(what, obj);
    }

    public static void sendEmptyResponseMessage(NewChargeCashUpdateActivity activity, Message msg) {
        activity.sendMessage(msg);
    }
}
