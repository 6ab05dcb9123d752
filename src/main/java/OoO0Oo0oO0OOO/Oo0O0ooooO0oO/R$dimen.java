/*
 * Maps names to fixed int identifiers, one per public static final field, with no methods and no
 * mutable state. All fields except Textsize20 and Textsize25 get constant initializers in their
 * declarations, so javac treats them as compile-time constants and copies the numbers into any
 * class that reads them. Those two are blank finals set in the static initializer at the end, so
 * reads of them go through this class at run time and can trigger its initialization. Every value
 * lies between 0x7f070000 and 0x7f0703dc, and the private constructor keeps the class from being
 * instantiated.
 */
package OoO0Oo0oO0OOO.Oo0O0ooooO0oO;

/**
 * The dollar sign is an ordinary identifier character here, but it gives the class the binary-name
 * form javac uses for a member class called dimen inside a class called R, so a reflective lookup
 * of that binary name in this package resolves to this top-level class. Marking it final stops
 * subclassing, leaving it purely a holder of static fields.
 */
public final class R$dimen
{

    /**
     * ATextSize carries the lowest value in the class, 0x7f070000, which is 2131165184 in decimal;
     * logs and debuggers often print the decimal form, so adding a field's low 16 bits to that
     * base matches a logged number to a field. Because the initializer is a constant, a caller
     * compiled against this class keeps the inlined number even if this line changes, until the
     * caller is recompiled.
     */
    public static final int ATextSize = 0x7f070000;
    /**
     * Values in the Textsize run are not consecutive: Textsize10 is 0x7f07000e and Textsize12 is
     * 0x7f070010, and no field here holds 0x7f07000f. Adding an offset to one field's value
     * therefore does not reliably give another field's value; each name has to be referenced
     * directly.
     */
    public static final int Textsize10 = 0x7f07000e;
    public static final int Textsize12 = 0x7f070010;
    public static final int Textsize15 = 0x7f070011;
    /**
     * The digits in a name such as Textsize180 do not appear in its value: the field holds
     * 0x7f070013, not 180, so using it as a size or in arithmetic as if it were one gives numbers
     * such as 2131165203.
     */
    public static final int Textsize180 = 0x7f070013;
    public static final int Textsize190 = 0x7f070014;
    /**
     * Textsize2 (0x7f070015) and Textsize20 (0x7f070016) are adjacent in value, yet only Textsize2
     * is fixed on its own line; Textsize20 receives its number later, in the static block.
     */
    public static final int Textsize2 = 0x7f070015;
    /**
     * Textsize20 has no initializer, so the language requires the static block to assign it
     * exactly once. Since it is not a constant variable, it cannot serve as a switch case label or
     * an annotation value, and each read compiles to a field access on this class rather than an
     * inlined number. The first such read initializes the class, which runs the static block
     * before the value is returned, so outside readers see 0x7f070016 rather than the default
     * zero.
     */
    public static final int Textsize20;
    public static final int Textsize220 = 0x7f070019;
    /**
     * Textsize25 follows the same blank-final pattern as Textsize20, and its value 0x7f07001a
     * slots between Textsize220 (0x7f070019) and Textsize26 (0x7f07001b), keeping the ascending
     * order of the surrounding fields even though it is assigned elsewhere.
     */
    public static final int Textsize25;
    public static final int Textsize26 = 0x7f07001b;
    /**
     * Textsize2a holds 0x7f07001c; the trailing letter is part of the name only and simply
     * continues the ascending run after Textsize26.
     */
    public static final int Textsize2a = 0x7f07001c;
    public static final int Textsize30 = 0x7f07001d;
    public static final int Textsize40 = 0x7f070021;
    public static final int Textsize5 = 0x7f070022;
    public static final int Textsize50 = 0x7f070023;
    public static final int Textsize60 = 0x7f070026;
    public static final int Textsize7 = 0x7f070028;
    public static final int Textsize70 = 0x7f070029;
    /**
     * TextSize1 differs from the Textsize fields only by its capital S, and Java identifiers are
     * case-sensitive, so it is a separate field with its own value 0x7f070009. That value is below
     * every Textsize value, yet the field is declared after them, so declaration order here has no
     * bearing on numeric order.
     */
    public static final int TextSize1 = 0x7f070009;
    /**
     * The Txtsize fields are a separate family from the Textsize ones: Txtsize10 is 0x7f07002c
     * while Textsize10 is 0x7f07000e, so swapping one spelling for the other compiles cleanly but
     * yields a different value. From Txtsize10 to Txtsize80 the values run consecutively from
     * 0x7f07002c to 0x7f070036.
     */
    public static final int Txtsize10 = 0x7f07002c;
    public static final int Txtsize15 = 0x7f07002d;
    public static final int Txtsize20 = 0x7f07002e;
    public static final int Txtsize25 = 0x7f07002f;
    public static final int Txtsize30 = 0x7f070030;
    public static final int Txtsize32 = 0x7f070031;
    public static final int Txtsize5 = 0x7f070032;
    public static final int Txtsize50 = 0x7f070033;
    public static final int Txtsize60 = 0x7f070034;
    public static final int Txtsize70 = 0x7f070035;
    public static final int Txtsize80 = 0x7f070036;
    /**
     * Java identifiers may not begin with a digit, so these names start with an underscore; the
     * digits after it are text only, and _10sdp holds 0x7f07003a, decimal 2131165242.
     */
    public static final int _10sdp = 0x7f07003a;
    public static final int _125sdp = 0x7f07003c;
    public static final int _18sdp = 0x7f070043;
    public static final int _20sdp = 0x7f070047;
    /**
     * _2sdp comes after _20sdp both in declaration and in value (0x7f07004d against 0x7f070047),
     * matching a character-by-character ordering of the names: after the shared "_2", the digit
     * '0' sorts before the letter 's'. The numbers inside names therefore do not sort numerically,
     * so find a field by its name rather than by expected position.
     */
    public static final int _2sdp = 0x7f07004d;
    public static final int _40sdp = 0x7f070055;
    public static final int _50sdp = 0x7f070059;
    public static final int _55sdp = 0x7f07005a;
    public static final int _5sdp = 0x7f07005c;
    public static final int _60sdp = 0x7f07005e;
    public static final int _65sdp = 0x7f07005f;
    public static final int _70sdp = 0x7f070060;
    public static final int _75sdp = 0x7f070061;
    public static final int _7sdp = 0x7f070062;
    public static final int _80sdp = 0x7f070064;
    public static final int _8sdp = 0x7f070066;
    /**
     * From this field at 0x7f070068 to abc_text_size_title_material_toolbar at 0x7f0700b8 the
     * value rises by exactly one per field, 81 fields in all, so within this run the field at
     * zero-based position n holds low bits 0x68 plus n.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070068;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070069;
    public static final int abc_action_bar_default_height_material = 0x7f07006a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07006b;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07006c;
    public static final int abc_action_bar_elevation_material = 0x7f07006d;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07006e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07006f;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070070;
    public static final int abc_action_bar_stacked_max_height = 0x7f070071;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070072;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070073;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070074;
    public static final int abc_action_button_min_height_material = 0x7f070075;
    public static final int abc_action_button_min_width_material = 0x7f070076;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070077;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070078;
    public static final int abc_alert_dialog_button_dimen = 0x7f070079;
    public static final int abc_button_inset_horizontal_material = 0x7f07007a;
    public static final int abc_button_inset_vertical_material = 0x7f07007b;
    public static final int abc_button_padding_horizontal_material = 0x7f07007c;
    public static final int abc_button_padding_vertical_material = 0x7f07007d;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07007e;
    public static final int abc_config_prefDialogWidth = 0x7f07007f;
    public static final int abc_control_corner_material = 0x7f070080;
    public static final int abc_control_inset_material = 0x7f070081;
    public static final int abc_control_padding_material = 0x7f070082;
    public static final int abc_dialog_corner_radius_material = 0x7f070083;
    public static final int abc_dialog_fixed_height_major = 0x7f070084;
    public static final int abc_dialog_fixed_height_minor = 0x7f070085;
    public static final int abc_dialog_fixed_width_major = 0x7f070086;
    public static final int abc_dialog_fixed_width_minor = 0x7f070087;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070088;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070089;
    public static final int abc_dialog_min_width_major = 0x7f07008a;
    public static final int abc_dialog_min_width_minor = 0x7f07008b;
    public static final int abc_dialog_padding_material = 0x7f07008c;
    public static final int abc_dialog_padding_top_material = 0x7f07008d;
    public static final int abc_dialog_title_divider_material = 0x7f07008e;
    /**
     * abc_disabled_alpha_material_dark (0x7f07008f) and disabled_alpha_material_dark further down
     * (0x7f070142) have different values despite the shared suffix, and the light pair likewise
     * (0x7f070090 against 0x7f070143); the prefix decides which value a caller gets.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07008f;
    public static final int abc_disabled_alpha_material_light = 0x7f070090;
    public static final int abc_dropdownitem_icon_width = 0x7f070091;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070092;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070093;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070094;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070095;
    public static final int abc_edit_text_inset_top_material = 0x7f070096;
    public static final int abc_floating_window_z = 0x7f070097;
    public static final int abc_list_item_height_large_material = 0x7f070098;
    public static final int abc_list_item_height_material = 0x7f070099;
    public static final int abc_list_item_height_small_material = 0x7f07009a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07009b;
    public static final int abc_panel_menu_list_width = 0x7f07009c;
    public static final int abc_progress_bar_height_material = 0x7f07009d;
    public static final int abc_search_view_preferred_height = 0x7f07009e;
    public static final int abc_search_view_preferred_width = 0x7f07009f;
    public static final int abc_seekbar_track_background_height_material = 0x7f0700a0;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0700a1;
    public static final int abc_select_dialog_padding_start_material = 0x7f0700a2;
    public static final int abc_star_big = 0x7f0700a3;
    public static final int abc_star_medium = 0x7f0700a4;
    public static final int abc_star_small = 0x7f0700a5;
    public static final int abc_switch_padding = 0x7f0700a6;
    public static final int abc_text_size_body_1_material = 0x7f0700a7;
    public static final int abc_text_size_body_2_material = 0x7f0700a8;
    public static final int abc_text_size_button_material = 0x7f0700a9;
    public static final int abc_text_size_caption_material = 0x7f0700aa;
    public static final int abc_text_size_display_1_material = 0x7f0700ab;
    public static final int abc_text_size_display_2_material = 0x7f0700ac;
    public static final int abc_text_size_display_3_material = 0x7f0700ad;
    public static final int abc_text_size_display_4_material = 0x7f0700ae;
    public static final int abc_text_size_headline_material = 0x7f0700af;
    public static final int abc_text_size_large_material = 0x7f0700b0;
    public static final int abc_text_size_medium_material = 0x7f0700b1;
    public static final int abc_text_size_menu_header_material = 0x7f0700b2;
    public static final int abc_text_size_menu_material = 0x7f0700b3;
    public static final int abc_text_size_small_material = 0x7f0700b4;
    public static final int abc_text_size_subhead_material = 0x7f0700b5;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0700b6;
    public static final int abc_text_size_title_material = 0x7f0700b7;
    public static final int abc_text_size_title_material_toolbar = 0x7f0700b8;
    /**
     * The values step from 0xb8 at the end of the abc run to 0xba here, another place where
     * neighbouring fields do not hold neighbouring values.
     */
    public static final int activity_horizontal_margin = 0x7f0700ba;
    public static final int activity_vertical_margin = 0x7f0700bb;
    /**
     * bannerContentWeight and bannerWeightSum hold 0x7f0700bf and 0x7f0700c0, not weights;
     * dividing one field by the other in int arithmetic gives 2131165375 / 2131165376 = 0, so
     * these values are only meaningful as identifiers.
     */
    public static final int bannerContentWeight = 0x7f0700bf;
    public static final int bannerWeightSum = 0x7f0700c0;
    /**
     * The two browser_actions fields at 0x7f0700c9 and 0x7f0700ca run straight on into the
     * card_view and cardview fields up to 0x7f0700ce, forming one six-value consecutive block
     * despite the differing prefixes.
     */
    public static final int browser_actions_context_menu_max_width = 0x7f0700c9;
    public static final int browser_actions_context_menu_min_padding = 0x7f0700ca;
    public static final int card_view_margin = 0x7f0700cb;
    public static final int cardview_compat_inset_shadow = 0x7f0700cc;
    public static final int cardview_default_elevation = 0x7f0700cd;
    public static final int cardview_default_radius = 0x7f0700ce;
    /**
     * common_navigator_height at 0x7f0700df stands alone between the cardview block ending at 0xce
     * and the compat block that starts at 0xe4 and runs consecutively to 0xea.
     */
    public static final int common_navigator_height = 0x7f0700df;
    public static final int compat_button_inset_horizontal_material = 0x7f0700e4;
    public static final int compat_button_inset_vertical_material = 0x7f0700e5;
    public static final int compat_button_padding_horizontal_material = 0x7f0700e6;
    public static final int compat_button_padding_vertical_material = 0x7f0700e7;
    public static final int compat_control_corner_material = 0x7f0700e8;
    public static final int compat_notification_large_icon_max_height = 0x7f0700e9;
    public static final int compat_notification_large_icon_max_width = 0x7f0700ea;
    /**
     * The eighteen debug_panel fields run consecutively from 0x7f0700f4 to 0x7f070105; the carry
     * from 0xff to 0x100 partway through is ordinary counting in the low bits and marks no
     * boundary between groups.
     */
    public static final int debug_panel_corner_radius_large = 0x7f0700f4;
    public static final int debug_panel_corner_radius_medium = 0x7f0700f5;
    public static final int debug_panel_corner_radius_small = 0x7f0700f6;
    public static final int debug_panel_line_spacing_body1 = 0x7f0700f7;
    public static final int debug_panel_line_spacing_body2 = 0x7f0700f8;
    public static final int debug_panel_line_spacing_header1 = 0x7f0700f9;
    public static final int debug_panel_line_spacing_header2 = 0x7f0700fa;
    public static final int debug_panel_space_large = 0x7f0700fb;
    public static final int debug_panel_space_medium = 0x7f0700fc;
    public static final int debug_panel_space_medium_large = 0x7f0700fd;
    /**
     * The _negative suffix belongs to the name only: this field holds 0x7f0700fe, a positive int,
     * as does every value in the class, because a top byte of 0x7f leaves the sign bit clear.
     * Signed comparisons and sorts of these values therefore agree with their hexadecimal order.
     */
    public static final int debug_panel_space_medium_large_negative = 0x7f0700fe;
    public static final int debug_panel_space_small = 0x7f0700ff;
    public static final int debug_panel_space_small_extra = 0x7f070100;
    public static final int debug_panel_space_small_negative = 0x7f070101;
    public static final int debug_panel_text_body1 = 0x7f070102;
    public static final int debug_panel_text_body2 = 0x7f070103;
    public static final int debug_panel_text_header1 = 0x7f070104;
    public static final int debug_panel_text_header2 = 0x7f070105;
    public static final int def_height = 0x7f070106;
    /**
     * The design run is not fully consecutive, so counting positions from its start gives wrong
     * numbers past certain steps. Example: design_bottom_sheet_modal_elevation sits at zero-based
     * position 12 of the run, and counting predicts 0x10a + 12 = 0x116, but its value is 0x117
     * because the run steps from 0x115 to 0x117; it steps again from 0x128 to 0x12a at the
     * snackbar fields.
     */
    public static final int design_appbar_elevation = 0x7f07010a;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f07010b;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f07010c;
    public static final int design_bottom_navigation_active_text_size = 0x7f07010d;
    public static final int design_bottom_navigation_elevation = 0x7f07010e;
    public static final int design_bottom_navigation_height = 0x7f07010f;
    public static final int design_bottom_navigation_icon_size = 0x7f070110;
    public static final int design_bottom_navigation_item_max_width = 0x7f070111;
    public static final int design_bottom_navigation_item_min_width = 0x7f070112;
    public static final int design_bottom_navigation_margin = 0x7f070113;
    public static final int design_bottom_navigation_shadow_height = 0x7f070114;
    public static final int design_bottom_navigation_text_size = 0x7f070115;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070117;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070118;
    public static final int design_fab_border_width = 0x7f070119;
    public static final int design_fab_elevation = 0x7f07011a;
    public static final int design_fab_image_size = 0x7f07011b;
    public static final int design_fab_size_mini = 0x7f07011c;
    public static final int design_fab_size_normal = 0x7f07011d;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07011e;
    public static final int design_fab_translation_z_pressed = 0x7f07011f;
    public static final int design_navigation_elevation = 0x7f070120;
    public static final int design_navigation_icon_padding = 0x7f070121;
    public static final int design_navigation_icon_size = 0x7f070122;
    public static final int design_navigation_item_horizontal_padding = 0x7f070123;
    public static final int design_navigation_item_icon_padding = 0x7f070124;
    public static final int design_navigation_max_width = 0x7f070125;
    public static final int design_navigation_padding_bottom = 0x7f070126;
    public static final int design_navigation_separator_vertical_padding = 0x7f070127;
    public static final int design_snackbar_action_inline_max_width = 0x7f070128;
    public static final int design_snackbar_background_corner_radius = 0x7f07012a;
    public static final int design_snackbar_elevation = 0x7f07012b;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f07012c;
    public static final int design_snackbar_max_width = 0x7f07012d;
    public static final int design_snackbar_min_width = 0x7f07012e;
    public static final int design_snackbar_padding_horizontal = 0x7f07012f;
    public static final int design_snackbar_padding_vertical = 0x7f070130;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070131;
    public static final int design_snackbar_text_size = 0x7f070132;
    public static final int design_tab_max_width = 0x7f070133;
    public static final int design_tab_scrollable_min_width = 0x7f070134;
    public static final int design_tab_text_size = 0x7f070135;
    public static final int design_tab_text_size_2line = 0x7f070136;
    public static final int design_textinput_caption_translate_y = 0x7f070137;
    /**
     * dialogHeightPct and dialogWidthPct are identifiers 0x7f070138 and 0x7f070139 rather than
     * percentages; multiplying either by any int above one overflows, since the value already
     * exceeds two billion.
     */
    public static final int dialogHeightPct = 0x7f070138;
    public static final int dialogWidthPct = 0x7f070139;
    public static final int dialog_conner = 0x7f07013c;
    /**
     * dialog_title_size at 0x7f070140 follows dialog_conner at 0x7f07013c, a step of four, before
     * the disabled_alpha pair at 0x142 and 0x143 resumes the ascending sequence.
     */
    public static final int dialog_title_size = 0x7f070140;
    public static final int disabled_alpha_material_dark = 0x7f070142;
    public static final int disabled_alpha_material_light = 0x7f070143;
    /**
     * The div fields make a 65-value consecutive run from 0x7f070144 to 0x7f070184, so the abc
     * position rule applies here too: div_style_text_size_button is at zero-based position 38 of
     * the run and holds 0x144 + 38 = 0x16a.
     */
    public static final int div_button_height = 0x7f070144;
    public static final int div_button_image_size = 0x7f070145;
    public static final int div_button_text_horizontal_image_padding = 0x7f070146;
    public static final int div_button_text_horizontal_padding = 0x7f070147;
    public static final int div_button_text_vertical_padding = 0x7f070148;
    public static final int div_compound_drawable_padding = 0x7f070149;
    public static final int div_compound_drawable_vertical_padding = 0x7f07014a;
    public static final int div_footer_image_size = 0x7f07014b;
    public static final int div_horizontal_padding = 0x7f07014c;
    public static final int div_horizontal_padding_l = 0x7f07014d;
    public static final int div_horizontal_padding_m = 0x7f07014e;
    public static final int div_horizontal_padding_s = 0x7f07014f;
    public static final int div_indicator_corner_radius = 0x7f070150;
    public static final int div_indicator_default_gap = 0x7f070151;
    public static final int div_indicator_default_height = 0x7f070152;
    public static final int div_indicator_default_width = 0x7f070153;
    public static final int div_indicator_minimum_width = 0x7f070154;
    public static final int div_indicator_selected_width = 0x7f070155;
    /**
     * div_padding_zero holds 0x7f070156, not 0; the same is true of div_table_padding_zero
     * (0x7f070182), gnt_no_size (0x7f0701a0) and hiad_0_dp (0x7f0701ac), and no field in the class
     * holds zero, so a test like value == 0 matches none of them.
     */
    public static final int div_padding_zero = 0x7f070156;
    public static final int div_separator_delimiter_height = 0x7f070157;
    public static final int div_shadow_elevation = 0x7f070158;
    public static final int div_style_text_letter_spacing_button = 0x7f070159;
    public static final int div_style_text_letter_spacing_card_header = 0x7f07015a;
    public static final int div_style_text_letter_spacing_no = 0x7f07015b;
    public static final int div_style_text_letter_spacing_numbers_l = 0x7f07015c;
    public static final int div_style_text_letter_spacing_numbers_m = 0x7f07015d;
    public static final int div_style_text_letter_spacing_numbers_s = 0x7f07015e;
    public static final int div_style_text_line_space_extra_card_header = 0x7f07015f;
    public static final int div_style_text_line_space_extra_no = 0x7f070160;
    public static final int div_style_text_line_space_extra_numbers_l = 0x7f070161;
    public static final int div_style_text_line_space_extra_numbers_m = 0x7f070162;
    public static final int div_style_text_line_space_extra_numbers_s = 0x7f070163;
    public static final int div_style_text_line_space_extra_text_l = 0x7f070164;
    public static final int div_style_text_line_space_extra_text_m = 0x7f070165;
    public static final int div_style_text_line_space_extra_text_s = 0x7f070166;
    public static final int div_style_text_line_space_extra_title_l = 0x7f070167;
    public static final int div_style_text_line_space_extra_title_m = 0x7f070168;
    public static final int div_style_text_line_space_extra_title_s = 0x7f070169;
    public static final int div_style_text_size_button = 0x7f07016a;
    public static final int div_style_text_size_card_header = 0x7f07016b;
    public static final int div_style_text_size_numbers_l = 0x7f07016c;
    public static final int div_style_text_size_numbers_m = 0x7f07016d;
    public static final int div_style_text_size_numbers_s = 0x7f07016e;
    public static final int div_style_text_size_text_l = 0x7f07016f;
    public static final int div_style_text_size_text_m = 0x7f070170;
    public static final int div_style_text_size_text_s = 0x7f070171;
    public static final int div_style_text_size_title_l = 0x7f070172;
    public static final int div_style_text_size_title_m = 0x7f070173;
    public static final int div_style_text_size_title_s = 0x7f070174;
    /**
     * The table image sizes take values in the alphabetical order of their suffixes, l, m, s, xl,
     * xs, xxl (0x175 to 0x17a), so comparing these ints says nothing about which entry is larger.
     */
    public static final int div_table_image_size_l = 0x7f070175;
    public static final int div_table_image_size_m = 0x7f070176;
    public static final int div_table_image_size_s = 0x7f070177;
    public static final int div_table_image_size_xl = 0x7f070178;
    public static final int div_table_image_size_xs = 0x7f070179;
    public static final int div_table_image_size_xxl = 0x7f07017a;
    public static final int div_table_padding_l = 0x7f07017b;
    public static final int div_table_padding_m = 0x7f07017c;
    public static final int div_table_padding_s = 0x7f07017d;
    public static final int div_table_padding_xl = 0x7f07017e;
    public static final int div_table_padding_xs = 0x7f07017f;
    public static final int div_table_padding_xxl = 0x7f070180;
    public static final int div_table_padding_xxs = 0x7f070181;
    public static final int div_table_padding_zero = 0x7f070182;
    public static final int div_text_size_m = 0x7f070183;
    public static final int div_text_size_s = 0x7f070184;
    /**
     * dp_10 is 0x7f070186, dp_4 is 0x7f070188 and dp_40 is 0x7f070189: dp_4 has the larger value
     * despite the smaller number in its name, and no field here holds 0x7f070187.
     */
    public static final int dp_10 = 0x7f070186;
    public static final int dp_4 = 0x7f070188;
    public static final int dp_40 = 0x7f070189;
    /**
     * The three fastscroll fields occupy 0x7f07018f to 0x7f070191 consecutively, after the dp
     * fields end at 0x189.
     */
    public static final int fastscroll_default_thickness = 0x7f07018f;
    public static final int fastscroll_margin = 0x7f070190;
    public static final int fastscroll_minimum_range = 0x7f070191;
    /**
     * The eighteen gnt fields run consecutively from 0x7f070194 to 0x7f0701a5; the names
     * containing weight, such as gnt_media_view_weight at 0x19b, hold identifiers like every other
     * field, not weights.
     */
    public static final int gnt_ad_indicator_bar_height = 0x7f070194;
    public static final int gnt_ad_indicator_bottom_margin = 0x7f070195;
    public static final int gnt_ad_indicator_height = 0x7f070196;
    public static final int gnt_ad_indicator_text_size = 0x7f070197;
    public static final int gnt_ad_indicator_top_margin = 0x7f070198;
    public static final int gnt_ad_indicator_width = 0x7f070199;
    public static final int gnt_default_margin = 0x7f07019a;
    public static final int gnt_media_view_weight = 0x7f07019b;
    public static final int gnt_medium_cta_button_height = 0x7f07019c;
    public static final int gnt_medium_template_bottom_weight = 0x7f07019d;
    public static final int gnt_medium_template_top_weight = 0x7f07019e;
    public static final int gnt_no_margin = 0x7f07019f;
    public static final int gnt_no_size = 0x7f0701a0;
    public static final int gnt_small_cta_button_height = 0x7f0701a1;
    public static final int gnt_small_margin = 0x7f0701a2;
    public static final int gnt_text_row_weight = 0x7f0701a3;
    public static final int gnt_text_size_large = 0x7f0701a4;
    public static final int gnt_text_size_small = 0x7f0701a5;
    /**
     * The haid fields form a five-value block from 0x7f0701a7 to 0x7f0701ab, directly below the
     * hiad block that begins at 0x7f0701ac; the two prefixes are distinct identifiers, so each
     * field must be named with its prefix exactly as written.
     */
    public static final int haid_splash_click_margin_bottom = 0x7f0701a7;
    public static final int haid_splash_max_height = 0x7f0701a8;
    public static final int haid_splash_max_width = 0x7f0701a9;
    public static final int haid_splash_sound_margin_bottom = 0x7f0701aa;
    public static final int haid_splash_sound_margin_right = 0x7f0701ab;
    /**
     * The hiad fields with numeric names run consecutively from 0x7f0701ac to 0x7f0701e4, 57
     * fields, ordered by character rather than by number: hiad_120_dp (0x1af) precedes hiad_12_dp
     * (0x1b2) because after "hiad_12" the digit '0' sorts before '_'.
     */
    public static final int hiad_0_dp = 0x7f0701ac;
    public static final int hiad_10_dp = 0x7f0701ad;
    public static final int hiad_11_dp = 0x7f0701ae;
    public static final int hiad_120_dp = 0x7f0701af;
    public static final int hiad_121_dp = 0x7f0701b0;
    public static final int hiad_126_dp = 0x7f0701b1;
    public static final int hiad_12_dp = 0x7f0701b2;
    public static final int hiad_13_dp = 0x7f0701b3;
    public static final int hiad_144_dp = 0x7f0701b4;
    public static final int hiad_148_dp = 0x7f0701b5;
    public static final int hiad_14_dp = 0x7f0701b6;
    public static final int hiad_15_dp = 0x7f0701b7;
    public static final int hiad_16_dp = 0x7f0701b8;
    public static final int hiad_17_dp = 0x7f0701b9;
    public static final int hiad_182_dp = 0x7f0701ba;
    public static final int hiad_18_dp = 0x7f0701bb;
    public static final int hiad_192_dp = 0x7f0701bc;
    /**
     * hiad_1_dp and hiad_1_px are neighbours at 0x1bd and 0x1be; only the suffix differs, so a
     * one-letter slip yields the adjacent value and still compiles.
     */
    public static final int hiad_1_dp = 0x7f0701bd;
    public static final int hiad_1_px = 0x7f0701be;
    public static final int hiad_20_dp = 0x7f0701bf;
    public static final int hiad_22_dp = 0x7f0701c0;
    public static final int hiad_24_dp = 0x7f0701c1;
    public static final int hiad_270_dp = 0x7f0701c2;
    public static final int hiad_27_dp = 0x7f0701c3;
    public static final int hiad_28_dp = 0x7f0701c4;
    public static final int hiad_2_dp = 0x7f0701c5;
    public static final int hiad_30_dp = 0x7f0701c6;
    public static final int hiad_31_dp = 0x7f0701c7;
    public static final int hiad_326_dp = 0x7f0701c8;
    public static final int hiad_32_dp = 0x7f0701c9;
    public static final int hiad_336_dp = 0x7f0701ca;
    public static final int hiad_36_dp = 0x7f0701cb;
    public static final int hiad_38_dp = 0x7f0701cc;
    public static final int hiad_3_dp = 0x7f0701cd;
    public static final int hiad_40_dp = 0x7f0701ce;
    public static final int hiad_41_dp = 0x7f0701cf;
    public static final int hiad_42_dp = 0x7f0701d0;
    public static final int hiad_44_dp = 0x7f0701d1;
    public static final int hiad_46_dp = 0x7f0701d2;
    public static final int hiad_480_dp = 0x7f0701d3;
    public static final int hiad_48_dp = 0x7f0701d4;
    public static final int hiad_4_dp = 0x7f0701d5;
    public static final int hiad_52_dp = 0x7f0701d6;
    public static final int hiad_54_dp = 0x7f0701d7;
    public static final int hiad_56_dp = 0x7f0701d8;
    public static final int hiad_5_dp = 0x7f0701d9;
    public static final int hiad_64_dp = 0x7f0701da;
    public static final int hiad_66_dp = 0x7f0701db;
    public static final int hiad_6_dp = 0x7f0701dc;
    public static final int hiad_72_dp = 0x7f0701dd;
    public static final int hiad_7_dp = 0x7f0701de;
    public static final int hiad_80_dp = 0x7f0701df;
    public static final int hiad_84_dp = 0x7f0701e0;
    public static final int hiad_86_dp = 0x7f0701e1;
    public static final int hiad_8_dp = 0x7f0701e2;
    public static final int hiad_98_dp = 0x7f0701e3;
    public static final int hiad_9_dp = 0x7f0701e4;
    /**
     * The hiad block continues without a break into word-named fields up to
     * hiad_video_time_margin_b at 0x7f070227, giving 124 consecutive values across the whole hiad
     * prefix.
     */
    public static final int hiad_alert_msg_margin_b = 0x7f0701e5;
    public static final int hiad_app_detail_desc = 0x7f0701e6;
    /**
     * Each _elderly field is its own value directly after its base, for example
     * hiad_app_detail_desc at 0x1e6 and hiad_app_detail_desc_elderly at 0x1e7, so choosing between
     * them is a choice of field, not of a flag.
     */
    public static final int hiad_app_detail_desc_elderly = 0x7f0701e7;
    public static final int hiad_app_detail_height = 0x7f0701e8;
    public static final int hiad_app_detail_padding = 0x7f0701e9;
    public static final int hiad_app_detail_title = 0x7f0701ea;
    public static final int hiad_app_detail_title_elderly = 0x7f0701eb;
    public static final int hiad_app_detail_title_half = 0x7f0701ec;
    public static final int hiad_app_download_height = 0x7f0701ed;
    public static final int hiad_app_download_padding = 0x7f0701ee;
    public static final int hiad_app_icon_size = 0x7f0701ef;
    public static final int hiad_banner_choice_custom_margin = 0x7f0701f0;
    public static final int hiad_banner_choice_view_size = 0x7f0701f1;
    public static final int hiad_download_button_radius = 0x7f0701f2;
    public static final int hiad_download_button_stroke_processing_width = 0x7f0701f3;
    public static final int hiad_download_button_stroke_width = 0x7f0701f4;
    public static final int hiad_emui_master_body_1 = 0x7f0701f5;
    public static final int hiad_emui_master_caption_1 = 0x7f0701f6;
    public static final int hiad_emui_master_subtitle = 0x7f0701f7;
    public static final int hiad_extand_download_button_radius = 0x7f0701f8;
    public static final int hiad_linked_app_download_height = 0x7f0701f9;
    public static final int hiad_linked_app_icon_size = 0x7f0701fa;
    public static final int hiad_linked_native_video_play_btn_h = 0x7f0701fb;
    public static final int hiad_linked_native_video_play_btn_w = 0x7f0701fc;
    public static final int hiad_linked_non_wifi_alert_msg_text_margin_side = 0x7f0701fd;
    public static final int hiad_linked_non_wifi_alert_msg_text_size = 0x7f0701fe;
    public static final int hiad_margin_l = 0x7f0701ff;
    public static final int hiad_margin_m = 0x7f070200;
    public static final int hiad_margin_s = 0x7f070201;
    public static final int hiad_native_video_play_btn_h = 0x7f070202;
    public static final int hiad_native_video_play_btn_w = 0x7f070203;
    public static final int hiad_non_wifi_alert_msg_text_margin_side = 0x7f070204;
    public static final int hiad_non_wifi_alert_msg_text_size = 0x7f070205;
    public static final int hiad_non_wifi_play_button_h = 0x7f070206;
    public static final int hiad_non_wifi_play_button_w = 0x7f070207;
    public static final int hiad_page_margin_side = 0x7f070208;
    public static final int hiad_reward_button_height = 0x7f070209;
    public static final int hiad_reward_text = 0x7f07020a;
    public static final int hiad_splash_icon_side_margin = 0x7f07020b;
    public static final int hiad_splash_icon_top_margin = 0x7f07020c;
    public static final int hiad_splash_label_side_margin = 0x7f07020d;
    public static final int hiad_splash_label_vertical_marging = 0x7f07020e;
    public static final int hiad_splash_skip_phone_margin = 0x7f07020f;
    public static final int hiad_splash_skip_phone_margin_bottom = 0x7f070210;
    public static final int hiad_splash_skip_phone_margin_top = 0x7f070211;
    public static final int hiad_splash_skip_tablet_margin = 0x7f070212;
    public static final int hiad_splash_skip_tablet_margin_bottom = 0x7f070213;
    public static final int hiad_splash_skip_tablet_margin_top = 0x7f070214;
    public static final int hiad_splash_skip_third_margin = 0x7f070215;
    public static final int hiad_splash_wls_side_margin = 0x7f070216;
    public static final int hiad_splash_wls_vertical_margin = 0x7f070217;
    /**
     * The same character ordering puts hiad_text_4_sp (0x21f) after hiad_text_20_sp (0x21e), since
     * '4' sorts after '2' regardless of the digits that follow.
     */
    public static final int hiad_text_12_sp = 0x7f070218;
    public static final int hiad_text_13_sp = 0x7f070219;
    public static final int hiad_text_14_sp = 0x7f07021a;
    public static final int hiad_text_15_sp = 0x7f07021b;
    public static final int hiad_text_16_sp = 0x7f07021c;
    public static final int hiad_text_18_sp = 0x7f07021d;
    public static final int hiad_text_20_sp = 0x7f07021e;
    public static final int hiad_text_4_sp = 0x7f07021f;
    public static final int hiad_text_6_sp = 0x7f070220;
    public static final int hiad_text_9_sp = 0x7f070221;
    public static final int hiad_video_buffering_w = 0x7f070222;
    public static final int hiad_video_play_time_marge_l = 0x7f070223;
    public static final int hiad_video_progressbar_h = 0x7f070224;
    public static final int hiad_video_sound_toggle_h = 0x7f070225;
    public static final int hiad_video_sound_toggle_w = 0x7f070226;
    public static final int hiad_video_time_margin_b = 0x7f070227;
    /**
     * high_colume (0x228) and high_volume (0x229) are separate fields with adjacent values, as are
     * low_colume (0x237) and low_volume (0x238); neither spelling aliases the other.
     */
    public static final int high_colume = 0x7f070228;
    public static final int high_volume = 0x7f070229;
    /**
     * The highlight, hint and hint_pressed alpha fields run consecutively from 0x22a to 0x230;
     * despite the alpha in their names they hold int identifiers, not fractional values.
     */
    public static final int highlight_alpha_material_colored = 0x7f07022a;
    public static final int highlight_alpha_material_dark = 0x7f07022b;
    public static final int highlight_alpha_material_light = 0x7f07022c;
    public static final int hint_alpha_material_dark = 0x7f07022d;
    public static final int hint_alpha_material_light = 0x7f07022e;
    public static final int hint_pressed_alpha_material_dark = 0x7f07022f;
    public static final int hint_pressed_alpha_material_light = 0x7f070230;
    /**
     * The three item_touch_helper fields at 0x234 to 0x236 likewise hold identifiers; any scroll
     * or velocity amount their names suggest is not stored in this class.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070234;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070235;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070236;
    public static final int low_colume = 0x7f070237;
    public static final int low_volume = 0x7f070238;
    public static final int marker_margin = 0x7f07023b;
    public static final int marker_size = 0x7f07023c;
    /**
     * The eleven mbridge fields run consecutively from 0x7f070242 to 0x7f07024c.
     */
    public static final int mbridge_video_common_alertview_bg_padding = 0x7f070242;
    public static final int mbridge_video_common_alertview_button_height = 0x7f070243;
    public static final int mbridge_video_common_alertview_button_margintop = 0x7f070244;
    public static final int mbridge_video_common_alertview_button_radius = 0x7f070245;
    public static final int mbridge_video_common_alertview_button_textsize = 0x7f070246;
    public static final int mbridge_video_common_alertview_button_width = 0x7f070247;
    public static final int mbridge_video_common_alertview_content_margintop = 0x7f070248;
    public static final int mbridge_video_common_alertview_content_size = 0x7f070249;
    /**
     * The maxwidth field (0x24a) has a smaller value than the minwidth field (0x24b), and
     * tt_video_container_maxheight (0x3d9) is likewise below its minheight (0x3da); identifier
     * order is unrelated to which dimension is larger.
     */
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07024a;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f07024b;
    public static final int mbridge_video_common_alertview_title_size = 0x7f07024c;
    /**
     * minImageHeight and minImageWidth sit at 0x252 and 0x253, directly before the monetization
     * fields begin at 0x254.
     */
    public static final int minImageHeight = 0x7f070252;
    public static final int minImageWidth = 0x7f070253;
    /**
     * The monetization_ads_internal fields run consecutively from 0x7f070254 to 0x7f0702a5, and
     * monetization_instream_internal continues from 0x7f0702a6 to 0x7f0702d1, so the two prefixes
     * together form 126 unbroken values.
     */
    public static final int monetization_ads_internal_adtune_corner_radius = 0x7f070254;
    public static final int monetization_ads_internal_age_text_size = 0x7f070255;
    public static final int monetization_ads_internal_app_install_body_height = 0x7f070256;
    public static final int monetization_ads_internal_app_install_body_margin_top = 0x7f070257;
    public static final int monetization_ads_internal_app_install_call_to_action_bottom_margin_base = 0x7f070258;
    public static final int monetization_ads_internal_app_install_call_to_action_height = 0x7f070259;
    public static final int monetization_ads_internal_app_install_call_to_action_horizontal_margin_base = 0x7f07025a;
    public static final int monetization_ads_internal_app_install_call_to_action_horizontal_margin_first_degradation = 0x7f07025b;
    public static final int monetization_ads_internal_app_install_call_to_action_top_margin_base = 0x7f07025c;
    public static final int monetization_ads_internal_app_install_call_to_action_top_margin_second_degradation = 0x7f07025d;
    public static final int monetization_ads_internal_app_install_call_to_action_width_base = 0x7f07025e;
    public static final int monetization_ads_internal_app_install_call_to_action_width_first_degradation = 0x7f07025f;
    /**
     * This field, spelled call_to_ction as written, holds 0x7f070260 and is a separate entry from
     * the call_to_action fields at 0x258 to 0x25f; callers must use this exact spelling to get
     * this value.
     */
    public static final int monetization_ads_internal_app_install_call_to_ction_bottom_margin = 0x7f070260;
    public static final int monetization_ads_internal_app_install_icon_radius_base = 0x7f070261;
    public static final int monetization_ads_internal_app_install_icon_radius_large = 0x7f070262;
    public static final int monetization_ads_internal_app_install_icon_size_base = 0x7f070263;
    public static final int monetization_ads_internal_app_install_icon_size_first_degradation = 0x7f070264;
    public static final int monetization_ads_internal_app_install_info_container_margin = 0x7f070265;
    public static final int monetization_ads_internal_app_install_title_height_base = 0x7f070266;
    public static final int monetization_ads_internal_app_install_title_margin_top = 0x7f070267;
    /**
     * The appinstall fields are distinct from similar names without that word:
     * monetization_ads_internal_appinstall_age_text_size is 0x268 while
     * monetization_ads_internal_age_text_size is 0x255.
     */
    public static final int monetization_ads_internal_appinstall_age_text_size = 0x7f070268;
    public static final int monetization_ads_internal_appinstall_body_text_size = 0x7f070269;
    public static final int monetization_ads_internal_appinstall_call_to_action_text_size = 0x7f07026a;
    public static final int monetization_ads_internal_appinstall_sponsored_text_size = 0x7f07026b;
    public static final int monetization_ads_internal_appinstall_warning_text_size = 0x7f07026c;
    public static final int monetization_ads_internal_body_container_side_padding = 0x7f07026d;
    public static final int monetization_ads_internal_body_container_top_margin = 0x7f07026e;
    public static final int monetization_ads_internal_body_margin_top = 0x7f07026f;
    public static final int monetization_ads_internal_body_text_size = 0x7f070270;
    public static final int monetization_ads_internal_button_elevation = 0x7f070271;
    public static final int monetization_ads_internal_button_min_height = 0x7f070272;
    public static final int monetization_ads_internal_button_min_width = 0x7f070273;
    public static final int monetization_ads_internal_button_text_size = 0x7f070274;
    public static final int monetization_ads_internal_call_to_action_icon_offset = 0x7f070275;
    public static final int monetization_ads_internal_call_to_action_icon_size = 0x7f070276;
    public static final int monetization_ads_internal_call_to_action_margin = 0x7f070277;
    public static final int monetization_ads_internal_call_to_action_margin_horizontal = 0x7f070278;
    public static final int monetization_ads_internal_call_to_action_margin_vertical = 0x7f070279;
    public static final int monetization_ads_internal_call_to_action_padding_horizontal = 0x7f07027a;
    public static final int monetization_ads_internal_call_to_action_radius = 0x7f07027b;
    public static final int monetization_ads_internal_call_to_action_stroke_width = 0x7f07027c;
    public static final int monetization_ads_internal_close_cross_size = 0x7f07027d;
    public static final int monetization_ads_internal_close_padding = 0x7f07027e;
    public static final int monetization_ads_internal_close_size = 0x7f07027f;
    public static final int monetization_ads_internal_close_space_size = 0x7f070280;
    public static final int monetization_ads_internal_controls_margin_horizontal = 0x7f070281;
    public static final int monetization_ads_internal_controls_margin_vertical = 0x7f070282;
    public static final int monetization_ads_internal_controls_margin_vertical_without_extra_space = 0x7f070283;
    public static final int monetization_ads_internal_details_container_top_margin = 0x7f070284;
    public static final int monetization_ads_internal_domain_text_size = 0x7f070285;
    public static final int monetization_ads_internal_fullscreen_content_v1_media_corner = 0x7f070286;
    public static final int monetization_ads_internal_fullscreen_content_v1_media_offset_top = 0x7f070287;
    public static final int monetization_ads_internal_fullscreen_content_v1_offset = 0x7f070288;
    public static final int monetization_ads_internal_icon_margin_end = 0x7f070289;
    public static final int monetization_ads_internal_icon_size = 0x7f07028a;
    public static final int monetization_ads_internal_landscape_content_header_offset = 0x7f07028b;
    public static final int monetization_ads_internal_landscape_horizontal_icon_size = 0x7f07028c;
    public static final int monetization_ads_internal_landscape_vertical_icon_size = 0x7f07028d;
    public static final int monetization_ads_internal_landscape_vertical_media_content_min_width = 0x7f07028e;
    public static final int monetization_ads_internal_portaint_large_size = 0x7f07028f;
    public static final int monetization_ads_internal_price_text_size = 0x7f070290;
    public static final int monetization_ads_internal_progress_bar_min_margin = 0x7f070291;
    public static final int monetization_ads_internal_progress_bar_size = 0x7f070292;
    public static final int monetization_ads_internal_rating_margin_end = 0x7f070293;
    public static final int monetization_ads_internal_rating_step_size = 0x7f070294;
    public static final int monetization_ads_internal_rating_tools_value = 0x7f070295;
    public static final int monetization_ads_internal_review_count_margin_end = 0x7f070296;
    public static final int monetization_ads_internal_review_count_text_size = 0x7f070297;
    public static final int monetization_ads_internal_reward_header_control_margin = 0x7f070298;
    public static final int monetization_ads_internal_reward_timer_value_margin = 0x7f070299;
    public static final int monetization_ads_internal_reward_timer_value_width = 0x7f07029a;
    public static final int monetization_ads_internal_reward_timer_view_radius = 0x7f07029b;
    public static final int monetization_ads_internal_rewarded_call_to_action_text_size = 0x7f07029c;
    public static final int monetization_ads_internal_rewarded_control_icon_padding = 0x7f07029d;
    public static final int monetization_ads_internal_rewarded_control_icon_size = 0x7f07029e;
    public static final int monetization_ads_internal_rewarded_control_timer_height = 0x7f07029f;
    public static final int monetization_ads_internal_sponsored_container_side_padding = 0x7f0702a0;
    public static final int monetization_ads_internal_sponsored_container_top_padding = 0x7f0702a1;
    public static final int monetization_ads_internal_sponsored_text_size = 0x7f0702a2;
    public static final int monetization_ads_internal_title_text_size = 0x7f0702a3;
    public static final int monetization_ads_internal_warning_margin_top = 0x7f0702a4;
    public static final int monetization_ads_internal_warning_text_size = 0x7f0702a5;
    public static final int monetization_instream_internal_adtune_corner_margin = 0x7f0702a6;
    public static final int monetization_instream_internal_adtune_size = 0x7f0702a7;
    public static final int monetization_instream_internal_advertiser_block_height = 0x7f0702a8;
    public static final int monetization_instream_internal_advertiser_block_width = 0x7f0702a9;
    public static final int monetization_instream_internal_advertiser_icon_margin_horizontal = 0x7f0702aa;
    public static final int monetization_instream_internal_advertiser_icon_margin_vertical = 0x7f0702ab;
    public static final int monetization_instream_internal_advertiser_icon_size = 0x7f0702ac;
    public static final int monetization_instream_internal_button_margin_bottom = 0x7f0702ad;
    public static final int monetization_instream_internal_button_margin_end = 0x7f0702ae;
    public static final int monetization_instream_internal_button_margin_start = 0x7f0702af;
    public static final int monetization_instream_internal_button_size = 0x7f0702b0;
    public static final int monetization_instream_internal_call_to_action_height = 0x7f0702b1;
    public static final int monetization_instream_internal_call_to_action_margin_horizontal = 0x7f0702b2;
    public static final int monetization_instream_internal_call_to_action_margin_vertical = 0x7f0702b3;
    public static final int monetization_instream_internal_call_to_action_text_size = 0x7f0702b4;
    public static final int monetization_instream_internal_call_to_action_width = 0x7f0702b5;
    public static final int monetization_instream_internal_controls_margin_horizontal = 0x7f0702b6;
    public static final int monetization_instream_internal_controls_margin_vertical = 0x7f0702b7;
    public static final int monetization_instream_internal_corner_margin = 0x7f0702b8;
    public static final int monetization_instream_internal_domain_margin_horizontal = 0x7f0702b9;
    public static final int monetization_instream_internal_domain_margin_vertical = 0x7f0702ba;
    public static final int monetization_instream_internal_domain_text_size = 0x7f0702bb;
    public static final int monetization_instream_internal_domain_view_height = 0x7f0702bc;
    public static final int monetization_instream_internal_domain_view_width = 0x7f0702bd;
    public static final int monetization_instream_internal_label_margin_start = 0x7f0702be;
    public static final int monetization_instream_internal_label_margin_top = 0x7f0702bf;
    public static final int monetization_instream_internal_mute_height = 0x7f0702c0;
    /**
     * Each _v2 field immediately follows its base in value, for example mute_height at 0x2c0 and
     * mute_height_v2 at 0x2c1, so the base and v2 forms are two separate entries.
     */
    public static final int monetization_instream_internal_mute_height_v2 = 0x7f0702c1;
    public static final int monetization_instream_internal_mute_width = 0x7f0702c2;
    public static final int monetization_instream_internal_mute_width_v2 = 0x7f0702c3;
    public static final int monetization_instream_internal_progress_bar_height = 0x7f0702c4;
    public static final int monetization_instream_internal_progress_bar_height_v2 = 0x7f0702c5;
    public static final int monetization_instream_internal_skip_block_margin_horizontal = 0x7f0702c6;
    public static final int monetization_instream_internal_skip_text_size = 0x7f0702c7;
    public static final int monetization_instream_internal_sponsored_block_height = 0x7f0702c8;
    public static final int monetization_instream_internal_sponsored_block_text_size = 0x7f0702c9;
    public static final int monetization_instream_internal_sponsored_margin_horizontal = 0x7f0702ca;
    public static final int monetization_instream_internal_sponsored_margin_vertical = 0x7f0702cb;
    public static final int monetization_instream_internal_timer_view_height = 0x7f0702cc;
    public static final int monetization_instream_internal_timer_view_text_size = 0x7f0702cd;
    public static final int monetization_instream_internal_timer_view_width = 0x7f0702ce;
    public static final int monetization_instream_internal_trademark_icon_margin_vertical = 0x7f0702cf;
    public static final int monetization_instream_internal_trademark_icon_size = 0x7f0702d0;
    public static final int monetization_instream_internal_warning_text_size = 0x7f0702d1;
    /**
     * The three fab_cradle fields hold 0x2df to 0x2e1, while mtrl_bottomappbar_fabOffsetEndMode,
     * declared after them, holds the lower 0x2dd; in character order uppercase 'O' (0x4F) precedes
     * '_' (0x5F), matching the values though not the declaration order.
     */
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0702df;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0702e0;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0702e1;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0702dd;
    public static final int mtrl_bottomappbar_height = 0x7f0702e2;
    /**
     * The mtrl_btn fields run consecutively from 0x7f0702e3 to 0x7f0702f8, 22 values, continuing
     * on from mtrl_bottomappbar_height at 0x2e2.
     */
    public static final int mtrl_btn_corner_radius = 0x7f0702e3;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0702e4;
    public static final int mtrl_btn_disabled_elevation = 0x7f0702e5;
    public static final int mtrl_btn_disabled_z = 0x7f0702e6;
    public static final int mtrl_btn_elevation = 0x7f0702e7;
    public static final int mtrl_btn_focused_z = 0x7f0702e8;
    public static final int mtrl_btn_hovered_z = 0x7f0702e9;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0702ea;
    public static final int mtrl_btn_icon_padding = 0x7f0702eb;
    public static final int mtrl_btn_inset = 0x7f0702ec;
    public static final int mtrl_btn_letter_spacing = 0x7f0702ed;
    public static final int mtrl_btn_padding_bottom = 0x7f0702ee;
    public static final int mtrl_btn_padding_left = 0x7f0702ef;
    public static final int mtrl_btn_padding_right = 0x7f0702f0;
    public static final int mtrl_btn_padding_top = 0x7f0702f1;
    public static final int mtrl_btn_pressed_z = 0x7f0702f2;
    public static final int mtrl_btn_stroke_size = 0x7f0702f3;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0702f4;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0702f5;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0702f6;
    public static final int mtrl_btn_text_size = 0x7f0702f7;
    public static final int mtrl_btn_z = 0x7f0702f8;
    /**
     * mtrl_card_elevation jumps to 0x7f070326 from the 0x7f0702f8 of the previous field, a step of
     * 46, so the mtrl prefix does not form one consecutive block.
     */
    public static final int mtrl_card_elevation = 0x7f070326;
    public static final int mtrl_card_spacing = 0x7f070327;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070328;
    public static final int mtrl_chip_text_size = 0x7f070329;
    /**
     * mtrl_fab_elevation at 0x33e is followed by 0x340, and the snackbar pair below steps from
     * 0x356 to 0x358; the two-step gaps recur through the rest of the mtrl fields.
     */
    public static final int mtrl_fab_elevation = 0x7f07033e;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070340;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070341;
    public static final int mtrl_navigation_elevation = 0x7f07034c;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f07034d;
    public static final int mtrl_navigation_item_icon_padding = 0x7f07034e;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070356;
    public static final int mtrl_snackbar_margin = 0x7f070358;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07035a;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f07035b;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07035c;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f07035d;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07035e;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070360;
    public static final int mtrl_toolbar_default_height = 0x7f070362;
    /**
     * From mtrl_toolbar_default_height at 0x362 through the notification, overflow_menu and
     * padding fields to padding_margin_1 at 0x376, the values rise by exactly one per field across
     * 21 fields.
     */
    public static final int notification_action_icon_size = 0x7f070363;
    public static final int notification_action_text_size = 0x7f070364;
    public static final int notification_big_circle_margin = 0x7f070365;
    public static final int notification_content_margin_start = 0x7f070366;
    public static final int notification_large_icon_height = 0x7f070367;
    public static final int notification_large_icon_width = 0x7f070368;
    public static final int notification_main_column_padding_top = 0x7f070369;
    public static final int notification_media_narrow_margin = 0x7f07036a;
    public static final int notification_right_icon_size = 0x7f07036b;
    public static final int notification_right_side_padding_top = 0x7f07036c;
    public static final int notification_small_icon_background_padding = 0x7f07036d;
    public static final int notification_small_icon_size_as_large = 0x7f07036e;
    public static final int notification_subtext_size = 0x7f07036f;
    public static final int notification_top_pad = 0x7f070370;
    public static final int notification_top_pad_large_text = 0x7f070371;
    public static final int overflow_menu_margin_horizontal = 0x7f070372;
    public static final int overflow_menu_margin_vertical = 0x7f070373;
    public static final int overflow_menu_size = 0x7f070374;
    public static final int paddingSmall = 0x7f070375;
    public static final int padding_margin_1 = 0x7f070376;
    /**
     * The 22 popup fields run consecutively from 0x7f070383 to 0x7f070398.
     */
    public static final int popup_btn_fat_height = 0x7f070383;
    public static final int popup_btn_fat_width = 0x7f070384;
    public static final int popup_btn_text_size = 0x7f070385;
    public static final int popup_btn_text_stroke = 0x7f070386;
    public static final int popup_close_button_size = 0x7f070387;
    public static final int popup_content_margin_bottom_buttons = 0x7f070388;
    public static final int popup_content_margin_horizontal = 0x7f070389;
    public static final int popup_content_margin_top = 0x7f07038a;
    public static final int popup_header_height = 0x7f07038b;
    public static final int popup_header_text_margin_bottom = 0x7f07038c;
    public static final int popup_header_text_margin_sides = 0x7f07038d;
    public static final int popup_header_text_margin_top = 0x7f07038e;
    public static final int popup_header_text_size = 0x7f07038f;
    public static final int popup_header_text_stroke = 0x7f070390;
    public static final int popup_header_width = 0x7f070391;
    /**
     * popup_header_width (0x391) and popup_header_width_l (0x392) are adjacent separate entries;
     * the _l suffix selects a different value, not a variant of the same one.
     */
    public static final int popup_header_width_l = 0x7f070392;
    public static final int popup_l_height = 0x7f070393;
    public static final int popup_l_width = 0x7f070394;
    public static final int popup_s_height = 0x7f070395;
    public static final int popup_s_width = 0x7f070396;
    public static final int popup_text_size = 0x7f070397;
    public static final int popup_text_size_s = 0x7f070398;
    /**
     * retry_popup_buttons_margin_sides at 0x3a5 is followed by the settings_popup block at 0x3a7
     * to 0x3aa, and sp_14 at 0x3ae.
     */
    public static final int retry_popup_buttons_margin_sides = 0x7f0703a5;
    public static final int settings_popup_content_margin_h = 0x7f0703a7;
    public static final int settings_popup_content_margin_h_inside = 0x7f0703a8;
    public static final int settings_popup_links_margin_sides = 0x7f0703a9;
    public static final int settings_popup_links_margin_top = 0x7f0703aa;
    public static final int sp_14 = 0x7f0703ae;
    /**
     * The subtitle fields occupy 0x3bd to 0x3c0, and tab_scrollable_min_width follows at 0x3c1,
     * separate from design_tab_scrollable_min_width at 0x134 despite the shared suffix.
     */
    public static final int subtitle_corner_radius = 0x7f0703bd;
    public static final int subtitle_outline_width = 0x7f0703be;
    public static final int subtitle_shadow_offset = 0x7f0703bf;
    public static final int subtitle_shadow_radius = 0x7f0703c0;
    public static final int tab_scrollable_min_width = 0x7f0703c1;
    /**
     * The four title_tab fields run consecutively from 0x7f0703c5 to 0x7f0703c8.
     */
    public static final int title_tab_title_height = 0x7f0703c5;
    public static final int title_tab_title_margin_horizontal = 0x7f0703c6;
    public static final int title_tab_title_margin_vertical = 0x7f0703c7;
    public static final int title_tab_title_separator_margin_top = 0x7f0703c8;
    /**
     * The eight tooltip fields run consecutively from 0x7f0703cc to 0x7f0703d3.
     */
    public static final int tooltip_corner_radius = 0x7f0703cc;
    public static final int tooltip_horizontal_padding = 0x7f0703cd;
    public static final int tooltip_margin = 0x7f0703ce;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0703cf;
    public static final int tooltip_precise_anchor_threshold = 0x7f0703d0;
    public static final int tooltip_vertical_padding = 0x7f0703d1;
    public static final int tooltip_y_offset_non_touch = 0x7f0703d2;
    public static final int tooltip_y_offset_touch = 0x7f0703d3;
    public static final int tt_download_dialog_marginHorizontal = 0x7f0703d8;
    public static final int tt_video_container_maxheight = 0x7f0703d9;
    public static final int tt_video_container_minheight = 0x7f0703da;
    public static final int tt_video_cover_padding_horizon = 0x7f0703db;
    /**
     * This field holds the highest value in the class, 0x7f0703dc (decimal 2131166172); its low 16
     * bits, 0x3dc = 988, cap the low half of every field here, so values range over 989 possible
     * low halves while the class declares 704 fields.
     */
    public static final int tt_video_cover_padding_vertical = 0x7f0703dc;

    static {
        // Textsize20 receives 0x7f070016 (decimal 2131165206), one above Textsize2; deleting this
        // statement would stop the class compiling, since a blank final must be definitely
        // assigned by the end of the static initializer.
        Textsize20 = 0x7f070016;
        // Textsize25 receives 0x7f07001a (decimal 2131165210); a second assignment anywhere would
        // also fail to compile, so this statement is its sole source of value.
        Textsize25 = 0x7f07001a;
    }

    /**
     * This private no-argument constructor is the only constructor, so code outside the class
     * cannot create an instance; all access goes through the static fields.
     */
    private R$dimen() {}
}
