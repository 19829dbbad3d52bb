/*
 * Maps a bank code string to a logo drawable resource id and falls back to a default drawable. The
 * codes and drawables match BankCard.getLogoResId. The branches for jtyh, gsyh, gfyh, msyh and
 * shyh come in a different order, which cannot change the result because each code string is
 * distinct.
 */
package com.alteren.app.ui.util;

import com.alteren.app.R;

/**
 * @ClassName: BankLogoResolver
 * @Description: 获取银行的 LOGO
 */
public class BankLogoResolver {
    public static int getLogoResId(String bankCode) {
        // Returned unchanged when the code counts as empty for TextFormatUtils.isEmpty or matches
        // none of the branches.
        int logoResId = R.drawable.yinlian;
        // Unlike BankCard, the emptiness test goes through TextFormatUtils rather than TextUtils;
        // a code that passes it is dereferenced by equals below.
        if (!TextFormatUtils.isEmpty(bankCode)) {
            // These five codes need an exact-case match: "PAYH" gives payh, while "payh" matches
            // nothing here and yields the default logo.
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
                // Code yzyh maps to the drawable named zgyz, and myyh above maps to myssyyh, so
                // drawable names do not always equal the code.
                logoResId = R.drawable.zgyz;
            } else if (bankCode.equalsIgnoreCase("zsyh")) { //招商银行
                logoResId = R.drawable.zsyh;
            } else if (bankCode.equalsIgnoreCase("gsyh")) { //工商银行
                logoResId = R.drawable.gsyh;
            } else if (bankCode.equalsIgnoreCase("gfyh")) { //广发银行
                logoResId = R.drawable.gfyh;
            } else if (bankCode.equalsIgnoreCase("jtyh")) { //交通银行
                logoResId = R.drawable.jtyh;
            } else if (bankCode.equalsIgnoreCase("msyh")) { //民生银行
                logoResId = R.drawable.msyh;
            } else if (bankCode.equalsIgnoreCase("shyh")) { //上海银行
                logoResId = R.drawable.shyh;
            }
        }
        return logoResId;
    }
}
