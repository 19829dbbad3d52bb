package com.alteren.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.network.http.model.vo.BankCardInfoItem;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.ui.adapters.bank.BankCard;
import com.alteren.app.ui.util.TextFormatUtils;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 银行卡详情：显示银行卡及限额，理财账户卡可解绑、更换或升级，存管卡可更换
 */
public class BankCardDetailActivity extends BaseActivity {

    public static final String EXTRA_BANK_CARD_DATA = "extra_bank_card_data";
    public static final String EXTRA_CARD_TYPE = "extra_card_type";
    /** 解绑状态：2 为更换银行卡审核中 */
    public static final int UNBIND_STATUS_CHECKING = 2;

    private static final int REQUEST_UNBIND = 1;
    private static final int REQUEST_CHANGE = 2;

    private ImageView bankLogoView = null;
    private TextView bankNameText = null;
    private TextView bankNoText = null;
    private TextView limitText = null;
    private Button unbindButton = null;
    private Button changeButton = null;
    private Button upgradeButton = null;

    private BankCardInfoItem bankCard = null;
    private BankListInfo cardType = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.btn_unbind:
                    // 验证绑定手机号后解绑
                    intent.setClass(BankCardDetailActivity.this, VerifyMsgCodeActivity.class);
                    intent.putExtra(VerifyMsgCodeActivity.EXTRA_VERIFY_TYPE, VerifyMsgCodeActivity.VERIFY_TYPE_UNBIND_CARD);
                    intent.putExtra(VerifyMsgCodeActivity.EXTRA_ACCOUNT, bankCard.getCardNo());
                    intent.putExtra(VerifyMsgCodeActivity.EXTRA_MOBILE, UserSession.getUser().getMobile());
                    startActivityForResult(intent, REQUEST_UNBIND);
                    break;
                case R.id.btn_change:
                    intent.setClass(BankCardDetailActivity.this, UpgradeBankTipActivity.class);
                    if (cardType == BankListInfo.ptp) {
                        intent.putExtra(UpgradeBankTipActivity.EXTRA_PLATFORM, 1);
                    } else {
                        intent.putExtra(UpgradeBankTipActivity.EXTRA_CHANNEL_ENABLED, true);
                        intent.putExtra(UpgradeBankTipActivity.EXTRA_UPGRADE_TYPE, UpgradeBankTipActivity.UPGRADE_TYPE_ONE);
                    }
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                case R.id.btn_upgrade:
                    // upgrade_type 0 表示该卡已不能升级，只能更换
                    intent.setClass(BankCardDetailActivity.this, UpgradeBankTipActivity.class);
                    intent.putExtra(UpgradeBankTipActivity.EXTRA_CHANNEL_ENABLED, true);
                    intent.putExtra(UpgradeBankTipActivity.EXTRA_UPGRADE_TYPE,
                            getIntent().getIntExtra(UpgradeBankTipActivity.EXTRA_UPGRADE_TYPE, 0) == 0
                                    ? UpgradeBankTipActivity.UPGRADE_TYPE_ONE : UpgradeBankTipActivity.UPGRADE_TYPE_THREE);
                    startActivityForResult(intent, REQUEST_CHANGE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankNoText = (TextView) findViewById(R.id.tv_bank_no);
        limitText = (TextView) findViewById(R.id.tv_bank_limit);
        unbindButton = (Button) findViewById(R.id.btn_unbind);
        changeButton = (Button) findViewById(R.id.btn_change);
        upgradeButton = (Button) findViewById(R.id.btn_upgrade);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        unbindButton.setOnClickListener(clickListener);
        changeButton.setOnClickListener(clickListener);
        upgradeButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.bank_detail));
        bankCard = (BankCardInfoItem) getIntent().getSerializableExtra(EXTRA_BANK_CARD_DATA);
        cardType = (BankListInfo) getIntent().getSerializableExtra(EXTRA_CARD_TYPE);
        bankLogoView.setImageResource(BankCard.getLogoResId(bankCard.getBankCode()));
        bankNameText.setText(bankCard.getBankName());
        bankNoText.setText(TextFormatUtils.formatCardTail(bankCard.getCardNo()));
        limitText.setText(getString(R.string.limit_desc_pre,
                bankCard.getSingleLimit() != null ? bankCard.getSingleLimit() : "-- ",
                bankCard.getDailyLimit() != null ? bankCard.getDailyLimit() : "-- "));

        boolean alterenCard = cardType == BankListInfo.alteren;
        unbindButton.setVisibility(alterenCard ? View.VISIBLE : View.GONE);
        changeButton.setVisibility(alterenCard || cardType == BankListInfo.ptp ? View.VISIBLE : View.GONE);
        upgradeButton.setVisibility(alterenCard && getIntent().hasExtra(UpgradeBankTipActivity.EXTRA_UPGRADE_TYPE)
                ? View.VISIBLE : View.GONE);
        if (getIntent().getIntExtra(MyBankCardActivity.EXTRA_UNBIND_STATUS, 0) == UNBIND_STATUS_CHECKING) {
            unbindButton.setEnabled(false);
            changeButton.setEnabled(false);
            changeButton.setText(R.string.checking);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
