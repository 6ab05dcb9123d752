/*
 * Maps color resource names to the int identifiers that Android resource lookups take, as static
 * final fields marked @ColorRes in a final class that cannot be instantiated. Callers read a field
 * and pass the int to a Context or Resources call to get the actual color; nothing here computes,
 * stores or chooses a color value. Every field except trans is given its number in its declaration
 * and is a compile-time constant that javac copies into callers. trans is assigned once, in the
 * static initializer, when the class is first initialized.
 */
package OO00OO0OO.O00o0o;

import androidx.annotation.ColorRes;

/**
 * Has no instance state and no methods except the private constructor at the end, and final stops
 * subclassing, so the fields below are the whole table. Java treats the $ as an ordinary
 * identifier character, so source code names this class R$color in full.
 */
public final class R$color {
    /**
     * Each field has this annotation on the line above it, and it applies only to that field. The
     * value below, 2131099652, is the lowest ID in the table; the last field, yellow_light, holds
     * the highest, 2131100433.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 2131099652;
    /**
     * Dark and light variants are separate fields with separate IDs, here 2131099652 for _dark and
     * 2131099653 for _light. Nothing in this class picks one for the current theme, so the caller
     * chooses the field, and naming the wrong one simply resolves the other resource.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 2131099653;
    /**
     * Fields are listed in character-code order of their names, and the IDs rise in that same
     * order. A new or renamed entry therefore belongs at its sorted position. For example,
     * abc_btn_colored_borderless_text_material (2131099654) sorts before
     * abc_btn_colored_text_material (2131099655) because 'b' comes before 't'.
     */
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 2131099654;
    /**
     * This field and every other field with an initializer is a compile-time constant, so javac
     * copies the number into each class that reads it. If a value here changes, those classes keep
     * the old number until they are recompiled. The same property lets these fields be used as
     * switch case labels.
     */
    @ColorRes
    public static final int abc_btn_colored_text_material = 2131099655;
    /**
     * None of the values is 0, which Android's resource APIs reserve as ID_NULL, meaning no
     * resource. A field from this class therefore can never look like an unset resource int.
     */
    @ColorRes
    public static final int abc_color_highlight_material = 2131099656;
    @ColorRes
    public static final int abc_decor_view_status_guard = 2131099657;
    @ColorRes
    public static final int abc_decor_view_status_guard_light = 2131099658;
    @ColorRes
    public static final int abc_hint_foreground_material_dark = 2131099659;
    @ColorRes
    public static final int abc_hint_foreground_material_light = 2131099660;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 2131099661;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 2131099662;
    @ColorRes
    public static final int abc_primary_text_material_dark = 2131099663;
    @ColorRes
    public static final int abc_primary_text_material_light = 2131099664;
    /**
     * abc_search_url_text and its _normal, _pressed and _selected forms are four distinct IDs,
     * 2131099665 to 2131099668. The shorter name is not a parent or default of the longer ones;
     * each int stands alone.
     */
    @ColorRes
    public static final int abc_search_url_text = 2131099665;
    @ColorRes
    public static final int abc_search_url_text_normal = 2131099666;
    @ColorRes
    public static final int abc_search_url_text_pressed = 2131099667;
    @ColorRes
    public static final int abc_search_url_text_selected = 2131099668;
    @ColorRes
    public static final int abc_secondary_text_material_dark = 2131099669;
    @ColorRes
    public static final int abc_secondary_text_material_light = 2131099670;
    /**
     * A name containing tint does not change the field: it is the same kind of plain int as every
     * neighbour, and any tinting happens wherever the ID is resolved and applied.
     */
    @ColorRes
    public static final int abc_tint_btn_checkable = 2131099671;
    @ColorRes
    public static final int abc_tint_default = 2131099672;
    @ColorRes
    public static final int abc_tint_edittext = 2131099673;
    @ColorRes
    public static final int abc_tint_seek_thumb = 2131099674;
    @ColorRes
    public static final int abc_tint_spinner = 2131099675;
    @ColorRes
    public static final int abc_tint_switch_track = 2131099676;
    @ColorRes
    public static final int accent_material_dark = 2131099677;
    @ColorRes
    public static final int accent_material_light = 2131099678;
    @ColorRes
    public static final int androidx_core_ripple_material_light = 2131099679;
    @ColorRes
    public static final int androidx_core_secondary_text_default_material_light = 2131099680;
    /**
     * IDs are not contiguous. androidx_core_secondary_text_default_material_light is 2131099680,
     * but this field is 2131099682, and 2131099681 appears in no field of the class. Code must
     * therefore never derive one color ID from another by adding an offset; it should always name
     * the field.
     */
    @ColorRes
    public static final int background_floating_material_dark = 2131099682;
    @ColorRes
    public static final int background_floating_material_light = 2131099683;
    @ColorRes
    public static final int background_material_dark = 2131099684;
    @ColorRes
    public static final int background_material_light = 2131099685;
    /**
     * black and black1 are independent IDs, 2131099701 and 2131099702. A numeric suffix does not
     * make a field an alias or an index into a series. The next field, blue, is 2131099704,
     * skipping 2131099703.
     */
    @ColorRes
    public static final int black = 2131099701;
    @ColorRes
    public static final int black1 = 2131099702;
    @ColorRes
    public static final int blue = 2131099704;
    @ColorRes
    public static final int blue1 = 2131099705;
    /**
     * Case matters in the ordering. blueColor (2131099706) comes before blue_light (2131099708)
     * because uppercase 'C' has a lower character code than '_'. Sorting case-insensitively when
     * inserting a field would misplace it.
     */
    @ColorRes
    public static final int blueColor = 2131099706;
    @ColorRes
    public static final int blue_light = 2131099708;
    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 2131099710;
    @ColorRes
    public static final int bright_foreground_disabled_material_light = 2131099711;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 2131099712;
    @ColorRes
    public static final int bright_foreground_inverse_material_light = 2131099713;
    @ColorRes
    public static final int bright_foreground_material_dark = 2131099714;
    @ColorRes
    public static final int bright_foreground_material_light = 2131099715;
    @ColorRes
    public static final int browser_actions_bg_grey = 2131099718;
    @ColorRes
    public static final int browser_actions_divider_color = 2131099719;
    @ColorRes
    public static final int browser_actions_text_color = 2131099720;
    @ColorRes
    public static final int browser_actions_title_color = 2131099721;
    @ColorRes
    public static final int button_material_dark = 2131099722;
    @ColorRes
    public static final int button_material_light = 2131099723;
    @ColorRes
    public static final int button_text = 2131099726;
    @ColorRes
    public static final int cardview_dark_background = 2131099730;
    @ColorRes
    public static final int cardview_light_background = 2131099731;
    @ColorRes
    public static final int cardview_shadow_end_color = 2131099732;
    @ColorRes
    public static final int cardview_shadow_start_color = 2131099733;
    /**
     * colorAccent (2131099781) and color_accent (2131099789) are different resources despite the
     * similar names. The same holds for colorPrimary (2131099785) versus color_primary
     * (2131099795), and for colorPrimaryDark versus color_primary_dark. Picking the wrong spelling
     * compiles without complaint and resolves whatever the other ID refers to.
     */
    @ColorRes
    public static final int colorAccent = 2131099781;
    @ColorRes
    public static final int colorPrimary = 2131099785;
    @ColorRes
    public static final int colorPrimaryDark = 2131099786;
    @ColorRes
    public static final int color_accent = 2131099789;
    @ColorRes
    public static final int color_context = 2131099792;
    @ColorRes
    public static final int color_primary = 2131099795;
    @ColorRes
    public static final int color_primary_dark = 2131099796;
    /**
     * The common_ fields run from 2131099812 to 2131099822 with no gaps. The plain _dark and
     * _light names sit beside their _default, _disabled, _focused and _pressed forms as unrelated
     * ints, so any state handling happens where these IDs are consumed.
     */
    @ColorRes
    public static final int common_google_signin_btn_text_dark = 2131099812;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_default = 2131099813;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_disabled = 2131099814;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_focused = 2131099815;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_pressed = 2131099816;
    @ColorRes
    public static final int common_google_signin_btn_text_light = 2131099817;
    @ColorRes
    public static final int common_google_signin_btn_text_light_default = 2131099818;
    @ColorRes
    public static final int common_google_signin_btn_text_light_disabled = 2131099819;
    @ColorRes
    public static final int common_google_signin_btn_text_light_focused = 2131099820;
    @ColorRes
    public static final int common_google_signin_btn_text_light_pressed = 2131099821;
    @ColorRes
    public static final int common_google_signin_btn_tint = 2131099822;
    @ColorRes
    public static final int dark_grey = 2131099856;
    /**
     * The debug_panel_ entries are ordinary public constants like the rest. Java has no
     * conditional compilation for fields, so they are present in the class in every build that
     * includes it.
     */
    @ColorRes
    public static final int debug_panel_black = 2131099865;
    @ColorRes
    public static final int debug_panel_dark_gray = 2131099866;
    @ColorRes
    public static final int debug_panel_gray = 2131099867;
    @ColorRes
    public static final int debug_panel_green = 2131099868;
    @ColorRes
    public static final int debug_panel_light_gray = 2131099869;
    @ColorRes
    public static final int debug_panel_orange = 2131099870;
    @ColorRes
    public static final int debug_panel_red = 2131099871;
    @ColorRes
    public static final int debug_panel_white = 2131099872;
    @ColorRes
    public static final int design_bottom_navigation_shadow_color = 2131099875;
    /**
     * Where one name is a prefix of another, the shorter one sorts first.
     * design_default_color_primary is 2131099897 and design_default_color_primary_dark is
     * 2131099898.
     */
    @ColorRes
    public static final int design_default_color_primary = 2131099897;
    @ColorRes
    public static final int design_default_color_primary_dark = 2131099898;
    @ColorRes
    public static final int design_error = 2131099903;
    @ColorRes
    public static final int design_fab_shadow_end_color = 2131099904;
    @ColorRes
    public static final int design_fab_shadow_mid_color = 2131099905;
    @ColorRes
    public static final int design_fab_shadow_start_color = 2131099906;
    @ColorRes
    public static final int design_fab_stroke_end_inner_color = 2131099907;
    @ColorRes
    public static final int design_fab_stroke_end_outer_color = 2131099908;
    @ColorRes
    public static final int design_fab_stroke_top_inner_color = 2131099909;
    @ColorRes
    public static final int design_fab_stroke_top_outer_color = 2131099910;
    @ColorRes
    public static final int design_snackbar_background_color = 2131099912;
    @ColorRes
    public static final int dialog_content = 2131099914;
    @ColorRes
    public static final int dialog_green = 2131099915;
    @ColorRes
    public static final int dialog_line = 2131099916;
    @ColorRes
    public static final int dialog_title = 2131099917;
    @ColorRes
    public static final int dim_foreground_disabled_material_dark = 2131099919;
    @ColorRes
    public static final int dim_foreground_disabled_material_light = 2131099920;
    @ColorRes
    public static final int dim_foreground_material_dark = 2131099921;
    @ColorRes
    public static final int dim_foreground_material_light = 2131099922;
    @ColorRes
    public static final int disagree_grey = 2131099923;
    @ColorRes
    public static final int div_button_color = 2131099924;
    @ColorRes
    public static final int div_indicator_default_color = 2131099925;
    @ColorRes
    public static final int div_indicator_selected_color = 2131099926;
    @ColorRes
    public static final int div_separator_color = 2131099927;
    @ColorRes
    public static final int div_tab_indicator = 2131099928;
    /**
     * The trailing numbers in div_text_dark_disabled_40, _50 and _80 belong to the names only. The
     * IDs 2131099929 to 2131099931 step by one regardless, so a number in a name cannot be used to
     * compute or look up an ID.
     */
    @ColorRes
    public static final int div_text_dark_disabled_40 = 2131099929;
    @ColorRes
    public static final int div_text_dark_disabled_50 = 2131099930;
    @ColorRes
    public static final int div_text_dark_disabled_80 = 2131099931;
    @ColorRes
    public static final int div_title_menu_color = 2131099932;
    @ColorRes
    public static final int div_traffic_item_stroke_color = 2131099933;
    @ColorRes
    public static final int duskYellow = 2131099935;
    @ColorRes
    public static final int ec_store_window_background = 2131099937;
    @ColorRes
    public static final int error_color_material_dark = 2131099938;
    @ColorRes
    public static final int error_color_material_light = 2131099939;
    @ColorRes
    public static final int foreground_material_dark = 2131099942;
    @ColorRes
    public static final int foreground_material_light = 2131099943;
    /**
     * The gnt_ fields occupy 2131099945 to 2131099955 without gaps, ending at gnt_white.
     * green_light follows at 2131099958, so one prefix's block of IDs need not touch the next.
     */
    @ColorRes
    public static final int gnt_ad_green = 2131099945;
    @ColorRes
    public static final int gnt_black = 2131099946;
    @ColorRes
    public static final int gnt_blue = 2131099947;
    @ColorRes
    public static final int gnt_gray = 2131099948;
    @ColorRes
    public static final int gnt_green = 2131099949;
    @ColorRes
    public static final int gnt_outline = 2131099950;
    @ColorRes
    public static final int gnt_purple = 2131099951;
    @ColorRes
    public static final int gnt_red = 2131099952;
    @ColorRes
    public static final int gnt_test_background_color = 2131099953;
    @ColorRes
    public static final int gnt_test_background_color_2 = 2131099954;
    @ColorRes
    public static final int gnt_white = 2131099955;
    @ColorRes
    public static final int green_light = 2131099958;
    @ColorRes
    public static final int header_p_outline = 2131099962;
    @ColorRes
    public static final int header_p_txt = 2131099963;
    /**
     * Within the hiad_ percent names, digits order by character, not by value.
     * hiad_05_percent_black (2131099964) precedes hiad_0_percent_black (2131099965) because '5'
     * sorts before '_'. A lookup that assumes numeric order within this run will land on the wrong
     * entry.
     */
    @ColorRes
    public static final int hiad_05_percent_black = 2131099964;
    @ColorRes
    public static final int hiad_0_percent_black = 2131099965;
    @ColorRes
    public static final int hiad_10_percent_black = 2131099966;
    @ColorRes
    public static final int hiad_10_percent_white = 2131099967;
    @ColorRes
    public static final int hiad_20_percent_black = 2131099968;
    @ColorRes
    public static final int hiad_20_percent_white = 2131099969;
    @ColorRes
    public static final int hiad_30_percent_black = 2131099970;
    @ColorRes
    public static final int hiad_30_percent_white = 2131099971;
    @ColorRes
    public static final int hiad_40_percent_black = 2131099972;
    @ColorRes
    public static final int hiad_40_percent_white = 2131099973;
    @ColorRes
    public static final int hiad_50_percent_black = 2131099974;
    @ColorRes
    public static final int hiad_50_percent_white = 2131099975;
    @ColorRes
    public static final int hiad_60_percent_black = 2131099976;
    @ColorRes
    public static final int hiad_62_percent_black = 2131099977;
    @ColorRes
    public static final int hiad_70_percent_black = 2131099978;
    @ColorRes
    public static final int hiad_80_percent_black = 2131099979;
    @ColorRes
    public static final int hiad_80_percent_white = 2131099980;
    @ColorRes
    public static final int hiad_90_percent_black = 2131099981;
    @ColorRes
    public static final int hiad_90_percent_white = 2131099982;
    @ColorRes
    public static final int hiad_90_white = 2131099983;
    /**
     * The hiad_ fields form one unbroken run of IDs, from 2131099964 at hiad_05_percent_black to
     * 2131100057 at hiad_whythisad_root_bg. Values rise strictly with field order, so no two
     * fields share an ID. Giving a new field an existing number would make two names resolve to
     * one resource.
     */
    @ColorRes
    public static final int hiad_activie_app_desc_color = 2131099984;
    @ColorRes
    public static final int hiad_ad_source_background_color = 2131099985;
    @ColorRes
    public static final int hiad_ad_source_color = 2131099986;
    @ColorRes
    public static final int hiad_app_allow_install_dialog_bg = 2131099987;
    @ColorRes
    public static final int hiad_app_allow_install_dialog_btn_bg = 2131099988;
    @ColorRes
    public static final int hiad_app_down_installing_bg = 2131099989;
    @ColorRes
    public static final int hiad_app_down_installing_bg_hm = 2131099990;
    @ColorRes
    public static final int hiad_app_down_installing_stroke = 2131099991;
    @ColorRes
    public static final int hiad_app_down_installing_text = 2131099992;
    @ColorRes
    public static final int hiad_app_down_installing_text_icon = 2131099993;
    @ColorRes
    public static final int hiad_app_down_processing_backgroud = 2131099994;
    @ColorRes
    public static final int hiad_app_down_processing_progress = 2131099995;
    @ColorRes
    public static final int hiad_app_down_processing_text = 2131099996;
    @ColorRes
    public static final int hiad_app_down_processing_text_icon = 2131099997;
    @ColorRes
    public static final int hiad_app_text_color = 2131099998;
    @ColorRes
    public static final int hiad_black_text_color = 2131099999;
    @ColorRes
    public static final int hiad_circle_fill = 2131100000;
    @ColorRes
    public static final int hiad_circle_inner = 2131100001;
    @ColorRes
    public static final int hiad_circle_outer = 2131100002;
    @ColorRes
    public static final int hiad_circle_text = 2131100003;
    @ColorRes
    public static final int hiad_continue_play_btn_text = 2131100004;
    @ColorRes
    public static final int hiad_dark_mode_tag_color = 2131100005;
    @ColorRes
    public static final int hiad_dialog_gray_10 = 2131100006;
    @ColorRes
    public static final int hiad_down_btn_installing = 2131100007;
    @ColorRes
    public static final int hiad_down_btn_normal = 2131100008;
    @ColorRes
    public static final int hiad_down_btn_pressing_color = 2131100009;
    @ColorRes
    public static final int hiad_down_btn_process = 2131100010;
    @ColorRes
    public static final int hiad_down_btn_white = 2131100011;
    @ColorRes
    public static final int hiad_down_normal_bg = 2131100012;
    @ColorRes
    public static final int hiad_down_normal_bg_hm = 2131100013;
    @ColorRes
    public static final int hiad_down_normal_bg_press = 2131100014;
    @ColorRes
    public static final int hiad_down_normal_bg_press_hm = 2131100015;
    @ColorRes
    public static final int hiad_down_normal_stroke = 2131100016;
    @ColorRes
    public static final int hiad_down_normal_text = 2131100017;
    @ColorRes
    public static final int hiad_down_normal_text_icon = 2131100018;
    /**
     * Digits also sort before letters: hiad_emui_8_btn_color (2131100019) comes ahead of
     * hiad_emui_accent (2131100020), and hiad_emui_color_1 and _2 follow at 2131100022 and
     * 2131100023.
     */
    @ColorRes
    public static final int hiad_emui_8_btn_color = 2131100019;
    @ColorRes
    public static final int hiad_emui_accent = 2131100020;
    @ColorRes
    public static final int hiad_emui_black = 2131100021;
    @ColorRes
    public static final int hiad_emui_color_1 = 2131100022;
    @ColorRes
    public static final int hiad_emui_color_2 = 2131100023;
    @ColorRes
    public static final int hiad_emui_white = 2131100024;
    @ColorRes
    public static final int hiad_endcard_default_bg = 2131100025;
    @ColorRes
    public static final int hiad_feedback_0_percent_black = 2131100026;
    @ColorRes
    public static final int hiad_feedback_10_percent_black = 2131100027;
    @ColorRes
    public static final int hiad_feedback_60_percent_black = 2131100028;
    @ColorRes
    public static final int hiad_feedback_item_normal = 2131100029;
    @ColorRes
    public static final int hiad_feedback_item_pressed = 2131100030;
    @ColorRes
    public static final int hiad_feedback_mask = 2131100031;
    @ColorRes
    public static final int hiad_feedback_right_arrow = 2131100032;
    @ColorRes
    public static final int hiad_feedback_row_pressed = 2131100033;
    @ColorRes
    public static final int hiad_feedback_text = 2131100034;
    @ColorRes
    public static final int hiad_feedback_view_bg = 2131100035;
    /**
     * Despite the word font in its name, hiad_font is typed and annotated as a color resource like
     * its neighbours. Lint treats it as a color ID wherever it is passed.
     */
    @ColorRes
    public static final int hiad_font = 2131100036;
    @ColorRes
    public static final int hiad_landing_app_down_normal_bg = 2131100037;
    @ColorRes
    public static final int hiad_landing_app_down_normal_bg_pressed = 2131100038;
    @ColorRes
    public static final int hiad_open_btn_normal_bg = 2131100039;
    @ColorRes
    public static final int hiad_open_btn_pressed_bg = 2131100040;
    @ColorRes
    public static final int hiad_seekbar_thumb_edge_color = 2131100041;
    @ColorRes
    public static final int hiad_source_shadow_color = 2131100042;
    @ColorRes
    public static final int hiad_text_color_ad_hiden = 2131100043;
    @ColorRes
    public static final int hiad_transparent = 2131100044;
    @ColorRes
    public static final int hiad_video_buffer_progress_end = 2131100045;
    @ColorRes
    public static final int hiad_video_buffer_progress_start = 2131100046;
    @ColorRes
    public static final int hiad_video_progress_bg = 2131100047;
    @ColorRes
    public static final int hiad_video_progress_blue = 2131100048;
    @ColorRes
    public static final int hiad_video_progress_buffer = 2131100049;
    @ColorRes
    public static final int hiad_whythisad_btn_fb_bg_normal_color = 2131100050;
    @ColorRes
    public static final int hiad_whythisad_btn_fb_bg_special_color = 2131100051;
    @ColorRes
    public static final int hiad_whythisad_btn_fb_text_color = 2131100052;
    @ColorRes
    public static final int hiad_whythisad_btn_hide_text_color = 2131100053;
    @ColorRes
    public static final int hiad_whythisad_btn_why_text_color = 2131100054;
    @ColorRes
    public static final int hiad_whythisad_normal_bg = 2131100055;
    @ColorRes
    public static final int hiad_whythisad_normal_bg_pressed = 2131100056;
    @ColorRes
    public static final int hiad_whythisad_root_bg = 2131100057;
    @ColorRes
    public static final int highlighted_text_material_dark = 2131100058;
    @ColorRes
    public static final int highlighted_text_material_light = 2131100059;
    @ColorRes
    public static final int kprogresshud_default_color = 2131100064;
    @ColorRes
    public static final int kprogresshud_grey_color = 2131100065;
    /**
     * Naming style is mixed, with lightGrey and duskYellow in camel case and dark_grey with
     * underscores, and both styles share one sorted sequence. Java treats each spelling as a
     * distinct identifier, so dark_grey and a darkGrey would be two separate fields.
     */
    @ColorRes
    public static final int lightGrey = 2131100067;
    @ColorRes
    public static final int material_blue_grey_800 = 2131100072;
    @ColorRes
    public static final int material_blue_grey_900 = 2131100073;
    @ColorRes
    public static final int material_blue_grey_950 = 2131100074;
    @ColorRes
    public static final int material_deep_teal_200 = 2131100075;
    @ColorRes
    public static final int material_deep_teal_500 = 2131100076;
    /**
     * material_grey_ suffixes sort as text: 100 (2131100077), then 300, then 50 (2131100079), then
     * 600, 800, 850 and 900. Field position is therefore not numeric order, and code must pick a
     * field by name rather than by place.
     */
    @ColorRes
    public static final int material_grey_100 = 2131100077;
    @ColorRes
    public static final int material_grey_300 = 2131100078;
    @ColorRes
    public static final int material_grey_50 = 2131100079;
    @ColorRes
    public static final int material_grey_600 = 2131100080;
    @ColorRes
    public static final int material_grey_800 = 2131100081;
    @ColorRes
    public static final int material_grey_850 = 2131100082;
    @ColorRes
    public static final int material_grey_900 = 2131100083;
    /**
     * The mbridge_ fields run unbroken from 2131100093 to 2131100155 at mbridge_white. The
     * monetization_ fields start at 2131100160, so no field here holds 2131100156 to 2131100159.
     */
    @ColorRes
    public static final int mbridge_black = 2131100093;
    @ColorRes
    public static final int mbridge_black_66 = 2131100094;
    @ColorRes
    public static final int mbridge_black_alpha_50 = 2131100095;
    @ColorRes
    public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131100096;
    @ColorRes
    public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131100097;
    @ColorRes
    public static final int mbridge_color_999999 = 2131100098;
    /**
     * mbridge_color_cc000000 (2131100099) and mbridge_color_cc0000001 (2131100100) differ by one
     * trailing character in the name and by one in the ID. They are separate resources, so
     * confusing the two compiles cleanly and shows up only as a different color.
     */
    @ColorRes
    public static final int mbridge_color_cc000000 = 2131100099;
    @ColorRes
    public static final int mbridge_color_cc0000001 = 2131100100;
    @ColorRes
    public static final int mbridge_common_white = 2131100101;
    @ColorRes
    public static final int mbridge_cpb_blue = 2131100102;
    @ColorRes
    public static final int mbridge_cpb_blue_dark = 2131100103;
    @ColorRes
    public static final int mbridge_cpb_complete_state_selector = 2131100104;
    @ColorRes
    public static final int mbridge_cpb_error_state_selector = 2131100105;
    @ColorRes
    public static final int mbridge_cpb_green = 2131100106;
    @ColorRes
    public static final int mbridge_cpb_green_dark = 2131100107;
    @ColorRes
    public static final int mbridge_cpb_grey = 2131100108;
    @ColorRes
    public static final int mbridge_cpb_idle_state_selector = 2131100109;
    @ColorRes
    public static final int mbridge_cpb_red = 2131100110;
    @ColorRes
    public static final int mbridge_cpb_red_dark = 2131100111;
    @ColorRes
    public static final int mbridge_cpb_white = 2131100112;
    @ColorRes
    public static final int mbridge_dd_grey = 2131100113;
    @ColorRes
    public static final int mbridge_ee_grey = 2131100114;
    @ColorRes
    public static final int mbridge_interstitial_black = 2131100115;
    @ColorRes
    public static final int mbridge_interstitial_white = 2131100116;
    @ColorRes
    public static final int mbridge_more_offer_list_bg = 2131100117;
    @ColorRes
    public static final int mbridge_nativex_cta_txt_nor = 2131100118;
    @ColorRes
    public static final int mbridge_nativex_cta_txt_pre = 2131100119;
    @ColorRes
    public static final int mbridge_nativex_land_cta_bg_nor = 2131100120;
    @ColorRes
    public static final int mbridge_nativex_por_cta_bg_nor = 2131100121;
    @ColorRes
    public static final int mbridge_nativex_por_cta_bg_pre = 2131100122;
    @ColorRes
    public static final int mbridge_nativex_sound_bg = 2131100123;
    @ColorRes
    public static final int mbridge_purple_200 = 2131100124;
    @ColorRes
    public static final int mbridge_purple_500 = 2131100125;
    @ColorRes
    public static final int mbridge_purple_700 = 2131100126;
    @ColorRes
    public static final int mbridge_reward_black = 2131100127;
    @ColorRes
    public static final int mbridge_reward_cta_bg = 2131100128;
    @ColorRes
    public static final int mbridge_reward_desc_textcolor = 2131100129;
    @ColorRes
    public static final int mbridge_reward_endcard_hor_bg = 2131100130;
    @ColorRes
    public static final int mbridge_reward_endcard_land_bg = 2131100131;
    @ColorRes
    public static final int mbridge_reward_endcard_line_bg = 2131100132;
    @ColorRes
    public static final int mbridge_reward_endcard_vast_bg = 2131100133;
    @ColorRes
    public static final int mbridge_reward_kiloo_background = 2131100134;
    @ColorRes
    public static final int mbridge_reward_layer_text_bg = 2131100135;
    @ColorRes
    public static final int mbridge_reward_minicard_bg = 2131100136;
    @ColorRes
    public static final int mbridge_reward_six_black_transparent = 2131100137;
    /**
     * mbridge_reward_six_black_transparent, its 1 and its 2 are three consecutive IDs, 2131100137
     * to 2131100139. As elsewhere, the suffix only names the field and sets its sorted position.
     */
    @ColorRes
    public static final int mbridge_reward_six_black_transparent1 = 2131100138;
    @ColorRes
    public static final int mbridge_reward_six_black_transparent2 = 2131100139;
    @ColorRes
    public static final int mbridge_reward_title_textcolor = 2131100140;
    @ColorRes
    public static final int mbridge_reward_white = 2131100141;
    @ColorRes
    public static final int mbridge_splash_count_time_skip_text_color = 2131100142;
    @ColorRes
    public static final int mbridge_teal_200 = 2131100143;
    @ColorRes
    public static final int mbridge_teal_700 = 2131100144;
    @ColorRes
    public static final int mbridge_video_common_alertview_bg = 2131100145;
    @ColorRes
    public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131100146;
    @ColorRes
    public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131100147;
    @ColorRes
    public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131100148;
    @ColorRes
    public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131100149;
    @ColorRes
    public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131100150;
    @ColorRes
    public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131100151;
    @ColorRes
    public static final int mbridge_video_common_alertview_content_textcolor = 2131100152;
    @ColorRes
    public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131100153;
    @ColorRes
    public static final int mbridge_video_common_alertview_title_textcolor = 2131100154;
    @ColorRes
    public static final int mbridge_white = 2131100155;
    /**
     * The monetization_ads_internal_ fields cover 2131100160 to 2131100188 without gaps. The mtrl_
     * block after them starts at 2131100189.
     */
    @ColorRes
    public static final int monetization_ads_internal_age_text_color = 2131100160;
    @ColorRes
    public static final int monetization_ads_internal_app_install_call_to_action_green = 2131100161;
    @ColorRes
    public static final int monetization_ads_internal_app_install_media_view_foreground = 2131100162;
    @ColorRes
    public static final int monetization_ads_internal_app_install_timer_text_color_dark = 2131100163;
    @ColorRes
    public static final int monetization_ads_internal_app_install_timer_text_color_light = 2131100164;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_background_color = 2131100165;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_background_color_blue = 2131100166;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_background_color_yellow = 2131100167;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_blue = 2131100168;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_ripple_highlight_dark_color = 2131100169;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_ripple_highlight_light_color = 2131100170;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_text_color = 2131100171;
    @ColorRes
    public static final int monetization_ads_internal_call_to_action_text_color_black = 2131100172;
    @ColorRes
    public static final int monetization_ads_internal_domain_grey_text_color = 2131100173;
    @ColorRes
    public static final int monetization_ads_internal_grey_text_color = 2131100174;
    @ColorRes
    public static final int monetization_ads_internal_header_background_end = 2131100175;
    @ColorRes
    public static final int monetization_ads_internal_header_background_start = 2131100176;
    @ColorRes
    public static final int monetization_ads_internal_instream_advertiser_block_color_focused = 2131100177;
    @ColorRes
    public static final int monetization_ads_internal_instream_advertiser_block_color_unfocused = 2131100178;
    @ColorRes
    public static final int monetization_ads_internal_instream_background = 2131100179;
    @ColorRes
    public static final int monetization_ads_internal_instream_call_to_action_block_color = 2131100180;
    @ColorRes
    public static final int monetization_ads_internal_instream_progress_bar_color = 2131100181;
    @ColorRes
    public static final int monetization_ads_internal_price_text_color = 2131100182;
    @ColorRes
    public static final int monetization_ads_internal_review_count_text_color = 2131100183;
    @ColorRes
    public static final int monetization_ads_internal_reward_controls_background_gray = 2131100184;
    @ColorRes
    public static final int monetization_ads_internal_rewarded_close_verification_text_color = 2131100185;
    @ColorRes
    public static final int monetization_ads_internal_sponsored_text_color = 2131100186;
    @ColorRes
    public static final int monetization_ads_internal_text_color_white = 2131100187;
    @ColorRes
    public static final int monetization_ads_internal_warning_text_color = 2131100188;
    @ColorRes
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100189;
    /**
     * mtrl_bottom_nav_item_tint is 2131100191, two above mtrl_bottom_nav_colored_item_tint.
     * Further on, mtrl_chip_background_color jumps to 2131100205 from 2131100200. Gaps like these
     * occur throughout the table, and nothing in this class gives them a meaning.
     */
    @ColorRes
    public static final int mtrl_bottom_nav_item_tint = 2131100191;
    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 2131100193;
    @ColorRes
    public static final int mtrl_btn_ripple_color = 2131100194;
    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 2131100195;
    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 2131100197;
    @ColorRes
    public static final int mtrl_btn_text_color_disabled = 2131100198;
    @ColorRes
    public static final int mtrl_btn_text_color_selector = 2131100199;
    @ColorRes
    public static final int mtrl_btn_transparent_bg_color = 2131100200;
    @ColorRes
    public static final int mtrl_chip_background_color = 2131100205;
    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 2131100206;
    @ColorRes
    public static final int mtrl_chip_ripple_color = 2131100207;
    @ColorRes
    public static final int mtrl_chip_text_color = 2131100209;
    @ColorRes
    public static final int mtrl_fab_ripple_color = 2131100217;
    @ColorRes
    public static final int mtrl_scrim_color = 2131100229;
    @ColorRes
    public static final int mtrl_tabs_colored_ripple_color = 2131100230;
    @ColorRes
    public static final int mtrl_tabs_icon_color_selector = 2131100231;
    @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100232;
    @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100233;
    @ColorRes
    public static final int mtrl_tabs_ripple_color = 2131100234;
    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 2131100235;
    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 2131100236;
    @ColorRes
    public static final int mtrl_textinput_disabled_color = 2131100237;
    @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100238;
    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100240;
    @ColorRes
    public static final int notification_action_color_filter = 2131100245;
    @ColorRes
    public static final int notification_icon_bg_color = 2131100246;
    @ColorRes
    public static final int notification_material_background_media_default_color = 2131100247;
    @ColorRes
    public static final int popup_fat_txt = 2131100255;
    /**
     * popup_fat_txt_outline_g and popup_fat_txt_outline_r are separate IDs, 2131100256 and
     * 2131100257, placed next to popup_fat_txt at 2131100255. Their sorted placement is the only
     * link between them.
     */
    @ColorRes
    public static final int popup_fat_txt_outline_g = 2131100256;
    @ColorRes
    public static final int popup_fat_txt_outline_r = 2131100257;
    @ColorRes
    public static final int popup_settings_txt_back = 2131100258;
    @ColorRes
    public static final int popup_txt = 2131100259;
    @ColorRes
    public static final int primary_dark_material_dark = 2131100260;
    @ColorRes
    public static final int primary_dark_material_light = 2131100261;
    @ColorRes
    public static final int primary_material_dark = 2131100262;
    @ColorRes
    public static final int primary_material_light = 2131100263;
    @ColorRes
    public static final int primary_text_default_material_dark = 2131100264;
    @ColorRes
    public static final int primary_text_default_material_light = 2131100265;
    @ColorRes
    public static final int primary_text_disabled_material_dark = 2131100266;
    @ColorRes
    public static final int primary_text_disabled_material_light = 2131100267;
    @ColorRes
    public static final int red_light = 2131100280;
    @ColorRes
    public static final int reward_text = 2131100282;
    @ColorRes
    public static final int ripple_material_dark = 2131100283;
    @ColorRes
    public static final int ripple_material_light = 2131100284;
    @ColorRes
    public static final int secondary_text_default_material_dark = 2131100296;
    @ColorRes
    public static final int secondary_text_default_material_light = 2131100297;
    @ColorRes
    public static final int secondary_text_disabled_material_dark = 2131100298;
    @ColorRes
    public static final int secondary_text_disabled_material_light = 2131100299;
    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 2131100305;
    @ColorRes
    public static final int switch_thumb_disabled_material_light = 2131100306;
    @ColorRes
    public static final int switch_thumb_material_dark = 2131100307;
    @ColorRes
    public static final int switch_thumb_material_light = 2131100308;
    @ColorRes
    public static final int switch_thumb_normal_material_dark = 2131100309;
    @ColorRes
    public static final int switch_thumb_normal_material_light = 2131100310;
    @ColorRes
    public static final int tab_text_color = 2131100311;
    @ColorRes
    public static final int theme_color = 2131100316;
    @ColorRes
    public static final int tooltip_background_dark = 2131100319;
    @ColorRes
    public static final int tooltip_background_light = 2131100320;
    /**
     * trans has no initializer, making it a blank final that the static block assigns. Unlike
     * every other field it is not a compile-time constant. Callers read it from this class at run
     * time instead of carrying a copied number, and it cannot be used as a switch case label or an
     * annotation argument. The first read from another class triggers initialization of R$color.
     */
    @ColorRes
    public static final int trans;
    /**
     * The ordering still holds around trans: tooltip_background_light is 2131100320, trans gets
     * 2131100321 in the static block, no field holds 2131100322, and this field is 2131100323.
     */
    @ColorRes
    public static final int transparent_black = 2131100323;
    @ColorRes
    public static final int transparent_black1 = 2131100324;
    /**
     * The tt_ fields, together with ttdownloader_transparent, span 2131100327 to 2131100400 in one
     * gapless run.
     */
    @ColorRes
    public static final int tt_adx_logo_des_bg = 2131100327;
    @ColorRes
    public static final int tt_adx_logo_desc = 2131100328;
    @ColorRes
    public static final int tt_app_detail_line_bg = 2131100329;
    @ColorRes
    public static final int tt_app_detail_privacy_text_bg = 2131100330;
    @ColorRes
    public static final int tt_app_detail_stroke_bg = 2131100331;
    @ColorRes
    public static final int tt_app_tag_background = 2131100332;
    @ColorRes
    public static final int tt_app_tag_text_color = 2131100333;
    @ColorRes
    public static final int tt_appdownloader_notification_material_background_color = 2131100334;
    @ColorRes
    public static final int tt_appdownloader_notification_title_color = 2131100335;
    /**
     * The s-numbers order as text: s1 (2131100336), s13, s18, s4, then s8 (2131100340). A new s2
     * would sort between s18 and s4, not directly after s1.
     */
    @ColorRes
    public static final int tt_appdownloader_s1 = 2131100336;
    @ColorRes
    public static final int tt_appdownloader_s13 = 2131100337;
    @ColorRes
    public static final int tt_appdownloader_s18 = 2131100338;
    @ColorRes
    public static final int tt_appdownloader_s4 = 2131100339;
    @ColorRes
    public static final int tt_appdownloader_s8 = 2131100340;
    @ColorRes
    public static final int tt_cancle_bg = 2131100341;
    @ColorRes
    public static final int tt_dislike_dialog_background = 2131100342;
    @ColorRes
    public static final int tt_dislike_transparent = 2131100343;
    @ColorRes
    public static final int tt_divider = 2131100344;
    @ColorRes
    public static final int tt_download_app_name = 2131100345;
    @ColorRes
    public static final int tt_download_bar_background = 2131100346;
    @ColorRes
    public static final int tt_download_bar_background_new = 2131100347;
    @ColorRes
    public static final int tt_download_text_background = 2131100348;
    @ColorRes
    public static final int tt_draw_btn_back = 2131100349;
    @ColorRes
    public static final int tt_full_background = 2131100350;
    @ColorRes
    public static final int tt_full_interaction_bar_background = 2131100351;
    @ColorRes
    public static final int tt_full_interaction_dialog_background = 2131100352;
    @ColorRes
    public static final int tt_full_screen_skip_bg = 2131100353;
    @ColorRes
    public static final int tt_full_status_bar_color = 2131100354;
    @ColorRes
    public static final int tt_header_font = 2131100355;
    @ColorRes
    public static final int tt_heise3 = 2131100356;
    @ColorRes
    public static final int tt_listview = 2131100357;
    @ColorRes
    public static final int tt_listview_press = 2131100358;
    @ColorRes
    public static final int tt_mediation_transparent = 2131100359;
    @ColorRes
    public static final int tt_rating_comment = 2131100360;
    @ColorRes
    public static final int tt_rating_comment_vertical = 2131100361;
    @ColorRes
    public static final int tt_rating_star = 2131100362;
    @ColorRes
    public static final int tt_reward_live_dialog_bg = 2131100363;
    @ColorRes
    public static final int tt_reward_slide_up_bg = 2131100364;
    @ColorRes
    public static final int tt_skip_red = 2131100365;
    @ColorRes
    public static final int tt_splash_click_bar_text_shadow = 2131100366;
    @ColorRes
    public static final int tt_ssxinbaise4 = 2131100367;
    /**
     * State forms such as _press here and _selected on tt_ssxinxian11_selected are their own
     * fields. Nothing maps a base name to its pressed or selected form, so code that needs both
     * must name both fields.
     */
    @ColorRes
    public static final int tt_ssxinbaise4_press = 2131100368;
    @ColorRes
    public static final int tt_ssxinheihui3 = 2131100369;
    @ColorRes
    public static final int tt_ssxinhongse1 = 2131100370;
    @ColorRes
    public static final int tt_ssxinmian1 = 2131100371;
    @ColorRes
    public static final int tt_ssxinmian11 = 2131100372;
    @ColorRes
    public static final int tt_ssxinmian15 = 2131100373;
    @ColorRes
    public static final int tt_ssxinmian6 = 2131100374;
    @ColorRes
    public static final int tt_ssxinmian7 = 2131100375;
    @ColorRes
    public static final int tt_ssxinmian8 = 2131100376;
    @ColorRes
    public static final int tt_ssxinxian11 = 2131100377;
    @ColorRes
    public static final int tt_ssxinxian11_selected = 2131100378;
    @ColorRes
    public static final int tt_ssxinxian3 = 2131100379;
    @ColorRes
    public static final int tt_ssxinxian3_press = 2131100380;
    @ColorRes
    public static final int tt_ssxinzi12 = 2131100381;
    @ColorRes
    public static final int tt_ssxinzi15 = 2131100382;
    @ColorRes
    public static final int tt_ssxinzi4 = 2131100383;
    @ColorRes
    public static final int tt_ssxinzi9 = 2131100384;
    @ColorRes
    public static final int tt_text_font = 2131100385;
    @ColorRes
    public static final int tt_titlebar_background_dark = 2131100386;
    @ColorRes
    public static final int tt_titlebar_background_ffffff = 2131100387;
    @ColorRes
    public static final int tt_titlebar_background_light = 2131100388;
    @ColorRes
    public static final int tt_trans_black = 2131100389;
    @ColorRes
    public static final int tt_trans_half_black = 2131100390;
    @ColorRes
    public static final int tt_transparent = 2131100391;
    @ColorRes
    public static final int tt_video_player_text = 2131100392;
    @ColorRes
    public static final int tt_video_player_text_withoutnight = 2131100393;
    @ColorRes
    public static final int tt_video_shadow_color = 2131100394;
    @ColorRes
    public static final int tt_video_shaoow_color_fullscreen = 2131100395;
    @ColorRes
    public static final int tt_video_time_color = 2131100396;
    @ColorRes
    public static final int tt_video_traffic_tip_background_color = 2131100397;
    @ColorRes
    public static final int tt_video_transparent = 2131100398;
    @ColorRes
    public static final int tt_white = 2131100399;
    /**
     * ttdownloader_transparent comes after every tt_ name because '_' (95) has a lower character
     * code than 'd' (100). That is why it ends the tt run rather than sorting elsewhere among the
     * t names.
     */
    @ColorRes
    public static final int ttdownloader_transparent = 2131100400;
    /**
     * white (2131100428) follows ttdownloader_transparent (2131100400), and the 27 numbers between
     * them appear in no field of this class.
     */
    @ColorRes
    public static final int white = 2131100428;
    /**
     * yellow_light is both the last field and the highest ID, 2131100433. A new field whose name
     * sorts after it goes below this entry.
     */
    @ColorRes
    public static final int yellow_light = 2131100433;

    static {
        // Runs once, during class initialization, before any code can read trans. Java's
        // definite-assignment rules allow only this one assignment to a final field, so a second
        // write anywhere would not compile. Because callers read the field at run time, changing
        // this number reaches them without recompiling them, unlike the copied constants above.
        trans = 2131100321;
    }

    /**
     * Private and empty, so no instance can be created with new from outside the class. Every
     * field is static, so an instance would hold nothing anyway.
     */
    private R$color() {
    }
}
