/*
 * Holds one bank card's display fields as public mutable values, makes a field-by-field copy, and
 * maps a bank code to a logo drawable resource. The logo lookup is static and reads no card state,
 * so it can be called with any code string. It maps the same codes to the same drawables as
 * getLogoResId in BankLogoResolver.
 */
package com.alteren.app.ui.adapters.bank;

import android.text.TextUtils;

import com.alteren.app.R;

/**
 * @ClassName: BankCard
 */
public class BankCard {

    public String bankName;
    public String bankCode;
    public String cardType;
    public String logoUrl;
    public String limit;            //额度
    public boolean enabled;        // true：可用 false：不可用
    public String hint;

    /**
     * Delegates to copy(), so it never reaches Object.clone and never throws
     * CloneNotSupportedException despite the signature; callers get an Object and must cast it to
     * BankCard.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Builds a new card with all seven fields assigned from this one. The Strings are shared,
     * which is harmless because Strings are immutable, and later field changes on either card do
     * not reach the other.
     */
    public BankCard copy() {
        BankCard card = new BankCard();
        card.bankName = this.bankName;
        card.bankCode = this.bankCode;
        card.cardType = this.cardType;
        card.logoUrl = this.logoUrl;
        card.limit = this.limit;
        card.enabled = this.enabled;
        card.hint = this.hint;
        return card;
    }

    public static int getLogoResId(String bankCode) {
        // The default logo, returned for a null or empty code and for any code that matches no
        // branch below.
        int logoResId = R.drawable.yinlian;
        if (!TextUtils.isEmpty(bankCode)) {
            // The first five codes are compared case-sensitively, so "HBNX" matches but "hbnx"
            // falls through to the default logo.
            if (bankCode.equals("HBNX")) {
                logoResId = R.drawable.hbsncxys;
            } else if (bankCode.equals("DGYH")) {
                logoResId = R.drawable.dgyh;
            } else if (bankCode.equals("PAYH")) {
                logoResId = R.drawable.payh;
            } else if (bankCode.equals("JXNX")) {
                logoResId = R.drawable.jxsncxyhzs;
            } else if (bankCode.equals("XYYH")) {
                logoResId = R.drawable.xyyh;
            } else if (bankCode.equalsIgnoreCase("qzyh")) { //泉州银行
                logoResId = R.drawable.qzyh;
            } else if (bankCode.equalsIgnoreCase("nyyh")) { //南粤银行
                logoResId = R.drawable.nyyh;
            } else if (bankCode.equalsIgnoreCase("dlyh")) { //大连银行
                logoResId = R.drawable.dlyh;
            } else if (bankCode.equalsIgnoreCase("ahnx")) { //安徽农信社
                logoResId = R.drawable.axsncxys;
            } else if (bankCode.equalsIgnoreCase("sdnx")) { //山东农信社
                logoResId = R.drawable.sdsncxys;
            } else if (bankCode.equalsIgnoreCase("hnnx")) { //海南农村信用社
                logoResId = R.drawable.hnnx;
            } else if (bankCode.equalsIgnoreCase("ncyh")) { //南昌银行
                logoResId = R.drawable.ncyh;
            } else if (bankCode.equalsIgnoreCase("zxyh")) {
                logoResId = R.drawable.zxyh;
            } else if (bankCode.equalsIgnoreCase("myyh")) {
                logoResId = R.drawable.myssyyh;
            } else if (bankCode.equalsIgnoreCase("nbyh")) { //宁波银行
                logoResId = R.drawable.nbyh;
            } else if (bankCode.equalsIgnoreCase("gdyh")) {
                logoResId = R.drawable.gdyh;
            } else if (bankCode.equalsIgnoreCase("njyh")) { //南京银行
                logoResId = R.drawable.njyh;
            } else if (bankCode.equalsIgnoreCase("pfyh")) { //浦发银行
                logoResId = R.drawable.pfyh;
            } else if (bankCode.equalsIgnoreCase("gyyh")) { //贵阳银行
                logoResId = R.drawable.gyyh;
            } else if (bankCode.equalsIgnoreCase("hxyh")) { //华夏银行
                logoResId = R.drawable.hxyh;
            } else if (bankCode.equalsIgnoreCase("jsyh")) { //建设银行
                logoResId = R.drawable.jsyh;
            } else if (bankCode.equalsIgnoreCase("zgyh")) { //中国银行
                logoResId = R.drawable.zgyh;
            } else if (bankCode.equalsIgnoreCase("yzyh")) { //邮政银行
                logoResId = R.drawable.zgyz;
            } else if (bankCode.equalsIgnoreCase("zsyh")) { //招商银行
                logoResId = R.drawable.zsyh;
            } else if (bankCode.equalsIgnoreCase("jtyh")) { //交通银行
                logoResId = R.drawable.jtyh;
            } else if (bankCode.equalsIgnoreCase("gsyh")) { //工商银行
                logoResId = R.drawable.gsyh;
            } else if (bankCode.equalsIgnoreCase("gfyh")) { //广发银行
                logoResId = R.drawable.gfyh;
            } else if (bankCode.equalsIgnoreCase("shyh")) { //上海银行
                logoResId = R.drawable.shyh;
            } else if (bankCode.equalsIgnoreCase("msyh")) { //民生银行
                logoResId = R.drawable.msyh;
            }
        }
        return logoResId;
    }
}
