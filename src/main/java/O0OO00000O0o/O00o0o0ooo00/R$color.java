/*
 * Holds a fixed table of named int constants for color entries, reached only through static fields
 * of a class that cannot be instantiated. Every field except white has a literal initializer,
 * which makes it a compile-time constant that javac copies into the code that uses it. white is
 * assigned in the static initializer instead, so it is read from this class at run time, and that
 * first read triggers the class's initialization. Values rise strictly down the list, so no two
 * names share a number.
 */
package O0OO00000O0o.O00o0o0ooo00;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor instantiated.
 * Java allows a dollar sign in identifiers, so R$color is simply this class's name, and callers
 * refer to it exactly as R$color.
 */
public final class R$color {

	/**
	 * Private and empty, so no instance can be created outside this class. With no instance state,
	 * every member is reached statically.
	 */
	private R$color() {
	}

	/**
	 * Each field declared like this one is static final with a literal initializer, which makes it
	 * a constant variable. javac substitutes the number at every use site, so classes compiled
	 * earlier keep the old value after a change here until they are recompiled. Such names may
	 * also serve as switch case labels.
	 */
	public final static int abc_background_cache_hint_selector_material_dark = 2131099652;
	public final static int abc_background_cache_hint_selector_material_light = 2131099653;
	public final static int abc_btn_colored_borderless_text_material = 2131099654;
	public final static int abc_btn_colored_text_material = 2131099655;
	public final static int abc_color_highlight_material = 2131099656;
	public final static int abc_decor_view_status_guard = 2131099657;
	public final static int abc_decor_view_status_guard_light = 2131099658;
	public final static int abc_hint_foreground_material_dark = 2131099659;
	public final static int abc_hint_foreground_material_light = 2131099660;
	public final static int abc_primary_text_disable_only_material_dark = 2131099661;
	public final static int abc_primary_text_disable_only_material_light = 2131099662;
	public final static int abc_primary_text_material_dark = 2131099663;
	public final static int abc_primary_text_material_light = 2131099664;
	public final static int abc_search_url_text = 2131099665;
	public final static int abc_search_url_text_normal = 2131099666;
	public final static int abc_search_url_text_pressed = 2131099667;
	public final static int abc_search_url_text_selected = 2131099668;
	public final static int abc_secondary_text_material_dark = 2131099669;
	public final static int abc_secondary_text_material_light = 2131099670;
	public final static int abc_tint_btn_checkable = 2131099671;
	public final static int abc_tint_default = 2131099672;
	public final static int abc_tint_edittext = 2131099673;
	public final static int abc_tint_seek_thumb = 2131099674;
	public final static int abc_tint_spinner = 2131099675;
	public final static int abc_tint_switch_track = 2131099676;
	public final static int accent_material_dark = 2131099677;
	public final static int accent_material_light = 2131099678;
	public final static int androidx_core_ripple_material_light = 2131099679;
	/**
	 * The next value skips from 2131099680 to 2131099682, so 2131099681 is bound to no name here.
	 * Gaps like this recur below, so a lookup from a number back to a name can find nothing.
	 */
	public final static int androidx_core_secondary_text_default_material_light = 2131099680;
	public final static int background_floating_material_dark = 2131099682;
	public final static int background_floating_material_light = 2131099683;
	public final static int background_material_dark = 2131099684;
	public final static int background_material_light = 2131099685;
	/**
	 * The value jumps from 2131099685 to 2131099701, leaving the 15 numbers in between without a
	 * name in this table.
	 */
	public final static int black = 2131099701;
	public final static int black1 = 2131099702;
	public final static int blue = 2131099704;
	public final static int blue1 = 2131099705;
	public final static int blueColor = 2131099706;
	public final static int blue_light = 2131099708;
	public final static int bright_foreground_disabled_material_dark = 2131099710;
	public final static int bright_foreground_disabled_material_light = 2131099711;
	public final static int bright_foreground_inverse_material_dark = 2131099712;
	public final static int bright_foreground_inverse_material_light = 2131099713;
	public final static int bright_foreground_material_dark = 2131099714;
	public final static int bright_foreground_material_light = 2131099715;
	public final static int browser_actions_bg_grey = 2131099718;
	public final static int browser_actions_divider_color = 2131099719;
	public final static int browser_actions_text_color = 2131099720;
	public final static int browser_actions_title_color = 2131099721;
	public final static int button_material_dark = 2131099722;
	public final static int button_material_light = 2131099723;
	public final static int button_text = 2131099726;
	public final static int cardview_dark_background = 2131099730;
	public final static int cardview_light_background = 2131099731;
	public final static int cardview_shadow_end_color = 2131099732;
	public final static int cardview_shadow_start_color = 2131099733;
	/**
	 * The value jumps from 2131099733 to 2131099781, so the 47 numbers from 2131099734 through
	 * 2131099780 are unnamed here.
	 */
	public final static int colorAccent = 2131099781;
	public final static int colorPrimary = 2131099785;
	public final static int colorPrimaryDark = 2131099786;
	/**
	 * colorAccent and color_accent are separate entries with different numbers, 2131099781 and
	 * 2131099789, so one cannot stand in for the other. colorPrimary and color_primary differ the
	 * same way, 2131099785 against 2131099795.
	 */
	public final static int color_accent = 2131099789;
	public final static int color_context = 2131099792;
	public final static int color_primary = 2131099795;
	public final static int color_primary_dark = 2131099796;
	public final static int common_google_signin_btn_text_dark = 2131099812;
	public final static int common_google_signin_btn_text_dark_default = 2131099813;
	public final static int common_google_signin_btn_text_dark_disabled = 2131099814;
	public final static int common_google_signin_btn_text_dark_focused = 2131099815;
	public final static int common_google_signin_btn_text_dark_pressed = 2131099816;
	public final static int common_google_signin_btn_text_light = 2131099817;
	public final static int common_google_signin_btn_text_light_default = 2131099818;
	public final static int common_google_signin_btn_text_light_disabled = 2131099819;
	public final static int common_google_signin_btn_text_light_focused = 2131099820;
	public final static int common_google_signin_btn_text_light_pressed = 2131099821;
	public final static int common_google_signin_btn_tint = 2131099822;
	/**
	 * The value jumps from 2131099822 to 2131099856, so the 33 numbers from 2131099823 through
	 * 2131099855 have no name.
	 */
	public final static int dark_grey = 2131099856;
	public final static int debug_panel_black = 2131099865;
	public final static int debug_panel_dark_gray = 2131099866;
	public final static int debug_panel_gray = 2131099867;
	public final static int debug_panel_green = 2131099868;
	public final static int debug_panel_light_gray = 2131099869;
	public final static int debug_panel_orange = 2131099870;
	public final static int debug_panel_red = 2131099871;
	public final static int debug_panel_white = 2131099872;
	public final static int design_bottom_navigation_shadow_color = 2131099875;
	public final static int design_default_color_primary = 2131099897;
	public final static int design_default_color_primary_dark = 2131099898;
	public final static int design_error = 2131099903;
	public final static int design_fab_shadow_end_color = 2131099904;
	public final static int design_fab_shadow_mid_color = 2131099905;
	public final static int design_fab_shadow_start_color = 2131099906;
	public final static int design_fab_stroke_end_inner_color = 2131099907;
	public final static int design_fab_stroke_end_outer_color = 2131099908;
	public final static int design_fab_stroke_top_inner_color = 2131099909;
	public final static int design_fab_stroke_top_outer_color = 2131099910;
	public final static int design_snackbar_background_color = 2131099912;
	public final static int dialog_content = 2131099914;
	public final static int dialog_green = 2131099915;
	public final static int dialog_line = 2131099916;
	public final static int dialog_title = 2131099917;
	public final static int dim_foreground_disabled_material_dark = 2131099919;
	public final static int dim_foreground_disabled_material_light = 2131099920;
	public final static int dim_foreground_material_dark = 2131099921;
	public final static int dim_foreground_material_light = 2131099922;
	public final static int disagree_grey = 2131099923;
	public final static int div_button_color = 2131099924;
	public final static int div_indicator_default_color = 2131099925;
	public final static int div_indicator_selected_color = 2131099926;
	public final static int div_separator_color = 2131099927;
	public final static int div_tab_indicator = 2131099928;
	public final static int div_text_dark_disabled_40 = 2131099929;
	public final static int div_text_dark_disabled_50 = 2131099930;
	public final static int div_text_dark_disabled_80 = 2131099931;
	public final static int div_title_menu_color = 2131099932;
	public final static int div_traffic_item_stroke_color = 2131099933;
	public final static int duskYellow = 2131099935;
	public final static int ec_store_window_background = 2131099937;
	public final static int error_color_material_dark = 2131099938;
	public final static int error_color_material_light = 2131099939;
	public final static int foreground_material_dark = 2131099942;
	public final static int foreground_material_light = 2131099943;
	public final static int gnt_ad_green = 2131099945;
	public final static int gnt_black = 2131099946;
	public final static int gnt_blue = 2131099947;
	public final static int gnt_gray = 2131099948;
	public final static int gnt_green = 2131099949;
	public final static int gnt_outline = 2131099950;
	public final static int gnt_purple = 2131099951;
	public final static int gnt_red = 2131099952;
	public final static int gnt_test_background_color = 2131099953;
	public final static int gnt_test_background_color_2 = 2131099954;
	public final static int gnt_white = 2131099955;
	public final static int green_light = 2131099958;
	public final static int header_p_outline = 2131099962;
	public final static int header_p_txt = 2131099963;
	/**
	 * From here through highlighted_text_material_light the values are consecutive: 96 names take
	 * the 96 numbers from 2131099964 to 2131100059, with none skipped.
	 */
	public final static int hiad_05_percent_black = 2131099964;
	public final static int hiad_0_percent_black = 2131099965;
	public final static int hiad_10_percent_black = 2131099966;
	public final static int hiad_10_percent_white = 2131099967;
	public final static int hiad_20_percent_black = 2131099968;
	public final static int hiad_20_percent_white = 2131099969;
	public final static int hiad_30_percent_black = 2131099970;
	public final static int hiad_30_percent_white = 2131099971;
	public final static int hiad_40_percent_black = 2131099972;
	public final static int hiad_40_percent_white = 2131099973;
	public final static int hiad_50_percent_black = 2131099974;
	public final static int hiad_50_percent_white = 2131099975;
	public final static int hiad_60_percent_black = 2131099976;
	public final static int hiad_62_percent_black = 2131099977;
	public final static int hiad_70_percent_black = 2131099978;
	public final static int hiad_80_percent_black = 2131099979;
	public final static int hiad_80_percent_white = 2131099980;
	public final static int hiad_90_percent_black = 2131099981;
	public final static int hiad_90_percent_white = 2131099982;
	/**
	 * hiad_90_white (2131099983) and hiad_90_percent_white (2131099982) are distinct entries one
	 * apart, not two spellings of one value.
	 */
	public final static int hiad_90_white = 2131099983;
	public final static int hiad_activie_app_desc_color = 2131099984;
	public final static int hiad_ad_source_background_color = 2131099985;
	public final static int hiad_ad_source_color = 2131099986;
	public final static int hiad_app_allow_install_dialog_bg = 2131099987;
	public final static int hiad_app_allow_install_dialog_btn_bg = 2131099988;
	public final static int hiad_app_down_installing_bg = 2131099989;
	public final static int hiad_app_down_installing_bg_hm = 2131099990;
	public final static int hiad_app_down_installing_stroke = 2131099991;
	public final static int hiad_app_down_installing_text = 2131099992;
	public final static int hiad_app_down_installing_text_icon = 2131099993;
	public final static int hiad_app_down_processing_backgroud = 2131099994;
	public final static int hiad_app_down_processing_progress = 2131099995;
	public final static int hiad_app_down_processing_text = 2131099996;
	public final static int hiad_app_down_processing_text_icon = 2131099997;
	public final static int hiad_app_text_color = 2131099998;
	public final static int hiad_black_text_color = 2131099999;
	public final static int hiad_circle_fill = 2131100000;
	public final static int hiad_circle_inner = 2131100001;
	public final static int hiad_circle_outer = 2131100002;
	public final static int hiad_circle_text = 2131100003;
	public final static int hiad_continue_play_btn_text = 2131100004;
	public final static int hiad_dark_mode_tag_color = 2131100005;
	public final static int hiad_dialog_gray_10 = 2131100006;
	public final static int hiad_down_btn_installing = 2131100007;
	public final static int hiad_down_btn_normal = 2131100008;
	public final static int hiad_down_btn_pressing_color = 2131100009;
	public final static int hiad_down_btn_process = 2131100010;
	public final static int hiad_down_btn_white = 2131100011;
	public final static int hiad_down_normal_bg = 2131100012;
	public final static int hiad_down_normal_bg_hm = 2131100013;
	public final static int hiad_down_normal_bg_press = 2131100014;
	public final static int hiad_down_normal_bg_press_hm = 2131100015;
	public final static int hiad_down_normal_stroke = 2131100016;
	public final static int hiad_down_normal_text = 2131100017;
	public final static int hiad_down_normal_text_icon = 2131100018;
	public final static int hiad_emui_8_btn_color = 2131100019;
	public final static int hiad_emui_accent = 2131100020;
	public final static int hiad_emui_black = 2131100021;
	public final static int hiad_emui_color_1 = 2131100022;
	public final static int hiad_emui_color_2 = 2131100023;
	public final static int hiad_emui_white = 2131100024;
	public final static int hiad_endcard_default_bg = 2131100025;
	public final static int hiad_feedback_0_percent_black = 2131100026;
	public final static int hiad_feedback_10_percent_black = 2131100027;
	public final static int hiad_feedback_60_percent_black = 2131100028;
	public final static int hiad_feedback_item_normal = 2131100029;
	public final static int hiad_feedback_item_pressed = 2131100030;
	public final static int hiad_feedback_mask = 2131100031;
	public final static int hiad_feedback_right_arrow = 2131100032;
	public final static int hiad_feedback_row_pressed = 2131100033;
	public final static int hiad_feedback_text = 2131100034;
	public final static int hiad_feedback_view_bg = 2131100035;
	public final static int hiad_font = 2131100036;
	public final static int hiad_landing_app_down_normal_bg = 2131100037;
	public final static int hiad_landing_app_down_normal_bg_pressed = 2131100038;
	public final static int hiad_open_btn_normal_bg = 2131100039;
	public final static int hiad_open_btn_pressed_bg = 2131100040;
	public final static int hiad_seekbar_thumb_edge_color = 2131100041;
	public final static int hiad_source_shadow_color = 2131100042;
	public final static int hiad_text_color_ad_hiden = 2131100043;
	public final static int hiad_transparent = 2131100044;
	public final static int hiad_video_buffer_progress_end = 2131100045;
	public final static int hiad_video_buffer_progress_start = 2131100046;
	public final static int hiad_video_progress_bg = 2131100047;
	public final static int hiad_video_progress_blue = 2131100048;
	public final static int hiad_video_progress_buffer = 2131100049;
	public final static int hiad_whythisad_btn_fb_bg_normal_color = 2131100050;
	public final static int hiad_whythisad_btn_fb_bg_special_color = 2131100051;
	public final static int hiad_whythisad_btn_fb_text_color = 2131100052;
	public final static int hiad_whythisad_btn_hide_text_color = 2131100053;
	public final static int hiad_whythisad_btn_why_text_color = 2131100054;
	public final static int hiad_whythisad_normal_bg = 2131100055;
	public final static int hiad_whythisad_normal_bg_pressed = 2131100056;
	public final static int hiad_whythisad_root_bg = 2131100057;
	public final static int highlighted_text_material_dark = 2131100058;
	public final static int highlighted_text_material_light = 2131100059;
	/**
	 * The value jumps from 2131100059 to 2131100064, leaving 4 numbers unnamed between this block
	 * and the one above.
	 */
	public final static int kprogresshud_default_color = 2131100064;
	public final static int kprogresshud_grey_color = 2131100065;
	public final static int lightGrey = 2131100067;
	public final static int material_blue_grey_800 = 2131100072;
	public final static int material_blue_grey_900 = 2131100073;
	public final static int material_blue_grey_950 = 2131100074;
	public final static int material_deep_teal_200 = 2131100075;
	public final static int material_deep_teal_500 = 2131100076;
	public final static int material_grey_100 = 2131100077;
	public final static int material_grey_300 = 2131100078;
	public final static int material_grey_50 = 2131100079;
	public final static int material_grey_600 = 2131100080;
	public final static int material_grey_800 = 2131100081;
	public final static int material_grey_850 = 2131100082;
	public final static int material_grey_900 = 2131100083;
	/**
	 * After a jump from 2131100083 that skips 9 numbers, the mbridge_ entries run consecutively.
	 * The 63 names from here to mbridge_white hold 2131100093 through 2131100155.
	 */
	public final static int mbridge_black = 2131100093;
	public final static int mbridge_black_66 = 2131100094;
	public final static int mbridge_black_alpha_50 = 2131100095;
	public final static int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100096;
	public final static int mbridge_cm_feedback_rb_text_color_color_list = 2131100097;
	public final static int mbridge_color_999999 = 2131100098;
	public final static int mbridge_color_cc000000 = 2131100099;
	/**
	 * mbridge_color_cc000000 and mbridge_color_cc0000001 are separate, adjacent entries,
	 * 2131100099 and 2131100100.
	 */
	public final static int mbridge_color_cc0000001 = 2131100100;
	public final static int mbridge_common_white = 2131100101;
	public final static int mbridge_cpb_blue = 2131100102;
	public final static int mbridge_cpb_blue_dark = 2131100103;
	public final static int mbridge_cpb_complete_state_selector = 2131100104;
	public final static int mbridge_cpb_error_state_selector = 2131100105;
	public final static int mbridge_cpb_green = 2131100106;
	public final static int mbridge_cpb_green_dark = 2131100107;
	public final static int mbridge_cpb_grey = 2131100108;
	public final static int mbridge_cpb_idle_state_selector = 2131100109;
	public final static int mbridge_cpb_red = 2131100110;
	public final static int mbridge_cpb_red_dark = 2131100111;
	public final static int mbridge_cpb_white = 2131100112;
	public final static int mbridge_dd_grey = 2131100113;
	public final static int mbridge_ee_grey = 2131100114;
	public final static int mbridge_interstitial_black = 2131100115;
	public final static int mbridge_interstitial_white = 2131100116;
	public final static int mbridge_more_offer_list_bg = 2131100117;
	public final static int mbridge_nativex_cta_txt_nor = 2131100118;
	public final static int mbridge_nativex_cta_txt_pre = 2131100119;
	public final static int mbridge_nativex_land_cta_bg_nor = 2131100120;
	public final static int mbridge_nativex_por_cta_bg_nor = 2131100121;
	public final static int mbridge_nativex_por_cta_bg_pre = 2131100122;
	public final static int mbridge_nativex_sound_bg = 2131100123;
	public final static int mbridge_purple_200 = 2131100124;
	public final static int mbridge_purple_500 = 2131100125;
	public final static int mbridge_purple_700 = 2131100126;
	public final static int mbridge_reward_black = 2131100127;
	public final static int mbridge_reward_cta_bg = 2131100128;
	public final static int mbridge_reward_desc_textcolor = 2131100129;
	public final static int mbridge_reward_endcard_hor_bg = 2131100130;
	public final static int mbridge_reward_endcard_land_bg = 2131100131;
	public final static int mbridge_reward_endcard_line_bg = 2131100132;
	public final static int mbridge_reward_endcard_vast_bg = 2131100133;
	public final static int mbridge_reward_kiloo_background = 2131100134;
	public final static int mbridge_reward_layer_text_bg = 2131100135;
	public final static int mbridge_reward_minicard_bg = 2131100136;
	public final static int mbridge_reward_six_black_transparent = 2131100137;
	public final static int mbridge_reward_six_black_transparent1 = 2131100138;
	public final static int mbridge_reward_six_black_transparent2 = 2131100139;
	public final static int mbridge_reward_title_textcolor = 2131100140;
	public final static int mbridge_reward_white = 2131100141;
	public final static int mbridge_splash_count_time_skip_text_color = 2131100142;
	public final static int mbridge_teal_200 = 2131100143;
	public final static int mbridge_teal_700 = 2131100144;
	public final static int mbridge_video_common_alertview_bg = 2131100145;
	public final static int mbridge_video_common_alertview_cancel_button_bg_default = 2131100146;
	public final static int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100147;
	public final static int mbridge_video_common_alertview_cancel_button_textcolor = 2131100148;
	public final static int mbridge_video_common_alertview_confirm_button_bg_default = 2131100149;
	public final static int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100150;
	public final static int mbridge_video_common_alertview_confirm_button_textcolor = 2131100151;
	public final static int mbridge_video_common_alertview_content_textcolor = 2131100152;
	public final static int mbridge_video_common_alertview_feedback_rb_bg = 2131100153;
	public final static int mbridge_video_common_alertview_title_textcolor = 2131100154;
	public final static int mbridge_white = 2131100155;
	/**
	 * The monetization_ entries are consecutive as well: 29 names take 2131100160 through
	 * 2131100188, following a gap of 4 after mbridge_white.
	 */
	public final static int monetization_ads_internal_age_text_color = 2131100160;
	public final static int monetization_ads_internal_app_install_call_to_action_green = 2131100161;
	public final static int monetization_ads_internal_app_install_media_view_foreground = 2131100162;
	public final static int monetization_ads_internal_app_install_timer_text_color_dark = 2131100163;
	public final static int monetization_ads_internal_app_install_timer_text_color_light = 2131100164;
	public final static int monetization_ads_internal_call_to_action_background_color = 2131100165;
	public final static int monetization_ads_internal_call_to_action_background_color_blue = 2131100166;
	public final static int monetization_ads_internal_call_to_action_background_color_yellow = 2131100167;
	public final static int monetization_ads_internal_call_to_action_blue = 2131100168;
	public final static int monetization_ads_internal_call_to_action_ripple_highlight_dark_color = 2131100169;
	public final static int monetization_ads_internal_call_to_action_ripple_highlight_light_color = 2131100170;
	public final static int monetization_ads_internal_call_to_action_text_color = 2131100171;
	public final static int monetization_ads_internal_call_to_action_text_color_black = 2131100172;
	public final static int monetization_ads_internal_domain_grey_text_color = 2131100173;
	public final static int monetization_ads_internal_grey_text_color = 2131100174;
	public final static int monetization_ads_internal_header_background_end = 2131100175;
	public final static int monetization_ads_internal_header_background_start = 2131100176;
	public final static int monetization_ads_internal_instream_advertiser_block_color_focused = 2131100177;
	public final static int monetization_ads_internal_instream_advertiser_block_color_unfocused = 2131100178;
	public final static int monetization_ads_internal_instream_background = 2131100179;
	public final static int monetization_ads_internal_instream_call_to_action_block_color = 2131100180;
	public final static int monetization_ads_internal_instream_progress_bar_color = 2131100181;
	public final static int monetization_ads_internal_price_text_color = 2131100182;
	public final static int monetization_ads_internal_review_count_text_color = 2131100183;
	public final static int monetization_ads_internal_reward_controls_background_gray = 2131100184;
	public final static int monetization_ads_internal_rewarded_close_verification_text_color = 2131100185;
	public final static int monetization_ads_internal_sponsored_text_color = 2131100186;
	public final static int monetization_ads_internal_text_color_white = 2131100187;
	public final static int monetization_ads_internal_warning_text_color = 2131100188;
	public final static int mtrl_bottom_nav_colored_item_tint = 2131100189;
	/**
	 * One number, 2131100190, is skipped between the two bottom_nav entries, so they are not
	 * adjacent values.
	 */
	public final static int mtrl_bottom_nav_item_tint = 2131100191;
	public final static int mtrl_btn_bg_color_selector = 2131100193;
	public final static int mtrl_btn_ripple_color = 2131100194;
	public final static int mtrl_btn_stroke_color_selector = 2131100195;
	public final static int mtrl_btn_text_btn_ripple_color = 2131100197;
	public final static int mtrl_btn_text_color_disabled = 2131100198;
	public final static int mtrl_btn_text_color_selector = 2131100199;
	public final static int mtrl_btn_transparent_bg_color = 2131100200;
	public final static int mtrl_chip_background_color = 2131100205;
	public final static int mtrl_chip_close_icon_tint = 2131100206;
	public final static int mtrl_chip_ripple_color = 2131100207;
	public final static int mtrl_chip_text_color = 2131100209;
	public final static int mtrl_fab_ripple_color = 2131100217;
	public final static int mtrl_scrim_color = 2131100229;
	public final static int mtrl_tabs_colored_ripple_color = 2131100230;
	public final static int mtrl_tabs_icon_color_selector = 2131100231;
	public final static int mtrl_tabs_icon_color_selector_colored = 2131100232;
	public final static int mtrl_tabs_legacy_text_color_selector = 2131100233;
	public final static int mtrl_tabs_ripple_color = 2131100234;
	public final static int mtrl_text_btn_text_color_selector = 2131100235;
	public final static int mtrl_textinput_default_box_stroke_color = 2131100236;
	public final static int mtrl_textinput_disabled_color = 2131100237;
	public final static int mtrl_textinput_filled_box_default_background_color = 2131100238;
	public final static int mtrl_textinput_hovered_box_stroke_color = 2131100240;
	public final static int notification_action_color_filter = 2131100245;
	public final static int notification_icon_bg_color = 2131100246;
	public final static int notification_material_background_media_default_color = 2131100247;
	public final static int popup_fat_txt = 2131100255;
	public final static int popup_fat_txt_outline_g = 2131100256;
	public final static int popup_fat_txt_outline_r = 2131100257;
	public final static int popup_settings_txt_back = 2131100258;
	public final static int popup_txt = 2131100259;
	public final static int primary_dark_material_dark = 2131100260;
	public final static int primary_dark_material_light = 2131100261;
	public final static int primary_material_dark = 2131100262;
	public final static int primary_material_light = 2131100263;
	public final static int primary_text_default_material_dark = 2131100264;
	public final static int primary_text_default_material_light = 2131100265;
	public final static int primary_text_disabled_material_dark = 2131100266;
	public final static int primary_text_disabled_material_light = 2131100267;
	public final static int red_light = 2131100280;
	public final static int reward_text = 2131100282;
	public final static int ripple_material_dark = 2131100283;
	public final static int ripple_material_light = 2131100284;
	public final static int secondary_text_default_material_dark = 2131100296;
	public final static int secondary_text_default_material_light = 2131100297;
	public final static int secondary_text_disabled_material_dark = 2131100298;
	public final static int secondary_text_disabled_material_light = 2131100299;
	public final static int switch_thumb_disabled_material_dark = 2131100305;
	public final static int switch_thumb_disabled_material_light = 2131100306;
	public final static int switch_thumb_material_dark = 2131100307;
	public final static int switch_thumb_material_light = 2131100308;
	public final static int switch_thumb_normal_material_dark = 2131100309;
	public final static int switch_thumb_normal_material_light = 2131100310;
	public final static int tab_text_color = 2131100311;
	public final static int theme_color = 2131100316;
	public final static int tooltip_background_dark = 2131100319;
	public final static int tooltip_background_light = 2131100320;
	public final static int transparent_black = 2131100323;
	public final static int transparent_black1 = 2131100324;
	/**
	 * From here through ttdownloader_transparent, 74 names take the consecutive numbers 2131100327
	 * to 2131100400.
	 */
	public final static int tt_adx_logo_des_bg = 2131100327;
	public final static int tt_adx_logo_desc = 2131100328;
	public final static int tt_app_detail_line_bg = 2131100329;
	public final static int tt_app_detail_privacy_text_bg = 2131100330;
	public final static int tt_app_detail_stroke_bg = 2131100331;
	public final static int tt_app_tag_background = 2131100332;
	public final static int tt_app_tag_text_color = 2131100333;
	public final static int tt_appdownloader_notification_material_background_color = 2131100334;
	public final static int tt_appdownloader_notification_title_color = 2131100335;
	public final static int tt_appdownloader_s1 = 2131100336;
	public final static int tt_appdownloader_s13 = 2131100337;
	public final static int tt_appdownloader_s18 = 2131100338;
	public final static int tt_appdownloader_s4 = 2131100339;
	public final static int tt_appdownloader_s8 = 2131100340;
	public final static int tt_cancle_bg = 2131100341;
	public final static int tt_dislike_dialog_background = 2131100342;
	public final static int tt_dislike_transparent = 2131100343;
	public final static int tt_divider = 2131100344;
	public final static int tt_download_app_name = 2131100345;
	public final static int tt_download_bar_background = 2131100346;
	public final static int tt_download_bar_background_new = 2131100347;
	public final static int tt_download_text_background = 2131100348;
	public final static int tt_draw_btn_back = 2131100349;
	public final static int tt_full_background = 2131100350;
	public final static int tt_full_interaction_bar_background = 2131100351;
	public final static int tt_full_interaction_dialog_background = 2131100352;
	public final static int tt_full_screen_skip_bg = 2131100353;
	public final static int tt_full_status_bar_color = 2131100354;
	public final static int tt_header_font = 2131100355;
	public final static int tt_heise3 = 2131100356;
	public final static int tt_listview = 2131100357;
	public final static int tt_listview_press = 2131100358;
	public final static int tt_mediation_transparent = 2131100359;
	public final static int tt_rating_comment = 2131100360;
	public final static int tt_rating_comment_vertical = 2131100361;
	public final static int tt_rating_star = 2131100362;
	public final static int tt_reward_live_dialog_bg = 2131100363;
	public final static int tt_reward_slide_up_bg = 2131100364;
	public final static int tt_skip_red = 2131100365;
	public final static int tt_splash_click_bar_text_shadow = 2131100366;
	public final static int tt_ssxinbaise4 = 2131100367;
	public final static int tt_ssxinbaise4_press = 2131100368;
	public final static int tt_ssxinheihui3 = 2131100369;
	public final static int tt_ssxinhongse1 = 2131100370;
	public final static int tt_ssxinmian1 = 2131100371;
	public final static int tt_ssxinmian11 = 2131100372;
	public final static int tt_ssxinmian15 = 2131100373;
	public final static int tt_ssxinmian6 = 2131100374;
	public final static int tt_ssxinmian7 = 2131100375;
	public final static int tt_ssxinmian8 = 2131100376;
	public final static int tt_ssxinxian11 = 2131100377;
	public final static int tt_ssxinxian11_selected = 2131100378;
	public final static int tt_ssxinxian3 = 2131100379;
	public final static int tt_ssxinxian3_press = 2131100380;
	public final static int tt_ssxinzi12 = 2131100381;
	public final static int tt_ssxinzi15 = 2131100382;
	public final static int tt_ssxinzi4 = 2131100383;
	public final static int tt_ssxinzi9 = 2131100384;
	public final static int tt_text_font = 2131100385;
	public final static int tt_titlebar_background_dark = 2131100386;
	public final static int tt_titlebar_background_ffffff = 2131100387;
	public final static int tt_titlebar_background_light = 2131100388;
	public final static int tt_trans_black = 2131100389;
	public final static int tt_trans_half_black = 2131100390;
	public final static int tt_transparent = 2131100391;
	public final static int tt_video_player_text = 2131100392;
	public final static int tt_video_player_text_withoutnight = 2131100393;
	public final static int tt_video_shadow_color = 2131100394;
	public final static int tt_video_shaoow_color_fullscreen = 2131100395;
	public final static int tt_video_time_color = 2131100396;
	public final static int tt_video_traffic_tip_background_color = 2131100397;
	public final static int tt_video_transparent = 2131100398;
	public final static int tt_white = 2131100399;
	public final static int ttdownloader_transparent = 2131100400;
	/**
	 * Declared blank final and assigned only in the static block below, so white is not a constant
	 * variable. javac emits a field read instead of copying the number, the name cannot be a
	 * switch case label, and the first read runs this class's static initializer. Its value still
	 * fits the rising order between ttdownloader_transparent and yellow_light.
	 */
	public final static int white;
	/**
	 * This is the largest value in the table, 2131100433, with the 4 numbers after white's
	 * 2131100428 unnamed. It lies 16,383,214 below Integer.MAX_VALUE (2147483647), so every value
	 * fits a signed int without overflow.
	 */
	public final static int yellow_light = 2131100433;

	static {
		// This is the one assignment that the language requires for the blank final white. Leaving
		// it out, or adding a second one, is a compile error. Nothing else runs in this
		// initializer, so white holds 2131100428 by the time any outside code can read it.
		white = 2131100428;
	}
}
