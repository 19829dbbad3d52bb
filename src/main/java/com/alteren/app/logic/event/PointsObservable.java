/*
 * Fetches award totals through the coupon service and keeps point and ticket counts, both 0 until
 * a reply arrives.
 */
package com.alteren.app.logic.event;

import android.content.Context;

import com.alteren.app.logic.coupon.api.CouponServiceLocator;
import com.alteren.app.logic.coupon.api.impl.CouponCallback;
import com.alteren.app.logic.model.AwardSummary;
import com.alteren.app.module.common.error.ErrorInfo;

import java.util.Observable;

public class PointsObservable extends Observable {
	private int pointSum = 0;
	private int ticketSum = 0;

	public void loadPointsAndTickets(final Context context) {
		CouponServiceLocator.getService().getMyAwardSituation(context,
				new CouponCallback() {

					// A failed request changes nothing and notifies no one, so earlier counts
					// stay.
					@Override
					public void onError(ErrorInfo result) {
					}

					@Override
					public void onAwardSummary(AwardSummary awardSummary) {
						// Both counts are replaced before a single notification, so observers
						// never see one new and one old count.
						pointSum = awardSummary.getAlterenPointSum();
						ticketSum = awardSummary.getAlterenTicketSum();
						setChanged();
						notifyObservers();
					}
				});
	}

	public int getPointSum() {
		return pointSum;
	}

	public int getTicketSum() {
		return ticketSum;
	}
}
