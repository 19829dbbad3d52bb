/*
 * Collects feedback text, an optional contact mobile number and up to three images, then submits
 * them through the account manager. Each image is decoded from a file path or a content Uri into
 * the static capturedBitmaps map under slot key 1 to 3. It is then uploaded on a background
 * thread. Only after the server returns a URL does that slot's frame become visible and an
 * AffixItem join affixItems, the list the submit request sends. Worker and network callbacks
 * report back through messages to handleMessage. Deleting a slot shifts later bitmaps down so the
 * visible slots stay contiguous from 1, and the page body is set up only once a login check
 * passes.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.model.request.UploadInfoReq;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.UploadInfoRsp;
import com.alteren.app.logic.network.http.model.vo.AffixItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.module.common.widgets.badge.BadgeView;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.UploadRequestCallable;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈页面
 */
@NBSInstrumented
public class FeedbackActivity extends BaseActivity implements TraceFieldInterface {

    // 编辑框最大长度
    private final int maxContentLength = 240;

    /** 传入参数：截图路径*/
    public static final String EXTRA_CAPTURE_PATH = "extra_capture_path";

    // 请求码：截图1
    private static final int REQUEST_CAPTURE_1 = 11;
    // 请求码：截图2
    private static final int REQUEST_CAPTURE_2 = 22;
    // 请求码：截图3
    private static final int REQUEST_CAPTURE_3 = 33;
    // 请求码：本地相册
    private static final int REQUEST_PICK_IMAGE = 44;

    // 消息：提交成功
    private static final int MSG_SUBMIT_SUCCESS = 0;
    // 消息：提交错误
    private static final int MSG_SUBMIT_ERROR = 1;
    // 消息：提交上传图片失败
    private static final int MSG_UPLOAD_FAILED = 2;
    // 消息：提交上传图片成功
    private static final int MSG_UPLOAD_SUCCESS = 3;

    // 性能监控的追踪单元
    private NBSTraceUnit traceUnit;

    // 编辑框
    private EditText etContent = null;
    // 字数提示
    private TextView tvNum = null;
    // 提交按钮
    private Button btnSubmit = null;
    // 消息
    private BadgeView badgeView = null;
    // 手机输入框
    private AlterenEditText etMobile = null;
    // 内容错误提示
    private InputErrorLayout errorLayoutFeedback = null;
    // 手机错误提示
    private InputErrorLayout errorLayoutPhone = null;

    /** 截图1 */
    private FrameLayout flCap1 = null;
    /** 截图2 */
    private FrameLayout flCap2 = null;
    /** 截图3 */
    private FrameLayout flCap3 = null;

    /** 截图1 */
    private ImageView ivCap1 = null;
    /** 截图2 */
    private ImageView ivCap2 = null;
    /** 截图3 */
    private ImageView ivCap3 = null;
    /** 添加图片的ImageView */
    private ImageView ivCapAdd = null;

    /**
     * URLs of the images uploaded so far, in the order their uploads succeeded. Slot deletion in
     * onActivityResult removes by index 0, 1 or 2, so it relies on this order matching slot order.
     */
    private ArrayList<AffixItem> affixItems = new ArrayList<AffixItem>();

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        // Stores the trace unit handed in by the performance monitoring agent; nothing else in
        // this class reads it.
        this.traceUnit = traceUnit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void bindViews(Bundle bundle) {
        // The views are looked up once here, and every later method reads these fields, so
        // setListeners and initData must run after this.
        etContent = (EditText) findViewById(R.id.et_content);
        tvNum = (TextView) findViewById(R.id.tv_num);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        etMobile = (AlterenEditText) findViewById(R.id.et_mobile);
        badgeView = (BadgeView) findViewById(R.id.view_badge);
        errorLayoutFeedback = (InputErrorLayout) findViewById(R.id.error_layout_feed_back);
        errorLayoutPhone = (InputErrorLayout) findViewById(R.id.error_layout_phone);

        flCap1 = (FrameLayout) findViewById(R.id.fl_cap1);
        flCap2 = (FrameLayout) findViewById(R.id.fl_cap2);
        flCap3 = (FrameLayout) findViewById(R.id.fl_cap3);

        ivCap1 = (ImageView) findViewById(R.id.iv_cap1);
        ivCap2 = (ImageView) findViewById(R.id.iv_cap2);
        ivCap3 = (ImageView) findViewById(R.id.iv_cap3);
        ivCapAdd = (ImageView) findViewById(R.id.iv_cap_add);
    }

    @Override
    protected void setListeners(Bundle bundle) {
        // Submit, the counter text and the three image frames share one click listener that
        // switches on the view id; the add button is registered below as well.
        btnSubmit.setOnClickListener(clickListener);
        tvNum.setOnClickListener(clickListener);
        // The two watchers keep the remaining-character counter and the submit button's enabled
        // state in step with the content field.
        etContent.addTextChangedListener(contentWatcher);
        etMobile.addTextWatcher(mobileWatcher);

        flCap1.setOnClickListener(clickListener);
        flCap2.setOnClickListener(clickListener);
        flCap3.setOnClickListener(clickListener);
        ivCapAdd.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Shows the title style with a right-hand button that leads to the history page (see
        // onClick); the badge is bound under id 10 and released under the same id in onDestroy.
        showTitleStyle6(getString(R.string.right_text_history_feedback));
        setTitleText(getString(R.string.more_item_feedback));
        BadgeManager.bindBadgeView(10, badgeView);
        // When requireLogin returns true the page is set up at once; otherwise the result comes
        // back in onActivityResult under request code 889, where result 1 sets up the page and
        // anything else closes it.
        if (AccountGuard.requireLogin(this, 889)) {
            initPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge binding made in initData under id 10 is released here.
        BadgeManager.unbindBadgeView(10);
        // The bitmap map is static, so it would otherwise keep the decoded images after this
        // activity is gone; clearing it also empties every slot for the next feedback page.
        capturedBitmaps.clear();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Every message is posted from a background thread or a network callback, so all view
        // updates for submit and upload results happen here.
        switch (msg.what) {
            case MSG_SUBMIT_SUCCESS:
                ToastUtil.showToast(this, getResources().getString(R.string.feed_back_submit_success));
                hideLoading();
                finish();
                break;

            case MSG_SUBMIT_ERROR:
                // The submit error is shown under the content field, not as a toast, and the
                // content watcher hides it again on the next edit.
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                errorLayoutFeedback.showError(errorInfo.getErrorMsg());
                hideLoading();
                break;

            //上传截图失败
            case MSG_UPLOAD_FAILED:
                hideLoading();
                // A failed upload drops the bitmap for that slot, so the slot stays free and its
                // frame is never shown.
                int serialNum1 = (Integer) ((Object[])msg.obj)[0];
                capturedBitmaps.remove(serialNum1);//移除已添加
                ToastUtil.showToast(this, "上传图片失败");
                break;

            //上传截图成功
            case MSG_UPLOAD_SUCCESS:
                hideLoading();
                // The message payload is an Object array of {slot number, URL}; the URL is taken
                // first because an empty one counts as a failure.
                AffixItem item = new AffixItem();
                String affixUrl = (String)((Object[])msg.obj)[1];
                if (!TextUtils.isEmpty(affixUrl)) {
                    item.setAffixUrl(affixUrl);
                    affixItems.add(item);
                    // A slot's frame becomes visible only here, after its upload succeeds, so the
                    // slot chosen for the next image is based on completed uploads only.
                    switch ((Integer)((Object[]) msg.obj)[0]) {
                        case 1:
                            flCap1.setVisibility(View.VISIBLE);
                            ivCap1.setImageBitmap(capturedBitmaps.get(1));
                            break;

                        case 2:
                            flCap2.setVisibility(View.VISIBLE);
                            ivCap2.setImageBitmap(capturedBitmaps.get(2));
                            break;

                        case 3:
                            // Filling slot 3 uses up all three slots, so the add button is hidden
                            // until a slot is deleted again.
                            ivCapAdd.setVisibility(View.GONE);
                            flCap3.setVisibility(View.VISIBLE);
                            ivCap3.setImageBitmap(capturedBitmaps.get(3));
                            break;

                        default:
                            break;
                    }
                } else {
                    // An empty URL is handled like a failure: the bitmap is dropped, but no toast
                    // is shown.
                    int serialNum = (Integer)((Object[])msg.obj)[0];
                    capturedBitmaps.remove(serialNum);//移除已添加
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initPage(Object... args) {
        // A screenshot path passed in the launching intent always goes into slot 1, since no other
        // slot can be filled yet.
        String capturePath = getIntent().getStringExtra(EXTRA_CAPTURE_PATH);
        if(!TextUtils.isEmpty(capturePath)) {
            showCapture(1, capturePath, null);
        }
        // The length filter caps input at 240 characters, so the counter starts at 240 and the
        // upper bound in isContentValid can never be exceeded.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxContentLength)});
        tvNum.setText(String.valueOf(maxContentLength));
        super.initPage(args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from one of the three capture preview screens means that slot's image was
        // deleted. Later images are then shifted down one slot so the visible frames stay
        // contiguous.
        switch (requestCode) {
            case REQUEST_CAPTURE_1://截图1
                if (RESULT_OK == resultCode) {
                    //移除已添加的上传附件队列
                    affixItems.remove(0);
                    // Slot 3 visible means all three slots were full. For example, deleting slot 1
                    // moves bitmap 2 to key 1 and bitmap 3 to key 2, removes key 3, hides frame 3
                    // and brings back the add button.
                    if (flCap3.getVisibility() == View.VISIBLE) {
                        capturedBitmaps.put(1, capturedBitmaps.get(2));
                        capturedBitmaps.put(2, capturedBitmaps.get(3));
                        capturedBitmaps.remove(3);
                        ivCap1.setImageBitmap(capturedBitmaps.get(1));
                        ivCap2.setImageBitmap(capturedBitmaps.get(2));
                        flCap3.setVisibility(View.GONE);
                        ivCapAdd.setVisibility(View.VISIBLE);
                    } else if (flCap2.getVisibility() == View.VISIBLE) {
                        capturedBitmaps.put(1, capturedBitmaps.get(2));
                        capturedBitmaps.remove(2);
                        ivCap1.setImageBitmap(capturedBitmaps.get(1));
                        flCap2.setVisibility(View.GONE);
                    } else {
                        capturedBitmaps.remove(1);
                        flCap1.setVisibility(View.GONE);
                    }
                }
                break;

            case REQUEST_CAPTURE_2://截图2
                if (RESULT_OK == resultCode) {
                    //移除已添加的上传附件队列
                    affixItems.remove(1);
                    // Deleting slot 2 while slot 3 is filled moves bitmap 3 to key 2 and hides
                    // frame 3, which frees a slot, so the add button returns.
                    if (flCap3.getVisibility() == View.VISIBLE) {
                        capturedBitmaps.put(2, capturedBitmaps.get(3));
                        capturedBitmaps.remove(3);
                        ivCap2.setImageBitmap(capturedBitmaps.get(2));
                        flCap3.setVisibility(View.GONE);
                        ivCapAdd.setVisibility(View.VISIBLE);
                    } else {
                        capturedBitmaps.remove(2);
                        flCap2.setVisibility(View.GONE);
                    }
                }
                break;

            case REQUEST_CAPTURE_3://截图3
                if (RESULT_OK == resultCode) {
                    //移除已添加的上传附件队列
                    affixItems.remove(2);
                    // Slot 3 is always the last slot, so nothing needs shifting; hiding it frees a
                    // slot and the add button is shown again.
                    capturedBitmaps.remove(3);
                    flCap3.setVisibility(android.view.View.GONE);
                    ivCapAdd.setVisibility(View.VISIBLE);
                }
                break;

            case REQUEST_PICK_IMAGE://本地相册
                // The picked image goes to the first slot whose frame is still hidden. If all
                // three are visible the result is ignored, though the add button is hidden in that
                // state anyway.
                if (resultCode == RESULT_OK) {
                    if (flCap1.getVisibility() != View.VISIBLE) {
                        // The picker returns both a file path and a content Uri; showCapture uses
                        // the path when it is non-empty and falls back to the Uri otherwise.
                        showCapture(1, data.getStringExtra("srcImgPath"),
                                data.<Uri>getParcelableExtra("srcImgUri"));
                    } else if (flCap2.getVisibility() != View.VISIBLE) {
                        showCapture(2, data.getStringExtra("srcImgPath"),
                                data.<Uri>getParcelableExtra("srcImgUri"));
                    } else if (flCap3.getVisibility() != View.VISIBLE) {
                        showCapture(3, data.getStringExtra("srcImgPath"),
                                data.<Uri>getParcelableExtra("srcImgUri"));
                    }
                }
                break;

            case AppConstants.LOGIN_REQUEST_CODE:
            // This handles both the login started by requireLogin and the one started after an
            // upload response with return code "0082". Result code 1 reruns initPage and any other
            // result closes the page.
            case 889:
                switch (resultCode) {
                    case 1:
                        initPage();
                        break;
                    default:
                        finish();
                        break;
                }
                break;

            default:
                // A result for any request code not listed above closes the activity.
                finish();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A screenshot arriving while the page is already open fills the first slot whose frame is
        // hidden, and is dropped if all three are shown.
        String capturePath = intent.getStringExtra(EXTRA_CAPTURE_PATH);
        if(!TextUtils.isEmpty(capturePath)) {
            if (flCap1.getVisibility() != View.VISIBLE) {
                showCapture(1, capturePath, null);
            } else if (flCap2.getVisibility() != View.VISIBLE) {
                showCapture(2, capturePath, null);
            } else if (flCap3.getVisibility() != View.VISIBLE) {
                showCapture(3, capturePath, null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the switch so the monitoring agent records each click
        // on the views routed to this handler.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_service_phone:
                MobclickAgent.onEvent(this, "CLICK_FEEDBACK_SERVICE_PHONE");
                // Opens the dialer with the customer service number from resources; ACTION_DIAL
                // only fills in the number and does not place the call.
                startActivity(new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(getString(R.string.common_customer_service_phone))));
                break;
            case R.id.ibtn_title_back_6:
                finish();
                break;
            case R.id.ibtn_title_right_6:
                startActivity(new Intent(this, HistoryFeedbackActivity.class));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 按钮点击
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

        @Override
        public void onClickAvoidForce(View v) {
            // Tapping a filled slot opens the preview screen for that slot number under its own
            // request code, and onActivityResult uses that code to tell which slot was deleted.
            switch (v.getId()) {
                case R.id.fl_cap1://截图1
                    Intent intent1 = new Intent();
                    intent1.setClass(FeedbackActivity.this, ScreenCaptureDeleteActivity.class);
                    intent1.putExtra("extra_num", 1);
                    startActivityForResult(intent1, REQUEST_CAPTURE_1);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

                case R.id.fl_cap2://截图2
                    Intent intent2 = new Intent();
                    intent2.setClass(FeedbackActivity.this, ScreenCaptureDeleteActivity.class);
                    intent2.putExtra("extra_num", 2);
                    startActivityForResult(intent2, REQUEST_CAPTURE_2);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

                case R.id.fl_cap3://截图3
                    Intent intent3 = new Intent();
                    intent3.setClass(FeedbackActivity.this, ScreenCaptureDeleteActivity.class);
                    intent3.putExtra("extra_num", 3);
                    startActivityForResult(intent3, REQUEST_CAPTURE_3);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

                case R.id.iv_cap_add://添加图片
                    Intent intent4 = new Intent();
                    intent4.setClass(FeedbackActivity.this, HeadPortraitActivity.class);
                    // HeadPortraitActivity is opened with intent_type 7, and its result comes back
                    // under REQUEST_PICK_IMAGE with "srcImgPath" and "srcImgUri" extras.
                    intent4.putExtra("intent_type", 7);
                    startActivityForResult(intent4, REQUEST_PICK_IMAGE);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;

                case R.id.btn_submit:
                    MobclickAgent.onEvent(FeedbackActivity.this, "CLICK_FEEDBACK_SUBMIT");
                    submitFeedback();
                    break;

                default:
                    break;
            }
        }
    };

    // 提交反馈
    private void submitFeedback() {
        // Empty content only produces a toast; no request is sent and no loading indicator is
        // shown.
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.feedback_no_content);
        } else {
            String mobile = etMobile.getText();
            // An empty mobile field falls back to the signed-in user's number, and stays null when
            // no user is in the session.
            if (TextFormatUtils.isEmpty(mobile)) {
                mobile = UserSession.getUser() != null ? UserSession.getUser().getMobile() : null;
            }
            // Only a non-null number is format-checked, so with no typed number and no session
            // user the request goes out with a null mobile. A stored session number that fails the
            // check also shows the phone error.
            if (mobile != null && !TextFormatUtils.isMobileNumber(mobile)) {
                errorLayoutPhone.showError(getString(R.string.reg_toast_right_mobile));
            } else {
                // affixItems holds only the images whose uploads succeeded, so an upload still
                // running at this moment is not part of this submission.
                showLoading();
                AccountManager.getInstance().submitFeedback(
                        this,
                        PackageUtil.getDeviceId(this),
                        mobile,
                        content,
                        affixItems,
                        new AccountCallback() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                sendMessage(obtainMessage(MSG_SUBMIT_ERROR, errorInfo));
                            }

                            @Override
                            public void onSuccess(String result) {
                                sendMessage(obtainMessage(MSG_SUBMIT_SUCCESS, result));
                            }
                        }
                );
            }
        }
    }

    // 编辑框监听
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the characters left. For example, 40 typed characters leave 240 -
            // 40 = 200.
            tvNum.setText(String.valueOf(maxContentLength - s.length()));
            // The submit button is enabled only for 1 to 240 characters, so clearing the field
            // disables it again.
            if (isContentValid()) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
            if (errorLayoutFeedback.isErrorShowing()) {
                errorLayoutFeedback.hideError();
            }
        }
    };

    // 手机输入框监听
    private TextWatcher mobileWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isContentValid()) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
            if (errorLayoutFeedback.isErrorShowing()) {
                errorLayoutFeedback.hideError();
            }
            // A standard mobile number has 11 digits, so the phone error is hidden only once the
            // text is shorter than that.
            if (etMobile.getText().length() < 11) {
                if (errorLayoutPhone.isErrorShowing()) {
                    errorLayoutPhone.hideError();
                }
            }
        }
    };

    // 判断反馈内容长度是否有效
    private boolean isContentValid() {
        // Because of the length filter set in initPage, in practice this checks that the content
        // is not empty.
        return etContent.length() > 0 && etContent.length() <= maxContentLength;
    }

    // 存放附件图片
    public static Map<Integer, Bitmap> capturedBitmaps = new HashMap<Integer, Bitmap>();

    /**
     * 展示附件图片
     * @param serialNum 序号
     * @param path 图片截图路径
     * @param pathUri 图片截图包含路径的URi
     */
    private void showCapture(int serialNum, String path, Uri pathUri) {
        // The log line records the slot and both sources, so it shows which branch below is taken.
        Log.e("showCapture", "serialNum = " + serialNum + ", path = " + path + ", pathUri = " + pathUri);
        Bitmap bitmap = null;
        // The file path wins over the Uri; if both are empty or null nothing is stored and no
        // upload starts.
        if (!TextUtils.isEmpty(path)) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(path);
                // decodeStream can return null for data that is not an image. The null is still
                // stored, and the upload thread then reports a failure for this slot.
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                // The switch stores the bitmap only for slots 1 to 3; any other number stores
                // nothing, and the upload that follows finds no bitmap and fails.
                switch (serialNum) {
                    case 1:
                        capturedBitmaps.put(1, bitmap);
                        break;

                    case 2:
                        capturedBitmaps.put(2, bitmap);
                        break;

                    case 3:
                        capturedBitmaps.put(3, bitmap);
                        break;

                    default:
                        break;
                }
                // The upload reads the bitmap back from the map by slot number, so the put above
                // must happen first.
                uploadCapture(serialNum);

            } catch (FileNotFoundException e) {
                // A missing file skips the upload entirely, so the slot stays empty and no loading
                // indicator is shown.
                Log.e("ScreenCapture", "====path not found====");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Log.e("ScreenCapture", "====close failed====");
                    }
                }
            }

        } else if (pathUri != null) {
            InputStream uriIs = null;
            try {
                // A content Uri is read through the content resolver, which covers gallery images
                // that have no readable file path.
                uriIs = getContentResolver().openInputStream(pathUri);
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(uriIs);
                switch (serialNum) {
                    case 1:
                        capturedBitmaps.put(1, bitmap);
                        break;

                    case 2:
                        capturedBitmaps.put(2, bitmap);
                        break;

                    case 3:
                        capturedBitmaps.put(3, bitmap);
                        break;

                    default:
                        break;
                }
                uploadCapture(serialNum);

            } catch (FileNotFoundException e) {
                // A Uri that cannot be opened is only logged, and the slot stays empty.
                Log.e("ScreenCapture", "====pathUri not found====");
            } finally {
                if (uriIs != null) {
                    try {
                        uriIs.close();
                    } catch (IOException e) {
                        Log.e("ScreenCapture", "====close failed====");
                    }
                }
            }
        }
    }

    /**
     * 上传附件
     * @param serialNum 序号
     */
    private void uploadCapture(final int serialNum) {
        Log.e("uploadCapture", "serialNum = " + serialNum);
        // Loading is shown here and hidden by handleMessage for both success and failure messages,
        // and also at the start of the network onSuccess callback.
        showLoading();
        // Compression, file writing and starting the request happen off the main thread, and every
        // outcome returns through sendMessage.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The bitmap is read back from the shared map by slot number rather than passed
                // in, so whatever is stored for that key when the thread runs is what gets
                // uploaded. A missing entry means nothing is uploaded and a failure message is sent.
                Bitmap bitmap2 = null;
                switch (serialNum) {
                    case 1:
                        bitmap2 = capturedBitmaps.get(1);
                        break;

                    case 2:
                        bitmap2 = capturedBitmaps.get(2);
                        break;

                    case 3:
                        bitmap2 = capturedBitmaps.get(3);
                        break;

                    default:
                        break;
                }

                if (bitmap2 != null) {
                    //判断图片是否超过1024k，超过就等比缩放到1024k
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The image is compressed once at quality 100 only to measure its size; the
                    // result is then discarded.
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bitmapByte = baos.toByteArray();
                    // The size is in whole kilobytes, so up to 1024 KB (1 MB) is sent without
                    // scaling.
                    long size = bitmapByte.length / 1024;
                    if (size > 1024) {
                        // Each side is divided by the square root of the size ratio, so the pixel
                        // area, and roughly the JPEG size, drops by that ratio. For example, 4096
                        // KB gives a ratio of 4 and a root of 2, so 4000x3000 becomes 2000x1500.
                        double deviation = (double) size / 1024;
                        double scaleWidth = bitmap2.getWidth() / Math.sqrt(deviation);
                        double scaleHeight = bitmap2.getHeight() / Math.sqrt(deviation);
                        bitmap2 = scaleBitmap(bitmap2, scaleWidth, scaleHeight);
                    }

                    //保存图片到本地
                    File file = new File(CacheDirs.getCacheDir(FeedbackActivity.this, "img"),
                            serialNum + ".jpg");
                    // The file is named after the slot number, so a new image for the same slot
                    // replaces the earlier file in the cache folder.
                    if (file.exists()){
                        file.delete();
                    }
                    FileOutputStream fos;
                    try {
                        // If writing fails, a failure message is sent and the method returns
                        // before any request is made, so the slot's bitmap is removed in
                        // handleMessage.
                        fos = new FileOutputStream(file);
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, null}));
                        return;
                    } catch (IOException e) {
                        sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, null}));
                        return;
                    }

                    // The request metadata is serialized to JSON and sent as one "httpParams" form
                    // field next to the file part.
                    UploadInfoReq requestVo = new UploadInfoReq();
                    requestVo.setApproach(4);
                    requestVo.setFileType(null);
                    requestVo.setType(6);

                    Map<String, String> params =  new HashMap<String, String>();
                    String httpParams = JSON.toJSONString(requestVo);
                    params.put("httpParams", httpParams);

                    // 上传附件
                    AsyncHttpUtil.uploadFile()
                            .mainThread(true)
                            .url(UrlBuilder.buildUrl(FeedbackActivity.this, ApiUrls.uploadUrl))
                            .addFile("file", file)
                            .addFormParams(params)
                            .build()
                            .request(new UploadRequestCallable() {

                                @Override
                                public void onFailed(int code, String error) {
                                    // A network failure sends no note text; handleMessage uses
                                    // only the slot number from the payload.
                                    sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, null}));
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // Loading is hidden before the response is checked, so paths
                                    // that send no message still leave the indicator hidden.
                                    hideLoading();
                                    Response response = JSON.parseObject(result, Response.class);
                                    if (response != null && response.getRetInfo() != null) {
                                        // "000000" in the error code marks success, and the result
                                        // field must be decrypted before it can be parsed as the
                                        // upload response.
                                        if ("000000".equals(response.getRetInfo().getErrorCode())) {
                                            UploadInfoRsp uploadInfoRsp = JSON.parseObject(AlterenCore.decryptNetwork(response.getResult()),
                                                    UploadInfoRsp.class);
                                            // Only the first returned file's URL is used. An empty
                                            // or null list sends no message, so the bitmap stays
                                            // in the map without a visible frame.
                                            if (uploadInfoRsp.getList() != null && uploadInfoRsp.getList().size() != 0) {
                                                UploadFileItem uploadFileItem = uploadInfoRsp.getList().get(0);
                                                sendMessage(obtainMessage(MSG_UPLOAD_SUCCESS, new Object[]{serialNum, uploadFileItem.getUrl()}));
                                            }
                                        } else if ("0082".equals(response.getRetInfo().getRetCode())){
                                            // Return code "0082" opens the login screen instead of
                                            // reporting a failure, and no message is sent for this
                                            // slot. onActivityResult then reruns initPage or
                                            // closes the page.
                                            AccountGuard.startLoginActivity(FeedbackActivity.this, AppConstants.LOGIN_REQUEST_CODE, null);
                                        } else {
                                            // The server's note is put in the payload, but the
                                            // failure handler shows a fixed toast and reads only
                                            // the slot number.
                                            sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, response.getRetInfo().getNote()}));
                                        }
                                    } else {
                                        sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, null}));
                                    }
                                }
                            });
                } else {
                    // A missing bitmap for the slot ends here with a failure message, and no file
                    // or request is made.
                    sendMessage(obtainMessage(MSG_UPLOAD_FAILED, new Object[]{serialNum, null}));
                }
            }
        }).start();
    }

    /**
     * 按比例缩放图片
     * @param origin 原图
     * @param newWidth 新图的宽
     * @param newHeight 新图的高
     * @return 新缩放的bitmap
     */
    private Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        // Scale factors are the target size over the current size, so the bitmap that comes out is
        // about newWidth by newHeight pixels.
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float)newWidth / width, (float)newHeight / height);
        // The whole source area is taken, and the filter flag smooths the downscaled pixels.
        return Bitmap.createBitmap(origin, 0, 0, (int)width, (int)height, matrix, true);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Tracing is started after super.onCreate, which runs the layout and data setup, so the
        // monitoring agent starts timing this activity by its class name at that point.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the monitoring agent before calling the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The stop is reported to the monitoring agent under this activity's class name, matching
        // the start reported in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
