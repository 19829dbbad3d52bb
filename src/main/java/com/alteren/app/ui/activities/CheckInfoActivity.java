/*
 * Collects and checks the real name, ID number, bank card number and phone number needed to open a
 * deposit account, then passes the cleaned values to DepositWebBrowserActivity. Network callbacks
 * and the text watcher don't change the screen themselves; they post MSG_ERROR, MSG_OPEN_ACCOUNT
 * or MSG_BANK_INFO messages that handleMessage acts on. initData reads the user's deposit state,
 * then loads the supported-bank list (from cache or network) and after it the user's card list.
 * Each card-number edit is then checked for bank support, and showBankInfo sets the unsupported
 * flag that submitForm requires to be true. The activity finishes when
 * EventType.DEPOSIT_BANK_FINISH_SHOW arrives on the EventBus.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.deposit.DepositProvider;
import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.detail.DetailManager;
import com.alteren.app.logic.detail.impl.DetailCallback;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.common.enums.InputType;
import com.alteren.app.logic.common.enums.ServiceType;
import com.alteren.app.logic.event.EventType;
import com.alteren.app.logic.model.BankCardList;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.BankSupportInfo;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.CircleLoadingButton;
import com.alteren.app.ui.util.BankCardResolver;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.util.ViewUtils;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.alteren.app.ui.widgets.InputErrorLayout;
import com.alteren.app.ui.widgets.InputErrorLayoutWithButton;
import com.alteren.app.ui.widgets.ModeAlterenButton;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 开户校验信息的Activity
 *
 */
@NBSInstrumented
public class CheckInfoActivity extends BaseActivity implements TraceFieldInterface {

	/**
	 * 请求存管标识
	 */
	public static final int REQUEST_DEPOSIT_WEB = 1;

	/**
	 * 错误消息
	 */
	public static final int MSG_ERROR = 2;

	/**
	 * 开户
	 */
	public static final int MSG_OPEN_ACCOUNT = 3;

	/**
	 * Message carrying a BankSupportInfo from a card support check; handleMessage passes its
	 * payload to showBankInfo.
	 */
	private static final int MSG_BANK_INFO = 4;
	/**
	 * 开户状态
	 */
	private P2pDepositState depositState = null;

	/**
	 * 真实姓名输入框
	 */
	private AlterenEditText realNameInput = null;

	/**
	 * 身份证号输入框
	 */
	private AlterenEditText idInput = null;

	/**
	 * 银行卡号输入框
	 */
	private AlterenEditText bankCardInput = null;

	/**
	 * 手机号输入框
	 */
	private AlterenEditText telInput = null;

	/**
	 * 真实姓名输入框错误提示布局
	 */
	private InputErrorLayout realNameError = null;

	/**
	 * 身份证号输入框错误提示布局
	 */
	private InputErrorLayout idError = null;

	/**
	 * 银行卡号输入框错误提示布局
	 */
	private InputErrorLayoutWithButton bankCardError = null;

	/**
	 * 手机号输入框错误提示布局
	 */
	private InputErrorLayout telError = null;

	/**
	 * 提交按钮
	 */
	private ModeAlterenButton submitButton = null;

	/**
	 * 按钮上的小圆环按钮
	 */
	private CircleLoadingButton loadingButton = null;

	/**
	 * 支持开户的银行列表
	 */
	private BankList bankList = null;

	/**
	 * 银行卡列表
	 */
	private BankCardList bankCardList = null;

	/**
	 * 银行卡支持状态
	 */
	private int supportState = 0;

	/**
	 * 不支持银行的错误提示
	 */
	private TextView unsupportTipText = null;

	/**
	 * 不支持时的可点击文字
	 */
	private TextView unsupportClickText = null;

	/**
	 * 不支持时的提示区块
	 */
	private LinearLayout unsupportTipLayout = null;

	/**
	 * 支持时的银行区块
	 */
	private RelativeLayout bankInfoLayout = null;

	/**
	 * 银行名称 TextView
	 */
	private TextView bankNameText = null;

	/**
	 * 银行名称
	 */
	private String bankName = null;

	/**
	 * 限额信息
	 */
	private String rechargeLimitText = null;

	/**
	 * 银行ID
	 */
	private String bankId = null;

	/**
	 * 功能提示框
	 */
	private LinearLayout functionTipLayout = null;

	/**
	 * 功能单击TextView
	 */
	private TextView functionClickText = null;

	/**
	 * 功能提示TextView
	 */
	private TextView functionDescText = null;

	private String pendingState = null;

	/**
	 * 银行支持
	 */
	private boolean unsupported = false;

	/**
	 * 开户点击事件监听
	 */
	private OnClickAvoidForceListener openAccountClickListener = new OnClickAvoidForceListener() {

		// Only the open-account button is handled here, and submitForm validates every field
		// before any request is sent.
		@Override
		public void onClickAvoidForce(View v) {

			switch(v.getId()){
				case R.id.btn_open_account:
					submitForm();
					break;
			}
		}
	};

	/**
	 * 支持银行列表的点击事件
	 */
	private OnClickAvoidForceListener bankListClickListener = new OnClickAvoidForceListener() {

		@Override
		public void onClickAvoidForce(View v) {

			// Opens the supported-bank list; this listener is attached to the clickable
			// unsupported-bank error on the card field.
			Intent intent = new Intent(CheckInfoActivity.this, P2pBankListActivity.class);
			startActivity(intent);
		}
	};


	/**
	 * 输入框监听
	 */
	private TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// One watcher serves all four inputs, so the changed field is found by comparing each
			// field's Editable hashCode with s. The name and ID branches apply only to newUser,
			// because for other states those fields are locked and prefilled.
			if (depositState==P2pDepositState.newUser&&realNameInput.getEditable()!=null&&realNameInput.getEditable().hashCode() == s.hashCode()) {

				realNameError.hideError();

			} else if (depositState==P2pDepositState.newUser&&idInput.getEditable().hashCode() == s.hashCode()) {

				idError.hideError();

			} else if (bankCardInput.getEditable().hashCode() == s.hashCode()) {

				// Spaces are stripped so the support check sees only the card characters.
				String no = bankCardInput.getText().replace(" ", "");
				// The support check runs only when both the bank list and the card list are loaded
				// and non-empty; before that, editing the card only hides its error, and
				// loadBankCardInfo runs the check once the card list arrives.
				if(bankList!=null&&bankList.getBankList()!=null&&bankList.getBankList().size()>0&&
						bankCardList!=null&&bankCardList.getBankCardList()!=null&&bankCardList.getBankCardList().size()>0){
					// The previous supportState is passed in with the digits, and the resulting
					// BankSupportInfo goes through the message queue to showBankInfo.
					Message msg = obtainMessage(MSG_BANK_INFO, BankCardResolver.checkBankCardSupport(supportState,no.replace(" ", ""), bankCardList, bankList));
					sendMessage(msg);
				}else{
					bankCardError.hideError();
				}

			} else if (telInput.getEditable().hashCode() == s.hashCode()) {

				telError.hideError();
			}

			// Runs after every edit in any field, so the button state always follows the current
			// contents.
			updateSubmitState();
		}

	};

	/**
	 * 刷新提交按钮的状态
	 */
	private void updateSubmitState() {

		// Only emptiness is tested here; the length, format and bank-support rules run in
		// submitForm when the button is pressed.
		if (bankCardInput.getText().isEmpty()||realNameInput.getText().isEmpty()||idInput.getText().isEmpty()||telInput.getText().isEmpty()) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	/**
	 * 提交表单，检查并提交数据
	 */
	private void submitForm() {

		// 获取输入数据
		String name = realNameInput.getText();
		// Every value has its spaces removed before validation, so lengths count only the other
		// characters; for example "6222 0000 1111 2222" is 19 characters typed but 16 after
		// removal.
		String id = idInput.getText();
		String bankCardNo = bankCardInput.getText();
		String tel = telInput.getText();
		if(name!=null&&name.contains(" ")){
			name=name.replace(" ", "");
		}
		if(id!=null&&id.contains(" ")){
			id=id.replace(" ", "");
		}
		if(bankCardNo!=null&&bankCardNo.contains(" ")){
			bankCardNo=bankCardNo.replace(" ", "");
		}
		if(tel!=null&&tel.contains(" ")){
			tel=tel.replace(" ", "");
		}

		// realName and idStr stay null unless the state is newUser, and they are sent only on the
		// newUser request path.
		String realName = null;
		if (depositState==P2pDepositState.newUser) {

			// The name must be 2 to 32 characters after spaces are removed. Each failed rule shows
			// its message under its own field and returns, so one submit shows at most one error.
			if (TextFormatUtils.isBlank(name) || name.length()<2) {

				realNameError.showError( this.getString(R.string.wrong_name_pattern_toast));
				return;

			} else if (name.length()>32) {

				realNameError.showError( this.getString(R.string.beyond_name_lenth_toast));
				return;

			} else {

				realName=name.replace(" ", "");
			}
		}

		String idStr = null;
		if (depositState==P2pDepositState.newUser) {

			// Blank and malformed IDs share one message; an ID must pass isIdCardNumber, be at
			// least 15 characters, and then pass isAdult.
			if (TextFormatUtils.isBlank(id)) {

				idError.showError(this.getString(R.string.wrong_identity_no_toast));
				return;

			} else if (!TextFormatUtils.isIdCardNumber(id)||id.length()<15) {

				idError.showError(this.getString(R.string.wrong_identity_no_toast));
				return;

			} else if(!TextFormatUtils.isAdult(id)){

				idError.showError(this.getString(R.string.common_need_to_be_adult));
				return;

			} else {

				idStr=id.replace(" ", "");
			}
		}

		// The card number must be 16 to 21 characters after spaces are removed; 15 digits, for
		// instance, are rejected.
		if (TextFormatUtils.isBlank(bankCardNo)) {

			bankCardError.showError(this.getString(R.string.wrong_bank_no_pattern_tip));
			return;

		} else if (bankCardNo.length()<16 || bankCardNo.length()>21) {

			bankCardError.showError(this.getString(R.string.wrong_bank_no_pattern_tip));
			return;

		}else if(!unsupported){

			bankCardError.showClickableError(getString(R.string.open_p2p_account_unsupport_bank), bankListClickListener);
			return;

		}else {

			bankCardNo = bankCardNo.replace(" ", "");
		}

		if (TextFormatUtils.isBlank(tel)) {

			telError.showError( this.getString(R.string.wrong_tel_pattern));
			return;

		} else if (!TextFormatUtils.isMobileNumber(tel)) {

			telError.showError( this.getString(R.string.wrong_tel_pattern));
			return;

		} else {

			tel = tel.replace(" ", "");
		}

		// For newUser the identity data is checked by the server first, with the loading ring
		// replacing the button until either callback posts a message that restores it; other
		// states go straight to MSG_OPEN_ACCOUNT.
		if (depositState==P2pDepositState.newUser){

			loadingButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.INVISIBLE);

			// 请求开户
			DepositProvider.getDepositApi().checkIdentityInfo(this, idStr, realName, bankCardNo, tel, new DepositListener() {

				@Override
				public void onError(ErrorInfo errorInfo) {
					Message msg = obtainMessage(MSG_ERROR, errorInfo);
					sendMessage(msg);
				}

				@Override
				public void onIdentityChecked() {
					super.onIdentityChecked();
					Message msg = obtainMessage(MSG_OPEN_ACCOUNT, null);
					sendMessage(msg);
				}
			});

		}else{

			sendMessage(obtainMessage(MSG_OPEN_ACCOUNT, null));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_info;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		realNameInput = (AlterenEditText) findViewById(R.id.et_real_name);
		idInput = (AlterenEditText) findViewById(R.id.et_id);
		// Each input is given its own AlterenEditText type for ID, card and phone entry; the name
		// field keeps the default.
		idInput.setAlterenEditTextType(InputType.ide);
		bankCardInput = (AlterenEditText) findViewById(R.id.et_bank_no);
		bankCardInput.setAlterenEditTextType(InputType.bankCard);
		telInput = (AlterenEditText) findViewById(R.id.et_tel_no);
		telInput.setAlterenEditTextType(InputType.tel);
		realNameError = (InputErrorLayout) findViewById(R.id.error_layout_real_name);
		idError = (InputErrorLayout) findViewById(R.id.error_layout_id);
		bankCardError = (InputErrorLayoutWithButton) findViewById(R.id.error_layout_bank_no);
		telError = (InputErrorLayout) findViewById(R.id.error_layout_tel_no);
		submitButton = (ModeAlterenButton) findViewById(R.id.btn_open_account);
		loadingButton = (CircleLoadingButton) findViewById(R.id.circle_loading_button);
		unsupportTipText = (TextView) findViewById(R.id.tv_unsupport_tip);
		unsupportClickText = (TextView) findViewById(R.id.tv_unsupport_click);
		unsupportTipLayout = (LinearLayout) findViewById(R.id.ll_unsupport_tip);
		bankInfoLayout = (RelativeLayout) findViewById(R.id.rl_bankinfo);
		bankNameText = (TextView) findViewById(R.id.tv_bankinfo_name);
		functionTipLayout = (LinearLayout) findViewById(R.id.ll_function_tip);
		functionClickText = (TextView) findViewById(R.id.tv_tip_function_click);
		functionDescText = (TextView) findViewById(R.id.tv_tip_desc);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {

		// One listener object handles the button and one watcher handles all four inputs; the
		// watcher's field matching depends on that sharing.
		submitButton.setOnClickListener(openAccountClickListener);
		realNameInput.addTextWatcher(inputWatcher);
		idInput.addTextWatcher(inputWatcher);
		bankCardInput.addTextWatcher(inputWatcher);
		telInput.addTextWatcher(inputWatcher);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		super.initTitleBar();
		this.setTitleText(getString(R.string.check_info));

		// The deposit state decides whether name and ID are entered here or taken from the
		// session, and it gates the validation and request steps in submitForm and handleMessage.
		depositState = UserSession.getUserInfo().getP2pDepositState();
		if(depositState!=P2pDepositState.newUser){
			// Users past newUser see their stored name and ID masked. Disabling the fields,
			// removing their key listeners and hiding the clear buttons keeps those masked values
			// from being edited.
			realNameInput.setText(TextFormatUtils.maskFirstChar(UserSession.getUserInfo().getRealName()));
			idInput.setText(TextFormatUtils.maskIdNumber(UserSession.getUserInfo().getCertiCode()));
			realNameInput.setEnabled(false);
			idInput.setEnabled(false);
			realNameInput.setKeyListener(null);
			idInput.setKeyListener(null);
			realNameInput.setShowClear(false);
			idInput.setShowClear(false);
		}
		// Registration lets onEventMainThread receive events; onDestroy unregisters it.
		EventBus.getDefault().register(this);

		// Starts the chain bank list then card list, which the card support check needs.
		loadBankList();
		// 添加输入框限制
		InputFilter[] filters = idInput.getAlterenEdt().getFilters();
		filters = Arrays.copyOf(filters, filters.length + 1);
		filters[filters.length-1] = TextFormatUtils.idCardInputFilter();
		idInput.getAlterenEdt().setFilters(filters);
		// The same append pattern adds a Chinese-only filter to the name field.
		InputFilter[] filters1 = realNameInput.getAlterenEdt().getFilters();
		filters1 = Arrays.copyOf(filters1, filters1.length + 1);
		filters1[filters1.length-1] = TextFormatUtils.chineseOnlyInputFilter();
		realNameInput.getAlterenEdt().setFilters(filters1);
		//设置默认手机号
		if(UserSession.getUserInfo()!=null&&UserSession.getUserInfo().getMobile()!=null&&!UserSession.getUserInfo().getMobile().equals("")){
			telInput.setText(UserSession.getUserInfo().getMobile());
		}
	}

	/**
	 * 加载银行列表
	 */
	private void loadBankList() {

		// A cached list is used when it and its inner list are non-null; otherwise it is fetched.
		// The card list is requested only after a bank list is in hand, and a failed fetch posts
		// MSG_ERROR and skips the card list.
		BankList ls = CacheStore.getP2pBankCardList();
		if(ls!=null&&ls.getBankList()!=null){
			bankList = ls;
			loadBankCardInfo();
		}else{
			DepositProvider.getDepositApi().queryP2pBankList(this, new DepositListener(){

				@Override
				public void onError(ErrorInfo errorInfo) {
					Message msg = obtainMessage(MSG_ERROR, errorInfo);
					sendMessage(msg);
				}

				@Override
				public void onBankList(BankList result) {
					super.onBankList(result);
					bankList = result;
					loadBankCardInfo();
				}

			});
		}

	}

	/**
	 * 获取银行卡列表
	 */
	private void loadBankCardInfo() {

		// The support check in the callback reads the card number again when the card list
		// arrives, so text typed while the request is in flight is used.
		DetailManager.getDetailApi().queryBankCardList(this, new DetailCallback() {

			@Override
			public void onError(ErrorInfo errorInfo) {
				Message msg = obtainMessage(MSG_ERROR, errorInfo);
				sendMessage(msg);
			}

			@Override
			public void onBankCardListLoaded(BankCardList bankCards) {
				super.onBankCardListLoaded(bankCards);
				// Unlike the watcher, this check runs without testing whether either list is
				// empty, using the card text as it is when the list arrives.
				bankCardList = bankCards;
				sendMessage(obtainMessage(MSG_BANK_INFO,
						BankCardResolver.checkBankCardSupport(supportState, bankCardInput.getText().replace(" ", ""), bankCardList, bankList)));
			}

		});
	}

	@Override
	protected void handleArgs(Object... args) {
		if (args != null && args.length > 1) {
		}
		super.handleArgs(args);
	}

	@Override
	protected void handleMessage(Message msg) {

		switch(msg.what){
			//错误处理
			case MSG_ERROR:

				// Any error, including a failed list load, restores the submit button in place of
				// the loading ring.
				loadingButton.setVisibility(View.INVISIBLE);
				submitButton.setVisibility(View.VISIBLE);

				ErrorInfo errorInfo = (ErrorInfo) msg.obj;
				// Three ID-related error codes are shown under the ID field; any other code clears
				// the ID error and shows a toast instead.
				if (errorInfo.getErrorCode() == ErrorCode.idFormatError.getErrorCode()) {
					idError.showError(errorInfo.getErrorMsg());
				} else if (errorInfo.getErrorCode() == ErrorCode.idExistError.getErrorCode()) {
					idError.showError(errorInfo.getErrorMsg());
				} else if (errorInfo.getErrorCode() == ErrorCode.idNotAdult.getErrorCode()) {
					idError.showError(errorInfo.getErrorMsg());
				} else {
					idError.hideError();
					ToastUtil.showToast( errorInfo.getErrorMsg());
				}
				break;

			//开户
			case MSG_OPEN_ACCOUNT:
				loadingButton.setVisibility(View.INVISIBLE);
				submitButton.setVisibility(View.VISIBLE);

				// These bundle keys and values are what DepositWebBrowserActivity receives for the
				// account-opening page.
				final Bundle bundle = new Bundle();
				bundle.putSerializable("serviceType", ServiceType.openAccount);
				bundle.putString("title", getString(R.string.deposit_add_account));
				bundle.putInt("p2pDepositState", depositState.getValue());

				// Values are read from the inputs again with spaces removed, not taken from the
				// copies validated in submitForm.
				final String realName2=realNameInput.getText().replace(" ", "");
				final String tel2=telInput.getText().replace(" ", "");
				final String bankCardNo2=bankCardInput.getText().replace(" ", "");
				final String id2=idInput.getText().replace(" ", "");
				// Name and ID are sent only for newUser, because for other states the fields hold
				// masked text.
				if(depositState==P2pDepositState.newUser){
					bundle.putString("p2pOpenAccountRealName", realName2);
					bundle.putString("p2pOpenAccountIdNumber", id2);
				}

				bundle.putString("p2pOpenAccountBankCardNo", bankCardNo2);
				bundle.putString("p2pOpenAccountPhoneNumber", tel2);

				final Intent intent = new Intent();
				intent.setClass(this, DepositWebBrowserActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_DEPOSIT_WEB);

				break;

			//显示银行信息
			case MSG_BANK_INFO:
				showBankInfo((BankSupportInfo) msg.obj);
				break;

			default:
				break;
		}
	}

	/**
	 * 显示银行卡信息
	 *
	 */
	private void showBankInfo(BankSupportInfo info) {
		// Parsing first makes bankName, bankId and rechargeLimitText current before the switch
		// uses them.
		parseBankInfo(info);

		// The bank block is hidden and the flag reset first, so a state outside 0 to 3 leaves the
		// bank hidden and submission blocked.
		bankInfoLayout.setVisibility(View.GONE);
		unsupported=false;
		switch(info.getSupportState()){

			//隐藏银行信息并清空
			case 0:

				unsupportTipLayout.setVisibility(View.GONE);
				bankInfoLayout.setVisibility(View.GONE);
				functionTipLayout.setVisibility(View.GONE);
				clearBankInfo();
				bankCardError.hideError();
				break;

			//不支持
			case 1:
			case 2:

				functionTipLayout.setVisibility(View.GONE);
				bankCardError.showClickableError(getString(R.string.open_p2p_account_unsupport_bank), bankListClickListener);
				break;

			//支持
			case 3:

				unsupported=true;
				unsupportTipLayout.setVisibility(View.GONE);
				bankInfoLayout.setVisibility(View.VISIBLE);
				bankNameText.setText(rechargeLimitText == null ? bankName : bankName+" "+rechargeLimitText);
				updateBankTip(bankId);
				bankCardError.hideError();
				break;

			default:
				break;

		}

	}

	/**
	 * 更新银行提示信息
	 */
	private void updateBankTip(String bankId) {

		// Four of these bank IDs show the add_bank_open_count_tip_yl description and GDYH shows
		// add_bank_open_count_tip_ol; any other ID hides the tip block.
		if("YZYH".equals(bankId)){

			functionTipLayout.setVisibility(View.VISIBLE);
			functionClickText.setText(R.string.add_bank_how_open_account);
			functionDescText.setText(R.string.add_bank_open_count_tip_yl);

		}else if("PFYH".equals(bankId)){

			functionTipLayout.setVisibility(View.VISIBLE);
			functionClickText.setText(R.string.add_bank_how_open_account);
			functionDescText.setText(R.string.add_bank_open_count_tip_yl);

		}else if("ZXYH".equals(bankId)){

			functionTipLayout.setVisibility(View.VISIBLE);
			functionClickText.setText(R.string.add_bank_how_open_account);
			functionDescText.setText(R.string.add_bank_open_count_tip_yl);

		}else if("SHYH".equals(bankId)){

			functionTipLayout.setVisibility(View.VISIBLE);
			functionClickText.setText(R.string.add_bank_how_open_account);
			functionDescText.setText(R.string.add_bank_open_count_tip_yl);

		}else if("GDYH".equals(bankId)){

			functionTipLayout.setVisibility(View.VISIBLE);
			functionClickText.setText(R.string.add_bank_how_open_account);
			functionDescText.setText(R.string.add_bank_open_count_tip_ol);

		}else{

			functionTipLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 解析银行卡名称和限额
	 */
	private void parseBankInfo(BankSupportInfo info){

		// State 4 is never stored, so supportState keeps its earlier value and that value is
		// passed to the next checkBankCardSupport call.
		if(info.getSupportState()!=4){

			supportState = info.getSupportState();
		}

		BankInfo2 p2pBank = info.getP2pBankBO();
		// Without a bank object, bankName, bankId and the limit text keep their previous values.
		if (p2pBank != null) {

			bankName = p2pBank.getBankName();
			bankId = p2pBank.getBankId();
			TransactionLimit2 limit = p2pBank.getRechargeLimit();
			StringBuilder info1 = new StringBuilder("");
			// Limit text is built only when the per-transaction or the daily amount is above zero.
			// With a per-transaction amount of 5 and a daily amount of 20, it reads "限额:" then 5
			// with its unit and each_limit_unit, a comma, then 20 with its unit and
			// day_limit_unit. If limit is missing or both amounts are zero, the text is cleared.
			if (limit != null&&!(limit.getOnceLimitAmount() <= 0 && limit.getDailyLimitAmount() <= 0)) {
				info1.append("限额:");
				if (limit.getOnceLimitAmount() > 0) {
					info1.append(limit.getOnceLimitAmount() + limit.getOnceLimitUnit());
					info1.append(getString(R.string.each_limit_unit));
				}
				if (limit.getDailyLimitAmount() > 0) {
					if (limit.getOnceLimitAmount() > 0) {
						info1.append(",");
					}
					info1.append(limit.getDailyLimitAmount() + limit.getDailyLimitUnit());
					info1.append(getString(R.string.day_limit_unit));
				}
				if(!info1.toString().equals(rechargeLimitText)){

					rechargeLimitText = info1.toString();
				}
			}
			// This overwrites the limit text in every case: it holds the built text, or an empty
			// string when the limit is missing or both amounts are zero or below.
			rechargeLimitText = info1.toString();
		}
	}

	/**
	 * 清空银行卡信息
	 */
	private void clearBankInfo() {

		// Called only for support state 0, so the name line and tip can't show a bank from an
		// earlier card number.
		bankName = null;
		bankId = null;
		pendingState = null;
		rechargeLimitText = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this method on the main thread for any posted event; only the
	 * deposit-finished event, compared by identity, closes this screen.
	 */
	public void onEventMainThread(Object event){

		if (event == EventType.DEPOSIT_BANK_FINISH_SHOW){
			finish();
		}
	}

	/**
	 * Only the title back button is handled: it logs a description of the view and finishes. The
	 * NBS enter and exit calls bracket all handling.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		switch(v.getId()){
			case R.id.ibtn_title_back_1:
				LogManager.logError(this.getClass().getName(), ViewUtils.getViewDescription(v));
				finish();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts after super.onCreate, which leaves it to BaseActivity to set up the
		// layout.
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(this.getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These lifecycle overrides report each stage to the NBS monitor before calling super.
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
