/*
 * Holds integer Android resource IDs for colors as static final int fields, one per named color,
 * which other code reads as R$color.name. Every value shares the high half 0x7f06: in the Android
 * 0xPPTTEEEE layout that is package byte 0x7f and type byte 0x06, and the low 16 bits are the
 * entry index. The class has no behavior. Every field except bg_videopalyer_drawer is a
 * compile-time constant that readers copy when they are compiled. That one field is set in a
 * static initializer, so it is read from this class at run time. Source order does not follow
 * numeric order, because the two runs of fields interleave by value.
 */
package OOOo000O0O0Oo.O0oooooOo000;

/**
 * Declared final and given a private constructor at the end, so it can be neither subclassed nor
 * instantiated, and every member is reached statically. The dollar sign is part of this top-level
 * class's own name, so source refers to it literally as R$color.field rather than through an
 * enclosing class.
 */
public final class R$color {
  /**
   * A constant variable: javac copies 0x7f060004 into each class that reads it. Changing a value
   * here therefore leaves the old ID in any reader that is not recompiled with it. Entry 0x0004 is
   * the lowest index in the class.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060004;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060005;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060006;

  public static final int abc_btn_colored_text_material = 0x7f060007;

  /**
   * Split by the 0xPPTTEEEE layout, 0x7f060008 gives package 0x7f, type 0x06 and entry 0x0008,
   * which is entry 8. Only the full 32-bit value serves as the key for a color, not the entry
   * number alone.
   */
  public static final int abc_color_highlight_material = 0x7f060008;

  public static final int abc_decor_view_status_guard = 0x7f060009;

  public static final int abc_decor_view_status_guard_light = 0x7f06000a;

  public static final int abc_hint_foreground_material_dark = 0x7f06000b;

  public static final int abc_hint_foreground_material_light = 0x7f06000c;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000d;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000e;

  public static final int abc_primary_text_material_dark = 0x7f06000f;

  public static final int abc_primary_text_material_light = 0x7f060010;

  /**
   * The four abc_search_url_text fields hold the consecutive values 0x0011 to 0x0014, in the same
   * order as their names sort: the bare name, then normal, pressed and selected.
   */
  public static final int abc_search_url_text = 0x7f060011;

  public static final int abc_search_url_text_normal = 0x7f060012;

  public static final int abc_search_url_text_pressed = 0x7f060013;

  public static final int abc_search_url_text_selected = 0x7f060014;

  public static final int abc_secondary_text_material_dark = 0x7f060015;

  public static final int abc_secondary_text_material_light = 0x7f060016;

  public static final int abc_tint_btn_checkable = 0x7f060017;

  public static final int abc_tint_default = 0x7f060018;

  public static final int abc_tint_edittext = 0x7f060019;

  public static final int abc_tint_seek_thumb = 0x7f06001a;

  public static final int abc_tint_spinner = 0x7f06001b;

  public static final int abc_tint_switch_track = 0x7f06001c;

  public static final int accent_material_dark = 0x7f06001d;

  public static final int accent_material_light = 0x7f06001e;

  public static final int androidx_core_ripple_material_light = 0x7f06001f;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;

  /**
   * The value jumps from 0x7f060020 on the line above to 0x7f060022 here, so entries are not
   * consecutive even within this run. Never derive an ID by adding one to a neighbor's value.
   */
  public static final int background_floating_material_dark = 0x7f060022;

  public static final int background_floating_material_light = 0x7f060023;

  public static final int background_material_dark = 0x7f060024;

  public static final int background_material_light = 0x7f060025;

  /**
   * Entries jump here from 0x0025 to 0x003e. Fields of the second run hold values inside that
   * span, such as bg_videopalyer_drawer (0x0034) and black (0x0035), so the two runs interleave
   * numerically.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f06003e;

  public static final int bright_foreground_disabled_material_light = 0x7f06003f;

  public static final int bright_foreground_inverse_material_dark = 0x7f060040;

  public static final int bright_foreground_inverse_material_light = 0x7f060041;

  public static final int bright_foreground_material_dark = 0x7f060042;

  public static final int bright_foreground_material_light = 0x7f060043;

  public static final int button_material_dark = 0x7f06004a;

  public static final int button_material_light = 0x7f06004b;

  public static final int cardview_dark_background = 0x7f060052;

  public static final int cardview_light_background = 0x7f060053;

  public static final int cardview_shadow_end_color = 0x7f060054;

  public static final int cardview_shadow_start_color = 0x7f060055;

  /**
   * The span from entry 0x0055 up to 0x00e3 is partly filled by second-run fields, for example
   * colorAccent at 0x0085 and the eight debug_panel_ fields at 0x00d9 to 0x00e0.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f0600e3;

  public static final int design_default_color_primary = 0x7f0600f9;

  public static final int design_default_color_primary_dark = 0x7f0600fa;

  public static final int design_error = 0x7f0600ff;

  public static final int design_fab_shadow_end_color = 0x7f060100;

  public static final int design_fab_shadow_mid_color = 0x7f060101;

  public static final int design_fab_shadow_start_color = 0x7f060102;

  public static final int design_fab_stroke_end_inner_color = 0x7f060103;

  public static final int design_fab_stroke_end_outer_color = 0x7f060104;

  public static final int design_fab_stroke_top_inner_color = 0x7f060105;

  public static final int design_fab_stroke_top_outer_color = 0x7f060106;

  public static final int design_snackbar_background_color = 0x7f060108;

  public static final int dim_foreground_disabled_material_dark = 0x7f06010f;

  public static final int dim_foreground_disabled_material_light = 0x7f060110;

  public static final int dim_foreground_material_dark = 0x7f060111;

  public static final int dim_foreground_material_light = 0x7f060112;

  public static final int error_color_material_dark = 0x7f060122;

  public static final int error_color_material_light = 0x7f060123;

  public static final int foreground_material_dark = 0x7f060126;

  public static final int foreground_material_light = 0x7f060127;

  /**
   * Starts eleven gnt_ fields with the consecutive values 0x7f060129 to 0x7f060133, which follow
   * the order in which their names sort.
   */
  public static final int gnt_ad_green = 0x7f060129;

  public static final int gnt_black = 0x7f06012a;

  public static final int gnt_blue = 0x7f06012b;

  public static final int gnt_gray = 0x7f06012c;

  public static final int gnt_green = 0x7f06012d;

  public static final int gnt_outline = 0x7f06012e;

  public static final int gnt_purple = 0x7f06012f;

  public static final int gnt_red = 0x7f060130;

  /**
   * This field and gnt_test_background_color_2 below are separate IDs, 0x0131 and 0x0132. Each
   * must be passed as its own value.
   */
  public static final int gnt_test_background_color = 0x7f060131;

  public static final int gnt_test_background_color_2 = 0x7f060132;

  public static final int gnt_white = 0x7f060133;

  public static final int highlighted_text_material_dark = 0x7f06019a;

  public static final int highlighted_text_material_light = 0x7f06019b;

  public static final int material_blue_grey_800 = 0x7f0601a8;

  public static final int material_blue_grey_900 = 0x7f0601a9;

  public static final int material_blue_grey_950 = 0x7f0601aa;

  public static final int material_deep_teal_200 = 0x7f0601ab;

  public static final int material_deep_teal_500 = 0x7f0601ac;

  public static final int material_grey_100 = 0x7f0601ad;

  public static final int material_grey_300 = 0x7f0601ae;

  public static final int material_grey_50 = 0x7f0601af;

  public static final int material_grey_600 = 0x7f0601b0;

  public static final int material_grey_800 = 0x7f0601b1;

  public static final int material_grey_850 = 0x7f0601b2;

  public static final int material_grey_900 = 0x7f0601b3;

  /**
   * The mbridge_cpb_ selector fields here take entries 0x01c8, 0x01c9 and 0x01cd. The entries
   * between them, 0x01ca to 0x01cc, belong to mbridge_cpb_green, mbridge_cpb_green_dark and
   * mbridge_cpb_grey, declared further down.
   */
  public static final int mbridge_cpb_complete_state_selector = 0x7f0601c8;

  public static final int mbridge_cpb_error_state_selector = 0x7f0601c9;

  public static final int mbridge_cpb_idle_state_selector = 0x7f0601cd;

  /**
   * Entry 0x01f4 falls between the cancel-button background pair (0x01f2, 0x01f3) and the
   * confirm-button background pair (0x01f5, 0x01f6), both declared in the second run. The confirm
   * text color on the next line follows at 0x01f7.
   */
  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0601f4;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0601f7;

  /**
   * The monetization_ads_internal_ fields of this run (0x0206 to 0x021b) interleave with those of
   * the second run. For example, the plain call_to_action_background_color sits at 0x0205, just
   * below these two color variants.
   */
  public static final int monetization_ads_internal_call_to_action_background_color_blue = 0x7f060206;

  public static final int monetization_ads_internal_call_to_action_background_color_yellow = 0x7f060207;

  /**
   * The ripple pair holds 0x0209 and 0x020a. Entry 0x0208, between the yellow background above and
   * this pair, is held by monetization_ads_internal_call_to_action_blue in the second run.
   */
  public static final int monetization_ads_internal_call_to_action_ripple_highlight_dark_color = 0x7f060209;

  public static final int monetization_ads_internal_call_to_action_ripple_highlight_light_color = 0x7f06020a;

  public static final int monetization_ads_internal_instream_advertiser_block_color_focused = 0x7f060211;

  public static final int monetization_ads_internal_instream_advertiser_block_color_unfocused = 0x7f060212;

  public static final int monetization_ads_internal_instream_call_to_action_block_color = 0x7f060214;

  public static final int monetization_ads_internal_text_color_white = 0x7f06021b;

  /**
   * The two bottom-nav tint IDs are 0x021d and 0x021f. They are distinct keys even though their
   * names differ only by "colored".
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06021d;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06021f;

  public static final int mtrl_btn_bg_color_selector = 0x7f060221;

  public static final int mtrl_btn_ripple_color = 0x7f060222;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060223;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060225;

  public static final int mtrl_btn_text_color_disabled = 0x7f060226;

  public static final int mtrl_btn_text_color_selector = 0x7f060227;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060228;

  public static final int mtrl_chip_background_color = 0x7f06022d;

  public static final int mtrl_chip_close_icon_tint = 0x7f06022e;

  public static final int mtrl_chip_ripple_color = 0x7f06022f;

  public static final int mtrl_chip_text_color = 0x7f060231;

  public static final int mtrl_fab_ripple_color = 0x7f060239;

  public static final int mtrl_scrim_color = 0x7f060245;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060246;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060247;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060248;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060249;

  public static final int mtrl_tabs_ripple_color = 0x7f06024a;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06024b;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06024c;

  public static final int mtrl_textinput_disabled_color = 0x7f06024d;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06024e;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060250;

  public static final int notification_action_color_filter = 0x7f060255;

  public static final int notification_icon_bg_color = 0x7f060256;

  public static final int notification_material_background_media_default_color = 0x7f060257;

  public static final int primary_dark_material_dark = 0x7f060264;

  public static final int primary_dark_material_light = 0x7f060265;

  public static final int primary_material_dark = 0x7f060266;

  public static final int primary_material_light = 0x7f060267;

  public static final int primary_text_default_material_dark = 0x7f060268;

  public static final int primary_text_default_material_light = 0x7f060269;

  public static final int primary_text_disabled_material_dark = 0x7f06026a;

  public static final int primary_text_disabled_material_light = 0x7f06026b;

  /**
   * Each dark/light pair in this block differs by one in its entry, 0x027b and 0x027c here, with
   * dark first because "dark" sorts before "light".
   */
  public static final int ripple_material_dark = 0x7f06027b;

  public static final int ripple_material_light = 0x7f06027c;

  public static final int secondary_text_default_material_dark = 0x7f060288;

  public static final int secondary_text_default_material_light = 0x7f060289;

  public static final int secondary_text_disabled_material_dark = 0x7f06028a;

  public static final int secondary_text_disabled_material_light = 0x7f06028b;

  /**
   * Six switch_thumb_ fields run without a gap from 0x0291 to 0x0296: disabled dark and light,
   * then plain dark and light, then normal dark and light, in name order.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f060291;

  public static final int switch_thumb_disabled_material_light = 0x7f060292;

  public static final int switch_thumb_material_dark = 0x7f060293;

  public static final int switch_thumb_material_light = 0x7f060294;

  public static final int switch_thumb_normal_material_dark = 0x7f060295;

  public static final int switch_thumb_normal_material_light = 0x7f060296;

  public static final int tooltip_background_dark = 0x7f06029f;

  public static final int tooltip_background_light = 0x7f0602a0;

  /**
   * Seven tt_appdownloader_ fields occupy 0x02ae to 0x02b4 with no gap. The numbers in the names
   * do not give that order, since s13 and s18 come before s4 and s8 as strings sort.
   */
  public static final int tt_appdownloader_notification_material_background_color = 0x7f0602ae;

  public static final int tt_appdownloader_notification_title_color = 0x7f0602af;

  public static final int tt_appdownloader_s1 = 0x7f0602b0;

  public static final int tt_appdownloader_s13 = 0x7f0602b1;

  public static final int tt_appdownloader_s18 = 0x7f0602b2;

  public static final int tt_appdownloader_s4 = 0x7f0602b3;

  public static final int tt_appdownloader_s8 = 0x7f0602b4;

  /**
   * At entry 0x02f0, this is the last field before the static initializer. The second-run tt_
   * fields near the end of the class hold entries from 0x02a7 up to 0x02ef, below this value.
   */
  public static final int ttdownloader_transparent = 0x7f0602f0;

  static {
    // Assigning bg_videopalyer_drawer by simple name before its declaration is legal, because
    // Java's forward-reference rule bars reading such a field but not assigning it. Since the
    // value comes from here and not from the declaration, the field is not a constant variable.
    // Readers load 0x7f060034 at run time, the first read runs this initializer, and the field
    // cannot serve as a switch case label or annotation value.
    bg_videopalyer_drawer = 0x7f060034;
  }
  
  /**
   * A blank final, so the static initializer above must assign it exactly once. Adding an
   * initializer on this declaration, or a second assignment in the block, fails to compile.
   */
  public static final int bg_videopalyer_drawer;
  
  /**
   * Both in value and in source, black at 0x0035 directly follows bg_videopalyer_drawer at 0x0034,
   * and black1 at 0x0036 comes next.
   */
  public static final int black = 0x7f060035;
  
  public static final int black1 = 0x7f060036;
  
  public static final int blue = 0x7f060038;
  
  public static final int blue1 = 0x7f060039;
  
  /**
   * blueColor (0x003a) comes before blue_light (0x003c) because "C" sorts before "_" in ASCII.
   * Entry order here tracks character codes, not case-insensitive order.
   */
  public static final int blueColor = 0x7f06003a;
  
  public static final int blue_light = 0x7f06003c;
  
  public static final int browser_actions_bg_grey = 0x7f060046;
  
  public static final int browser_actions_divider_color = 0x7f060047;
  
  public static final int browser_actions_text_color = 0x7f060048;
  
  public static final int browser_actions_title_color = 0x7f060049;
  
  public static final int button_text = 0x7f06004e;
  
  public static final int c_2a2a2a = 0x7f060051;
  
  /**
   * colorAccent (0x0085) and color_accent (0x008d) are separate fields with different IDs, not
   * aliases. Picking the wrong one compiles fine but selects a different color entry. The same
   * holds for colorPrimary and color_primary.
   */
  public static final int colorAccent = 0x7f060085;
  
  public static final int colorPrimary = 0x7f060089;
  
  public static final int colorPrimaryDark = 0x7f06008a;
  
  public static final int color_accent = 0x7f06008d;
  
  public static final int color_context = 0x7f060090;
  
  public static final int color_primary = 0x7f060093;
  
  public static final int color_primary_dark = 0x7f060094;
  
  public static final int common_black60 = 0x7f0600a2;
  
  public static final int common_color_blue = 0x7f0600a3;
  
  /**
   * Ten common_google_signin_btn_text_ fields run from 0x00a4 to 0x00ad: a dark group then a light
   * group, each holding the bare name, default, disabled, focused and pressed. The tint field
   * follows at 0x00ae.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f0600a4;
  
  public static final int common_google_signin_btn_text_dark_default = 0x7f0600a5;
  
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600a6;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0600a7;
  
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600a8;
  
  public static final int common_google_signin_btn_text_light = 0x7f0600a9;
  
  public static final int common_google_signin_btn_text_light_default = 0x7f0600aa;
  
  public static final int common_google_signin_btn_text_light_disabled = 0x7f0600ab;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f0600ac;
  
  public static final int common_google_signin_btn_text_light_pressed = 0x7f0600ad;
  
  public static final int common_google_signin_btn_tint = 0x7f0600ae;
  
  public static final int common_gray_33 = 0x7f0600af;
  
  public static final int common_white = 0x7f0600b0;
  
  public static final int dark_grey = 0x7f0600d0;
  
  /**
   * The eight debug_panel_ fields occupy 0x00d9 to 0x00e0 consecutively, in name order from black
   * through white.
   */
  public static final int debug_panel_black = 0x7f0600d9;
  
  public static final int debug_panel_dark_gray = 0x7f0600da;
  
  public static final int debug_panel_gray = 0x7f0600db;
  
  public static final int debug_panel_green = 0x7f0600dc;
  
  public static final int debug_panel_light_gray = 0x7f0600dd;
  
  public static final int debug_panel_orange = 0x7f0600de;
  
  public static final int debug_panel_red = 0x7f0600df;
  
  public static final int debug_panel_white = 0x7f0600e0;
  
  public static final int dialog_content = 0x7f06010a;
  
  public static final int dialog_green = 0x7f06010b;
  
  public static final int dialog_line = 0x7f06010c;
  
  public static final int dialog_title = 0x7f06010d;
  
  public static final int disagree_grey = 0x7f060113;
  
  /**
   * Ten div_ fields run without a gap from 0x0114 to 0x011d. The three div_text_dark_disabled_
   * variants (0x0119 to 0x011b) are separate IDs that differ only in their numeric suffix.
   */
  public static final int div_button_color = 0x7f060114;
  
  public static final int div_indicator_default_color = 0x7f060115;
  
  public static final int div_indicator_selected_color = 0x7f060116;
  
  public static final int div_separator_color = 0x7f060117;
  
  public static final int div_tab_indicator = 0x7f060118;
  
  public static final int div_text_dark_disabled_40 = 0x7f060119;
  
  public static final int div_text_dark_disabled_50 = 0x7f06011a;
  
  public static final int div_text_dark_disabled_80 = 0x7f06011b;
  
  public static final int div_title_menu_color = 0x7f06011c;
  
  public static final int div_traffic_item_stroke_color = 0x7f06011d;
  
  public static final int duskYellow = 0x7f06011f;
  
  public static final int ec_store_window_background = 0x7f060121;
  
  public static final int green_light = 0x7f060136;
  
  public static final int header_p_outline = 0x7f06013a;
  
  public static final int header_p_txt = 0x7f06013b;
  
  /**
   * hiad_05_percent_black (0x013c) precedes hiad_0_percent_black (0x013d) because "5" sorts before
   * "_", so the numbers in these names do not give numeric order.
   */
  public static final int hiad_05_percent_black = 0x7f06013c;
  
  public static final int hiad_0_percent_black = 0x7f06013d;
  
  public static final int hiad_10_percent_black = 0x7f06013e;
  
  public static final int hiad_10_percent_white = 0x7f06013f;
  
  public static final int hiad_20_percent_black = 0x7f060140;
  
  public static final int hiad_20_percent_white = 0x7f060141;
  
  public static final int hiad_30_percent_black = 0x7f060142;
  
  public static final int hiad_30_percent_white = 0x7f060143;
  
  public static final int hiad_40_percent_black = 0x7f060144;
  
  public static final int hiad_40_percent_white = 0x7f060145;
  
  public static final int hiad_50_percent_black = 0x7f060146;
  
  public static final int hiad_50_percent_white = 0x7f060147;
  
  /**
   * hiad_60_percent_black and hiad_62_percent_black are adjacent entries, 0x0148 and 0x0149, and
   * are distinct keys despite their similar names.
   */
  public static final int hiad_60_percent_black = 0x7f060148;
  
  public static final int hiad_62_percent_black = 0x7f060149;
  
  public static final int hiad_70_percent_black = 0x7f06014a;
  
  public static final int hiad_80_percent_black = 0x7f06014b;
  
  public static final int hiad_80_percent_white = 0x7f06014c;
  
  public static final int hiad_90_percent_black = 0x7f06014d;
  
  public static final int hiad_90_percent_white = 0x7f06014e;
  
  /**
   * hiad_90_white (0x014f) is a different field from hiad_90_percent_white (0x014e) two lines up.
   * Swapping them compiles but selects the other entry.
   */
  public static final int hiad_90_white = 0x7f06014f;
  
  public static final int hiad_activie_app_desc_color = 0x7f060150;
  
  public static final int hiad_ad_source_background_color = 0x7f060151;
  
  public static final int hiad_ad_source_color = 0x7f060152;
  
  public static final int hiad_app_allow_install_dialog_bg = 0x7f060153;
  
  public static final int hiad_app_allow_install_dialog_btn_bg = 0x7f060154;
  
  /**
   * The _hm variants sit one entry after their base field, as 0x0155 and 0x0156 show here, and the
   * same holds for the normal_bg pairs further down.
   */
  public static final int hiad_app_down_installing_bg = 0x7f060155;
  
  public static final int hiad_app_down_installing_bg_hm = 0x7f060156;
  
  public static final int hiad_app_down_installing_stroke = 0x7f060157;
  
  public static final int hiad_app_down_installing_text = 0x7f060158;
  
  public static final int hiad_app_down_installing_text_icon = 0x7f060159;
  
  public static final int hiad_app_down_processing_backgroud = 0x7f06015a;
  
  public static final int hiad_app_down_processing_progress = 0x7f06015b;
  
  public static final int hiad_app_down_processing_text = 0x7f06015c;
  
  public static final int hiad_app_down_processing_text_icon = 0x7f06015d;
  
  public static final int hiad_app_text_color = 0x7f06015e;
  
  public static final int hiad_black_text_color = 0x7f06015f;
  
  public static final int hiad_circle_fill = 0x7f060160;
  
  public static final int hiad_circle_inner = 0x7f060161;
  
  public static final int hiad_circle_outer = 0x7f060162;
  
  public static final int hiad_circle_text = 0x7f060163;
  
  public static final int hiad_continue_play_btn_text = 0x7f060164;
  
  public static final int hiad_dark_mode_tag_color = 0x7f060165;
  
  public static final int hiad_dialog_gray_10 = 0x7f060166;
  
  public static final int hiad_down_btn_installing = 0x7f060167;
  
  public static final int hiad_down_btn_normal = 0x7f060168;
  
  public static final int hiad_down_btn_pressing_color = 0x7f060169;
  
  public static final int hiad_down_btn_process = 0x7f06016a;
  
  public static final int hiad_down_btn_white = 0x7f06016b;
  
  public static final int hiad_down_normal_bg = 0x7f06016c;
  
  public static final int hiad_down_normal_bg_hm = 0x7f06016d;
  
  public static final int hiad_down_normal_bg_press = 0x7f06016e;
  
  public static final int hiad_down_normal_bg_press_hm = 0x7f06016f;
  
  public static final int hiad_down_normal_stroke = 0x7f060170;
  
  public static final int hiad_down_normal_text = 0x7f060171;
  
  public static final int hiad_down_normal_text_icon = 0x7f060172;
  
  public static final int hiad_emui_8_btn_color = 0x7f060173;
  
  public static final int hiad_emui_accent = 0x7f060174;
  
  public static final int hiad_emui_black = 0x7f060175;
  
  public static final int hiad_emui_color_1 = 0x7f060176;
  
  public static final int hiad_emui_color_2 = 0x7f060177;
  
  public static final int hiad_emui_white = 0x7f060178;
  
  public static final int hiad_endcard_default_bg = 0x7f060179;
  
  public static final int hiad_feedback_0_percent_black = 0x7f06017a;
  
  public static final int hiad_feedback_10_percent_black = 0x7f06017b;
  
  public static final int hiad_feedback_60_percent_black = 0x7f06017c;
  
  public static final int hiad_feedback_item_normal = 0x7f06017d;
  
  public static final int hiad_feedback_item_pressed = 0x7f06017e;
  
  public static final int hiad_feedback_mask = 0x7f06017f;
  
  public static final int hiad_feedback_right_arrow = 0x7f060180;
  
  public static final int hiad_feedback_row_pressed = 0x7f060181;
  
  public static final int hiad_feedback_text = 0x7f060182;
  
  public static final int hiad_feedback_view_bg = 0x7f060183;
  
  public static final int hiad_font = 0x7f060184;
  
  public static final int hiad_landing_app_down_normal_bg = 0x7f060185;
  
  public static final int hiad_landing_app_down_normal_bg_pressed = 0x7f060186;
  
  public static final int hiad_open_btn_normal_bg = 0x7f060187;
  
  public static final int hiad_open_btn_pressed_bg = 0x7f060188;
  
  public static final int hiad_seekbar_thumb_edge_color = 0x7f060189;
  
  public static final int hiad_source_shadow_color = 0x7f06018a;
  
  public static final int hiad_text_color_ad_hiden = 0x7f06018b;
  
  public static final int hiad_transparent = 0x7f06018c;
  
  public static final int hiad_video_buffer_progress_end = 0x7f06018d;
  
  public static final int hiad_video_buffer_progress_start = 0x7f06018e;
  
  public static final int hiad_video_progress_bg = 0x7f06018f;
  
  public static final int hiad_video_progress_blue = 0x7f060190;
  
  public static final int hiad_video_progress_buffer = 0x7f060191;
  
  public static final int hiad_whythisad_btn_fb_bg_normal_color = 0x7f060192;
  
  public static final int hiad_whythisad_btn_fb_bg_special_color = 0x7f060193;
  
  public static final int hiad_whythisad_btn_fb_text_color = 0x7f060194;
  
  public static final int hiad_whythisad_btn_hide_text_color = 0x7f060195;
  
  public static final int hiad_whythisad_btn_why_text_color = 0x7f060196;
  
  public static final int hiad_whythisad_normal_bg = 0x7f060197;
  
  public static final int hiad_whythisad_normal_bg_pressed = 0x7f060198;
  
  public static final int hiad_whythisad_root_bg = 0x7f060199;
  
  public static final int kprogresshud_default_color = 0x7f0601a0;
  
  public static final int kprogresshud_grey_color = 0x7f0601a1;
  
  public static final int lightGrey = 0x7f0601a3;
  
  public static final int mbridge_black = 0x7f0601bd;
  
  public static final int mbridge_black_66 = 0x7f0601be;
  
  public static final int mbridge_black_alpha_50 = 0x7f0601bf;
  
  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0601c0;
  
  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0601c1;
  
  /**
   * mbridge_color_cc000000 (0x01c3) and mbridge_color_cc0000001 on the line after next (0x01c4)
   * are separate entries. The extra digit in the name is what tells them apart.
   */
  public static final int mbridge_color_999999 = 0x7f0601c2;
  
  public static final int mbridge_color_cc000000 = 0x7f0601c3;
  
  public static final int mbridge_color_cc0000001 = 0x7f0601c4;
  
  public static final int mbridge_common_white = 0x7f0601c5;
  
  public static final int mbridge_cpb_blue = 0x7f0601c6;
  
  public static final int mbridge_cpb_blue_dark = 0x7f0601c7;
  
  public static final int mbridge_cpb_green = 0x7f0601ca;
  
  public static final int mbridge_cpb_green_dark = 0x7f0601cb;
  
  public static final int mbridge_cpb_grey = 0x7f0601cc;
  
  public static final int mbridge_cpb_red = 0x7f0601ce;
  
  public static final int mbridge_cpb_red_dark = 0x7f0601cf;
  
  public static final int mbridge_cpb_white = 0x7f0601d0;
  
  public static final int mbridge_dd_grey = 0x7f0601d1;
  
  public static final int mbridge_ee_grey = 0x7f0601d2;
  
  public static final int mbridge_interstitial_black = 0x7f0601d3;
  
  public static final int mbridge_interstitial_white = 0x7f0601d4;
  
  public static final int mbridge_more_offer_list_bg = 0x7f0601d5;
  
  public static final int mbridge_nativex_cta_txt_nor = 0x7f0601d6;
  
  public static final int mbridge_nativex_cta_txt_pre = 0x7f0601d7;
  
  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f0601d8;
  
  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f0601d9;
  
  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f0601da;
  
  public static final int mbridge_nativex_sound_bg = 0x7f0601db;
  
  public static final int mbridge_purple_200 = 0x7f0601dc;
  
  public static final int mbridge_purple_500 = 0x7f0601dd;
  
  public static final int mbridge_purple_700 = 0x7f0601de;
  
  public static final int mbridge_reward_black = 0x7f0601df;
  
  public static final int mbridge_reward_cta_bg = 0x7f0601e0;
  
  public static final int mbridge_reward_desc_textcolor = 0x7f0601e1;
  
  public static final int mbridge_reward_endcard_hor_bg = 0x7f0601e2;
  
  public static final int mbridge_reward_endcard_land_bg = 0x7f0601e3;
  
  public static final int mbridge_reward_endcard_line_bg = 0x7f0601e4;
  
  public static final int mbridge_reward_endcard_vast_bg = 0x7f0601e5;
  
  public static final int mbridge_reward_kiloo_background = 0x7f0601e6;
  
  public static final int mbridge_reward_layer_text_bg = 0x7f0601e7;
  
  public static final int mbridge_reward_minicard_bg = 0x7f0601e8;
  
  /**
   * The three six_black_transparent fields hold the consecutive entries 0x01e9, 0x01ea and 0x01eb,
   * with the bare name first.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f0601e9;
  
  public static final int mbridge_reward_six_black_transparent1 = 0x7f0601ea;
  
  public static final int mbridge_reward_six_black_transparent2 = 0x7f0601eb;
  
  public static final int mbridge_reward_title_textcolor = 0x7f0601ec;
  
  public static final int mbridge_reward_white = 0x7f0601ed;
  
  public static final int mbridge_splash_count_time_skip_text_color = 0x7f0601ee;
  
  public static final int mbridge_teal_200 = 0x7f0601ef;
  
  public static final int mbridge_teal_700 = 0x7f0601f0;
  
  public static final int mbridge_video_common_alertview_bg = 0x7f0601f1;
  
  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0601f2;
  
  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0601f3;
  
  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0601f5;
  
  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0601f6;
  
  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0601f8;
  
  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0601f9;
  
  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0601fa;
  
  public static final int mbridge_white = 0x7f0601fb;
  
  /**
   * The second-run monetization_ads_internal_ fields begin at 0x0200, below every first-run
   * monetization value, which starts at 0x0205.
   */
  public static final int monetization_ads_internal_age_text_color = 0x7f060200;
  
  public static final int monetization_ads_internal_app_install_call_to_action_green = 0x7f060201;
  
  public static final int monetization_ads_internal_app_install_media_view_foreground = 0x7f060202;
  
  public static final int monetization_ads_internal_app_install_timer_text_color_dark = 0x7f060203;
  
  public static final int monetization_ads_internal_app_install_timer_text_color_light = 0x7f060204;
  
  public static final int monetization_ads_internal_call_to_action_background_color = 0x7f060205;
  
  public static final int monetization_ads_internal_call_to_action_blue = 0x7f060208;
  
  public static final int monetization_ads_internal_call_to_action_text_color = 0x7f06020b;
  
  public static final int monetization_ads_internal_call_to_action_text_color_black = 0x7f06020c;
  
  public static final int monetization_ads_internal_domain_grey_text_color = 0x7f06020d;
  
  public static final int monetization_ads_internal_grey_text_color = 0x7f06020e;
  
  /**
   * header_background_end (0x020f) has a lower entry than header_background_start (0x0210) because
   * "end" sorts before "start", so numeric order gives no start-to-end meaning.
   */
  public static final int monetization_ads_internal_header_background_end = 0x7f06020f;
  
  public static final int monetization_ads_internal_header_background_start = 0x7f060210;
  
  public static final int monetization_ads_internal_instream_background = 0x7f060213;
  
  public static final int monetization_ads_internal_instream_progress_bar_color = 0x7f060215;
  
  public static final int monetization_ads_internal_price_text_color = 0x7f060216;
  
  public static final int monetization_ads_internal_review_count_text_color = 0x7f060217;
  
  public static final int monetization_ads_internal_reward_controls_background_gray = 0x7f060218;
  
  public static final int monetization_ads_internal_rewarded_close_verification_text_color = 0x7f060219;
  
  public static final int monetization_ads_internal_sponsored_text_color = 0x7f06021a;
  
  public static final int monetization_ads_internal_warning_text_color = 0x7f06021c;
  
  public static final int player_bar_color = 0x7f06025e;
  
  public static final int popup_fat_txt = 0x7f06025f;
  
  public static final int popup_fat_txt_outline_g = 0x7f060260;
  
  public static final int popup_fat_txt_outline_r = 0x7f060261;
  
  public static final int popup_settings_txt_back = 0x7f060262;
  
  public static final int popup_txt = 0x7f060263;
  
  public static final int red_light = 0x7f060278;
  
  public static final int reward_text = 0x7f06027a;
  
  public static final int tab_text_color = 0x7f060297;
  
  public static final int theme_color = 0x7f06029c;
  
  public static final int transparent_black = 0x7f0602a3;
  
  public static final int transparent_black1 = 0x7f0602a4;
  
  /**
   * The second-run tt_ fields are out of numeric order in source: tt_header_font 0x02c3,
   * tt_text_font 0x02e1, tt_titlebar_background_ffffff 0x02e3, tt_transparent 0x02e7, and
   * tt_trans_black 0x02e5 next.
   */
  public static final int tt_header_font = 0x7f0602c3;
  
  public static final int tt_text_font = 0x7f0602e1;
  
  public static final int tt_titlebar_background_ffffff = 0x7f0602e3;
  
  public static final int tt_transparent = 0x7f0602e7;
  
  /**
   * tt_trans_black holds a smaller value than tt_transparent above it, 0x02e5 against 0x02e7,
   * because "_" sorts before "p".
   */
  public static final int tt_trans_black = 0x7f0602e5;
  
  /**
   * Values drop back here to 0x02a7 and then ascend again through this block, so scanning for the
   * largest ID cannot assume each line exceeds the one before.
   */
  public static final int tt_adx_logo_des_bg = 0x7f0602a7;
  
  public static final int tt_adx_logo_desc = 0x7f0602a8;
  
  public static final int tt_app_detail_line_bg = 0x7f0602a9;
  
  public static final int tt_app_detail_privacy_text_bg = 0x7f0602aa;
  
  public static final int tt_app_detail_stroke_bg = 0x7f0602ab;
  
  public static final int tt_app_tag_background = 0x7f0602ac;
  
  public static final int tt_app_tag_text_color = 0x7f0602ad;
  
  public static final int tt_cancle_bg = 0x7f0602b5;
  
  public static final int tt_dislike_dialog_background = 0x7f0602b6;
  
  public static final int tt_dislike_transparent = 0x7f0602b7;
  
  public static final int tt_divider = 0x7f0602b8;
  
  public static final int tt_download_app_name = 0x7f0602b9;
  
  public static final int tt_download_bar_background = 0x7f0602ba;
  
  public static final int tt_download_bar_background_new = 0x7f0602bb;
  
  public static final int tt_download_text_background = 0x7f0602bc;
  
  public static final int tt_draw_btn_back = 0x7f0602bd;
  
  public static final int tt_full_background = 0x7f0602be;
  
  public static final int tt_full_interaction_bar_background = 0x7f0602bf;
  
  public static final int tt_full_interaction_dialog_background = 0x7f0602c0;
  
  public static final int tt_full_screen_skip_bg = 0x7f0602c1;
  
  public static final int tt_full_status_bar_color = 0x7f0602c2;
  
  public static final int tt_heise3 = 0x7f0602c4;
  
  public static final int tt_listview = 0x7f0602c5;
  
  public static final int tt_listview_press = 0x7f0602c6;
  
  public static final int tt_mediation_transparent = 0x7f0602c7;
  
  public static final int tt_rating_comment = 0x7f0602c8;
  
  public static final int tt_rating_comment_vertical = 0x7f0602c9;
  
  public static final int tt_rating_star = 0x7f0602ca;
  
  public static final int tt_reward_live_dialog_bg = 0x7f0602cb;
  
  public static final int tt_reward_slide_up_bg = 0x7f0602cc;
  
  public static final int tt_skip_red = 0x7f0602cd;
  
  public static final int tt_splash_click_bar_text_shadow = 0x7f0602ce;
  
  /**
   * Eighteen tt_ss fields run consecutively from 0x02cf to 0x02e0. Their numeric suffixes sort as
   * strings, so tt_ssxinmian11 and tt_ssxinmian15 come before tt_ssxinmian6. tt_text_font
   * continues at 0x02e1.
   */
  public static final int tt_ssxinbaise4 = 0x7f0602cf;
  
  public static final int tt_ssxinbaise4_press = 0x7f0602d0;
  
  public static final int tt_ssxinheihui3 = 0x7f0602d1;
  
  public static final int tt_ssxinhongse1 = 0x7f0602d2;
  
  public static final int tt_ssxinmian1 = 0x7f0602d3;
  
  public static final int tt_ssxinmian11 = 0x7f0602d4;
  
  public static final int tt_ssxinmian15 = 0x7f0602d5;
  
  public static final int tt_ssxinmian6 = 0x7f0602d6;
  
  public static final int tt_ssxinmian7 = 0x7f0602d7;
  
  public static final int tt_ssxinmian8 = 0x7f0602d8;
  
  public static final int tt_ssxinxian11 = 0x7f0602d9;
  
  public static final int tt_ssxinxian11_selected = 0x7f0602da;
  
  public static final int tt_ssxinxian3 = 0x7f0602db;
  
  public static final int tt_ssxinxian3_press = 0x7f0602dc;
  
  public static final int tt_ssxinzi12 = 0x7f0602dd;
  
  public static final int tt_ssxinzi15 = 0x7f0602de;
  
  public static final int tt_ssxinzi4 = 0x7f0602df;
  
  public static final int tt_ssxinzi9 = 0x7f0602e0;
  
  /**
   * tt_titlebar_background_dark (0x02e2) and tt_titlebar_background_light (0x02e4) bracket
   * tt_titlebar_background_ffffff (0x02e3), which is declared earlier in the source.
   */
  public static final int tt_titlebar_background_dark = 0x7f0602e2;
  
  public static final int tt_titlebar_background_light = 0x7f0602e4;
  
  public static final int tt_trans_half_black = 0x7f0602e6;
  
  public static final int tt_video_player_text = 0x7f0602e8;
  
  public static final int tt_video_player_text_withoutnight = 0x7f0602e9;
  
  public static final int tt_video_shadow_color = 0x7f0602ea;
  
  /**
   * Holds 0x02eb, one entry after tt_video_shadow_color (0x02ea). The two names differ, so each
   * must be referenced exactly as spelled.
   */
  public static final int tt_video_shaoow_color_fullscreen = 0x7f0602eb;
  
  public static final int tt_video_time_color = 0x7f0602ec;
  
  public static final int tt_video_traffic_tip_background_color = 0x7f0602ed;
  
  public static final int tt_video_transparent = 0x7f0602ee;
  
  public static final int tt_white = 0x7f0602ef;
  
  /**
   * Entry 0x030a jumps well past tt_white's 0x02ef and the first run's top value of 0x02f0.
   */
  public static final int video_play_tv_color = 0x7f06030a;
  
  public static final int white = 0x7f06030c;
  
  /**
   * yellow_light at entry 0x0311 is the highest value in the class, so every entry here lies
   * between 0x0004 and 0x0311.
   */
  public static final int yellow_light = 0x7f060311;

  /**
   * Private and empty, so no instance can be created. Together with final on the class, this
   * leaves static reads of the fields as the class's only use.
   */
  private R$color() {}
}
