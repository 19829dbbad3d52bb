package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.common.enums.InterestType;

/**
 * Every call reports through a ProductListener; none returns a value.
 */
public interface ProductRequestApi {
    void requestPaged(Context context, int index, int state, int status, int monthReq, ProductListener listener);

    void requestPage(Context context, int index, int state, ProductListener listener);

    void requestInit(Context context, ProductListener listener);

    /**
     * This call mixes double, int and float amounts and ends with an InterestType. An int argument
     * widens silently into the double or float slot.
     */
    void submitDetail(Context context, String trxid, double amount, String investType, int transAmount, float cust, InterestType corp_code, ProductListener listener);

    /**
     * Both numeric arguments are floats, which keep about seven significant digits: 12345678.9f is
     * stored as 12345679.0.
     */
    void submitForm(Context context, String dept, float transAmount, float payPwd, String term, String payActNo, String bankCode, String chnlType, String identCode, String actName, String extra, ProductListener listener);

    void requestPagedByKey(Context context, String cust, int index, int state, ProductListener listener);

    void requestByKey(Context context, String certifCode, ProductListener listener);

    void requestByKeysPaged(Context context, String trxid, String token, int index, int state, int montReq, ProductListener listener);

    void requestByKeysIndexed(Context context, String trxid, String token, int index, int state, ProductListener listener);

    void requestByTwoKeys(Context context, String trxid, String outTmnNo, ProductListener listener);

    /**
     * The two exchange amounts arrive as Strings, beforePage as a double and loanPurpose as a
     * boolean.
     */
    void submitAmount(Context context, String trxid, String term, String inputExchangAmount, String inputRealExchangAmount, double beforePage, boolean loanPurpose, ProductListener listener);

    /**
     * corp_code is an int here but an InterestType in submitDetail.
     */
    void submitInfo(Context context, String cust, String dept, String bindProjId, String deptName, int corp_code, String autoBidDetail, String borrowUrl, double autoReclaimDetail, ProductListener listener);

    /**
     * certifCode is an int here, whereas requestByKey takes certifCode as a String. frzFrm is a
     * boolean.
     */
    void submitExtendedInfo(Context context, String bindCardBefore, String bank, String str, String exchangAmount, String realExchangAmount, double realRate, boolean frzFrm, int certifCode, ProductListener listener);

    /**
     * Five String keys in a row; positions alone tell them apart.
     */
    void requestByFiveKeys(Context context, String identCode, String jobContent, String jobTitle, String residAddr, String mobilePhone, ProductListener listener);

    void requestPageB(Context context, int index, int state, ProductListener listener);

    void requestInitB(Context context, ProductListener listener);

    void requestByKeyB(Context context, String transDate, ProductListener listener);

    void requestByTwoKeysB(Context context, String cust, String sysNo, ProductListener listener);

    void requestPageC(Context context, int index, int state, ProductListener listener);

    void requestInitC(Context context, ProductListener listener);

    void requestByKeyC(Context context, String trxid, ProductListener listener);

    void requestByTwoKeysC(Context context, String remark, String tmnNo, ProductListener listener);

    void requestD(Context context, ProductListener listener);

    void requestByKeyD(Context context, String date, ProductListener listener);

    void requestE(Context context, ProductListener listener);

    void requestByKeyE(Context context, String cust, ProductListener listener);

    void requestF(Context context, ProductListener listener);

    void requestByKeyF(Context context, String modify, ProductListener listener);

    void requestG(Context context, ProductListener listener);

    void requestByKeyG(Context context, String str, ProductListener listener);

    void requestH(Context context, ProductListener listener);

    void requestByKeyH(Context context, String labUserType, ProductListener listener);

    void requestI(Context context, ProductListener listener);

    void requestByKeyI(Context context, String userId, ProductListener listener);

    void requestJ(Context context, ProductListener listener);
}
