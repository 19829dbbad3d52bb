/*
 * Confirms the exchange of points for one ticket type and submits it. The CouponType passed under
 * EXTRA_GJQ_INFO fills the summary views in initData and supplies the id, face value and point
 * cost sent to the loan service when the confirm button is tapped. The service callback posts
 * MSG_SUCCESS or MSG_ERROR; handleMessage then either opens the success screen with the same
 * CouponType and closes this one, or shows the error text and stays. A successful exchange is also
 * posted as UPDATE_MY_AWARD on the default EventBus.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.loan.service.LoanServiceFactory;
import com.alteren.app.logic.callback.DataListener;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class GjfToGjqConfirmActivity extends BaseActivity implements TraceFieldInterface {
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_ERROR = 1;
    
    /**
     * The success screen reads the same object under the literal "gjqInfo", so this value and that
     * literal must change together.
     */
    public static final String EXTRA_GJQ_INFO = "gjqInfo";
    
    public TextView amountView = null;
    public TextView exchangeDescView = null;
    public TextView investAmountView = null;
    public TextView validTimeView = null;
    public TextView investTimeView = null;
    public ModeAlterenButton confirmButton = null;
    
    private CouponType gjqInfo = null;
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gjf_to_gjq_confirm;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        amountView = (TextView) findViewById(R.id.tv_amount);
        exchangeDescView = (TextView) findViewById(R.id.tv_exchange_desc);
        investAmountView = (TextView) findViewById(R.id.tv_invest_amount);
        validTimeView = (TextView) findViewById(R.id.tv_valid_time);
        investTimeView = (TextView) findViewById(R.id.tv_invest_time);
        
        confirmButton = (ModeAlterenButton) findViewById(R.id.btn_confirm);
    }
    
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        confirmButton.setOnClickListener(confirmClickListener);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        setTitle(getString(R.string.title_point_conversion));
        
        // The extra must be present: the lines below call its getters without a null check.
        gjqInfo = (CouponType) getIntent().getSerializableExtra(EXTRA_GJQ_INFO);
        
        // The point cost is turned into a string to fill the format placeholder, and Html.fromHtml
        // renders any markup the resource text contains.
        exchangeDescView.setText(Html.fromHtml(String.format(getString(R.string.gjq_confirm_desc), gjqInfo.getPointNum() + "")));
        amountView.setText(gjqInfo.getFaceValue() + "");
        // The int cast drops any fractional part, so a minimum amount of 5000.0 shows as 5000.
        investAmountView.setText(String.valueOf((int)gjqInfo.getMinAmount()) + "");
        validTimeView.setText(gjqInfo.getExpire());
        investTimeView.setText(gjqInfo.getMinTerm() + "");
        
        // Called without arguments; nothing is fetched when the screen opens, everything shown
        // comes from the intent.
        loadData();
    }
    
    @Override
    protected void onBeforeLoad() {
    
    }
    
    @Override
    protected void onAfterLoad() {
    
    }
    
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUCCESS:
                // hideLoading pairs with showLoading in submitExchange, so both outcomes remove
                // the overlay.
                hideLoading();
                Intent intent = new Intent(this, GjfToGjqSucActivity.class);
                // The same key and object are passed on, so the success screen shows the ticket
                // just exchanged.
                intent.putExtra(EXTRA_GJQ_INFO, gjqInfo);
                startActivity(intent);
                finish();
                break;
            case MSG_ERROR:
                hideLoading();
                // The screen stays open after an error, so confirm can be tapped again.
                ToastUtil.showToast(this, ((ErrorInfo) msg.obj).getErrorMsg());
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_title_back_1:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * This listener is attached only to the confirm button in initListeners, and only that id
     * reaches submitExchange.
     */
    private OnClickAvoidForceListener confirmClickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
                case R.id.btn_confirm:
                    submitExchange();
                    break;
            }
        }
    };
    
    /**
     * 兑换Gjq
     */
    private void submitExchange() {
        // The overlay goes up before the request and stays until handleMessage hides it for either
        // reply.
        showLoading(false);
        LoanServiceFactory.getService().exchangePointToTicket(this, gjqInfo.getTicketTypeId(), gjqInfo.getFaceValue(), gjqInfo.getPointNum(), new DataListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }
            
            @Override
            public void onSuccess(String data) {
                // The success message is queued before the event is posted; the reply string is
                // carried along but handleMessage does not read it.
                sendMessage(obtainMessage(MSG_SUCCESS, data));
                EventBus.getDefault().post(EventType.UPDATE_MY_AWARD);
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
