package com.alteren.app.module.push;

public final class R {

    public static final class drawable {
        public static final int ic_push_l = 2130837919;
        public static final int push = 2130838025;
    }

    public static final class id {
        public static final int getui_big_bigtext_defaultView = 2131625337;
        public static final int getui_big_bigview_defaultView = 2131625336;
        public static final int getui_big_defaultView = 2131625328;
        public static final int getui_big_default_Content = 2131625327;
        public static final int getui_big_imageView_headsup = 2131625325;
        public static final int getui_big_imageView_headsup2 = 2131625320;
        public static final int getui_big_notification = 2131625332;
        public static final int getui_big_notification_content = 2131625335;
        public static final int getui_big_notification_date = 2131625330;
        public static final int getui_big_notification_icon = 2131625329;
        public static final int getui_big_notification_icon2 = 2131625331;
        public static final int getui_big_notification_title = 2131625333;
        public static final int getui_big_notification_title_center = 2131625334;
        public static final int getui_big_text_headsup = 2131625326;
        public static final int getui_bigview_banner = 2131625317;
        public static final int getui_bigview_expanded = 2131625316;
        public static final int getui_headsup_banner = 2131625319;
        public static final int getui_icon_headsup = 2131625321;
        public static final int getui_message_headsup = 2131625324;
        public static final int getui_notification_L = 2131625346;
        public static final int getui_notification_L_context = 2131625351;
        public static final int getui_notification_L_icon = 2131625339;
        public static final int getui_notification_L_line1 = 2131625343;
        public static final int getui_notification_L_line2 = 2131625347;
        public static final int getui_notification_L_line3 = 2131625350;
        public static final int getui_notification_L_right_icon = 2131625352;
        public static final int getui_notification_L_time = 2131625349;
        public static final int getui_notification__style2_title = 2131625310;
        public static final int getui_notification_bg = 2131625302;
        public static final int getui_notification_date = 2131625304;
        public static final int getui_notification_download_L = 2131625340;
        public static final int getui_notification_download_content = 2131625314;
        public static final int getui_notification_download_content_L = 2131625344;
        public static final int getui_notification_download_info_L = 2131625345;
        public static final int getui_notification_download_progressBar_L = 2131625342;
        public static final int getui_notification_download_progressbar = 2131625315;
        public static final int getui_notification_download_title_L = 2131625341;
        public static final int getui_notification_headsup = 2131625318;
        public static final int getui_notification_icon = 2131625303;
        public static final int getui_notification_icon2 = 2131625305;
        public static final int getui_notification_l_layout = 2131625338;
        public static final int getui_notification_style1 = 2131625306;
        public static final int getui_notification_style1_content = 2131625308;
        public static final int getui_notification_style1_title = 2131625307;
        public static final int getui_notification_style2 = 2131625309;
        public static final int getui_notification_style3 = 2131625311;
        public static final int getui_notification_style3_content = 2131625312;
        public static final int getui_notification_style4 = 2131625313;
        public static final int getui_notification_title_L = 2131625348;
        public static final int getui_root_view = 2131625301;
        public static final int getui_time_headsup = 2131625323;
        public static final int getui_title_headsup = 2131625322;
        public static final int iv_notification_date = 2131625681;
        public static final int iv_notification_icon = 2131625682;
        public static final int iv_notification_thumb = 2131625680;
        public static final int ll_notification_main = 2131625679;
        public static final int tv_notification_content = 2131625684;
        public static final int tv_notification_title = 2131625683;
    }

    public static final class layout {
        public static final int getui_notification = 2130903320;
        public static final int layout_push_notification = 2130903430;
    }

    public static final class raw {
        public static final int keep = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2131165249;
    }
}
