/*
 * A dialog that estimates investment earnings from an amount, a term and an annual rate entered by
 * the user. Its Builder collects default values and product data through setters. create then
 * inflates the layout, attaches one TextWatcher to all three inputs and fills in the defaults.
 * Each text change recomputes the earnings with EarningsCalculator and shows the formatted result.
 * The setters take effect only if called before create, and calling create again replaces the
 * dialog and views the Builder keeps in its fields.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.util.EarningsCalculator;
import com.alteren.app.logic.util.MoneyFormatter;
import com.nortazo.app.utils.DateUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

public class EarningsCalculatorDialog extends Dialog {


    public EarningsCalculatorDialog(Context context) {
        super(context);
    }

    public EarningsCalculatorDialog(Context context, int theme) {
        super(context, theme);
    }

    public EarningsCalculatorDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public static class Builder {

        private Context context = null;

        private EarningsCalculatorDialog dialog = null;

        /**
         * The Dialog's layout
         */
        private View view = null;

        /**
         * 关闭按钮
         */
        private ImageView closeButton = null;

        /**
         * 投资金额
         */
        private AlterenEditText investAmountEdit = null;
        /**
         * 投资周期
         */
        private AlterenEditText investTermEdit = null;
        /**
         * 年化利率
         */
        private AlterenEditText interestRateEdit = null;
        /**
         * 收益金额
         */
        private TextView earningsView = null;
        /**
         * 投资金额
         */
        private double amount = 0;
        /**
         * 投资周期
         */
        private int term = 0;
        /**
         * 年化利率
         */
        private float rate = 0;
        /**
         * 计算利息所需的产品信息
         */
        private InterestType productInfo = null;
        /**
         * 起息日期
         */
        private String date = null;

        public Builder(Context pContext) {
            context = pContext;
        }

        /**
         * 设置投资金额
         */
        public void setAmount(double pAmount) {
            amount = pAmount;
        }

        /**
         * 设置投资期限
         */
        public void setTerm(int pTerm) {
            term = pTerm;
        }

        /**
         * 设置产品年利息
         */
        public void setRate(float pRate) {
            // Expected as a fraction: create shows it multiplied by 100 and the watcher divides
            // the typed value by 100, so 0.065 is shown as 6.5 and calculated as 0.065 again.
            rate = pRate;
        }

        /**
         * 设置产品基本信息
         *
         * @param pProductInfo
         */
        public void setProductInfo(InterestType pProductInfo) {
            // getValue() of this object is the first argument to EarningsCalculator; if it is left
            // null, every recalculation throws inside the try and the earnings show as 0.
            productInfo = pProductInfo;
        }

        /**
         * 起息日期
         */
        public void setDate(String pDate) {
            // Parsed with the pattern yyyy-MM-dd on every recalculation.
            date = pDate;
        }

        private OnClickAvoidForceListener closeListener = new OnClickAvoidForceListener() {

            @Override
            public void onClickAvoidForce(View v) {
                // Only the close icon's id dismisses the dialog; any other id is ignored.
                switch (v.getId()) {
                    case R.id.iv_earnings_calculator_dialog_close:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        /**
         * 监听投资参数
         */
        private TextWatcher inputWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields are read on every change, whichever one fired, so the result
                // always reflects the current inputs. Commas are removed from the amount and the
                // rate, so 10,000 parses as 10000; the term is used as typed.
                String amountString = investAmountEdit.getText().replace(",", "");
                String termString = investTermEdit.getText();
                String rateString = interestRateEdit.getText().replace(",", "");

                // An empty field counts as 0 instead of failing to parse.
                amountString = TextUtils.isEmpty(amountString) ? "0" : amountString;
                termString = TextUtils.isEmpty(termString) ? "0" : termString;
                rateString = TextUtils.isEmpty(rateString) ? "0" : rateString;

                // Any exception from parsing, such as input like 1.2.3, or from the calculation
                // leaves earns at 0, and that 0 is displayed.
                double earns = 0;
                try {
                    earns = EarningsCalculator.calculateInterest(
                            productInfo.getValue(),
                            Double.parseDouble(amountString),
                            Integer.parseInt(termString),
                            Float.parseFloat(rateString) / 100,
                            DateUtil.getDateByParse(date, "yyyy-MM-dd")
                    );
                } catch (Exception e) {
                    // 输入无效时收益按0显示
                }
                earningsView.setText(MoneyFormatter.formatMoney(earns));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        /**
         * 创建收益计算对话框
         *
         * @return
         */
        public EarningsCalculatorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new EarningsCalculatorDialog(context, R.style.CommonDialog);

            view = inflater.inflate(R.layout.dialog_earnings_calculator, null);
            dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            closeButton = (ImageView) view.findViewById(R.id.iv_earnings_calculator_dialog_close);
            investAmountEdit = (AlterenEditText) view.findViewById(R.id.et_invest_amount);
            investTermEdit = (AlterenEditText) view.findViewById(R.id.et_invest_term);
            interestRateEdit = (AlterenEditText) view.findViewById(R.id.et_invetest_rate);
            earningsView = (TextView) view.findViewById(R.id.tv_earings);

            investAmountEdit.applyDefaultPadding();
            investTermEdit.applyDefaultPadding();
            interestRateEdit.applyDefaultPadding();

            // 关闭事件
            closeButton.setOnClickListener(closeListener);
            // 监听投资参数
            investAmountEdit.addTextWatcher(inputWatcher);
            // The watchers are attached before the default values are written below, so writing
            // those values can run the calculation once.
            investTermEdit.addTextWatcher(inputWatcher);
            interestRateEdit.addTextWatcher(inputWatcher);

            //判断是否存在默认投资金额
            if (amount > 0) {
                // An amount of 0 or less leaves the field empty, which the watcher reads as 0;
                // String.valueOf of a double gives text such as 5000.0.
                investAmountEdit.setText(String.valueOf(amount));
            }

            // 设置默认投资期限
            investTermEdit.setText(String.valueOf(term));

            // 设置默认年化利率
            interestRateEdit.setText(MoneyFormatter.formatNumber(rate * 100));

            // The back key cancels the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            return dialog;
        }


    }
}
