/*
 * Shows one fund holding: the product arrives as the "fundProduct" intent extra, its holding info
 * is fetched through RechargeManager, and the income figures, tab pager and redeem button are
 * filled from it. Network callbacks never touch views themselves; they post handler messages, and
 * handleMessage turns them into screen updates, dialogs or toasts. The subscribe and redeem
 * buttons first run a server check, and the check's outcome decides between a notice dialog, an
 * add-account dialog, a pay-password dialog or a toast. Once loaded, fundDetail is shared state:
 * the history item and the right title button do nothing until it is set.
 */
package com.alteren.app.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.fund.RechargeManager;
import com.alteren.app.logic.fund.callback.FundCallback;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.PageQuery;
import com.alteren.app.logic.model.ProductInfo3;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.network.http.model.vo.FundItem;
import com.alteren.app.logic.network.http.model.vo.HqlcItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.AlterenDialog;
import com.alteren.app.ui.adapters.FundIncomeAdapter;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.widgets.PagerSlidingTabStrip;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 活期详情页面
 */
@NBSInstrumented
public class FundActivity extends BaseActivity implements TraceFieldInterface {
	
    /*  昨日收益 */
	private TextView mTvYestodayIncome = null;
    /*  总资产 */
	private TextView mTvTotalMoney = null;
	/*  总收益  */
	private TextView mTvTotalIncome = null;
    /*  历史收益项 */
	private RippleCommonItemView mInterestingRecord = null;
    /*  交易记录项 */
	private RippleCommonItemView mTradeRecord = null;
    /*  申购 */
	private Button mSubscribe = null;
    /*  赎回 */
	private Button mRedeem = null;
    /*  指示器 */
	private PagerSlidingTabStrip mPstsIndicator = null;
    /*  内容viewpage */
	private ViewPager mVpContent = null;
    /*  内容适配器 */
    private FundIncomeAdapter drawerAdapter = null;
    /*  基金详情链接 */
	private String fundUrl = null;
    /*  基金 */
	private FundHoldingInfo fundDetail = null;
    /*  基金产品 */
	private HqlcItem fundProduct = null;
    /*  数据加载完毕 */
	private static final int MSG_DATA_LOADED = 0;
    /*  数据加载失败 */
	private static final int MSG_LOAD_FAILED = 1;
    /*  申购校验通过*/
	private static final int MSG_SUBSCRIBE_ERROR = 2;
    /*  申购失败，需提示用户处理*/
	private static final int MSG_PAY_PWD_ERROR = 3;
    /*  申购失败*/
	private static final int MSG_SUBSCRIBE_RESULT = 4;
    /*  赎回校验通过*/
	private static final int MSG_REDEEM_ERROR = 5;
    /*  赎回失败，需提示用户处理*/
	private static final int MSG_REDEEM_RESULT = 6;
    /*  赎回失败*/
	private static final int MSG_FUND_CLOSED = 7;
	/*  基金详情无结果，不做处理 */
	private static final int MSG_EMPTY_RESULT = 8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund;
    }

    /**
     * Must run before bindListeners and initData, because both dereference these fields without
     * null checks.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvYestodayIncome = (TextView) findViewById(R.id.tv_yestoday_income);
        mTvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        mTvTotalIncome = (TextView) findViewById(R.id.tv_total_income);
        mInterestingRecord = (RippleCommonItemView) findViewById(R.id.interesting_record);
        mTradeRecord = (RippleCommonItemView) findViewById(R.id.trade_record);
        mSubscribe = (Button) findViewById(R.id.btn_subscribe);
        mRedeem = (Button) findViewById(R.id.btn_redeem);
        mPstsIndicator = (PagerSlidingTabStrip) findViewById(R.id.tab_fund_indicator);
        mVpContent = (ViewPager) findViewById(R.id.pager_fund_content);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
    	// All four views share one listener that dispatches on view id; the title-bar ids are
    	// handled in onClick instead.
    	mInterestingRecord.setOnClickListener(clickListener);
    	mTradeRecord.setOnClickListener(clickListener);
    	mSubscribe.setOnClickListener(clickListener);
    	mRedeem.setOnClickListener(clickListener);
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {

    }

    /**
     * fundProduct must be present in the intent, because loadFundDetail and the trade-record click
     * dereference it without a check.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    	setRightButtonText(getString(R.string.f_detail));
    	setTitleText(getString(R.string.f_fund_default_title));
    	
    	// 接收基金产品
    	fundProduct = (HqlcItem)this.getIntent().getSerializableExtra("fundProduct");
    	
    	// Each PageQuery carries only a label, and list order becomes tab order in the adapter and
    	// the indicator.
    	List<PageQuery> pageQueries = new ArrayList<PageQuery>();
    	PageQuery pageQuery = new PageQuery();
    	pageQuery.setLabel(getResources().getString(R.string.f_sev_year_yield));
    	pageQueries.add(pageQuery);
    	PageQuery pageQuery2 = new PageQuery();
    	pageQuery2.setLabel(getResources().getString(R.string.f_ten_thou_income));
    	pageQueries.add(pageQuery2);
    	// 设置缓存
    	mVpContent.setOffscreenPageLimit(pageQueries.size());
    	// With two pages and an offscreen limit of 2, both income pages stay alive, so setFundData
    	// reaches both.
    	drawerAdapter = new FundIncomeAdapter(this, pageQueries);
        mVpContent.setAdapter(drawerAdapter);
        // 绑定基金收益
        mPstsIndicator.setViewPager(mVpContent);
        // When no holding info is held yet it is fetched; otherwise the held value goes through
        // the same message path as a fresh load.
        if(fundDetail == null){
        	loadFundDetail();
        }else{
        	sendHandlerMessage(createMessage(MSG_DATA_LOADED, fundDetail));
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what){
        // Both cases pass (what, obj), which matches the data[0]/data[1] layout onDataChanged
        // expects.
        case MSG_DATA_LOADED:
        case MSG_LOAD_FAILED:
        	onDataChanged(msg.what, msg.obj);
        	break;
        	// 申购校验通过
        case MSG_SUBSCRIBE_ERROR:
        	dismissLoadingDialog();
        	// Posted when the subscribe check passes. The notice dialog opens only when
        	// AccountGuard.showRiskTestIfNeeded returns false; the redeem path has no such guard.
        	if(!AccountGuard.showRiskTestIfNeeded(this, InvestType2.currentInvest)) showSubscribeRedeemDialog(true);
        	break;
        	// 申购失败
        case MSG_PAY_PWD_ERROR:
        	// 赎回失败
        case MSG_REDEEM_RESULT:
        	dismissLoadingDialog();
        	// Both cases carry an Object[] of {ErrorInfo, String} built in the onError callbacks
        	// of subscribe and redeem.
        	Object[] objects = (Object[]) msg.obj;
        	ErrorInfo errorInfo = (ErrorInfo)objects[0];
        	String message = (String) objects[1];
        	// 未绑定基金账户
        	if(errorInfo.getErrorCode() == ErrorCode.noFundAccount.getErrorCode()){
        		// The message string is not used here; the add-account dialog shows its own fixed
        		// text.
        		showAddAccountDialog();
        	}else if(errorInfo.getErrorCode() == ErrorCode.noPayPwd.getErrorCode()){
        		showPayPwdDialog(message);
        	}else if(errorInfo.getErrorCode() == ErrorCode.redeemZero.getErrorCode()){
        		// redeemZero is posted only by the redeem path, so this toast can come only from a
        		// redeem check.
        		ToastUtil.showToast(message);
        	}
        	break;
        	// 申购失败
        case MSG_SUBSCRIBE_RESULT:
        	dismissLoadingDialog();
        	// Carries the ErrorInfo of any subscribe-check error other than a missing fund account
        	// or a missing pay password.
        	ToastUtil.showToast((ErrorInfo) msg.obj);
        	break;
        	// 赎回校验通过
        case MSG_REDEEM_ERROR:
        	dismissLoadingDialog();
        	// MSG_REDEEM_ERROR is posted from checkRedeem's onSuccess, so a passed redeem check
        	// opens the redeem notice straight away.
        	showSubscribeRedeemDialog(false);
        	break;
        	// 赎回失败
        case MSG_FUND_CLOSED:
        	dismissLoadingDialog();
        	// Carries the ErrorInfo of any redeem-check error other than redeemZero, a missing
        	// fund account or a missing pay password.
        	ToastUtil.showToast((ErrorInfo)msg.obj);
        	break;
        // MSG_EMPTY_RESULT lands here, so an empty detail result leaves the screen as it was.
        default:
            break;
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// After the login screen returns, result code 0 closes this screen and result code 1
		// fetches the detail again.
		case AppConstants.LOGIN_REQUEST_CODE:
			switch (resultCode) {
			case 0:
				finish();
				break;
			case 1:
				loadFundDetail();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
    @Override
	protected void onDataChanged(Object... data) {
    	// data is (message code, payload), so length must exceed 1 before data[1] is read.
    	if(data != null && data.length > 1 && (Integer)data[0] == MSG_DATA_LOADED){
            // fundDetail is stored before the datas check, so the history and detail buttons start
            // working even when datas is empty.
            fundDetail = (FundHoldingInfo)data[1];
            List<FundItem> datas = fundDetail.getDatas();
			// 数据异常
			if(datas == null || datas.size() == 0) return;
    		// The title becomes the alias name with the fund code in full-width brackets,
    		// replacing the default title set in initData.
    		setTitleText(fundDetail.getAliasName()+"（"+fundDetail.getFundCode()+"）");
        	fundUrl = fundDetail.getUrl();
        	// Hands the whole holding to the adapter so that each tab page can draw its own
        	// series.
        	drawerAdapter.setFundData(fundDetail);
		    // 绑定昨日收益、总计金额、总收益数据
		    showIncome(fundDetail.getYesterdayIncome(), fundDetail.getAmount(), fundDetail.getTotalIncome());
            // Redeem is disabled only for a redeemable amount of exactly zero; for example 0.0
            // greys the button and 0.01 enables it.
            double redeemableAmount = fundDetail.getRedeemableAmount();
            if(redeemableAmount == 0){
        	    // 置灰
        	    mRedeem.setEnabled(false);
        	}else{
        	    mRedeem.setEnabled(true);
        	}
    	}else if(data != null && data.length > 1 && (Integer)data[0] == MSG_LOAD_FAILED){
    		// A failed load shows the server message and greys out redeem, because no redeemable
    		// amount is known.
    		ToastUtil.showToast(((ErrorInfo)data[1]).getErrorMsg());
    		// 置灰
    		mRedeem.setEnabled(false);
    	}
    	// Reached for both loaded and failed messages; the early return on empty datas skips it.
    	super.onDataChanged(data);
    }
    
    /**
     * 绑定昨日收益、总计金额、总收益数据
     * @param yestodayIncome 昨日收益
     * @param totalMoney     总计金额
     * @param totalIncome    总收益
     */
    private void showIncome(double yestodayIncome, double totalMoney, double totalIncome){
    	// Each of the three values is formatted separately through MoneyFormatter.
    	mTvYestodayIncome.setText(MoneyFormatter.formatMoney(yestodayIncome));
    	mTvTotalMoney.setText(MoneyFormatter.formatMoney(totalMoney));
    	mTvTotalIncome.setText(MoneyFormatter.formatMoney(totalIncome));
    }
	
	/*---------------------------------------------------------------------------
     *                          获取基金详情
     *---------------------------------------------------------------------------*/
	/**
	 * 获取基金详情
	 */
	private void loadFundDetail(){
		// 加载基金
		RechargeManager.getRechargeApi().queryFundInfo(this, fundProduct.getFundCode(),
				fundProduct.getComCode(), new FundCallback() {

					@Override
					public void onEmptyResult() {
						// Posts a null payload; handleMessage has no case for this code, so
						// nothing changes on screen.
						sendHandlerMessage(createMessage(MSG_EMPTY_RESULT, null));
					}

					@Override
					public void onFundHoldingInfo(FundHoldingInfo product) {
						// Same message code as the cached path in initData, so both sources update
						// the screen in the same way.
						sendHandlerMessage(createMessage(MSG_DATA_LOADED, product));
					}

					@Override
					public void onError(ErrorInfo errorInfo) {
						sendHandlerMessage(createMessage(MSG_LOAD_FAILED, errorInfo));
					}
				});
	}
	
    /*---------------------------------------------------------------------------
     *                          申购 / 赎回
     *---------------------------------------------------------------------------*/
	/**
	 * 申购
	 */
	private void subscribe() {
		// Every handleMessage branch reached by a subscribe outcome dismisses this loading dialog.
		showLoadingDialog(false);
		RechargeManager.getRechargeApi().checkSubscribe(this,
				new FundCallback() {
					@Override
					public void onSuccess(String msg) {
						// A passed check posts MSG_SUBSCRIBE_ERROR; handleMessage ignores msg and
						// goes through the risk-test guard.
						sendHandlerMessage(createMessage(MSG_SUBSCRIBE_ERROR, msg));
					}

					@Override
					public void onError(ErrorInfo errorInfo) {
						// 未绑定基金账户
						if (errorInfo.getErrorCode() == ErrorCode.noFundAccount.getErrorCode()) {
							// A missing account and a missing pay password share
							// MSG_PAY_PWD_ERROR; handleMessage tells them apart again by error
							// code.
							sendHandlerMessage(createMessage(MSG_PAY_PWD_ERROR, new Object[] { errorInfo, getString(R.string.f_add_account_info) }));
						} else if (errorInfo.getErrorCode() == ErrorCode.noPayPwd.getErrorCode()) {
							// Builds the prompt by inserting the subscribe word into the shared
							// pay-password tip format.
							sendHandlerMessage(createMessage(MSG_PAY_PWD_ERROR, new Object[] {errorInfo, String.format(getString(R.string.f_set_pay_pwd_tip), getString(R.string.f_subscribe))}));
						} else {
							sendHandlerMessage(createMessage(MSG_SUBSCRIBE_RESULT, errorInfo));
						}
					}
				});
	}

	/**
	 * 赎回
	 */
	private void redeem() {
		// Every handleMessage branch reached by a redeem outcome dismisses this loading dialog.
		showLoadingDialog(false);
		RechargeManager.getRechargeApi().checkRedeem(this,
				new FundCallback() {
					@Override
					public void onSuccess(String msg) {
						sendHandlerMessage(createMessage(MSG_REDEEM_ERROR, msg));
					}

					@Override
					public void onError(ErrorInfo errorInfo) {

						if (errorInfo.getErrorCode() == ErrorCode.redeemZero.getErrorCode()) {
							sendHandlerMessage(createMessage(MSG_REDEEM_RESULT, new Object[] { errorInfo, getString(R.string.f_redeem_zero) }));
						} else if (errorInfo.getErrorCode() == ErrorCode.noFundAccount.getErrorCode()) {
							// 未绑定基金账户
							sendHandlerMessage(createMessage(MSG_REDEEM_RESULT, new Object[] { errorInfo, getString(R.string.f_add_account_info_for_redeem)}));
						} else if (errorInfo.getErrorCode() == ErrorCode.noPayPwd.getErrorCode()) {
							// Uses the same tip format as subscribe, with the redeem word
							// inserted.
							sendHandlerMessage(createMessage(MSG_REDEEM_RESULT, new Object[] {errorInfo, String.format(getString(R.string.f_set_pay_pwd_tip), getString(R.string.f_redeem))}));
						} else {
							// Any other redeem error goes to the plain toast branch.
							sendHandlerMessage(createMessage(MSG_FUND_CLOSED, errorInfo));
						}
					}
				});
	}
	
	/*---------------------------------------------------------------------------
	 *                            点击事件
	 *---------------------------------------------------------------------------*/
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {
			switch(v.getId()){
			// 申购
			case R.id.btn_subscribe:
				subscribe();
				break;
			// 赎回
			case R.id.btn_redeem:
				redeem();
				break;
			// 历史收益率
			case R.id.interesting_record:
				// The history screen needs the codes and total income from loaded detail, so the
				// click does nothing until fundDetail is set.
				if(fundDetail != null){
					Intent intent = new Intent();
					intent.setClass(FundActivity.this, FundRateListActivity.class);
					intent.putExtra("bar_chart_type", 3);
					intent.putExtra("fundCode", fundDetail.getFundCode());
					intent.putExtra("comCode", fundDetail.getComCode());
					intent.putExtra("totalIncome", fundDetail.getTotalIncome());
					startActivity(intent);
				}
				break;
			// 交易记录
			case R.id.trade_record:
				// The trade record uses the codes from the intent's fundProduct, so it opens even
				// before the detail has loaded.
				Intent intent = new Intent();
				intent.putExtra("comCode", fundProduct.getComCode());
				intent.putExtra("fundCode", fundProduct.getFundCode());
				intent.setClass(FundActivity.this, FundTradeRecordActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
	
	@Override
	public void onClick(View view) {
		// Each enter call is paired with one exit call; the early return below therefore calls
		// exit itself before leaving.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.ibtn_title_back_2:
			finish();
			break;
		case R.id.btn_title_right_2:
			if(fundDetail == null) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			// 基金详情
			ProductInfo3 productInfo = new ProductInfo3();
			// Only the code, name and company code are copied into the ProductInfo3 passed to the
			// detail screen.
			productInfo.setFundCode(fundDetail.getFundCode());
			productInfo.setProductName(fundDetail.getFundName());
			productInfo.setComCode(fundDetail.getComCode());
			Intent intent = new Intent(this, FundDetailActivity.class);
			intent.putExtra("product", productInfo);
			startActivity(intent);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * Shares the notice layout with the subscribe/redeem dialog and reuses the subscribe title
	 * even when reached from a redeem check.
	 */
	private void showAddAccountDialog() {
		View continueContent = LayoutInflater.from(this).inflate(R.layout.layout_current_notice, null);
		TextView tvNotice = (TextView) continueContent.findViewById(R.id.tv_notice);
		AlterenDialog continueSubscribeDialog = new AlterenDialog.Builder(this
				).setContentView(continueContent
				).setPositiveText(getString(R.string.common_continue_to_add_account)
				).setTitle(getString(R.string.common_subscribe_need_to_know)
				).setPositiveListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setClass(FundActivity.this,AddAccountActivity.class);
						startActivity(intent);
					}
				}
				).create();
		// The notice text is set on the inflated view after create and before show.
		tvNotice.setText(R.string.current_notice_add_account);
		continueSubscribeDialog.show();
	}

	/**
	 * 未设置支付密码弹框
	 */
	private void showPayPwdDialog(String msg) {
		// msg is the formatted tip built in subscribe or redeem; the positive button opens the
		// pay-password screen in set mode.
		AlterenDialog.Builder btb = new AlterenDialog.Builder(FundActivity.this);
		btb.setMessage(msg);
		btb.setPositiveText(getString(R.string.common_btn_ok));
		btb.setPositiveListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,int which) {
				Intent payIntent = new Intent(FundActivity.this,ModifyPayPwdActivity.class);
				// intent_code_for_pay_pwd = 1 设置支付密码
				payIntent.putExtra("intent_code_for_pay_pwd", 1);
				payIntent.putExtra("extra_success_type", 4);
				startActivity(payIntent);
			}

		});
		btb.setNegativeListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		btb.create().show();
	}
	
	/**
	 * 申购/赎回须知弹框
	 * @param isSubscribe 是否是申购行为
	 */
	private void showSubscribeRedeemDialog(final boolean isSubscribe){
		// isSubscribe picks the button text, the title and the screen opened on confirm, all in
		// one dialog built the same way.
		View continueContent = LayoutInflater.from(this).inflate(R.layout.layout_current_notice, null);
		TextView tvNotice = (TextView) continueContent.findViewById(R.id.tv_notice);
		AlterenDialog continueSubscribeDialog = new AlterenDialog.Builder(FundActivity.this
				).setContentView(continueContent
				).setPositiveText(isSubscribe ? getString(R.string.common_continue_to_subscribe) : getString(R.string.common_continue_to_redeem)
				).setTitle(isSubscribe ? getString(R.string.common_subscribe_need_to_know) : getString(R.string.common_redeem_need_to_know)
				).setPositiveListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(isSubscribe){
							startActivity(new Intent(FundActivity.this, SubscribeActivity.class));
						}else{
							startActivity(new Intent(FundActivity.this, RedeemActivity.class));
						}
					}
				}
				).create();
		tvNotice.setText(R.string.current_notice_to_subscribe_redeem);
		continueSubscribeDialog.show();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Tracing starts after super.onCreate, so it begins once the base class has set up the
		// screen.
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// The tracing agent is told about each lifecycle step before the base class handles it.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// Start and stop are reported to the application state monitor by class name, which lets
		// it track foreground activity.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
	
}
