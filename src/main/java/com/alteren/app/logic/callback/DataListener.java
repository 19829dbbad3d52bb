package com.alteren.app.logic.callback;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.AccountInfo;
import com.alteren.app.logic.model.CouponType;
import com.alteren.app.logic.model.NoticeItem;
import com.alteren.app.logic.model.PointsInfo;
import com.alteren.app.logic.model.VoucherQuota;

import java.util.List;

/**
 * Every callback does nothing by default, so a subclass overrides only the ones its request
 * delivers. Error handling is inherited from RequestErrorHandler.
 */
public abstract class DataListener extends RequestErrorHandler {
	public void onPageLoaded(List<CouponType> data, int type, int state) {
		
	}
	public void onAmountLoaded(String packageAmount, double packageAmountMin) {
		
	}
	public void onAccountLoaded(VoucherQuota voucherQuota) {
		
	}
	public void onItemsLoaded(int startSequence, List<NoticeItem> data) {
		
	}
	public void onSettingsLoaded(AccountInfo data) {
		
	}
	public void onDetailLoaded(PointsInfo data) {
		
	}
	public void onComplete() {
		
	}
}
