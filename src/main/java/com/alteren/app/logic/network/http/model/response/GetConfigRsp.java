/*
 * Holds app configuration returned in one response: a Setting object, a user count, a server
 * address, splash info, notice and banner lists, a Notes object and an account name. Each field
 * has a plain getter and setter, and no defaults are filled in beyond null or 0. Lists and objects
 * are returned as the stored references.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.HomeBanner;
import com.alteren.app.logic.network.http.model.vo.HomeNotice;
import com.alteren.app.logic.network.http.model.vo.Notes;
import com.alteren.app.logic.network.http.model.vo.Setting;
import com.alteren.app.logic.network.http.model.vo.SplashInfo;

import java.util.List;

/**
 * 获取配置文件应答包
 */
public class GetConfigRsp extends BaseRsp {

	private static final long serialVersionUID = -4658939812584474808L;
	
	/**
	 * It has no initializer, but as an object field it still starts null, like the others.
	 */
	private Setting setting;
	/**
	 * It is an int, so counts above 2147483647 cannot be stored.
	 */
	private int userCount = 0; //注册用户数量
	private String wapServer = null; //wap端地址
	private SplashInfo splash = null;
	/**
	 * Both lists stay null, not empty, when never set, so callers must check for null before
	 * iterating.
	 */
	private List<HomeNotice> notices = null;
	private List<HomeBanner> banners = null;
	private Notes notes = null;
	private String wechatNo = null; //对外服务微信号
	
	public Setting getSetting() {
		return setting;
	}
	
	public void setSetting(Setting setting) {
		this.setting = setting;
	}
	
	public int getUserCount() {
		return userCount;
	}
	
	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
	
	public String getWapServer() {
		return wapServer;
	}
	public void setWapServer(String wapServer) {
		this.wapServer = wapServer;
	}
	public SplashInfo getSplash() {
		return splash;
	}
	public void setSplash(SplashInfo splash) {
		this.splash = splash;
	}
	public List<HomeNotice> getNotices() {
		return notices;
	}
	public void setNotices(List<HomeNotice> notices) {
		this.notices = notices;
	}
	public List<HomeBanner> getBanners() {
		return banners;
	}
	public void setBanners(List<HomeBanner> banners) {
		this.banners = banners;
	}
	public Notes getNotes() {
		return notes;
	}
	public void setNotes(Notes notes) {
		this.notes = notes;
	}
	public String getWechatNo() {
		return wechatNo;
	}
	public void setWechatNo(String wechatNo) {
		this.wechatNo = wechatNo;
	}
	
	
	
}
