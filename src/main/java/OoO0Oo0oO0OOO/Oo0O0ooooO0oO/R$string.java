/*
 * Holds a flat table of named int identifiers as public static final fields of a final class that
 * cannot be instantiated, so callers read them as R$string.NAME. Most fields get their value as a
 * compile-time constant in the declaration. The three fields no_video, off and on are blank finals
 * that the static initializer at the end fills in, so their reads are not constant-folded into
 * callers. Values rise in steps of one through long runs and skip numbers between some of them.
 * Apart from the fields, the only code is that static initializer and a private constructor.
 */
package OoO0Oo0oO0OOO.Oo0O0ooooO0oO;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. All of its state is static, and none of it changes after class
 * initialization. Every value lies between 2131886080 and 2131886951, below Integer.MAX_VALUE
 * (2147483647), so each one fits in an int as a positive number.
 */
public final class R$string {
    /**
     * The name starts with an uppercase E and still comes first, ahead of every lowercase name.
     * That matches plain character-code order, where 'E' (69) sorts before 'a' (97). The next
     * value is 2131886084, so no field in this class holds 2131886081 through 2131886083. Java
     * names are case-sensitive, so Exit is a separate identifier from any lowercase exit.
     */
    public static final int Exit = 2131886080;
    /**
     * The abc_ run covers 27 fields valued 2131886084 through 2131886110 with no gaps: 2131886110
     * - 2131886084 + 1 = 27. Within the run, names and values rise together in alphabetical order.
     */
    public static final int abc_action_bar_home_description = 2131886084;
    public static final int abc_action_bar_up_description = 2131886085;
    public static final int abc_action_menu_overflow_description = 2131886086;
    public static final int abc_action_mode_done = 2131886087;
    public static final int abc_activity_chooser_view_see_all = 2131886088;
    public static final int abc_activitychooserview_choose_application = 2131886089;
    public static final int abc_capital_off = 2131886090;
    public static final int abc_capital_on = 2131886091;
    public static final int abc_menu_alt_shortcut_label = 2131886092;
    public static final int abc_menu_ctrl_shortcut_label = 2131886093;
    public static final int abc_menu_delete_shortcut_label = 2131886094;
    public static final int abc_menu_enter_shortcut_label = 2131886095;
    public static final int abc_menu_function_shortcut_label = 2131886096;
    public static final int abc_menu_meta_shortcut_label = 2131886097;
    public static final int abc_menu_shift_shortcut_label = 2131886098;
    public static final int abc_menu_space_shortcut_label = 2131886099;
    public static final int abc_menu_sym_shortcut_label = 2131886100;
    public static final int abc_prepend_shortcut_label = 2131886101;
    public static final int abc_search_hint = 2131886102;
    public static final int abc_searchview_description_clear = 2131886103;
    public static final int abc_searchview_description_query = 2131886104;
    public static final int abc_searchview_description_search = 2131886105;
    public static final int abc_searchview_description_submit = 2131886106;
    public static final int abc_searchview_description_voice = 2131886107;
    public static final int abc_shareactionprovider_share_with = 2131886108;
    public static final int abc_shareactionprovider_share_with_application = 2131886109;
    public static final int abc_toolbar_collapse_description = 2131886110;
    /**
     * Continues straight on from the abc_ run at 2131886111, so the sequence carries across
     * prefixes wherever no numbers are skipped.
     */
    public static final int ad_attribution = 2131886111;
    public static final int ad_units = 2131886112;
    /**
     * The next field, ads_sdk_version, is 2131886126. No field here holds any of the twelve values
     * 2131886114 through 2131886125.
     */
    public static final int add = 2131886113;
    public static final int ads_sdk_version = 2131886126;
    public static final int advertisement_network_settings = 2131886127;
    /**
     * Skips 2131886128: advertisement_network_settings is 2131886127 and this field is 2131886129.
     */
    public static final int age_restricted_user = 2131886129;
    public static final int allow_permission = 2131886131;
    /**
     * Skips 2131886132 and 2131886133 after allow_permission at 2131886131.
     */
    public static final int androidx_startup = 2131886134;
    public static final int api_level = 2131886135;
    /**
     * Starts a run from 2131886136 through application_info at 2131886155 with no skipped numbers.
     */
    public static final int app_feedback = 2131886136;
    public static final int app_feedback_cancel = 2131886137;
    public static final int app_feedback_ok = 2131886138;
    public static final int app_feedback_tips_1 = 2131886139;
    public static final int app_feedback_tips_2 = 2131886140;
    public static final int app_name = 2131886141;
    /**
     * The numeric suffixes are part of the names only and are not offsets. app_privacy_2 is
     * 2131886144 and app_privacy_4 is 2131886145, with no app_privacy_3 field between them,
     * because the values follow declaration order rather than the suffix digits.
     */
    public static final int app_privacy_0 = 2131886142;
    public static final int app_privacy_1 = 2131886143;
    public static final int app_privacy_2 = 2131886144;
    public static final int app_privacy_4 = 2131886145;
    public static final int app_privacy_5 = 2131886146;
    public static final int app_privacy_6 = 2131886147;
    public static final int app_privacy_7 = 2131886148;
    public static final int app_privacy_8 = 2131886149;
    public static final int app_report = 2131886150;
    public static final int app_review_status = 2131886151;
    public static final int app_settings = 2131886152;
    public static final int app_version = 2131886153;
    public static final int appbar_scrolling_view_behavior = 2131886154;
    public static final int application_info = 2131886155;
    /**
     * application_info is 2131886155, so the eight values 2131886156 through 2131886163 belong to
     * no field here.
     */
    public static final int bottom_sheet_behavior = 2131886164;
    /**
     * Four brvah_ fields take 2131886165 through 2131886168 in a row.
     */
    public static final int brvah_app_name = 2131886165;
    public static final int brvah_load_end = 2131886166;
    public static final int brvah_load_failed = 2131886167;
    public static final int brvah_loading = 2131886168;
    /**
     * Three campaign_ fields at 2131886169 through 2131886171. Mixed case inside a name (appName,
     * iconUrl, imageUrl) still sorts by character code: 'a' comes before 'i', and "icon" before
     * "image" because 'c' comes before 'm'.
     */
    public static final int campaign_appName = 2131886169;
    public static final int campaign_iconUrl = 2131886170;
    public static final int campaign_imageUrl = 2131886171;
    /**
     * Skips 2131886172.
     */
    public static final int card_content_descriptor = 2131886173;
    /**
     * Skips 2131886174 through 2131886177 before this field and 2131886179 after it, so
     * character_counter_pattern lands on 2131886180.
     */
    public static final int character_counter_content_description = 2131886178;
    public static final int character_counter_pattern = 2131886180;
    /**
     * Skips 2131886181 through 2131886185.
     */
    public static final int click_to_remove = 2131886186;
    /**
     * com_ and the longer common_ names that follow form one unbroken run from 2131886189 to
     * 2131886212. "com_" sorts before "common" because '_' (95) is lower than 'm' (109).
     */
    public static final int com_cancel = 2131886189;
    public static final int com_confirm = 2131886190;
    public static final int com_later = 2131886191;
    public static final int com_never = 2131886192;
    public static final int com_rate_title = 2131886193;
    public static final int com_rate_title2 = 2131886194;
    /**
     * The common_ fields span 18 consecutive values, 2131886195 through 2131886212: 2131886212 -
     * 2131886195 + 1 = 18.
     */
    public static final int common_google_play_services_enable_button = 2131886195;
    public static final int common_google_play_services_enable_text = 2131886196;
    public static final int common_google_play_services_enable_title = 2131886197;
    public static final int common_google_play_services_install_button = 2131886198;
    public static final int common_google_play_services_install_text = 2131886199;
    public static final int common_google_play_services_install_title = 2131886200;
    public static final int common_google_play_services_notification_channel_name = 2131886201;
    public static final int common_google_play_services_notification_ticker = 2131886202;
    public static final int common_google_play_services_unknown_issue = 2131886203;
    public static final int common_google_play_services_unsupported_text = 2131886204;
    public static final int common_google_play_services_update_button = 2131886205;
    public static final int common_google_play_services_update_text = 2131886206;
    public static final int common_google_play_services_update_title = 2131886207;
    public static final int common_google_play_services_updating_text = 2131886208;
    public static final int common_google_play_services_wear_update_text = 2131886209;
    public static final int common_open_on_phone = 2131886210;
    public static final int common_signin_button_text = 2131886211;
    public static final int common_signin_button_text_long = 2131886212;
    /**
     * Skips 2131886213, and copy_toast_msg below skips 2131886215.
     */
    public static final int completed_integration = 2131886214;
    public static final int copy_toast_msg = 2131886216;
    /**
     * Skips 2131886217 through 2131886220.
     */
    public static final int debug_panel_ad_unit_format = 2131886221;
    public static final int debug_panel_ad_unit_id = 2131886222;
    public static final int default_filedownloader_notification_content = 2131886223;
    public static final int default_filedownloader_notification_title = 2131886224;
    public static final int defaults = 2131886226;
    public static final int define_roundedimageview = 2131886227;
    public static final int delete = 2131886228;
    public static final int disable = 2131886231;
    /**
     * The range end field comes before the range start field because "end" sorts before "start".
     * Its value is correspondingly one lower: 2131886232 against 2131886233.
     */
    public static final int div_slider_range_end = 2131886232;
    public static final int div_slider_range_start = 2131886233;
    public static final int do_you_want_to_enable_logging = 2131886236;
    /**
     * The dyAction_, dyEffect_ and dyStrategy_ names form 17 consecutive values, 2131886237
     * through 2131886253. The uppercase letters after "dy" order the three groups: 'A' < 'E' <
     * 'S'.
     */
    public static final int dyAction_getClick = 2131886237;
    public static final int dyAction_getLogicClick = 2131886238;
    public static final int dyAction_getLongClick = 2131886239;
    /**
     * getMove comes after getLongClick because "getM" sorts after "getL".
     */
    public static final int dyAction_getMove = 2131886240;
    public static final int dyAction_getWobble = 2131886241;
    public static final int dyEffect_getCountDown = 2131886242;
    public static final int dyEffect_getVisible = 2131886243;
    public static final int dyEffect_getVisibleParam = 2131886244;
    public static final int dyEffect_getWobble = 2131886245;
    public static final int dyStrategy_feedback = 2131886246;
    /**
     * dyStrategy_ mixes lowercase and camel-case suffixes. "feedback" comes first because 'f' is
     * lower than 'g', and "notice" sits between getDownload and permissionInfo.
     */
    public static final int dyStrategy_getActivity = 2131886247;
    public static final int dyStrategy_getClose = 2131886248;
    public static final int dyStrategy_getDeeplink = 2131886249;
    public static final int dyStrategy_getDownload = 2131886250;
    public static final int dyStrategy_notice = 2131886251;
    public static final int dyStrategy_permissionInfo = 2131886252;
    public static final int dyStrategy_privateAddress = 2131886253;
    /**
     * Skips 2131886254 after dyStrategy_privateAddress.
     */
    public static final int easy_txt = 2131886255;
    public static final int empty = 2131886256;
    public static final int enable = 2131886257;
    public static final int enter_new_note = 2131886258;
    /**
     * Skips 2131886259 through 2131886263 after enter_new_note.
     */
    public static final int fab_transformation_scrim_behavior = 2131886264;
    public static final int fab_transformation_sheet_behavior = 2131886265;
    public static final int fallback_menu_item_copy_link = 2131886266;
    public static final int fallback_menu_item_open_in_browser = 2131886267;
    public static final int fallback_menu_item_share_link = 2131886268;
    /**
     * Skips 2131886269, and features to free_reward_tips below skips 2131886272.
     */
    public static final int fcm_fallback_notification_channel_label = 2131886270;
    public static final int features = 2131886271;
    public static final int free_reward_tips = 2131886273;
    public static final int gallery = 2131886275;
    /**
     * Skips 2131886276 through 2131886279 after gallery.
     */
    public static final int game_over = 2131886280;
    /**
     * Skips 2131886281 through 2131886284.
     */
    public static final int google_application_id = 2131886285;
    public static final int hard_txt = 2131886289;
    public static final int has_location_consent = 2131886290;
    public static final int has_user_consent = 2131886291;
    /**
     * The hiad_ run is the longest unbroken block here: 155 fields from 2131886292 to 2131886446,
     * since 2131886446 - 2131886292 + 1 = 155. Any insertion into it shifts every later value if
     * the numbering stays gap-free.
     */
    public static final int hiad_ad_experience_feedback = 2131886292;
    public static final int hiad_ad_label = 2131886293;
    public static final int hiad_ad_label_new = 2131886294;
    public static final int hiad_appGallery = 2131886295;
    /**
     * hiad_app_allow_ names with a trailing _t sit right after the same name without it, because
     * the shorter name is a prefix of the longer one. For example, install_pure is 2131886299 and
     * install_pure_t is 2131886300.
     */
    public static final int hiad_app_allow_continue_btn = 2131886296;
    public static final int hiad_app_allow_continue_install = 2131886297;
    public static final int hiad_app_allow_dont_remind_again = 2131886298;
    public static final int hiad_app_allow_install_pure = 2131886299;
    public static final int hiad_app_allow_install_pure_t = 2131886300;
    public static final int hiad_app_allow_permi = 2131886301;
    public static final int hiad_app_allow_permi_t = 2131886302;
    public static final int hiad_app_allow_pure_mode = 2131886303;
    public static final int hiad_app_allow_pure_mode_t = 2131886304;
    public static final int hiad_app_installed = 2131886305;
    public static final int hiad_app_open_notification = 2131886306;
    public static final int hiad_app_permission = 2131886307;
    public static final int hiad_app_preorder = 2131886308;
    public static final int hiad_app_preordered = 2131886309;
    public static final int hiad_autoplay_mobile_network_tips = 2131886310;
    public static final int hiad_back_skip_tv = 2131886311;
    public static final int hiad_choices_ad_closed = 2131886312;
    public static final int hiad_choices_ad_no_interest = 2131886313;
    public static final int hiad_choices_hide = 2131886314;
    public static final int hiad_choices_whythisad = 2131886315;
    public static final int hiad_click_card_to_learn_more = 2131886316;
    public static final int hiad_click_card_to_open = 2131886317;
    public static final int hiad_click_material_open = 2131886318;
    public static final int hiad_click_open = 2131886319;
    public static final int hiad_click_open_to = 2131886320;
    public static final int hiad_click_to_learn_more = 2131886321;
    public static final int hiad_click_to_open_harmony_service = 2131886322;
    public static final int hiad_click_to_open_quick_app = 2131886323;
    public static final int hiad_click_to_open_wechat_mini_spec = 2131886324;
    public static final int hiad_comment = 2131886325;
    public static final int hiad_comments_card_collapse = 2131886326;
    public static final int hiad_comments_card_like = 2131886327;
    public static final int hiad_comments_card_unfold = 2131886328;
    public static final int hiad_confirm_download_app = 2131886329;
    public static final int hiad_confirm_restore_app = 2131886330;
    public static final int hiad_consume_data_to_play_video = 2131886331;
    public static final int hiad_consume_data_to_play_video_no_data_size = 2131886332;
    public static final int hiad_continue_browsing = 2131886333;
    public static final int hiad_continue_download = 2131886334;
    public static final int hiad_continue_download_new = 2131886335;
    public static final int hiad_continue_play = 2131886336;
    public static final int hiad_continue_to_play = 2131886337;
    public static final int hiad_copy_link = 2131886338;
    public static final int hiad_data_size_prompt = 2131886339;
    public static final int hiad_default_app_name = 2131886340;
    /**
     * hiad_default_skip_text (2131886341) comes just before hiad_default_skip_text_time
     * (2131886342), following the same prefix rule.
     */
    public static final int hiad_default_skip_text = 2131886341;
    public static final int hiad_default_skip_text_time = 2131886342;
    public static final int hiad_detail = 2131886343;
    public static final int hiad_detail_download_now = 2131886344;
    public static final int hiad_dialog_accept = 2131886345;
    public static final int hiad_dialog_allow = 2131886346;
    public static final int hiad_dialog_cancel = 2131886347;
    public static final int hiad_dialog_close = 2131886348;
    public static final int hiad_dialog_continue = 2131886349;
    public static final int hiad_dialog_dismiss = 2131886350;
    public static final int hiad_dialog_install_desc = 2131886351;
    public static final int hiad_dialog_install_source = 2131886352;
    public static final int hiad_dialog_ok = 2131886353;
    public static final int hiad_dialog_open = 2131886354;
    public static final int hiad_dialog_reject = 2131886355;
    public static final int hiad_dialog_title = 2131886356;
    public static final int hiad_dialog_title_tip = 2131886357;
    public static final int hiad_download_app_via_mobile_data = 2131886358;
    public static final int hiad_download_download = 2131886359;
    public static final int hiad_download_download_with_size = 2131886360;
    public static final int hiad_download_failed_toast_content = 2131886361;
    public static final int hiad_download_file_corrupted = 2131886362;
    public static final int hiad_download_file_not_exist = 2131886363;
    public static final int hiad_download_install = 2131886364;
    public static final int hiad_download_installing = 2131886365;
    public static final int hiad_download_no_space = 2131886366;
    public static final int hiad_download_open = 2131886367;
    public static final int hiad_download_resume = 2131886368;
    public static final int hiad_download_retry_toast_content = 2131886369;
    public static final int hiad_download_status_retry = 2131886370;
    public static final int hiad_download_use_mobile_network = 2131886371;
    /**
     * The _zh variants follow their base names directly, as here at 2131886371 and 2131886372, and
     * again for prepare_download and wifi_loaded_already further down.
     */
    public static final int hiad_download_use_mobile_network_zh = 2131886372;
    public static final int hiad_fast_app_spec = 2131886373;
    public static final int hiad_feedback_complaint = 2131886374;
    public static final int hiad_feedback_had_feedback = 2131886375;
    public static final int hiad_feedback_reduce_such_content = 2131886376;
    public static final int hiad_feedback_think_of_this_ad = 2131886377;
    public static final int hiad_focus_click = 2131886378;
    public static final int hiad_harmony_service_spec = 2131886379;
    public static final int hiad_install_completed = 2131886380;
    public static final int hiad_installed_description = 2131886381;
    public static final int hiad_installed_optimize_description = 2131886382;
    public static final int hiad_intro = 2131886383;
    public static final int hiad_jssdk_i18n = 2131886384;
    public static final int hiad_jump_desc = 2131886385;
    public static final int hiad_jump_to = 2131886386;
    public static final int hiad_landing_page_open_app = 2131886387;
    public static final int hiad_learn_more = 2131886388;
    public static final int hiad_link_already_copied = 2131886389;
    public static final int hiad_loading_tips = 2131886390;
    public static final int hiad_mobile_download_prompt = 2131886391;
    public static final int hiad_net_error = 2131886392;
    public static final int hiad_network_error = 2131886393;
    public static final int hiad_network_no_available = 2131886394;
    public static final int hiad_no_more_remind = 2131886395;
    public static final int hiad_non_wifi_download_prompt = 2131886396;
    public static final int hiad_non_wifi_download_prompt_zh = 2131886397;
    public static final int hiad_open_in_browser = 2131886398;
    public static final int hiad_open_to = 2131886399;
    public static final int hiad_page_load_failed = 2131886400;
    public static final int hiad_permission_dialog_title = 2131886401;
    public static final int hiad_permissions = 2131886402;
    public static final int hiad_preinstall_cancel_restore = 2131886403;
    public static final int hiad_preinstall_restore = 2131886404;
    public static final int hiad_preinstall_restore_and_open = 2131886405;
    public static final int hiad_preorder_download = 2131886406;
    public static final int hiad_prepare_download = 2131886407;
    public static final int hiad_prepare_download_title = 2131886408;
    public static final int hiad_prepare_download_zh = 2131886409;
    public static final int hiad_privacy = 2131886410;
    public static final int hiad_refresh = 2131886411;
    public static final int hiad_release_time = 2131886412;
    public static final int hiad_reminder_app_over_size = 2131886413;
    public static final int hiad_reward_close_dialog_close = 2131886414;
    public static final int hiad_reward_close_dialog_continue = 2131886415;
    public static final int hiad_reward_close_dialog_message = 2131886416;
    public static final int hiad_share = 2131886417;
    public static final int hiad_share_app_not_install = 2131886418;
    public static final int hiad_share_more = 2131886419;
    /**
     * The share names sort by character code even where that differs from reading order: qq before
     * qzone because 'q' (113) is lower than 'z' (122), and wx before wx_moments by the prefix
     * rule.
     */
    public static final int hiad_share_qq = 2131886420;
    public static final int hiad_share_qzone = 2131886421;
    public static final int hiad_share_weibo = 2131886422;
    public static final int hiad_share_welink = 2131886423;
    public static final int hiad_share_wx = 2131886424;
    public static final int hiad_share_wx_moments = 2131886425;
    public static final int hiad_splash_pro_desc = 2131886426;
    public static final int hiad_swipe_left_click = 2131886427;
    public static final int hiad_swipe_left_click_splice = 2131886428;
    public static final int hiad_swipe_right_click = 2131886429;
    public static final int hiad_swipe_right_click_splice = 2131886430;
    public static final int hiad_swipe_screen = 2131886431;
    public static final int hiad_swipe_screen_click = 2131886432;
    public static final int hiad_touch_jump_to = 2131886433;
    public static final int hiad_twist_screen = 2131886434;
    public static final int hiad_twist_screen_click = 2131886435;
    public static final int hiad_unsupported_function = 2131886436;
    public static final int hiad_version = 2131886437;
    public static final int hiad_video_cannot_play = 2131886438;
    public static final int hiad_video_play_consumed_traffic = 2131886439;
    public static final int hiad_video_play_internet_error = 2131886440;
    public static final int hiad_video_replay = 2131886441;
    public static final int hiad_wechat_mini = 2131886442;
    public static final int hiad_wechat_mini_spec = 2131886443;
    public static final int hiad_whether_download = 2131886444;
    public static final int hiad_wifi_loaded_already = 2131886445;
    public static final int hiad_wifi_loaded_already_zh = 2131886446;
    /**
     * Directly follows the hiad_ run at 2131886447. The next field, input_tips, jumps to
     * 2131886457, so 2131886448 through 2131886456 are held by no field here.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886447;
    public static final int input_tips = 2131886457;
    public static final int integrated = 2131886458;
    public static final int integration_errors = 2131886459;
    public static final int intent_message = 2131886460;
    public static final int invalid_integration = 2131886461;
    public static final int invalid_mediation_adapter_version = 2131886462;
    /**
     * Nine library_roundedimageview_ fields, 2131886469 through 2131886477, reached after skipping
     * 2131886463 through 2131886468. The camel-case suffixes sort by their lowercase letters after
     * the shared prefix.
     */
    public static final int library_roundedimageview_author = 2131886469;
    public static final int library_roundedimageview_authorWebsite = 2131886470;
    public static final int library_roundedimageview_isOpenSource = 2131886471;
    public static final int library_roundedimageview_libraryDescription = 2131886472;
    public static final int library_roundedimageview_libraryName = 2131886473;
    public static final int library_roundedimageview_libraryVersion = 2131886474;
    public static final int library_roundedimageview_libraryWebsite = 2131886475;
    public static final int library_roundedimageview_licenseId = 2131886476;
    public static final int library_roundedimageview_repositoryLink = 2131886477;
    /**
     * Continues without a gap from 2131886478 to 2131886482 before the next skip.
     */
    public static final int live_in_loading = 2131886478;
    public static final int live_in_loading_failed = 2131886479;
    public static final int logging_is_disabled = 2131886480;
    public static final int logging_is_enabled = 2131886481;
    public static final int long_press = 2131886482;
    /**
     * The six mSplashData_ fields (2131886485 through 2131886490) sort ahead of the mbridge_ names
     * because uppercase 'S' (83) is lower than 'b' (98). Values 2131886483, 2131886484 and
     * 2131886491 through 2131886496 belong to no field here.
     */
    public static final int mSplashData_setAdClickText = 2131886485;
    public static final int mSplashData_setAppInfo = 2131886486;
    public static final int mSplashData_setCountDownText = 2131886487;
    public static final int mSplashData_setLogoImage = 2131886488;
    public static final int mSplashData_setLogoText = 2131886489;
    public static final int mSplashData_setNoticeImage = 2131886490;
    /**
     * The mbridge_ run has 47 consecutive values from 2131886497 to 2131886543: 2131886543 -
     * 2131886497 + 1 = 47.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886497;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886498;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886499;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886500;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886501;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886502;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886503;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886504;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886505;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886506;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886507;
    public static final int mbridge_cm_feedback_dialog_title = 2131886508;
    public static final int mbridge_cm_progress_status_descri_default = 2131886509;
    public static final int mbridge_cm_progress_status_descri_ins = 2131886510;
    public static final int mbridge_cm_progress_status_descri_open = 2131886511;
    public static final int mbridge_cm_progress_status_descri_pause = 2131886512;
    public static final int mbridge_download_notify_cancel = 2131886513;
    public static final int mbridge_download_notify_continue = 2131886514;
    public static final int mbridge_download_notify_download_failed = 2131886515;
    public static final int mbridge_download_notify_download_finish_to_install = 2131886516;
    public static final int mbridge_download_notify_download_interrupt = 2131886517;
    public static final int mbridge_download_notify_downloading = 2131886518;
    public static final int mbridge_download_notify_ins = 2131886519;
    public static final int mbridge_download_notify_ins_progress_des = 2131886520;
    public static final int mbridge_download_notify_network_error = 2131886521;
    public static final int mbridge_download_notify_open = 2131886522;
    public static final int mbridge_download_notify_open_progress_des = 2131886523;
    public static final int mbridge_download_notify_pause = 2131886524;
    public static final int mbridge_download_notify_prefix_download = 2131886525;
    public static final int mbridge_download_notify_prefix_pause = 2131886526;
    public static final int mbridge_download_notify_start_download = 2131886527;
    public static final int mbridge_download_notify_update_finish_to_install = 2131886528;
    public static final int mbridge_download_notify_update_package = 2131886529;
    public static final int mbridge_reward_appdesc = 2131886530;
    public static final int mbridge_reward_apptitle = 2131886531;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886532;
    public static final int mbridge_reward_endcard_ad = 2131886533;
    public static final int mbridge_reward_endcard_vast_notice = 2131886534;
    public static final int mbridge_reward_heat_count_unit = 2131886535;
    public static final int mbridge_reward_install = 2131886536;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886537;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886538;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131886539;
    public static final int mbridge_reward_viewed_text_str = 2131886540;
    public static final int mbridge_splash_count_time_can_skip = 2131886541;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886542;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886543;
    /**
     * Skips 2131886544 after the mbridge_ run ends, then 2131886546 and 2131886547 before
     * message_quit.
     */
    public static final int medium_txt = 2131886545;
    public static final int message_quit = 2131886548;
    public static final int message_to_share = 2131886549;
    /**
     * Skips 2131886550 and 2131886551.
     */
    public static final int missing_integration = 2131886552;
    public static final int modal_content_descriptor = 2131886553;
    public static final int modal_inner_content_descriptor = 2131886554;
    /**
     * The monetization_ads_internal_ run is 29 consecutive values, 2131886555 through 2131886583.
     */
    public static final int monetization_ads_internal_after_timer_value = 2131886555;
    public static final int monetization_ads_internal_before_timer_value = 2131886556;
    public static final int monetization_ads_internal_go = 2131886557;
    public static final int monetization_ads_internal_install = 2131886558;
    public static final int monetization_ads_internal_install_from_google_play = 2131886559;
    public static final int monetization_ads_internal_instream_ad_position = 2131886560;
    public static final int monetization_ads_internal_instream_call_to_action = 2131886561;
    public static final int monetization_ads_internal_instream_skip = 2131886562;
    public static final int monetization_ads_internal_instream_sponsored_default = 2131886563;
    public static final int monetization_ads_internal_instream_sponsored_social = 2131886564;
    public static final int monetization_ads_internal_mediation_sponsored_text = 2131886565;
    public static final int monetization_ads_internal_rewarded_close_verification_button_close = 2131886566;
    public static final int monetization_ads_internal_rewarded_close_verification_button_dismiss = 2131886567;
    public static final int monetization_ads_internal_rewarded_close_verification_text = 2131886568;
    public static final int monetization_ads_internal_rewarded_close_verification_title = 2131886569;
    public static final int monetization_ads_internal_text_divider = 2131886570;
    /**
     * The _with_space name follows the plain divider name at the next value, 2131886571, by the
     * prefix rule.
     */
    public static final int monetization_ads_internal_text_divider_with_space = 2131886571;
    public static final int monetization_ads_internal_tools_age_text = 2131886572;
    public static final int monetization_ads_internal_tools_app_install_call_to_action_text = 2131886573;
    public static final int monetization_ads_internal_tools_app_install_call_to_action_text_large = 2131886574;
    public static final int monetization_ads_internal_tools_body_text = 2131886575;
    public static final int monetization_ads_internal_tools_call_to_action_text = 2131886576;
    public static final int monetization_ads_internal_tools_domain_text = 2131886577;
    public static final int monetization_ads_internal_tools_price_text = 2131886578;
    public static final int monetization_ads_internal_tools_rating_text = 2131886579;
    public static final int monetization_ads_internal_tools_review_count_text = 2131886580;
    public static final int monetization_ads_internal_tools_sponsored_text = 2131886581;
    public static final int monetization_ads_internal_tools_title_text = 2131886582;
    public static final int monetization_ads_internal_tools_warning_text = 2131886583;
    public static final int moreapp = 2131886584;
    /**
     * This is the widest gap in the table. After 2131886589 the next field, native_body, is
     * 2131886627, so the 37 values 2131886590 through 2131886626 belong to no field here. Skips
     * 2131886585 through 2131886588 also come before this field.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131886589;
    public static final int native_body = 2131886627;
    public static final int native_headline = 2131886628;
    public static final int native_media_view = 2131886629;
    /**
     * Skips 2131886630 before this field and 2131886632 through 2131886634 after it.
     */
    public static final int new_game = 2131886631;
    public static final int no = 2131886635;
    public static final int no_data = 2131886637;
    public static final int no_network = 2131886639;
    /**
     * A blank final with no initializer. The static block gives it 2131886641, one above
     * no_value_set (2131886640) on the next line. Value order therefore follows "no_va" before
     * "no_vi" even though this field is declared first. It is not a constant variable, so a read
     * compiles to a field access that triggers class initialization, and it cannot be used as a
     * switch case label.
     */
    public static final int no_video;
    public static final int no_value_set = 2131886640;
    /**
     * Skips 2131886642 through 2131886644 after the value given to no_video.
     */
    public static final int not_integrated = 2131886645;
    public static final int notifications_permission_confirm = 2131886646;
    public static final int notifications_permission_decline = 2131886647;
    public static final int notifications_permission_title = 2131886648;
    /**
     * Another blank final, set to 2131886651 in the static block. That fills the slot just below
     * offline_dialog_image_description (2131886652), and no field holds 2131886649 or 2131886650.
     * It has the same non-constant behaviour as no_video: no constant folding and no use as a case
     * label.
     */
    public static final int off;
    public static final int offline_dialog_image_description = 2131886652;
    public static final int offline_dialog_text = 2131886653;
    public static final int offline_notification_title = 2131886654;
    public static final int offline_notification_title_with_advertiser = 2131886655;
    public static final int offline_opt_in_confirm = 2131886656;
    public static final int offline_opt_in_decline = 2131886657;
    public static final int offline_opt_in_message = 2131886658;
    public static final int offline_opt_in_title = 2131886659;
    public static final int ok = 2131886660;
    /**
     * Blank final set to 2131886661 in the static block, one above ok (2131886660) and one below
     * the skipped 2131886662. It also reads as a normal field access rather than an inlined
     * constant.
     */
    public static final int on;
    /**
     * The path_password_ names share a prefix with password_ only by their letters. They sort
     * after it because "pas" comes before "pat", and they run contiguously from 2131886663 to
     * 2131886667.
     */
    public static final int password_toggle_content_description = 2131886663;
    public static final int path_password_eye = 2131886664;
    public static final int path_password_eye_mask_strike_through = 2131886665;
    public static final int path_password_eye_mask_visible = 2131886666;
    public static final int path_password_strike_through = 2131886667;
    /**
     * Skips 2131886668 through 2131886682 before provided.
     */
    public static final int provided = 2131886683;
    /**
     * Skips 2131886684 through 2131886695.
     */
    public static final int retry = 2131886696;
    public static final int reward_tips = 2131886697;
    /**
     * s1 through s7 take 2131886700 through 2131886706, so within this run each value equals
     * 2131886699 plus the digit in the name: s4 is 2131886699 + 4 = 2131886703. This holds only
     * because no numbers are skipped between them.
     */
    public static final int s1 = 2131886700;
    public static final int s2 = 2131886701;
    public static final int s3 = 2131886702;
    public static final int s4 = 2131886703;
    public static final int s5 = 2131886704;
    public static final int s6 = 2131886705;
    public static final int s7 = 2131886706;
    /**
     * Skips 2131886707 through 2131886709.
     */
    public static final int sdk_integration = 2131886710;
    public static final int sdk_integration_status = 2131886711;
    public static final int sdk_undefined = 2131886712;
    public static final int search_menu_title = 2131886713;
    /**
     * Skips 2131886714 and 2131886715. The nine settings_ fields then run unbroken from 2131886716
     * to 2131886724, with settings_off before settings_on because "of" sorts before "on".
     */
    public static final int settings_head = 2131886716;
    public static final int settings_link_pp = 2131886717;
    public static final int settings_link_rp = 2131886718;
    public static final int settings_link_site = 2131886719;
    public static final int settings_link_ua = 2131886720;
    public static final int settings_music = 2131886721;
    public static final int settings_off = 2131886722;
    public static final int settings_on = 2131886723;
    public static final int settings_sound = 2131886724;
    /**
     * Skips 2131886725 through 2131886731.
     */
    public static final int status_bar_notification_info_overflow = 2131886732;
    /**
     * Skips 2131886733 through 2131886735.
     */
    public static final int switch_file_name = 2131886736;
    public static final int switch_images_folder = 2131886737;
    public static final int system = 2131886738;
    /**
     * Skips 2131886739 after system and 2131886741 through 2131886743 before try_again.
     */
    public static final int tcf_consent = 2131886740;
    public static final int try_again = 2131886744;
    /**
     * The tt_ run holds 173 consecutive values from 2131886746 to 2131886918: 2131886918 -
     * 2131886746 + 1 = 173. tt_00_00 comes first because digits sort below letters.
     */
    public static final int tt_00_00 = 2131886746;
    public static final int tt_ad = 2131886747;
    public static final int tt_ad_logo_txt = 2131886748;
    public static final int tt_agg_page_close = 2131886749;
    public static final int tt_app_name = 2131886750;
    public static final int tt_app_privacy_dialog_title = 2131886751;
    /**
     * The tt_appdownloader_ names occupy 2131886752 through 2131886800 inside the larger tt_ run.
     * The notification_ subgroup is ordered with notification_download before the longer
     * notification_download_ names by the prefix rule.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131886752;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131886753;
    public static final int tt_appdownloader_button_start_now = 2131886754;
    public static final int tt_appdownloader_download_percent = 2131886755;
    public static final int tt_appdownloader_download_remaining = 2131886756;
    public static final int tt_appdownloader_download_unknown_title = 2131886757;
    public static final int tt_appdownloader_duration_hours = 2131886758;
    public static final int tt_appdownloader_duration_minutes = 2131886759;
    public static final int tt_appdownloader_duration_seconds = 2131886760;
    public static final int tt_appdownloader_jump_unknown_source = 2131886761;
    public static final int tt_appdownloader_label_cancel = 2131886762;
    public static final int tt_appdownloader_label_cancel_directly = 2131886763;
    public static final int tt_appdownloader_label_ok = 2131886764;
    public static final int tt_appdownloader_label_reserve_wifi = 2131886765;
    public static final int tt_appdownloader_notification_download = 2131886766;
    public static final int tt_appdownloader_notification_download_complete_open = 2131886767;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131886768;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131886769;
    public static final int tt_appdownloader_notification_download_continue = 2131886770;
    public static final int tt_appdownloader_notification_download_delete = 2131886771;
    public static final int tt_appdownloader_notification_download_failed = 2131886772;
    public static final int tt_appdownloader_notification_download_install = 2131886773;
    public static final int tt_appdownloader_notification_download_open = 2131886774;
    public static final int tt_appdownloader_notification_download_pause = 2131886775;
    public static final int tt_appdownloader_notification_download_restart = 2131886776;
    public static final int tt_appdownloader_notification_download_resume = 2131886777;
    public static final int tt_appdownloader_notification_download_space_failed = 2131886778;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131886779;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131886780;
    public static final int tt_appdownloader_notification_downloading = 2131886781;
    public static final int tt_appdownloader_notification_install_finished_open = 2131886782;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131886783;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131886784;
    public static final int tt_appdownloader_notification_no_internet_error = 2131886785;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131886786;
    public static final int tt_appdownloader_notification_paused_in_background = 2131886787;
    public static final int tt_appdownloader_notification_pausing = 2131886788;
    public static final int tt_appdownloader_notification_prepare = 2131886789;
    public static final int tt_appdownloader_notification_request_btn_no = 2131886790;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131886791;
    public static final int tt_appdownloader_notification_request_message = 2131886792;
    public static final int tt_appdownloader_notification_request_title = 2131886793;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131886794;
    public static final int tt_appdownloader_resume_in_wifi = 2131886795;
    public static final int tt_appdownloader_tip = 2131886796;
    public static final int tt_appdownloader_wifi_recommended_body = 2131886797;
    public static final int tt_appdownloader_wifi_recommended_title = 2131886798;
    public static final int tt_appdownloader_wifi_required_body = 2131886799;
    public static final int tt_appdownloader_wifi_required_title = 2131886800;
    public static final int tt_application_detail = 2131886801;
    public static final int tt_auto_play_cancel_text = 2131886802;
    public static final int tt_cancel = 2131886803;
    public static final int tt_change_other = 2131886804;
    public static final int tt_click_replay = 2131886805;
    public static final int tt_comment_num = 2131886806;
    public static final int tt_comment_num_backup = 2131886807;
    public static final int tt_comment_score = 2131886808;
    public static final int tt_common_download_app_detail = 2131886809;
    public static final int tt_common_download_app_privacy = 2131886810;
    public static final int tt_common_download_cancel = 2131886811;
    public static final int tt_confirm_download = 2131886812;
    public static final int tt_confirm_download_have_app_name = 2131886813;
    public static final int tt_dislike_comment_hint = 2131886814;
    public static final int tt_dislike_feedback_repeat = 2131886815;
    public static final int tt_dislike_feedback_success = 2131886816;
    public static final int tt_dislike_header_tv_back = 2131886817;
    public static final int tt_dislike_header_tv_title = 2131886818;
    public static final int tt_dislike_other_suggest = 2131886819;
    public static final int tt_dislike_other_suggest_out = 2131886820;
    public static final int tt_dislike_submit = 2131886821;
    public static final int tt_download = 2131886822;
    public static final int tt_download_finish = 2131886823;
    public static final int tt_ecomm_page_reward_acquire = 2131886824;
    public static final int tt_ecomm_page_reward_slide_tip = 2131886825;
    public static final int tt_ecomm_page_reward_tip = 2131886826;
    public static final int tt_ensure_exit = 2131886827;
    public static final int tt_feedback = 2131886828;
    public static final int tt_full_screen_skip_tx = 2131886829;
    public static final int tt_image_download_apk = 2131886830;
    public static final int tt_install = 2131886831;
    public static final int tt_label_cancel = 2131886832;
    public static final int tt_label_ok = 2131886833;
    public static final int tt_live_back_btn = 2131886834;
    public static final int tt_live_fans_text = 2131886835;
    public static final int tt_live_feed_btn = 2131886836;
    public static final int tt_live_feed_logo = 2131886837;
    public static final int tt_live_finish = 2131886838;
    public static final int tt_live_full_reward_btn = 2131886839;
    public static final int tt_live_loading_btn = 2131886840;
    public static final int tt_live_loading_text = 2131886841;
    public static final int tt_live_watch_text = 2131886842;
    public static final int tt_logo_cn = 2131886843;
    public static final int tt_logo_en = 2131886844;
    /**
     * The tt_mediation_ fields run from 2131886845 to 2131886856 and sit between tt_logo_en and
     * tt_no_network, since "me" sorts after "lo" and before "no".
     */
    public static final int tt_mediation_format_adapter_name = 2131886845;
    public static final int tt_mediation_format_error_msg = 2131886846;
    public static final int tt_mediation_format_no_ad_error_msg = 2131886847;
    public static final int tt_mediation_format_setting_error_msg = 2131886848;
    public static final int tt_mediation_format_show_success_msg = 2131886849;
    public static final int tt_mediation_format_success_msg = 2131886850;
    public static final int tt_mediation_label_cancel = 2131886851;
    public static final int tt_mediation_label_ok = 2131886852;
    public static final int tt_mediation_permission_denied = 2131886853;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131886854;
    public static final int tt_mediation_request_permission_descript_location = 2131886855;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131886856;
    public static final int tt_no_network = 2131886857;
    public static final int tt_open_app_detail_developer = 2131886858;
    public static final int tt_open_app_detail_privacy = 2131886859;
    public static final int tt_open_app_detail_privacy_list = 2131886860;
    public static final int tt_open_app_name = 2131886861;
    public static final int tt_open_app_version = 2131886862;
    public static final int tt_open_landing_page_app_name = 2131886863;
    public static final int tt_permission_denied = 2131886864;
    public static final int tt_permission_list = 2131886865;
    public static final int tt_playable_btn_play = 2131886866;
    public static final int tt_playable_play_tip = 2131886867;
    public static final int tt_privacy_back = 2131886868;
    public static final int tt_privacy_policy = 2131886869;
    public static final int tt_privacy_start_download = 2131886870;
    public static final int tt_quit = 2131886871;
    public static final int tt_request_permission_descript_external_storage = 2131886872;
    public static final int tt_request_permission_descript_location = 2131886873;
    public static final int tt_request_permission_descript_read_phone_state = 2131886874;
    public static final int tt_retain_tips_message = 2131886875;
    public static final int tt_reward_auto_jump_live = 2131886876;
    public static final int tt_reward_empty = 2131886877;
    public static final int tt_reward_feedback = 2131886878;
    public static final int tt_reward_full_skip_count_down = 2131886879;
    public static final int tt_reward_live_dialog_btn_text = 2131886880;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 2131886881;
    public static final int tt_reward_live_dialog_cancel_text = 2131886882;
    public static final int tt_reward_live_grant = 2131886883;
    public static final int tt_reward_screen_skip_tx = 2131886884;
    public static final int tt_reward_slip_up_lp_tip = 2131886885;
    public static final int tt_reward_slip_up_tip = 2131886886;
    public static final int tt_reward_slip_up_tip2 = 2131886887;
    public static final int tt_slide_up_3d = 2131886888;
    public static final int tt_splash_backup_ad_btn = 2131886889;
    public static final int tt_splash_backup_ad_title = 2131886890;
    public static final int tt_splash_brush_mask_hint = 2131886891;
    public static final int tt_splash_brush_mask_title = 2131886892;
    public static final int tt_splash_click_bar_text = 2131886893;
    public static final int tt_splash_default_click_shake = 2131886894;
    public static final int tt_splash_rock_desc = 2131886895;
    public static final int tt_splash_rock_text = 2131886896;
    public static final int tt_splash_rock_top = 2131886897;
    public static final int tt_splash_rock_top_text = 2131886898;
    public static final int tt_splash_skip_tv_text = 2131886899;
    public static final int tt_splash_wriggle_text = 2131886900;
    public static final int tt_splash_wriggle_top_text = 2131886901;
    /**
     * The trailing _style_17 is part of the name only. The field sits one after
     * tt_splash_wriggle_top_text, at 2131886902, by the prefix rule.
     */
    public static final int tt_splash_wriggle_top_text_style_17 = 2131886902;
    public static final int tt_text_privacy_app_version = 2131886903;
    public static final int tt_text_privacy_development = 2131886904;
    public static final int tt_tip = 2131886905;
    public static final int tt_unlike = 2131886906;
    public static final int tt_video_bytesize = 2131886907;
    /**
     * tt_video_bytesize_M (2131886908) precedes tt_video_bytesize_MB (2131886909) because the
     * shorter name is a prefix of the longer. Both uppercase suffixes sort after the plain
     * tt_video_bytesize (2131886907).
     */
    public static final int tt_video_bytesize_M = 2131886908;
    public static final int tt_video_bytesize_MB = 2131886909;
    public static final int tt_video_continue_play = 2131886910;
    public static final int tt_video_dial_phone = 2131886911;
    public static final int tt_video_dial_replay = 2131886912;
    public static final int tt_video_download_apk = 2131886913;
    public static final int tt_video_mobile_go_detail = 2131886914;
    public static final int tt_video_retry_des_txt = 2131886915;
    public static final int tt_video_without_wifi_tips = 2131886916;
    public static final int tt_web_title_default = 2131886917;
    public static final int tt_will_play = 2131886918;
    /**
     * Skips the twelve values 2131886919 through 2131886930 after the tt_ run ends.
     */
    public static final int user_privacy = 2131886931;
    /**
     * Skips 2131886932 through 2131886943, and then 2131886945 and 2131886946 before the next
     * field.
     */
    public static final int watermark_label_prefix = 2131886944;
    /**
     * The four fields from here run unbroken from 2131886947 to 2131886950 under one shared
     * prefix.
     */
    public static final int yandex_mobileads_age_restricted_user = 2131886947;
    public static final int yandex_mobileads_appmetrica_easy_integration_enabled = 2131886948;
    public static final int yandex_mobileads_automatic_sdk_initialization = 2131886949;
    public static final int yandex_mobileads_enable_logging = 2131886950;
    /**
     * Holds the highest value in the table, 2131886951. Any field added after it in this numbering
     * would take a larger int.
     */
    public static final int yes = 2131886951;

    static {
        // Gives no_video the slot one above no_value_set (2131886640).
        no_video = 2131886641;
        // Gives off the slot just below offline_dialog_image_description (2131886652).
        off = 2131886651;
        // Gives on the slot one above ok (2131886660).
        on = 2131886661;
    }

    /**
     * Private and empty, so only code inside this class could create an instance, and none does.
     * Callers can reach the values only through the static fields.
     */
    private R$string() {
    }
}
