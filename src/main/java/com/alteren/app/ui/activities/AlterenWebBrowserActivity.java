/*
 * Extends the generic web-browser activity with this app's behaviour: a share button shown only
 * when the launching intent asks for it, a custom WebView client and a JS bridge handler. The
 * client copies cookies from the request config into CookieManager and catches special URLs before
 * the page loads them. A "gjfinish:" URL records the evaluation level, posts an EnvConfig on
 * EventBus and closes the page; PDF links are opened natively; non-http schemes are swallowed.
 * Share calls from page script are parsed by WebActionDispatcher and routed to ActivityNavigator,
 * which turns each action into an activity launch. The session is refreshed whenever the activity
 * returns from a pause.
 */
package com.alteren.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.alteren.app.R;
import com.alteren.app.logic.callback2.ActionCallback;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.enums.ActionAfterLogin;
import com.alteren.app.logic.common.enums.EvaluationFlag;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.EnvConfig;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.util.ShareHelper;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.module.webbrowser.WebUtils;
import com.alteren.app.module.webbrowser.WebViewUrlHandler;
import com.alteren.app.module.webbrowser.activities.WebBrowserActivity;
import com.alteren.app.module.webbrowser.jsbridge.CallBackFunction;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.WebActionDispatcher;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

@NBSInstrumented
public class AlterenWebBrowserActivity extends WebBrowserActivity{
	/**
	 * Intent extra keys read by this activity or written for the screens it opens.
	 */
	public static final String PRODUCT_EXTRA = "product";	
	public static final String DISPLAY_STATE_EXTRA = "displayState";
	/**
	 * Share type used by the toolbar share button in share().
	 */
	public static final int SHARE_TYPE_DEFAULT = 3;
	
	public static final String H5_MODE = "H5";
        public static final String TERM_PRODUCT_DETAIL = "termProductDetail";	//定期产品详细信息
        public static final String TRANSFER_PRODUCT_DETAIL = "transferProductDetail";	//转让产品详细信息
        public static final String PRODUCT_ID_EXTRA = "productId";	
        
        public static final String POST_REDIRECT_URL_EXTRA = "postRedirectUrl"; 
        public static final String IS_POST_DEPOSIT_BANK_EXTRA = "isPostDepositBank";
        
        public static final String REDIRECT_EXTRA = "redirect";
	
	public static final String SHARE_FLAG_EXTRA = "shareFlag";
	public static final String SHARE_TITLE_EXTRA = "shareTitle";
	public static final String SHARE_CONTENT_EXTRA = "shareContent";	
	public static final String SHARE_LOGO_EXTRA = "shareLogo";
	
	/**
	 * Looked up before super.initViews() runs, because updateShareButton() dereferences it and
	 * must not meet a null field.
	 */
	private ImageButton shareButton;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_alteren_webbrowser;
	}

	@Override
	protected void initViews() {
		shareButton = (ImageButton) findViewById(R.id.ibtn_share);
		super.initViews();
	}
	
	@Override
	protected void updateShareButton() {
		// The extra defaults to false, so the button stays hidden unless the caller sets
		// SHARE_FLAG_EXTRA.
		if (getIntent().getBooleanExtra(SHARE_FLAG_EXTRA, false)){
			shareButton.setVisibility(View.VISIBLE);			
		} else {
			shareButton.setVisibility(View.GONE);
		}
		super.updateShareButton();
	}
	
	
	@Override
	public void onClick(View v){
		// Tracing enter and exit wrap both the base click handling and the share action.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		if (v.getId() == R.id.ibtn_share){
			share();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public class UrlInterceptClient extends WebViewUrlHandler{
		
		@SuppressLint("NewApi")
		@Override
		public WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
			// Always returns null, so the WebView loads every request itself. The only effect is
			// cookie copying: a Cookie header "a=1; b=2" is split into "a=1" and "b=2", and each
			// is set for the request URL.
			if (requestConfig!= null && requestConfig.getHeaderParams() != null){
				Map<String, String> headerParams = requestConfig.getHeaderParams();
				if (headerParams != null && !TextUtils.isEmpty(headerParams.get("Cookie"))){
					for (String cookiePart : headerParams.get("Cookie").split(";")){
						if (!TextUtils.isEmpty(cookiePart.trim())){
							CookieManager.getInstance().setCookie(request.getUrl().toString(), cookiePart.trim());
						}
					}
				}
			}
			return null;
		}

		@Override
		public boolean handleSpecialUrl(WebView view, String url) {
		        boolean result = false;
		        
		        // The base handler gets the first chance, and anything it consumes is not examined
		        // here.
		        if (super.handleSpecialUrl(view, url)){
		            return true;
		        }
		        
		        if (url.indexOf("gjfinish:") == 0 ){
                    // Everything after the first colon, so "gjfinish:abc" gives "abc".
                    String level = url.substring(url.indexOf(":")+1);

                    try
                    {
                        // 参数可能经过URL编码，需要先解码
                        // 如果没有encode的话，decode也不会有影响
                        level = URLDecoder.decode(level, "utf-8");

                    }
                    catch (UnsupportedEncodingException ue)
                    {
                        // never mind
                    }

                    EnvConfig envConfig = new EnvConfig();
                    // 鉴定是哪个类型的type
                    if ("0".equals(WebUtils.getUrlParam(level, "type"))){
                        envConfig.setEnv(EnvConfig.EnvType.FUNDTEST);
                        UserSession.getUserInfo().setFundEvaluState(WebUtils.getUrlParam(level, "level"));
                        
                        envConfig.setBaseUrl(WebUtils.getUrlParam(level, "level"));
                        
                        de.greenrobot.event.EventBus.getDefault().post(envConfig);
                        AlterenWebBrowserActivity.this.finish();
                        
                    }
                    else if ("1".equals(WebUtils.getUrlParam(level, "type"))){
                        envConfig.setEnv(EnvConfig.EnvType.GJFAXTEST);
                        UserSession.getUserInfo().setAlterenEvaluState(WebUtils.getUrlParam(level, "level"));
                        UserSession.getUserInfo().setAlterenEvaluFlag(EvaluationFlag.normal.getValue());
                        // 同步账户信息
                        FundAccountManager fundAccountManager = SingletonFactory.getInstance(FundAccountManager.class);
                        fundAccountManager.refreshAccount(AlterenWebBrowserActivity.this); 

                        envConfig.setBaseUrl(WebUtils.getUrlParam(level, "level"));

                        de.greenrobot.event.EventBus.getDefault().post(envConfig);
                        AlterenWebBrowserActivity.this.finish(); 
                                                                                                                                                
                    }
                    // Any "gjfinish:" URL counts as handled, so the WebView never navigates to it.
                    result = true;
		        }
		        else {
    			// 自己处理PDF
    			Uri param = null;
    			// A parse failure is ignored and leaves param null, which skips the query check.
    			try{
    				param = Uri.parse(url);					
    			}catch(Exception e){}
    			if(param != null && "pdf".equalsIgnoreCase(param.getQueryParameter("gjfile"))){
    				WebUtils.openFile(view.getContext(), FileType.FILE_TYPE_PDF, param.toString());
    				result = true;
    			}
    			else if(url.lastIndexOf("pdf")==url.length()-3){
    				WebUtils.openFile(view.getContext(), FileType.FILE_TYPE_PDF, param.toString());
    				result = true;
    			}
    			else {
    			    // 拦截非http协议的链接
    			    String protocol = "";
                    int index = url.indexOf(":");
                    if (index > 0){
                        protocol = url.substring(0, index);
                        if (protocol != null && protocol.length() > 0 && !protocol.contains("http")){
                            result = true;
                        }
                    }    			    
    			}
                   
		        }			
			// false lets the WebView load the URL normally.
			return result;
		}
	}
	
	/**
	 * Both bridge callbacks behave the same way. An empty or null action is ignored; otherwise the
	 * parsed data, with defaultShareUrl as a fallback, goes to the navigator.
	 */
	public class ShareJsHandler extends BaseJsHandler{
		@Override
		public void onShareCall(String data, CallBackFunction function) {
			String action = WebActionDispatcher.parseAction(data);
			if (!TextUtils.isEmpty(action)){
				WebActionDispatcher.dispatch(action, WebActionDispatcher.parseDataObject(data, defaultShareUrl), navigator);				
			}
		}
		
        @Override
        public void onShareCallBackup(String data, CallBackFunction function) {
		    String action = WebActionDispatcher.parseAction(data);
		    if (!TextUtils.isEmpty(action)){
		        WebActionDispatcher.dispatch(action, WebActionDispatcher.parseDataObject(data, defaultShareUrl), navigator);                
		    }
        }
		
		
	}
	
	/**
	 * Receives the actions dispatched from page script and maps each one to a screen or a share.
	 */
	public class ActivityNavigator extends ActionCallback{
		@Override
		public void onLogin(String url) {
			//启动登录页面
			Bundle options = new Bundle();
			// redirectUrl is passed only when non-empty. The browser then finishes, so it is gone
			// from the back stack when login returns.
			if (!TextUtils.isEmpty(url)){
				options.putString("redirectUrl", url);					
			}
			AccountGuard.startLoginActivity(AlterenWebBrowserActivity.this, AppConstants.LOGIN_REQUEST_CODE, options);
			AlterenWebBrowserActivity.this.finish();
		}
		
		@Override
		public void onRegister(String url) {
			//注册
			Intent intent = new Intent(AlterenWebBrowserActivity.this, RegisterActivity.class);
			if (!TextUtils.isEmpty(url)){
				intent.putExtra("redirectUrl", url);					
			}
			startActivity(intent);
			AlterenWebBrowserActivity.this.finish();
		}

		@Override
		public void onShare(int shareType, String shareTitle, String shareDesc, String shareImg, String shareUrl) {
			// An empty title replaces all four share fields with the intent extras and the default
			// URL, even if a description or image came from the page.
			if (TextUtils.isEmpty(shareTitle)){
				shareTitle = getIntent().getStringExtra(SHARE_TITLE_EXTRA);
				shareDesc = getIntent().getStringExtra(SHARE_CONTENT_EXTRA);
				shareImg = getIntent().getStringExtra(SHARE_LOGO_EXTRA);
				shareUrl = defaultShareUrl;
			}
			ShareHelper.shareImage(AlterenWebBrowserActivity.this, shareType, shareTitle, shareDesc, shareImg, shareUrl);
		}

		@Override
		public void onProductList() {
			Intent intent = new Intent(AlterenWebBrowserActivity.this, MainActivity.class);
			intent.putExtra(DISPLAY_STATE_EXTRA, 3);
			startActivity(intent);
		}

		@Override
		public void onTermProductDetail(String productId) {
			//定期产品详细信息
			Intent intent = new Intent(AlterenWebBrowserActivity.this, ProductDetailActivity.class);
			// A minimal summary with an empty name; only the id and the invest type tell the
			// detail screen what to load.
			ProductSummary product = new ProductSummary();
			product.setProductName("");
			product.setProductId(productId);
			product.setInvestType(InvestType2.termInvest);
			intent.putExtra(AlterenWebBrowserActivity.PRODUCT_EXTRA, product);
			AlterenWebBrowserActivity.this.startActivity(intent);
		}


    @Override
    public void onTransferProductDetail(String transferId) {
        // 转让产品详细信息
        Intent intent = new Intent(AlterenWebBrowserActivity.this, TransferProductDetailActivity.class);
        ProductSummary transfer = new ProductSummary();
        transfer.setProductName("");
        transfer.setTransferId(transferId);
        transfer.setInvestType(InvestType2.transferZone);
        intent.putExtra(AlterenWebBrowserActivity.PRODUCT_EXTRA, transfer);
        AlterenWebBrowserActivity.this.startActivity(intent);
                
    }		

		@Override
		public void onMyAward() {
			//奖励明细
			Intent intent = new Intent(AlterenWebBrowserActivity.this, RewardsActivity.class);
			startActivity(intent);
		}

		@Override
		public void onExchangeIntegral() {
		    //豆豆兑换金额
		    Intent intent = new Intent(AlterenWebBrowserActivity.this, PointConversionOptionsActivity.class);
		    startActivity(intent);	
		}

    @Override
    public void onBindCard() { //绑定银行卡
        // Three cases: logged in without a card opens AddBank; logged in with a card shows a
        // toast; not logged in, or no user info, opens login, which then continues with the
        // bindCard action.
        if (AccountGuard.isLoggedIn() && UserSession.getUserInfo() != null && !UserSession.getUserInfo().isBindCard()) {
            Intent intent = new Intent(AlterenWebBrowserActivity.this, AddBankActivity.class);
            startActivity(intent);
        } else if (AccountGuard.isLoggedIn() && UserSession.getUserInfo() != null && UserSession.getUserInfo().isBindCard()) {
            ToastUtil.showToast(getString(R.string.account_already_bind_card));
        } else {
            Intent intent = new Intent(AlterenWebBrowserActivity.this, LoginActivity.class);
            intent.putExtra("actionAfterLogin",
                    ActionAfterLogin.bindCard.getValue());
            startActivity(intent);
        }                
    }
    
    @Override
    public void onInviteFriends() { //推荐奖励 
        // A logged-out user goes to login with recommendAward queued as the follow-up action.
        if (AccountGuard.isLoggedIn()) {
            Intent intent = new Intent(AlterenWebBrowserActivity.this, RecomAwardActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AlterenWebBrowserActivity.this, LoginActivity.class);
            intent.putExtra("actionAfterLogin",
                    ActionAfterLogin.recommendAward.getValue());
            startActivity(intent);
        }           
        
    }

    @Override
    public void onOpenWebView(String title, String url, String shareTitle, String shareDesc,
            String shareImg, boolean shareFlag, boolean isRedirect) {
        Navigator.openWebPage(AlterenWebBrowserActivity.this, title, url, shareTitle, shareDesc, shareImg, shareFlag, isRedirect);
        
    }	    
	}
	
	private void share(){
		// Always shares the intent's title, content and logo with the default URL, never data from
		// the page.
		ShareHelper.shareImage(this, SHARE_TYPE_DEFAULT, getIntent().getStringExtra(SHARE_TITLE_EXTRA), getIntent().getStringExtra(SHARE_CONTENT_EXTRA), getIntent().getStringExtra(SHARE_LOGO_EXTRA), defaultShareUrl);	
	}
	
	/**
	 * Makes the first onResume after creation skip the refresh; only resumes that follow an
	 * onPause call sessionManager.refresh().
	 */
	private boolean wasPaused;
	@Override
	protected void onResume() {
		super.onResume();
		if (wasPaused){
			sessionManager.refresh();
			wasPaused = false;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		wasPaused = true;
	}
	
	/**
	 * Factory hooks through which the base browser installs the subclasses above.
	 */
	@Override
	protected BaseJsHandler createJsHandler() {
		return new ShareJsHandler();
	}
	
	@Override
	protected WebViewUrlHandler createWebViewClient() {
		return new UrlInterceptClient();
	}
	
	/**
	 * Created along with the activity, so ShareJsHandler can dispatch to it as soon as the page
	 * runs script.
	 */
	private ActivityNavigator navigator = new ActivityNavigator();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle overrides below only report each stage to the tracing engine and otherwise
        // defer to the base class.
        NBSTraceEngine.startTracing(this.getClass().getName());

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
