package com.alteren.app.ui.activities;

/**
 * 我的P2P投资（存管账户已开通时由PtpBridgeActivity打开）：与我的定期同一页面，列出P2P的持有和历史投资
 */
public class MyP2PInvestActivity extends MyTermInvestActivity {

	@Override
	protected boolean isP2p() {
		return true;
	}
}
