/*
 * Calls the deposit account endpoints and turns each typed reply into a model for a
 * DepositListener. Each method builds an optional request model, sends it with the inherited
 * sendRequest to an ApiUrls entry, and receives the parsed reply in an anonymous ResponseCallable;
 * failures go unchanged to the listener's handleRequestError. The pre calls for opening an
 * account, recharging, withdrawing, investing, changing the password, changing the card and
 * updating the reserved phone all parse a BaseDepositBankRsp and pass its values on in a
 * DepositRequest. Two replies also write shared state: the available balance goes into the
 * AssetController singleton, and the bank card list goes into CacheStore.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.deposit.listener.DepositListener;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.AccountRole;
import com.alteren.app.logic.common.enums.AccountType2;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.P2pDepositState;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.BankInfo2;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.CapitalHistoryInfo;
import com.alteren.app.logic.model.DepositRequest;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.model.P2pAssetInfo;
import com.alteren.app.logic.model.TransactionLimit2;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.AccountRequestApi;
import com.alteren.app.logic.network.http.model.request.ChangeDepositBankPwdReq;
import com.alteren.app.logic.network.http.model.request.CheckUserInfoReq;
import com.alteren.app.logic.network.http.model.request.InvestPretreatmentReq;
import com.alteren.app.logic.network.http.model.request.OpenOrActivateAccountReq;
import com.alteren.app.logic.network.http.model.request.P2pCapitalHistoryReq;
import com.alteren.app.logic.network.http.model.request.RechargePretreatmentReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.WithdrawPretreatmentReq;
import com.alteren.app.logic.network.http.model.response.BaseDepositBankRsp;
import com.alteren.app.logic.network.http.model.response.BaseRsp;
import com.alteren.app.logic.network.http.model.response.GetP2pAccountInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetP2pCanUseAssetRsp;
import com.alteren.app.logic.network.http.model.response.P2pBankCardListRsp;
import com.alteren.app.logic.network.http.model.response.P2pCapitalHsitoryRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.P2pBankItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.nortazo.app.singletonfactory.SingletonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own. Per-call data lives in the callbacks, which capture the context and
 * listener passed to each method.
 */
public class P2pApiImpl extends RequestSender implements AccountRequestApi {

    /**
     * page is sent as pageNum. type, page and pageSize are not checked here.
     */
    @Override
    public void getLoanCapitalRecord(final Context context, int type, int page, int pageSize, final DepositListener listener) {
        P2pCapitalHistoryReq p2pCapitalHistoryReq = new P2pCapitalHistoryReq();
        p2pCapitalHistoryReq.setType(type);
        p2pCapitalHistoryReq.setPageSize(pageSize);
        p2pCapitalHistoryReq.setPageNum(page);

        // The reply is parsed as P2pCapitalHsitoryRsp before onParsedResponse runs.
        sendRequest(context, ApiUrls.getLoanCapitalRecordUrl, new Request(context, p2pCapitalHistoryReq), new ResponseCallable<Response, P2pCapitalHsitoryRsp>(P2pCapitalHsitoryRsp.class) {

            // As in every onFailed in this class, the code and message pass to handleRequestError
            // unchanged, together with the context captured at call time.
            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, P2pCapitalHsitoryRsp rsp) {
                // With a null listener the parsed reply is dropped. Otherwise the record list goes
                // to CapitalHistoryInfo as returned, together with the server's total and paging
                // values.
                if (null != listener){
                    CapitalHistoryInfo capitalHistoryInfo = new CapitalHistoryInfo();
                    capitalHistoryInfo.setTotal(rsp.getTotal());
                    capitalHistoryInfo.setPageNum(rsp.getPageNum());
                    capitalHistoryInfo.setPageSize(rsp.getPageSize());
                    capitalHistoryInfo.setList(rsp.getList());
                    listener.onCapitalHistory(capitalHistoryInfo);
                }
            }
        });
    }

    @Override
    public void getLoanRemainAmount(final Context context, final DepositListener listener) {
        // The request has no body; the reply is parsed as GetP2pCanUseAssetRsp.
        sendRequest(context, ApiUrls.getLoanRemainAmountUrl, new Request(context,null), new ResponseCallable<Response, GetP2pCanUseAssetRsp>(GetP2pCanUseAssetRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetP2pCanUseAssetRsp rsp) {
                // The shared asset update sits inside the listener check. With a null listener,
                // neither the listener nor AssetController sees the new amount.
                if(null != listener){
                    P2pAssetInfo assetInfo = new P2pAssetInfo();
                    // The same amount is copied once into a fresh P2pAssetInfo for the listener
                    // and once into the shared assets.
                    assetInfo.setP2pCanUseAsset(rsp.getP2pCanUseAsset());
                    // When the controller holds no assets, only the listener gets the amount.
                    // Otherwise the shared value is written before onP2pAssetInfo runs, so code
                    // reading AssetController from that callback already sees it.
                    if(SingletonFactory.getInstance(AssetController.class).getAssets() != null) {
                        SingletonFactory.getInstance(AssetController.class).getAssets().setP2pCanUseAsset(rsp.getP2pCanUseAsset());
                    }
                    listener.onP2pAssetInfo(assetInfo);
                }
            }
        });
    }

    @Override
    public void requestDepositAccountInfo(final Context context, final DepositListener listener) {
        // No request body; the reply carries the deposit state as a number.
        sendRequest(context, ApiUrls.getDepositAccountInfoUrl, new Request(context,null), new ResponseCallable<Response, GetP2pAccountInfoRsp>(GetP2pAccountInfoRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetP2pAccountInfoRsp rps) {
                if(null !=listener){
                    DepositStateInfo depositStateInfo = new DepositStateInfo();
                    // Codes map as 1 newUser, 2 realUser, 3 inactivated, 4 activated. Any other
                    // code, for example 0 or 5, leaves the state unset, yet onAccountStatus is
                    // still called with that DepositStateInfo.
                    if(rps.getP2pDepositState()==1){
                        depositStateInfo.setP2pDepositState(P2pDepositState.newUser);
                    }else if(rps.getP2pDepositState()==2){
                        depositStateInfo.setP2pDepositState(P2pDepositState.realUser);
                    }else if(rps.getP2pDepositState()==3){
                        depositStateInfo.setP2pDepositState(P2pDepositState.inactivated);
                    }else if(rps.getP2pDepositState()==4){
                        depositStateInfo.setP2pDepositState(P2pDepositState.activated);
                    }
                    listener.onAccountStatus(depositStateInfo);
                }
            }
        });
    }

    /**
     * The user role goes on the wire as its getValue(), so userRole must be non-null. The request
     * number, request data and deposit URL from the reply are handed on through onOpenAccount.
     */
    @Override
    public void openAccountPre(final Context context, AccountRole userRole, int userType, String userName, String idNumber, String bankCardId, String phone, final DepositListener listener) {
        // Only userRole is converted before sending. userType, the names, the id number, the card
        // and the phone are copied as given, with no checks here.
        OpenOrActivateAccountReq openOrActivateAccountReq = new OpenOrActivateAccountReq();
        openOrActivateAccountReq.setUserRole(userRole.getValue());
        openOrActivateAccountReq.setUserType(userType);
        openOrActivateAccountReq.setIdNumber(idNumber);
        openOrActivateAccountReq.setUserName(userName);
        openOrActivateAccountReq.setBankCardId(bankCardId);
        openOrActivateAccountReq.setMobile(phone);
        // openAccountPreUrl shares BaseDepositBankRsp with the other pre calls, so each of them
        // hands back the same kind of DepositRequest; here it goes to onOpenAccount.
        sendRequest(context, ApiUrls.openAccountPreUrl, new Request(context, openOrActivateAccountReq), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onOpenAccount(depositRequest);
                }
            }
        });
    }

    /**
     * bdBankCode is sent as the bank code, cardNo as the card number and epayCode as the epay code.
     * The caller must pass them in that order.
     */
    @Override
    public void rechargePre(final Context context, double amount, String bdBankCode, String cardNo, String epayCode, final DepositListener listener) {
        // amount is a double sent as is, with no rounding or range check here, so a value such as
        // 100.5 goes out unchanged.
        RechargePretreatmentReq reqParam = new RechargePretreatmentReq();
        reqParam.setAmount(amount);
        reqParam.setBdBankCode(bdBankCode);
        reqParam.setCardNo(cardNo);
        reqParam.setEpayCode(epayCode);
        // Sent to rechargePreUrl, parsed as BaseDepositBankRsp and delivered through onRecharge.
        sendRequest(context, ApiUrls.rechargePreUrl, new Request(context, reqParam), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onRecharge(depositRequest);
                }
            }
        });
    }

    /**
     * Same argument mapping as rechargePre. The listener gets the request data and deposit URL
     * through onWithdraw; the request number is not copied onto the DepositRequest here.
     */
    @Override
    public void withdrawPre(final Context context, double amount, String bdBankCode, String cardNo, String epayCode, final DepositListener listener) {
        WithdrawPretreatmentReq reqParam = new WithdrawPretreatmentReq();
        reqParam.setAmount(amount);
        reqParam.setBdBankCode(bdBankCode);
        reqParam.setCardNo(cardNo);
        reqParam.setEpayCode(epayCode);
        // Same request shape as rechargePre, built from a WithdrawPretreatmentReq and sent to
        // withdrawPreUrl.
        sendRequest(context, ApiUrls.withdrawPreUrl, new Request(context, reqParam), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onWithdraw(depositRequest);
                }
            }
        });
    }

    /**
     * productId is sent as the product id, ticketId as the ticket id, investAmount as the invest
     * amount and investIncome as the expected income.
     */
    @Override
    public void investPre(final Context context, String productId, String ticketId, double investAmount, double investIncome, final DepositListener listener) {
        // None of the values is checked or rounded before sending; the two amounts go out as the
        // doubles given.
        InvestPretreatmentReq reqParam = new InvestPretreatmentReq();
        reqParam.setProductId(productId);
        reqParam.setInvestAmount(investAmount);
        reqParam.setTicketId(ticketId);
        reqParam.setInvestIncome(investIncome);
        // Sent to investPreUrl. The reply is delivered through onInvest with the request number,
        // request data and deposit URL copied.
        sendRequest(context, ApiUrls.investPreUrl, new Request(context, reqParam), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (null != listener) {
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if (null != listener) {
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onInvest(depositRequest);
                }
            }
        });
    }

    /**
     * Only the password type is sent, so pwdType must be non-null. The reply reaches the listener
     * through onModifyPassword.
     */
    @Override
    public void modifyPwdPre(final Context context, AccountType2 pwdType, final DepositListener listener) {
        ChangeDepositBankPwdReq changeDepositBankPwdReq = new ChangeDepositBankPwdReq();
        changeDepositBankPwdReq.setPwdType(pwdType.getType());

        // Sent to modifyPwdPreUrl; the reply is mapped exactly as in the other pre calls.
        sendRequest(context, ApiUrls.modifyPwdPreUrl, new Request(context, changeDepositBankPwdReq), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onModifyPassword(depositRequest);
                }
            }
        });
    }

    /**
     * The request carries no body. A successful reply is delivered through onChangeCard with the
     * request number, data and URL filled in.
     */
    @Override
    public void requestChangeCard(final Context context, final DepositListener listener) {
        // Declaring onParsedResponse before onFailed has no effect on which one is called.
        sendRequest(context, ApiUrls.changePtpCardUrl, new Request(context, null), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onChangeCard(depositRequest);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }
        });
    }

    /**
     * No body is sent; a successful reply reaches the listener through onChangeReservedPhone.
     */
    @Override
    public void requestUpdateReservedMobile(final Context context, final DepositListener listener) {
        // Sent to updBankReservedMobileUrl, with the same BaseDepositBankRsp mapping as
        // requestChangeCard.
        sendRequest(context, ApiUrls.updBankReservedMobileUrl, new Request(context, null), new ResponseCallable<Response, BaseDepositBankRsp>(BaseDepositBankRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != listener){
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseDepositBankRsp baseDepositBankRsp) {
                if(null != listener){
                    DepositRequest depositRequest = new DepositRequest();
                    depositRequest.setRequestNo(baseDepositBankRsp.getRequestNo());
                    depositRequest.setReqData(baseDepositBankRsp.getReqData());
                    depositRequest.setDepositUrl(baseDepositBankRsp.getDepositUrl());
                    listener.onChangeReservedPhone(depositRequest);
                }
            }
        });
    }

    /**
     * The reply body is not read. Success is signalled only by onIdentityChecked, and failures go through
     * handleRequestError like the other calls.
     */
    @Override
    public void checkIdentityInfo(final Context context, String idNumber, String accountName, String bankCardNo, String phone, final DepositListener listener) {
        // The parameter names differ from the request fields: accountName is sent as userName,
        // bankCardNo as bankCardId and phone as mobile.
        CheckUserInfoReq reqParam = new CheckUserInfoReq();
        reqParam.setIdNumber(idNumber);
        reqParam.setUserName(accountName);
        reqParam.setBankCardId(bankCardNo);
        reqParam.setMobile(phone);
        // BaseRsp is used as the reply type, and the parsed object, named retCode here, is not
        // read.
        sendRequest(context, ApiUrls.checkIdentityInfoUrl, new Request(context, reqParam), new ResponseCallable<Response, BaseRsp>(BaseRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (null != listener) {
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, BaseRsp retCode) {
                if (null != listener) {
                    listener.onIdentityChecked();
                }
            }
        });
    }

    /**
     * No request body. The reply becomes a BankList that is both cached and delivered.
     */
    @Override
    public void requestBankCardList(final Context context, final DepositListener listener) {
        sendRequest(context, ApiUrls.getPtpBankCardUrl, new Request(context, null), new ResponseCallable<Response, P2pBankCardListRsp>(P2pBankCardListRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (null != listener) {
                    listener.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, P2pBankCardListRsp p2pBankCardListRsp) {
                // bankList stays null when the reply or its bank list is null or the list is
                // empty, and that null is what gets cached and delivered. Readers of either must
                // expect null rather than an empty BankList; for example, a reply with an empty
                // bankList gives the listener null.
                List<BankInfo2> bankInfo = new ArrayList<BankInfo2>();
                BankList bankList = null;
                if (p2pBankCardListRsp != null && p2pBankCardListRsp.getBankList() != null && p2pBankCardListRsp.getBankList().size() > 0) {
                    bankList = new BankList();
                    for(P2pBankItem tmp :p2pBankCardListRsp.getBankList()){
                        BankInfo2 infos = new BankInfo2();
                        // Each P2pBankItem becomes a BankInfo2 in the same order, with the id,
                        // name and short name copied.
                        infos.setBankId(tmp.getBankId());
                        infos.setBankName(tmp.getBankName());
                        infos.setShortName(tmp.getShortName());
                        // Limits are copied field by field into new TransactionLimit2 objects. A
                        // missing recharge or withdraw limit leaves that field unset on the
                        // BankInfo2.
                        if(tmp.getRechargeLimit() != null){
                            TransactionLimit2 rechargeLimit = new TransactionLimit2();
                            rechargeLimit.setOnceLimitAmount(tmp.getRechargeLimit().getOnceLimitAmount());
                            rechargeLimit.setOnceLimitUnit(tmp.getRechargeLimit().getOnceLimitUnit());
                            rechargeLimit.setDailyLimitAmount(tmp.getRechargeLimit().getDailyLimitAmount());
                            rechargeLimit.setDailyLimitUnit(tmp.getRechargeLimit().getDailyLimitUnit());
                            rechargeLimit.setLimitDesc(tmp.getRechargeLimit().getLimitDesc());
                            infos.setRechargeLimit(rechargeLimit);
                        }

                        if(tmp.getWithdrawLimit() != null){
                            TransactionLimit2 withdrawLimit = new TransactionLimit2();
                            withdrawLimit.setOnceLimitAmount(tmp.getWithdrawLimit().getOnceLimitAmount());
                            withdrawLimit.setOnceLimitUnit(tmp.getWithdrawLimit().getOnceLimitUnit());
                            withdrawLimit.setDailyLimitAmount(tmp.getWithdrawLimit().getDailyLimitAmount());
                            withdrawLimit.setDailyLimitUnit(tmp.getWithdrawLimit().getDailyLimitUnit());
                            withdrawLimit.setLimitDesc(tmp.getWithdrawLimit().getLimitDesc());
                            infos.setWithdrawLimit(withdrawLimit);
                        }
                        bankInfo.add(infos);
                    }
                    bankList.setBankList(bankInfo);
                }
                // The cache write runs before the listener check, so it happens even with a null
                // listener. It replaces whatever list was stored before, including with null.
                CacheStore.setP2pBankCardList(bankList);
                if (null != listener) {
                    listener.onBankList(bankList);
                }
            }
        });
    }
}
