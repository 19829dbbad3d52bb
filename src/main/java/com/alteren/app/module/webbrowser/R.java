package com.alteren.app.module.webbrowser;

public final class R {
	public static final class anim {
		public static final int fade_in=0x7f040014;
		public static final int fade_out=0x7f040015;
		public static final int push_left_in=0x7f040018;
		public static final int push_left_out=0x7f040019;
		public static final int push_right_in=0x7f04001a;
		public static final int push_right_out=0x7f04001b;
	}
	public static final class attr {
		/**  徽标背景颜色 */
		public static final int badgeview_bg_color=0x7f0100b0;
		/**  背景图片资源 */
		public static final int background_resource=0x7f0100b8;
		/**  滑动指针的颜色 */
		public static final int pointer_color=0x7f0100b9;
		/**  滑动指针的个数 */
		public static final int pointer_num=0x7f0100ba;
	}
	public static final class dimen {
		public static final int apply_loan_padding=0x7f08005f;
		public static final int common_dialog_bottom_promp=0x7f080098;
		public static final int common_dialog_btn_h=0x7f080099;
		public static final int common_dialog_btn_margin_t=0x7f08009a;
		public static final int common_dialog_btn_w=0x7f08009b;
		public static final int common_dialog_content_margin_l=0x7f08009c;
		public static final int common_dialog_content_margin_t=0x7f08009d;
		public static final int common_dialog_msg=0x7f08009e;
		public static final int common_dialog_padding=0x7f08009f;
		public static final int common_dialog_padding_l=0x7f0800a0;
		public static final int common_dialog_title=0x7f0800a1;
		public static final int common_dialog_title_h=0x7f0800a2;
		public static final int common_div_size=0x7f0800a3;
		public static final int common_item_height=0x7f0800aa;
		public static final int common_text=0x7f0800b6;
		public static final int common_text_big=0x7f0800b7;
		public static final int common_text_medium=0x7f0800b8;
		public static final int common_text_min_small=0x7f0800ba;
		public static final int common_text_small=0x7f0800bb;
		public static final int common_text_small_medium=0x7f0800bc;
		public static final int common_title_back_padding=0x7f0800bd;
		public static final int common_title_h=0x7f0800be;
		public static final int common_title_header_w=0x7f0800bf;
		public static final int common_title_icon_w=0x7f0800c0;
		public static final int common_title_left_margin=0x7f0800c1;
		public static final int common_title_margin_cirle_loading=0x7f0800c2;
		public static final int common_title_margin_l=0x7f0800c3;
		public static final int common_title_margin_r=0x7f0800c4;
		public static final int common_title_max_w=0x7f0800c5;
		public static final int common_title_right=0x7f0800c6;
		public static final int common_title_text=0x7f0800c7;
		public static final int common_toast_text=0x7f0800cb;
		public static final int alteren_dialog_padding_b=0x7f08012f;
		public static final int alteren_dialog_padding_l=0x7f080130;
		public static final int alteren_dialog_title_h=0x7f080131;
		public static final int home_lebel_valid_amount_size=0x7f080174;
		public static final int loading_dialog_h=0x7f0801e1;
		public static final int loading_dialog_margin_top=0x7f0801e2;
		public static final int loading_dialog_w=0x7f0801e3;
		public static final int loading_view_msg_text=0x7f0801e4;
	}
	public static final class drawable {
		public static final int background_transfer_label=0x7f020056;
		public static final int btn_circle_loading_view=0x7f0200ab;
		public static final int btn_title_back=0x7f0200d3;
		public static final int btn_title_back_normal=0x7f0200d4;
		public static final int btn_title_back_pressed=0x7f0200d5;
		public static final int btn_title_close=0x7f0200d6;
		public static final int btn_title_close_normal=0x7f0200d7;
		public static final int btn_title_close_pressed=0x7f0200d8;
		public static final int btn_title_share_normal=0x7f0200d9;
		public static final int btn_title_share_pressed=0x7f0200da;
		public static final int btn_title_share_selector=0x7f0200db;
		public static final int common_dialog_bg=0x7f020100;
		public static final int alteren_dialog_bg=0x7f020118;
		public static final int alteren_dialog_btn_close_normal=0x7f02011c;
		public static final int alteren_dialog_btn_close_pressed=0x7f02011d;
		public static final int alteren_dialog_btn_close_selector=0x7f02011e;
		public static final int alteren_dialog_btn_ok_disable=0x7f02011f;
		public static final int alteren_dialog_btn_ok_normal=0x7f020120;
		public static final int alteren_dialog_btn_ok_pressed=0x7f020121;
		public static final int alteren_dialog_btn_ok_selector=0x7f020122;
		public static final int ic_arrow_down=0x7f020130;
		public static final int ic_list_down=0x7f020173;
		public static final int ic_loading=0x7f020175;
		public static final int ic_loading_white=0x7f020176;
		public static final int ic_network_error=0x7f02018c;
		public static final int ic_no_data=0x7f020190;
		public static final int ic_share_qq=0x7f0201b0;
		public static final int ic_share_sinaweibo=0x7f0201b1;
		public static final int ic_share_wechat=0x7f0201b2;
		public static final int ic_share_wechatfavorite=0x7f0201b3;
		public static final int ic_share_wechatmoments=0x7f0201b4;
		public static final int loading_dialog_bg=0x7f0201de;
		public static final int network_img=0x7f0201ed;
		public static final int platfrom_cell_normal=0x7f02024e;
		public static final int platfrom_cell_pressed=0x7f02024f;
		public static final int progress_bg=0x7f020206;
		public static final int selector_platform_cell=0x7f020215;
		public static final int shape_dot=0x7f02022a;
		public static final int shape_dot_light_white=0x7f02022b;
		public static final int shape_dot_white=0x7f02022c;
		public static final int toast_bg=0x7f02023b;
	}
	public static final class id {
		public static final int btn_common_dialog_cancel=0x7f0e04dc;
		public static final int btn_common_dialog_confirm=0x7f0e04da;
		public static final int btn_alteren_dialog_confirm=0x7f0e04ef;
		public static final int btn_title_right_2=0x7f0e05a2;
		public static final int btn_title_right_3=0x7f0e05a4;
		public static final int btn_title_right_5=0x7f0e05a7;
		public static final int btn_title_right_8=0x7f0e05ad;
		public static final int circle_loading_view=0x7f0e05a0;
		public static final int clbtn_alteren_dialog_confirm=0x7f0e04ee;
		public static final int dialog_layout=0x7f0e04d0;
		public static final int ibtn_back;
		public static final int ibtn_title_back_1=0x7f0e01e9;
		public static final int ibtn_title_back_2=0x7f0e019d;
		public static final int ibtn_title_back_4=0x7f0e05a5;
		public static final int ibtn_title_back_6=0x7f0e05a8;
		public static final int ibtn_title_close_7=0x7f0e05ab;
		public static final int ibtn_title_close_8=0x7f0e05ac;
		public static final int ibtn_title_right_4=0x7f0e05a6;
		public static final int ibtn_title_right_6=0x7f0e05aa;
		public static final int iv_arrow_title=0x7f0e059f;
		public static final int iv_common_dialog_line=0x7f0e04db;
		public static final int iv_alteren_dialog_close=0x7f0e04ea;
		public static final int iv_line=0x7f0e04d9;
		public static final int iv_loading_dialog=0x7f0e06b4;
		public static final int iv_loading_dot1=0x7f0e06b5;
		public static final int iv_loading_dot2=0x7f0e06b6;
		public static final int iv_loading_dot3=0x7f0e06b7;
		public static final int iv_loading_dot4=0x7f0e06b8;
		public static final int iv_loading_view_error=0x7f0e06bd;
		public static final int iv_loading_view_loading=0x7f0e06ba;
		public static final int iv_loading_view_no_data=0x7f0e06c3;
		public static final int iv_loading_view_suc=0x7f0e06c0;
		public static final int iv_platform_logo=0x7f0e06cd;
		public static final int layout_title=0x7f0e008f;
		public static final int layout_title_style_1=0x7f0e0597;
		public static final int layout_title_style_2=0x7f0e0598;
		public static final int layout_title_style_3=0x7f0e0599;
		public static final int layout_title_style_4=0x7f0e059a;
		public static final int layout_title_style_5=0x7f0e059b;
		public static final int layout_title_style_6=0x7f0e059c;
		public static final int layout_title_style_7=0x7f0e059d;
		public static final int layout_title_style_8=0x7f0e059e;
		public static final int ll_common_dialog_content=0x7f0e04d8;
		public static final int ll_alteren_dialog_content=0x7f0e04ec;
		public static final int ll_loading_view_error=0x7f0e06bc;
		public static final int ll_loading_view_loading=0x7f0e06b9;
		public static final int ll_loading_view_no_data=0x7f0e06c2;
		public static final int ll_loading_view_suc=0x7f0e06bf;
		public static final int ll_title_left=0x7f0e05a3;
		public static final int lv_loading;
		public static final int progressbar;
		public static final int rl_alteren_dialog_title=0x7f0e04e9;
		public static final int rl_title=0x7f0e015c;
		public static final int rt_main=0x7f0e0391;
		public static final int statusbarutil_fake_status_bar_view=0x7f0e000b;
		public static final int statusbarutil_translucent_view=0x7f0e000c;
		public static final int tl_platform_cell=0x7f0e0392;
		public static final int tv_common_dialog_content=0x7f0e04d2;
		public static final int tv_alteren_dialog_bottom_promp=0x7f0e04f0;
		public static final int tv_alteren_dialog_content=0x7f0e04ed;
		public static final int tv_alteren_dialog_title=0x7f0e04eb;
		public static final int tv_hint_msg=0x7f0e06aa;
		public static final int tv_loading_view_error_msg=0x7f0e06be;
		public static final int tv_loading_view_loading_msg=0x7f0e06bb;
		public static final int tv_loading_view_no_data_msg=0x7f0e06c4;
		public static final int tv_loading_view_suc_msg=0x7f0e06c1;
		public static final int tv_platform_name=0x7f0e06ce;
		public static final int tv_title;
		public static final int tv_transfer_label=0x7f0e05a1;
		public static final int view_badge=0x7f0e05a9;
		public static final int webView;
		public static final int wv_webView;

		static {
			ibtn_back=0x7f0e015d;
			lv_loading=0x7f0e0095;
			progressbar=0x7f0e0161;
			tv_title=0x7f0e015f;
			webView=0x7f0e0160;
			wv_webView=0x7f0e079d;
		}
	}
	public static final class layout {
		public static final int activity_platforms=0x7f03009b;
		public static final int activity_webbrowser;
		public static final int dialog_common=0x7f0300fa;
		public static final int dialog_alteren=0x7f0300fd;
		public static final int inc_title_normal=0x7f03011e;
		public static final int inc_title_style_1=0x7f03011f;
		public static final int inc_title_style_2=0x7f030120;
		public static final int inc_title_style_3=0x7f030121;
		public static final int inc_title_style_4=0x7f030122;
		public static final int inc_title_style_5=0x7f030123;
		public static final int inc_title_style_6=0x7f030124;
		public static final int inc_title_style_7=0x7f030125;
		public static final int inc_title_style_8=0x7f030126;
		public static final int layout_circle_loading_button=0x7f030169;
		public static final int layout_default_title=0x7f03016d;
		public static final int layout_hint=0x7f030178;
		public static final int layout_loading_dialog=0x7f03017e;
		public static final int layout_loading_view=0x7f03017f;
		public static final int layout_platform_cell=0x7f030185;
		public static final int view_webbrowser;

		static {
			activity_webbrowser=0x7f0300df;
			view_webbrowser=0x7f0301b0;
		}
	}
	public static final class string {
		public static final int app_name=0x7f070041;
		public static final int common_btn_back=0x7f0700ef;
		public static final int common_btn_cancel=0x7f0700f0;
		public static final int common_btn_close=0x7f0700f1;
		public static final int common_btn_continu=0x7f0700f2;
		public static final int common_btn_done=0x7f0700f4;
		public static final int common_btn_hao=0x7f0700f7;
		public static final int common_btn_no=0x7f0700fb;
		public static final int common_btn_ok=0x7f0700fc;
		public static final int common_btn_submit=0x7f0700fe;
		public static final int common_btn_sure=0x7f0700ff;
		public static final int common_btn_yes=0x7f070102;
		public static final int common_dialog_title=0x7f07010d;
		public static final int common_loading=0x7f07011d;
		public static final int common_loading_error=0x7f07011e;
		public static final int common_mobile_network_download=0x7f070120;
		public static final int common_network_disable=0x7f070123;
		public static final int common_network_error_page;
		public static final int common_network_error_tip=0x7f070125;
		public static final int common_open_file_fail=0x7f07012a;
		public static final int common_permission_denied=0x7f07012e;
		public static final int common_ssl_error_tip=0x7f070133;
		public static final int common_system_error=0x7f070136;
		public static final int ssdk_oks_cancel=0x7f0705ea;
		public static final int ssdk_oks_confirm=0x7f0705eb;
		public static final int ssdk_oks_contacts=0x7f0705ec;
		public static final int ssdk_oks_multi_share=0x7f0705ed;
		public static final int ssdk_oks_pull_to_refresh=0x7f0705ee;
		public static final int ssdk_oks_refreshing=0x7f0705ef;
		public static final int ssdk_oks_release_to_refresh=0x7f0705f0;
		public static final int ssdk_oks_share=0x7f0705f1;
		public static final int ssdk_oks_share_canceled=0x7f0705f2;
		public static final int ssdk_oks_share_completed=0x7f0705f3;
		public static final int ssdk_oks_share_failed=0x7f0705f4;
		public static final int ssdk_oks_sharing=0x7f0705f5;
		public static final int title_can_transfer_label=0x7f07060f;
		public static final int unfind_action=0x7f070660;

		static {
			common_network_error_page=0x7f070124;
		}
	}
	public static final class style {
		public static final int CommonDialog=0x7f0900d1;
		public static final int Alteren=0x7f0900d2;
		public static final int Alteren_TextAppearance_Normal=0x7f0900d3;
		public static final int Alteren_Theme=0x7f0900d4;
		public static final int Alteren_Theme_NoTitleBar=0x7f0900d5;
		public static final int Alteren_Theme_NoTitleBar_DialogAct=0x7f0900d6;
		public static final int Alteren_Theme_NoTitleBar_Fullscreen=0x7f0900d7;
		public static final int Alteren_Theme_NoTitleBar_Transparent=0x7f0900d8;
		public static final int Alteren_Theme_Startup=0x7f0900d9;
		public static final int Alteren_Theme_Transparent=0x7f0900da;
		public static final int Alteren_Theme_globalAnimation=0x7f0900db;
		public static final int Alteren_Theme_normalAnimation=0x7f0900dc;
		public static final int Alteren_Widget=0x7f0900dd;
		public static final int Alteren_WindowTitle=0x7f0900de;
		public static final int Alteren_WindowTitleBackground=0x7f0900df;
		public static final int LoadingDialog=0x7f0900e2;
	}
	public static final class styleable {
		public static final int[] BadgeView={0x7f0100b0};
		public static final int BadgeView_badgeview_bg_color = 0;
		public static final int[] CircleLoadingButton={0x7f0100b8};
		public static final int CircleLoadingButton_background_resource = 0;
		public static final int[] CircleProgressBarView={0x7f0100b9,0x7f0100ba};
		public static final int CircleProgressBarView_pointer_color = 0;
		public static final int CircleProgressBarView_pointer_num = 1;
	}
	public static final class color {
		public static final int blue_deep_most=0x7f0c0010;
		public static final int btn_title_text=0x7f0c00e0;
		public static final int common_background=0x7f0c001f;
		public static final int common_bg_title=0x7f0c0025;
		public static final int common_black=0x7f0c0026;
		public static final int common_blue=0x7f0c0027;
		public static final int common_dark_grey=0x7f0c0028;
		public static final int common_dark_white=0x7f0c0029;
		public static final int common_deep_blue=0x7f0c002a;
		public static final int common_deep_orange=0x7f0c002b;
		public static final int common_dialog_btn_text=0x7f0c00e2;
		public static final int common_dialog_text_btn_normal=0x7f0c002c;
		public static final int common_dialog_text_btn_pressed=0x7f0c002d;
		public static final int common_div_deep_gray=0x7f0c002e;
		public static final int common_error_orange=0x7f0c0035;
		public static final int common_gray=0x7f0c0036;
		public static final int common_gray_transparent=0x7f0c0037;
		public static final int common_green=0x7f0c0038;
		public static final int common_grey=0x7f0c0039;
		public static final int common_light_blue=0x7f0c003a;
		public static final int common_light_grey=0x7f0c003b;
		public static final int common_navy_blue=0x7f0c003c;
		public static final int common_orange=0x7f0c003d;
		public static final int common_orange_alpha=0x7f0c003e;
		public static final int common_orange_alpha_small=0x7f0c003f;
		public static final int common_red=0x7f0c0040;
		public static final int common_text_normal=0x7f0c004e;
		public static final int common_text_title=0x7f0c0050;
		public static final int common_transparent=0x7f0c0053;
		public static final int common_white=0x7f0c0054;
		public static final int common_yellow=0x7f0c0055;
		public static final int input_error_color=0x7f0c0078;
		public static final int light_green=0x7f0c007f;
		public static final int line_bankcard_current=0x7f0c0080;
		public static final int line_bankcard_fund=0x7f0c0081;
		public static final int line_bankcard_term=0x7f0c0082;
		public static final int loadign_view_bg=0x7f0c0083;
		public static final int loadign_view_msg=0x7f0c0084;
		public static final int loan_btn_unactive=0x7f0c0085;
		public static final int loan_deep_orange=0x7f0c0086;
		public static final int loan_orange=0x7f0c0087;
		public static final int text_btn_title_pressed=0x7f0c00b6;
		public static final int web_view_progress_yellow=0x7f0c00c0;
	}
}
