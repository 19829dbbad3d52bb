/*
 * Keeps one AssetOverview and refreshes its parts from the sync API, posting the controller itself
 * on the default EventBus after each change so subscribers re-read getAssets. Every load runs only
 * while AccountGuard reports a login; otherwise nothing is requested and no event is posted. Each
 * callback copies its result into the shared overview, forwards it to the caller's optional
 * callback, then posts; errors post too, so listeners stop waiting.
 */
package com.alteren.app.logic.event;

import android.content.Context;

import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.model.AmountInfo;
import com.alteren.app.logic.model.AssetOverview;
import com.alteren.app.logic.model.AssetSummary3;
import com.alteren.app.logic.model.AssetTotals;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.util.AccountGuard;

import de.greenrobot.event.EventBus;

/**
 * 资产控制器
 */
public class AssetController {
	/**
	 * Starts as an empty overview, so getAssets is non-null before the first load unless setAssets
	 * is given null.
	 */
	private AssetOverview		assets	= new AssetOverview();

	public void refresh(final Context context) {
		loadAssets(context, null);
	}

	public void setAssets(AssetOverview assets) {
		this.assets = assets;
		notifyUpdate();
	}

	public void refreshWithAssets(final Context context, AssetOverview assets) {
		// Posting before the fetch lets views show the passed overview at once; the fetch later
		// overwrites its fields in place.
		this.assets = assets;
		notifyUpdate();
		loadAssets(context, null);
	}

	public void notifyUpdate() {
		EventBus.getDefault().post(this);
	}

	public AssetOverview getAssets() {
		return assets;
	}

	/**
	 * 加载总资产及其组成
	 */
	public void loadAssets(final Context context, final SyncCallback callback) {
		if (AccountGuard.isLoggedIn()) {
			SyncManager.getSyncApi().getMyAccountInfoNew(context, new SyncCallback() {

				@Override
				public void onError(ErrorInfo result) {
					if (callback != null) {
						callback.onError(result);
					}
					// The event still posts on error, with the overview keeping its earlier
					// values.
					notifyUpdate();
				}

				@Override
				public void onAssetOverviewLoaded(AssetOverview assets) {
					// Copies eight fields into the existing overview instead of replacing it, so
					// data stored by the other loads, such as totals sums and fix or P2P account
					// data, is kept.
					AssetController.this.assets.setTotalAssets(assets.getTotalAssets());
					AssetController.this.assets.setTotalEarnings(assets.getTotalEarnings());
					AssetController.this.assets.setAvailableCapital(assets.getAvailableCapital());
					AssetController.this.assets.setAlterenWithdrawAsset(assets.getAlterenWithdrawAsset());
					AssetController.this.assets.setP2pCanUseAsset(assets.getP2pCanUseAsset());
					AssetController.this.assets.setFixEarnings(assets.getFixEarnings());
					AssetController.this.assets.setInsuranceEarnings(assets.getInsuranceEarnings());
					AssetController.this.assets.setP2pEarnings(assets.getP2pEarnings());
					if (callback != null) {
						callback.onAssetOverviewLoaded(assets);
					}
					notifyUpdate();
				}
			});
		}
	}

	public void loadTotalAssetsSum(final Context context, final SyncCallback callback) {
		if (AccountGuard.isLoggedIn()) {
			// A negative total is read as not yet loaded and starts a full asset load as well; the
			// summary request goes out at once without waiting for that load.
			if (assets.getTotalAssets() < 0) {
				loadAssets(context, null);
			}
			SyncManager.getSyncApi().requestAssetSummary(context, new SyncCallback() {

				@Override
				public void onError(ErrorInfo result) {
					if (callback != null) {
						callback.onError(result);
					}
					notifyUpdate();
				}

				@Override
				public void onAssetTotalsLoaded(AssetTotals totals) {
					// Stored on the overview before the callback and the post, so both see the new
					// totals.
					assets.setTotalAssetsSumBO(totals);
					if (callback != null) {
						callback.onAssetTotalsLoaded(totals);
					}
					notifyUpdate();
				}
			});
		}
	}

	public void loadFixAccount(final Context context, final SyncCallback callback) {
		if (AccountGuard.isLoggedIn()) {
			SyncManager.getSyncApi().getFixAccount(context, new SyncCallback() {
				@Override
				public void onError(ErrorInfo result) {
					if (callback != null) {
						callback.onError(result);
					}
					notifyUpdate();
				}

				@Override
				public void onAmountInfoLoaded(AmountInfo accountBO) {
					// Same pattern as the totals: store, forward, then post.
					assets.setFixAccountBO(accountBO);
					if (callback != null) {
						callback.onAmountInfoLoaded(accountBO);
					}
					notifyUpdate();
				}
			});
		}
	}

	public void loadP2pAccount(final Context context, final SyncCallback callback) {
		if (AccountGuard.isLoggedIn()) {
			SyncManager.getSyncApi().getP2pAccount(context, new SyncCallback() {
				@Override
				public void onError(ErrorInfo result) {
					if (callback != null) {
						callback.onError(result);
					}
					notifyUpdate();
				}

				@Override
				public void onP2pAccountInfoLoaded(AssetSummary3 proReceiptsBO) {
					// Stored under the P2P account slot of the shared overview before subscribers
					// are told.
					assets.setP2pAccountBO(proReceiptsBO);
					if (callback != null) {
						callback.onP2pAccountInfoLoaded(proReceiptsBO);
					}
					notifyUpdate();
				}
			});
		}
	}

}
