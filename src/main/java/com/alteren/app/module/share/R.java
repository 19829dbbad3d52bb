package com.alteren.app.module.share;

public final class R {
	public static final class layout {
		public static final int activity_platforms  = 0x7f03009b;
		public static final int layout_platform_cell = 0x7f030185;
	}
	
	public static final class string {
		public static final int ssdk_oks_pull_to_refresh = 0x7f0705ee;
		public static final int ssdk_oks_release_to_refresh = 0x7f0705f0;
		public static final int ssdk_oks_refreshing = 0x7f0705ef;
		public static final int ssdk_oks_cancel = 0x7f0705ea;
		public static final int ssdk_oks_share = 0x7f0705f1;
		public static final int ssdk_oks_share_canceled = 0x7f0705f2;
		public static final int ssdk_oks_share_completed = 0x7f0705f3;
		public static final int ssdk_oks_share_failed = 0x7f0705f4;
		public static final int ssdk_oks_sharing = 0x7f0705f5;
		public static final int ssdk_oks_contacts = 0x7f0705ec;
		public static final int ssdk_oks_confirm = 0x7f0705eb;
		public static final int ssdk_oks_multi_share = 0x7f0705ed;
		public static final int app_name = 0x7f070041;
	}

	public static final class id {
		public static final int tv_platform_name = 0x7f0e06ce;
		public static final int iv_platform_logo = 0x7f0e06cd;
		public static final int rt_main  = 0x7f0e0391;
		public static final int tl_platform_cell = 0x7f0e0392;
	}
	
	public static final class drawable {
		public static final int ic_share_wechatfavorite = 0x7f0201b3;
		public static final int ic_share_sinaweibo = 0x7f0201b1;
		public static final int ic_share_qq = 0x7f0201b0;
		public static final int ic_share_wechat = 0x7f0201b2;
		public static final int ic_share_wechatmoments = 0x7f0201b4;
		public static final int selector_platform_cell = 0x7f020215;
		public static final int platfrom_cell_normal = 0x7f02024e;
		public static final int platfrom_cell_pressed = 0x7f02024f;
	}
}
