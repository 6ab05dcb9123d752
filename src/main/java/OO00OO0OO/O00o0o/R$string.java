/*
 * Holds named int identifiers for string resources, each a compile-time constant whose value
 * points into the app's compiled resource table. Code passes one of these ints to a lookup such as
 * Context.getString(int) to fetch the text for the active locale. The class holds no state and no
 * logic, and it only works if the values match the resource table packaged with the same build.
 */
package OO00OO0OO.O00o0o;

/**
 * The class is final and only static constants are declared, so it is never subclassed or extended
 * with state. Because each field is a static final int with a constant initializer, javac copies
 * the value into every caller at compile time, so editing a value here changes nothing in classes
 * compiled earlier until they are rebuilt too.
 */
public final class R$string {
  /**
   * Each value packs three parts in the Android resource ID layout: the top byte is the package id
   * (0x7f), the next byte is the type id (0x12), and the low 16 bits are the entry index. For
   * 0x7f120004 that gives package 0x7f, type 0x12 and entry 4. Every field below carries the same
   * 0x7f12 upper half, so all of them address entries of one resource type in one package.
   */
  public static final int abc_action_bar_home_description = 0x7f120004;

  public static final int abc_action_bar_up_description = 0x7f120005;

  public static final int abc_action_menu_overflow_description = 0x7f120006;

  public static final int abc_action_mode_done = 0x7f120007;

  public static final int abc_activity_chooser_view_see_all = 0x7f120008;

  public static final int abc_activitychooserview_choose_application = 0x7f120009;

  /**
   * Names are listed in character-code order, and the values rise in the same order down the
   * class. So abc_capital_off (0x7f12000a) comes directly before abc_capital_on (0x7f12000b): the
   * two names match up to "o", and "f" sorts below "n".
   */
  public static final int abc_capital_off = 0x7f12000a;

  public static final int abc_capital_on = 0x7f12000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000f;

  public static final int abc_menu_function_shortcut_label = 0x7f120010;

  public static final int abc_menu_meta_shortcut_label = 0x7f120011;

  public static final int abc_menu_shift_shortcut_label = 0x7f120012;

  public static final int abc_menu_space_shortcut_label = 0x7f120013;

  public static final int abc_menu_sym_shortcut_label = 0x7f120014;

  public static final int abc_prepend_shortcut_label = 0x7f120015;

  public static final int abc_search_hint = 0x7f120016;

  public static final int abc_searchview_description_clear = 0x7f120017;

  public static final int abc_searchview_description_query = 0x7f120018;

  public static final int abc_searchview_description_search = 0x7f120019;

  public static final int abc_searchview_description_submit = 0x7f12001a;

  public static final int abc_searchview_description_voice = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with = 0x7f12001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001d;

  public static final int abc_toolbar_collapse_description = 0x7f12001e;

  public static final int ad_attribution = 0x7f12001f;

  public static final int ad_units = 0x7f120020;

  public static final int add = 0x7f120021;

  /**
   * Values do not have to be consecutive. add is 0x7f120021 and the next field, ads_sdk_version,
   * is 0x7f12002e, so the entry index goes from 0x21 (33) to 0x2e (46). Code must never compute
   * one ID by adding an offset to another.
   */
  public static final int ads_sdk_version = 0x7f12002e;

  public static final int advertisement_network_settings = 0x7f12002f;

  public static final int age_restricted_user = 0x7f120031;

  public static final int allow_permission = 0x7f120033;

  public static final int androidx_startup = 0x7f120036;

  public static final int api_level = 0x7f120037;

  public static final int app_feedback = 0x7f120038;

  public static final int app_feedback_cancel = 0x7f120039;

  public static final int app_feedback_ok = 0x7f12003a;

  public static final int app_feedback_tips_1 = 0x7f12003b;

  public static final int app_feedback_tips_2 = 0x7f12003c;

  /**
   * A field's value is only meaningful against the resource table built with it. If the value
   * passed to a lookup has no entry in that table, the Android Resources API throws
   * Resources.NotFoundException instead of returning text.
   */
  public static final int app_name = 0x7f12003d;

  public static final int app_privacy_0 = 0x7f12003e;

  public static final int app_privacy_1 = 0x7f12003f;

  public static final int app_privacy_2 = 0x7f120040;

  public static final int app_privacy_4 = 0x7f120041;

  public static final int app_privacy_5 = 0x7f120042;

  public static final int app_privacy_6 = 0x7f120043;

  public static final int app_privacy_7 = 0x7f120044;

  public static final int app_privacy_8 = 0x7f120045;

  public static final int app_report = 0x7f120046;

  public static final int app_review_status = 0x7f120047;

  public static final int app_settings = 0x7f120048;

  public static final int app_version = 0x7f120049;

  public static final int appbar_scrolling_view_behavior = 0x7f12004a;

  public static final int application_info = 0x7f12004b;

  public static final int bottom_sheet_behavior = 0x7f120054;

  public static final int brvah_app_name = 0x7f120055;

  public static final int brvah_load_end = 0x7f120056;

  public static final int brvah_load_failed = 0x7f120057;

  public static final int brvah_loading = 0x7f120058;

  public static final int campaign_appName = 0x7f120059;

  public static final int campaign_iconUrl = 0x7f12005a;

  public static final int campaign_imageUrl = 0x7f12005b;

  public static final int card_content_descriptor = 0x7f12005d;

  public static final int character_counter_content_description = 0x7f120062;

  public static final int character_counter_pattern = 0x7f120064;

  public static final int click_to_remove = 0x7f12006a;

  public static final int com_cancel = 0x7f12006d;

  public static final int com_confirm = 0x7f12006e;

  public static final int com_later = 0x7f12006f;

  public static final int com_never = 0x7f120070;

  public static final int com_rate_title = 0x7f120071;

  public static final int com_rate_title2 = 0x7f120072;

  public static final int common_google_play_services_enable_button = 0x7f120073;

  public static final int common_google_play_services_enable_text = 0x7f120074;

  public static final int common_google_play_services_enable_title = 0x7f120075;

  public static final int common_google_play_services_install_button = 0x7f120076;

  public static final int common_google_play_services_install_text = 0x7f120077;

  public static final int common_google_play_services_install_title = 0x7f120078;

  public static final int common_google_play_services_notification_channel_name = 0x7f120079;

  public static final int common_google_play_services_notification_ticker = 0x7f12007a;

  public static final int common_google_play_services_unknown_issue = 0x7f12007b;

  public static final int common_google_play_services_unsupported_text = 0x7f12007c;

  public static final int common_google_play_services_update_button = 0x7f12007d;

  public static final int common_google_play_services_update_text = 0x7f12007e;

  public static final int common_google_play_services_update_title = 0x7f12007f;

  public static final int common_google_play_services_updating_text = 0x7f120080;

  public static final int common_google_play_services_wear_update_text = 0x7f120081;

  public static final int common_open_on_phone = 0x7f120082;

  public static final int common_signin_button_text = 0x7f120083;

  public static final int common_signin_button_text_long = 0x7f120084;

  public static final int completed_integration = 0x7f120086;

  public static final int copy_toast_msg = 0x7f120088;

  public static final int debug_panel_ad_unit_format = 0x7f12008d;

  public static final int debug_panel_ad_unit_id = 0x7f12008e;

  public static final int default_filedownloader_notification_content = 0x7f12008f;

  public static final int default_filedownloader_notification_title = 0x7f120090;

  public static final int defaults = 0x7f120092;

  public static final int define_roundedimageview = 0x7f120093;

  public static final int delete = 0x7f120094;

  public static final int disable = 0x7f120097;

  public static final int div_slider_range_end = 0x7f120098;

  public static final int div_slider_range_start = 0x7f120099;

  public static final int do_you_want_to_enable_logging = 0x7f12009c;

  /**
   * Ordering is by raw character code, so uppercase letters sort below lowercase ones and below
   * the underscore. dyAction_getClick (0x7f12009d) directly follows do_you_want_to_enable_logging
   * (0x7f12009c) because "o" sorts below "y" in the second character.
   */
  public static final int dyAction_getClick = 0x7f12009d;

  public static final int dyAction_getLogicClick = 0x7f12009e;

  public static final int dyAction_getLongClick = 0x7f12009f;

  public static final int dyAction_getMove = 0x7f1200a0;

  public static final int dyAction_getWobble = 0x7f1200a1;

  public static final int dyEffect_getCountDown = 0x7f1200a2;

  public static final int dyEffect_getVisible = 0x7f1200a3;

  public static final int dyEffect_getVisibleParam = 0x7f1200a4;

  public static final int dyEffect_getWobble = 0x7f1200a5;

  public static final int dyStrategy_feedback = 0x7f1200a6;

  public static final int dyStrategy_getActivity = 0x7f1200a7;

  public static final int dyStrategy_getClose = 0x7f1200a8;

  public static final int dyStrategy_getDeeplink = 0x7f1200a9;

  public static final int dyStrategy_getDownload = 0x7f1200aa;

  public static final int dyStrategy_notice = 0x7f1200ab;

  public static final int dyStrategy_permissionInfo = 0x7f1200ac;

  public static final int dyStrategy_privateAddress = 0x7f1200ad;

  public static final int empty = 0x7f1200b0;

  public static final int enable = 0x7f1200b1;

  public static final int enter_new_note = 0x7f1200b2;

  public static final int fab_transformation_scrim_behavior = 0x7f1200b8;

  public static final int fab_transformation_sheet_behavior = 0x7f1200b9;

  public static final int fallback_menu_item_copy_link = 0x7f1200ba;

  public static final int fallback_menu_item_open_in_browser = 0x7f1200bb;

  public static final int fallback_menu_item_share_link = 0x7f1200bc;

  public static final int fcm_fallback_notification_channel_label = 0x7f1200be;

  public static final int features = 0x7f1200bf;

  public static final int free_reward_tips = 0x7f1200c1;

  public static final int gallery = 0x7f1200c3;

  public static final int google_application_id = 0x7f1200cd;

  public static final int has_location_consent = 0x7f1200d2;

  public static final int has_user_consent = 0x7f1200d3;

  public static final int hiad_ad_experience_feedback = 0x7f1200d4;

  public static final int hiad_ad_label = 0x7f1200d5;

  public static final int hiad_ad_label_new = 0x7f1200d6;

  /**
   * hiad_appGallery (0x7f1200d7) sits before hiad_app_allow_continue_btn (0x7f1200d8) because "G"
   * (0x47) sorts below "_" (0x5f). A new name inserted here would therefore get a value that
   * follows this character-code order, not dictionary order that ignores case.
   */
  public static final int hiad_appGallery = 0x7f1200d7;

  public static final int hiad_app_allow_continue_btn = 0x7f1200d8;

  public static final int hiad_app_allow_continue_install = 0x7f1200d9;

  public static final int hiad_app_allow_dont_remind_again = 0x7f1200da;

  public static final int hiad_app_allow_install_pure = 0x7f1200db;

  public static final int hiad_app_allow_install_pure_t = 0x7f1200dc;

  public static final int hiad_app_allow_permi = 0x7f1200dd;

  public static final int hiad_app_allow_permi_t = 0x7f1200de;

  public static final int hiad_app_allow_pure_mode = 0x7f1200df;

  public static final int hiad_app_allow_pure_mode_t = 0x7f1200e0;

  public static final int hiad_app_installed = 0x7f1200e1;

  public static final int hiad_app_open_notification = 0x7f1200e2;

  public static final int hiad_app_permission = 0x7f1200e3;

  public static final int hiad_app_preorder = 0x7f1200e4;

  public static final int hiad_app_preordered = 0x7f1200e5;

  public static final int hiad_autoplay_mobile_network_tips = 0x7f1200e6;

  public static final int hiad_back_skip_tv = 0x7f1200e7;

  public static final int hiad_choices_ad_closed = 0x7f1200e8;

  public static final int hiad_choices_ad_no_interest = 0x7f1200e9;

  public static final int hiad_choices_hide = 0x7f1200ea;

  public static final int hiad_choices_whythisad = 0x7f1200eb;

  public static final int hiad_click_card_to_learn_more = 0x7f1200ec;

  public static final int hiad_click_card_to_open = 0x7f1200ed;

  public static final int hiad_click_material_open = 0x7f1200ee;

  public static final int hiad_click_open = 0x7f1200ef;

  public static final int hiad_click_open_to = 0x7f1200f0;

  public static final int hiad_click_to_learn_more = 0x7f1200f1;

  public static final int hiad_click_to_open_harmony_service = 0x7f1200f2;

  public static final int hiad_click_to_open_quick_app = 0x7f1200f3;

  public static final int hiad_click_to_open_wechat_mini_spec = 0x7f1200f4;

  public static final int hiad_comment = 0x7f1200f5;

  public static final int hiad_comments_card_collapse = 0x7f1200f6;

  public static final int hiad_comments_card_like = 0x7f1200f7;

  public static final int hiad_comments_card_unfold = 0x7f1200f8;

  public static final int hiad_confirm_download_app = 0x7f1200f9;

  public static final int hiad_confirm_restore_app = 0x7f1200fa;

  public static final int hiad_consume_data_to_play_video = 0x7f1200fb;

  public static final int hiad_consume_data_to_play_video_no_data_size = 0x7f1200fc;

  public static final int hiad_continue_browsing = 0x7f1200fd;

  public static final int hiad_continue_download = 0x7f1200fe;

  public static final int hiad_continue_download_new = 0x7f1200ff;

  public static final int hiad_continue_play = 0x7f120100;

  public static final int hiad_continue_to_play = 0x7f120101;

  public static final int hiad_copy_link = 0x7f120102;

  public static final int hiad_data_size_prompt = 0x7f120103;

  public static final int hiad_default_app_name = 0x7f120104;

  public static final int hiad_default_skip_text = 0x7f120105;

  public static final int hiad_default_skip_text_time = 0x7f120106;

  public static final int hiad_detail = 0x7f120107;

  public static final int hiad_detail_download_now = 0x7f120108;

  public static final int hiad_dialog_accept = 0x7f120109;

  public static final int hiad_dialog_allow = 0x7f12010a;

  public static final int hiad_dialog_cancel = 0x7f12010b;

  public static final int hiad_dialog_close = 0x7f12010c;

  public static final int hiad_dialog_continue = 0x7f12010d;

  public static final int hiad_dialog_dismiss = 0x7f12010e;

  public static final int hiad_dialog_install_desc = 0x7f12010f;

  public static final int hiad_dialog_install_source = 0x7f120110;

  public static final int hiad_dialog_ok = 0x7f120111;

  public static final int hiad_dialog_open = 0x7f120112;

  public static final int hiad_dialog_reject = 0x7f120113;

  public static final int hiad_dialog_title = 0x7f120114;

  public static final int hiad_dialog_title_tip = 0x7f120115;

  public static final int hiad_download_app_via_mobile_data = 0x7f120116;

  public static final int hiad_download_download = 0x7f120117;

  public static final int hiad_download_download_with_size = 0x7f120118;

  public static final int hiad_download_failed_toast_content = 0x7f120119;

  public static final int hiad_download_file_corrupted = 0x7f12011a;

  public static final int hiad_download_file_not_exist = 0x7f12011b;

  public static final int hiad_download_install = 0x7f12011c;

  public static final int hiad_download_installing = 0x7f12011d;

  public static final int hiad_download_no_space = 0x7f12011e;

  public static final int hiad_download_open = 0x7f12011f;

  public static final int hiad_download_resume = 0x7f120120;

  public static final int hiad_download_retry_toast_content = 0x7f120121;

  public static final int hiad_download_status_retry = 0x7f120122;

  public static final int hiad_download_use_mobile_network = 0x7f120123;

  public static final int hiad_download_use_mobile_network_zh = 0x7f120124;

  public static final int hiad_fast_app_spec = 0x7f120125;

  public static final int hiad_feedback_complaint = 0x7f120126;

  public static final int hiad_feedback_had_feedback = 0x7f120127;

  public static final int hiad_feedback_reduce_such_content = 0x7f120128;

  public static final int hiad_feedback_think_of_this_ad = 0x7f120129;

  public static final int hiad_focus_click = 0x7f12012a;

  public static final int hiad_harmony_service_spec = 0x7f12012b;

  public static final int hiad_install_completed = 0x7f12012c;

  public static final int hiad_installed_description = 0x7f12012d;

  public static final int hiad_installed_optimize_description = 0x7f12012e;

  public static final int hiad_intro = 0x7f12012f;

  public static final int hiad_jssdk_i18n = 0x7f120130;

  public static final int hiad_jump_desc = 0x7f120131;

  public static final int hiad_jump_to = 0x7f120132;

  public static final int hiad_landing_page_open_app = 0x7f120133;

  public static final int hiad_learn_more = 0x7f120134;

  public static final int hiad_link_already_copied = 0x7f120135;

  public static final int hiad_loading_tips = 0x7f120136;

  public static final int hiad_mobile_download_prompt = 0x7f120137;

  public static final int hiad_net_error = 0x7f120138;

  public static final int hiad_network_error = 0x7f120139;

  public static final int hiad_network_no_available = 0x7f12013a;

  public static final int hiad_no_more_remind = 0x7f12013b;

  public static final int hiad_non_wifi_download_prompt = 0x7f12013c;

  public static final int hiad_non_wifi_download_prompt_zh = 0x7f12013d;

  public static final int hiad_open_in_browser = 0x7f12013e;

  public static final int hiad_open_to = 0x7f12013f;

  public static final int hiad_page_load_failed = 0x7f120140;

  public static final int hiad_permission_dialog_title = 0x7f120141;

  public static final int hiad_permissions = 0x7f120142;

  public static final int hiad_preinstall_cancel_restore = 0x7f120143;

  public static final int hiad_preinstall_restore = 0x7f120144;

  public static final int hiad_preinstall_restore_and_open = 0x7f120145;

  public static final int hiad_preorder_download = 0x7f120146;

  public static final int hiad_prepare_download = 0x7f120147;

  public static final int hiad_prepare_download_title = 0x7f120148;

  public static final int hiad_prepare_download_zh = 0x7f120149;

  public static final int hiad_privacy = 0x7f12014a;

  public static final int hiad_refresh = 0x7f12014b;

  public static final int hiad_release_time = 0x7f12014c;

  public static final int hiad_reminder_app_over_size = 0x7f12014d;

  public static final int hiad_reward_close_dialog_close = 0x7f12014e;

  public static final int hiad_reward_close_dialog_continue = 0x7f12014f;

  public static final int hiad_reward_close_dialog_message = 0x7f120150;

  public static final int hiad_share = 0x7f120151;

  public static final int hiad_share_app_not_install = 0x7f120152;

  public static final int hiad_share_more = 0x7f120153;

  public static final int hiad_share_qq = 0x7f120154;

  public static final int hiad_share_qzone = 0x7f120155;

  public static final int hiad_share_weibo = 0x7f120156;

  public static final int hiad_share_welink = 0x7f120157;

  public static final int hiad_share_wx = 0x7f120158;

  public static final int hiad_share_wx_moments = 0x7f120159;

  public static final int hiad_splash_pro_desc = 0x7f12015a;

  public static final int hiad_swipe_left_click = 0x7f12015b;

  public static final int hiad_swipe_left_click_splice = 0x7f12015c;

  public static final int hiad_swipe_right_click = 0x7f12015d;

  public static final int hiad_swipe_right_click_splice = 0x7f12015e;

  public static final int hiad_swipe_screen = 0x7f12015f;

  public static final int hiad_swipe_screen_click = 0x7f120160;

  public static final int hiad_touch_jump_to = 0x7f120161;

  public static final int hiad_twist_screen = 0x7f120162;

  public static final int hiad_twist_screen_click = 0x7f120163;

  public static final int hiad_unsupported_function = 0x7f120164;

  public static final int hiad_version = 0x7f120165;

  public static final int hiad_video_cannot_play = 0x7f120166;

  public static final int hiad_video_play_consumed_traffic = 0x7f120167;

  public static final int hiad_video_play_internet_error = 0x7f120168;

  public static final int hiad_video_replay = 0x7f120169;

  public static final int hiad_wechat_mini = 0x7f12016a;

  public static final int hiad_wechat_mini_spec = 0x7f12016b;

  public static final int hiad_whether_download = 0x7f12016c;

  public static final int hiad_wifi_loaded_already = 0x7f12016d;

  public static final int hiad_wifi_loaded_already_zh = 0x7f12016e;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12016f;

  public static final int input_tips = 0x7f120179;

  public static final int integrated = 0x7f12017a;

  public static final int integration_errors = 0x7f12017b;

  public static final int intent_message = 0x7f12017c;

  public static final int invalid_integration = 0x7f12017d;

  public static final int invalid_mediation_adapter_version = 0x7f12017e;

  public static final int library_roundedimageview_author = 0x7f120185;

  public static final int library_roundedimageview_authorWebsite = 0x7f120186;

  public static final int library_roundedimageview_isOpenSource = 0x7f120187;

  public static final int library_roundedimageview_libraryDescription = 0x7f120188;

  public static final int library_roundedimageview_libraryName = 0x7f120189;

  public static final int library_roundedimageview_libraryVersion = 0x7f12018a;

  public static final int library_roundedimageview_libraryWebsite = 0x7f12018b;

  public static final int library_roundedimageview_licenseId = 0x7f12018c;

  public static final int library_roundedimageview_repositoryLink = 0x7f12018d;

  public static final int live_in_loading = 0x7f12018e;

  public static final int live_in_loading_failed = 0x7f12018f;

  public static final int logging_is_disabled = 0x7f120190;

  public static final int logging_is_enabled = 0x7f120191;

  public static final int long_press = 0x7f120192;

  /**
   * The mSplashData_ names fall between long_press (0x7f120192) and the mbridge_ names (starting
   * at 0x7f1201a1) because uppercase "S" sorts below lowercase "b". These six fields run from
   * 0x7f120195 to 0x7f12019a, entry indices 405 to 410.
   */
  public static final int mSplashData_setAdClickText = 0x7f120195;

  public static final int mSplashData_setAppInfo = 0x7f120196;

  public static final int mSplashData_setCountDownText = 0x7f120197;

  public static final int mSplashData_setLogoImage = 0x7f120198;

  public static final int mSplashData_setLogoText = 0x7f120199;

  public static final int mSplashData_setNoticeImage = 0x7f12019a;

  public static final int mbridge_cm_feedback_btn_text = 0x7f1201a1;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1201a2;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1201a3;

  public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1201a4;

  public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1201a5;

  public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1201a6;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1201a7;

  public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1201a8;

  public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1201a9;

  public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1201aa;

  public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1201ab;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f1201ac;

  public static final int mbridge_cm_progress_status_descri_default = 0x7f1201ad;

  public static final int mbridge_cm_progress_status_descri_ins = 0x7f1201ae;

  public static final int mbridge_cm_progress_status_descri_open = 0x7f1201af;

  public static final int mbridge_cm_progress_status_descri_pause = 0x7f1201b0;

  public static final int mbridge_download_notify_cancel = 0x7f1201b1;

  public static final int mbridge_download_notify_continue = 0x7f1201b2;

  public static final int mbridge_download_notify_download_failed = 0x7f1201b3;

  public static final int mbridge_download_notify_download_finish_to_install = 0x7f1201b4;

  public static final int mbridge_download_notify_download_interrupt = 0x7f1201b5;

  public static final int mbridge_download_notify_downloading = 0x7f1201b6;

  public static final int mbridge_download_notify_ins = 0x7f1201b7;

  public static final int mbridge_download_notify_ins_progress_des = 0x7f1201b8;

  public static final int mbridge_download_notify_network_error = 0x7f1201b9;

  public static final int mbridge_download_notify_open = 0x7f1201ba;

  public static final int mbridge_download_notify_open_progress_des = 0x7f1201bb;

  public static final int mbridge_download_notify_pause = 0x7f1201bc;

  public static final int mbridge_download_notify_prefix_download = 0x7f1201bd;

  public static final int mbridge_download_notify_prefix_pause = 0x7f1201be;

  public static final int mbridge_download_notify_start_download = 0x7f1201bf;

  public static final int mbridge_download_notify_update_finish_to_install = 0x7f1201c0;

  public static final int mbridge_download_notify_update_package = 0x7f1201c1;

  public static final int mbridge_reward_appdesc = 0x7f1201c2;

  public static final int mbridge_reward_apptitle = 0x7f1201c3;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1201c4;

  public static final int mbridge_reward_endcard_ad = 0x7f1201c5;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f1201c6;

  public static final int mbridge_reward_heat_count_unit = 0x7f1201c7;

  public static final int mbridge_reward_install = 0x7f1201c8;

  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1201c9;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1201ca;

  public static final int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f1201cb;

  public static final int mbridge_reward_viewed_text_str = 0x7f1201cc;

  public static final int mbridge_splash_count_time_can_skip = 0x7f1201cd;

  public static final int mbridge_splash_count_time_can_skip_not = 0x7f1201ce;

  public static final int mbridge_splash_count_time_can_skip_s = 0x7f1201cf;

  public static final int message_quit = 0x7f1201d4;

  public static final int message_to_share = 0x7f1201d5;

  public static final int missing_integration = 0x7f1201d8;

  public static final int modal_content_descriptor = 0x7f1201d9;

  public static final int modal_inner_content_descriptor = 0x7f1201da;

  public static final int monetization_ads_internal_after_timer_value = 0x7f1201db;

  public static final int monetization_ads_internal_before_timer_value = 0x7f1201dc;

  public static final int monetization_ads_internal_go = 0x7f1201dd;

  public static final int monetization_ads_internal_install = 0x7f1201de;

  public static final int monetization_ads_internal_install_from_google_play = 0x7f1201df;

  public static final int monetization_ads_internal_instream_ad_position = 0x7f1201e0;

  public static final int monetization_ads_internal_instream_call_to_action = 0x7f1201e1;

  public static final int monetization_ads_internal_instream_skip = 0x7f1201e2;

  public static final int monetization_ads_internal_instream_sponsored_default = 0x7f1201e3;

  public static final int monetization_ads_internal_instream_sponsored_social = 0x7f1201e4;

  public static final int monetization_ads_internal_mediation_sponsored_text = 0x7f1201e5;

  public static final int monetization_ads_internal_rewarded_close_verification_button_close = 0x7f1201e6;

  public static final int monetization_ads_internal_rewarded_close_verification_button_dismiss = 0x7f1201e7;

  public static final int monetization_ads_internal_rewarded_close_verification_text = 0x7f1201e8;

  public static final int monetization_ads_internal_rewarded_close_verification_title = 0x7f1201e9;

  public static final int monetization_ads_internal_text_divider = 0x7f1201ea;

  public static final int monetization_ads_internal_text_divider_with_space = 0x7f1201eb;

  public static final int monetization_ads_internal_tools_age_text = 0x7f1201ec;

  public static final int monetization_ads_internal_tools_app_install_call_to_action_text = 0x7f1201ed;

  public static final int monetization_ads_internal_tools_app_install_call_to_action_text_large = 0x7f1201ee;

  public static final int monetization_ads_internal_tools_body_text = 0x7f1201ef;

  public static final int monetization_ads_internal_tools_call_to_action_text = 0x7f1201f0;

  public static final int monetization_ads_internal_tools_domain_text = 0x7f1201f1;

  public static final int monetization_ads_internal_tools_price_text = 0x7f1201f2;

  public static final int monetization_ads_internal_tools_rating_text = 0x7f1201f3;

  public static final int monetization_ads_internal_tools_review_count_text = 0x7f1201f4;

  public static final int monetization_ads_internal_tools_sponsored_text = 0x7f1201f5;

  public static final int monetization_ads_internal_tools_title_text = 0x7f1201f6;

  public static final int monetization_ads_internal_tools_warning_text = 0x7f1201f7;

  public static final int moreapp = 0x7f1201f8;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1201fd;

  public static final int native_body = 0x7f120223;

  public static final int native_headline = 0x7f120224;

  public static final int native_media_view = 0x7f120225;

  public static final int no = 0x7f12022b;

  public static final int no_data = 0x7f12022d;

  public static final int no_network = 0x7f12022f;

  public static final int no_value_set = 0x7f120230;

  public static final int not_integrated = 0x7f120235;

  public static final int notifications_permission_confirm = 0x7f120236;

  public static final int notifications_permission_decline = 0x7f120237;

  public static final int notifications_permission_title = 0x7f120238;

  public static final int offline_dialog_image_description = 0x7f12023c;

  public static final int offline_dialog_text = 0x7f12023d;

  public static final int offline_notification_title = 0x7f12023e;

  public static final int offline_notification_title_with_advertiser = 0x7f12023f;

  public static final int offline_opt_in_confirm = 0x7f120240;

  public static final int offline_opt_in_decline = 0x7f120241;

  public static final int offline_opt_in_message = 0x7f120242;

  public static final int offline_opt_in_title = 0x7f120243;

  public static final int ok = 0x7f120244;

  public static final int password_toggle_content_description = 0x7f120247;

  public static final int path_password_eye = 0x7f120248;

  public static final int path_password_eye_mask_strike_through = 0x7f120249;

  public static final int path_password_eye_mask_visible = 0x7f12024a;

  public static final int path_password_strike_through = 0x7f12024b;

  public static final int provided = 0x7f12025b;

  public static final int retry = 0x7f120268;

  public static final int reward_tips = 0x7f120269;

  /**
   * s1 through s7 hold consecutive values 0x7f12026c to 0x7f120272, so their entry indices are 620
   * to 626 (0x26c = 2*256 + 6*16 + 12). Code that loops over them still has to name each field,
   * because a later build may put other entries between them.
   */
  public static final int s1 = 0x7f12026c;

  public static final int s2 = 0x7f12026d;

  public static final int s3 = 0x7f12026e;

  public static final int s4 = 0x7f12026f;

  public static final int s5 = 0x7f120270;

  public static final int s6 = 0x7f120271;

  public static final int s7 = 0x7f120272;

  public static final int sdk_integration = 0x7f120276;

  public static final int sdk_integration_status = 0x7f120277;

  public static final int sdk_undefined = 0x7f120278;

  public static final int search_menu_title = 0x7f120279;

  public static final int settings_head = 0x7f12027c;

  public static final int settings_link_pp = 0x7f12027d;

  public static final int settings_link_rp = 0x7f12027e;

  public static final int settings_link_site = 0x7f12027f;

  public static final int settings_link_ua = 0x7f120280;

  public static final int settings_music = 0x7f120281;

  /**
   * settings_off (0x7f120282) and settings_on (0x7f120283) are separate entries. Code that toggles
   * between the two texts picks one constant or the other rather than deriving one value from the
   * other.
   */
  public static final int settings_off = 0x7f120282;

  public static final int settings_on = 0x7f120283;

  public static final int settings_sound = 0x7f120284;

  public static final int status_bar_notification_info_overflow = 0x7f12028c;

  public static final int switch_file_name = 0x7f120290;

  public static final int switch_images_folder = 0x7f120291;

  public static final int system = 0x7f120292;

  public static final int tcf_consent = 0x7f120294;

  public static final int tt_00_00 = 0x7f12029a;

  public static final int tt_ad = 0x7f12029b;

  public static final int tt_ad_logo_txt = 0x7f12029c;

  public static final int tt_agg_page_close = 0x7f12029d;

  public static final int tt_app_name = 0x7f12029e;

  public static final int tt_app_privacy_dialog_title = 0x7f12029f;

  public static final int tt_appdownloader_button_cancel_download = 0x7f1202a0;

  public static final int tt_appdownloader_button_queue_for_wifi = 0x7f1202a1;

  public static final int tt_appdownloader_button_start_now = 0x7f1202a2;

  public static final int tt_appdownloader_download_percent = 0x7f1202a3;

  public static final int tt_appdownloader_download_remaining = 0x7f1202a4;

  public static final int tt_appdownloader_download_unknown_title = 0x7f1202a5;

  public static final int tt_appdownloader_duration_hours = 0x7f1202a6;

  public static final int tt_appdownloader_duration_minutes = 0x7f1202a7;

  public static final int tt_appdownloader_duration_seconds = 0x7f1202a8;

  public static final int tt_appdownloader_jump_unknown_source = 0x7f1202a9;

  public static final int tt_appdownloader_label_cancel = 0x7f1202aa;

  public static final int tt_appdownloader_label_cancel_directly = 0x7f1202ab;

  public static final int tt_appdownloader_label_ok = 0x7f1202ac;

  public static final int tt_appdownloader_label_reserve_wifi = 0x7f1202ad;

  public static final int tt_appdownloader_notification_download = 0x7f1202ae;

  public static final int tt_appdownloader_notification_download_complete_open = 0x7f1202af;

  public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f1202b0;

  public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f1202b1;

  public static final int tt_appdownloader_notification_download_continue = 0x7f1202b2;

  public static final int tt_appdownloader_notification_download_delete = 0x7f1202b3;

  public static final int tt_appdownloader_notification_download_failed = 0x7f1202b4;

  public static final int tt_appdownloader_notification_download_install = 0x7f1202b5;

  public static final int tt_appdownloader_notification_download_open = 0x7f1202b6;

  public static final int tt_appdownloader_notification_download_pause = 0x7f1202b7;

  public static final int tt_appdownloader_notification_download_restart = 0x7f1202b8;

  public static final int tt_appdownloader_notification_download_resume = 0x7f1202b9;

  public static final int tt_appdownloader_notification_download_space_failed = 0x7f1202ba;

  public static final int tt_appdownloader_notification_download_waiting_net = 0x7f1202bb;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f1202bc;

  public static final int tt_appdownloader_notification_downloading = 0x7f1202bd;

  public static final int tt_appdownloader_notification_install_finished_open = 0x7f1202be;

  public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f1202bf;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f1202c0;

  public static final int tt_appdownloader_notification_no_internet_error = 0x7f1202c1;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f1202c2;

  public static final int tt_appdownloader_notification_paused_in_background = 0x7f1202c3;

  public static final int tt_appdownloader_notification_pausing = 0x7f1202c4;

  public static final int tt_appdownloader_notification_prepare = 0x7f1202c5;

  public static final int tt_appdownloader_notification_request_btn_no = 0x7f1202c6;

  public static final int tt_appdownloader_notification_request_btn_yes = 0x7f1202c7;

  public static final int tt_appdownloader_notification_request_message = 0x7f1202c8;

  public static final int tt_appdownloader_notification_request_title = 0x7f1202c9;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f1202ca;

  public static final int tt_appdownloader_resume_in_wifi = 0x7f1202cb;

  public static final int tt_appdownloader_tip = 0x7f1202cc;

  public static final int tt_appdownloader_wifi_recommended_body = 0x7f1202cd;

  public static final int tt_appdownloader_wifi_recommended_title = 0x7f1202ce;

  public static final int tt_appdownloader_wifi_required_body = 0x7f1202cf;

  public static final int tt_appdownloader_wifi_required_title = 0x7f1202d0;

  public static final int tt_application_detail = 0x7f1202d1;

  public static final int tt_auto_play_cancel_text = 0x7f1202d2;

  public static final int tt_cancel = 0x7f1202d3;

  public static final int tt_change_other = 0x7f1202d4;

  public static final int tt_click_replay = 0x7f1202d5;

  public static final int tt_comment_num = 0x7f1202d6;

  public static final int tt_comment_num_backup = 0x7f1202d7;

  public static final int tt_comment_score = 0x7f1202d8;

  public static final int tt_common_download_app_detail = 0x7f1202d9;

  public static final int tt_common_download_app_privacy = 0x7f1202da;

  public static final int tt_common_download_cancel = 0x7f1202db;

  public static final int tt_confirm_download = 0x7f1202dc;

  public static final int tt_confirm_download_have_app_name = 0x7f1202dd;

  public static final int tt_dislike_comment_hint = 0x7f1202de;

  public static final int tt_dislike_feedback_repeat = 0x7f1202df;

  public static final int tt_dislike_feedback_success = 0x7f1202e0;

  public static final int tt_dislike_header_tv_back = 0x7f1202e1;

  public static final int tt_dislike_header_tv_title = 0x7f1202e2;

  public static final int tt_dislike_other_suggest = 0x7f1202e3;

  public static final int tt_dislike_other_suggest_out = 0x7f1202e4;

  public static final int tt_dislike_submit = 0x7f1202e5;

  public static final int tt_download = 0x7f1202e6;

  public static final int tt_download_finish = 0x7f1202e7;

  public static final int tt_ecomm_page_reward_acquire = 0x7f1202e8;

  public static final int tt_ecomm_page_reward_slide_tip = 0x7f1202e9;

  public static final int tt_ecomm_page_reward_tip = 0x7f1202ea;

  public static final int tt_ensure_exit = 0x7f1202eb;

  public static final int tt_feedback = 0x7f1202ec;

  public static final int tt_full_screen_skip_tx = 0x7f1202ed;

  public static final int tt_image_download_apk = 0x7f1202ee;

  public static final int tt_install = 0x7f1202ef;

  public static final int tt_label_cancel = 0x7f1202f0;

  public static final int tt_label_ok = 0x7f1202f1;

  public static final int tt_live_back_btn = 0x7f1202f2;

  public static final int tt_live_fans_text = 0x7f1202f3;

  public static final int tt_live_feed_btn = 0x7f1202f4;

  public static final int tt_live_feed_logo = 0x7f1202f5;

  public static final int tt_live_finish = 0x7f1202f6;

  public static final int tt_live_full_reward_btn = 0x7f1202f7;

  public static final int tt_live_loading_btn = 0x7f1202f8;

  public static final int tt_live_loading_text = 0x7f1202f9;

  public static final int tt_live_watch_text = 0x7f1202fa;

  public static final int tt_logo_cn = 0x7f1202fb;

  public static final int tt_logo_en = 0x7f1202fc;

  public static final int tt_mediation_format_adapter_name = 0x7f1202fd;

  public static final int tt_mediation_format_error_msg = 0x7f1202fe;

  public static final int tt_mediation_format_no_ad_error_msg = 0x7f1202ff;

  public static final int tt_mediation_format_setting_error_msg = 0x7f120300;

  public static final int tt_mediation_format_show_success_msg = 0x7f120301;

  public static final int tt_mediation_format_success_msg = 0x7f120302;

  public static final int tt_mediation_label_cancel = 0x7f120303;

  public static final int tt_mediation_label_ok = 0x7f120304;

  public static final int tt_mediation_permission_denied = 0x7f120305;

  public static final int tt_mediation_request_permission_descript_external_storage = 0x7f120306;

  public static final int tt_mediation_request_permission_descript_location = 0x7f120307;

  public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f120308;

  public static final int tt_no_network = 0x7f120309;

  public static final int tt_open_app_detail_developer = 0x7f12030a;

  public static final int tt_open_app_detail_privacy = 0x7f12030b;

  public static final int tt_open_app_detail_privacy_list = 0x7f12030c;

  public static final int tt_open_app_name = 0x7f12030d;

  public static final int tt_open_app_version = 0x7f12030e;

  public static final int tt_open_landing_page_app_name = 0x7f12030f;

  public static final int tt_permission_denied = 0x7f120310;

  public static final int tt_permission_list = 0x7f120311;

  public static final int tt_playable_btn_play = 0x7f120312;

  public static final int tt_playable_play_tip = 0x7f120313;

  public static final int tt_privacy_back = 0x7f120314;

  public static final int tt_privacy_policy = 0x7f120315;

  public static final int tt_privacy_start_download = 0x7f120316;

  public static final int tt_quit = 0x7f120317;

  public static final int tt_request_permission_descript_external_storage = 0x7f120318;

  public static final int tt_request_permission_descript_location = 0x7f120319;

  public static final int tt_request_permission_descript_read_phone_state = 0x7f12031a;

  public static final int tt_retain_tips_message = 0x7f12031b;

  public static final int tt_reward_auto_jump_live = 0x7f12031c;

  public static final int tt_reward_empty = 0x7f12031d;

  public static final int tt_reward_feedback = 0x7f12031e;

  public static final int tt_reward_full_skip_count_down = 0x7f12031f;

  public static final int tt_reward_live_dialog_btn_text = 0x7f120320;

  public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f120321;

  public static final int tt_reward_live_dialog_cancel_text = 0x7f120322;

  public static final int tt_reward_live_grant = 0x7f120323;

  public static final int tt_reward_screen_skip_tx = 0x7f120324;

  public static final int tt_reward_slip_up_lp_tip = 0x7f120325;

  public static final int tt_reward_slip_up_tip = 0x7f120326;

  public static final int tt_reward_slip_up_tip2 = 0x7f120327;

  public static final int tt_slide_up_3d = 0x7f120328;

  public static final int tt_splash_backup_ad_btn = 0x7f120329;

  public static final int tt_splash_backup_ad_title = 0x7f12032a;

  public static final int tt_splash_brush_mask_hint = 0x7f12032b;

  public static final int tt_splash_brush_mask_title = 0x7f12032c;

  public static final int tt_splash_click_bar_text = 0x7f12032d;

  public static final int tt_splash_default_click_shake = 0x7f12032e;

  public static final int tt_splash_rock_desc = 0x7f12032f;

  public static final int tt_splash_rock_text = 0x7f120330;

  public static final int tt_splash_rock_top = 0x7f120331;

  public static final int tt_splash_rock_top_text = 0x7f120332;

  public static final int tt_splash_skip_tv_text = 0x7f120333;

  public static final int tt_splash_wriggle_text = 0x7f120334;

  public static final int tt_splash_wriggle_top_text = 0x7f120335;

  public static final int tt_splash_wriggle_top_text_style_17 = 0x7f120336;

  public static final int tt_text_privacy_app_version = 0x7f120337;

  public static final int tt_text_privacy_development = 0x7f120338;

  public static final int tt_tip = 0x7f120339;

  public static final int tt_unlike = 0x7f12033a;

  /**
   * A name that is a prefix of another sorts first, so tt_video_bytesize (0x7f12033b) precedes
   * tt_video_bytesize_M (0x7f12033c), which precedes tt_video_bytesize_MB (0x7f12033d).
   */
  public static final int tt_video_bytesize = 0x7f12033b;

  public static final int tt_video_bytesize_M = 0x7f12033c;

  public static final int tt_video_bytesize_MB = 0x7f12033d;

  public static final int tt_video_continue_play = 0x7f12033e;

  public static final int tt_video_dial_phone = 0x7f12033f;

  public static final int tt_video_dial_replay = 0x7f120340;

  public static final int tt_video_download_apk = 0x7f120341;

  public static final int tt_video_mobile_go_detail = 0x7f120342;

  public static final int tt_video_retry_des_txt = 0x7f120343;

  public static final int tt_video_without_wifi_tips = 0x7f120344;

  public static final int tt_web_title_default = 0x7f120345;

  public static final int tt_will_play = 0x7f120346;

  public static final int user_privacy = 0x7f120353;

  public static final int watermark_label_prefix = 0x7f120360;

  public static final int yandex_mobileads_age_restricted_user = 0x7f120363;

  public static final int yandex_mobileads_appmetrica_easy_integration_enabled = 0x7f120364;

  public static final int yandex_mobileads_automatic_sdk_initialization = 0x7f120365;

  public static final int yandex_mobileads_enable_logging = 0x7f120366;

  /**
   * This is the highest value in the class, 0x7f120367, whose entry index is 0x367 = 3*256 + 6*16
   * + 7 = 871. Because the values rise down the class and all are above zero, no two fields share
   * a value, and none equals 0, which Android treats as "no resource".
   */
  public static final int yes = 0x7f120367;

  /**
   * The private no-argument constructor stops other classes from creating an instance, since the
   * class exists only to hold the constants above.
   */
  private R$string() {}
}
