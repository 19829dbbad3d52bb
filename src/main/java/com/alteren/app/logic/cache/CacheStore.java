/*
 * Persists app data as objects through DiskCache, and every getter and setter here passes the same
 * object subdirectory under the app cache root. Each entry is found by a fixed key string,
 * sometimes followed by "-" and a caller-supplied mark. Per-account entries also insert the
 * current user's id from UserSession. Those getters return null, and those setters store nothing,
 * when no user is signed in, so a null read must be treated as a cache miss and a write as
 * best-effort. All members are static, and the cache root is resolved once, when the class is
 * first loaded.
 */
package com.alteren.app.logic.cache;

import com.alteren.app.logic.common.enums.BankListInfo;
import com.alteren.app.logic.common.enums.FundInfo;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.BankCardInfo2;
import com.alteren.app.logic.model.BankCardLists;
import com.alteren.app.logic.model.BankList;
import com.alteren.app.logic.model.DatedCache;
import com.alteren.app.logic.model.DepositStateInfo;
import com.alteren.app.logic.model.FundHoldingInfo;
import com.alteren.app.logic.model.FundProductDetail;
import com.alteren.app.logic.model.FundProfitInfo;
import com.alteren.app.logic.model.FundRedeemInfo;
import com.alteren.app.logic.model.InsuranceProduct;
import com.alteren.app.logic.model.PortfolioOverview;
import com.alteren.app.logic.model.ProductCatalog;
import com.alteren.app.logic.model.ProductDetail;
import com.alteren.app.logic.model.ProductGroup;
import com.alteren.app.logic.model.ProductInfo;
import com.alteren.app.logic.model.PurchaseRateInfo;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.model.CallLogList;
import com.alteren.app.module.common.model.ContactList;
import com.alteren.app.module.common.model.LocationInfo;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.ui.edit.UpgradeInfo;

import java.io.File;

public class CacheStore {
	public static final String TAG = CacheStore.class.getSimpleName();

	/**
	 * Resolved once at class load from whatever context ActivityStack.getAppContext() returns at
	 * that moment, so the first access to CacheStore fixes where every entry lives for the rest of
	 * the process.
	 */
	private static File cacheRoot = new File(CacheDirs.getCacheDir(ActivityStack.getAppContext()));
	/**
	 * Every get and put in this class passes this directory, so all keys share one namespace. Two
	 * key strings that build the same text would address the same entry.
	 */
	private static File objectDir = new File(cacheRoot.getAbsolutePath(), "object");
	private static File bitmapDir = new File(cacheRoot.getAbsolutePath(), "bitmap");
	private static File textDir 	 = new File(cacheRoot.getAbsolutePath(), "text");
	private static File fileDir 	 = new File(cacheRoot.getAbsolutePath(), "file");

	//-------------
	// 用户
	//-------------
	private static final String userInfoKey = "userInfo";
	//获取用户信息
	public static UserInfo2 getUserInfo(String mark) {
		// The mark is appended as text, so a null mark becomes "null": getUserInfo(null) reads the
		// entry "userInfo-null" rather than throwing.
		return DiskCache.get(objectDir, userInfoKey + "-" + mark);
	}
	//设置用户信息
	public static void setUserInfo(String mark,UserInfo2 value) {
		// Must be given the same mark later passed to getUserInfo; for example, mark "abc" writes
		// the key "userInfo-abc".
		DiskCache.put(objectDir, userInfoKey + "-" + mark,value);
	}
	//-----------
	// Store
	//-----------
	//应用程序配置信息
	private static final String appConfigKey = "appConfig";
	/**
	 * Stored under one unsuffixed key that every user and session shares, with no user check on
	 * either side.
	 */
	public static AppConfig getAppConfig() {
		return DiskCache.get(objectDir, appConfigKey);
	}
	public static void setAppConfig(AppConfig value) {
		DiskCache.put(objectDir, appConfigKey, value);
	}
	//应用程序自动更新
	private static final String appUpdateKey = "appUpdate";
	/**
	 * Unsuffixed key, so one upgrade record is kept no matter which user is signed in.
	 */
	public static UpgradeInfo getAppUpdate() {
		return DiskCache.get(objectDir, appUpdateKey);
	}
	public static void setAppUpdate(UpgradeInfo value) {
		DiskCache.put(objectDir, appUpdateKey, value);
	}
	/**==============================
	 * 首页接口
	 * ==============================*/
	//首页──推荐列表
	private static final String recommendProListKey = "recommendProList";
	/**
	 * Home recommendations are stored app-wide with no user check, so they can be read and written
	 * before anyone signs in.
	 */
	public static ProductCatalog getRecommendProList() {
		return DiskCache.get(objectDir, recommendProListKey);
	}
	public static void setRecommendProList(ProductCatalog value) {
		DiskCache.put(objectDir, recommendProListKey, value);
	}
	//产品专区──产品类别
	private static final String productZoneCatalogKey = "productZoneCatalog";
	public static PortfolioOverview getProductZoneCatalog() {
		return DiskCache.get(objectDir, productZoneCatalogKey);
	}
	public static void setProductZoneCatalog(PortfolioOverview value) {
		DiskCache.put(objectDir, productZoneCatalogKey, value);
	}
	//基金产品──基金产品明细
	private static final String fundProDetailKey = "fundProDetail";
	/**
	 * Keyed by product mark only, not by user; compare getMyFundProDetail, which also adds the
	 * user id.
	 */
	public static FundProductDetail getFundProDetail(String mark) {
		return DiskCache.get(objectDir, fundProDetailKey + "-" + mark);
	}
	public static void setFundProDetail(String mark,FundProductDetail value) {
		DiskCache.put(objectDir, fundProDetailKey + "-" + mark,value);
	}
	//基金产品──基金净值走势
	private static final String fundNetValueTrendKey = "fundNetValueTrend";
	/**
	 * Returns the stored DatedCache without any freshness check of its own; judging age is left to
	 * the caller.
	 */
	public static DatedCache getFundNetValueTrend(String mark) {
		return DiskCache.get(objectDir, fundNetValueTrendKey + "-" + mark);
	}
	public static void setFundNetValueTrend(String mark,DatedCache value) {
		DiskCache.put(objectDir, fundNetValueTrendKey + "-" + mark,value);
	}
	//定期开放产品──定期开放产品详情
	private static final String termProDetailKey = "termProDetail";
	/**
	 * Term and transfer details share the ProductDetail type but use different base keys, so the
	 * same mark can be cached once under each without collision.
	 */
	public static ProductDetail getTermProDetail(String mark) {
		return DiskCache.get(objectDir, termProDetailKey + "-" + mark);
	}
	public static void setTermProDetail(String mark,ProductDetail value) {
		DiskCache.put(objectDir, termProDetailKey + "-" + mark,value);
	}
	//保险产品──保险产品详情
	private static final String insuranceDetailKey = "insuranceDetail";
	public static InsuranceProduct getInsuranceDetail(String mark) {
		return DiskCache.get(objectDir, insuranceDetailKey + "-" + mark);
	}
	public static void setInsuranceDetail(String mark,InsuranceProduct value) {
		DiskCache.put(objectDir, insuranceDetailKey + "-" + mark,value);
	}
	//转让产品──转让产品详情
	private static final String transferProDetailKey = "transferProDetail";
	public static ProductDetail getTransferProDetail(String mark) {
		return DiskCache.get(objectDir, transferProDetailKey + "-" + mark);
	}
	public static void setTransferProDetail(String mark,ProductDetail value) {
		DiskCache.put(objectDir, transferProDetailKey + "-" + mark,value);
	}
	//hb产品详情
	private static final String hbProDetailKey = "hbProDetail";
	public static ProductInfo getHbProDetail(String mark) {
		return DiskCache.get(objectDir, hbProDetailKey + "-" + mark);
	}
	/**
	 * The setter calls its suffix parameter type, while the getter calls it mark. Both build
	 * "hbProDetail-" plus that suffix, so a value written with type X is read back with mark X.
	 */
	public static void setHbProDetail(String type ,ProductInfo value) {
		DiskCache.put(objectDir, hbProDetailKey + "-" + type, value);
	}
	//我的基金产品──我的基金产品详情
	private static final String myFundProDetailKey = "myFundProDetail";
	/**
	 * Scoped to the signed-in user: user id 42 and mark "F1" give the key "myFundProDetail-42-F1".
	 * With no current user it returns null without reading disk, which looks the same to the
	 * caller as a miss.
	 */
	public static FundHoldingInfo getMyFundProDetail(String mark) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir, myFundProDetailKey + "-"+ userInfo.getUserId() +"-" + mark);
	}
	public static void setMyFundProDetail(String mark,FundHoldingInfo value) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		// With no current user the value is dropped and the caller gets no signal that nothing was
		// stored.
		if(userInfo!=null)
		  DiskCache.put(objectDir, myFundProDetailKey + "-" + userInfo.getUserId()+"-"+mark,value);
	}
	//基金产品详情
	private static final String fundProDetailInfoKey = "fundProDetailInfo";
	/**
	 * Same value type as getMyFundProDetail but keyed only by mark, so this entry is shared by
	 * every account on the device.
	 */
	public static FundHoldingInfo getFundProDetailInfo(String mark) {
		return DiskCache.get(objectDir, fundProDetailInfoKey + "-" + mark);
	}
	public static void setFundProDetailInfo(String mark,FundHoldingInfo value) {
		DiskCache.put(objectDir, fundProDetailInfoKey + "-" + mark,value);
	}
	//------------------*****------------------

	//----------------
	//我的银行卡信息
	//--------------------
	private static final String myBankCardInfoKey = "myBankCardInfo";
	/**
	 * The key joins user id, the int mark and fundtype.getValue(): user 42, mark 1 and a fund type
	 * whose value is 3 give "myBankCardInfo-42-1-3". fundtype is only dereferenced after a user is
	 * found, so a null fundtype throws NullPointerException only while someone is signed in.
	 */
	public static void setBankCardInfo(BankCardInfo2 value,int mark,FundInfo fundtype){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
         DiskCache.put(objectDir, myBankCardInfoKey + "-" + userInfo.getUserId() + "-" + mark+"-"+fundtype.getValue(), value);
	}
	/**
	 * Must be given the same mark and fundtype as the matching set call; a difference in either
	 * points at another entry.
	 */
	public static BankCardInfo2 getBankCardInfo(int mark,FundInfo fundtype){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir, myBankCardInfoKey + "-" + userInfo.getUserId() + "-" + mark+"-"+fundtype.getValue());
	}
	//--------*******--------

	//------------------
	//申购信息、赎回信息
	//------------------
	private static final String subscribeBOKey = "subscribeBO";
	/**
	 * One subscription record per user with no product suffix, so every set for the same user
	 * writes to the same key.
	 */
	public static void setSubscribeBO(FundProfitInfo value) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
		 DiskCache.put(objectDir, subscribeBOKey + "-" + userInfo.getUserId(), value);
	}
	public static FundProfitInfo getSubscribeBO() {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir,subscribeBOKey + "-" + userInfo.getUserId());
	}
	private static final String redeemBOKey = "redeemBO";
	/**
	 * Redemption counterpart of setSubscribeBO, keyed "redeemBO-" plus the user id and likewise
	 * skipped when no one is signed in.
	 */
	public static void setRedeemBO(FundRedeemInfo value){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
         DiskCache.put(objectDir, redeemBOKey + "-" + userInfo.getUserId(), value);
	}
	public static FundRedeemInfo getRedeemBO(){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir,redeemBOKey + "-" + userInfo.getUserId());
	}
	//------------
	
	//YM申购信息
	private static final String YMsubscribeBOKey = "YMsubscribeBO";
	/**
	 * Kept under its own base key, apart from subscribeBO, so both records can exist for one user
	 * at the same time.
	 */
	public static void setYMsubscribeBO(PurchaseRateInfo value){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
         DiskCache.put(objectDir, YMsubscribeBOKey + "-" + userInfo.getUserId(), value);
	}
	public static PurchaseRateInfo getYMsubscribeBO(){
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir, YMsubscribeBOKey + "-" + userInfo.getUserId());
	}

	//------------
	//各渠道支持的银行列表
	//------------
	private static final String alterenBankcardListKey = "alterenBankcardList";
	private static final String haiyiBankcardListKey = "haiyiBankcardList";
	private static final String fundBankcardListKey = "fundBankcardList";
	/**
	 * Chooses one of three fixed keys by comparing type.getValue() with each channel constant's
	 * value. A type matching none of them stores nothing, and a null type throws
	 * NullPointerException on the first comparison. getBankcardList reads with the same mapping.
	 */
	public static void setBankcardList(BankListInfo type,BankCardLists value){
		if(type.getValue()==BankListInfo.alteren.getValue())
     		DiskCache.put(objectDir, alterenBankcardListKey, value);
		else if(type.getValue()==BankListInfo.haiying.getValue()){
			DiskCache.put(objectDir, haiyiBankcardListKey, value);
		}
		else if(type.getValue()==BankListInfo.yingmi.getValue()){
			DiskCache.put(objectDir, fundBankcardListKey, value);
		}
	}
	
	//-----------
	//P2P支持的银行列表
	//-----------
	private static final String p2pBankCardListKey = "p2pBankCardList";
	/**
	 * One app-wide P2P bank list, kept apart from the three channel lists handled by
	 * setBankcardList.
	 */
	public static void setP2pBankCardList(BankList value){
			DiskCache.put(objectDir, p2pBankCardListKey, value);
	}
	public static BankList getP2pBankCardList(){
		return DiskCache.get(objectDir, p2pBankCardListKey);
	}
	//------------
	//按渠道获取支持的银行列表
	//------------
	public static BankCardLists getBankcardList(BankListInfo type){
		// Mirrors the mapping in setBankcardList. An unmatched type falls through to the null
		// return below, which the caller cannot tell apart from an empty cache.
		if(type.getValue()==BankListInfo.alteren.getValue())
        	return DiskCache.get(objectDir,alterenBankcardListKey);
		else if(type.getValue()==BankListInfo.haiying.getValue())
			return DiskCache.get(objectDir, haiyiBankcardListKey);
		else if(type.getValue()==BankListInfo.yingmi.getValue()){
			return DiskCache.get(objectDir, fundBankcardListKey);
		}
		return null;
	}
	//----------
	//地理位置
	//---------
	private static final String locationKey = "location";
	/**
	 * Written by the location callback that BaseApplication registers at startup; stored without
	 * user scoping.
	 */
	public static void setLocation(LocationInfo value) {
		DiskCache.put(objectDir, locationKey,value);
	}
	public static LocationInfo getLocation() {
		return DiskCache.get(objectDir, locationKey);
	}
	//---------
	//通讯录
	//---------
	private static final String contactListKey = "contactList";
	/**
	 * Contacts are per user, so data offered while no user is signed in is not kept here.
	 */
	public static void setContactList(ContactList value) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
			DiskCache.put(objectDir, contactListKey + "-" + userInfo.getUserId(),value);
	}
	public static ContactList getContactList() {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir,contactListKey + "-" + userInfo.getUserId());
	}
	//---------
	//通话记录
	//--------
	private static final String calllogListKey = "calllogList";
	/**
	 * Same per-user rule as the contact list, under the base key "calllogList".
	 */
	public static void setCallLogList(CallLogList value) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
			DiskCache.put(objectDir, calllogListKey + "-" + userInfo.getUserId(),value);
	}
	public static CallLogList getCallLogList() {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir,calllogListKey + "-" + userInfo.getUserId());
	}
	//---------
	//P2P账户信息
	//---------
	private static final String p2pAccountInfoKey = "p2pAccountInfo";
	/**
	 * Per-user entry keyed "p2pAccountInfo-" plus the user id; skipped when no user is signed in.
	 */
	public static void setP2pAccountInfo(DepositStateInfo value) {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo!=null)
			DiskCache.put(objectDir, p2pAccountInfoKey + "-" + userInfo.getUserId(),value);
	}
	public static DepositStateInfo getP2pAccountInfo() {
		UserInfo2 userInfo = UserSession.getCurrentUser();
		if(userInfo==null) return null;
		return DiskCache.get(objectDir, p2pAccountInfoKey + "-" + userInfo.getUserId());
	}


	//首页──推荐产品信息
	private static final String recommendProductInfoKey = "recommendProductInfoPrd";
	/**
	 * The key on disk is the string "recommendProductInfoPrd", not the field name, so changing
	 * that string makes existing entries unreachable through these methods.
	 */
	public static void setRecommendProductInfoPrd(ProductGroup value) {
		DiskCache.put(objectDir, recommendProductInfoKey,value);
	}
	public static ProductGroup getRecommendProductInfoPrd() {
		return DiskCache.get(objectDir, recommendProductInfoKey);
	}

}
