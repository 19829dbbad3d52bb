/*
 * Implements the account, asset and referral queries of CoreRequestApi by sending each one through
 * the inherited sendRequest and turning the parsed response into app model objects. Each public
 * method follows one pattern: build an optional request payload, wrap it in a Request with the
 * caller's Context, and pass it with an ApiUrls endpoint and an anonymous ResponseCallable typed
 * to the expected response class. The callable's onFailed hands the code and message to
 * SyncCallback.onError when a callback is present. Its onParsedResponse copies fields into a model
 * such as AssetRecord, ProductSummary or AssetOverview and hands that to the matching SyncCallback
 * method. The class declares no fields, so each method depends only on its arguments and the
 * inherited sendRequest.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.InterestType;
import com.alteren.app.logic.model.AgentMonthRecomList;
import com.alteren.app.logic.model.AmountInfo;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.AssetRecord;
import com.alteren.app.logic.model.AssetSummary3;
import com.alteren.app.logic.model.AssetTotals;
import com.alteren.app.logic.model.ContactInfo2;
import com.alteren.app.logic.model.InvestCapitalSummary;
import com.alteren.app.logic.model.MonthlyRewardInfo;
import com.alteren.app.logic.model.MonthlyStats;
import com.alteren.app.logic.model.OrderInfo;
import com.alteren.app.logic.model.PriceItem;
import com.alteren.app.logic.model.ProductSummary;
import com.alteren.app.logic.model.RecomUserDetailItem;
import com.alteren.app.logic.model.RecommendReward;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.CoreRequestApi;
import com.alteren.app.logic.network.http.model.request.AgentMonthRecomListReq;
import com.alteren.app.logic.network.http.model.request.GetFinanceListReq;
import com.alteren.app.logic.network.http.model.request.GetMyCountFinanceReq;
import com.alteren.app.logic.network.http.model.request.GetRecommendMonthDetailReq;
import com.alteren.app.logic.network.http.model.request.QueryInvestSucRecProductReq;
import com.alteren.app.logic.network.http.model.request.QueryRecommendListReq;
import com.alteren.app.logic.network.http.model.request.RecomUserDetailReq;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.response.AgentMonthRecomListRsp;
import com.alteren.app.logic.network.http.model.response.GetAssetDescRsp;
import com.alteren.app.logic.network.http.model.response.GetBaseAccountRsp;
import com.alteren.app.logic.network.http.model.response.GetFinanceListRsp;
import com.alteren.app.logic.network.http.model.response.GetInsureAssetDescRsp;
import com.alteren.app.logic.network.http.model.response.GetMyCountFinanceRsp;
import com.alteren.app.logic.network.http.model.response.GetRecommendInfoRsp;
import com.alteren.app.logic.network.http.model.response.GetRegularAssetDescRsp;
import com.alteren.app.logic.network.http.model.response.GetTotalAccountRsp;
import com.alteren.app.logic.network.http.model.response.P2pAccountInfoRsp;
import com.alteren.app.logic.network.http.model.response.QueryInvestSucRecProductRsp;
import com.alteren.app.logic.network.http.model.response.QueryRecommendListRsp;
import com.alteren.app.logic.network.http.model.response.RecomUserDetailRsp;
import com.alteren.app.logic.network.http.model.response.RecommendMonthDetailRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.FinanceDetailItem;
import com.alteren.app.logic.network.http.model.vo.RecommendDetailItem;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.NumberUtils;
import com.alteren.app.ui.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here returns void, so results and errors reach the caller only through the
 * SyncCallback methods called from the anonymous ResponseCallable instances.
 */
public class AccountApiImpl extends RequestSender implements CoreRequestApi {

    /**
     * Requests one page of account flow records and delivers them as AssetRecord objects. A null
     * userName, or a page or size of zero or less, is not set on the request, so that field keeps
     * the request object's initial value.
     */
    @Override
    public void getMyFinanceDetail(final Context context, String userName,
                               int size, int page, final SyncCallback callback) {
        GetFinanceListReq req = new GetFinanceListReq();
        if (userName != null) {
            req.setUserName(userName);
        }
        if (page > 0) {
            req.setPageNo(String.valueOf(page));
        }
        if (size > 0) {
            req.setPageSize(String.valueOf(size));
        }
        // sendRequest comes from RequestSender; the callable is given GetFinanceListRsp.class,
        // which is the type that onParsedResponse receives.
        sendRequest(context, ApiUrls.getMyFinanceDetailUrl, new Request(context, req), new ResponseCallable<Response, GetFinanceListRsp>(GetFinanceListRsp.class) {
            @Override
            public void onFailed(int code, String message) {
                // The Context passed to onError is the one captured from the outer call, which is
                // why the context parameter is declared final.
                if(callback!=null) {
                    callback.onError(context, code,message);
                }
            }
            @Override
            public void onParsedResponse(RetInfo ret, GetFinanceListRsp object) {
                // The list starts empty, so a null response or a null response list yields an
                // empty list and a count of zero rather than null.
                List<AssetRecord> financeItems = new ArrayList<AssetRecord>();
                if(object!=null&&object.getList()!=null) {
                    for(FinanceDetailItem item:object.getList()) {
                        // Each server item maps to one AssetRecord: RQ to time, FSSJ to second,
                        // SRJE to income, BCJE to balance, TYPE to typeName, ZY to digest, JE to
                        // amount and LSH to serialNumber.
                        AssetRecord user = new AssetRecord();
                        user.setTime(item.getRQ());
                        user.setSecond(item.getFSSJ());
                        // The three money fields go through NumberUtils.parseDouble with 0D passed
                        // as the default, whereas getRecommendDetail parses its numbers with
                        // Double.parseDouble directly.
                        user.setIncome(NumberUtils.parseDouble(item.getSRJE(), 0D));
                        user.setBalance(NumberUtils.parseDouble(item.getBCJE(),0D));
                        user.setTypeName(item.getTYPE());
                        user.setDigest(item.getZY());
                        user.setAmount(NumberUtils.parseDouble(item.getJE(),0D));
                        user.setSerialNumber(item.getLSH());
                        financeItems.add(user);
                    }
                }
                if(callback!=null) {
                    // The count is the number of records mapped from this one page, not a
                    // server-side total; a page holding 3 items gives onAssetRecordsLoaded(3,
                    // list).
                    callback.onAssetRecordsLoaded(financeItems.size(), financeItems);
                }
            }
        });
    }

    /**
     * Fetches the invested capital figure and wraps it in an InvestCapitalSummary.
     */
    @Override
    public void getMyAccountStatis(final Context context, String judge, final SyncCallback callback) {
        // The request object is sent with no fields set; this method still builds one instead of
        // passing null to Request as the parameterless methods further down do.
        GetMyCountFinanceReq req = new GetMyCountFinanceReq();
        sendRequest(context, ApiUrls.getMyAccountStatisUrl, new Request(context, req), new ResponseCallable<Response, GetMyCountFinanceRsp>(GetMyCountFinanceRsp.class) {
            @Override
            public void onFailed(int code, String message) {
                if(callback!=null) {
                    callback.onError(context, code,message);
                }
            }
            @Override
            public void onParsedResponse(RetInfo ret, GetMyCountFinanceRsp object) {
                InvestCapitalSummary summary = new InvestCapitalSummary();
                // For a null response, NumberUtils.parseDouble receives null together with the 0D
                // default, so no getter is called on the missing response object.
                summary.setInvestCapital(NumberUtils.parseDouble(object != null ? object.getInvestCapitalNum() : null, 0D));
                if(callback!=null) {
                    callback.onInvestCapitalSummaryLoaded(summary);
                }
            }
        });
    }

    /**
     * Requests one page of referred users and delivers them as PriceItem objects, together with
     * the recommend count and the investment count taken from the response.
     */
    @Override
    public void getRecommendDetail(final Context context, int page, int size,final SyncCallback callback) {
        QueryRecommendListReq req = new QueryRecommendListReq();
        // As in getMyFinanceDetail, a page or size of zero or less is left unset.
        if(page>0) {
            req.setPageNumber(String.valueOf(page));
        }
        if(size>0) {
            req.setPageSize(String.valueOf(size));
        }
        sendRequest(context, ApiUrls.getRecommendDetailUrl, new Request(context, req), new ResponseCallable<Response, QueryRecommendListRsp>(QueryRecommendListRsp.class) {
            @Override
            public void onFailed(int code, String message) {
                if(callback!=null) {
                    callback.onError(context,code,message);
                }
            }
            @Override
            public void onParsedResponse(RetInfo ret, QueryRecommendListRsp object) {
                // The list passed to onRecommendDetailLoaded is never null, so an absent list arrives as
                // an empty one.
                List<PriceItem> priceItems = new ArrayList<PriceItem>();
                if(object!=null&&object.getList()!=null) {
                    for(RecommendDetailItem item:object.getList()) {
                        PriceItem user = new PriceItem();
                        // Bonus and trade count are parsed with Double.parseDouble and
                        // Integer.parseInt directly, so a null or non-numeric value throws out of
                        // onParsedResponse instead of falling back to zero.
                        user.setBonus(Double.parseDouble(item.getBonus()));
                        // The flag is the inverse of the server string: "1" gives boundCard false,
                        // while "0", any other string or null gives true.
                        user.setBoundCard(!"1".equals(item.getBoundCard()));
                        user.setLastedLoginTime(item.getLastedLoginTime());
                        user.setRealName(item.getRealname());
                        user.setRegisterTime(item.getRegisterTime());
                        user.setTradeNum(Integer.parseInt(item.getTradeNum()));
                        user.setUserId(item.getUserId());
                        user.setUsername(item.getUsername());
                        priceItems.add(user);
                    }
                }
                if(callback!=null) {
                    // The recommend count is parsed as an int and the investment count as a
                    // double, each after passing through TextFormatUtils.orZero; the mapped
                    // PriceItem list is the middle argument.
                    callback.onRecommendDetailLoaded(
                            Integer.parseInt(TextFormatUtils.orZero(object.getRecommendCount())),
                            priceItems,
                            Double.parseDouble(TextFormatUtils.orZero(object.getInvCount()))
                    );
                }
            }
        });
    }

    /**
     * Fetches one product record and converts its text fields into a typed ProductSummary.
     */
    @Override
    public void getInvestSucRecProduct(final Context ctx, final SyncCallback callback) {
        // The request object is sent with no fields set.
        QueryInvestSucRecProductReq req = new QueryInvestSucRecProductReq();
        sendRequest(ctx, ApiUrls.getInvestSucRecProductUrl, new Request(ctx, req), new ResponseCallable<Response, QueryInvestSucRecProductRsp>(QueryInvestSucRecProductRsp.class) {
            @Override
            public void onFailed(int code, String message) {
                if(callback!=null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, QueryInvestSucRecProductRsp object) {
                ProductSummary productSummary = new ProductSummary();
                // Any exception while parsing the rate, term or minimum amount discards the whole
                // summary, so onProductSummaryLoaded receives null rather than a partly filled object.
                try {
                    // A null response also ends up in the catch: the first getter call throws
                    // NullPointerException, and the summary becomes null.
                    productSummary.setInterestRate(Float.parseFloat(object.getGZLL()));
                    productSummary.setInvestTimeLimit(Integer.parseInt(object.getTZQX()));
                    productSummary.setMinInvestAmount(Double.parseDouble(object.getTZXX()));
                    // Product id and name are plain string copies, but because they come after the
                    // three numeric parses they are kept only when all three parses succeed.
                    productSummary.setProductId(object.getGQDM());
                    productSummary.setProductName(object.getCPMC());
                    // JXFS picks the interest type: 0 gives monthlyPaymentInterest, 1 gives
                    // oneTimePayment and 2 gives averageCapitalPlus. Any other value leaves the
                    // interest type unset, and the summary is still delivered.
                    if (object.getJXFS()==0) {
                        productSummary.setInterestType(InterestType.monthlyPaymentInterest);
                    } else if (object.getJXFS()==1) {
                        productSummary.setInterestType(InterestType.oneTimePayment);
                    } else if (object.getJXFS()==2) {
                        productSummary.setInterestType(InterestType.averageCapitalPlus);
                    }
                } catch (Exception e) {
                    productSummary = null;
                }
                if(callback!=null) {
                    callback.onProductSummaryLoaded(productSummary);
                }
            }
        });
    }

    /**
     * Fetches the monthly reward, total reward, total user count and current month and delivers
     * them together as one MonthlyRewardInfo.
     */
    @Override
    public void getAgentRecomSituation (final Context ctx, final SyncCallback callback) {
        // Request receives null in place of a payload object, as in several methods here that send
        // no parameters.
        sendRequest(ctx, ApiUrls.getAgentRecomSituationUrl, new Request(ctx, null), new ResponseCallable<Response, GetRecommendInfoRsp>(GetRecommendInfoRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback!=null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, GetRecommendInfoRsp object) {
                // Each value goes straight from a response getter to the matching setter, with no
                // conversion or per-field check.
                MonthlyRewardInfo m = new MonthlyRewardInfo();
                m.setMonthReward(object.getMonthReward());
                m.setTotalReward(object.getTotalReward());
                m.setTotalUserNum(object.getTotalUserNum());
                m.setCurrMonth(object.getCurrMonth());
                callback.onMonthlyRewardInfoLoaded(m);
            }
        });
    }

    /**
     * Loads one page of monthly reward details for the given month.
     */
    @Override
    public void getAgentMonthRecomDetail (final Context ctx, String month,
                                    int page, int size, final SyncCallback callback) {
        GetRecommendMonthDetailReq req = new GetRecommendMonthDetailReq();
        // Unlike getMyFinanceDetail, the month, page and size are sent as given, with no check for
        // null or non-positive values.
        req.setMonth(month);
        req.setPageNum(page);
        req.setPageSize(size);
        sendRequest(ctx, ApiUrls.getAgentMonthRecomDetailUrl, new Request(ctx, req)
            , new ResponseCallable<Response, RecommendMonthDetailRsp>(RecommendMonthDetailRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback!=null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RecommendMonthDetailRsp object) {
                // The paging fields total, totalPage, pageNum and pageSize come from the response,
                // not from the request arguments, so the caller sees the paging that the server
                // returned.
                ContactInfo2 c = new ContactInfo2();
                c.setInvestTotalAmount(object.getInvestTotalAmount());
                c.setRewardTotalAmount(object.getRewardTotalAmount());
                c.setTotal(object.getTotal());
                c.setTotalPage(object.getTotalPage());
                c.setPageNum(object.getPageNum());
                c.setPageSize(object.getPageSize());
                // A null or empty response list leaves the list of the new ContactInfo2 at its
                // initial value, so callers cannot assume an empty list in that case.
                if (object.getList()!=null && object.getList().size()>0) {
                    ArrayList<RecommendReward> list = new ArrayList<RecommendReward>();
                    // Each RecommendReward copies desc, recomId, rewardAmount, rewardDate and
                    // userName from the element at the same index, so server order is kept.
                    for (int i = 0; i<object.getList().size(); i++) {
                        RecommendReward recomd = new RecommendReward();
                        recomd.setDesc(object.getList().get(i).getDesc());
                        recomd.setRecomId(object.getList().get(i).getRecomId());
                        recomd.setRewardAmount(object.getList().get(i).getRewardAmount());
                        recomd.setRewardDate(object.getList().get(i).getRewardDate());
                        recomd.setUserName(object.getList().get(i).getUserName());
                        list.add(recomd);
                    }
                    c.setList(list);
                }
                callback.onAgentMonthRecomDetailLoaded(c);
            }
        });
    }

    /**
     * Loads one page of per-month referral statistics; page and size are sent as given, with no
     * check, as in getAgentMonthRecomDetail.
     */
    @Override
    public void getAgentMonthRecomList (final Context ctx, int page, int size,
                                 final SyncCallback callback) {
        AgentMonthRecomListReq req = new AgentMonthRecomListReq();
        req.setPageSize(size);
        req.setPageNum(page);
        sendRequest(ctx, ApiUrls.getAgentMonthRecomListUrl, new Request(ctx, req)
            , new ResponseCallable<Response, AgentMonthRecomListRsp>(AgentMonthRecomListRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback!=null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, AgentMonthRecomListRsp object) {
                AgentMonthRecomList agentMonthRecomList = new AgentMonthRecomList();
                agentMonthRecomList.setTotal(object.getTotal());
                agentMonthRecomList.setTotalPage(object.getTotalPage());
                agentMonthRecomList.setPageNum(object.getPageNum());
                agentMonthRecomList.setPageSize(object.getPageSize());
                // As in getAgentMonthRecomDetail, the list is set only for a non-empty response list.
                if (object.getList()!=null && object.getList().size()>0) {
                    ArrayList<MonthlyStats> list = new ArrayList<MonthlyStats>();
                    // Each MonthlyStats copies the six fields of the element at the same index,
                    // keeping server order; names such as setFirsetInvestNum match the response
                    // getters one to one.
                    for (int i = 0; i<object.getList().size(); i++) {
                        MonthlyStats monthlyStats = new MonthlyStats();
                        monthlyStats.setMonth(object.getList().get(i).getMonth());
                        monthlyStats.setRegUserNum(object.getList().get(i).getRegUserNum());
                        monthlyStats.setBindUserNum(object.getList().get(i).getBindUserNum());
                        monthlyStats.setFirsetInvestNum(object.getList().get(i).getFirsetInvestNum());
                        monthlyStats.setInvestAmount(object.getList().get(i).getInvestAmount());
                        monthlyStats.setRewardAmount(object.getList().get(i).getRewardAmount());
                        list.add(monthlyStats);
                    }
                    agentMonthRecomList.setList(list);
                }
                callback.onAgentMonthRecomListLoaded(agentMonthRecomList);
            }
        });
    }

    /**
     * Loads one page of referred-user details into an OrderInfo; page and size are sent unchecked,
     * and the paging fields come back from the response.
     */
    @Override
    public void getRecomUserDetail (final Context ctx, int page, int size,
                                final SyncCallback callback) {
        RecomUserDetailReq req = new RecomUserDetailReq();
        req.setPageSize(size);
        req.setPageNum(page);
        sendRequest(ctx, ApiUrls.getRecomUserDetailUrl, new Request(ctx, req)
            , new ResponseCallable<Response, RecomUserDetailRsp>(RecomUserDetailRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback!=null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, RecomUserDetailRsp object) {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setTotal(object.getTotal());
                orderInfo.setTotalPage(object.getTotalPage());
                orderInfo.setPageNum(object.getPageNum());
                orderInfo.setPageSize(object.getPageSize());
                // A null or empty list leaves the list of the OrderInfo at its initial value. Each
                // kept item carries userName, phoneNumber, regDate, isBindCard and lastLoginTime
                // from the element at the same index.
                if (object.getList()!=null && object.getList().size()>0) {
                    ArrayList<RecomUserDetailItem> list = new ArrayList<RecomUserDetailItem>();
                    for (int i = 0; i<object.getList().size(); i++) {
                        RecomUserDetailItem recomUserDetailItem = new RecomUserDetailItem();
                        recomUserDetailItem.setUserName(object.getList().get(i).getUserName());
                        recomUserDetailItem.setPhoneNumber(object.getList().get(i).getPhoneNumber());
                        recomUserDetailItem.setRegDate(object.getList().get(i).getRegDate());
                        recomUserDetailItem.setIsBindCard(object.getList().get(i).getIsBindCard());
                        recomUserDetailItem.setLastLoginTime(object.getList().get(i).getLastLoginTime());
                        list.add(recomUserDetailItem);
                    }
                    orderInfo.setList(list);
                }
                callback.onRecomUserDetailLoaded(orderInfo);
            }
        });
    }

    /**
     * Fetches the P2P account figures without a request payload and delivers them as an
     * AssetSummary3.
     */
    @Override
    public void getMyAccountInfoPtp (final Context ctx,
                                   final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getMyAccountInfoPtpUrl, new Request(ctx, null)
            , new ResponseCallable<Response, P2pAccountInfoRsp>(
                    P2pAccountInfoRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo ret, P2pAccountInfoRsp object) {
                AssetSummary3 assetSummary3 = new AssetSummary3();
                // Seven figures are copied one to one under matching names: canUseAsset,
                // p2pCanUseAsset, receivedEarnings, canWithdrawAsset, waitEarnings,
                // receivedCapital and totalAsset.
                assetSummary3.setCanUseAsset(object.getCanUseAsset());
                assetSummary3.setP2pCanUseAsset(object.getP2pCanUseAsset());
                assetSummary3.setReceivedEarnings(object.getReceivedEarnings());
                assetSummary3.setCanWithdrawAsset((object.getCanWithdrawAsset()));
                assetSummary3.setWaitEarnings(object.getWaitEarnings());
                assetSummary3.setReceivedCapital(object.getReceivedCapital());
                assetSummary3.setTotalAsset(object.getTotalAsset());
                // As in onFailed, the callback is checked for null before the summary is
                // delivered.
                if (callback!=null) {
                    callback.onP2pAccountInfoLoaded(assetSummary3);
                }
            }
        });
    }

    /**
     * Fetches the base account overview without a request payload and delivers it as an
     * AssetOverview.
     */
    @Override
    public void getMyAccountInfoNew (final Context ctx, final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getMyAccountInfoNewUrl, new Request(ctx, null)
                , new ResponseCallable<Response, GetBaseAccountRsp>(
                GetBaseAccountRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse (RetInfo ret, GetBaseAccountRsp object) {
                AssetOverview assetOverview = new AssetOverview();
                // Several response fields are renamed here. getTotalAmount becomes totalAssets,
                // getAlterenValidAsset becomes availableCapital, and getP2pValidAsset becomes
                // p2pCanUseAsset.
                assetOverview.setTotalAssets(object.getTotalAmount());
                // totalEarnings, alterenWithdrawAsset and the three per-category earnings below
                // keep their response names.
                assetOverview.setTotalEarnings(object.getTotalEarnings());
                assetOverview.setAvailableCapital(object.getAlterenValidAsset());
                assetOverview.setAlterenWithdrawAsset(object.getAlterenWithdrawAsset());

                assetOverview.setP2pCanUseAsset(object.getP2pValidAsset());
                assetOverview.setFixEarnings(object.getFixEarnings());
                assetOverview.setInsuranceEarnings(object.getInsuranceEarnings());
                assetOverview.setP2pEarnings(object.getP2pEarnings());
                if (callback!=null) {
                    callback.onAssetOverviewLoaded(assetOverview);
                }
            }
        });
    }

    /**
     * Fetches only the total amount; no model object is built, and onAmountLoaded receives the
     * value of getTotalAmount unchanged.
     */
    @Override
    public void getMyTotalAssetsNew (final Context ctx, final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getMyTotalAssetsNewUrl, new Request(ctx, null)
            , new ResponseCallable<Response, GetTotalAccountRsp>(
                GetTotalAccountRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse (RetInfo ret, GetTotalAccountRsp object) {
                if (callback!=null) {
                    callback.onAmountLoaded(object.getTotalAmount());
                }
            }
        });
    }

    /**
     * Fetches the fixed, insurance and p2p totals without a request payload and delivers the three
     * together in one AssetTotals.
     */
    @Override
    public void getAssetDesc (final Context ctx, final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getAssetDescUrl, new Request(ctx, null)
            , new ResponseCallable<Response, GetAssetDescRsp>(GetAssetDescRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

                @Override
            public void onParsedResponse(RetInfo ret, GetAssetDescRsp object) {
                AssetTotals assetTotals = new AssetTotals();
                assetTotals.setFixedTotalAmount(object.getFixedTotalAmount());
                assetTotals.setInsuranceTotalAmount(object.getInsuranceTotalAmount());
                assetTotals.setP2pTotalAmount(object.getP2pTotalAmount());
                if (callback!=null) {
                    callback.onAssetTotalsLoaded(assetTotals);
                }
            }
        });
    }

    /**
     * Fetches received capital, received earnings, total amount and waiting earnings, and copies
     * each into an AmountInfo under the same name.
     */
    @Override
    public void getRegularAssetDesc (final Context ctx, final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getRegularAssetDescUrl, new Request(ctx, null)
            , new ResponseCallable<Response, GetRegularAssetDescRsp>(
                GetRegularAssetDescRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse (RetInfo ret, GetRegularAssetDescRsp object) {
                AmountInfo amountInfo = new AmountInfo();
                amountInfo.setReceivedCapital(object.getReceivedCapital());
                amountInfo.setReceivedEarnings(object.getReceivedEarnings());
                amountInfo.setTotalAmount(object.getTotalAmount());
                amountInfo.setWaitEarnings(object.getWaitEarnings());
                if (callback!=null) {
                    callback.onAmountInfoLoaded(amountInfo);
                }
            }
        });
    }

    /**
     * Fetches three figures from getInsureAssetDescUrl and passes them to the callback as separate
     * arguments instead of a model object.
     */
    @Override
    public void getInsureAssetDesc (final Context ctx, final SyncCallback callback) {
        sendRequest(ctx, ApiUrls.getInsureAssetDescUrl, new Request(ctx, null)
            , new ResponseCallable<Response, GetInsureAssetDescRsp>(
                GetInsureAssetDescRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if (callback != null) {
                    callback.onError(ctx, code, message);
                }
            }

            @Override
            public void onParsedResponse (RetInfo ret,
                                                  GetInsureAssetDescRsp object) {
                if (callback!=null) {
                    // The argument order is total amount, yesterday earnings, accrued earnings;
                    // since no model names these values, anything receiving onAmountsLoaded relies
                    // on that order.
                    callback.onAmountsLoaded(object.getTotalAmount(), object.getYesterdayEarnings(), object.getAccruedEarnings());
                }
            }
        });
    }
}
