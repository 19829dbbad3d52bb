/*
 * Shows the details of one product and lets the user start an investment in it. initData reads a
 * ProductSummary from the intent, sets the title from it and asks AccountGuard for a login with
 * code 889. If that check passes, loadProductDetail requests fresh detail data. The API callbacks
 * post message codes 0 (detail), 1 (error) or 3 (empty). handleMessage passes codes 0 and 1 to
 * onDataReceived, which fills the rate range, risk, minimum amount, term table and rule lists.
 * onActivityResult either reloads or closes the screen after the login and invest screens return.
 */
package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.model.CalculationRuleItem;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.ProductTerm;
import com.alteren.app.logic.model.WorkDayNotice;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.module.common.widgets.LoadingViewListener;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.widgets.CommonItemView;
import com.alteren.app.ui.widgets.PercentageView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

import java.util.List;

/**
 * <P>Comments:货币基金产品详情页
 */
public class HBProductDetailActivity extends BaseActivity {
  /**
   * Message code for a loaded detail: onProductInfo posts it, and onDataReceived checks for it in
   * data[0].
   */
  private final int DEFAULT_STATE = 0;
  /**
   * request code，立即投资
   */
  public static final int REQUEST_INVEST = 1;
  public static final int REQUEST_OTHER = 2;
  /**
   * Request code passed to AccountGuard.ensureAccountReady when subscribing; the initial login
   * check in initData uses 889 instead.
   */
  private static final int LOGIN_REQUEST_CODE = 3;
  /**
   * 来源页面的参数
   */
  public static final String SKIP_FROM_KEY = "skipFrom";
  /**
   * 基本数据
   */
  private ProductSummary productInfo = null;
  /**
   * Stays null until the first successful load. The intro and disclosure click branches check it,
   * so taps before loading do nothing. goToInvest passes it to the invest screen.
   */
  private ProductInfo productDetail = null;
  /**
   * 组件
   */
  private PercentageView minRatePercentageView = null;
  private PercentageView maxRatePercentageView = null;
  private TextView riskRatingView = null;
  private TextView minAmountView = null;
  private CommonItemView interestTypeView = null;
  private LinearLayout rateRuleContainer = null;
  private LinearLayout incomeDivisionContainer = null;
  private CommonItemView productIntroView = null;
  private CommonItemView disclaimerView = null;
  private RelativeLayout interestRateLayout = null;
  private TableLayout interestRateTable = null;
  private TextView arrowView = null;
  private LoadingView loadingView = null;
  private Button subscribeButton = null;

  /**
   * Starts false to match a collapsed table; the click branch flips this flag, the arrow icon and
   * the table visibility together.
   */
  private boolean interestRateExpanded = false;
  /**
   * Set from the SKIP_FROM_KEY extra and defaults to 0. Only the value REQUEST_INVEST has an
   * effect: it disables the subscribe button after loading.
   */
  private int skipFrom = 0;

  /**
   * Message code posted by onError; it matches the data[0] == 1 branch of onDataReceived.
   */
  private final int DEFAULT_TYPE = 1;
  private final int DEFAULT_MODE = 1;

  /**
   * Handles the three rows bound in bindListeners. The back and subscribe buttons are dispatched
   * through onClick instead.
   */
  private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
    @Override
    public void onClickAvoidForce(View v) {
      switch (v.getId()) {
        case R.id.rl_hbproduct_detail_interestingrate:
          /* 展开/收起利率表格 */
          if (interestRateExpanded) {
            arrowView.setBackgroundResource(R.drawable.ic_list_arrows);
            interestRateExpanded = false;
            interestRateTable.setVisibility(View.GONE);
          } else {
            arrowView.setBackgroundResource(R.drawable.ic_arrow_up);
            interestRateExpanded = true;
            interestRateTable.setVisibility(View.VISIBLE);
          }
          break;
        case R.id.view_hbproduct_detail_product_intro:
          /* 产品介绍 */
          if (null != productDetail) {
            Navigator.openPlainWebPage(HBProductDetailActivity.this, getString(R.string.hbproduct_detail_label_pruduct_intro), productDetail.getProductIntroUrl());
          }
          break;
        case R.id.view_hbproduct_detail_disclaimer:
          /* 查看披露书 */
          if (null != productDetail && null != productDetail.getDeclarationUrl()) {
            FileOpener.openFile(HBProductDetailActivity.this, FileType.FILE_TYPE_PDF, productDetail.getDeclarationUrl());
          }
          break;
      }
    }
  };

  /**
   * A retry repeats the same detail request that initData starts after the login check.
   */
  private LoadingViewListener loadingRetryListener = new LoadingViewListener() {

    @Override
    public void onRetry() {
      loadProductDetail();
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hbproduct_detail;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    minRatePercentageView = (PercentageView) findViewById(R.id.hbpv_interest_rate_min);
    maxRatePercentageView = (PercentageView) findViewById(R.id.hbpv_interest_rate_max);
    minAmountView = (TextView) findViewById(R.id.tv_hbproduct_detail_min_amount);
    riskRatingView = (TextView) findViewById(R.id.tv_hbproduct_detail_risk_rating);
    interestTypeView = (CommonItemView) findViewById(R.id.view_hbproduct_detail_interest_type);
    rateRuleContainer = (LinearLayout) findViewById(R.id.ll_hbproduct_detail_rate_rule);
    incomeDivisionContainer = (LinearLayout) findViewById(R.id.ll_hbproduct_detail_income_division);
    interestRateLayout = (RelativeLayout) findViewById(R.id.rl_hbproduct_detail_interestingrate);
    interestRateTable = (TableLayout) findViewById(R.id.tl_interesting_rate);
    arrowView = (TextView) findViewById(R.id.tv_arrow);
    productIntroView = (CommonItemView) findViewById(R.id.view_hbproduct_detail_product_intro);
    disclaimerView = (CommonItemView) findViewById(R.id.view_hbproduct_detail_disclaimer);
    loadingView = (LoadingView) findViewById(R.id.lv_loading);
    subscribeButton = (Button) findViewById(R.id.btn_subscribe_now);
  }

  @Override
  protected void onPreload() {

  }

  @Override
  protected void bindListeners(Bundle savedInstanceState) {
    interestRateLayout.setOnClickListener(clickListener);
    productIntroView.setOnClickListener(clickListener);
    disclaimerView.setOnClickListener(clickListener);
    loadingView.setOnLoadingViewListener(loadingRetryListener);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // 获取基本信息
    productInfo = (ProductSummary) getIntent().getSerializableExtra("product");
    skipFrom = getIntent().getIntExtra(SKIP_FROM_KEY, skipFrom);
    // 先填充标题
    setTitleText(productInfo.getProductName());
    initTitleBar();
    // Loads at once only when requireLogin returns true. Otherwise the result for request 889 in
    // onActivityResult decides whether to load or to finish.
    if (AccountGuard.requireLogin(this, 889)) {
      loadProductDetail();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ibtn_title_back_1:
        // 返回
        finish();
        break;
      case R.id.btn_subscribe_now:
        goToInvest();
        break;
    }
  }

  @Override
  protected void onPostLoad() {

  }

  @Override
  protected void onDataReceived(Object... data) {
    // The instanceof check means a code-0 message with any other payload is ignored. Code 1
    // carries an ErrorInfo, which is shown as a toast without hiding the loading view.
    if (null != data && data.length > 0 && (Integer) data[0] == DEFAULT_STATE && data[1] instanceof ProductInfo) {// data[0] = 0,代表产品信息
      productDetail = (ProductInfo) data[1];
      // 渲染详细数据
      interestTypeView.setDesc(productDetail.getRepaymentDesc());
      riskRatingView.setText(productDetail.getRiskPoint());
      minAmountView.setText(MoneyFormatter.formatAmount(productDetail.getLowerLimit()));
      // The server's product name replaces the provisional title taken from the summary.
      setTitleText(productDetail.getPrdName());
      // 利率区间
      if (null != productDetail.getInterestRateInterval()) {
        // 年化利率是%值
        minRatePercentageView.setFloatValue((float) MoneyFormatter.roundValue(MoneyFormatter.multiply(productDetail.getInterestRateInterval()[0], 100.0)), false);
        maxRatePercentageView.setFloatValue((float) MoneyFormatter.roundValue(MoneyFormatter.multiply(productDetail.getInterestRateInterval()[1], 100.0)), true);
      }

      // 白名单状态
      if (productDetail.getWhiteListState() == 2) {
        subscribeButton.setText(getString(R.string.hbproduct_detail_value_please_respect));
        subscribeButton.setEnabled(false);
      }

      // 渲染表格和日期
      renderIncomeTable(productDetail.getPrdTerm());
      renderRateRules(productDetail.getInterestDate(), productDetail.getDueDate());

      // 已投过的产品
      if (skipFrom == REQUEST_INVEST) {
        subscribeButton.setEnabled(false);
        subscribeButton.setText(getString(R.string.hbproduct_a_invest_success));
      }
      // 更新界面
      loadingView.hideDelayed();
    } else if (null != data && data.length > 0 && (Integer) data[0] == 1) {   // data[0] = 1，错误
      ToastUtil.showToast(this, (ErrorInfo) data[1]);
    }

    super.onDataReceived(data);
  }

  @Override
  protected void handleMessage(Message msg) {
    // Codes 0 (detail) and 1 (error) are passed on to onDataReceived; code 3 (empty) hides the
    // loading view; any other code is dropped here.
    switch (msg.what) {
      case 0:
      case 1:
        // The message code becomes data[0] and the payload becomes data[1], which is the layout
        // onDataReceived expects.
        onDataReceived(msg.what, msg.obj);
        break;
      case 3:
        loadingView.hideDelayed();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_INVEST:  // 投资返回
        switch (resultCode) {
          // Result 1 from the invest screen closes this page; any other result leaves it open.
          case 1:// 投资成功返回来
            finish();
        }
        break;
      case AppConstants.LOGIN_REQUEST_CODE:
      case 889:
        // A login result of 1 loads the detail; any other result closes the page, since nothing
        // was loaded.
        switch (resultCode) {
          case 1:
            loadProductDetail();
            break;

          default:
            finish();
        }
    }
  }


  // --------------------------private method-------------------------
  private void renderIncomeTable(List<ProductTerm> incomeRateList) {
    // 利率表格
    if (null != incomeRateList) {
      // Each term adds one row with its description and its rate as a percent. A rate of 0.028 is
      // multiplied to 2.8, formatted by formatDecimal and suffixed with "%".
      for (int i = 0; i < incomeRateList.size(); i++) {
        TableRow rateRow = (TableRow) LayoutInflater.from(this).inflate(R.layout.layout_tablerowitem, null);
        TextView rateDateView = (TextView) rateRow.findViewById(R.id.tv_ratedate);
        rateDateView.setText(incomeRateList.get(i).getPrdTermDesc());
        TextView rateView = (TextView) rateRow.findViewById(R.id.tv_rate);
        rateView.setText(MoneyFormatter.formatDecimal(MoneyFormatter.multiply(incomeRateList.get(i).getIncomeRate(), 100.0)) + "%");
        interestRateTable.addView(rateRow);
      }
    }
  }

  private void renderRateRules(List<WorkDayNotice> rateRuleList, List<CalculationRuleItem> calRules) {
    // 计息规则
    if (null != rateRuleList && rateRuleList.size() > 0) {
      for (WorkDayNotice workDayNotice : rateRuleList) {
        RelativeLayout ruleItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_rate_date_item, null);
        TextView ruleTitleView = (TextView) ruleItem.findViewById(R.id.tv_rate_date_title);
        ruleTitleView.setText(workDayNotice.getWorkDay());
        TextView ruleContentView = (TextView) ruleItem.findViewById(R.id.tv_rate_date_content);
        ruleContentView.setText(workDayNotice.getContent());
        rateRuleContainer.addView(ruleItem);
      }
    }

    // 份额分配
    if (null != calRules && calRules.size() > 0) {
      for (CalculationRuleItem calculationRuleItem : calRules) {
        RelativeLayout ruleItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_rate_date_item, null);
        TextView ruleTitleView = (TextView) ruleItem.findViewById(R.id.tv_rate_date_title);
        ruleTitleView.setText(calculationRuleItem.getCalculationRules());
        TextView ruleContentView = (TextView) ruleItem.findViewById(R.id.tv_rate_date_content);
        ruleContentView.setText(calculationRuleItem.getContent());
        incomeDivisionContainer.addView(ruleItem);
      }
    }
  }

  private void goToInvest() {
    // Opens the invest screen only when ensureAccountReady returns true. The REQUEST_INVEST result
    // is handled in onActivityResult.
    if (AccountGuard.ensureAccountReady(this, LOGIN_REQUEST_CODE)) {
      Intent intent = new Intent(this, HBInvestActivity.class);
      intent.putExtra("productDetail", productDetail);
      startActivityForResult(intent, REQUEST_INVEST);
    }
  }

  private void loadProductDetail() {
    // 查询一次最新的产品信息
    ApiFactory.getApi().refreshHBADetail(this, productInfo.getProductId(), new ProductListener() {
      @Override
      public void onError(ErrorInfo info) {
        sendUiMessage(obtainUiMessage(DEFAULT_TYPE, info));
      }

      @Override
      public void onProductInfo(ProductInfo productInfo) {
        sendUiMessage(obtainUiMessage(DEFAULT_STATE, productInfo));
      }

      @Override
      public void onEmpty() {
        sendUiMessage(obtainUiMessage(3, null));
      }
    });
  }
}
