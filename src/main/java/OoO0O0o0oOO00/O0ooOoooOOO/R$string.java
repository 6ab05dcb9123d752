/*
 * Maps names to distinct int identifiers, all of the form 0x7f12xxxx, held as public static final
 * fields of a final class that cannot be instantiated. The fields are sorted by name in ASCII
 * order, and their values rise with that order; where no field claims a value, the sequence has
 * gaps. Every field except long_press_child is a constant variable, so javac copies its number
 * into each class that reads it, and reading it never loads this class. long_press_child is
 * instead assigned in the static initializer, so the first read of it loads and initializes this
 * class before the value is returned. There are no methods and no mutable state, so callers need
 * no particular call order.
 */
package OoO0O0o0oOO00.O0ooOoooOOO;

/**
 * Being final and having only a private constructor, the type serves purely as a namespace for
 * static fields. The $ is a legal identifier character. It also matches the binary name javac
 * gives a nested class string inside a class R. No such nested class may exist in this same
 * package, because both would be written as the same class file name and collide.
 */
public final class R$string {

    /**
     * Smallest value in the class: the low 16 bits are 0x0004, so no field here holds 0x7f120000
     * through 0x7f120003. This is a constant variable, so a caller compiled against it carries
     * 0x7f120004 in its own bytecode. Editing the number here has no effect on that caller until
     * the caller is recompiled against the new value.
     */
    public static final int abc_action_bar_home_description = 0x7f120004;

    /**
     * Immediately follows the previous field at 0x7f120005. This shows the general pattern in the
     * class: alphabetically adjacent names take adjacent numbers unless some value between them is
     * left to no field here.
     */
    public static final int abc_action_bar_up_description = 0x7f120005;

    public static final int abc_action_menu_overflow_description = 0x7f120006;

    public static final int abc_action_mode_done = 0x7f120007;

    public static final int abc_activity_chooser_view_see_all = 0x7f120008;

    public static final int abc_activitychooserview_choose_application = 0x7f120009;

    public static final int abc_capital_off = 0x7f12000a;

    public static final int abc_capital_on = 0x7f12000b;

    /**
     * Starts nine consecutive values, 0x7f12000c through 0x7f120014, one for each
     * abc_menu_*_shortcut_label field from alt to sym. The run has no holes, and no other field's
     * name sorts between these nine.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f12000c;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f12000d;

    public static final int abc_menu_delete_shortcut_label = 0x7f12000e;

    public static final int abc_menu_enter_shortcut_label = 0x7f12000f;

    public static final int abc_menu_function_shortcut_label = 0x7f120010;

    public static final int abc_menu_meta_shortcut_label = 0x7f120011;

    public static final int abc_menu_shift_shortcut_label = 0x7f120012;

    public static final int abc_menu_space_shortcut_label = 0x7f120013;

    public static final int abc_menu_sym_shortcut_label = 0x7f120014;

    /**
     * Sorts after every abc_menu_ name because 'p' (0x70) comes after 'm' (0x6d) in ASCII. It
     * therefore takes 0x7f120015, directly after the 0x7f120014 of abc_menu_sym_shortcut_label.
     */
    public static final int abc_prepend_shortcut_label = 0x7f120015;

    public static final int abc_search_hint = 0x7f120016;

    public static final int abc_searchview_description_clear = 0x7f120017;

    public static final int abc_searchview_description_query = 0x7f120018;

    public static final int abc_searchview_description_search = 0x7f120019;

    public static final int abc_searchview_description_submit = 0x7f12001a;

    public static final int abc_searchview_description_voice = 0x7f12001b;

    public static final int abc_shareactionprovider_share_with = 0x7f12001c;

    public static final int abc_shareactionprovider_share_with_application = 0x7f12001d;

    /**
     * Last of the abc_ prefix at 0x7f12001e. The next field, ad_attribution, continues at
     * 0x7f12001f, so there is no gap where the prefix changes.
     */
    public static final int abc_toolbar_collapse_description = 0x7f12001e;

    public static final int ad_attribution = 0x7f12001f;

    public static final int ad_units = 0x7f120020;

    public static final int add = 0x7f120021;

    /**
     * Jumps from add's 0x7f120021 to 0x7f12002e. No field here holds the twelve values 0x7f120022
     * through 0x7f12002d (0x2d − 0x22 + 1 = 12). Code that derives one identifier from its
     * neighbour by adding 1 would land in that hole.
     */
    public static final int ads_sdk_version = 0x7f12002e;

    public static final int advertisement_network_settings = 0x7f12002f;

    /**
     * 0x7f120031 skips 0x7f120030, which lies between advertisement_network_settings at 0x7f12002f
     * and this field. The next two fields skip further single values: allow_permission is at 0x33,
     * and androidx_startup is at 0x36, past 0x34 and 0x35.
     */
    public static final int age_restricted_user = 0x7f120031;

    public static final int allow_permission = 0x7f120033;

    public static final int androidx_startup = 0x7f120036;

    public static final int api_level = 0x7f120037;

    public static final int app_feedback = 0x7f120038;

    public static final int app_feedback_cancel = 0x7f120039;

    public static final int app_feedback_ok = 0x7f12003a;

    public static final int app_feedback_tips_1 = 0x7f12003b;

    public static final int app_feedback_tips_2 = 0x7f12003c;

    public static final int app_name = 0x7f12003d;

    public static final int app_privacy_0 = 0x7f12003e;

    public static final int app_privacy_1 = 0x7f12003f;

    public static final int app_privacy_2 = 0x7f120040;

    /**
     * Follows app_privacy_2 (0x7f120040) with 0x7f120041, and no app_privacy_3 field exists. The
     * numeric suffixes of the app_privacy_ names therefore do not track the values. Suffix 4 gives
     * low byte 0x41 and suffix 8 gives 0x45, so the value must be read from the field, not
     * computed from the suffix.
     */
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

    /**
     * Closes the run 0x7f120036 through 0x7f12004b that began at androidx_startup. All values in
     * that stretch are used with no holes.
     */
    public static final int application_info = 0x7f12004b;

    /**
     * Leaps from application_info's 0x7f12004b to 0x7f1200a4. No field here holds the 88 values
     * 0x7f12004c through 0x7f1200a3 (0xa3 − 0x4c + 1 = 88). This is the largest gap among the
     * early fields.
     */
    public static final int bottom_sheet_behavior = 0x7f1200a4;

    /**
     * The brvah_ fields take 0x7f1200a5 through 0x7f1200a8, consecutive after
     * bottom_sheet_behavior at 0x7f1200a4. The three campaign_ fields then continue the run
     * without a hole up to 0x7f1200ab.
     */
    public static final int brvah_app_name = 0x7f1200a5;

    public static final int brvah_load_end = 0x7f1200a6;

    public static final int brvah_load_failed = 0x7f1200a7;

    public static final int brvah_loading = 0x7f1200a8;

    public static final int campaign_appName = 0x7f1200a9;

    public static final int campaign_iconUrl = 0x7f1200aa;

    public static final int campaign_imageUrl = 0x7f1200ab;

    /**
     * At 0x7f1200ad, leaving 0x7f1200ac to no field. The fields that follow skip more:
     * character_counter_content_description takes 0xb2, past 0xae–0xb1, and
     * character_counter_pattern takes 0xb4, past 0xb3.
     */
    public static final int card_content_descriptor = 0x7f1200ad;

    public static final int character_counter_content_description = 0x7f1200b2;

    public static final int character_counter_pattern = 0x7f1200b4;

    public static final int child_lock = 0x7f1200b5;

    /**
     * 0x7f1200ba follows child_lock's 0x7f1200b5, skipping four values (0xb6 to 0xb9). com_cancel
     * then skips 0xbb and 0xbc to land on 0xbd.
     */
    public static final int click_to_remove = 0x7f1200ba;

    public static final int com_cancel = 0x7f1200bd;

    public static final int com_confirm = 0x7f1200be;

    public static final int com_later = 0x7f1200bf;

    public static final int com_never = 0x7f1200c0;

    /**
     * com_rate_title and com_rate_title2 are separate fields with separate values, 0x7f1200c1 and
     * 0x7f1200c2. The trailing digit is part of the name and does not select a variant of the same
     * identifier.
     */
    public static final int com_rate_title = 0x7f1200c1;

    public static final int com_rate_title2 = 0x7f1200c2;

    /**
     * Begins an unbroken block of eighteen values, 0x7f1200c3 through 0x7f1200d4, shared by the
     * common_google_play_services_* fields and the two common_signin and common_open_on_phone
     * fields. 0xd4 − 0xc3 + 1 = 18, which matches the eighteen declarations.
     */
    public static final int common_google_play_services_enable_button = 0x7f1200c3;

    public static final int common_google_play_services_enable_text = 0x7f1200c4;

    public static final int common_google_play_services_enable_title = 0x7f1200c5;

    public static final int common_google_play_services_install_button = 0x7f1200c6;

    public static final int common_google_play_services_install_text = 0x7f1200c7;

    public static final int common_google_play_services_install_title = 0x7f1200c8;

    public static final int common_google_play_services_notification_channel_name = 0x7f1200c9;

    public static final int common_google_play_services_notification_ticker = 0x7f1200ca;

    public static final int common_google_play_services_unknown_issue = 0x7f1200cb;

    public static final int common_google_play_services_unsupported_text = 0x7f1200cc;

    public static final int common_google_play_services_update_button = 0x7f1200cd;

    public static final int common_google_play_services_update_text = 0x7f1200ce;

    public static final int common_google_play_services_update_title = 0x7f1200cf;

    public static final int common_google_play_services_updating_text = 0x7f1200d0;

    public static final int common_google_play_services_wear_update_text = 0x7f1200d1;

    public static final int common_open_on_phone = 0x7f1200d2;

    public static final int common_signin_button_text = 0x7f1200d3;

    public static final int common_signin_button_text_long = 0x7f1200d4;

    /**
     * 0x7f1200d6 skips 0x7f1200d5. copy_toast_msg at 0x7f1200d8 then skips 0x7f1200d7, and the
     * debug_panel_ fields start at 0x7f1200dd after a four-value hole (0xd9–0xdc).
     */
    public static final int completed_integration = 0x7f1200d6;

    public static final int copy_toast_msg = 0x7f1200d8;

    public static final int debug_panel_ad_unit_format = 0x7f1200dd;

    public static final int debug_panel_ad_unit_id = 0x7f1200de;

    public static final int default_filedownloader_notification_content = 0x7f1200df;

    public static final int default_filedownloader_notification_title = 0x7f1200e0;

    /**
     * defaults takes 0x7f1200e2, skipping 0xe1, while delete at 0x7f1200e4 directly follows
     * define_roundedimageview at 0xe3. disable then jumps to 0xe7, past 0xe5 and 0xe6.
     */
    public static final int defaults = 0x7f1200e2;

    public static final int define_roundedimageview = 0x7f1200e3;

    public static final int delete = 0x7f1200e4;

    public static final int disable = 0x7f1200e7;

    public static final int div_slider_range_end = 0x7f1200e8;

    public static final int div_slider_range_start = 0x7f1200e9;

    public static final int do_you_want_to_enable_logging = 0x7f1200ec;

    /**
     * Starts seventeen consecutive values, 0x7f1200ed through 0x7f1200fd, for the dyAction_,
     * dyEffect_ and dyStrategy_ fields. Their order follows ASCII: 'A' (0x41) before 'E' (0x45)
     * before 'S' (0x53). Within each group the part after the underscore sorts the same way, so
     * getClick precedes getLogicClick.
     */
    public static final int dyAction_getClick = 0x7f1200ed;

    public static final int dyAction_getLogicClick = 0x7f1200ee;

    public static final int dyAction_getLongClick = 0x7f1200ef;

    public static final int dyAction_getMove = 0x7f1200f0;

    public static final int dyAction_getWobble = 0x7f1200f1;

    public static final int dyEffect_getCountDown = 0x7f1200f2;

    public static final int dyEffect_getVisible = 0x7f1200f3;

    public static final int dyEffect_getVisibleParam = 0x7f1200f4;

    public static final int dyEffect_getWobble = 0x7f1200f5;

    public static final int dyStrategy_feedback = 0x7f1200f6;

    public static final int dyStrategy_getActivity = 0x7f1200f7;

    public static final int dyStrategy_getClose = 0x7f1200f8;

    public static final int dyStrategy_getDeeplink = 0x7f1200f9;

    public static final int dyStrategy_getDownload = 0x7f1200fa;

    public static final int dyStrategy_notice = 0x7f1200fb;

    public static final int dyStrategy_permissionInfo = 0x7f1200fc;

    public static final int dyStrategy_privateAddress = 0x7f1200fd;

    /**
     * 0x7f120100 comes after dyStrategy_privateAddress at 0x7f1200fd, skipping 0xfe and 0xff. Here
     * the low half passes 255 and becomes 0x0100 = 256. The values are plain ints, so crossing a
     * byte boundary changes nothing for callers.
     */
    public static final int empty = 0x7f120100;

    public static final int enable = 0x7f120101;

    public static final int enter_new_note = 0x7f120102;

    /**
     * 0x7f120108 follows enter_new_note's 0x7f120102, leaving five values, 0x103 to 0x107, to no
     * field here. The three fallback_menu_item_ fields then run consecutively to 0x10c.
     */
    public static final int fab_transformation_scrim_behavior = 0x7f120108;

    public static final int fab_transformation_sheet_behavior = 0x7f120109;

    public static final int fallback_menu_item_copy_link = 0x7f12010a;

    public static final int fallback_menu_item_open_in_browser = 0x7f12010b;

    public static final int fallback_menu_item_share_link = 0x7f12010c;

    /**
     * 0x7f12010e skips 0x10d. features at 0x10f follows directly, and free_reward_tips (0x111) and
     * gallery (0x113) each skip one value.
     */
    public static final int fcm_fallback_notification_channel_label = 0x7f12010e;

    public static final int features = 0x7f12010f;

    public static final int free_reward_tips = 0x7f120111;

    public static final int gallery = 0x7f120113;

    /**
     * 0x7f12011d follows gallery's 0x7f120113, leaving nine values, 0x114 through 0x11c, to no
     * field. has_location_consent then sits at 0x122, past four more (0x11e–0x121).
     */
    public static final int google_application_id = 0x7f12011d;

    public static final int has_location_consent = 0x7f120122;

    public static final int has_user_consent = 0x7f120123;

    /**
     * Opens the longest hiad_ block: 155 consecutive values from 0x7f120124 to 0x7f1201be (0x1be −
     * 0x124 + 1 = 155), one per hiad_ field with no holes. It directly follows has_user_consent at
     * 0x7f120123, so the run from has_location_consent to the last hiad_ field is unbroken.
     */
    public static final int hiad_ad_experience_feedback = 0x7f120124;

    public static final int hiad_ad_label = 0x7f120125;

    /**
     * hiad_ad_label (0x7f120125) and hiad_ad_label_new (0x7f120126) are independent identifiers.
     * Choosing between them is up to the code that reads them, as nothing in this class links the
     * two.
     */
    public static final int hiad_ad_label_new = 0x7f120126;

    public static final int hiad_appGallery = 0x7f120127;

    public static final int hiad_app_allow_continue_btn = 0x7f120128;

    public static final int hiad_app_allow_continue_install = 0x7f120129;

    public static final int hiad_app_allow_dont_remind_again = 0x7f12012a;

    public static final int hiad_app_allow_install_pure = 0x7f12012b;

    public static final int hiad_app_allow_install_pure_t = 0x7f12012c;

    public static final int hiad_app_allow_permi = 0x7f12012d;

    public static final int hiad_app_allow_permi_t = 0x7f12012e;

    public static final int hiad_app_allow_pure_mode = 0x7f12012f;

    public static final int hiad_app_allow_pure_mode_t = 0x7f120130;

    public static final int hiad_app_installed = 0x7f120131;

    public static final int hiad_app_open_notification = 0x7f120132;

    public static final int hiad_app_permission = 0x7f120133;

    public static final int hiad_app_preorder = 0x7f120134;

    public static final int hiad_app_preordered = 0x7f120135;

    public static final int hiad_autoplay_mobile_network_tips = 0x7f120136;

    public static final int hiad_back_skip_tv = 0x7f120137;

    public static final int hiad_choices_ad_closed = 0x7f120138;

    public static final int hiad_choices_ad_no_interest = 0x7f120139;

    public static final int hiad_choices_hide = 0x7f12013a;

    public static final int hiad_choices_whythisad = 0x7f12013b;

    public static final int hiad_click_card_to_learn_more = 0x7f12013c;

    public static final int hiad_click_card_to_open = 0x7f12013d;

    public static final int hiad_click_material_open = 0x7f12013e;

    public static final int hiad_click_open = 0x7f12013f;

    public static final int hiad_click_open_to = 0x7f120140;

    public static final int hiad_click_to_learn_more = 0x7f120141;

    public static final int hiad_click_to_open_harmony_service = 0x7f120142;

    public static final int hiad_click_to_open_quick_app = 0x7f120143;

    public static final int hiad_click_to_open_wechat_mini_spec = 0x7f120144;

    public static final int hiad_comment = 0x7f120145;

    public static final int hiad_comments_card_collapse = 0x7f120146;

    public static final int hiad_comments_card_like = 0x7f120147;

    public static final int hiad_comments_card_unfold = 0x7f120148;

    public static final int hiad_confirm_download_app = 0x7f120149;

    public static final int hiad_confirm_restore_app = 0x7f12014a;

    public static final int hiad_consume_data_to_play_video = 0x7f12014b;

    /**
     * The _no_data_size name extends hiad_consume_data_to_play_video, and the longer name sorts
     * directly after the shorter one. It therefore takes the next value, 0x7f12014c, right after
     * the shorter name's 0x7f12014b.
     */
    public static final int hiad_consume_data_to_play_video_no_data_size = 0x7f12014c;

    public static final int hiad_continue_browsing = 0x7f12014d;

    public static final int hiad_continue_download = 0x7f12014e;

    public static final int hiad_continue_download_new = 0x7f12014f;

    public static final int hiad_continue_play = 0x7f120150;

    public static final int hiad_continue_to_play = 0x7f120151;

    public static final int hiad_copy_link = 0x7f120152;

    public static final int hiad_data_size_prompt = 0x7f120153;

    public static final int hiad_default_app_name = 0x7f120154;

    public static final int hiad_default_skip_text = 0x7f120155;

    public static final int hiad_default_skip_text_time = 0x7f120156;

    public static final int hiad_detail = 0x7f120157;

    public static final int hiad_detail_download_now = 0x7f120158;

    public static final int hiad_dialog_accept = 0x7f120159;

    public static final int hiad_dialog_allow = 0x7f12015a;

    public static final int hiad_dialog_cancel = 0x7f12015b;

    public static final int hiad_dialog_close = 0x7f12015c;

    public static final int hiad_dialog_continue = 0x7f12015d;

    public static final int hiad_dialog_dismiss = 0x7f12015e;

    public static final int hiad_dialog_install_desc = 0x7f12015f;

    public static final int hiad_dialog_install_source = 0x7f120160;

    public static final int hiad_dialog_ok = 0x7f120161;

    public static final int hiad_dialog_open = 0x7f120162;

    public static final int hiad_dialog_reject = 0x7f120163;

    public static final int hiad_dialog_title = 0x7f120164;

    public static final int hiad_dialog_title_tip = 0x7f120165;

    public static final int hiad_download_app_via_mobile_data = 0x7f120166;

    public static final int hiad_download_download = 0x7f120167;

    public static final int hiad_download_download_with_size = 0x7f120168;

    public static final int hiad_download_failed_toast_content = 0x7f120169;

    public static final int hiad_download_file_corrupted = 0x7f12016a;

    public static final int hiad_download_file_not_exist = 0x7f12016b;

    public static final int hiad_download_install = 0x7f12016c;

    public static final int hiad_download_installing = 0x7f12016d;

    public static final int hiad_download_no_space = 0x7f12016e;

    public static final int hiad_download_open = 0x7f12016f;

    public static final int hiad_download_resume = 0x7f120170;

    public static final int hiad_download_retry_toast_content = 0x7f120171;

    public static final int hiad_download_status_retry = 0x7f120172;

    public static final int hiad_download_use_mobile_network = 0x7f120173;

    /**
     * This _zh field and hiad_download_use_mobile_network sit side by side at 0x7f120174 and
     * 0x7f120173. The same pairing recurs for hiad_non_wifi_download_prompt, hiad_prepare_download
     * and hiad_wifi_loaded_already. Each suffixed name sorts right after its base name, so the
     * pair's values always differ by exactly one here.
     */
    public static final int hiad_download_use_mobile_network_zh = 0x7f120174;

    public static final int hiad_fast_app_spec = 0x7f120175;

    public static final int hiad_feedback_complaint = 0x7f120176;

    public static final int hiad_feedback_had_feedback = 0x7f120177;

    public static final int hiad_feedback_reduce_such_content = 0x7f120178;

    public static final int hiad_feedback_think_of_this_ad = 0x7f120179;

    public static final int hiad_focus_click = 0x7f12017a;

    public static final int hiad_harmony_service_spec = 0x7f12017b;

    public static final int hiad_install_completed = 0x7f12017c;

    public static final int hiad_installed_description = 0x7f12017d;

    public static final int hiad_installed_optimize_description = 0x7f12017e;

    public static final int hiad_intro = 0x7f12017f;

    public static final int hiad_jssdk_i18n = 0x7f120180;

    public static final int hiad_jump_desc = 0x7f120181;

    public static final int hiad_jump_to = 0x7f120182;

    public static final int hiad_landing_page_open_app = 0x7f120183;

    public static final int hiad_learn_more = 0x7f120184;

    public static final int hiad_link_already_copied = 0x7f120185;

    public static final int hiad_loading_tips = 0x7f120186;

    public static final int hiad_mobile_download_prompt = 0x7f120187;

    public static final int hiad_net_error = 0x7f120188;

    public static final int hiad_network_error = 0x7f120189;

    public static final int hiad_network_no_available = 0x7f12018a;

    public static final int hiad_no_more_remind = 0x7f12018b;

    public static final int hiad_non_wifi_download_prompt = 0x7f12018c;

    public static final int hiad_non_wifi_download_prompt_zh = 0x7f12018d;

    public static final int hiad_open_in_browser = 0x7f12018e;

    public static final int hiad_open_to = 0x7f12018f;

    public static final int hiad_page_load_failed = 0x7f120190;

    public static final int hiad_permission_dialog_title = 0x7f120191;

    public static final int hiad_permissions = 0x7f120192;

    public static final int hiad_preinstall_cancel_restore = 0x7f120193;

    public static final int hiad_preinstall_restore = 0x7f120194;

    public static final int hiad_preinstall_restore_and_open = 0x7f120195;

    public static final int hiad_preorder_download = 0x7f120196;

    public static final int hiad_prepare_download = 0x7f120197;

    public static final int hiad_prepare_download_title = 0x7f120198;

    public static final int hiad_prepare_download_zh = 0x7f120199;

    public static final int hiad_privacy = 0x7f12019a;

    public static final int hiad_refresh = 0x7f12019b;

    public static final int hiad_release_time = 0x7f12019c;

    public static final int hiad_reminder_app_over_size = 0x7f12019d;

    public static final int hiad_reward_close_dialog_close = 0x7f12019e;

    public static final int hiad_reward_close_dialog_continue = 0x7f12019f;

    public static final int hiad_reward_close_dialog_message = 0x7f1201a0;

    public static final int hiad_share = 0x7f1201a1;

    public static final int hiad_share_app_not_install = 0x7f1201a2;

    public static final int hiad_share_more = 0x7f1201a3;

    public static final int hiad_share_qq = 0x7f1201a4;

    public static final int hiad_share_qzone = 0x7f1201a5;

    public static final int hiad_share_weibo = 0x7f1201a6;

    public static final int hiad_share_welink = 0x7f1201a7;

    public static final int hiad_share_wx = 0x7f1201a8;

    public static final int hiad_share_wx_moments = 0x7f1201a9;

    public static final int hiad_splash_pro_desc = 0x7f1201aa;

    public static final int hiad_swipe_left_click = 0x7f1201ab;

    public static final int hiad_swipe_left_click_splice = 0x7f1201ac;

    public static final int hiad_swipe_right_click = 0x7f1201ad;

    public static final int hiad_swipe_right_click_splice = 0x7f1201ae;

    public static final int hiad_swipe_screen = 0x7f1201af;

    public static final int hiad_swipe_screen_click = 0x7f1201b0;

    public static final int hiad_touch_jump_to = 0x7f1201b1;

    public static final int hiad_twist_screen = 0x7f1201b2;

    public static final int hiad_twist_screen_click = 0x7f1201b3;

    public static final int hiad_unsupported_function = 0x7f1201b4;

    public static final int hiad_version = 0x7f1201b5;

    public static final int hiad_video_cannot_play = 0x7f1201b6;

    public static final int hiad_video_play_consumed_traffic = 0x7f1201b7;

    public static final int hiad_video_play_internet_error = 0x7f1201b8;

    public static final int hiad_video_replay = 0x7f1201b9;

    public static final int hiad_wechat_mini = 0x7f1201ba;

    public static final int hiad_wechat_mini_spec = 0x7f1201bb;

    public static final int hiad_whether_download = 0x7f1201bc;

    public static final int hiad_wifi_loaded_already = 0x7f1201bd;

    public static final int hiad_wifi_loaded_already_zh = 0x7f1201be;

    /**
     * Takes 0x7f1201bf, immediately after the last hiad_ value, 0x7f1201be. The next field,
     * input_tips, jumps to 0x7f1201c9, so no field here holds 0x1c0 through 0x1c8 (nine values).
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201bf;

    public static final int input_tips = 0x7f1201c9;

    public static final int integrated = 0x7f1201ca;

    public static final int integration_errors = 0x7f1201cb;

    public static final int intent_message = 0x7f1201cc;

    public static final int invalid_integration = 0x7f1201cd;

    /**
     * Ends the run 0x7f1201c9 through 0x7f1201ce. library_roundedimageview_author then begins at
     * 0x7f1201d5, leaving six values (0x1cf–0x1d4) to no field.
     */
    public static final int invalid_mediation_adapter_version = 0x7f1201ce;

    /**
     * Starts nine consecutive library_roundedimageview_ values, 0x7f1201d5 through 0x7f1201dd,
     * sorted by suffix in ASCII order. Uppercase letters inside the suffixes, such as
     * authorWebsite, do not affect placement, because the preceding characters already differ.
     */
    public static final int library_roundedimageview_author = 0x7f1201d5;

    public static final int library_roundedimageview_authorWebsite = 0x7f1201d6;

    public static final int library_roundedimageview_isOpenSource = 0x7f1201d7;

    public static final int library_roundedimageview_libraryDescription = 0x7f1201d8;

    public static final int library_roundedimageview_libraryName = 0x7f1201d9;

    public static final int library_roundedimageview_libraryVersion = 0x7f1201da;

    public static final int library_roundedimageview_libraryWebsite = 0x7f1201db;

    public static final int library_roundedimageview_licenseId = 0x7f1201dc;

    public static final int library_roundedimageview_repositoryLink = 0x7f1201dd;

    public static final int live_in_loading = 0x7f1201de;

    public static final int live_in_loading_failed = 0x7f1201df;

    public static final int logging_is_disabled = 0x7f1201e0;

    public static final int logging_is_enabled = 0x7f1201e1;

    /**
     * long_press (0x7f1201e2), long_press_child (0x7f1201e3) and longpress (0x7f1201e4) are three
     * distinct identifiers. long_press sorts first because '_' (0x5f) precedes 'p' (0x70) at the
     * fifth character, so the underscore and non-underscore names must not be treated as aliases.
     */
    public static final int long_press = 0x7f1201e2;

    /**
     * A blank final with no initializer here. It is set once by the static block below, so it is
     * not a constant variable. javac does not inline it, and each read goes to this field at run
     * time and first triggers initialization of this class. It cannot be used as a switch case
     * label or an annotation element value, though every other field in the class can. It still
     * holds the value between its neighbours, 0x7f1201e3.
     */
    public static final int long_press_child;

    public static final int longpress = 0x7f1201e4;

    /**
     * Begins six consecutive mSplashData_ values, 0x7f1201e5 through 0x7f1201ea. These names sort
     * before every mbridge_ name because uppercase 'S' (0x53) precedes lowercase 'b' (0x62) in
     * ASCII. This is why a name with a capital letter can appear ahead of lowercase names that
     * look alphabetically earlier.
     */
    public static final int mSplashData_setAdClickText = 0x7f1201e5;

    public static final int mSplashData_setAppInfo = 0x7f1201e6;

    public static final int mSplashData_setCountDownText = 0x7f1201e7;

    public static final int mSplashData_setLogoImage = 0x7f1201e8;

    public static final int mSplashData_setLogoText = 0x7f1201e9;

    public static final int mSplashData_setNoticeImage = 0x7f1201ea;

    /**
     * Opens 47 consecutive mbridge_ values, 0x7f1201f1 through 0x7f12021f (0x21f − 0x1f1 + 1 =
     * 47). They follow the last mSplashData_ value, 0x7f1201ea, after a six-value hole
     * (0x1eb–0x1f0).
     */
    public static final int mbridge_cm_feedback_btn_text = 0x7f1201f1;

    public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1201f2;

    public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1201f3;

    public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f1201f4;

    public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f1201f5;

    public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f1201f6;

    public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1201f7;

    public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f1201f8;

    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f1201f9;

    public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f1201fa;

    public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f1201fb;

    public static final int mbridge_cm_feedback_dialog_title = 0x7f1201fc;

    public static final int mbridge_cm_progress_status_descri_default = 0x7f1201fd;

    public static final int mbridge_cm_progress_status_descri_ins = 0x7f1201fe;

    public static final int mbridge_cm_progress_status_descri_open = 0x7f1201ff;

    public static final int mbridge_cm_progress_status_descri_pause = 0x7f120200;

    public static final int mbridge_download_notify_cancel = 0x7f120201;

    public static final int mbridge_download_notify_continue = 0x7f120202;

    public static final int mbridge_download_notify_download_failed = 0x7f120203;

    public static final int mbridge_download_notify_download_finish_to_install = 0x7f120204;

    public static final int mbridge_download_notify_download_interrupt = 0x7f120205;

    public static final int mbridge_download_notify_downloading = 0x7f120206;

    public static final int mbridge_download_notify_ins = 0x7f120207;

    public static final int mbridge_download_notify_ins_progress_des = 0x7f120208;

    public static final int mbridge_download_notify_network_error = 0x7f120209;

    public static final int mbridge_download_notify_open = 0x7f12020a;

    public static final int mbridge_download_notify_open_progress_des = 0x7f12020b;

    public static final int mbridge_download_notify_pause = 0x7f12020c;

    public static final int mbridge_download_notify_prefix_download = 0x7f12020d;

    public static final int mbridge_download_notify_prefix_pause = 0x7f12020e;

    public static final int mbridge_download_notify_start_download = 0x7f12020f;

    public static final int mbridge_download_notify_update_finish_to_install = 0x7f120210;

    public static final int mbridge_download_notify_update_package = 0x7f120211;

    public static final int mbridge_reward_appdesc = 0x7f120212;

    public static final int mbridge_reward_apptitle = 0x7f120213;

    public static final int mbridge_reward_clickable_cta_btntext = 0x7f120214;

    public static final int mbridge_reward_endcard_ad = 0x7f120215;

    public static final int mbridge_reward_endcard_vast_notice = 0x7f120216;

    public static final int mbridge_reward_heat_count_unit = 0x7f120217;

    public static final int mbridge_reward_install = 0x7f120218;

    public static final int mbridge_reward_video_view_reward_time_complete = 0x7f120219;

    public static final int mbridge_reward_video_view_reward_time_left = 0x7f12021a;

    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f12021b;

    public static final int mbridge_reward_viewed_text_str = 0x7f12021c;

    /**
     * The three mbridge_splash_count_time_can_skip fields are ordered base name, then _not, then
     * _s. This follows because the base name is a prefix of the other two, and 'n' precedes 's'.
     * That gives 0x21d, 0x21e and 0x21f.
     */
    public static final int mbridge_splash_count_time_can_skip = 0x7f12021d;

    public static final int mbridge_splash_count_time_can_skip_not = 0x7f12021e;

    public static final int mbridge_splash_count_time_can_skip_s = 0x7f12021f;

    /**
     * 0x7f120224 follows the last mbridge_ value, 0x7f12021f, skipping four values (0x220–0x223).
     * missing_integration then skips 0x226 and 0x227 to land on 0x228.
     */
    public static final int message_quit = 0x7f120224;

    public static final int message_to_share = 0x7f120225;

    public static final int missing_integration = 0x7f120228;

    public static final int modal_content_descriptor = 0x7f120229;

    public static final int modal_inner_content_descriptor = 0x7f12022a;

    /**
     * Starts 29 consecutive monetization_ads_internal_ values, 0x7f12022b through 0x7f120247
     * (0x247 − 0x22b + 1 = 29). The block is contiguous with modal_inner_content_descriptor at
     * 0x22a just before it, and with moreapp at 0x248 just after.
     */
    public static final int monetization_ads_internal_after_timer_value = 0x7f12022b;

    public static final int monetization_ads_internal_before_timer_value = 0x7f12022c;

    public static final int monetization_ads_internal_go = 0x7f12022d;

    public static final int monetization_ads_internal_install = 0x7f12022e;

    public static final int monetization_ads_internal_install_from_google_play = 0x7f12022f;

    public static final int monetization_ads_internal_instream_ad_position = 0x7f120230;

    public static final int monetization_ads_internal_instream_call_to_action = 0x7f120231;

    public static final int monetization_ads_internal_instream_skip = 0x7f120232;

    public static final int monetization_ads_internal_instream_sponsored_default = 0x7f120233;

    public static final int monetization_ads_internal_instream_sponsored_social = 0x7f120234;

    public static final int monetization_ads_internal_mediation_sponsored_text = 0x7f120235;

    public static final int monetization_ads_internal_rewarded_close_verification_button_close = 0x7f120236;

    public static final int monetization_ads_internal_rewarded_close_verification_button_dismiss = 0x7f120237;

    public static final int monetization_ads_internal_rewarded_close_verification_text = 0x7f120238;

    public static final int monetization_ads_internal_rewarded_close_verification_title = 0x7f120239;

    public static final int monetization_ads_internal_text_divider = 0x7f12023a;

    /**
     * The _with_space field sits one above monetization_ads_internal_text_divider (0x7f12023a), at
     * 0x7f12023b. As with other suffixed pairs in the class, the two are unrelated identifiers
     * that happen to be neighbours.
     */
    public static final int monetization_ads_internal_text_divider_with_space = 0x7f12023b;

    public static final int monetization_ads_internal_tools_age_text = 0x7f12023c;

    public static final int monetization_ads_internal_tools_app_install_call_to_action_text = 0x7f12023d;

    public static final int monetization_ads_internal_tools_app_install_call_to_action_text_large = 0x7f12023e;

    public static final int monetization_ads_internal_tools_body_text = 0x7f12023f;

    public static final int monetization_ads_internal_tools_call_to_action_text = 0x7f120240;

    public static final int monetization_ads_internal_tools_domain_text = 0x7f120241;

    public static final int monetization_ads_internal_tools_price_text = 0x7f120242;

    public static final int monetization_ads_internal_tools_rating_text = 0x7f120243;

    public static final int monetization_ads_internal_tools_review_count_text = 0x7f120244;

    public static final int monetization_ads_internal_tools_sponsored_text = 0x7f120245;

    public static final int monetization_ads_internal_tools_title_text = 0x7f120246;

    public static final int monetization_ads_internal_tools_warning_text = 0x7f120247;

    public static final int moreapp = 0x7f120248;

    /**
     * 0x7f12024d follows moreapp's 0x7f120248, leaving 0x249 through 0x24c to no field.
     */
    public static final int mtrl_chip_close_icon_content_description = 0x7f12024d;

    /**
     * Jumps from 0x7f12024d to 0x7f120273. No field here holds the 37 values 0x24e through 0x272
     * (0x272 − 0x24e + 1 = 37). The three native_ fields then run to 0x275.
     */
    public static final int native_body = 0x7f120273;

    public static final int native_headline = 0x7f120274;

    public static final int native_media_view = 0x7f120275;

    public static final int no = 0x7f12027b;

    public static final int no_data = 0x7f12027d;

    public static final int no_network = 0x7f12027f;

    public static final int no_value_set = 0x7f120280;

    /**
     * 0x7f120285 follows no_value_set's 0x7f120280, leaving four values, 0x281 to 0x284. The
     * notifications_permission_ fields then run consecutively to 0x288.
     */
    public static final int not_integrated = 0x7f120285;

    public static final int notifications_permission_confirm = 0x7f120286;

    public static final int notifications_permission_decline = 0x7f120287;

    public static final int notifications_permission_title = 0x7f120288;

    /**
     * 0x7f12028c skips 0x289 through 0x28b. The offline_ block then runs unbroken through
     * 0x7f120293, eight values in all.
     */
    public static final int offline_dialog_image_description = 0x7f12028c;

    public static final int offline_dialog_text = 0x7f12028d;

    public static final int offline_notification_title = 0x7f12028e;

    public static final int offline_notification_title_with_advertiser = 0x7f12028f;

    public static final int offline_opt_in_confirm = 0x7f120290;

    public static final int offline_opt_in_decline = 0x7f120291;

    public static final int offline_opt_in_message = 0x7f120292;

    public static final int offline_opt_in_title = 0x7f120293;

    public static final int ok = 0x7f120294;

    /**
     * 0x7f120297 skips 0x295 and 0x296. It opens a run of five values through
     * path_password_strike_through at 0x7f12029b.
     */
    public static final int password_toggle_content_description = 0x7f120297;

    public static final int path_password_eye = 0x7f120298;

    public static final int path_password_eye_mask_strike_through = 0x7f120299;

    public static final int path_password_eye_mask_visible = 0x7f12029a;

    public static final int path_password_strike_through = 0x7f12029b;

    /**
     * 0x7f1202ab follows 0x7f12029b, so no field here holds the fifteen values 0x29c through
     * 0x2aa.
     */
    public static final int provided = 0x7f1202ab;

    /**
     * retry sits at 0x7f1202b8, twelve values past provided's 0x2ab (0x2ac–0x2b7 unused here).
     * reward_tips follows directly at 0x2b9.
     */
    public static final int retry = 0x7f1202b8;

    public static final int reward_tips = 0x7f1202b9;

    public static final int s1 = 0x7f1202bc;

    public static final int s2 = 0x7f1202bd;

    public static final int s3 = 0x7f1202be;

    public static final int s4 = 0x7f1202bf;

    public static final int s5 = 0x7f1202c0;

    public static final int s6 = 0x7f1202c1;

    public static final int s7 = 0x7f1202c2;

    /**
     * 0x7f1202c6 follows the 0x7f1202c2 held by s7, leaving 0x2c3 through 0x2c5 to no field. The
     * sdk_ and search_menu_title fields then run consecutively to 0x2c9.
     */
    public static final int sdk_integration = 0x7f1202c6;

    public static final int sdk_integration_status = 0x7f1202c7;

    public static final int sdk_undefined = 0x7f1202c8;

    public static final int search_menu_title = 0x7f1202c9;

    /**
     * Starts nine consecutive settings_ values, 0x7f1202cc through 0x7f1202d4, after a two-value
     * hole (0x2ca, 0x2cb). settings_off and settings_on are separate identifiers at 0x2d2 and
     * 0x2d3, so a boolean choice between them must be made by the reader.
     */
    public static final int settings_head = 0x7f1202cc;

    public static final int settings_link_pp = 0x7f1202cd;

    public static final int settings_link_rp = 0x7f1202ce;

    public static final int settings_link_site = 0x7f1202cf;

    public static final int settings_link_ua = 0x7f1202d0;

    public static final int settings_music = 0x7f1202d1;

    public static final int settings_off = 0x7f1202d2;

    public static final int settings_on = 0x7f1202d3;

    public static final int settings_sound = 0x7f1202d4;

    /**
     * 0x7f1202dc leaves seven values, 0x2d5 through 0x2db, to no field. switch_file_name then
     * skips three more to reach 0x2e0.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1202dc;

    public static final int switch_file_name = 0x7f1202e0;

    public static final int switch_images_folder = 0x7f1202e1;

    public static final int system = 0x7f1202e2;

    /**
     * 0x7f1202e4 skips 0x2e3. The tt_ block then starts at 0x2ea, after a further hole of five
     * values (0x2e5–0x2e9).
     */
    public static final int tcf_consent = 0x7f1202e4;

    /**
     * Opens 173 consecutive tt_ values, 0x7f1202ea through 0x7f120396 (0x396 − 0x2ea + 1 = 173).
     * tt_00_00 comes first because the digit '0' (0x30) sorts before every lowercase letter.
     */
    public static final int tt_00_00 = 0x7f1202ea;

    public static final int tt_ad = 0x7f1202eb;

    public static final int tt_ad_logo_txt = 0x7f1202ec;

    public static final int tt_agg_page_close = 0x7f1202ed;

    public static final int tt_app_name = 0x7f1202ee;

    public static final int tt_app_privacy_dialog_title = 0x7f1202ef;

    public static final int tt_appdownloader_button_cancel_download = 0x7f1202f0;

    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f1202f1;

    public static final int tt_appdownloader_button_start_now = 0x7f1202f2;

    /**
     * Within tt_appdownloader_, download_percent (0x2f3) precedes download_remaining (0x2f4) and
     * download_unknown_title (0x2f5), by plain ASCII comparison of the part after download_.
     */
    public static final int tt_appdownloader_download_percent = 0x7f1202f3;

    public static final int tt_appdownloader_download_remaining = 0x7f1202f4;

    public static final int tt_appdownloader_download_unknown_title = 0x7f1202f5;

    public static final int tt_appdownloader_duration_hours = 0x7f1202f6;

    public static final int tt_appdownloader_duration_minutes = 0x7f1202f7;

    public static final int tt_appdownloader_duration_seconds = 0x7f1202f8;

    public static final int tt_appdownloader_jump_unknown_source = 0x7f1202f9;

    public static final int tt_appdownloader_label_cancel = 0x7f1202fa;

    public static final int tt_appdownloader_label_cancel_directly = 0x7f1202fb;

    public static final int tt_appdownloader_label_ok = 0x7f1202fc;

    public static final int tt_appdownloader_label_reserve_wifi = 0x7f1202fd;

    public static final int tt_appdownloader_notification_download = 0x7f1202fe;

    public static final int tt_appdownloader_notification_download_complete_open = 0x7f1202ff;

    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f120300;

    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f120301;

    public static final int tt_appdownloader_notification_download_continue = 0x7f120302;

    public static final int tt_appdownloader_notification_download_delete = 0x7f120303;

    public static final int tt_appdownloader_notification_download_failed = 0x7f120304;

    public static final int tt_appdownloader_notification_download_install = 0x7f120305;

    public static final int tt_appdownloader_notification_download_open = 0x7f120306;

    public static final int tt_appdownloader_notification_download_pause = 0x7f120307;

    public static final int tt_appdownloader_notification_download_restart = 0x7f120308;

    public static final int tt_appdownloader_notification_download_resume = 0x7f120309;

    public static final int tt_appdownloader_notification_download_space_failed = 0x7f12030a;

    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f12030b;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f12030c;

    public static final int tt_appdownloader_notification_downloading = 0x7f12030d;

    public static final int tt_appdownloader_notification_install_finished_open = 0x7f12030e;

    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f12030f;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f120310;

    public static final int tt_appdownloader_notification_no_internet_error = 0x7f120311;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f120312;

    public static final int tt_appdownloader_notification_paused_in_background = 0x7f120313;

    public static final int tt_appdownloader_notification_pausing = 0x7f120314;

    public static final int tt_appdownloader_notification_prepare = 0x7f120315;

    public static final int tt_appdownloader_notification_request_btn_no = 0x7f120316;

    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f120317;

    public static final int tt_appdownloader_notification_request_message = 0x7f120318;

    public static final int tt_appdownloader_notification_request_title = 0x7f120319;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f12031a;

    public static final int tt_appdownloader_resume_in_wifi = 0x7f12031b;

    public static final int tt_appdownloader_tip = 0x7f12031c;

    public static final int tt_appdownloader_wifi_recommended_body = 0x7f12031d;

    public static final int tt_appdownloader_wifi_recommended_title = 0x7f12031e;

    public static final int tt_appdownloader_wifi_required_body = 0x7f12031f;

    public static final int tt_appdownloader_wifi_required_title = 0x7f120320;

    public static final int tt_application_detail = 0x7f120321;

    public static final int tt_auto_play_cancel_text = 0x7f120322;

    public static final int tt_cancel = 0x7f120323;

    public static final int tt_change_other = 0x7f120324;

    public static final int tt_click_replay = 0x7f120325;

    /**
     * tt_comment_num and tt_comment_num_backup take adjacent values, 0x7f120326 and 0x7f120327.
     * Nothing in this class relates them beyond that adjacency, so falling back from one to the
     * other is a choice made outside it.
     */
    public static final int tt_comment_num = 0x7f120326;

    public static final int tt_comment_num_backup = 0x7f120327;

    public static final int tt_comment_score = 0x7f120328;

    public static final int tt_common_download_app_detail = 0x7f120329;

    public static final int tt_common_download_app_privacy = 0x7f12032a;

    public static final int tt_common_download_cancel = 0x7f12032b;

    public static final int tt_confirm_download = 0x7f12032c;

    public static final int tt_confirm_download_have_app_name = 0x7f12032d;

    public static final int tt_dislike_comment_hint = 0x7f12032e;

    public static final int tt_dislike_feedback_repeat = 0x7f12032f;

    public static final int tt_dislike_feedback_success = 0x7f120330;

    public static final int tt_dislike_header_tv_back = 0x7f120331;

    public static final int tt_dislike_header_tv_title = 0x7f120332;

    public static final int tt_dislike_other_suggest = 0x7f120333;

    public static final int tt_dislike_other_suggest_out = 0x7f120334;

    public static final int tt_dislike_submit = 0x7f120335;

    public static final int tt_download = 0x7f120336;

    public static final int tt_download_finish = 0x7f120337;

    public static final int tt_ecomm_page_reward_acquire = 0x7f120338;

    public static final int tt_ecomm_page_reward_slide_tip = 0x7f120339;

    public static final int tt_ecomm_page_reward_tip = 0x7f12033a;

    public static final int tt_ensure_exit = 0x7f12033b;

    public static final int tt_feedback = 0x7f12033c;

    public static final int tt_full_screen_skip_tx = 0x7f12033d;

    public static final int tt_image_download_apk = 0x7f12033e;

    public static final int tt_install = 0x7f12033f;

    public static final int tt_label_cancel = 0x7f120340;

    public static final int tt_label_ok = 0x7f120341;

    public static final int tt_live_back_btn = 0x7f120342;

    public static final int tt_live_fans_text = 0x7f120343;

    public static final int tt_live_feed_btn = 0x7f120344;

    public static final int tt_live_feed_logo = 0x7f120345;

    public static final int tt_live_finish = 0x7f120346;

    public static final int tt_live_full_reward_btn = 0x7f120347;

    public static final int tt_live_loading_btn = 0x7f120348;

    public static final int tt_live_loading_text = 0x7f120349;

    public static final int tt_live_watch_text = 0x7f12034a;

    /**
     * tt_logo_cn and tt_logo_en are two separate identifiers at 0x34b and 0x34c. The class offers
     * no lookup from locale to field, so picking one is left to the caller.
     */
    public static final int tt_logo_cn = 0x7f12034b;

    public static final int tt_logo_en = 0x7f12034c;

    public static final int tt_mediation_format_adapter_name = 0x7f12034d;

    public static final int tt_mediation_format_error_msg = 0x7f12034e;

    public static final int tt_mediation_format_no_ad_error_msg = 0x7f12034f;

    public static final int tt_mediation_format_setting_error_msg = 0x7f120350;

    public static final int tt_mediation_format_show_success_msg = 0x7f120351;

    public static final int tt_mediation_format_success_msg = 0x7f120352;

    public static final int tt_mediation_label_cancel = 0x7f120353;

    public static final int tt_mediation_label_ok = 0x7f120354;

    public static final int tt_mediation_permission_denied = 0x7f120355;

    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f120356;

    public static final int tt_mediation_request_permission_descript_location = 0x7f120357;

    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f120358;

    public static final int tt_no_network = 0x7f120359;

    public static final int tt_open_app_detail_developer = 0x7f12035a;

    public static final int tt_open_app_detail_privacy = 0x7f12035b;

    public static final int tt_open_app_detail_privacy_list = 0x7f12035c;

    public static final int tt_open_app_name = 0x7f12035d;

    public static final int tt_open_app_version = 0x7f12035e;

    public static final int tt_open_landing_page_app_name = 0x7f12035f;

    public static final int tt_permission_denied = 0x7f120360;

    public static final int tt_permission_list = 0x7f120361;

    public static final int tt_playable_btn_play = 0x7f120362;

    public static final int tt_playable_play_tip = 0x7f120363;

    public static final int tt_privacy_back = 0x7f120364;

    public static final int tt_privacy_policy = 0x7f120365;

    public static final int tt_privacy_start_download = 0x7f120366;

    public static final int tt_quit = 0x7f120367;

    public static final int tt_request_permission_descript_external_storage = 0x7f120368;

    public static final int tt_request_permission_descript_location = 0x7f120369;

    public static final int tt_request_permission_descript_read_phone_state = 0x7f12036a;

    public static final int tt_retain_tips_message = 0x7f12036b;

    public static final int tt_reward_auto_jump_live = 0x7f12036c;

    public static final int tt_reward_empty = 0x7f12036d;

    public static final int tt_reward_feedback = 0x7f12036e;

    public static final int tt_reward_full_skip_count_down = 0x7f12036f;

    public static final int tt_reward_live_dialog_btn_text = 0x7f120370;

    public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f120371;

    public static final int tt_reward_live_dialog_cancel_text = 0x7f120372;

    public static final int tt_reward_live_grant = 0x7f120373;

    public static final int tt_reward_screen_skip_tx = 0x7f120374;

    public static final int tt_reward_slip_up_lp_tip = 0x7f120375;

    public static final int tt_reward_slip_up_tip = 0x7f120376;

    public static final int tt_reward_slip_up_tip2 = 0x7f120377;

    public static final int tt_slide_up_3d = 0x7f120378;

    public static final int tt_splash_backup_ad_btn = 0x7f120379;

    public static final int tt_splash_backup_ad_title = 0x7f12037a;

    public static final int tt_splash_brush_mask_hint = 0x7f12037b;

    public static final int tt_splash_brush_mask_title = 0x7f12037c;

    public static final int tt_splash_click_bar_text = 0x7f12037d;

    public static final int tt_splash_default_click_shake = 0x7f12037e;

    public static final int tt_splash_rock_desc = 0x7f12037f;

    public static final int tt_splash_rock_text = 0x7f120380;

    public static final int tt_splash_rock_top = 0x7f120381;

    public static final int tt_splash_rock_top_text = 0x7f120382;

    public static final int tt_splash_skip_tv_text = 0x7f120383;

    public static final int tt_splash_wriggle_text = 0x7f120384;

    public static final int tt_splash_wriggle_top_text = 0x7f120385;

    public static final int tt_splash_wriggle_top_text_style_17 = 0x7f120386;

    public static final int tt_text_privacy_app_version = 0x7f120387;

    public static final int tt_text_privacy_development = 0x7f120388;

    public static final int tt_tip = 0x7f120389;

    public static final int tt_unlike = 0x7f12038a;

    /**
     * tt_video_bytesize, tt_video_bytesize_M and tt_video_bytesize_MB hold 0x38b, 0x38c and 0x38d.
     * Java names are case-sensitive, and the uppercase suffixes keep all three distinct.
     */
    public static final int tt_video_bytesize = 0x7f12038b;

    public static final int tt_video_bytesize_M = 0x7f12038c;

    public static final int tt_video_bytesize_MB = 0x7f12038d;

    public static final int tt_video_continue_play = 0x7f12038e;

    public static final int tt_video_dial_phone = 0x7f12038f;

    public static final int tt_video_dial_replay = 0x7f120390;

    public static final int tt_video_download_apk = 0x7f120391;

    public static final int tt_video_mobile_go_detail = 0x7f120392;

    public static final int tt_video_retry_des_txt = 0x7f120393;

    public static final int tt_video_without_wifi_tips = 0x7f120394;

    public static final int tt_web_title_default = 0x7f120395;

    /**
     * The last tt_ value, 0x7f120396. user_privacy then resumes at 0x7f1203a3, leaving twelve
     * values (0x397–0x3a2) to no field.
     */
    public static final int tt_will_play = 0x7f120396;

    public static final int user_privacy = 0x7f1203a3;

    /**
     * 0x7f1203b0 skips twelve values, 0x3a4 through 0x3af, after user_privacy. A further two
     * (0x3b1, 0x3b2) are skipped before the yandex_mobileads_ fields.
     */
    public static final int watermark_label_prefix = 0x7f1203b0;

    /**
     * Starts four consecutive yandex_mobileads_ values, 0x7f1203b3 through 0x7f1203b6. They run
     * directly into the final field at 0x7f1203b7.
     */
    public static final int yandex_mobileads_age_restricted_user = 0x7f1203b3;

    public static final int yandex_mobileads_appmetrica_easy_integration_enabled = 0x7f1203b4;

    public static final int yandex_mobileads_automatic_sdk_initialization = 0x7f1203b5;

    public static final int yandex_mobileads_enable_logging = 0x7f1203b6;

    /**
     * Largest value in the class. Its low half 0x03b7 is 951 (3 × 256 + 183), so every identifier
     * here lies between 0x7f120004 and 0x7f1203b7, with many values in that span left to no field.
     */
    public static final int yes = 0x7f1203b7;

    static {
        // Runs once, when the JVM initializes this class, which happens on the first read of
        // long_press_child. Class initialization is synchronized by the JVM, so every thread that
        // reads the field sees 0x7f1201e3. A blank final must be assigned exactly once: removing
        // this line, or adding a second assignment, fails to compile.
        long_press_child = 0x7f1201e3;
    }

    /**
     * Private, so no code outside this class can create an instance. Combined with the final
     * class, this leaves the static fields as the type's only use.
     */
    private R$string() {
    }
}
