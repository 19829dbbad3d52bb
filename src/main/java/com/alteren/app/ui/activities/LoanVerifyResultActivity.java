/*
 * Shows the outcome of a loan credit check. On start it shows a loading state, submits a credit
 * application for the product code passed in the intent, and then polls the credit progress on a
 * worker thread about every three seconds until a final status arrives. Worker callbacks hand
 * their results over as messages, and handleMessage unpacks them into updateView(what, obj), which
 * switches between the loading, result and error displays. A final status is also posted on
 * EventBus as a BalanceState. Coming back from the login request or request code 889 with result
 * code 1 runs the request and polling again.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.event.BalanceState;
import com.alteren.app.logic.plan.PlanManager;
import com.alteren.app.logic.plan.impl.PlanCallback;
import com.alteren.app.logic.model.NumberPair;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import de.greenrobot.event.EventBus;

/**
 * 借款 校验结果界面
 *
 */
public class LoanVerifyResultActivity extends BaseActivity{

	/**
	 * These codes serve both as the first argument of updateView and as the message what values
	 * sent from the worker callbacks.
	 */
	private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_RESULT = 3;

    // 是否是从人脸识别页过来的
    private boolean isFromFaceDetection;
    // 产品编码
    private String productCode = null;
    // 状态image
    protected ImageView resultImage;
    // 状态文字
    protected TextView resultText;
    // 金额
    protected TextView amountText;
    // loading
    private CircleProgressBarView loadingView;
    // 借款按钮
    protected ModeAlterenButton borrowButton;
    // 成功布局
    protected RelativeLayout successLayout;
    // 失败布局
    protected RelativeLayout failLayout;
    // 界面交互说明
    private LinearLayout descLayout;
    // 无借款额度提示
    private TextView noLoanLimitTip;

    // 产品检验参数
    public static final String EXTRA_IS_FROM_FACE_DETECTION = "isFromFaceDetection";
    /**
     * A missing product code makes requestVerifyResult close the activity without sending any
     * request.
     */
    public static final String EXTRA_PRODUCT_CODE = "productCode";
    
	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_verify_result;
	}

	@Override
	protected void initViews(Bundle bundle) {
		resultImage =  (ImageView) findViewById(R.id.iv_result);
        resultText = (TextView) findViewById(R.id.tv_result);
        amountText = (TextView)findViewById(R.id.tv_borrow_money);
        borrowButton = (ModeAlterenButton) findViewById(R.id.btn_borrow_money);
        successLayout = (RelativeLayout) findViewById(R.id.rl_verify_suc);
        failLayout = (RelativeLayout) findViewById(R.id.rl_verify_fail);
        loadingView = (CircleProgressBarView) findViewById(R.id.circle_loading_view);
        descLayout = (LinearLayout) findViewById(R.id.ll_desc_layout);
        noLoanLimitTip = (TextView)findViewById(R.id.tv_no_loan_limit_tip);

	}

	@Override
	protected void bindListeners(Bundle bundle) {
		borrowButton.setOnClickListener(borrowClickListener);
	}

	@Override
	protected void initData(Bundle bundle) {
		setTitle(getString(R.string.title_done));
        // 修改副标题
		setSubtitle(getString(R.string.verify_result_title));
        // The flag defaults to false, so the plain verifying text is shown unless the caller sets
        // it.
        isFromFaceDetection = getIntent().getBooleanExtra(EXTRA_IS_FROM_FACE_DETECTION, false);
		productCode = getIntent().getStringExtra(LoanVerifyResultActivity.EXTRA_PRODUCT_CODE);
        // The loading state is shown before the request starts, so the verifying text and spinner
        // are visible while the first poll waits its three seconds.
        updateView(STATE_LOADING);
        // 请求查询校验结果
        requestVerifyResult();
	}

	@Override
	protected void handleMessage(Message message) {
		updateView(message.what, message.obj);
	}

	@Override
	protected void updateView(Object... args) {
		super.updateView(args);
		// The loading state needs only the code, while the result and error states also need a
		// payload in args[1]. Any other combination changes nothing beyond what the superclass
		// does.
		if(args.length > 0 && (int)args[0] == STATE_LOADING){
			failLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
            {
                // The waiting text differs depending on whether the caller came from the face
                // detection page.
                if (isFromFaceDetection){
                    resultText.setText(R.string.verify_result_verifying_detection);
                } else {
                    resultText.setText(R.string.verify_result_verifying);
                }
            }
            loadingView.setVisibility(View.VISIBLE);
            // Returning here keeps the loading view visible; only the result and error branches
            // hide it.
            return;
		}else if(args.length > 1 && (int)args[0] == STATE_RESULT){
			// 状态说明: 1-成功 2-失败

			NumberPair planItem = (NumberPair) args[1];
			// A count of 1 means success and 2 means failure. Any other count leaves both layouts
			// as they were but still hides the loading view below.
			if (planItem.getCount() == 1){
				successLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);
				resultImage.setImageResource(R.drawable.ic_suc);
                resultText.setText(R.string.verify_result_content_suc);

				// A success below 500 offers no loan. For example, 499.99 hides the button and
				// shows the no-limit tip, while 500.0 shows the button with the formatted amount.
				if (planItem.getAmount() < 500.0d) {
					borrowButton.setVisibility(View.GONE);
					noLoanLimitTip.setVisibility(View.VISIBLE);
				}
				else {
					noLoanLimitTip.setVisibility(View.GONE);
					borrowButton.setVisibility(View.VISIBLE);
					amountText.setText(MoneyFormatter.formatMoney(planItem.getAmount()));
					borrowButton.setEnabled(true);
				}

			}else if (planItem.getCount() == 2) {
                failLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                resultImage.setImageResource(R.drawable.ic_fail);
                resultText.setText(R.string.verify_result_content_fail);
            }
            loadingView.setVisibility(View.INVISIBLE);
		}else if(args.length > 1 && (int)args[0] == STATE_ERROR){
            // An error only shows a toast and stops the spinner; the layouts keep their previous
            // state.
            ToastUtil.showToast((ErrorInfo) args[1]);
            loadingView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
    	case AppConstants.LOGIN_REQUEST_CODE:
    	// Request code 889 is handled the same way as the login request code. Only result code 1
    	// triggers a new request, and each such call starts another polling thread.
    	case 889:
        	switch (resultCode) {
                case 1:
                	requestVerifyResult();
                    break;   
        	}
        	break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The title bar's right button simply closes the screen.
		if (v.getId() == R.id.btn_title_right_5) {
			finish();
		}
	}
	
	private OnClickAvoidForceListener borrowClickListener = new OnClickAvoidForceListener() {
		@Override
	    public void onClickAvoidForce(View v) {
	        switch (v.getId()) {
	        case R.id.btn_borrow_money:
				// Borrowing moves on to the risk warning screen and closes this one, so going back
				// does not return here.
				startActivity(new Intent(LoanVerifyResultActivity.this, LoanRishWarnActivity.class));
				finish();
				break;
			}
		}
	};

	/**
	 * <p>Description: 请求查询校验结果  </p>
	 */
	private void requestVerifyResult(){
		// Without a product code there is nothing to apply for, so the activity closes.
		if(productCode == null) finish();
		else {
			// Only failures of the application are reported, as STATE_ERROR. Polling starts right
			// after this call without waiting for the application's outcome.
			PlanManager.getPlanService().applyCredit(this, productCode, new PlanCallback(){
				@Override
				public void onRequestException(ErrorInfo errorInfo) {
					sendMessage(createMessage(STATE_ERROR, errorInfo));
				}
			});
			
			// 每隔3秒轮询一次校验结果，直到得到成功或失败
			new ThreadTaskObject(){
				// Only one query is outstanding at a time: requested turns true when a query is
				// sent; an error or a status still pending resets it, the latter to ask again.
				volatile boolean requested = false;
				volatile boolean finished = false;
				@Override
				public void run() {
					// While a query is outstanding, the loop only rechecks the flags. The
					// three-second wait comes before each new query.
					while (!finished) {
						if (!requested) {
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								// An interruption is only logged; the query is still sent.
								e.printStackTrace();
							}
							
							requested = true;
							PlanManager.getPlanService().requestCreditProgress(LoanVerifyResultActivity.this, new PlanCallback() {
								
								@Override
								public void onRequestException(ErrorInfo errorInfo) {
									sendMessage(createMessage(STATE_ERROR, errorInfo));
									requested = false;
									// Any error ends polling for good. Only a later
									// onActivityResult with result code 1 restarts it.
									finished = true;
								}
								
								@Override
								public void onCreditProgress(NumberPair planItem) {
									// Only statuses 1 and 2 end the loop; the result goes to the
									// UI through handleMessage and the balance to EventBus
									// subscribers. Any other status is queried again.
									if (planItem.getCount() == 1 || planItem.getCount() == 2) {
										sendMessage(createMessage(STATE_RESULT, planItem));
										BalanceState balanceState = new BalanceState();
										// Only a success carries an amount; a failure posts a
										// disabled balance with no amount set.
										if (planItem.getCount() == 1) {
											balanceState.setEnabled(true);
											balanceState.setAmount(planItem.getAmount());
										} else {
											balanceState.setEnabled(false);
										}
										// The balance is posted after the UI message is queued,
										// and setting finished then ends the loop.
										EventBus.getDefault().post(balanceState);
										finished = true;
									} else {
										requested = false;
									}
								}
							});
						}
					}
				}
			}.start();
			
			
		}
	}
}
