/*
 * Maps each string name to a fixed int identifier; the class has no methods and no instance state,
 * and nothing here turns a number into text. It has three groups. The first holds 691 fields with
 * literal values in rising order, from ad_attribution to yourname. The second holds 28 fields,
 * Exit and the abc_ names, with lower values. The third holds 22 blank finals that the static
 * block fills. Values run from Exit's 2131886080 up to yourname's 2131886953, a span of 873. That
 * is far below Integer.MAX_VALUE (2147483647), so none comes near int overflow. No field reads
 * another, so only the static block's single run at class initialization involves any ordering at
 * all.
 */
package O0o0oOOoOooo.O0O00000o;

/**
 * Being final, the class cannot be subclassed, and its public static int fields are its whole
 * surface. Java allows '$' inside identifiers, so R$string is an ordinary top-level class name,
 * and source that reads these fields must spell it exactly as written. Every field is shared
 * static state. All are final, so once class initialization ends, none can change for the life of
 * the class loader.
 */
public final class R$string {

    /**
     * The private, empty constructor stops other classes from creating instances with new. Nothing
     * here is per-instance, so an instance would hold no data. Reflection with setAccessible could
     * still call it, and the result would be an empty object with nothing to read.
     */
    private R$string() {
    }

    /**
     * Every field from here through yourname has a literal initializer, so each is a compile-time
     * constant. Javac copies the number into every class that reads it, and reading one does not
     * trigger initialization of this class. If a number here changes, readers that were compiled
     * earlier keep the old value until they are recompiled. Values climb with the names:
     * ad_attribution 2131886111, ad_units 2131886112, add 2131886113. In each neighbouring pair
     * checked, the name order follows character codes.
     */
    public static final int ad_attribution = 2131886111;
    public static final int ad_units = 2131886112;
    public static final int add = 2131886113;
    /**
     * addgame10 sits before addgame2 because names compare character by character, and '1' comes
     * before '2' whatever follows. addgame1 and addgame5 are not in this run; the static block
     * assigns them. Their numbers fill the slots left open here. addgame1's 2131886115 sits
     * between add's 2131886113 and addgame10's 2131886116. addgame5's 2131886120 sits between
     * addgame4's 2131886119 and addgame6's 2131886121. The value 2131886114 appears nowhere in
     * this class.
     */
    public static final int addgame10 = 2131886116;
    public static final int addgame2 = 2131886117;
    public static final int addgame3 = 2131886118;
    public static final int addgame4 = 2131886119;
    public static final int addgame6 = 2131886121;
    public static final int addgame7 = 2131886122;
    public static final int addgame8 = 2131886123;
    public static final int addgame9 = 2131886124;
    public static final int addition = 2131886125;
    public static final int ads_sdk_version = 2131886126;
    public static final int advertisement_network_settings = 2131886127;
    public static final int age = 2131886128;
    public static final int age_restricted_user = 2131886129;
    public static final int all = 2131886130;
    public static final int allow_permission = 2131886131;
    /**
     * allow_permission is 2131886131 and androidx_startup is 2131886134. Of the two numbers
     * between them, 2131886132 belongs to alredy_in_use in the static block, and 2131886133 is
     * held by no field here. Neighbouring declarations therefore do not mean neighbouring numbers,
     * and a caller must never reach an identifier by adding or subtracting from a nearby field.
     */
    public static final int androidx_startup = 2131886134;
    public static final int api_level = 2131886135;
    /**
     * The five app_feedback fields take 2131886136 through 2131886140 with no hole. app_name
     * (2131886141, set in the static block) follows them, and then the app_privacy run begins.
     */
    public static final int app_feedback = 2131886136;
    public static final int app_feedback_cancel = 2131886137;
    public static final int app_feedback_ok = 2131886138;
    public static final int app_feedback_tips_1 = 2131886139;
    public static final int app_feedback_tips_2 = 2131886140;
    /**
     * The app_privacy_ suffixes skip 3, yet the values climb from 2131886142 to 2131886149 without
     * a hole. app_privacy_4 is therefore 2131886145, one above app_privacy_2, so a suffix digit
     * tells nothing about the number it maps to. Only the field name itself is a reliable way to
     * reach a given identifier.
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
     * Readers must match field names exactly, including case and spelling, as in attemtedTag
     * (2131886157). After it, 2131886158 and 2131886159 go to avatar_in_use and best in the static
     * block. No field here holds 2131886160 through 2131886163, which is why bottom_sheet_behavior
     * jumps to 2131886164.
     */
    public static final int attemtedTag = 2131886157;
    public static final int bottom_sheet_behavior = 2131886164;
    /**
     * The four brvah_ fields run without a hole from 2131886165 to 2131886168. They order as
     * app_name, load_end, load_failed, loading because '_' (95) sorts below 'i' (105), so load_
     * names come before loading.
     */
    public static final int brvah_app_name = 2131886165;
    public static final int brvah_load_end = 2131886166;
    public static final int brvah_load_failed = 2131886167;
    public static final int brvah_loading = 2131886168;
    /**
     * The campaign_ names use mixed case after the prefix, and they take 2131886169 through
     * 2131886171. No field holds 2131886172. card_content_descriptor takes 2131886173, and no
     * field here holds 2131886174 through 2131886177.
     */
    public static final int campaign_appName = 2131886169;
    public static final int campaign_iconUrl = 2131886170;
    public static final int campaign_imageUrl = 2131886171;
    public static final int card_content_descriptor = 2131886173;
    /**
     * character_counter_content_description (2131886178) and character_counter_pattern
     * (2131886180) are two apart, because no field in this class holds 2131886179.
     */
    public static final int character_counter_content_description = 2131886178;
    public static final int character_counter_pattern = 2131886180;
    public static final int click_to_remove = 2131886186;
    /**
     * The six com_ fields hold 2131886189 through 2131886194. com_rate_title2 follows
     * com_rate_title directly because a name that is a prefix of another sorts first. 2131886187
     * and 2131886188 are held by no field.
     */
    public static final int com_cancel = 2131886189;
    public static final int com_confirm = 2131886190;
    public static final int com_later = 2131886191;
    public static final int com_never = 2131886192;
    public static final int com_rate_title = 2131886193;
    public static final int com_rate_title2 = 2131886194;
    /**
     * Fifteen fields with the common_google_play_services_ prefix fill 2131886195 through
     * 2131886209 as one unbroken run. The last is common_google_play_services_wear_update_text, at
     * 2131886209, which is 2131886195 + 14. common_open_on_phone and the two signin fields then
     * carry on at 2131886210 to 2131886212.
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
     * completed and completed_integration hold 2131886213 and 2131886214. copy_toast_msg is
     * 2131886216, so 2131886215 is unused here. The static field correct_txt takes 2131886218,
     * between copy_toast_msg and debug_panel_ad_unit_format at 2131886221, and no field holds
     * 2131886217, 2131886219 or 2131886220.
     */
    public static final int completed = 2131886213;
    public static final int completed_integration = 2131886214;
    public static final int copy_toast_msg = 2131886216;
    public static final int debug_panel_ad_unit_format = 2131886221;
    public static final int debug_panel_ad_unit_id = 2131886222;
    /**
     * The two default_filedownloader fields take 2131886223 and 2131886224. defaults takes
     * 2131886226, so 2131886225 is held by no field in this class.
     */
    public static final int default_filedownloader_notification_content = 2131886223;
    public static final int default_filedownloader_notification_title = 2131886224;
    public static final int defaults = 2131886226;
    public static final int define_roundedimageview = 2131886227;
    public static final int delete = 2131886228;
    public static final int diagonal = 2131886229;
    public static final int disable = 2131886231;
    /**
     * div_slider_range_end (2131886232) comes before div_slider_range_start (2131886233) because
     * 'e' sorts below 's'. Next comes divide, set to 2131886234 in the static block, and then
     * division at 2131886235.
     */
    public static final int div_slider_range_end = 2131886232;
    public static final int div_slider_range_start = 2131886233;
    public static final int division = 2131886235;
    public static final int do_you_want_to_enable_logging = 2131886236;
    /**
     * These 17 mixed-case names (dyAction_, dyEffect_, dyStrategy_) take 2131886237 through
     * 2131886253 without a hole. Within the run, each value is 2131886237 plus the field's
     * position. For example, dyStrategy_feedback is ninth, so 2131886237 + 9 = 2131886246.
     * Uppercase letters sort below lowercase, which is why dyAction_getClick (2131886237) precedes
     * dyAction_getLogicClick (2131886238).
     */
    public static final int dyAction_getClick = 2131886237;
    public static final int dyAction_getLogicClick = 2131886238;
    public static final int dyAction_getLongClick = 2131886239;
    public static final int dyAction_getMove = 2131886240;
    public static final int dyAction_getWobble = 2131886241;
    public static final int dyEffect_getCountDown = 2131886242;
    public static final int dyEffect_getVisible = 2131886243;
    public static final int dyEffect_getVisibleParam = 2131886244;
    public static final int dyEffect_getWobble = 2131886245;
    public static final int dyStrategy_feedback = 2131886246;
    public static final int dyStrategy_getActivity = 2131886247;
    public static final int dyStrategy_getClose = 2131886248;
    public static final int dyStrategy_getDeeplink = 2131886249;
    public static final int dyStrategy_getDownload = 2131886250;
    public static final int dyStrategy_notice = 2131886251;
    public static final int dyStrategy_permissionInfo = 2131886252;
    public static final int dyStrategy_privateAddress = 2131886253;
    /**
     * easy and easy_txt are one apart (2131886254, 2131886255). The same shape holds for hard and
     * hard_txt (2131886288, 2131886289) and for medium and medium_txt (2131886544, 2131886545).
     * Between easy_txt and enable (2131886257), the static block puts empty at 2131886256.
     */
    public static final int easy = 2131886254;
    public static final int easy_txt = 2131886255;
    public static final int enable = 2131886257;
    public static final int enter_new_note = 2131886258;
    /**
     * evens_first is 2131886261 and odd_first is 2131886650, far apart because order follows the
     * name, not any pairing of meaning. No field here holds 2131886259 or 2131886260, after
     * enter_new_note's 2131886258.
     */
    public static final int evens_first = 2131886261;
    public static final int fab_transformation_scrim_behavior = 2131886264;
    public static final int fab_transformation_sheet_behavior = 2131886265;
    public static final int fallback_menu_item_copy_link = 2131886266;
    public static final int fallback_menu_item_open_in_browser = 2131886267;
    public static final int fallback_menu_item_share_link = 2131886268;
    /**
     * false1 (2131886269) and true1 (2131886743) sit 474 apart for the same reason: 2131886743 −
     * 2131886269 = 474. Each is read on its own by name, and nothing in this class links the two.
     */
    public static final int false1 = 2131886269;
    public static final int fcm_fallback_notification_channel_label = 2131886270;
    public static final int features = 2131886271;
    public static final int free_reward_tips = 2131886273;
    public static final int from = 2131886274;
    public static final int gallery = 2131886275;
    /**
     * game_15 holds 2131886276, and game_equations skips to 2131886278, so no field holds
     * 2131886277. game_memory and game_over then follow at 2131886279 and 2131886280. The digit
     * string "15" sorts ahead of the letters because '1' (49) is below 'e' (101).
     */
    public static final int game_15 = 2131886276;
    public static final int game_equations = 2131886278;
    public static final int game_memory = 2131886279;
    public static final int game_over = 2131886280;
    /**
     * google_application_id takes 2131886285. No field here holds 2131886281 through 2131886284,
     * the numbers after game_over.
     */
    public static final int google_application_id = 2131886285;
    public static final int hard = 2131886288;
    public static final int hard_txt = 2131886289;
    public static final int has_location_consent = 2131886290;
    public static final int has_user_consent = 2131886291;
    /**
     * The hiad_ prefix covers 155 fields, from hiad_ad_experience_feedback at 2131886292 to
     * hiad_wifi_loaded_already_zh at 2131886446, with no hole. Within the run, a field's value is
     * 2131886292 plus its position. For example, hiad_dialog_ok is 61 places in, which gives
     * 2131886353, the number it holds. hiad_appGallery's uppercase G places it before
     * hiad_app_allow_continue_btn because 'G' (71) is below '_' (95).
     */
    public static final int hiad_ad_experience_feedback = 2131886292;
    public static final int hiad_ad_label = 2131886293;
    public static final int hiad_ad_label_new = 2131886294;
    public static final int hiad_appGallery = 2131886295;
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
    public static final int hiad_default_skip_text = 2131886341;
    public static final int hiad_default_skip_text_time = 2131886342;
    public static final int hiad_detail = 2131886343;
    public static final int hiad_detail_download_now = 2131886344;
    /**
     * Eleven hiad_dialog_ fields take 2131886345 through 2131886356 together with
     * hiad_dialog_title_tip at 2131886357. The shorter name hiad_dialog_title sorts just ahead of
     * its longer form.
     */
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
    /**
     * Several hiad_ names have a _zh twin. hiad_download_use_mobile_network and its _zh form are
     * 2131886371 and 2131886372. hiad_non_wifi_download_prompt and its twin are 2131886396 and
     * 2131886397. hiad_prepare_download is 2131886407 and its _zh is 2131886409, because
     * hiad_prepare_download_title (2131886408) sorts between them. The twins stay separate
     * identifiers, each read by its own name.
     */
    public static final int hiad_download_use_mobile_network = 2131886371;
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
     * hide_bottom_view_on_scroll_behavior and hint hold 2131886447 and 2131886448, directly after
     * the hiad_ run. horizontal jumps to 2131886452, so 2131886449 to 2131886451 are unused here.
     * howtap (2131886453) comes from the static block, 2131886454 is unused, and impossible is
     * 2131886455.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886447;
    public static final int hint = 2131886448;
    public static final int horizontal = 2131886452;
    public static final int impossible = 2131886455;
    public static final int in_use = 2131886456;
    public static final int input_tips = 2131886457;
    public static final int integrated = 2131886458;
    public static final int integration_errors = 2131886459;
    public static final int intent_message = 2131886460;
    public static final int invalid_integration = 2131886461;
    public static final int invalid_mediation_adapter_version = 2131886462;
    /**
     * later is 2131886465, then the static field level takes 2131886468. No field holds 2131886466
     * or 2131886467.
     */
    public static final int later = 2131886465;
    /**
     * The nine library_roundedimageview_ fields fill 2131886469 through 2131886477 in one run.
     * authorWebsite follows author because a name that extends another sorts after it. The run
     * begins one above level's 2131886468.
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
     * live_in_loading and live_in_loading_failed take 2131886478 and 2131886479. The logging_is_
     * pair and long_press follow at 2131886480 to 2131886482.
     */
    public static final int live_in_loading = 2131886478;
    public static final int live_in_loading_failed = 2131886479;
    public static final int logging_is_disabled = 2131886480;
    public static final int logging_is_enabled = 2131886481;
    public static final int long_press = 2131886482;
    /**
     * The six mSplashData_ fields hold 2131886485 through 2131886490. They precede match
     * (2131886492) because uppercase 'S' (83) sorts below lowercase 'a' (97), so mSplashData comes
     * before match even though both begin with 'm'. No field here holds 2131886491 or, before this
     * run, 2131886483 and 2131886484.
     */
    public static final int mSplashData_setAdClickText = 2131886485;
    public static final int mSplashData_setAppInfo = 2131886486;
    public static final int mSplashData_setCountDownText = 2131886487;
    public static final int mSplashData_setLogoImage = 2131886488;
    public static final int mSplashData_setLogoText = 2131886489;
    public static final int mSplashData_setNoticeImage = 2131886490;
    public static final int match = 2131886492;
    public static final int math_pieces = 2131886495;
    public static final int maximum = 2131886496;
    /**
     * Forty-seven mbridge_ fields take 2131886497 through 2131886543 without a hole. The last,
     * mbridge_splash_count_time_can_skip_s, holds 2131886497 + 46 = 2131886543. Within the run,
     * the download_notify_ fields run 2131886513 to 2131886529 and the reward_ fields 2131886530
     * to 2131886540.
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
     * medium (2131886544) follows mbridge_ directly. After the message fields comes minimum at
     * 2131886550. minus (2131886551) comes from the static block, and missing_integration takes
     * 2131886552.
     */
    public static final int medium = 2131886544;
    public static final int medium_txt = 2131886545;
    public static final int message = 2131886547;
    public static final int message_quit = 2131886548;
    public static final int message_to_share = 2131886549;
    public static final int minimum = 2131886550;
    public static final int missing_integration = 2131886552;
    public static final int modal_content_descriptor = 2131886553;
    public static final int modal_inner_content_descriptor = 2131886554;
    /**
     * Twenty-nine monetization_ads_internal_ fields fill 2131886555 through 2131886583. The
     * thirteen _tools_ entries start at 2131886571 + 1 = 2131886572 and end at 2131886583. moreapp
     * then takes 2131886584.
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
     * mtrl_chip_close_icon_content_description is 2131886589, and multiplication jumps to
     * 2131886622. None of the 32 numbers from 2131886590 to 2131886621 is held by a field here.
     * The static field multiply takes 2131886623, right after multiplication, and music follows at
     * 2131886624.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131886589;
    public static final int multiplication = 2131886622;
    public static final int music = 2131886624;
    public static final int myscore = 2131886625;
    public static final int name = 2131886626;
    public static final int native_body = 2131886627;
    public static final int native_headline = 2131886628;
    public static final int native_media_view = 2131886629;
    public static final int never = 2131886630;
    public static final int new_game = 2131886631;
    public static final int next = 2131886633;
    public static final int night = 2131886634;
    /**
     * Among no, no_data and no_network (2131886635, 2131886637, 2131886639), the odd numbers
     * between them, 2131886636 and 2131886638, are held by no field. no_value_set is 2131886640,
     * the static field no_video takes 2131886641, and no field holds 2131886642 through
     * 2131886644.
     */
    public static final int no = 2131886635;
    public static final int no_data = 2131886637;
    public static final int no_network = 2131886639;
    public static final int no_value_set = 2131886640;
    public static final int not_integrated = 2131886645;
    /**
     * The three notifications_permission_ fields take 2131886646 to 2131886648, after
     * not_integrated at 2131886645. numbermeze (2131886649) and odd_first (2131886650) come next,
     * before off from the static block at 2131886651.
     */
    public static final int notifications_permission_confirm = 2131886646;
    public static final int notifications_permission_decline = 2131886647;
    public static final int notifications_permission_title = 2131886648;
    public static final int numbermeze = 2131886649;
    public static final int odd_first = 2131886650;
    /**
     * The eight offline_ fields take 2131886652 through 2131886659. ok (2131886660) is next, then
     * the static field on at 2131886661. 2131886662 is unused here, and
     * password_toggle_content_description takes 2131886663.
     */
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
     * The password_ field and the four path_password_ fields run from 2131886663 to 2131886667,
     * and pause, percentage and peripheral continue to 2131886670.
     */
    public static final int password_toggle_content_description = 2131886663;
    public static final int path_password_eye = 2131886664;
    public static final int path_password_eye_mask_strike_through = 2131886665;
    public static final int path_password_eye_mask_visible = 2131886666;
    public static final int path_password_strike_through = 2131886667;
    public static final int pause = 2131886668;
    public static final int percentage = 2131886669;
    public static final int peripheral = 2131886670;
    /**
     * player, player1 and player2 hold 2131886673 to 2131886675. No field holds 2131886671 or
     * 2131886672. The static field plus fills 2131886677, between please_select_age (2131886676)
     * and pos_id (2131886679).
     */
    public static final int player = 2131886673;
    public static final int player1 = 2131886674;
    public static final int player2 = 2131886675;
    public static final int please_select_age = 2131886676;
    public static final int pos_id = 2131886679;
    public static final int pro2048 = 2131886680;
    public static final int provided = 2131886683;
    public static final int puzzle = 2131886684;
    public static final int questions = 2131886685;
    public static final int rank = 2131886686;
    public static final int rate_title = 2131886688;
    public static final int repeat = 2131886689;
    public static final int replaced_tag_id = 2131886690;
    public static final int restart = 2131886695;
    public static final int retry = 2131886696;
    public static final int reward_tips = 2131886697;
    public static final int rollu_txt = 2131886698;
    public static final int round = 2131886699;
    /**
     * s1 through s7 hold 2131886700 through 2131886706, so sN = 2131886699 + N. For example, s4 is
     * 2131886703. After s7, 2131886707 and 2131886708 are unused, and score from the static block
     * takes 2131886709.
     */
    public static final int s1 = 2131886700;
    public static final int s2 = 2131886701;
    public static final int s3 = 2131886702;
    public static final int s4 = 2131886703;
    public static final int s5 = 2131886704;
    public static final int s6 = 2131886705;
    public static final int s7 = 2131886706;
    public static final int sdk_integration = 2131886710;
    public static final int sdk_integration_status = 2131886711;
    public static final int sdk_undefined = 2131886712;
    public static final int search_menu_title = 2131886713;
    /**
     * The settings fields take 2131886715 through 2131886724, after select at 2131886714 from the
     * static block. settings_head comes before settings_link_pp because 'h' is below 'l'.
     */
    public static final int settings = 2131886715;
    public static final int settings_head = 2131886716;
    public static final int settings_link_pp = 2131886717;
    public static final int settings_link_rp = 2131886718;
    public static final int settings_link_site = 2131886719;
    public static final int settings_link_ua = 2131886720;
    public static final int settings_music = 2131886721;
    public static final int settings_off = 2131886722;
    public static final int settings_on = 2131886723;
    public static final int settings_sound = 2131886724;
    public static final int shuffle = 2131886726;
    public static final int solve = 2131886727;
    public static final int sound = 2131886728;
    public static final int spiral = 2131886729;
    public static final int start = 2131886731;
    public static final int status_bar_notification_info_overflow = 2131886732;
    public static final int subtraction = 2131886734;
    public static final int sudoku = 2131886735;
    /**
     * switch_file_name and switch_images_folder hold 2131886736 and 2131886737. system, tag_id and
     * tcf_consent follow at 2131886738 to 2131886740.
     */
    public static final int switch_file_name = 2131886736;
    public static final int switch_images_folder = 2131886737;
    public static final int system = 2131886738;
    public static final int tag_id = 2131886739;
    public static final int tcf_consent = 2131886740;
    public static final int to = 2131886741;
    public static final int total = 2131886742;
    public static final int true1 = 2131886743;
    public static final int try_again = 2131886744;
    public static final int trynewapp = 2131886745;
    /**
     * The tt_ prefix covers 173 fields, from tt_00_00 at 2131886746 to tt_will_play at 2131886918,
     * without a hole. A field's value is 2131886746 plus its position. For example, tt_install is
     * 85 places in, giving 2131886831. The tt_appdownloader_ block alone holds 2131886752 through
     * 2131886800.
     */
    public static final int tt_00_00 = 2131886746;
    public static final int tt_ad = 2131886747;
    public static final int tt_ad_logo_txt = 2131886748;
    public static final int tt_agg_page_close = 2131886749;
    public static final int tt_app_name = 2131886750;
    public static final int tt_app_privacy_dialog_title = 2131886751;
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
    public static final int tt_splash_wriggle_top_text_style_17 = 2131886902;
    public static final int tt_text_privacy_app_version = 2131886903;
    public static final int tt_text_privacy_development = 2131886904;
    public static final int tt_tip = 2131886905;
    public static final int tt_unlike = 2131886906;
    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB hold 2131886907 to
     * 2131886909. Each suffix extends the name before it, so each sorts one place later.
     */
    public static final int tt_video_bytesize = 2131886907;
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
     * unfill is 2131886928, and no field holds 2131886919 through 2131886927 after tt_will_play.
     * up_n_down takes 2131886929, the static field user takes 2131886930, and user_privacy takes
     * 2131886931.
     */
    public static final int unfill = 2131886928;
    public static final int up_n_down = 2131886929;
    public static final int user_privacy = 2131886931;
    public static final int verify = 2131886933;
    public static final int vertical = 2131886934;
    public static final int watermark_label_prefix = 2131886944;
    /**
     * The four yandex_mobileads_ fields hold 2131886947 through 2131886950. yes is 2131886951,
     * 2131886952 is unused here, and yourname's 2131886953 is the highest value in the class.
     */
    public static final int yandex_mobileads_age_restricted_user = 2131886947;
    public static final int yandex_mobileads_appmetrica_easy_integration_enabled = 2131886948;
    public static final int yandex_mobileads_automatic_sdk_initialization = 2131886949;
    public static final int yandex_mobileads_enable_logging = 2131886950;
    public static final int yes = 2131886951;
    public static final int yourname = 2131886953;

    /**
     * These 28 constants are declared last among the literal fields, yet they hold the lowest
     * numbers. Exit is 2131886080, 31 below ad_attribution's 2131886111. Field declaration order
     * has no effect on constant values or on how readers see them. No field holds 2131886081 to
     * 2131886083.
     */
    public static final int Exit = 2131886080;
    /**
     * The 27 abc_ fields fill 2131886084 through 2131886110 without a hole.
     * abc_toolbar_collapse_description ends at 2131886110, exactly one below ad_attribution's
     * 2131886111, so this run and the first list meet with no space between them.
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

    // Assigned in the static initializer, so these are not compile-time constants
    public static final int addgame1;
    public static final int addgame5;
    public static final int alredy_in_use;
    /**
     * app_name is a blank final like its neighbours, so its value exists only after the static
     * block runs.
     */
    public static final int app_name;
    public static final int avatar_in_use;
    public static final int best;
    public static final int correct_txt;
    public static final int divide;
    public static final int empty;
    public static final int howtap;
    public static final int level;
    public static final int minus;
    public static final int multiply;
    public static final int no_video;
    public static final int off;
    public static final int on;
    public static final int plus;
    public static final int rate_app_str;
    public static final int score;
    public static final int select;
    public static final int user;
    public static final int wrong_txt;

    static {
        // This block runs once, when the class is first initialized. Reading any of these 22
        // fields triggers that, unlike reading a literal field. Java requires each blank final to
        // be assigned exactly once here, so deleting a line or adding a second assignment to the
        // same field stops compilation. Because these values are not constant expressions, they
        // cannot label a switch case, and a reader sees a changed value without being recompiled.
        // Each value lands in an opening of the first list; addgame1's 2131886115 falls between
        // 2131886113 and 2131886116.
        addgame1 = 2131886115;
        addgame5 = 2131886120;
        alredy_in_use = 2131886132;
        // 2131886141 lies between app_feedback_tips_2 (2131886140) and app_privacy_0 (2131886142),
        // matching where app_name sorts by its characters.
        app_name = 2131886141;
        avatar_in_use = 2131886158;
        best = 2131886159;
        correct_txt = 2131886218;
        divide = 2131886234;
        empty = 2131886256;
        // howtap's 2131886453 lies between horizontal (2131886452) and impossible (2131886455).
        // level's 2131886468 lies just below the library_roundedimageview_ run that starts at
        // 2131886469.
        howtap = 2131886453;
        level = 2131886468;
        minus = 2131886551;
        multiply = 2131886623;
        no_video = 2131886641;
        // off (2131886651) and on (2131886661) are ten apart. off falls between odd_first and the
        // offline_ run, and on falls between ok and password_toggle_content_description.
        off = 2131886651;
        on = 2131886661;
        plus = 2131886677;
        rate_app_str = 2131886687;
        score = 2131886709;
        select = 2131886714;
        // user's 2131886930 lies between up_n_down (2131886929) and user_privacy (2131886931).
        // wrong_txt's 2131886946 sits between watermark_label_prefix (2131886944) and
        // yandex_mobileads_age_restricted_user (2131886947), with 2131886945 held by no field.
        user = 2131886930;
        wrong_txt = 2131886946;
    }
}
