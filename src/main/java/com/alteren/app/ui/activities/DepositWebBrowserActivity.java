/*
 * Runs one deposit-account operation inside a web page: opening an account, changing or recovering
 * the password, recharging, withdrawing, investing, or changing the card or reserved phone.
 * readIntentExtras picks the operation and its inputs from the intent, and once the WebView is
 * ready, startDepositFlow calls the matching DepositProvider API on a background thread. The
 * result arrives through depositCallback, which records depositUrl and posts the request data to
 * handler. The handler then POSTs that data into the WebView or shows an error. Actions raised by
 * the page pass through JsBridgeHandler and WebActionDispatcher to NavigationCallback, and
 * finishDeposit refreshes local state and closes with RESULT_DONE.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.callback2.ActionCallback;
import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.common.enums.ServiceType;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.DepositRequest;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.ServerConfig;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.webbrowser.WebViewUrlHandler;
import com.alteren.app.module.webbrowser.activities.WebBrowserActivity;
import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;
import com.alteren.app.module.webbrowser.widgets.WebBrowserView;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.WebActionDispatcher;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.threadpool.ThreadTaskObject;
import com.nortazo.app.utils.NetworkUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.UnsupportedEncodingException;

import de.greenrobot.event.EventBus;

/**
 * 存管功能Activity
 * 
 */
@NBSInstrumented
public class DepositWebBrowserActivity extends WebBrowserActivity {
	/**
	 * Result code that finishDeposit hands to the caller's onActivityResult.
	 */
	public static final int RESULT_DONE 					= 3;

	public static final String EXTRA_SERVICE_TYPE 			= "serviceType";
	public static final String EXTRA_MODIFY_PWD_TYPE 		= "modifyPwdType";
	public static final String EXTRA_AMOUNT 				= "amount";
	public static final String EXTRA_INVEST_INCOME 			= "investIncome";

	public static final String EXTRA_BANK_CODE 				= "bdBankCode";
	public static final String EXTRA_CARD_NUMBER 			= "cardNo";
	public static final String EXTRA_EPAY_CODE 				= "epayCode";
	public static final String EXTRA_PRODUCT_ID 			= "productId";
	public static final String EXTRA_TICKET_ID 				= "ticketId";
	public static final String EXTRA_BANK_CODE_ALT 			= "bdBankCode";
	public static final String EXTRA_CARD_NUMBER_ALT 		= "cardNo";
	public static final String EXTRA_EPAY_CODE_ALT 			= "epayCode";
	
	/**
	 * Account-opening details read in readIntentExtras and forwarded to openAccount.
	 */
	public static final String EXTRA_P2P_DEPOSIT_STATE 		= "p2pDepositState";
	public static final String EXTRA_P2P_REAL_NAME 			= "p2pOpenAccountRealName";
	public static final String EXTRA_P2P_ID_NUMBER 			= "p2pOpenAccountIdNumber";
	public static final String EXTRA_P2P_BANK_CARD_NO 		= "p2pOpenAccountBankCardNo";
	public static final String EXTRA_P2P_PHONE_NUMBER 		= "p2pOpenAccountPhoneNumber";
	
	private TextView		titleRightView;
	
	/**
	 * stateDone is the value given to stateView once the WebView is ready.
	 */
	private final int		stateIdle = 0;
	private final int		stateDone = 1;

	private String realName = null;
	private String idNumber = null;
	private String bankCardNo = null;
	private String phoneNumber = null;

    private WebBrowserView  webView = null;

	private int 			modifyPwdType = 0;
	private double 			amount = 0.00d;
	private double 			investIncome = 0.00d;
	private String 			bankCode = null;
	private String 			cardNo = null;
	private String 			epayCode = null;
	private String 			productId = null;
	private String 			ticketId = null;

	private String 			pageTitle = null;
	
	/**
	 * Replaced in readIntentExtras, where a missing extra gives -1 rather than this default.
	 */
	private int				depositState = P2pDepositState.newUser.getValue();
	private String			depositUrl = null;

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_deposit_webbrowser;
	}

	@Override
	protected String getPageUrl() {
		return super.getPageUrl();
	}

	/**
	 * The default is overwritten in readIntentExtras.
	 */
	private ServiceType serviceType = ServiceType.openAccount;
	@Override
	protected void readIntentExtras() {
		// If this extra is absent, getSerializableExtra yields null, and startDepositFlow then
		// matches no branch and starts nothing.
		serviceType = (ServiceType)this.getIntent().getSerializableExtra(EXTRA_SERVICE_TYPE);
		modifyPwdType = this.getIntent().getExtras().getInt(EXTRA_MODIFY_PWD_TYPE, 0);
		amount = this.getIntent().getExtras().getDouble(EXTRA_AMOUNT, 0.00d);
		investIncome = this.getIntent().getExtras().getDouble(EXTRA_INVEST_INCOME, 0.00d);
		bankCode = this.getIntent().getExtras().getString(EXTRA_BANK_CODE);
		cardNo = this.getIntent().getExtras().getString(EXTRA_CARD_NUMBER);
		epayCode = this.getIntent().getExtras().getString(EXTRA_EPAY_CODE_ALT);
		productId = this.getIntent().getExtras().getString(EXTRA_PRODUCT_ID);
		ticketId = this.getIntent().getExtras().getString(EXTRA_TICKET_ID);

		depositState = this.getIntent().getExtras().getInt(EXTRA_P2P_DEPOSIT_STATE, -1);
		realName = this.getIntent().getExtras().getString(DepositWebBrowserActivity.EXTRA_P2P_REAL_NAME);
		idNumber = this.getIntent().getExtras().getString(DepositWebBrowserActivity.EXTRA_P2P_ID_NUMBER);
		bankCardNo = this.getIntent().getExtras().getString(DepositWebBrowserActivity.EXTRA_P2P_BANK_CARD_NO);
		phoneNumber = this.getIntent().getExtras().getString(DepositWebBrowserActivity.EXTRA_P2P_PHONE_NUMBER);
		super.readIntentExtras();
	}
	
	@Override
	protected void loadContent() {
        // Without a network connection the error view is shown and no deposit request is made;
        // otherwise a WebView that is already set runs the flow again through onWebViewReady.
        if(!NetworkUtil.isNetworkAvailable(this)){
            errorView.showRequestError(new ErrorInfo(ErrorCode.networkError.getErrorCode(), getString(R.string.common_network_error_page)));
        }else{
            if(webView != null){
                onWebViewReady(webView, getPageUrl());
            }
        }
	}

	@Override
	protected void onWebViewReady(WebBrowserView webView, String url) {
        this.webView = webView;

		// The state view moves to stateDone before the request starts. The deposit API call runs
		// on a separate thread started by ThreadTaskObject, and its results come back through
		// depositCallback and handler.
		stateView.setState(stateDone);
		new ThreadTaskObject(){
			@Override
			public void run() {
			    startDepositFlow(serviceType);
			}
		}.start();
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		titleRightView = (TextView)findViewById(R.id.ibtn_title_right);
	}
	
	@Override
	public void onClick(View v) {
		// Click handling is bracketed by the NetworkBench trace calls, and the right title button
		// ends the deposit through finishDeposit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.ibtn_title_right:
			finishDeposit();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected WebBrowserCallback createBridgeHandler() {
		return new JsBridgeHandler();
	}
	
	@Override
	protected WebViewUrlHandler createWebViewClient() {
		return new DepositWebViewClient();
	}
	
	/**
	 * Chooses one DepositProvider call per service type, each reporting to depositCallback;
	 * modifyPwdType 0 selects AccountType2.modifyPwd and any other value selects findPwd.
	 */
	private void startDepositFlow(ServiceType flowType) {
	    if(flowType == ServiceType.openAccount){
	    	DepositProvider.getDepositApi().openAccount(this, AccountRole.investors, depositState, realName,
                    idNumber, bankCardNo, phoneNumber, depositCallback);
	    }else if(flowType == ServiceType.modifyPwd){
	        DepositProvider.getDepositApi().modifyPassword(
                    this, modifyPwdType == 0 ? AccountType2.modifyPwd : AccountType2.findPwd, depositCallback);
	    }else if(flowType == ServiceType.recharge){
			DepositProvider.getDepositApi().recharge(this, amount, bankCode, cardNo, epayCode, depositCallback);
		}else if(flowType == ServiceType.withdraw){
			DepositProvider.getDepositApi().withdraw(this, amount, bankCode, cardNo, epayCode, depositCallback);
		}else if(flowType == ServiceType.invest){
			DepositProvider.getDepositApi().invest(this, productId, ticketId, amount, investIncome, depositCallback);
		}else if(flowType == ServiceType.changeCard) {
			DepositProvider.getDepositApi().changeCard(this, depositCallback);
		}else if(flowType == ServiceType.changeReservedPhone) {
			DepositProvider.getDepositApi().changeReservedPhone(this, depositCallback);
		}
	}
	
	private void clearSession() {
		// Asks DepositProvider for the deposit state without a listener, so no answer is handled
		// here.
		DepositProvider.getDepositApi().queryDepositState(this, null);
	}
	
	/**
	 * Called from the title bar's right button and from the page's back key. Recharge, withdraw
	 * and invest refresh assets, and invest also opens the main activity with 3. Account opening
	 * refreshes the fund account and queries deposit state. Every type then returns RESULT_DONE
	 * and closes.
	 */
	private void finishDeposit() {
		if(serviceType == ServiceType.recharge || serviceType == ServiceType.withdraw || serviceType == ServiceType.invest){
			//刷新资产
			SingletonFactory.getInstance(AssetController.class).refresh(this);
			if(serviceType == ServiceType.invest){
				Navigator.startMainActivity(this, 3);
			}
		}else if(serviceType == ServiceType.openAccount){
			SingletonFactory.getInstance(FundAccountManager.class).refreshAccount(this);
			clearSession();
		}
		setResult(RESULT_DONE);
		finish();
	}
	
	/**
	 * Each success callback stores the order's deposit URL and sends its request data as message
	 * 1, and errors go as message 0; depositUrl is assigned before sendMessage so the handler
	 * reads the URL of the same order.
	 */
	private DepositListener 				depositCallback = new DepositListener(){
		@Override
		public void onError(ErrorInfo error) {
			Message message = new Message();
			message.what = 0;
			message.obj = error;
			handler.sendMessage(message);
		}
		
		@Override
		public void onOpenAccount(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onModifyPassword(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onRecharge(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onWithdraw(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onInvest(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onChangeCard(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
		
		@Override
		public void onChangeReservedPhone(DepositRequest order) {
			Message message = new Message();
			message.what = 1;
			message.obj = order.getReqData();
            depositUrl = order.getDepositUrl();
			handler.sendMessage(message);
		}
	};
	
	/**
	 * Built as an activity field, this Handler uses the main thread's looper, so its WebView calls
	 * run on the UI thread.
	 */
	private Handler 						handler = new Handler(){
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				// An error with a non-empty message is shown as it is; a null error gets the
				// generic load-failed view.
				if(message.obj != null && ((ErrorInfo)message.obj).getErrorMsg().length() > 0) {
					showError((ErrorInfo)message.obj);
				} else {
					showLoadFailed();
				}
				break;
			case 1:
				String html = (String)message.obj;
				try {
				    // The request data is POSTed as UTF-8 bytes to the order's deposit URL, or to
				    // the server from ServerConfig.getShbdServer when the order gave none.
				    if(!TextUtils.isEmpty(depositUrl)) {
                        webView.postUrl(depositUrl, html.getBytes("utf-8"));
                    } else {
                        webView.postUrl(ServerConfig.getShbdServer(DepositWebBrowserActivity.this), html.getBytes("utf-8"));
                    }
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 存管页面交互JS接口桥.
	 */
	public class JsBridgeHandler extends WebBrowserCallback {
	    @Override
		public void onTitleReceived(String title){
			// Kept for onShowFinishButton, which puts it in the title bar.
			pageTitle = title;
		}

        @Override
        public boolean onBackKey(WebView webView) {
            // The back key does not step through web history; it ends the deposit through
            // finishDeposit and returns true to consume the event.
            finishDeposit();
            return true;
        }

        @Override
		public void handleJsCall(final String paramString,
				CallBackFunction callBack) {
			// Both JS entry points parse an action name from the message, ignore messages without
			// one, and dispatch the parsed data with navigationCallback as the receiver of the
			// page's actions.
			String action = WebActionDispatcher.parseAction(paramString);
			if(!TextUtils.isEmpty(action)){
				WebActionDispatcher.dispatch(action, WebActionDispatcher.parseDataObject(
						paramString, bridgeContext), navigationCallback);
			}
		}
		
		@Override
		public void handleJsRegister(String paramString,
				CallBackFunction callBack) {
			String action = WebActionDispatcher.parseAction(paramString);
			if(!TextUtils.isEmpty(action)){
				WebActionDispatcher.dispatch(action, WebActionDispatcher.parseDataObject(
						paramString, bridgeContext), navigationCallback);
			}
		}
	}
	
	public class DepositWebViewClient extends WebViewUrlHandler {

	    @Override
	    public boolean handleSpecialUrl(WebView view, String url) {
	        // 拦截并处理url，返回true代表处理了此url，否则没处理
	        if (super.handleSpecialUrl(view, url)) {
	            return true;
	        } else if ("".equalsIgnoreCase(url)){

	        }
	        return false;
	    }
	}

    private NavigationCallback navigationCallback = new NavigationCallback();
    /**
     * 存管页面回调.
     * 
     */
    public class NavigationCallback extends ActionCallback {
        /**
         * 刷新资产并跳转到P2P充值页面.
         */
        @Override
        public void onP2pRecharge() {
            //刷新资产
            SingletonFactory.getInstance(AssetController.class).refresh(DepositWebBrowserActivity.this);
            // Refreshes assets, opens RechargeActivity with rechargePlatForm set to
            // "rechargePlatFormP2p", then closes this screen.
            Intent intent = new Intent();
		  	intent.setClass(DepositWebBrowserActivity.this, RechargeActivity.class);
		  	intent.putExtra("rechargePlatForm", "rechargePlatFormP2p");
		  	startActivity(intent);
			finish();
        }

        /**
         * 清除会话并打开指定的网页.
         */
        @Override
        public void onPlatformEvaluation() {
        	// Queries deposit state, opens the redirect page with pageId 17 under the
        	// R.string.f_fund_test title, then closes this screen.
        	clearSession();
        	Navigator.openWebPage(DepositWebBrowserActivity.this, getString(R.string.f_fund_test),
                    UrlBuilder.buildUrl(DepositWebBrowserActivity.this, ApiUrls.redirectPageUrl) + "?pageId=17");
        	finish();
        }

        /**
         * 显示标题栏右侧按钮与页面标题，隐藏返回按钮.
         */
        @Override
        public void onShowFinishButton() {
        	// Shows the right title button that leads to finishDeposit, puts the stored page title
        	// in the title bar, hides the back button and posts DEPOSIT_BANK_FINISH_SHOW on the
        	// default EventBus for other subscribers.
        	titleRightView.setVisibility(View.VISIBLE);
        	titleView.setText(pageTitle);
        	findViewById(R.id.ibtn_back).setVisibility(View.GONE);
        	EventBus.getDefault().post(EventType.DEPOSIT_BANK_FINISH_SHOW);
        }
    }

	/**
	 * This and the following lifecycle overrides only report creation, resume, start and stop to
	 * the NetworkBench agent around the superclass calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override 
	public void onPostCreate(Bundle savedInstanceState){
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}


	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}


	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

		super.onStop();
	}

}
