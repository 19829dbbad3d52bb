/*
 * Holds one bundle of app-wide settings in plain fields: a Setting object, a registered-user
 * count, a server address string, splash data, lists of home notices and banners, a Notes object
 * and a WeChat ID string. Each getter returns the stored reference as is, and each setter replaces
 * it, with no checks or copies.
 */
package com.alteren.app.logic.model;

import com.alteren.app.logic.network.http.model.vo.Notes;
import com.alteren.app.logic.network.http.model.vo.Setting;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable{
	/**
	 * Fixed serialization ID; serialized copies only read back into this class while this value
	 * stays the same.
	 */
	private static final long serialVersionUID = 5423400358476728285L;

	/** 首页配置信息 */
	private Setting setting;
	/** 注册用户数量 */
	private int regUserCount = 0;
	/** wap服务器地址 */
	private String wapServer = null;
	/** 启动页信息 */
	private SplashBO splashBO = null;
	/** 首页消息  */
	private List<HomeNotice2> homeNoticeBOs = null;
	/** 轮播图 */
	private List<HomeBannerBO> homeBannerBOs = null;
	
	private Notes notes = null;
	
	/** 微信号 */
	private String wechatNo = null;
	
	public Setting getSetting() {
		return setting;
	}

	public void setSetting(Setting setting) {
		this.setting = setting;
	}

	public int getRegUserCount() {
		return regUserCount;
	}

	public void setRegUserCount(int regUserCount) {
		this.regUserCount = regUserCount;
	}

	public String getWapServer() {
		return wapServer;
	}

	public void setWapServer(String wapServer) {
		this.wapServer = wapServer;
	}

	public SplashBO getSplashBO() {
		return splashBO;
	}

	public void setSplashBO(SplashBO splashBO) {
		this.splashBO = splashBO;
	}

	public List<HomeNotice2> getHomeNoticeBOs() {
		return homeNoticeBOs;
	}

	public void setHomeNoticeBOs(List<HomeNotice2> homeNoticeBOs) {
		this.homeNoticeBOs = homeNoticeBOs;
	}

	public List<HomeBannerBO> getHomeBannerBOs() {
		return homeBannerBOs;
	}

	public void setHomeBannerBOs(List<HomeBannerBO> homeBannerBOs) {
		this.homeBannerBOs = homeBannerBOs;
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
