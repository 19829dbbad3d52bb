/*
 * Builds the "more" tab of the main screen: a pull-to-refresh scroll view holding a list of item
 * rows, where each row opens another screen, opens a web page or runs a version check. findViews
 * binds the rows, setListeners attaches one shared click listener, and initData fills in the
 * title, the installed version text and the badge views. A version check goes through the upgrade
 * manager, whose callback posts a Message that handleMessage turns into a toast or an upgrade
 * dialog. The badge slots registered in initData are released again in onDestroy.
 */
package com.alteren.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.upgrade.UpgradeMngLocator;
import com.alteren.app.logic.upgrade.impl.UpgradeCallback;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.util.AppVersionUtil;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.module.common.widgets.badge.BadgeManager;
import com.alteren.app.ui.activities.ActivityCenterActivity;
import com.alteren.app.ui.activities.CompNewsActivity;
import com.alteren.app.ui.activities.FeedbackActivity;
import com.alteren.app.ui.activities.MessageCenterActivity;
import com.alteren.app.ui.activities.RecomAwardActivity;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.UpgradeUtils;
import com.alteren.app.ui.widgets.ripple.RippleCommonItemView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.umeng.analytics.MobclickAgent;

public class MoreFragment extends MainTabFragment {
    
    /**
     * Every view field stays null until findViews runs, so setListeners and initData depend on
     * being called after it.
     */
    private PullToRefreshScrollView scrollView = null;
    
    // 活动中心
    private RippleCommonItemView activityItem = null;
    
    // 公司资讯
    private RippleCommonItemView newsItem = null;
    
    // 消息中心
    private RippleCommonItemView messageItem = null;
    
    // 帮助中心
    private RippleCommonItemView helpItem = null;
    
    // 意见反馈
    private RippleCommonItemView feedbackItem = null;
    //推荐有奖
    private RippleCommonItemView recommendItem =null;
    // 关于
    private RippleCommonItemView aboutItem = null;
    
    // 版本更新
    private RippleCommonItemView updateItem = null;
    
    /**
     * These serve as case labels in handleMessage, which compiles only because both are final with
     * constant initializers; they also fix the type that msg.obj carries: 1 carries an ErrorInfo
     * and 2 carries an UpgradeInfo.
     */
    public final int modeOne = 1;
    public final int modeTwo = 2;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }
    
    /**
     * Each cast assumes the layout declares that id with the matching widget class; a mismatch
     * throws ClassCastException here.
     */
    @Override
    protected void findViews(Bundle state) {
        activityItem = (RippleCommonItemView) findView(R.id.view_item_activity);
        newsItem = (RippleCommonItemView) findView(R.id.view_item_news);
        messageItem = (RippleCommonItemView) findView(R.id.view_item_message);
        helpItem = (RippleCommonItemView) findView(R.id.view_item_help);
        feedbackItem = (RippleCommonItemView) findView(R.id.view_item_feedback);
        recommendItem=(RippleCommonItemView) findView(R.id.view_item_recommend);
        aboutItem = (RippleCommonItemView) findView(R.id.view_item_about);
        updateItem = (RippleCommonItemView) findView(R.id.view_item_update);
        scrollView = (PullToRefreshScrollView) findView(R.id.pull_refresh_scrollview);
    }
    
    /**
     * All eight rows share clickListener, which tells them apart by view id, so a new row needs
     * both a line here and a case there.
     */
    @Override
    protected void setListeners(Bundle state) {
        activityItem.setOnClickListener(clickListener);
        newsItem.setOnClickListener(clickListener);
        messageItem.setOnClickListener(clickListener);
        helpItem.setOnClickListener(clickListener);
        feedbackItem.setOnClickListener(clickListener);
        recommendItem.setOnClickListener(clickListener);
        aboutItem.setOnClickListener(clickListener);
        updateItem.setOnClickListener(clickListener);
        scrollView.setOnRefreshListener(refreshListener);
    }
    
    @Override
    protected void initData(Bundle state) {
        
        // 设置标题
        initTitleBar();
        setTitleText(getString(R.string.title_more));
        // 初始化scrollView
        scrollView.setHeadLayoutBackgroundColor(getResources().getColor(R.color.common_background));
        // The three labels are set to empty text, so the pull header carries no label, only the
        // head icon enabled below.
        scrollView.getLoadingLayoutProxy().setPullLabel("");
        scrollView.getLoadingLayoutProxy().setRefreshingLabel("");
        scrollView.getLoadingLayoutProxy().setReleaseLabel("");
        // 设置顶部
        scrollView.getLoadingLayoutProxy(false, false).showHeadIcon();
        // 加载版本
        updateItem.setDesc(AppVersionUtil.getVersionNameWithBuild(getActivity()));
        
        // 红点设置
        BadgeManager.init(5, activityItem.getBadgeView());// 活动中心
        // The same numbers passed to init here are passed to release in onDestroy; a row that is
        // added or renumbered here needs the matching change there.
        BadgeManager.init(6, newsItem.getBadgeView());// 公司资讯
        BadgeManager.init(7, messageItem.getBadgeView());// 消息中心
        BadgeManager.init(8, updateItem.getBadgeView());// 版本更新
        BadgeManager.init(9, feedbackItem.getBadgeView());// 意见反馈
        
        // This is called last, after the views, title and badges are set up.
        super.onInitFinished();
        
    }
    
    /**
     * Both directions end the refresh at once and reload nothing, so a pull only shows the header
     * and lets it return.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            scrollView.onRefreshComplete();
        }
        
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            scrollView.onRefreshComplete();
        }
    };
    
    /**
     * Nothing is refreshed when the tab is shown or hidden; the version text and badges set in
     * initData stay as they were.
     */
    @Override
    protected void onShow() {
        
    }
    
    @Override
    protected void onHide() {
        
    }
    
    // 检查版本更新
    private void checkForUpdate() {
        // The loading view shown here is hidden in handleMessage for both message types, so each
        // callback path must end by posting a modeOne or modeTwo message.
        showLoading();
        UpgradeMngLocator.getUpgradeMng().checkUpgrade(getActivity(), new UpgradeCallback() {
            
            @Override
            public void onRequestException(ErrorInfo errorInfo) {
                // Callback results are not shown here; they go as Messages to handleMessage, with
                // the mode as what and the payload as obj.
                sendMessage(obtainMessage(modeOne, errorInfo));
            }
            
            @Override
            public void onUpgrade(UpgradeInfo upgradeInfo) {
                sendMessage(obtainMessage(modeTwo, upgradeInfo));
            }
            
            @Override
            public void onNoUpgrade() {
                // "No upgrade" is reported through the failure path as an ErrorInfo built from the
                // unknown error code and the more_update_new_version string, so the user sees it
                // as a toast in the same way as a request error.
                sendMessage(obtainMessage(modeOne,
                    new ErrorInfo(ErrorCode.unknown.getErrorCode(), getString(R.string.more_update_new_version))));
            }
        });
    }
    
    @Override
    protected void handleMessage(Message msg) {
        UpgradeInfo upgradeInfo;
        ErrorInfo errorInfo;
        // The cast of msg.obj in each case depends on the mode and payload pairing set in
        // checkForUpdate; a message with any other what falls to default and leaves the loading
        // view shown.
        switch (msg.what) {
            case modeOne:
                // 失败或已是最新版本
                hideLoading();
                errorInfo = (ErrorInfo) msg.obj;
                ToastUtil.showToast(getActivity(), errorInfo);
                break;
            
            case modeTwo:
                // 有新版本
                upgradeInfo = (UpgradeInfo) msg.obj;
                hideLoading();
                UpgradeUtils.showUpgradeDialog(getActivity(), upgradeInfo, true);
                break;
            
            default:
                
                break;
        }
    }
    
    /**
     * Releases the five badge ids registered in initData before handing off to the superclass; the
     * order differs from init, but each id is released exactly once.
     */
    @Override
    public void onDestroy() {
        // 删除红点
        BadgeManager.release(5);// 活动中心
        BadgeManager.release(7);// 消息
        BadgeManager.release(6);// 公司资讯
        BadgeManager.release(8);// 版本更新
        BadgeManager.release(9);// 意见反馈
        super.onDestroy();
    }
    
    /**
     * One listener serves every row; a click on a view whose id is not listed falls to default and
     * does nothing.
     */
    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        
        @Override
        public void onClickAvoidForce(View v) {
            switch (v.getId()) {
            
            // 活动中心
                case R.id.view_item_activity:
                    MobclickAgent.onEvent(getActivity(), "CLICK_MORE_ACTIVITY");
                    startActivity(new Intent(getActivity(), ActivityCenterActivity.class));
                    break;
                
                // 公司新闻
                case R.id.view_item_news:
                    MobclickAgent.onEvent(getActivity(), "CLICK_MORE_NEWS");// 公司资讯
                    startActivity(new Intent(getActivity(), CompNewsActivity.class));
                    break;
                
                // 消息中心
                case R.id.view_item_message:
                    MobclickAgent.onEvent(getActivity(), "CLICK_MORE_MESSAGE");// 消息中心
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    break;
                
                // 帮助中心
                case R.id.view_item_help:
                    MobclickAgent.onEvent(getActivity(), "CLICK_MORE_HELP");
                    // Example: a logged-in user whose flag is 1 gets "?loanWhiteListFlag=1", while
                    // a flag of 0 or 2, or no user info at all, gets "?loanWhiteListFlag=0". The
                    // null check comes first, so getLoanWhiteListFlag is never called on a null
                    // user.
                    if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getLoanWhiteListFlag() == 1) {
                        Navigator.openPlainWebPage(getActivity(), getResources().getString(R.string.more_item_help),
                            UrlBuilder.buildUrl(getActivity(), ApiUrls.helpCenterUrl) + "?loanWhiteListFlag=1");
                    } else {
                        Navigator.openPlainWebPage(getActivity(), getResources().getString(R.string.more_item_help),
                            UrlBuilder.buildUrl(getActivity(), ApiUrls.helpCenterUrl) + "?loanWhiteListFlag=0");
                    }
                    break;
                
                // 意见反馈
                case R.id.view_item_feedback:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                
                // 推荐有奖
                case R.id.view_item_recommend:
                    MobclickAgent.onEvent(getActivity(), "CLICK_MORE_SHARE");
                    startActivity(new Intent(getActivity(), RecomAwardActivity.class));
                    break;
                
                // 关于
                case R.id.view_item_about:
                    // The about page's URL comes from UrlBuilder.getUrl with no query string
                    // appended, unlike the help page, which uses buildUrl plus the flag.
                    Navigator.openPlainWebPage(getActivity(), getString(R.string.more_item_about), UrlBuilder.getUrl(getActivity(),
                        ApiUrls.aboutUsUrl));
                    break;
                
                // 软件更新
                case R.id.view_item_update:
                    // This only starts the version check; its result reaches the user later
                    // through handleMessage, not from this call.
                    checkForUpdate();
                    break;
                
                default:
                    break;
            }
        }
    };
    
}
