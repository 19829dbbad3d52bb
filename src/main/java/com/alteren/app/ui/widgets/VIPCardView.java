/*
 * Shows a membership-level card made of a background image, an optional title, left and right
 * titles and amounts, a progress bar, a current-level tag and a line of hint text. Each
 * constructor inflates view_vip_card_item into this layout and caches its child views in public
 * fields. The setters then show, hide or fill those views, and most of the text setters hide their
 * view when given null or empty text. updateProgressWidth sizes the filled part of the bar from a
 * fraction and a screen width.
 */
package com.alteren.app.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.logic.util.MoneyFormatter;

import com.alteren.app.R;
import com.nortazo.app.utils.LogUtil;

public class VIPCardView extends LinearLayout {
    public ImageView backgroundImage = null;
    public ImageView currentTagImage = null;
    public TextView leftTitleView = null;
    public TextView rightTitleView = null;
    public TextView leftMoneyView = null;
    public TextView rightMoneyView = null;
    public TextView currentLabelView = null;
    public TextView cardTitleView = null;
    public View progressCurrent = null;
    public RelativeLayout progressBackground = null;
    public TextView currentLabelSpView = null;
    public LinearLayout progressLayout = null;
    public ImageView progressLine = null;

    public VIPCardView(Context context) {
        super(context);
        initViews(context,null);
    }

    public VIPCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    public VIPCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context,attrs);
    }

    /**
     * Inflates without a parent and then adds the result as the single child, so the card's views
     * sit one level below this LinearLayout.
     */
    private void initViews(Context context,AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewInflated = inflater.inflate(R.layout.view_vip_card_item, null);
        addView(viewInflated);
        // These lookups only succeed after addView, because findViewById searches this view's own
        // subtree.
        backgroundImage = ((ImageView) findViewById(R.id.iv_bg));
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftTitleView= (TextView) findViewById(R.id.vc_t_left);
        leftMoneyView= (TextView) findViewById(R.id.vc_left);
        rightTitleView= ((TextView) findViewById(R.id.vc_t_right));
        rightMoneyView= (TextView) findViewById(R.id.vc_right);
        progressCurrent = (View) findViewById(R.id.vc_pro_current);
        progressBackground=(RelativeLayout) findViewById(R.id.vc_pro_bg);
        cardTitleView = (TextView) findViewById(R.id.vc_ic_title);
        currentTagImage= ((ImageView) findViewById(R.id.iv_current_tag));
        currentLabelView=(TextView) findViewById(R.id.vc_lb_cur);
        currentLabelSpView=(TextView) findViewById(R.id.vc_lb_cur_sp);
        progressLayout = (LinearLayout)findViewById(R.id.vc_pr_ll);
        progressLine = (ImageView)findViewById(R.id.vc_c_line);
    }

    public ImageView getImageView() {
        return backgroundImage;
    }

    public TextView getLeftTitleView() {
        return leftTitleView;
    }

    public TextView getRightDesView() {
        return rightMoneyView;
    }

    public TextView getRightTitleView() {
        return rightTitleView;
    }

    /**
     * 设置卡片标题，为空时隐藏
     * @param cardTitle
     */
    public void setCardTitle(String cardTitle){
        // The text is set even when empty, so hiding the title also clears it.
        if(!TextUtils.isEmpty(cardTitle))
            cardTitleView.setVisibility(VISIBLE);
        else
            cardTitleView.setVisibility(GONE);
        cardTitleView.setText(cardTitle);
    }

    public void setLeftMoney(String leftMoney){
        // Unlike the other setters this never changes visibility, so an empty amount leaves a
        // blank view showing.
        leftMoneyView.setText(leftMoney);
    }

    public void setLeftTitle(String leftTitle){
        // Empty text only hides the view; its previous text stays in place. The same holds for
        // setRightMoney and setRightTitle.
        if(!TextUtils.isEmpty(leftTitle)){
            leftTitleView.setText(leftTitle);
            leftTitleView.setVisibility(VISIBLE);
        }else{
            leftTitleView.setVisibility(GONE);
        }
    }

    public void setRightMoney(String rightMoney){
        if(!TextUtils.isEmpty(rightMoney)){
            rightMoneyView.setText(rightMoney);
            rightMoneyView.setVisibility(VISIBLE);
        }else{
            rightMoneyView.setVisibility(GONE);
        }
    }

    public void setRightTitle(String rightTitle){
        if(!TextUtils.isEmpty(rightTitle)){
            rightTitleView.setText(rightTitle);
            rightTitleView.setVisibility(VISIBLE);
        }else{
            rightTitleView.setVisibility(GONE);
        }
    }

    public void updateProgressWidth(float progressW,int screenWidth){
        LogUtil.d("card", "=============");
        // progressW is the filled fraction, and 140 is subtracted from screenWidth before scaling;
        // the cast then truncates. Example: progressW 0.25 with screenWidth 1080 gives (1080 -
        // 140) * 0.25 = 235. Fractions outside 0 to 1 are not clamped.
        int wid = (int)((screenWidth-140)*progressW);
        LogUtil.d("card", "============= pw "+progressW+" screenWidth "+screenWidth+" wid "+wid);
        // New RelativeLayout params replace the bar's existing ones, so any rules or margins it
        // had from the layout file are dropped. Height follows the parent.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(wid, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        progressCurrent.setLayoutParams(lp2);

        // The divider shows only for a partly filled bar. Exact float equality is used, so 0.9999
        // still shows it.
        if(progressW == 0 || progressW == 1)
            progressLine.setVisibility(GONE);
        else
            progressLine.setVisibility(VISIBLE);
    }

    public void setCurrentTagVisible(Boolean visible){
        if(visible){
            currentTagImage.setVisibility(VISIBLE);
        }else{
            currentTagImage.setVisibility(GONE);
        }
    }

    /**
     * reinvestNumber and groupsName are used only when is_reinvest is true; in the other case the
     * alternate label keeps whatever text it already has.
     */
    public void setReinvestHint(double reinvestNumber, String groupsName, boolean is_reinvest){
        if(is_reinvest){
            currentLabelView.setVisibility(VISIBLE);
            // Shown only while reinvesting. The amount is formatted by MoneyFormatter.formatMoney and
            // followed by the target group name. Exactly one of the two labels is visible.
            currentLabelView.setText("再投资"+ MoneyFormatter.formatMoney(reinvestNumber) + "元可升级" +groupsName+"会员");
            currentLabelSpView.setVisibility(GONE);
        }else{
            currentLabelView.setVisibility(GONE);
            currentLabelSpView.setVisibility(VISIBLE);
        }
    }

    public void setProgressHidden(boolean hidden){
        if(hidden){
            progressLayout.setVisibility(GONE);
        }else{
            progressLayout.setVisibility(VISIBLE);
        }
    }
}
