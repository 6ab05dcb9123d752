/*
 * Holds a fixed table of int identifiers, one public static final field per color-related name,
 * with no behavior except one static initializer. Nothing here looks a name up or checks a number;
 * the class only supplies values by name. Every field except disagree_grey is a compile-time
 * constant, so its value is copied into each class that reads it, and editing a number here has no
 * effect on classes compiled earlier. The fields are listed in name order, and their values rise
 * with that order, so the table is also a sorted index from name to number.
 */
package OOOooO00o0Oo.Oo0O000oo0ooO;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside and serves purely as a namespace for the constants. The dollar sign is an ordinary
 * identifier character here, so source that names the class must spell it R$color exactly.
 */
public final class R$color {
    /**
     * Private and empty, so other classes never create an instance; every field is static, so an
     * instance would carry no state anyway.
     */
    private R$color() {
    }

    /**
     * The smallest value is 2131099652 and the largest, yellow_light, is 2131100433, so all values
     * lie within a span of 782 integers (2131100433 minus 2131099652 is 781, plus one). Only 474
     * fields occupy that span, which leaves 308 integers with no name here, so any mapping from a
     * number back to a name must handle misses. Every value is far below Integer.MAX_VALUE
     * (2147483647), so subtracting 2131099652 from any of them cannot overflow.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    /**
     * Dark and light variants of one name sit side by side and differ by exactly one. This light
     * entry is 2131099653, one above its dark partner at 2131099652, because "dark" sorts before
     * "light". The same pairing repeats throughout, for example accent_material_dark at 2131099677
     * and accent_material_light at 2131099678.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    public static final int abc_btn_colored_text_material = 2131099655;
    public static final int abc_color_highlight_material = 2131099656;
    /**
     * abc_decor_view_status_guard (2131099657) directly precedes abc_decor_view_status_guard_light
     * (2131099658): a name always sorts before any longer name that starts with it, so an
     * unsuffixed base comes first.
     */
    public static final int abc_decor_view_status_guard = 2131099657;
    public static final int abc_decor_view_status_guard_light = 2131099658;
    public static final int abc_hint_foreground_material_dark = 2131099659;
    public static final int abc_hint_foreground_material_light = 2131099660;
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    public static final int abc_primary_text_material_dark = 2131099663;
    public static final int abc_primary_text_material_light = 2131099664;
    /**
     * abc_search_url_text and its three suffixed variants take four consecutive values, 2131099665
     * to 2131099668, with the bare name first and normal, pressed, selected following in letter
     * order.
     */
    public static final int abc_search_url_text = 2131099665;
    public static final int abc_search_url_text_normal = 2131099666;
    public static final int abc_search_url_text_pressed = 2131099667;
    public static final int abc_search_url_text_selected = 2131099668;
    public static final int abc_secondary_text_material_dark = 2131099669;
    public static final int abc_secondary_text_material_light = 2131099670;
    /**
     * The six abc_tint_ entries fill 2131099671 to 2131099676 without gaps; their order,
     * btn_checkable through switch_track, is the letter order of the suffixes, not any order of
     * use.
     */
    public static final int abc_tint_btn_checkable = 2131099671;
    public static final int abc_tint_default = 2131099672;
    public static final int abc_tint_edittext = 2131099673;
    public static final int abc_tint_seek_thumb = 2131099674;
    public static final int abc_tint_spinner = 2131099675;
    public static final int abc_tint_switch_track = 2131099676;
    /**
     * Each material name with a dark and a light form keeps the pair adjacent, so for any such
     * pair the light value equals the dark value plus one, as with 2131099677 and 2131099678 here.
     */
    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;
    public static final int androidx_core_ripple_material_light = 2131099679;
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    /**
     * Value 2131099681 is skipped: androidx_core_secondary_text_default_material_light holds
     * 2131099680 and this field holds 2131099682. No field here holds 2131099681, so it must not
     * be taken as meaning either neighbour.
     */
    public static final int background_floating_material_dark = 2131099682;
    public static final int background_floating_material_light = 2131099683;
    public static final int background_material_dark = 2131099684;
    public static final int background_material_light = 2131099685;
    public static final int black = 2131099701;
    /**
     * black1 is 2131099702, directly after black at 2131099701, by the same prefix rule. blue then
     * jumps to 2131099704, so 2131099703 has no name here.
     */
    public static final int black1 = 2131099702;
    public static final int blue = 2131099704;
    public static final int blue1 = 2131099705;
    public static final int blueColor = 2131099706;
    /**
     * blueColor (2131099706) sorts before blue_light (2131099708) because capital C has character
     * code 67 and underscore has 95; names compare by raw character code, not case-insensitively.
     * 2131099707 is unnamed.
     */
    public static final int blue_light = 2131099708;
    public static final int bright_foreground_disabled_material_dark = 2131099710;
    public static final int bright_foreground_disabled_material_light = 2131099711;
    public static final int bright_foreground_inverse_material_dark = 2131099712;
    public static final int bright_foreground_inverse_material_light = 2131099713;
    public static final int bright_foreground_material_dark = 2131099714;
    public static final int bright_foreground_material_light = 2131099715;
    /**
     * The four browser_actions_ entries are contiguous, 2131099718 to 2131099721, after a gap of
     * two unnamed values above bright_foreground_material_light at 2131099715.
     */
    public static final int browser_actions_bg_grey = 2131099718;
    public static final int browser_actions_divider_color = 2131099719;
    public static final int browser_actions_text_color = 2131099720;
    public static final int browser_actions_title_color = 2131099721;
    /**
     * button_material_dark and button_material_light take 2131099722 and 2131099723, while
     * button_text jumps to 2131099726, leaving 2131099724 and 2131099725 unnamed.
     */
    public static final int button_material_dark = 2131099722;
    public static final int button_material_light = 2131099723;
    public static final int button_text = 2131099726;
    public static final int cardview_dark_background = 2131099730;
    public static final int cardview_light_background = 2131099731;
    public static final int cardview_shadow_end_color = 2131099732;
    public static final int cardview_shadow_start_color = 2131099733;
    /**
     * colorAccent at 2131099781 is 48 above cardview_shadow_start_color at 2131099733, so the 47
     * integers between them have no field here. It also differs from color_accent at 2131099789;
     * the two read alike, but their values are not interchangeable, and the exact spelling decides
     * which one is meant.
     */
    public static final int colorAccent = 2131099781;
    public static final int colorPrimary = 2131099785;
    public static final int colorPrimaryDark = 2131099786;
    /**
     * color_accent, color_primary and color_primary_dark sort after the camel-case colorAccent,
     * colorPrimary and colorPrimaryDark because underscore (95) is above every capital letter.
     * That is why this run begins at 2131099789, past 2131099786.
     */
    public static final int color_accent = 2131099789;
    public static final int color_context = 2131099792;
    public static final int color_primary = 2131099795;
    public static final int color_primary_dark = 2131099796;
    /**
     * The common_ sign-in group runs from 2131099812 to 2131099822 with no holes: five dark
     * entries, five light entries and a tint entry last, eleven values in all.
     */
    public static final int common_google_signin_btn_text_dark = 2131099812;
    public static final int common_google_signin_btn_text_dark_default = 2131099813;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099814;
    public static final int common_google_signin_btn_text_dark_focused = 2131099815;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099816;
    public static final int common_google_signin_btn_text_light = 2131099817;
    public static final int common_google_signin_btn_text_light_default = 2131099818;
    public static final int common_google_signin_btn_text_light_disabled = 2131099819;
    public static final int common_google_signin_btn_text_light_focused = 2131099820;
    public static final int common_google_signin_btn_text_light_pressed = 2131099821;
    public static final int common_google_signin_btn_tint = 2131099822;
    /**
     * dark_grey at 2131099856 is 34 above common_google_signin_btn_tint at 2131099822, so 33
     * values in between are unnamed here; gaps of this size are normal in the table.
     */
    public static final int dark_grey = 2131099856;
    /**
     * The eight debug_panel_ entries fill 2131099865 to 2131099872 in the letter order of their
     * suffixes, black through white, so dark_gray comes before gray and light_gray.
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
    /**
     * design_default_color_primary at 2131099897 is 22 above design_bottom_navigation_shadow_color
     * at 2131099875, leaving 21 unnamed values between two names that share the design_ prefix.
     */
    public static final int design_default_color_primary = 2131099897;
    public static final int design_default_color_primary_dark = 2131099898;
    /**
     * design_error at 2131099903 and the seven design_fab_ entries from 2131099904 to 2131099910
     * form an unbroken run; design_snackbar_background_color then skips 2131099911.
     */
    public static final int design_error = 2131099903;
    public static final int design_fab_shadow_end_color = 2131099904;
    public static final int design_fab_shadow_mid_color = 2131099905;
    public static final int design_fab_shadow_start_color = 2131099906;
    public static final int design_fab_stroke_end_inner_color = 2131099907;
    public static final int design_fab_stroke_end_outer_color = 2131099908;
    public static final int design_fab_stroke_top_inner_color = 2131099909;
    public static final int design_fab_stroke_top_outer_color = 2131099910;
    public static final int design_snackbar_background_color = 2131099912;
    /**
     * The dialog_ entries take four consecutive values, 2131099914 to 2131099917, ordered content,
     * green, line, title.
     */
    public static final int dialog_content = 2131099914;
    public static final int dialog_green = 2131099915;
    public static final int dialog_line = 2131099916;
    public static final int dialog_title = 2131099917;
    public static final int dim_foreground_disabled_material_dark = 2131099919;
    public static final int dim_foreground_disabled_material_light = 2131099920;
    public static final int dim_foreground_material_dark = 2131099921;
    public static final int dim_foreground_material_light = 2131099922;
    /**
     * Blank final with no initializer; the static block below gives it 2131099923. Because it is
     * not a constant expression, it cannot appear as a switch case label, and the first read of it
     * from another class forces R$color to be initialized. Its value fills exactly the slot
     * between dim_foreground_material_light (2131099922) and div_button_color (2131099924), so the
     * sorted numbering stays unbroken.
     */
    public static final int disagree_grey;
    public static final int div_button_color = 2131099924;
    public static final int div_indicator_default_color = 2131099925;
    public static final int div_indicator_selected_color = 2131099926;
    public static final int div_separator_color = 2131099927;
    public static final int div_tab_indicator = 2131099928;
    /**
     * The three div_text_dark_disabled_ entries with suffixes 40, 50 and 80 take 2131099929 to
     * 2131099931; the digits are only part of the names, and nothing in this class turns them into
     * numbers.
     */
    public static final int div_text_dark_disabled_40 = 2131099929;
    public static final int div_text_dark_disabled_50 = 2131099930;
    public static final int div_text_dark_disabled_80 = 2131099931;
    public static final int div_title_menu_color = 2131099932;
    public static final int div_traffic_item_stroke_color = 2131099933;
    /**
     * duskYellow at 2131099935 follows div_traffic_item_stroke_color at 2131099933 because u (117)
     * sorts after i (105); the capital Y inside the name plays no part in that comparison.
     */
    public static final int duskYellow = 2131099935;
    public static final int ec_store_window_background = 2131099937;
    public static final int error_color_material_dark = 2131099938;
    public static final int error_color_material_light = 2131099939;
    public static final int foreground_material_dark = 2131099942;
    public static final int foreground_material_light = 2131099943;
    /**
     * The eleven gnt_ entries are contiguous, 2131099945 to 2131099955. The two test background
     * names sit between red and white because "test" sorts between "red" and "white", and the one
     * ending _2 follows its base.
     */
    public static final int gnt_ad_green = 2131099945;
    public static final int gnt_black = 2131099946;
    public static final int gnt_blue = 2131099947;
    public static final int gnt_gray = 2131099948;
    public static final int gnt_green = 2131099949;
    public static final int gnt_outline = 2131099950;
    public static final int gnt_purple = 2131099951;
    public static final int gnt_red = 2131099952;
    public static final int gnt_test_background_color = 2131099953;
    public static final int gnt_test_background_color_2 = 2131099954;
    public static final int gnt_white = 2131099955;
    public static final int green_light = 2131099958;
    /**
     * header_p_outline and header_p_txt take 2131099962 and 2131099963, and the hiad_ run starts
     * immediately after, so no value separates the two groups.
     */
    public static final int header_p_outline = 2131099962;
    public static final int header_p_txt = 2131099963;
    /**
     * Names compare character by character, so hiad_05_percent_black (2131099964) comes before
     * hiad_0_percent_black (2131099965): the digit 5 (code 53) is below underscore (95). Percent
     * suffixes are therefore ordered as text, and each level lists black before white. The hiad_
     * group stays contiguous through hiad_whythisad_root_bg at 2131100057, 94 values in all.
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
    /**
     * hiad_90_white (2131099983) follows hiad_90_percent_white (2131099982) because p (112) sorts
     * before w (119); the two names are different fields with different values.
     */
    public static final int hiad_90_white = 2131099983;
    public static final int hiad_activie_app_desc_color = 2131099984;
    public static final int hiad_ad_source_background_color = 2131099985;
    public static final int hiad_ad_source_color = 2131099986;
    public static final int hiad_app_allow_install_dialog_bg = 2131099987;
    public static final int hiad_app_allow_install_dialog_btn_bg = 2131099988;
    public static final int hiad_app_down_installing_bg = 2131099989;
    /**
     * The _hm variants sit one above their base names, as with hiad_app_down_installing_bg at
     * 2131099989 and hiad_app_down_installing_bg_hm at 2131099990, by the rule that an extension
     * of a name sorts after it.
     */
    public static final int hiad_app_down_installing_bg_hm = 2131099990;
    public static final int hiad_app_down_installing_stroke = 2131099991;
    public static final int hiad_app_down_installing_text = 2131099992;
    public static final int hiad_app_down_installing_text_icon = 2131099993;
    public static final int hiad_app_down_processing_backgroud = 2131099994;
    public static final int hiad_app_down_processing_progress = 2131099995;
    public static final int hiad_app_down_processing_text = 2131099996;
    public static final int hiad_app_down_processing_text_icon = 2131099997;
    public static final int hiad_app_text_color = 2131099998;
    public static final int hiad_black_text_color = 2131099999;
    public static final int hiad_circle_fill = 2131100000;
    public static final int hiad_circle_inner = 2131100001;
    public static final int hiad_circle_outer = 2131100002;
    public static final int hiad_circle_text = 2131100003;
    public static final int hiad_continue_play_btn_text = 2131100004;
    public static final int hiad_dark_mode_tag_color = 2131100005;
    public static final int hiad_dialog_gray_10 = 2131100006;
    public static final int hiad_down_btn_installing = 2131100007;
    public static final int hiad_down_btn_normal = 2131100008;
    public static final int hiad_down_btn_pressing_color = 2131100009;
    public static final int hiad_down_btn_process = 2131100010;
    public static final int hiad_down_btn_white = 2131100011;
    public static final int hiad_down_normal_bg = 2131100012;
    public static final int hiad_down_normal_bg_hm = 2131100013;
    public static final int hiad_down_normal_bg_press = 2131100014;
    public static final int hiad_down_normal_bg_press_hm = 2131100015;
    public static final int hiad_down_normal_stroke = 2131100016;
    public static final int hiad_down_normal_text = 2131100017;
    public static final int hiad_down_normal_text_icon = 2131100018;
    /**
     * hiad_emui_8_btn_color at 2131100019 leads its subgroup because the digit 8 (56) is below
     * every letter; hiad_emui_color_1 and _2 then follow accent and black in letter order.
     */
    public static final int hiad_emui_8_btn_color = 2131100019;
    public static final int hiad_emui_accent = 2131100020;
    public static final int hiad_emui_black = 2131100021;
    public static final int hiad_emui_color_1 = 2131100022;
    public static final int hiad_emui_color_2 = 2131100023;
    public static final int hiad_emui_white = 2131100024;
    public static final int hiad_endcard_default_bg = 2131100025;
    /**
     * The hiad_feedback_ percent entries again order as text: _0_, _10_, _60_, at 2131100026 to
     * 2131100028, before the lettered feedback names.
     */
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
    public static final int hiad_font = 2131100036;
    public static final int hiad_landing_app_down_normal_bg = 2131100037;
    public static final int hiad_landing_app_down_normal_bg_pressed = 2131100038;
    public static final int hiad_open_btn_normal_bg = 2131100039;
    public static final int hiad_open_btn_pressed_bg = 2131100040;
    public static final int hiad_seekbar_thumb_edge_color = 2131100041;
    public static final int hiad_source_shadow_color = 2131100042;
    public static final int hiad_text_color_ad_hiden = 2131100043;
    public static final int hiad_transparent = 2131100044;
    public static final int hiad_video_buffer_progress_end = 2131100045;
    public static final int hiad_video_buffer_progress_start = 2131100046;
    public static final int hiad_video_progress_bg = 2131100047;
    public static final int hiad_video_progress_blue = 2131100048;
    public static final int hiad_video_progress_buffer = 2131100049;
    /**
     * The eight hiad_whythisad_ entries run from 2131100050 to 2131100057 and close the hiad_
     * group; highlighted_text_material_dark continues at 2131100058 with no gap.
     */
    public static final int hiad_whythisad_btn_fb_bg_normal_color = 2131100050;
    public static final int hiad_whythisad_btn_fb_bg_special_color = 2131100051;
    public static final int hiad_whythisad_btn_fb_text_color = 2131100052;
    public static final int hiad_whythisad_btn_hide_text_color = 2131100053;
    public static final int hiad_whythisad_btn_why_text_color = 2131100054;
    public static final int hiad_whythisad_normal_bg = 2131100055;
    public static final int hiad_whythisad_normal_bg_pressed = 2131100056;
    public static final int hiad_whythisad_root_bg = 2131100057;
    public static final int highlighted_text_material_dark = 2131100058;
    public static final int highlighted_text_material_light = 2131100059;
    /**
     * The two kprogresshud_ values, 2131100064 and 2131100065, are followed by lightGrey at
     * 2131100067, so 2131100066 is unnamed.
     */
    public static final int kprogresshud_default_color = 2131100064;
    public static final int kprogresshud_grey_color = 2131100065;
    public static final int lightGrey = 2131100067;
    public static final int material_blue_grey_800 = 2131100072;
    public static final int material_blue_grey_900 = 2131100073;
    public static final int material_blue_grey_950 = 2131100074;
    public static final int material_deep_teal_200 = 2131100075;
    public static final int material_deep_teal_500 = 2131100076;
    public static final int material_grey_100 = 2131100077;
    public static final int material_grey_300 = 2131100078;
    /**
     * material_grey_50 is 2131100079, between material_grey_300 (2131100078) and material_grey_600
     * (2131100080). The values follow the character order of the names, where 5 falls between 3
     * and 6, not the numeric size of the suffix, so code must not expect these fields to rise with
     * the shade number.
     */
    public static final int material_grey_50 = 2131100079;
    public static final int material_grey_600 = 2131100080;
    public static final int material_grey_800 = 2131100081;
    public static final int material_grey_850 = 2131100082;
    public static final int material_grey_900 = 2131100083;
    /**
     * The mbridge_ group fills 2131100093 to 2131100155 with no holes, 63 values. It starts ten
     * above material_grey_900 at 2131100083, leaving nine unnamed values between the groups.
     */
    public static final int mbridge_black = 2131100093;
    public static final int mbridge_black_66 = 2131100094;
    public static final int mbridge_black_alpha_50 = 2131100095;
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100096;
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100097;
    public static final int mbridge_color_999999 = 2131100098;
    public static final int mbridge_color_cc000000 = 2131100099;
    /**
     * mbridge_color_cc0000001 (2131100100) is a separate field one above mbridge_color_cc000000
     * (2131100099); its extra trailing character makes it sort later, and the two must not be
     * confused.
     */
    public static final int mbridge_color_cc0000001 = 2131100100;
    public static final int mbridge_common_white = 2131100101;
    public static final int mbridge_cpb_blue = 2131100102;
    public static final int mbridge_cpb_blue_dark = 2131100103;
    /**
     * The mbridge_cpb_ entries take 2131100102 to 2131100112 in letter order, so the state
     * selector names fall between the colors they sit among rather than forming a group of their
     * own.
     */
    public static final int mbridge_cpb_complete_state_selector = 2131100104;
    public static final int mbridge_cpb_error_state_selector = 2131100105;
    public static final int mbridge_cpb_green = 2131100106;
    public static final int mbridge_cpb_green_dark = 2131100107;
    public static final int mbridge_cpb_grey = 2131100108;
    public static final int mbridge_cpb_idle_state_selector = 2131100109;
    public static final int mbridge_cpb_red = 2131100110;
    public static final int mbridge_cpb_red_dark = 2131100111;
    public static final int mbridge_cpb_white = 2131100112;
    public static final int mbridge_dd_grey = 2131100113;
    public static final int mbridge_ee_grey = 2131100114;
    public static final int mbridge_interstitial_black = 2131100115;
    public static final int mbridge_interstitial_white = 2131100116;
    public static final int mbridge_more_offer_list_bg = 2131100117;
    public static final int mbridge_nativex_cta_txt_nor = 2131100118;
    public static final int mbridge_nativex_cta_txt_pre = 2131100119;
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100120;
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100121;
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100122;
    public static final int mbridge_nativex_sound_bg = 2131100123;
    public static final int mbridge_purple_200 = 2131100124;
    public static final int mbridge_purple_500 = 2131100125;
    public static final int mbridge_purple_700 = 2131100126;
    public static final int mbridge_reward_black = 2131100127;
    public static final int mbridge_reward_cta_bg = 2131100128;
    public static final int mbridge_reward_desc_textcolor = 2131100129;
    public static final int mbridge_reward_endcard_hor_bg = 2131100130;
    public static final int mbridge_reward_endcard_land_bg = 2131100131;
    public static final int mbridge_reward_endcard_line_bg = 2131100132;
    public static final int mbridge_reward_endcard_vast_bg = 2131100133;
    public static final int mbridge_reward_kiloo_background = 2131100134;
    public static final int mbridge_reward_layer_text_bg = 2131100135;
    public static final int mbridge_reward_minicard_bg = 2131100136;
    /**
     * mbridge_reward_six_black_transparent and its variants ending 1 and 2 occupy 2131100137 to
     * 2131100139, base name first, by the prefix rule.
     */
    public static final int mbridge_reward_six_black_transparent = 2131100137;
    public static final int mbridge_reward_six_black_transparent1 = 2131100138;
    public static final int mbridge_reward_six_black_transparent2 = 2131100139;
    public static final int mbridge_reward_title_textcolor = 2131100140;
    public static final int mbridge_reward_white = 2131100141;
    public static final int mbridge_splash_count_time_skip_text_color = 2131100142;
    public static final int mbridge_teal_200 = 2131100143;
    public static final int mbridge_teal_700 = 2131100144;
    /**
     * The ten mbridge_video_common_alertview_ entries run from 2131100145 to 2131100154, and
     * mbridge_white closes the group at 2131100155.
     */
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
    public static final int mbridge_white = 2131100155;
    /**
     * The monetization_ads_internal_ entries run contiguously from 2131100160 to 2131100188, 29
     * values, after four unnamed values above mbridge_white.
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
     * The mtrl_ group is sparse: its values run from 2131100189 to 2131100240, a span of 52
     * integers, but only 25 have a field here. For example, 2131100190, 2131100192 and 2131100196
     * are unnamed.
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
    /**
     * mtrl_fab_ripple_color at 2131100217 is eight above mtrl_chip_text_color at 2131100209,
     * leaving seven unnamed values, and mtrl_scrim_color then jumps twelve more, to 2131100229.
     */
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
     * The three notification_ entries are contiguous, 2131100245 to 2131100247, after four unnamed
     * values above mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int notification_action_color_filter = 2131100245;
    public static final int notification_icon_bg_color = 2131100246;
    public static final int notification_material_background_media_default_color = 2131100247;
    public static final int popup_fat_txt = 2131100255;
    public static final int popup_fat_txt_outline_g = 2131100256;
    public static final int popup_fat_txt_outline_r = 2131100257;
    public static final int popup_settings_txt_back = 2131100258;
    public static final int popup_txt = 2131100259;
    /**
     * The eight primary_ entries fill 2131100260 to 2131100267; primary_dark_ precedes
     * primary_material_, which precedes primary_text_, because d, m and t sort in that order.
     */
    public static final int primary_dark_material_dark = 2131100260;
    public static final int primary_dark_material_light = 2131100261;
    public static final int primary_material_dark = 2131100262;
    public static final int primary_material_light = 2131100263;
    public static final int primary_text_default_material_dark = 2131100264;
    public static final int primary_text_default_material_light = 2131100265;
    public static final int primary_text_disabled_material_dark = 2131100266;
    public static final int primary_text_disabled_material_light = 2131100267;
    /**
     * red_light at 2131100280 is 13 above primary_text_disabled_material_light at 2131100267, so
     * twelve values between them are unnamed.
     */
    public static final int red_light = 2131100280;
    public static final int reward_text = 2131100282;
    public static final int ripple_material_dark = 2131100283;
    public static final int ripple_material_light = 2131100284;
    public static final int secondary_text_default_material_dark = 2131100296;
    public static final int secondary_text_default_material_light = 2131100297;
    public static final int secondary_text_disabled_material_dark = 2131100298;
    public static final int secondary_text_disabled_material_light = 2131100299;
    /**
     * The six switch_thumb_ entries take 2131100305 to 2131100310; disabled, then the bare
     * material pair, then normal, following d, m, n.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100305;
    public static final int switch_thumb_disabled_material_light = 2131100306;
    public static final int switch_thumb_material_dark = 2131100307;
    public static final int switch_thumb_material_light = 2131100308;
    public static final int switch_thumb_normal_material_dark = 2131100309;
    public static final int switch_thumb_normal_material_light = 2131100310;
    public static final int tab_text_color = 2131100311;
    public static final int theme_color = 2131100316;
    public static final int tooltip_background_dark = 2131100319;
    public static final int tooltip_background_light = 2131100320;
    /**
     * transparent_black1 at 2131100324 follows transparent_black at 2131100323, by the same prefix
     * rule as black and black1.
     */
    public static final int transparent_black = 2131100323;
    public static final int transparent_black1 = 2131100324;
    /**
     * The tt_ group fills 2131100327 to 2131100399 without holes, 73 values.
     * ttdownloader_transparent follows at 2131100400 because tt_ sorts before ttd, underscore (95)
     * being below d (100).
     */
    public static final int tt_adx_logo_des_bg = 2131100327;
    public static final int tt_adx_logo_desc = 2131100328;
    public static final int tt_app_detail_line_bg = 2131100329;
    public static final int tt_app_detail_privacy_text_bg = 2131100330;
    public static final int tt_app_detail_stroke_bg = 2131100331;
    public static final int tt_app_tag_background = 2131100332;
    public static final int tt_app_tag_text_color = 2131100333;
    public static final int tt_appdownloader_notification_material_background_color = 2131100334;
    public static final int tt_appdownloader_notification_title_color = 2131100335;
    /**
     * tt_appdownloader_s1, s13, s18, s4 and s8 take 2131100336 to 2131100340 in character order,
     * so s13 and s18 come before s4; the suffix digits are never compared as numbers.
     */
    public static final int tt_appdownloader_s1 = 2131100336;
    public static final int tt_appdownloader_s13 = 2131100337;
    public static final int tt_appdownloader_s18 = 2131100338;
    public static final int tt_appdownloader_s4 = 2131100339;
    public static final int tt_appdownloader_s8 = 2131100340;
    public static final int tt_cancle_bg = 2131100341;
    public static final int tt_dislike_dialog_background = 2131100342;
    public static final int tt_dislike_transparent = 2131100343;
    public static final int tt_divider = 2131100344;
    public static final int tt_download_app_name = 2131100345;
    public static final int tt_download_bar_background = 2131100346;
    public static final int tt_download_bar_background_new = 2131100347;
    public static final int tt_download_text_background = 2131100348;
    public static final int tt_draw_btn_back = 2131100349;
    public static final int tt_full_background = 2131100350;
    public static final int tt_full_interaction_bar_background = 2131100351;
    public static final int tt_full_interaction_dialog_background = 2131100352;
    public static final int tt_full_screen_skip_bg = 2131100353;
    public static final int tt_full_status_bar_color = 2131100354;
    public static final int tt_header_font = 2131100355;
    public static final int tt_heise3 = 2131100356;
    public static final int tt_listview = 2131100357;
    public static final int tt_listview_press = 2131100358;
    public static final int tt_mediation_transparent = 2131100359;
    public static final int tt_rating_comment = 2131100360;
    public static final int tt_rating_comment_vertical = 2131100361;
    public static final int tt_rating_star = 2131100362;
    public static final int tt_reward_live_dialog_bg = 2131100363;
    public static final int tt_reward_slide_up_bg = 2131100364;
    public static final int tt_skip_red = 2131100365;
    public static final int tt_splash_click_bar_text_shadow = 2131100366;
    public static final int tt_ssxinbaise4 = 2131100367;
    public static final int tt_ssxinbaise4_press = 2131100368;
    public static final int tt_ssxinheihui3 = 2131100369;
    public static final int tt_ssxinhongse1 = 2131100370;
    /**
     * tt_ssxinmian1, 11, 15, 6, 7 and 8 again order as text, at 2131100371 to 2131100376, and each
     * _press or _selected variant sits one above its base name.
     */
    public static final int tt_ssxinmian1 = 2131100371;
    public static final int tt_ssxinmian11 = 2131100372;
    public static final int tt_ssxinmian15 = 2131100373;
    public static final int tt_ssxinmian6 = 2131100374;
    public static final int tt_ssxinmian7 = 2131100375;
    public static final int tt_ssxinmian8 = 2131100376;
    public static final int tt_ssxinxian11 = 2131100377;
    public static final int tt_ssxinxian11_selected = 2131100378;
    public static final int tt_ssxinxian3 = 2131100379;
    public static final int tt_ssxinxian3_press = 2131100380;
    public static final int tt_ssxinzi12 = 2131100381;
    public static final int tt_ssxinzi15 = 2131100382;
    public static final int tt_ssxinzi4 = 2131100383;
    public static final int tt_ssxinzi9 = 2131100384;
    public static final int tt_text_font = 2131100385;
    /**
     * tt_titlebar_background_dark (2131100386), _ffffff (2131100387) and _light (2131100388) order
     * by their first differing letters, d, f and l; the hex-like suffix is only text here.
     */
    public static final int tt_titlebar_background_dark = 2131100386;
    public static final int tt_titlebar_background_ffffff = 2131100387;
    public static final int tt_titlebar_background_light = 2131100388;
    public static final int tt_trans_black = 2131100389;
    public static final int tt_trans_half_black = 2131100390;
    public static final int tt_transparent = 2131100391;
    public static final int tt_video_player_text = 2131100392;
    public static final int tt_video_player_text_withoutnight = 2131100393;
    public static final int tt_video_shadow_color = 2131100394;
    /**
     * tt_video_shaoow_color_fullscreen must be referenced as spelled. Its value, 2131100395, sits
     * right after tt_video_shadow_color (2131100394) because d (100) sorts before o (111).
     */
    public static final int tt_video_shaoow_color_fullscreen = 2131100395;
    public static final int tt_video_time_color = 2131100396;
    public static final int tt_video_traffic_tip_background_color = 2131100397;
    public static final int tt_video_transparent = 2131100398;
    public static final int tt_white = 2131100399;
    public static final int ttdownloader_transparent = 2131100400;
    /**
     * white at 2131100428 is 28 above ttdownloader_transparent at 2131100400, so 27 values between
     * them have no field here.
     */
    public static final int white = 2131100428;
    /**
     * yellow_light holds 2131100433, the largest value in the table; no field here is numbered
     * above it.
     */
    public static final int yellow_light = 2131100433;

    // Assigned at class initialization rather than as a compile-time constant, so it is not inlined into callers.
    static {
        // Runs once, during class initialization. Nothing else in this class reads disagree_grey
        // before this line, so code in this class never sees the field's default of 0.
        disagree_grey = 2131099923;
    }
}
