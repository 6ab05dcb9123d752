/*
 * Holds a flat table of named int values, one public static final int per color name, with no
 * methods and no instance state. Callers read a field such as R$color.colorPrimary to get its
 * number; nothing in the class computes, looks up or changes a value. Most fields get their number
 * from an inline initializer, which makes them compile-time constants that the compiler copies
 * into every class that reads them. The other 28 are blank finals that the static block fills in
 * when the class is first initialized, so reads of those go through the class at run time.
 */
package O0o0oOOoOooo.O0O00000o;

/**
 * Declaration order does not follow numeric order: xColor holds 2131100430 and zColor 2131100434,
 * while aColor, declared a few lines later, holds 2131099651. To find which field owns a given
 * number, search for the number rather than scanning by position. The final modifier blocks
 * subclasses, and the private constructor below blocks instances, so the static fields are the
 * only way in.
 */
public final class R$color {
    /**
     * Blank final: its number, 2131100428, comes from the static block. wColor, also assigned
     * there, gets 2131100427, so the two names sit one apart and a mix-up between them yields a
     * neighboring number rather than an obviously wrong one.
     */
    public static final int white;
    /**
     * Because xColor has a constant initializer, any class that reads it stores 2131100430 in its
     * own bytecode instead of reading this field. Changing the number here only reaches those
     * readers once they are recompiled. zColor is 4 higher at 2131100434, and yellow_light sits
     * between them at 2131100433.
     */
    public static final int xColor = 2131100430;
    public static final int zColor = 2131100434;
    /**
     * Blank final, so it is not a compile-time constant. Reading hint makes the JVM run this
     * class's static initializer first, if it has not run yet, and then read the field, which
     * holds 2131100060.
     */
    public static final int hint;
    /**
     * calvaza_bg_day, spelled with a double l, gets 2131100285 in the static block. It is a
     * different field from the rulo_* constants (2131100286 to 2131100293), so a search for one
     * spelling misses the other.
     */
    public static final int calvaza_bg_day;
    /**
     * hiad_font falls between hiad_feedback_view_bg (2131100035) and
     * hiad_landing_app_down_normal_bg (2131100037), even though it is declared far from both.
     */
    public static final int hiad_font = 2131100036;
    /**
     * aColor (2131099651) is the next number after the capitalized S2Color, S3Color and S4Color
     * (2131099648 to 2131099650), which are declared in two separate places in the class.
     */
    public static final int aColor = 2131099651;
    /**
     * S2Color and the lowercase s1Color below are different identifiers, because Java names are
     * case-sensitive. They also hold unrelated numbers: 2131099648 here and 2131100294 for
     * s1Color.
     */
    public static final int S2Color = 2131099648;
    /**
     * Blank final, filled with 2131100294. sColor, declared much later with a constant
     * initializer, holds the next number, 2131100295.
     */
    public static final int s1Color;
    /**
     * The four clicked_* fields are blank finals: clicked_row 2131099735, clicked_row_night
     * 2131099736, clicked_view 2131099737 and clicked_view_night 2131099738. Each _night name is
     * one above its plain partner.
     */
    public static final int clicked_view;
    public static final int gColor = 2131099944;
    /**
     * colorPrimary (2131099785) and color_primary (2131099795) are separate fields with separate
     * numbers, and the same holds for colorPrimaryDark (2131099786) versus color_primary_dark
     * (2131099796). Choosing the other spelling silently gives a different number.
     */
    public static final int colorPrimary = 2131099785;
    public static final int colorPrimaryDark = 2131099786;
    /**
     * Blank final holding 2131099781. The similarly named color_accent is a separate constant
     * holding 2131099789.
     */
    public static final int colorAccent;
    public static final int dColor = 2131099834;
    /**
     * resultRed gets 2131100281 in the static block. Nearby red-named fields hold other numbers:
     * red 2131100278, red_light 2131100280 and colorRed 2131099787.
     */
    public static final int resultRed;
    public static final int darkyellow;
    /**
     * grey (2131099959) and grey1 (2131099960) are blank finals. gray, spelled with an a, is a
     * separate constant holding 2131099956, and dark_grey (2131099856) and dark_grey2 (2131099857)
     * likewise differ in how they are initialized.
     */
    public static final int grey;
    public static final int grey1;
    public static final int lightGrey = 2131100067;
    /**
     * black is a blank final (2131099701), while its numeric neighbor black1 (2131099702) is a
     * compile-time constant and blackgray (2131099703) is again blank. So changing one of these
     * three does not affect readers in the same way: black1's readers hold an inlined copy, and
     * the others read the field at run time.
     */
    public static final int black;
    public static final int darkblue = 2131099858;
    public static final int red;
    public static final int darkred;
    public static final int green;
    public static final int darkgreen;
    /**
     * transparent_black (2131100323) is set in the static block. transparent_black1,
     * transparent_black2 and transparent_black3 are inline constants holding the next three
     * numbers, 2131100324 to 2131100326.
     */
    public static final int transparent_black;
    /**
     * The digits are part of the name, not the stored value. mbridge_purple_200,
     * mbridge_purple_500 and mbridge_purple_700 hold 2131100124, 2131100125 and 2131100126, while
     * the unprefixed purple_200, purple_500 and purple_700 hold 2131100273 to 2131100275.
     */
    public static final int mbridge_purple_500 = 2131100125;
    public static final int purple = 2131100271;
    public static final int orange = 2131100248;
    /**
     * Blank final holding 2131100427, one below white.
     */
    public static final int wColor;
    /**
     * iColor, jColor and kColor hold consecutive numbers (2131100061, 2131100062, 2131100063), but
     * they are declared in the order j, i, k.
     */
    public static final int jColor = 2131100062;
    public static final int iColor = 2131100061;
    public static final int eColor = 2131099936;
    public static final int kColor = 2131100063;

    /**
     * Together with mbridge_reward_six_black_transparent1 and
     * mbridge_reward_six_black_transparent2, this field forms a run of three consecutive numbers,
     * 2131100137 to 2131100139.
     */
    public static final int mbridge_reward_six_black_transparent = 2131100137;
    public static final int mbridge_white = 2131100155;
    public static final int hColor = 2131099961;
    public static final int blue_light = 2131099708;
    /**
     * This field (2131100395) is the next number after tt_video_shadow_color (2131100394), but the
     * two names are spelled differently, so a text search for one does not find the other.
     */
    public static final int tt_video_shaoow_color_fullscreen = 2131100395;
    public static final int hiad_black_text_color = 2131099999;
    public static final int hiad_text_color_ad_hiden = 2131100043;
    public static final int hiad_ad_source_color = 2131099986;

    /**
     * Every blank final in the class must be definitely assigned exactly once in the static block.
     * Deleting its assignment there is a compile error, and so is giving it an inline initializer
     * while the assignment is still present.
     */
    public static final int clicked_view_night;

    public static final int cColor = 2131099728;
    /**
     * blue (2131099704, set in the static block) starts a run of consecutive numbers with blue1
     * (2131099705), blueColor (2131099706), blueLine (2131099707) and blue_light (2131099708). The
     * last four are inline constants declared in scattered places.
     */
    public static final int blue;
    public static final int fColor = 2131099940;
    /**
     * The four browser_actions_* fields hold consecutive numbers, 2131099718 to 2131099721, in the
     * same order as they are declared.
     */
    public static final int browser_actions_bg_grey = 2131099718;
    public static final int browser_actions_divider_color = 2131099719;
    public static final int browser_actions_text_color = 2131099720;
    public static final int browser_actions_title_color = 2131099721;

    /**
     * border_green is set in the static block to 2131099709, one above blue_light.
     */
    public static final int border_green;
    /**
     * clicked_row and clicked_row_night are the lower pair of the four clicked_* blank finals.
     */
    public static final int clicked_row;
    public static final int clicked_row_night;
    public static final int dark_grey;

    /**
     * tt_heise3 (2131100356) sits numerically between tt_header_font (2131100355) and tt_listview
     * (2131100357), although it is declared after both.
     */
    public static final int tt_header_font = 2131100355;
    public static final int tt_listview = 2131100357;
    public static final int tt_listview_press = 2131100358;
    public static final int tt_heise3 = 2131100356;
    public static final int tt_ssxinzi12 = 2131100381;
    public static final int tt_ssxinzi4 = 2131100383;
    public static final int tt_ssxinbaise4 = 2131100367;
    public static final int tt_ssxinxian3 = 2131100379;
    public static final int tt_ssxinxian3_press = 2131100380;

    /**
     * bColor (2131099681) is one below background_floating_material_dark (2131099682), which is
     * declared much further down.
     */
    public static final int bColor = 2131099681;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100096;
    public static final int ec_store_window_background = 2131099937;
    public static final int green_light = 2131099958;
    public static final int reward_text = 2131100282;
    public static final int duskYellow = 2131099935;
    public static final int mbridge_reward_kiloo_background = 2131100134;
    public static final int material_grey_100 = 2131100077;
    public static final int material_grey_900 = 2131100083;
    public static final int mbridge_reward_six_black_transparent1 = 2131100138;
    public static final int mbridge_reward_six_black_transparent2 = 2131100139;
    public static final int mbridge_purple_700 = 2131100126;
    public static final int mbridge_interstitial_black = 2131100115;
    public static final int mbridge_more_offer_list_bg = 2131100117;
    public static final int mbridge_reward_layer_text_bg = 2131100135;
    public static final int mbridge_reward_minicard_bg = 2131100136;
    public static final int mbridge_nativex_cta_txt_nor = 2131100118;
    public static final int mbridge_nativex_cta_txt_pre = 2131100119;

    /**
     * Each _nor/_pre pair here holds adjacent numbers, 2131100121 and 2131100122. The related
     * mbridge_nativex_land_cta_bg_nor holds 2131100120.
     */
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100121;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100122;
    public static final int mbridge_interstitial_white = 2131100116;
    public static final int mbridge_reward_endcard_vast_bg = 2131100133;
    public static final int mbridge_black = 2131100093;
    /**
     * The eleven mbridge_cpb_* fields declared here fill 2131100102 through 2131100112, one number
     * each, though not in declaration order. For example, mbridge_cpb_complete_state_selector is
     * 2131100104 and mbridge_cpb_blue, declared after it, is 2131100102.
     */
    public static final int mbridge_cpb_complete_state_selector = 2131100104;
    public static final int mbridge_cpb_blue = 2131100102;
    public static final int mbridge_cpb_red = 2131100110;
    public static final int mbridge_cpb_idle_state_selector = 2131100109;
    public static final int mbridge_cpb_green = 2131100106;
    public static final int mbridge_cpb_error_state_selector = 2131100105;
    public static final int mbridge_cpb_blue_dark = 2131100103;
    public static final int mbridge_cpb_white = 2131100112;
    public static final int mbridge_cpb_grey = 2131100108;
    public static final int mbridge_cpb_red_dark = 2131100111;
    public static final int mbridge_cpb_green_dark = 2131100107;
    public static final int transparent_black1 = 2131100324;
    public static final int mbridge_reward_title_textcolor = 2131100140;
    public static final int mbridge_reward_desc_textcolor = 2131100129;
    public static final int mbridge_reward_cta_bg = 2131100128;
    public static final int mbridge_reward_endcard_line_bg = 2131100132;
    public static final int mbridge_reward_endcard_hor_bg = 2131100130;
    public static final int mbridge_reward_endcard_land_bg = 2131100131;
    public static final int tt_white = 2131100399;
    public static final int material_grey_50 = 2131100079;
    public static final int material_grey_850 = 2131100082;

    public static final int skin = 2131100304;
    public static final int dialog_line = 2131099916;
    public static final int color_primary_dark = 2131099796;
    public static final int color_primary = 2131099795;
    public static final int dialog_title = 2131099917;
    public static final int dialog_green = 2131099915;
    /**
     * Blank final holding 2131099703, between black and blue.
     */
    public static final int blackgray;
    public static final int color_accent = 2131099789;
    public static final int color_context = 2131099792;
    /**
     * colorGreen (2131099782) is set in the static block, while colorRed (2131099787) is an inline
     * constant, so only colorRed's readers keep a compiled-in copy.
     */
    public static final int colorGreen;
    public static final int blueColor = 2131099706;
    /**
     * note_night (2131100244) is declared before note_day (2131100243), but its number is one
     * higher. Both are blank finals.
     */
    public static final int note_night;
    public static final int note_day;
    public static final int disagree_grey = 2131099923;
    public static final int colorRed = 2131099787;
    public static final int button_text = 2131099726;
    public static final int tt_transparent = 2131100391;
    public static final int tt_trans_half_black = 2131100390;
    public static final int tt_trans_black = 2131100389;
    /**
     * rulo_text_n8 (2131100289) is one above rulo_text_day (2131100288), and the same _day/_n8
     * offset of one holds for rulo_textsum_day and rulo_textsum_n8 (2131100290 and 2131100291).
     */
    public static final int rulo_text_n8 = 2131100289;
    public static final int blue1 = 2131099705;
    public static final int black1 = 2131099702;
    public static final int rulo_text_day = 2131100288;
    /**
     * The div_* fields hold numbers from 2131099924 (div_button_color) to 2131099933
     * (div_traffic_item_stroke_color), declared out of order. divnight, declared elsewhere, takes
     * 2131099934.
     */
    public static final int div_tab_indicator = 2131099928;
    public static final int div_indicator_selected_color = 2131099926;
    public static final int div_indicator_default_color = 2131099925;
    public static final int div_traffic_item_stroke_color = 2131099933;
    public static final int div_button_color = 2131099924;
    public static final int div_title_menu_color = 2131099932;
    public static final int dark_grey2 = 2131099857;
    public static final int div_separator_color = 2131099927;
    public static final int darkpurple = 2131099861;
    public static final int orange_deep = 2131100250;
    public static final int deep_green = 2131099873;
    public static final int header_p_outline = 2131099962;
    public static final int header_p_txt = 2131099963;
    public static final int popup_txt = 2131100259;
    public static final int tab_text_color = 2131100311;
    public static final int darkorange = 2131099860;
    public static final int namegreen = 2131100241;
    public static final int tooltip_background_dark = 2131100319;
    public static final int theme_color = 2131100316;
    public static final int rulo_t_day = 2131100286;
    public static final int rulo_textsum_n8 = 2131100291;
    public static final int rulo_textsum_day = 2131100290;
    public static final int rulo_td_day = 2131100287;
    /**
     * For the _material_dark and _material_light names, each variant is its own field.
     * dim_foreground_material_dark holds 2131099921 and dim_foreground_material_light 2131099922,
     * so dropping or swapping the suffix changes the number.
     */
    public static final int dim_foreground_material_dark = 2131099921;
    public static final int foreground_material_dark = 2131099942;
    public static final int bright_foreground_material_dark = 2131099714;
    public static final int bright_foreground_inverse_material_dark = 2131099712;
    public static final int bright_foreground_disabled_material_dark = 2131099710;
    public static final int secondary_text_default_material_dark = 2131100296;
    public static final int primary_text_disabled_material_dark = 2131100266;
    public static final int secondary_text_disabled_material_dark = 2131100298;
    public static final int abc_color_highlight_material = 2131099656;
    public static final int abc_search_url_text_pressed = 2131099667;
    public static final int abc_search_url_text_selected = 2131099668;
    public static final int abc_search_url_text = 2131099665;
    public static final int abc_search_url_text_normal = 2131099666;
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    public static final int switch_thumb_normal_material_light = 2131100310;
    public static final int switch_thumb_disabled_material_light = 2131100306;
    public static final int bright_foreground_material_light = 2131099715;
    public static final int abc_secondary_text_material_dark = 2131099669;
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    public static final int material_grey_600 = 2131100080;
    public static final int primary_text_disabled_material_light = 2131100267;
    public static final int abc_hint_foreground_material_light = 2131099660;
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    public static final int background_floating_material_dark = 2131099682;
    public static final int material_grey_800 = 2131100081;
    public static final int background_material_dark = 2131099684;
    public static final int highlighted_text_material_dark = 2131100058;
    public static final int secondary_text_disabled_material_light = 2131100299;
    public static final int abc_primary_text_material_dark = 2131099663;
    public static final int bright_foreground_disabled_material_light = 2131099711;
    public static final int abc_hint_foreground_material_dark = 2131099659;
    public static final int dim_foreground_disabled_material_dark = 2131099919;
    public static final int error_color_material_dark = 2131099938;
    public static final int abc_btn_colored_text_material = 2131099655;
    public static final int background_material_light = 2131099685;
    public static final int background_floating_material_light = 2131099683;
    public static final int material_grey_300 = 2131100078;
    public static final int secondary_text_default_material_light = 2131100297;
    public static final int primary_material_dark = 2131100262;
    public static final int primary_material_light = 2131100263;
    /**
     * The abc_* fields hold numbers from 2131099652 to 2131099676, but they are declared in
     * several places across the class rather than together.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    public static final int material_blue_grey_900 = 2131100073;
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    public static final int bright_foreground_inverse_material_light = 2131099713;
    public static final int dim_foreground_disabled_material_light = 2131099920;
    public static final int abc_tint_default = 2131099672;
    public static final int abc_tint_spinner = 2131099675;
    public static final int abc_tint_btn_checkable = 2131099671;
    /**
     * mbridge_dd_grey and mbridge_ee_grey hold adjacent numbers, 2131100113 and 2131100114.
     */
    public static final int mbridge_dd_grey = 2131100113;
    public static final int mbridge_ee_grey = 2131100114;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100142;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100097;
    public static final int hiad_app_down_installing_text = 2131099992;
    public static final int hiad_app_down_installing_bg = 2131099989;
    public static final int hiad_app_down_installing_stroke = 2131099991;
    public static final int hiad_app_down_installing_text_icon = 2131099993;
    public static final int tt_video_player_text_withoutnight = 2131100393;
    public static final int divnight = 2131099934;
    public static final int tt_appdownloader_s1 = 2131100336;
    public static final int tt_appdownloader_s13 = 2131100337;
    public static final int tt_appdownloader_s18 = 2131100338;
    public static final int tt_appdownloader_s4 = 2131100339;
    public static final int tt_appdownloader_s8 = 2131100340;
    /**
     * common_google_signin_btn_text_dark is 2131099812 and common_google_signin_btn_text_light is
     * 2131099817. The four dark state fields (2131099813 to 2131099816) fall between them, and the
     * light state fields (2131099818 to 2131099821) and common_google_signin_btn_tint (2131099822)
     * follow.
     */
    public static final int common_google_signin_btn_text_dark = 2131099812;
    public static final int common_google_signin_btn_text_light = 2131099817;
    public static final int hiad_emui_black = 2131100021;
    public static final int hiad_ad_source_background_color = 2131099985;
    public static final int hiad_circle_inner = 2131100001;
    public static final int hiad_down_normal_text = 2131100017;
    public static final int hiad_down_normal_bg = 2131100012;
    public static final int hiad_down_normal_stroke = 2131100016;
    public static final int hiad_down_normal_text_icon = 2131100018;
    public static final int tt_video_player_text = 2131100392;
    public static final int tt_video_shadow_color = 2131100394;
    public static final int hiad_landing_app_down_normal_bg_pressed = 2131100038;
    public static final int hiad_landing_app_down_normal_bg = 2131100037;
    public static final int tt_video_traffic_tip_background_color = 2131100397;
    public static final int tt_video_time_color = 2131100396;
    public static final int hiad_down_btn_pressing_color = 2131100009;
    public static final int hiad_down_btn_normal = 2131100008;
    public static final int hiad_down_btn_installing = 2131100007;
    public static final int hiad_circle_outer = 2131100002;
    public static final int hiad_circle_fill = 2131100000;
    public static final int hiad_down_btn_process = 2131100010;
    public static final int hiad_down_btn_white = 2131100011;
    public static final int hiad_circle_text = 2131100003;
    public static final int hiad_down_normal_bg_press = 2131100014;
    public static final int hiad_down_normal_bg_press_hm = 2131100015;
    public static final int hiad_emui_accent = 2131100020;
    public static final int hiad_down_normal_bg_hm = 2131100013;
    /**
     * gnt_outline (2131099950) falls between gnt_green (2131099949) and gnt_purple (2131099951),
     * which are declared much later.
     */
    public static final int gnt_outline = 2131099950;
    public static final int hiad_emui_white = 2131100024;
    public static final int hiad_open_btn_normal_bg = 2131100039;
    public static final int hiad_app_allow_install_dialog_btn_bg = 2131099988;
    public static final int hiad_app_allow_install_dialog_bg = 2131099987;
    public static final int hiad_app_text_color = 2131099998;
    public static final int hiad_activie_app_desc_color = 2131099984;
    public static final int hiad_app_down_installing_bg_hm = 2131099990;
    public static final int hiad_app_down_processing_text = 2131099996;
    public static final int hiad_app_down_processing_progress = 2131099995;
    public static final int hiad_app_down_processing_text_icon = 2131099997;
    public static final int hiad_app_down_processing_backgroud = 2131099994;
    public static final int tt_appdownloader_notification_material_background_color = 2131100334;
    public static final int tt_skip_red = 2131100365;
    public static final int tt_divider = 2131100344;
    public static final int tt_app_detail_privacy_text_bg = 2131100330;
    public static final int tt_app_detail_line_bg = 2131100329;
    public static final int tt_adx_logo_des_bg = 2131100327;
    public static final int tt_download_text_background = 2131100348;
    public static final int tt_download_bar_background = 2131100346;
    public static final int tt_dislike_dialog_background = 2131100342;
    /**
     * S3Color and S4Color continue S2Color's run, at 2131099649 and 2131099650.
     */
    public static final int S3Color = 2131099649;
    public static final int S4Color = 2131099650;
    public static final int abc_decor_view_status_guard = 2131099657;
    public static final int abc_decor_view_status_guard_light = 2131099658;
    public static final int abc_primary_text_material_light = 2131099664;
    public static final int abc_secondary_text_material_light = 2131099670;
    public static final int abc_tint_edittext = 2131099673;
    public static final int abc_tint_seek_thumb = 2131099674;
    public static final int abc_tint_switch_track = 2131099676;
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    public static final int blueLine = 2131099707;
    public static final int button_material_dark = 2131099722;
    public static final int button_material_light = 2131099723;
    public static final int cardview_dark_background = 2131099730;
    public static final int cardview_light_background = 2131099731;
    public static final int cardview_shadow_end_color = 2131099732;
    public static final int cardview_shadow_start_color = 2131099733;
    public static final int common_google_signin_btn_text_dark_default = 2131099813;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099814;
    public static final int common_google_signin_btn_text_dark_focused = 2131099815;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099816;
    public static final int common_google_signin_btn_text_light_default = 2131099818;
    public static final int common_google_signin_btn_text_light_disabled = 2131099819;
    public static final int common_google_signin_btn_text_light_focused = 2131099820;
    public static final int common_google_signin_btn_text_light_pressed = 2131099821;
    public static final int common_google_signin_btn_tint = 2131099822;
    /**
     * The eight debug_panel_* fields run through 2131099865 to 2131099872, one per line in
     * declaration order.
     */
    public static final int debug_panel_black = 2131099865;
    public static final int debug_panel_dark_gray = 2131099866;
    public static final int debug_panel_gray = 2131099867;
    public static final int debug_panel_green = 2131099868;
    public static final int debug_panel_light_gray = 2131099869;
    public static final int debug_panel_orange = 2131099870;
    public static final int debug_panel_red = 2131099871;
    public static final int debug_panel_white = 2131099872;
    public static final int design_bottom_navigation_shadow_color = 2131099875;
    public static final int design_default_color_primary = 2131099897;
    public static final int design_default_color_primary_dark = 2131099898;
    public static final int design_error = 2131099903;
    public static final int design_fab_shadow_end_color = 2131099904;
    public static final int design_fab_shadow_mid_color = 2131099905;
    public static final int design_fab_shadow_start_color = 2131099906;
    public static final int design_fab_stroke_end_inner_color = 2131099907;
    public static final int design_fab_stroke_end_outer_color = 2131099908;
    public static final int design_fab_stroke_top_inner_color = 2131099909;
    public static final int design_fab_stroke_top_outer_color = 2131099910;
    public static final int design_snackbar_background_color = 2131099912;
    public static final int dialog_content = 2131099914;
    public static final int dim_foreground_material_light = 2131099922;
    public static final int div_text_dark_disabled_40 = 2131099929;
    public static final int div_text_dark_disabled_50 = 2131099930;
    public static final int div_text_dark_disabled_80 = 2131099931;
    public static final int error_color_material_light = 2131099939;
    public static final int foreground_material_light = 2131099943;
    public static final int gnt_ad_green = 2131099945;
    public static final int gnt_black = 2131099946;
    public static final int gnt_blue = 2131099947;
    public static final int gnt_gray = 2131099948;
    public static final int gnt_green = 2131099949;
    public static final int gnt_purple = 2131099951;
    public static final int gnt_red = 2131099952;
    public static final int gnt_test_background_color = 2131099953;
    public static final int gnt_test_background_color_2 = 2131099954;
    public static final int gnt_white = 2131099955;
    public static final int gray = 2131099956;
    /**
     * The percent figures are part of each name, not part of its value. These hiad_*_percent_* and
     * hiad_90_white fields hold 2131099964 to 2131099983, rising one per line as declared.
     */
    public static final int hiad_05_percent_black = 2131099964;
    public static final int hiad_0_percent_black = 2131099965;
    public static final int hiad_10_percent_black = 2131099966;
    public static final int hiad_10_percent_white = 2131099967;
    public static final int hiad_20_percent_black = 2131099968;
    public static final int hiad_20_percent_white = 2131099969;
    public static final int hiad_30_percent_black = 2131099970;
    public static final int hiad_30_percent_white = 2131099971;
    public static final int hiad_40_percent_black = 2131099972;
    public static final int hiad_40_percent_white = 2131099973;
    public static final int hiad_50_percent_black = 2131099974;
    public static final int hiad_50_percent_white = 2131099975;
    public static final int hiad_60_percent_black = 2131099976;
    public static final int hiad_62_percent_black = 2131099977;
    public static final int hiad_70_percent_black = 2131099978;
    public static final int hiad_80_percent_black = 2131099979;
    public static final int hiad_80_percent_white = 2131099980;
    public static final int hiad_90_percent_black = 2131099981;
    public static final int hiad_90_percent_white = 2131099982;
    public static final int hiad_90_white = 2131099983;
    public static final int hiad_continue_play_btn_text = 2131100004;
    public static final int hiad_dark_mode_tag_color = 2131100005;
    public static final int hiad_dialog_gray_10 = 2131100006;
    public static final int hiad_emui_8_btn_color = 2131100019;
    public static final int hiad_emui_color_1 = 2131100022;
    public static final int hiad_emui_color_2 = 2131100023;
    public static final int hiad_endcard_default_bg = 2131100025;
    public static final int hiad_feedback_0_percent_black = 2131100026;
    public static final int hiad_feedback_10_percent_black = 2131100027;
    public static final int hiad_feedback_60_percent_black = 2131100028;
    public static final int hiad_feedback_item_normal = 2131100029;
    public static final int hiad_feedback_item_pressed = 2131100030;
    public static final int hiad_feedback_mask = 2131100031;
    public static final int hiad_feedback_right_arrow = 2131100032;
    public static final int hiad_feedback_row_pressed = 2131100033;
    public static final int hiad_feedback_text = 2131100034;
    public static final int hiad_feedback_view_bg = 2131100035;
    public static final int hiad_open_btn_pressed_bg = 2131100040;
    public static final int hiad_seekbar_thumb_edge_color = 2131100041;
    public static final int hiad_source_shadow_color = 2131100042;
    public static final int hiad_transparent = 2131100044;
    public static final int hiad_video_buffer_progress_end = 2131100045;
    public static final int hiad_video_buffer_progress_start = 2131100046;
    public static final int hiad_video_progress_bg = 2131100047;
    public static final int hiad_video_progress_blue = 2131100048;
    public static final int hiad_video_progress_buffer = 2131100049;
    public static final int hiad_whythisad_btn_fb_bg_normal_color = 2131100050;
    public static final int hiad_whythisad_btn_fb_bg_special_color = 2131100051;
    public static final int hiad_whythisad_btn_fb_text_color = 2131100052;
    public static final int hiad_whythisad_btn_hide_text_color = 2131100053;
    public static final int hiad_whythisad_btn_why_text_color = 2131100054;
    public static final int hiad_whythisad_normal_bg = 2131100055;
    public static final int hiad_whythisad_normal_bg_pressed = 2131100056;
    public static final int hiad_whythisad_root_bg = 2131100057;
    public static final int highlighted_text_material_light = 2131100059;
    /**
     * kprogresshud_default_color and kprogresshud_grey_color hold 2131100064 and 2131100065.
     */
    public static final int kprogresshud_default_color = 2131100064;
    public static final int kprogresshud_grey_color = 2131100065;
    public static final int light_green = 2131100068;
    public static final int material_blue_grey_800 = 2131100072;
    public static final int material_blue_grey_950 = 2131100074;
    public static final int material_deep_teal_200 = 2131100075;
    public static final int material_deep_teal_500 = 2131100076;
    public static final int mbridge_black_66 = 2131100094;
    public static final int mbridge_black_alpha_50 = 2131100095;
    /**
     * The digits and letters after mbridge_color_ belong to the identifier only:
     * mbridge_color_999999 holds 2131100098. mbridge_color_cc000000 (2131100099) and
     * mbridge_color_cc0000001 (2131100100) differ by one trailing character in the name and are
     * two separate fields.
     */
    public static final int mbridge_color_999999 = 2131100098;
    public static final int mbridge_color_cc000000 = 2131100099;
    public static final int mbridge_color_cc0000001 = 2131100100;
    public static final int mbridge_common_white = 2131100101;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100120;
    public static final int mbridge_nativex_sound_bg = 2131100123;
    public static final int mbridge_purple_200 = 2131100124;
    public static final int mbridge_reward_black = 2131100127;
    public static final int mbridge_reward_white = 2131100141;
    public static final int mbridge_teal_200 = 2131100143;
    public static final int mbridge_teal_700 = 2131100144;
    public static final int mbridge_video_common_alertview_bg = 2131100145;
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100146;
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100147;
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100148;
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100149;
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100150;
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100151;
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100152;
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100153;
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100154;
    /**
     * The monetization_ads_internal_* fields on the following lines form one unbroken run of 29,
     * holding 2131100160 to 2131100188, rising by one per line.
     */
    public static final int monetization_ads_internal_age_text_color = 2131100160;
    public static final int monetization_ads_internal_app_install_call_to_action_green = 2131100161;
    public static final int monetization_ads_internal_app_install_media_view_foreground = 2131100162;
    public static final int monetization_ads_internal_app_install_timer_text_color_dark = 2131100163;
    public static final int monetization_ads_internal_app_install_timer_text_color_light = 2131100164;
    public static final int monetization_ads_internal_call_to_action_background_color = 2131100165;
    public static final int monetization_ads_internal_call_to_action_background_color_blue = 2131100166;
    public static final int monetization_ads_internal_call_to_action_background_color_yellow = 2131100167;
    public static final int monetization_ads_internal_call_to_action_blue = 2131100168;
    public static final int monetization_ads_internal_call_to_action_ripple_highlight_dark_color = 2131100169;
    public static final int monetization_ads_internal_call_to_action_ripple_highlight_light_color = 2131100170;
    public static final int monetization_ads_internal_call_to_action_text_color = 2131100171;
    public static final int monetization_ads_internal_call_to_action_text_color_black = 2131100172;
    public static final int monetization_ads_internal_domain_grey_text_color = 2131100173;
    public static final int monetization_ads_internal_grey_text_color = 2131100174;
    public static final int monetization_ads_internal_header_background_end = 2131100175;
    public static final int monetization_ads_internal_header_background_start = 2131100176;
    public static final int monetization_ads_internal_instream_advertiser_block_color_focused = 2131100177;
    public static final int monetization_ads_internal_instream_advertiser_block_color_unfocused = 2131100178;
    public static final int monetization_ads_internal_instream_background = 2131100179;
    public static final int monetization_ads_internal_instream_call_to_action_block_color = 2131100180;
    public static final int monetization_ads_internal_instream_progress_bar_color = 2131100181;
    public static final int monetization_ads_internal_price_text_color = 2131100182;
    public static final int monetization_ads_internal_review_count_text_color = 2131100183;
    public static final int monetization_ads_internal_reward_controls_background_gray = 2131100184;
    public static final int monetization_ads_internal_rewarded_close_verification_text_color = 2131100185;
    public static final int monetization_ads_internal_sponsored_text_color = 2131100186;
    public static final int monetization_ads_internal_text_color_white = 2131100187;
    public static final int monetization_ads_internal_warning_text_color = 2131100188;
    /**
     * Unlike some runs above, the mtrl_* numbers skip values: mbridge_bottom_nav-style neighbors
     * aside, mtrl_bottom_nav_colored_item_tint is 2131100189 and the next mtrl_* field,
     * mtrl_bottom_nav_item_tint, is 2131100191.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100189;
    public static final int mtrl_bottom_nav_item_tint = 2131100191;
    public static final int mtrl_btn_bg_color_selector = 2131100193;
    public static final int mtrl_btn_ripple_color = 2131100194;
    public static final int mtrl_btn_stroke_color_selector = 2131100195;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100197;
    public static final int mtrl_btn_text_color_disabled = 2131100198;
    public static final int mtrl_btn_text_color_selector = 2131100199;
    public static final int mtrl_btn_transparent_bg_color = 2131100200;
    public static final int mtrl_chip_background_color = 2131100205;
    public static final int mtrl_chip_close_icon_tint = 2131100206;
    public static final int mtrl_chip_ripple_color = 2131100207;
    public static final int mtrl_chip_text_color = 2131100209;
    public static final int mtrl_fab_ripple_color = 2131100217;
    public static final int mtrl_scrim_color = 2131100229;
    public static final int mtrl_tabs_colored_ripple_color = 2131100230;
    public static final int mtrl_tabs_icon_color_selector = 2131100231;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100232;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100233;
    public static final int mtrl_tabs_ripple_color = 2131100234;
    public static final int mtrl_text_btn_text_color_selector = 2131100235;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100236;
    public static final int mtrl_textinput_disabled_color = 2131100237;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100238;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100240;
    /**
     * namenightgreen (2131100242) is one above namegreen (2131100241).
     */
    public static final int namenightgreen = 2131100242;
    public static final int notification_action_color_filter = 2131100245;
    public static final int notification_icon_bg_color = 2131100246;
    public static final int notification_material_background_media_default_color = 2131100247;
    public static final int popup_fat_txt = 2131100255;
    public static final int popup_fat_txt_outline_g = 2131100256;
    public static final int popup_fat_txt_outline_r = 2131100257;
    public static final int popup_settings_txt_back = 2131100258;
    public static final int primary_dark_material_dark = 2131100260;
    public static final int primary_dark_material_light = 2131100261;
    public static final int primary_text_default_material_dark = 2131100264;
    public static final int primary_text_default_material_light = 2131100265;
    public static final int purple_200 = 2131100273;
    public static final int purple_500 = 2131100274;
    public static final int purple_700 = 2131100275;
    public static final int red_light = 2131100280;
    public static final int ripple_material_dark = 2131100283;
    public static final int ripple_material_light = 2131100284;
    /**
     * Blank final set to 2131100292 in the static block, while its partner rulo_textsum_sl_n8, an
     * inline constant, holds 2131100293.
     */
    public static final int rulo_textsum_sl_day;
    public static final int rulo_textsum_sl_n8 = 2131100293;
    /**
     * sColor is a separate field from s1Color and from the capitalized S2Color to S4Color.
     */
    public static final int sColor = 2131100295;
    public static final int switch_thumb_disabled_material_dark = 2131100305;
    public static final int switch_thumb_material_dark = 2131100307;
    public static final int switch_thumb_material_light = 2131100308;
    public static final int switch_thumb_normal_material_dark = 2131100309;
    public static final int teal_200 = 2131100312;
    public static final int teal_700 = 2131100313;
    public static final int tooltip_background_light = 2131100320;
    public static final int transparent_black2 = 2131100325;
    public static final int transparent_black3 = 2131100326;
    public static final int tt_adx_logo_desc = 2131100328;
    public static final int tt_app_detail_stroke_bg = 2131100331;
    public static final int tt_app_tag_background = 2131100332;
    public static final int tt_app_tag_text_color = 2131100333;
    public static final int tt_appdownloader_notification_title_color = 2131100335;
    public static final int tt_cancle_bg = 2131100341;
    public static final int tt_dislike_transparent = 2131100343;
    public static final int tt_download_app_name = 2131100345;
    public static final int tt_download_bar_background_new = 2131100347;
    public static final int tt_draw_btn_back = 2131100349;
    public static final int tt_full_background = 2131100350;
    public static final int tt_full_interaction_bar_background = 2131100351;
    public static final int tt_full_interaction_dialog_background = 2131100352;
    public static final int tt_full_screen_skip_bg = 2131100353;
    public static final int tt_full_status_bar_color = 2131100354;
    /**
     * tt_mediation_transparent (2131100359) is the next number after tt_listview_press
     * (2131100358).
     */
    public static final int tt_mediation_transparent = 2131100359;
    public static final int tt_rating_comment = 2131100360;
    public static final int tt_rating_comment_vertical = 2131100361;
    public static final int tt_rating_star = 2131100362;
    public static final int tt_reward_live_dialog_bg = 2131100363;
    public static final int tt_reward_slide_up_bg = 2131100364;
    public static final int tt_splash_click_bar_text_shadow = 2131100366;
    public static final int tt_ssxinbaise4_press = 2131100368;
    public static final int tt_ssxinheihui3 = 2131100369;
    public static final int tt_ssxinhongse1 = 2131100370;
    public static final int tt_ssxinmian1 = 2131100371;
    public static final int tt_ssxinmian11 = 2131100372;
    public static final int tt_ssxinmian15 = 2131100373;
    public static final int tt_ssxinmian6 = 2131100374;
    public static final int tt_ssxinmian7 = 2131100375;
    public static final int tt_ssxinmian8 = 2131100376;
    public static final int tt_ssxinxian11 = 2131100377;
    public static final int tt_ssxinxian11_selected = 2131100378;
    public static final int tt_ssxinzi15 = 2131100382;
    public static final int tt_ssxinzi9 = 2131100384;
    public static final int tt_text_font = 2131100385;
    public static final int tt_titlebar_background_dark = 2131100386;
    public static final int tt_titlebar_background_ffffff = 2131100387;
    public static final int tt_titlebar_background_light = 2131100388;
    public static final int tt_video_transparent = 2131100398;
    /**
     * ttdownloader_transparent (2131100400) has no underscore after tt, so it does not match a
     * search for the tt_ prefix. It is the next number after tt_white (2131100399).
     */
    public static final int ttdownloader_transparent = 2131100400;
    /**
     * yellow_light (2131100433) falls between xColor (2131100430) and zColor (2131100434).
     */
    public static final int yellow_light = 2131100433;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The 28 assignments run in ascending numeric order, from black at 2131099701 to white at
        // 2131100428. None of them reads another field, so their order affects readability only.
        black = 2131099701;
        blackgray = 2131099703;
        blue = 2131099704;
        border_green = 2131099709;
        clicked_row = 2131099735;
        clicked_row_night = 2131099736;
        clicked_view = 2131099737;
        clicked_view_night = 2131099738;
        colorAccent = 2131099781;
        colorGreen = 2131099782;
        dark_grey = 2131099856;
        darkgreen = 2131099859;
        darkred = 2131099862;
        darkyellow = 2131099863;
        green = 2131099957;
        grey = 2131099959;
        grey1 = 2131099960;
        hint = 2131100060;
        note_day = 2131100243;
        note_night = 2131100244;
        red = 2131100278;
        resultRed = 2131100281;
        // calvaza_bg_day breaks the alphabetical order of the surrounding names but keeps the
        // ascending numeric order, sitting between resultRed (2131100281) and rulo_textsum_sl_day
        // (2131100292).
        calvaza_bg_day = 2131100285;
        rulo_textsum_sl_day = 2131100292;
        s1Color = 2131100294;
        transparent_black = 2131100323;
        wColor = 2131100427;
        white = 2131100428;
    }

    /**
     * No code in the class calls this constructor, so R$color is never instantiated and all access
     * goes through its static fields.
     */
    private R$color() {}
}
