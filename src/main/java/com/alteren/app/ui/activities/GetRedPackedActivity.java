/*
 * Shows whether a welfare red packet is available, using the CouponDetail passed in the launching
 * intent, and lets the user share it or close the screen. loadData reads the extra and switches
 * the image, tip texts and button label between two states, recording which one in hasRedPacket.
 * onClick later reads that flag and the same CouponDetail to choose between sharing and finishing.
 * The lifecycle overrides at the end only report to the NBS tracing agent around their base-class
 * calls.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.model.CouponDetail;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ShareHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.nortazo.app.utils.LogUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * @description：获取福利红包
 */
@NBSInstrumented
public class GetRedPackedActivity extends BaseActivity implements TraceFieldInterface {
    
    /**
     * Intent extra key under which callers put a Serializable CouponDetail; loadData casts it
     * directly, so an object of any other type fails with a ClassCastException.
     */
    public static final String RED_PACKET_EXTRA = "fisRedwrap";
    
    /**
     * Set only in loadData; it stays false when no extra was passed, so the button then just
     * closes the screen.
     */
    private boolean hasRedPacket = false;
    
    private ImageView imageView = null;
    private TextView tipView = null;
    private TextView tipTextView = null;
    private Button btnView = null;
    
    private CouponDetail redPacketInfo = null;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_get_red_packed;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        imageView = (ImageView) findViewById(R.id.iv_redpacked_image);
        tipView = (TextView) findViewById(R.id.tv_redpacked_tip);
        tipTextView = (TextView) findViewById(R.id.tv_redpacked_tip_txt);
        btnView = (Button) findViewById(R.id.btn_redpacked_shareOrnone);
    }
    
    @Override
    protected void initListeners(Bundle savedInstanceState) {
    
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        setTitle(getResources().getString(R.string.getfiswrap_title));
        loadData();
    }
    
    @Override
    protected void onBeforeLoad() {
    
    }
    
    @Override
    protected void onAfterLoad() {
    
    }
    
    @Override
    protected void loadData(Object... params) {
        super.loadData(params);
        
        // Relies on initViews having assigned all four views first, since both branches below
        // write to them. With a null extra nothing below runs and the layout's own defaults stay
        // visible.
        redPacketInfo = (CouponDetail) getIntent().getSerializableExtra(RED_PACKET_EXTRA);
        
        if (redPacketInfo != null) {
            // isHasFis false selects the empty state: the second tip line is hidden and the button
            // gets the confirm label, which onClick treats as close.
            if (!redPacketInfo.isHasFis()) {
                imageView.setImageResource(R.drawable.ic_no_red_packed);
                btnView.setText(getResources().getText(R.string.btn_redpack_sure));
                tipTextView.setVisibility(View.GONE);
                tipView.setText(getResources().getText(R.string.txt_redpacked_none_tip));
                hasRedPacket = false;
            } else {
                imageView.setImageResource(R.drawable.ic_have_red_packed);
                btnView.setText(getResources().getText(R.string.btn_redpack_getredpacked));
                tipTextView.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getText(R.string.txt_redpacked_tip));
                hasRedPacket = true;
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
            case R.id.btn_redpacked_shareOrnone:
                // Sharing is attempted only when the share URL is neither null nor empty;
                // otherwise a failure toast is shown. In both cases the image and share URLs are
                // logged afterwards, which reads redPacketInfo again; hasRedPacket is true only
                // when loadData found it non-null.
                if (hasRedPacket) {
                    if (redPacketInfo.getShareUrl() != null && !redPacketInfo.getShareUrl().equals("")) {
                        ShareHelper.shareImage(this, 3, redPacketInfo.getShareTitle(), redPacketInfo.getShareContent(), redPacketInfo.getImgUrl(), redPacketInfo.getShareUrl());
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.getfiswrap_sharefail));
                    }
                    LogUtil.e("share", "imageUrl:" + redPacketInfo.getImgUrl() + " shareUrl:" + redPacketInfo.getShareUrl());
                } else {
                    // In the empty state, or when no CouponDetail was passed, the same button just
                    // closes the screen.
                    finish();
                }
                
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before tracing starts, while the hooks below report to the tracing
        // agent before calling the base class.
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }
    
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }
    
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
    
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
