/*
 * Home tab screen showing a banner carousel, the user's total assets, and three product blocks
 * with rate ranges, with pull-to-refresh, a parallax header image and a title bar that fades with
 * scrolling. Network and event callbacks never touch views directly; they post messages that
 * handleMessage applies to the views. Each reply also sets one bit of loadState, and the refresh
 * spinner stops once the home-config, assets and products bits are all set. initData shows cached
 * config and default rates and starts the requests, onShow redraws from cached assets and config,
 * and the splash image is downloaded at most once per instance.
 */
package com.alteren.app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.cache.CacheStore;
import com.alteren.app.logic.common.enums.CardDetailAction;
import com.alteren.app.logic.common.enums.InvestType2;
import com.alteren.app.logic.event.AssetController;
import com.alteren.app.logic.model.AppConfig;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.HomeBannerBO;
import com.alteren.app.logic.model.ProductGroup;
import com.alteren.app.logic.network.http.model.vo.Notes;
import com.alteren.app.logic.api.ApiFactory;
import com.alteren.app.logic.api.impl.ProductListener;
import com.alteren.app.logic.collect.DataCollectorFactory;
import com.alteren.app.logic.collect.impl.DataCollectCallback;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.logic.util.MoneyFormatter;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.widgets.CircleProgressBarView;
import com.alteren.app.ui.activities.InvestMainActivity;
import com.alteren.app.ui.util.AccountGuard;
import com.alteren.app.ui.util.Navigator;
import com.alteren.app.ui.util.StatusBarUtils;
import com.alteren.app.ui.util.TextFormatUtils;
import com.alteren.app.ui.widgets.PercentageView;
import com.alteren.app.ui.widgets.convenientbanner.ConvenientBanner;
import com.alteren.app.ui.widgets.convenientbanner.holder.BannerHolderCreator;
import com.alteren.app.ui.widgets.convenientbanner.listener.OnBannerItemClickListener;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends MainTabFragment {

    /**
     * Message codes come in loaded/failed pairs, one pair for each of the three requests; both
     * codes of a pair set the same loadState bit.
     */
    private final int MSG_HOME_LOADED = 1;
    private final int MSG_HOME_FAILED = 2;
    private final int MSG_ASSETS_LOADED = 3;
    private final int MSG_ASSETS_FAILED = 4;
    private final int MSG_PRODUCTS_LOADED = 5;
    private final int MSG_PRODUCTS_FAILED = 6;

    private ConvenientBanner bannerView = null;
    private SmartRefreshLayout refreshLayout = null;
    private CircleProgressBarView totalAmountProgress = null;
    private TextView totalAmountView = null, bottomTextView = null;

    private RelativeLayout block1Layout = null, block2Layout = null, block3Layout = null;
    private PercentageView block1Rate1View = null, block1Rate2View = null;
    private PercentageView block2Rate1View = null, block2Rate2View = null;
    private PercentageView block3Rate1View = null, block3Rate2View = null;
    private ImageView block1HotIcon = null, block2HotIcon = null, block3HotIcon = null;

    private ImageView riskWarningIcon = null;

    private ImageView parallaxImage = null;
    private RelativeLayout titleLayout = null;
    private NestedScrollView scrollView = null;

    private boolean splashShown = false;

    private AppConfig homeData = null;
    /**
     * Bitmask of finished requests: 0x01 home config, 0x02 assets, 0x04 products. It starts full,
     * so nothing counts as pending until onRefresh clears it.
     */
    private int loadState = 0x07;
    /**
     * Stays set when the click returns early because login is required; it is cleared only after
     * the web page has been opened.
     */
    private HomeBannerBO clickedBanner = null;
    private ProductGroup productData;
    /**
     * Latest pull-down offset of the refresh header; the parallax image is shifted by this minus
     * clampedScrollY, so a 40px pull with 100px of clamped scroll gives -60px.
     */
    private float scrollY = 0;
    /**
     * Scroll position capped at the title height, written by the scroll listener and read by the
     * header callbacks.
     */
    private float clampedScrollY = 0;

    /**
     * Both callbacks apply the same update: the image follows the header height, and the title
     * fades out as percent rises, fully transparent from percent >= 1.
     */
    private SimpleMultiPurposeListener refreshScrollListener = new SimpleMultiPurposeListener() {
        // With percent 0.5 the title alpha is 0.5, and with percent 1.2 it is 0.
        @Override
        public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            scrollY = offset;
            parallaxImage.setTranslationY(scrollY - clampedScrollY);
            titleLayout.setAlpha(1 - Math.min(percent, 1f));
        }

        @Override
        public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
            scrollY = offset;
            parallaxImage.setTranslationY(scrollY - clampedScrollY);
            titleLayout.setAlpha(1 - Math.min(percent, 1f));
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            RecommendFragment.this.onRefresh();
        }
    };

    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        private int lastScrollY = 0;
        // Scroll distance over which the title background goes from transparent to opaque,
        // converted from 150dp to pixels.
        private int titleHeight = DensityUtil.dp2px(150F);
        // -1 marks the color as not yet resolved; after masking to its RGB bits it is never
        // negative, so it is looked up only once.
        private int titleColor = -1;

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // 随着滑动改变标题栏颜色透明度
            if (titleColor < 0) {
                titleColor = ContextCompat.getColor(getActivity().getApplicationContext(), R.color.common_bg_title) & 0x00FFFFFF;
            }
            // Updates happen only while the previous position was under titleHeight; events after
            // that leave the title background and image offset as they were.
            if (lastScrollY < titleHeight) {
                // This parameter shadows the field scrollY, which is why the image offset below
                // names RecommendFragment.this.scrollY explicitly.
                scrollY = Math.min(titleHeight, scrollY);
                clampedScrollY = scrollY > titleHeight ? titleHeight : scrollY;
                // Integer arithmetic with the multiplication done first: if titleHeight is 450px
                // and the scroll is 225px, alpha is 255*225/450 = 127.
                int alpha = 255 * (int) clampedScrollY / titleHeight;
                // Puts the alpha in the top byte and combines it with the RGB-only title color.
                titleLayout.setBackgroundColor((alpha << 24) | titleColor);

                parallaxImage.setTranslationY(RecommendFragment.this.scrollY - clampedScrollY);

            }
            lastScrollY = scrollY;
        }
    };

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            // Tapping the total amount reloads assets, blocks 1 and 2 open the bridge screen with
            // the p2pInvest type, and block 3 opens InvestMainActivity.
            switch (v.getId()) {
                case R.id.tv_total_amount:
                    loadTotalAssets();
                    break;
                case R.id.rl_block_1:
                case R.id.rl_block_2:
                    Intent bridgeIntent = new Intent();
                    bridgeIntent.putExtra("investType", InvestType2.p2pInvest);
                    Navigator.startPtpBridge(getActivity(), bridgeIntent, CardDetailAction.gjfList);
                    break;
                case R.id.rl_block_3:
                    Intent intent = new Intent(getActivity(), InvestMainActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private OnBannerItemClickListener bannerPageListener = new OnBannerItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Clicks are ignored when there is no real banner list, which includes the single
            // placeholder page shown by setupBanner.
            if (homeData == null || homeData.getHomeBannerBOs() == null || homeData.getHomeBannerBOs().isEmpty())
                return;

            // The position indexes the same list handed to setPages, so both must come from the
            // same homeData.
            clickedBanner = homeData.getHomeBannerBOs().get(position);

            // Stops when the image URL matches an email format, or when the banner needs login and
            // requireLogin, given request code 0x379, returns false.
            if (TextFormatUtils.isEmail(clickedBanner.getImgUrl()) || (clickedBanner.isLoginFirst() && !AccountGuard.requireLogin(RecommendFragment.this, 0x379))) {
                return;
            }

            // The share title is passed both as the page title and as the share title.
            Navigator.openWebPageFull(getActivity(), clickedBanner.getShareTitle(), clickedBanner.getRedirectUrl(),
                    clickedBanner.getShareTitle(), clickedBanner.getShareContent(), clickedBanner.getShareLogoUrl(),
                    true, clickedBanner.isLoginFirst(), UserSession.getToken());

            clickedBanner = null;
        }
    };

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Draws the notice and banners from the config that the callback has just stored in
            // homeData.
            case MSG_HOME_LOADED:
                handleNotice();
                setupBanner();

                loadState |= 0x01;
                finishRefreshIfLoaded();

                break;
            case MSG_HOME_FAILED:
                loadState |= 0x01;
                finishRefreshIfLoaded();
                break;
            // A null overview or a negative total shows the "unknown amount" text instead of a
            // number.
            case MSG_ASSETS_LOADED:
                AssetOverview assets = (AssetOverview) msg.obj;
                if (assets != null && assets.getTotalAssets() >= 0) {
                    totalAmountView.setVisibility(View.VISIBLE);
                    totalAmountProgress.setVisibility(View.GONE);
                    totalAmountView.setText(MoneyFormatter.formatAmount(assets.getTotalAssets()));
                } else {
                    totalAmountView.setText(R.string.common_unkone_amount);
                }

            // Reached by fall-through from MSG_ASSETS_LOADED as well, so both outcomes show the
            // text, hide the spinner and set the assets bit.
            case MSG_ASSETS_FAILED:
                totalAmountView.setVisibility(View.VISIBLE);
                totalAmountProgress.setVisibility(View.GONE);

                loadState |= 0x02;
                finishRefreshIfLoaded();

                break;

            // Index 0 of each rate interval fills the first rate view and index 1 the second; the
            // case then falls through to set the products bit.
            case MSG_PRODUCTS_LOADED:
                productData = (ProductGroup) msg.obj;

                block1HotIcon.setVisibility(productData.getP2pStagingPrd().isHot() ? View.VISIBLE : View.GONE);
                block2HotIcon.setVisibility(productData.getP2pOneTimePrd().isHot() ? View.VISIBLE : View.GONE);
                block3HotIcon.setVisibility(productData.getFixTransPrd().isHot() ? View.VISIBLE : View.GONE);


                block1Rate1View.setFloatValue(productData.getP2pStagingPrd().getRateInterval()[0], false);
                block1Rate2View.setFloatValue(productData.getP2pStagingPrd().getRateInterval()[1], true);

                block2Rate1View.setFloatValue(productData.getP2pOneTimePrd().getRateInterval()[0], false);
                block2Rate2View.setFloatValue(productData.getP2pOneTimePrd().getRateInterval()[1], true);

                block3Rate1View.setFloatValue(productData.getFixTransPrd().getRateInterval()[0], false);
                block3Rate2View.setFloatValue(productData.getFixTransPrd().getRateInterval()[1], true);

            case MSG_PRODUCTS_FAILED:
                loadState |= 0x04;
                finishRefreshIfLoaded();

                break;
        }
    }

    /**
     * Only the third of the three replies stops the spinner; replies in any order lead to the same
     * result.
     */
    private void finishRefreshIfLoaded() {
        if (loadState == 0x07)
            refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        totalAmountView = (TextView) findView(R.id.tv_total_amount);
        totalAmountProgress = (CircleProgressBarView) findView(R.id.cpbv_total_amount);

        bannerView = (ConvenientBanner) findView(R.id.banner);

        refreshLayout = (SmartRefreshLayout) findView(R.id.pull_refresh_scrollview);
        bottomTextView = (TextView) findView(R.id.tv_recommend_bottom);

        block1Layout = (RelativeLayout) findView(R.id.rl_block_1);
        block2Layout = (RelativeLayout) findView(R.id.rl_block_2);
        block3Layout = (RelativeLayout) findView(R.id.rl_block_3);

        block1Rate1View = (PercentageView) findView(R.id.pv_recommend_block_1_1);
        block1Rate2View = (PercentageView) findView(R.id.pv_recommend_block_1_2);
        block2Rate1View = (PercentageView) findView(R.id.pv_recommend_block_2_1);
        block2Rate2View = (PercentageView) findView(R.id.pv_recommend_block_2_2);
        block3Rate1View = (PercentageView) findView(R.id.pv_recommend_block_3_1);
        block3Rate2View = (PercentageView) findView(R.id.pv_recommend_block_3_2);
        riskWarningIcon = (ImageView) findView(R.id.iv_risk_warning);

        block1HotIcon = (ImageView) findView(R.id.iv_block_1_hot);
        block2HotIcon = (ImageView) findView(R.id.iv_block_2_hot);
        block3HotIcon = (ImageView) findView(R.id.iv_block_3_hot);

        parallaxImage = (ImageView) findView(R.id.iv_parallax);
        titleLayout = (RelativeLayout) findView(R.id.rl_home_title);
        scrollView = (NestedScrollView) findView(R.id.rv_home);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // One click listener serves the amount text and the three blocks, telling them apart by
        // view id.
        totalAmountView.setOnClickListener(clickListener);
        bannerView.setOnItemClickListener(bannerPageListener);

        refreshLayout.setOnMultiPurposeListener(refreshScrollListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        scrollView.setOnScrollChangeListener(scrollChangeListener);
        block1Layout.setOnClickListener(clickListener);
        block2Layout.setOnClickListener(clickListener);
        block3Layout.setOnClickListener(clickListener);
    }

    /**
     * Order matters: the event bus is registered before requests start, cached config is read
     * before deciding whether to fetch, and the status-bar padding is applied before any scroll
     * offsets are computed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        homeData = CacheStore.getAppConfig();

        StatusBarUtils.setTranslucent(getActivity());
        StatusBarUtils.addStatusBarPadding(getActivity(), titleLayout);
        StatusBarUtils.addStatusBarPadding(getActivity(), scrollView);

        titleLayout.setAlpha(1);
        titleLayout.setBackgroundColor(0);

        // Default rate ranges shown until a product reply replaces them.
        block1Rate1View.setFloatValue(9, false);
        block1Rate2View.setFloatValue(10, true);
        block2Rate1View.setFloatValue(6, false);
        block2Rate2View.setFloatValue(9, true);
        block3Rate1View.setFloatValue(5, false);
        block3Rate2View.setFloatValue(8, true);

        // With cached config no startup fetch is made; products are always requested.
        if (homeData == null) {
            fetchHomeData(true);
        }
        loadHomeData();

        adjustBannerHeight();
    }

    private void loadHomeData() {
        // A null result is reported as a failure, so during a refresh the products bit is still set.
        ApiFactory.getApi().refreshHomePrdInfo(getActivity(), new ProductListener() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_PRODUCTS_FAILED, error));
            }

            @Override
            public void onProductGroup(ProductGroup result) {
                if (result == null) {
                    sendMessage(obtainMessage(MSG_PRODUCTS_FAILED, null));
                    return;
                }

                sendMessage(obtainMessage(MSG_PRODUCTS_LOADED, result));
            }
        });
    }


    @Override
    protected void onHidden() {

    }

    @Override
    protected void onShow() {
        // Each time the tab is shown, views are redrawn from cached assets and the current config
        // without any network request.
        loadAssetsCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) bannerView.stopTurning();
        super.onDestroy();
    }

    /**
     * Only AssetController events are handled; their asset data goes through the same message path
     * as a direct load.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof AssetController) {
            AssetController controller = (AssetController) event;
            sendMessage(obtainMessage(MSG_ASSETS_LOADED, controller.getAssets()));
        }
    }

    /**
     * Takes assets from the shared AssetController instance; null assets post nothing, leaving the
     * amount view as it was.
     */
    private void loadAssetsCache() {
        AssetController controller = SingletonFactory.getInstance(AssetController.class);
        AssetOverview assets = controller.getAssets();
        if (assets != null) {
            sendMessage(obtainMessage(MSG_ASSETS_LOADED, assets));
        }

        handleNotice();
        setupBanner();

        super.updateViews();
    }

    private void adjustBannerHeight() {
        // Keeps a 1024:219 aspect ratio, e.g. a 1080px screen gives 1080*219/1024 = 230px; the
        // cast requires the banner's parent to be a LinearLayout.
        int height = screenWidth * 219 / 1024;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;
        bannerView.setLayoutParams(params);
    }

    /**
     * Clears every bit before starting the three requests, each of which sets its bit back on
     * success or failure.
     */
    private void onRefresh() {
        loadState = 0;
        fetchHomeData(true);
        loadTotalAssets();
        loadHomeData();
    }

    private void setupBanner() {
        // Without banner data a single empty banner is used; its empty image URL makes updateUI
        // show the default drawable.
        List<HomeBannerBO> banners = (homeData == null
                || homeData.getHomeBannerBOs() == null
                || homeData.getHomeBannerBOs().isEmpty())
                ? new ArrayList<HomeBannerBO>() {
            {
                add(new HomeBannerBO());
            }
        }
                : homeData.getHomeBannerBOs();

        // One page shows no indicator and neither loops nor auto-turns; several pages loop and
        // turn every 5000 ms.
        if (1 == banners.size()) {
            bannerView.setIndicatorVisible(false);
            bannerView.setCanLoop(false);
        } else {
            bannerView.setCanLoop(true);
            bannerView.startTurning(5000);
        }

        bannerView.setVisibility(View.VISIBLE);
        bannerView.setPages(banners, new BannerHolderCreator<HomeBannerBO>() {
            // Holds the view made by createView so that updateUI can load the image into it.
            ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, int position, final HomeBannerBO bannerBO) {
                String imgUrl = bannerBO.getImgUrl();
                // Network images use the default banner image both as placeholder and on error.
                if (!TextUtils.isEmpty(imgUrl)) {
                    com.bumptech.glide.Glide.with(getActivity())
                            .load(imgUrl)
                            .placeholder(R.drawable.ic_banner_default)
                            .dontAnimate()
                            .error(R.drawable.ic_banner_default)
                            .into(imageView);
                } else {
                    com.bumptech.glide.Glide.with(getActivity())
                            .load(R.drawable.default_banner)
                            .dontAnimate()
                            .into(imageView);
                }
            }
        }).setPageIndicator(new int[]{R.drawable.shape_banner_indicator_nomarl, R.drawable.shape_banner_indicator_focus});
    }

    private void handleNotice() {
        // Returns when the fragment is detached, because the splash download needs the activity
        // for its cache directory.
        if (getActivity() == null) return;

        if (homeData != null) {
            Notes notes = homeData.getNotes();
            String homeNotice = notes == null ? null : notes.getRecommendNote();
            if (!TextUtils.isEmpty(homeNotice)) {
            }
        }
        downloadSplashImage();
    }

    /**
     * The screen size in pixels is sent with the config request.
     */
    private void fetchHomeData(boolean newThread) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        DataCollectCallback callback = new DataCollectCallback() {

            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_HOME_FAILED, null));
            }

            @Override
            public void onAppConfigReceived(AppConfig config) {
                // homeData is re-read from CacheStore rather than taken from the callback
                // argument.
                homeData = CacheStore.getAppConfig();
                sendMessage(obtainMessage(MSG_HOME_LOADED, null));
            }
        };
        // Either way the config is requested and the reply comes back through the callback.
        if (newThread) {
            DataCollectorFactory.get().requestConfig(getActivity(), metrics.widthPixels, metrics.heightPixels, callback);
        } else {
            DataCollectorFactory.get().requestConfig(getActivity(), metrics.widthPixels, metrics.heightPixels, callback);
        }
    }

    /**
     * Replies arrive as messages, so the amount view and the assets bit are updated only in
     * handleMessage.
     */
    private void loadTotalAssets() {
        AssetController controller = SingletonFactory.getInstance(AssetController.class);
        controller.loadAssets(getActivity(), new SyncCallback() {
            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ASSETS_FAILED, null));
            }

            @Override
            public void onAssetOverviewLoaded(AssetOverview assetOverview) {
                sendMessage(obtainMessage(MSG_ASSETS_LOADED, assetOverview));
            }
        });
    }

    /**
     * Downloads to a temporary file and copies it to the final name only on success, then records
     * its path and link in AppPrefs for later launches.
     */
    private void downloadSplashImage() {
        if (homeData == null || homeData.getSplashBO() == null)
            return;

        // The flag is set before the URL is checked, so later calls return here even when nothing
        // was downloaded.
        if (splashShown)
            return;
        else
            splashShown = true;

        String imgUrl = homeData.getSplashBO() == null ? null : homeData.getSplashBO().getImgUrl();

        if (!TextUtils.isEmpty(imgUrl)) {
            // The MD5 hex of the URL names the file, so a changed URL gets a new file while the
            // same URL finds its earlier one.
            String md5 = MD5.hexdigest(imgUrl);

            String baseDir = CacheDirs.getCacheDir(getActivity(), "img");
            String tmpName = md5 + "_temp";

            final File desFile = new File(baseDir, md5);
            final File tmpFile = new File(baseDir, tmpName);

            // An existing file is reused only if a splash path is also saved; otherwise it is
            // downloaded again.
            if (desFile.exists() && !TextUtils.isEmpty(AppPrefs.getSplashImgPath()))
                return;

            AsyncHttpUtil.downloadFile().mainThread(true).url(imgUrl).fileDir(baseDir).fileName(tmpName).build().request(new DownloadRequestCallable() {
                @Override
                public void onFailed(int errorCode, String error) {
                    // A failed download removes the partial temp file and clears the saved path,
                    // so a stale image is not used.
                    tmpFile.delete();
                    AppPrefs.setSplashImgPath(null);
                }

                @Override
                public void onSuccess() {
                    try {
                        FileUtil.copyFile(tmpFile, desFile);
                        AppPrefs.setSplashImgPath(desFile.getAbsolutePath());
                        AppPrefs.setSplashLinkUrl(homeData.getSplashBO().getRedirectUrl());
                        tmpFile.delete();

                    } catch (IOException e) {

                    }
                }
            });
        } else {
            // Config with an empty splash URL clears the saved path.
            AppPrefs.setSplashImgPath(null);
        }
    }
}
