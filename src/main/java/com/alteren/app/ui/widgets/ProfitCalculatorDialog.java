/*
 * Builds a keypad dialog that estimates earnings on an amount typed digit by digit. The Builder
 * holds the product settings and creates the dialog with a layout chosen by payment type. One
 * click listener is shared by every key. After each digit or delete, it refreshes the visibility
 * of the buy and detail controls, shows the formatted amount and recomputes the earnings. For
 * equal-instalment repayment the earnings come from the instalment formula over periodCount; every
 * other type goes through EarningsCalculator with term, rate and start date.
 */
package com.alteren.app.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.util.EarningsCalculator;
import com.alteren.app.logic.util.MoneyFormatter;
import com.nortazo.app.utils.DateUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 收益计算器
 */
public class ProfitCalculatorDialog extends Dialog {

    public ProfitCalculatorDialog(Context context) {
        super(context);
    }

    public ProfitCalculatorDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProfitCalculatorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters may be called in any order before create(), but paymentType must be set first for
     * the layout choice. Buffer, rate and listeners are read again at each click, so values
     * changed after create() take effect on the next key press.
     */
    public static class Builder {

        private Context context = null;
        /**
         * When false, the buy button is never made visible, because create() hides it and only the
         * refresh step shows it.
         */
        private boolean showButtonWhenInput = true;
        private ProfitCalculatorDialog dialog = null;
        private View contentView = null;
        private ImageView closeButton = null;
        private TextView investAmountText = null;
        private TextView valueText = null;
        private TextView periodValueText = null;//等额本息月还款额文本框
        private Button oneButton = null;
        private Button twoButton = null;
        private Button threeButton = null;
        private Button fourButton = null;
        private Button fiveButton = null;
        private Button sixButton = null;
        private Button sevenButton = null;
        private Button eightButton = null;
        private Button nineButton = null;
        private Button zeroButton = null;
        private ImageView deleteButton = null;
        private Button buyButton = null;
        private TextView periodDetailView;
        /**
         * Holds only the digits typed so far, never a leading zero and at most 10 characters, so
         * it parses as a non-negative whole amount.
         */
        private StringBuffer inputBuffer = new StringBuffer();
        /**
         * Used only by the EarningsCalculator path; the instalment path uses periodCount instead.
         */
        private int term = 0;
        /**
         * Taken as a yearly rate; the instalment path divides it by 12 to get a monthly rate.
         */
        private float rate = 0.0f;
        private InterestType paymentType = null;
        private String startDate = null;
        /**
         * Sets the enabled state of the buy button whenever the button is shown.
         */
        private boolean buyEnabled = true;
        // 为false时，有输入的等额本息计算器显示每月还款详情入口
        private boolean showPeriodDetail = true;
        private int periodCount = 12;//还款总期数
        private OnBuyListener buyListener = null;
        private OnPeriodDetailClickListener periodDetailListener = null;

        public Builder(Context context) {
            this.context = context;
        }

        public boolean isShowButtonWhenInput() {
            return showButtonWhenInput;
        }

        public Builder setShowButtonWhenInput(boolean showButtonWhenInput) {
            this.showButtonWhenInput = showButtonWhenInput;
            return this;
        }

        public Builder setPeriodCount(int periodCount) {
            this.periodCount = periodCount;
            return this;
        }


        public Builder setTerm(int term) {
            this.term = term;
            return this;
        }

        public Builder setRate(float rate) {
            this.rate = rate;
            return this;
        }

        public Builder setPaymentType(InterestType paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        public Builder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setBuyEnabled(boolean buyEnabled) {
            this.buyEnabled = buyEnabled;
            return this;
        }


        public Builder setShowPeriodDetail(boolean showPeriodDetail) {
            this.showPeriodDetail = showPeriodDetail;
            return this;
        }

        /**
         * These two setters return nothing, so they can't be chained. The listeners are read when
         * a click happens, so they can be set after create().
         */
        public void setOnBuyListener(OnBuyListener listener) {
            this.buyListener = listener;
        }

        public void setOnPeriodDetailClickListener(OnPeriodDetailClickListener listener){
            this.periodDetailListener = listener;
        }

        public ProfitCalculatorDialog create() {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call builds a new dialog and new views and rebinds the view fields, so the
            // listener always acts on the most recently created dialog.
            dialog = new ProfitCalculatorDialog(context, R.style.CommonDialog);

            // Only these two payment types choose a layout, and only the instalment layout has the
            // monthly payment text and the detail link.
            if (paymentType == InterestType.oneTimePayment) {
                contentView = inflater.inflate(R.layout.dialog_profit_calculator, null);
            } else if (paymentType == InterestType.averageCapitalPlus) {
                contentView = inflater.inflate(R.layout.dialog_profit_calculator_month_period, null);
                periodValueText = (TextView) contentView.findViewById(R.id.tv_calculator_value_period);
                periodDetailView = (TextView)contentView.findViewById(R.id.check_month_period_detail);
            }

            dialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            closeButton = (ImageView) contentView.findViewById(R.id.iv_calculator_dialog_close);
            investAmountText = (TextView) contentView.findViewById(R.id.tv_calculator_invest_amount);
            valueText = (TextView) contentView.findViewById(R.id.tv_calculator_value);
            oneButton = (Button) contentView.findViewById(R.id.btn_calculator_one);
            twoButton = (Button) contentView.findViewById(R.id.btn_calculator_two);
            threeButton = (Button) contentView.findViewById(R.id.btn_calculator_three);
            fourButton = (Button) contentView.findViewById(R.id.btn_calculator_four);
            fiveButton = (Button) contentView.findViewById(R.id.btn_calculator_five);
            sixButton = (Button) contentView.findViewById(R.id.btn_calculator_six);
            sevenButton = (Button) contentView.findViewById(R.id.btn_calculator_seven);
            eightButton = (Button) contentView.findViewById(R.id.btn_calculator_eight);
            nineButton = (Button) contentView.findViewById(R.id.btn_calculator_nine);
            zeroButton = (Button) contentView.findViewById(R.id.btn_calculator_zero);
            buyButton = (Button) contentView.findViewById(R.id.btn_calculator_buy);
            deleteButton = (ImageView) contentView.findViewById(R.id.iv_calculator_delete);
            closeButton.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(clickListener);
            oneButton.setOnClickListener(clickListener);
            twoButton.setOnClickListener(clickListener);
            threeButton.setOnClickListener(clickListener);
            fourButton.setOnClickListener(clickListener);
            fiveButton.setOnClickListener(clickListener);
            sixButton.setOnClickListener(clickListener);
            sevenButton.setOnClickListener(clickListener);
            eightButton.setOnClickListener(clickListener);
            nineButton.setOnClickListener(clickListener);
            zeroButton.setOnClickListener(clickListener);
            buyButton.setOnClickListener(clickListener);
            // The buffer is empty at this point, so the unit string is formatted with empty text.
            investAmountText.setText(context.getString(R.string.calculator_rmb_unit, inputBuffer));

            // The detail link starts hidden and can appear only once digits have been entered.
            if (paymentType == InterestType.averageCapitalPlus) {
                periodValueText.setText(context.getString(R.string.f_default_money));
                periodDetailView.setVisibility(View.INVISIBLE);
                periodDetailView.setOnClickListener(clickListener);
            }

            valueText.setText(context.getString(R.string.f_default_money));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // The button stays hidden until the first digit is typed, because the click refresh
            // controls it from then on.
            buyButton.setVisibility(View.INVISIBLE);
            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * The close, buy-with-listener and detail paths return early. All other keys fall through
         * to the refresh and recalculation below.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every exit from onClick, including each early return, calls onClickEventExit so
                // that each enter call is paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.iv_calculator_dialog_close:
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    case R.id.btn_calculator_one:
                        // A cap of 10 digits keeps the amount at or below 9,999,999,999, which a
                        // double holds exactly.
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(1);
                        }
                        break;
                    case R.id.btn_calculator_two:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(2);
                        }
                        break;
                    case R.id.btn_calculator_three:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(3);
                        }
                        break;
                    case R.id.btn_calculator_four:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(4);
                        }
                        break;
                    case R.id.btn_calculator_five:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(5);
                        }
                        break;
                    case R.id.btn_calculator_six:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(6);
                        }
                        break;
                    case R.id.btn_calculator_seven:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(7);
                        }
                        break;
                    case R.id.btn_calculator_eight:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(8);
                        }
                        break;
                    case R.id.btn_calculator_nine:
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(9);
                        }
                        break;
                    case R.id.btn_calculator_zero:
                        // A zero pressed on an empty buffer is ignored, so amounts never start
                        // with 0 and the buffer can't hold just "0".
                        if (inputBuffer.length() == 0) {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (inputBuffer.length() < 10) {
                            inputBuffer.append(0);
                        }
                        break;
                    case R.id.iv_calculator_delete:
                        if (inputBuffer.length() != 0) {
                            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                        }
                        break;
                    // The buy button is visible only when the buffer is non-empty, so the parse
                    // gets digits. Without a listener, the click only refreshes the display.
                    case R.id.btn_calculator_buy:
                        if (buyListener != null) {
                            dialog.dismiss();
                            buyListener.onBuy(Double.parseDouble(inputBuffer.toString()));
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        break;
                    // The listener gets the current amount, and the dialog is closed whether or
                    // not a listener is set.
                    case R.id.check_month_period_detail:
                        if(periodDetailListener != null){
                            periodDetailListener.onClick(Double.parseDouble(inputBuffer.toString()));
                        }
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    default:
                        break;
                }
                // Visibility is recomputed after every key, so deleting the last digit hides the
                // buy button and the detail link again.
                if (inputBuffer.length() == 0) {
                    buyButton.setVisibility(View.INVISIBLE);
                    buyButton.setEnabled(false);
                    if(paymentType == InterestType.averageCapitalPlus){
                        periodDetailView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (showButtonWhenInput) {
                        buyButton.setVisibility(View.VISIBLE);
                        buyButton.setEnabled(buyEnabled);
                    }

                    if(!showPeriodDetail && paymentType == InterestType.averageCapitalPlus){
                        periodDetailView.setVisibility(View.VISIBLE);
                    }
                }
                // When there are digits, the amount is shown with thousands grouping and no
                // decimals inside the unit string.
                if (TextUtils.isEmpty(inputBuffer.toString().trim())) {
                    investAmountText.setText("0");
                } else {
                    investAmountText.setText(context.getString(R.string.calculator_rmb_unit,
                            MoneyFormatter.formatThousandsWithScale(Double.parseDouble(inputBuffer.toString()), 0)));
                }
                double value = 0d;
                // Any exception in the calculation is swallowed and value keeps 0. For example, an
                // empty buffer on the EarningsCalculator path makes parseDouble throw, so 0 is
                // shown.
                try {
                    if (paymentType == InterestType.averageCapitalPlus) {
                        // rate / 12.0f is computed in float and then widened to double.
                        double monthlyRate = rate / 12.0f;

                        double monthlyProfit;//等额本息月还款额计算公式
                        if (TextUtils.isEmpty(inputBuffer.toString())) {
                            monthlyProfit = 0;
                            value = 0;
                        } else {
                            // Monthly payment M = P·r·(1+r)^n / ((1+r)^n − 1). The earnings are
                            // the two-decimal text of M times n minus P. With P = 12000, rate 0.12
                            // (r = 0.01) and n = 12: M ≈ 1066.19, so the earnings are about 12794
                            // − 12000 ≈ 794.
                            monthlyProfit = Double.parseDouble(inputBuffer.toString())  * monthlyRate *
                                    Math.pow(1 + monthlyRate, periodCount)
                                    / (Math.pow((monthlyRate + 1), periodCount) - 1);

                            //等额本息收益：月还款额（保留两位小数）* 期数 - 本金
                            value = Double.parseDouble(MoneyFormatter.formatTwoDecimals(monthlyProfit)) * periodCount - Double.parseDouble(inputBuffer.toString());
                        }

                        //设置月还款额
                        periodValueText.setText(MoneyFormatter.formatThousands(monthlyProfit));
                    } else {
                        // The start date is parsed with the pattern yyyy-MM-dd, so startDate must
                        // use that form.
                        value = EarningsCalculator.calculateInterest(paymentType.getValue(),
                                Double.parseDouble(inputBuffer.toString()),
                                term,
                                rate,
                                DateUtil.getDateByParse(startDate, "yyyy-MM-dd"));
                    }
                } catch (Exception e) {

                }
                // Reached on every refresh path, and it shows 0 when the calculation failed or the
                // buffer is empty.
                valueText.setText(MoneyFormatter.formatThousands(value));
                NBSEventTraceEngine.onClickEventExit();
            }
        };

    }// end builder.

    /**
     * Receives the typed amount as a whole number of units after the dialog has been dismissed.
     */
    public interface OnBuyListener {
        public void onBuy(double amount);
    }

    /**
     * Receives the typed amount when the monthly detail link is tapped; the dialog is dismissed
     * just after.
     */
    public interface OnPeriodDetailClickListener{
        public void onClick(double amount);
    }

}
