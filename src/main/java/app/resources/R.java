package app.resources;

public final class R {
  public static final class dimen {
    public static final int TextSize1 = 2131165193;

    public static final int TextSize = 2131165192;

    public static final int Textsize10 = 2131165198;

    public static final int Textsize15 = 2131165201;

    public static final int Textsize180 = 2131165203;

    public static final int Textsize190 = 2131165204;

    public static final int Textsize2 = 2131165205;

    public static final int Textsize20 = 2131165206;

    public static final int Textsize220 = 2131165209;

    public static final int Textsize25 = 2131165210;

    public static final int Textsize26 = 2131165211;

    public static final int Textsize30 = 2131165213;

    public static final int Textsize40 = 2131165217;

    public static final int Textsize5 = 2131165218;

    public static final int Textsize50 = 2131165219;

    public static final int Textsize60 = 2131165222;

    public static final int Textsize7 = 2131165224;

    public static final int Textsize70 = 2131165225;

    public static final int Txtsize10 = 2131165228;

    public static final int Txtsize15 = 2131165229;

    public static final int Txtsize20 = 2131165230;

    public static final int Txtsize25 = 2131165231;

    public static final int Txtsize30 = 2131165232;

    public static final int Txtsize32 = 2131165233;

    public static final int Txtsize5 = 2131165234;

    public static final int Txtsize50 = 2131165235;

    public static final int Txtsize60 = 2131165236;

    public static final int Txtsize70 = 2131165237;

    public static final int Txtsize80 = 2131165238;

    public static final int _10sdp = 2131165242;

    public static final int _125sdp = 2131165244;

    public static final int _18sdp = 2131165251;

    public static final int _20sdp = 2131165255;

    public static final int _2sdp = 2131165261;

    public static final int _40sdp = 2131165269;

    public static final int _50sdp = 2131165273;

    public static final int _55sdp = 2131165274;

    public static final int _5sdp = 2131165276;

    public static final int _60sdp = 2131165278;

    public static final int _65sdp = 2131165279;

    public static final int _70sdp = 2131165280;

    public static final int _75sdp = 2131165281;

    public static final int _7sdp = 2131165282;

    public static final int _80sdp = 2131165284;

    public static final int _8sdp = 2131165286;

    public static final int abc_action_bar_content_inset_material = 2131165288;

    public static final int abc_action_bar_content_inset_with_nav = 2131165289;

    public static final int abc_action_bar_default_height_material = 2131165290;

    public static final int abc_action_bar_default_padding_end_material = 2131165291;

    public static final int abc_action_bar_default_padding_start_material = 2131165292;

    public static final int abc_action_bar_elevation_material = 2131165293;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165294;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165295;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165296;

    public static final int abc_action_bar_stacked_max_height = 2131165297;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165298;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165299;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165300;

    public static final int abc_action_button_min_height_material = 2131165301;

    public static final int abc_action_button_min_width_material = 2131165302;

    public static final int abc_action_button_min_width_overflow_material = 2131165303;

    public static final int abc_alert_dialog_button_bar_height = 2131165304;

    public static final int abc_alert_dialog_button_dimen = 2131165305;

    public static final int abc_button_inset_horizontal_material = 2131165306;

    public static final int abc_button_inset_vertical_material = 2131165307;

    public static final int abc_button_padding_horizontal_material = 2131165308;

    public static final int abc_button_padding_vertical_material = 2131165309;

    public static final int abc_cascading_menus_min_smallest_width = 2131165310;

    public static final int abc_config_prefDialogWidth = 2131165311;

    public static final int abc_control_corner_material = 2131165312;

    public static final int abc_control_inset_material = 2131165313;

    public static final int abc_control_padding_material = 2131165314;

    public static final int abc_dialog_corner_radius_material = 2131165315;

    public static final int abc_dialog_fixed_height_major = 2131165316;

    public static final int abc_dialog_fixed_height_minor = 2131165317;

    public static final int abc_dialog_fixed_width_major = 2131165318;

    public static final int abc_dialog_fixed_width_minor = 2131165319;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165320;

    public static final int abc_dialog_list_padding_top_no_title = 2131165321;

    public static final int abc_dialog_min_width_major = 2131165322;

    public static final int abc_dialog_min_width_minor = 2131165323;

    public static final int abc_dialog_padding_material = 2131165324;

    public static final int abc_dialog_padding_top_material = 2131165325;

    public static final int abc_dialog_title_divider_material = 2131165326;

    public static final int abc_disabled_alpha_material_dark = 2131165327;

    public static final int abc_disabled_alpha_material_light = 2131165328;

    public static final int abc_dropdownitem_icon_width = 2131165329;

    public static final int abc_dropdownitem_text_padding_left = 2131165330;

    public static final int abc_dropdownitem_text_padding_right = 2131165331;

    public static final int abc_edit_text_inset_bottom_material = 2131165332;

    public static final int abc_edit_text_inset_horizontal_material = 2131165333;

    public static final int abc_edit_text_inset_top_material = 2131165334;

    public static final int abc_floating_window_z = 2131165335;

    public static final int abc_list_item_height_large_material = 2131165336;

    public static final int abc_list_item_height_material = 2131165337;

    public static final int abc_list_item_height_small_material = 2131165338;

    public static final int abc_list_item_padding_horizontal_material = 2131165339;

    public static final int abc_panel_menu_list_width = 2131165340;

    public static final int abc_progress_bar_height_material = 2131165341;

    public static final int abc_search_view_preferred_height = 2131165342;

    public static final int abc_search_view_preferred_width = 2131165343;

    public static final int abc_seekbar_track_background_height_material = 2131165344;

    public static final int abc_seekbar_track_progress_height_material = 2131165345;

    public static final int abc_select_dialog_padding_start_material = 2131165346;

    public static final int abc_star_big = 2131165347;

    public static final int abc_star_medium = 2131165348;

    public static final int abc_star_small = 2131165349;

    public static final int abc_switch_padding = 2131165350;

    public static final int abc_text_size_body_1_material = 2131165351;

    public static final int abc_text_size_body_2_material = 2131165352;

    public static final int abc_text_size_button_material = 2131165353;

    public static final int abc_text_size_caption_material = 2131165354;

    public static final int abc_text_size_display_1_material = 2131165355;

    public static final int abc_text_size_display_2_material = 2131165356;

    public static final int abc_text_size_display_3_material = 2131165357;

    public static final int abc_text_size_display_4_material = 2131165358;

    public static final int abc_text_size_headline_material = 2131165359;

    public static final int abc_text_size_large_material = 2131165360;

    public static final int abc_text_size_medium_material = 2131165361;

    public static final int abc_text_size_menu_header_material = 2131165362;

    public static final int abc_text_size_menu_material = 2131165363;

    public static final int abc_text_size_small_material = 2131165364;

    public static final int abc_text_size_subhead_material = 2131165365;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165366;

    public static final int abc_text_size_title_material = 2131165367;

    public static final int abc_text_size_title_material_toolbar = 2131165368;

    public static final int activity_horizontal_margin = 2131165370;

    public static final int activity_vertical_margin = 2131165371;

    public static final int bannerContentWeight = 2131165375;

    public static final int bannerWeightSum = 2131165376;

    public static final int box_size = 2131165383;

    public static final int box_size_help = 2131165384;

    public static final int browser_actions_context_menu_max_width = 2131165385;

    public static final int browser_actions_context_menu_min_padding = 2131165386;

    public static final int card_view_margin = 2131165387;

    public static final int cardview_compat_inset_shadow = 2131165388;

    public static final int cardview_default_elevation = 2131165389;

    public static final int cardview_default_radius = 2131165390;

    public static final int common_navigator_height = 2131165407;

    public static final int compat_button_inset_horizontal_material = 2131165412;

    public static final int compat_button_inset_vertical_material = 2131165413;

    public static final int compat_button_padding_horizontal_material = 2131165414;

    public static final int compat_button_padding_vertical_material = 2131165415;

    public static final int compat_control_corner_material = 2131165416;

    public static final int compat_notification_large_icon_max_height = 2131165417;

    public static final int compat_notification_large_icon_max_width = 2131165418;

    public static final int debug_panel_corner_radius_large = 2131165428;

    public static final int debug_panel_corner_radius_medium = 2131165429;

    public static final int debug_panel_corner_radius_small = 2131165430;

    public static final int debug_panel_line_spacing_body1 = 2131165431;

    public static final int debug_panel_line_spacing_body2 = 2131165432;

    public static final int debug_panel_line_spacing_header1 = 2131165433;

    public static final int debug_panel_line_spacing_header2 = 2131165434;

    public static final int debug_panel_space_large = 2131165435;

    public static final int debug_panel_space_medium = 2131165436;

    public static final int debug_panel_space_medium_large = 2131165437;

    public static final int debug_panel_space_medium_large_negative = 2131165438;

    public static final int debug_panel_space_small = 2131165439;

    public static final int debug_panel_space_small_extra = 2131165440;

    public static final int debug_panel_space_small_negative = 2131165441;

    public static final int debug_panel_text_body1 = 2131165442;

    public static final int debug_panel_text_body2 = 2131165443;

    public static final int debug_panel_text_header1 = 2131165444;

    public static final int debug_panel_text_header2 = 2131165445;

    public static final int def_height = 2131165446;

    public static final int design_appbar_elevation = 2131165450;

    public static final int design_bottom_navigation_active_item_max_width = 2131165451;

    public static final int design_bottom_navigation_active_item_min_width = 2131165452;

    public static final int design_bottom_navigation_active_text_size = 2131165453;

    public static final int design_bottom_navigation_elevation = 2131165454;

    public static final int design_bottom_navigation_height = 2131165455;

    public static final int design_bottom_navigation_icon_size = 2131165456;

    public static final int design_bottom_navigation_item_max_width = 2131165457;

    public static final int design_bottom_navigation_item_min_width = 2131165458;

    public static final int design_bottom_navigation_margin = 2131165459;

    public static final int design_bottom_navigation_shadow_height = 2131165460;

    public static final int design_bottom_navigation_text_size = 2131165461;

    public static final int design_bottom_sheet_modal_elevation = 2131165463;

    public static final int design_bottom_sheet_peek_height_min = 2131165464;

    public static final int design_fab_border_width = 2131165465;

    public static final int design_fab_elevation = 2131165466;

    public static final int design_fab_image_size = 2131165467;

    public static final int design_fab_size_mini = 2131165468;

    public static final int design_fab_size_normal = 2131165469;

    public static final int design_fab_translation_z_hovered_focused = 2131165470;

    public static final int design_fab_translation_z_pressed = 2131165471;

    public static final int design_navigation_elevation = 2131165472;

    public static final int design_navigation_icon_padding = 2131165473;

    public static final int design_navigation_icon_size = 2131165474;

    public static final int design_navigation_item_horizontal_padding = 2131165475;

    public static final int design_navigation_item_icon_padding = 2131165476;

    public static final int design_navigation_max_width = 2131165477;

    public static final int design_navigation_padding_bottom = 2131165478;

    public static final int design_navigation_separator_vertical_padding = 2131165479;

    public static final int design_snackbar_action_inline_max_width = 2131165480;

    public static final int design_snackbar_background_corner_radius = 2131165482;

    public static final int design_snackbar_elevation = 2131165483;

    public static final int design_snackbar_extra_spacing_horizontal = 2131165484;

    public static final int design_snackbar_max_width = 2131165485;

    public static final int design_snackbar_min_width = 2131165486;

    public static final int design_snackbar_padding_horizontal = 2131165487;

    public static final int design_snackbar_padding_vertical = 2131165488;

    public static final int design_snackbar_padding_vertical_2lines = 2131165489;

    public static final int design_snackbar_text_size = 2131165490;

    public static final int design_tab_max_width = 2131165491;

    public static final int design_tab_scrollable_min_width = 2131165492;

    public static final int design_tab_text_size = 2131165493;

    public static final int design_tab_text_size_2line = 2131165494;

    public static final int design_textinput_caption_translate_y = 2131165495;

    public static final int dialogHeightPct = 2131165496;

    public static final int dialogWidthPct = 2131165497;

    public static final int dialog_conner = 2131165500;

    public static final int dialog_title_size = 2131165504;

    public static final int disabled_alpha_material_dark = 2131165506;

    public static final int disabled_alpha_material_light = 2131165507;

    public static final int div_button_height = 2131165508;

    public static final int div_button_image_size = 2131165509;

    public static final int div_button_text_horizontal_image_padding = 2131165510;

    public static final int div_button_text_horizontal_padding = 2131165511;

    public static final int div_button_text_vertical_padding = 2131165512;

    public static final int div_compound_drawable_padding = 2131165513;

    public static final int div_compound_drawable_vertical_padding = 2131165514;

    public static final int div_footer_image_size = 2131165515;

    public static final int div_horizontal_padding = 2131165516;

    public static final int div_horizontal_padding_l = 2131165517;

    public static final int div_horizontal_padding_m = 2131165518;

    public static final int div_horizontal_padding_s = 2131165519;

    public static final int div_indicator_corner_radius = 2131165520;

    public static final int div_indicator_default_gap = 2131165521;

    public static final int div_indicator_default_height = 2131165522;

    public static final int div_indicator_default_width = 2131165523;

    public static final int div_indicator_minimum_width = 2131165524;

    public static final int div_indicator_selected_width = 2131165525;

    public static final int div_padding_zero = 2131165526;

    public static final int div_separator_delimiter_height = 2131165527;

    public static final int div_shadow_elevation = 2131165528;

    public static final int div_style_text_letter_spacing_button = 2131165529;

    public static final int div_style_text_letter_spacing_card_header = 2131165530;

    public static final int div_style_text_letter_spacing_no = 2131165531;

    public static final int div_style_text_letter_spacing_numbers_l = 2131165532;

    public static final int div_style_text_letter_spacing_numbers_m = 2131165533;

    public static final int div_style_text_letter_spacing_numbers_s = 2131165534;

    public static final int div_style_text_line_space_extra_card_header = 2131165535;

    public static final int div_style_text_line_space_extra_no = 2131165536;

    public static final int div_style_text_line_space_extra_numbers_l = 2131165537;

    public static final int div_style_text_line_space_extra_numbers_m = 2131165538;

    public static final int div_style_text_line_space_extra_numbers_s = 2131165539;

    public static final int div_style_text_line_space_extra_text_l = 2131165540;

    public static final int div_style_text_line_space_extra_text_m = 2131165541;

    public static final int div_style_text_line_space_extra_text_s = 2131165542;

    public static final int div_style_text_line_space_extra_title_l = 2131165543;

    public static final int div_style_text_line_space_extra_title_m = 2131165544;

    public static final int div_style_text_line_space_extra_title_s = 2131165545;

    public static final int div_style_text_size_button = 2131165546;

    public static final int div_style_text_size_card_header = 2131165547;

    public static final int div_style_text_size_numbers_l = 2131165548;

    public static final int div_style_text_size_numbers_m = 2131165549;

    public static final int div_style_text_size_numbers_s = 2131165550;

    public static final int div_style_text_size_text_l = 2131165551;

    public static final int div_style_text_size_text_m = 2131165552;

    public static final int div_style_text_size_text_s = 2131165553;

    public static final int div_style_text_size_title_l = 2131165554;

    public static final int div_style_text_size_title_m = 2131165555;

    public static final int div_style_text_size_title_s = 2131165556;

    public static final int div_table_image_size_l = 2131165557;

    public static final int div_table_image_size_m = 2131165558;

    public static final int div_table_image_size_s = 2131165559;

    public static final int div_table_image_size_xl = 2131165560;

    public static final int div_table_image_size_xs = 2131165561;

    public static final int div_table_image_size_xxl = 2131165562;

    public static final int div_table_padding_l = 2131165563;

    public static final int div_table_padding_m = 2131165564;

    public static final int div_table_padding_s = 2131165565;

    public static final int div_table_padding_xl = 2131165566;

    public static final int div_table_padding_xs = 2131165567;

    public static final int div_table_padding_xxl = 2131165568;

    public static final int div_table_padding_xxs = 2131165569;

    public static final int div_table_padding_zero = 2131165570;

    public static final int div_text_size_m = 2131165571;

    public static final int div_text_size_s = 2131165572;

    public static final int dp_10 = 2131165574;

    public static final int dp_4 = 2131165576;

    public static final int dp_40 = 2131165577;

    public static final int fastscroll_default_thickness = 2131165583;

    public static final int fastscroll_margin = 2131165584;

    public static final int fastscroll_minimum_range = 2131165585;

    public static final int gnt_ad_indicator_bar_height = 2131165588;

    public static final int gnt_ad_indicator_bottom_margin = 2131165589;

    public static final int gnt_ad_indicator_height = 2131165590;

    public static final int gnt_ad_indicator_text_size = 2131165591;

    public static final int gnt_ad_indicator_top_margin = 2131165592;

    public static final int gnt_ad_indicator_width = 2131165593;

    public static final int gnt_default_margin = 2131165594;

    public static final int gnt_media_view_weight = 2131165595;

    public static final int gnt_medium_cta_button_height = 2131165596;

    public static final int gnt_medium_template_bottom_weight = 2131165597;

    public static final int gnt_medium_template_top_weight = 2131165598;

    public static final int gnt_no_margin = 2131165599;

    public static final int gnt_no_size = 2131165600;

    public static final int gnt_small_cta_button_height = 2131165601;

    public static final int gnt_small_margin = 2131165602;

    public static final int gnt_text_row_weight = 2131165603;

    public static final int gnt_text_size_large = 2131165604;

    public static final int gnt_text_size_small = 2131165605;

    public static final int haid_splash_click_margin_bottom = 2131165607;

    public static final int haid_splash_max_height = 2131165608;

    public static final int haid_splash_max_width = 2131165609;

    public static final int haid_splash_sound_margin_bottom = 2131165610;

    public static final int haid_splash_sound_margin_right = 2131165611;

    public static final int hiad_0_dp = 2131165612;

    public static final int hiad_10_dp = 2131165613;

    public static final int hiad_11_dp = 2131165614;

    public static final int hiad_120_dp = 2131165615;

    public static final int hiad_121_dp = 2131165616;

    public static final int hiad_126_dp = 2131165617;

    public static final int hiad_12_dp = 2131165618;

    public static final int hiad_13_dp = 2131165619;

    public static final int hiad_144_dp = 2131165620;

    public static final int hiad_148_dp = 2131165621;

    public static final int hiad_14_dp = 2131165622;

    public static final int hiad_15_dp = 2131165623;

    public static final int hiad_16_dp = 2131165624;

    public static final int hiad_17_dp = 2131165625;

    public static final int hiad_182_dp = 2131165626;

    public static final int hiad_18_dp = 2131165627;

    public static final int hiad_192_dp = 2131165628;

    public static final int hiad_1_dp = 2131165629;

    public static final int hiad_1_px = 2131165630;

    public static final int hiad_20_dp = 2131165631;

    public static final int hiad_22_dp = 2131165632;

    public static final int hiad_24_dp = 2131165633;

    public static final int hiad_270_dp = 2131165634;

    public static final int hiad_27_dp = 2131165635;

    public static final int hiad_28_dp = 2131165636;

    public static final int hiad_2_dp = 2131165637;

    public static final int hiad_30_dp = 2131165638;

    public static final int hiad_31_dp = 2131165639;

    public static final int hiad_326_dp = 2131165640;

    public static final int hiad_32_dp = 2131165641;

    public static final int hiad_336_dp = 2131165642;

    public static final int hiad_36_dp = 2131165643;

    public static final int hiad_38_dp = 2131165644;

    public static final int hiad_3_dp = 2131165645;

    public static final int hiad_40_dp = 2131165646;

    public static final int hiad_41_dp = 2131165647;

    public static final int hiad_42_dp = 2131165648;

    public static final int hiad_44_dp = 2131165649;

    public static final int hiad_46_dp = 2131165650;

    public static final int hiad_480_dp = 2131165651;

    public static final int hiad_48_dp = 2131165652;

    public static final int hiad_4_dp = 2131165653;

    public static final int hiad_52_dp = 2131165654;

    public static final int hiad_54_dp = 2131165655;

    public static final int hiad_56_dp = 2131165656;

    public static final int hiad_5_dp = 2131165657;

    public static final int hiad_64_dp = 2131165658;

    public static final int hiad_66_dp = 2131165659;

    public static final int hiad_6_dp = 2131165660;

    public static final int hiad_72_dp = 2131165661;

    public static final int hiad_7_dp = 2131165662;

    public static final int hiad_80_dp = 2131165663;

    public static final int hiad_84_dp = 2131165664;

    public static final int hiad_86_dp = 2131165665;

    public static final int hiad_8_dp = 2131165666;

    public static final int hiad_98_dp = 2131165667;

    public static final int hiad_9_dp = 2131165668;

    public static final int hiad_alert_msg_margin_b = 2131165669;

    public static final int hiad_app_detail_desc = 2131165670;

    public static final int hiad_app_detail_desc_elderly = 2131165671;

    public static final int hiad_app_detail_height = 2131165672;

    public static final int hiad_app_detail_padding = 2131165673;

    public static final int hiad_app_detail_title = 2131165674;

    public static final int hiad_app_detail_title_elderly = 2131165675;

    public static final int hiad_app_detail_title_half = 2131165676;

    public static final int hiad_app_download_height = 2131165677;

    public static final int hiad_app_download_padding = 2131165678;

    public static final int hiad_app_icon_size = 2131165679;

    public static final int hiad_banner_choice_custom_margin = 2131165680;

    public static final int hiad_banner_choice_view_size = 2131165681;

    public static final int hiad_download_button_radius = 2131165682;

    public static final int hiad_download_button_stroke_processing_width = 2131165683;

    public static final int hiad_download_button_stroke_width = 2131165684;

    public static final int hiad_emui_master_body_1 = 2131165685;

    public static final int hiad_emui_master_caption_1 = 2131165686;

    public static final int hiad_emui_master_subtitle = 2131165687;

    public static final int hiad_extand_download_button_radius = 2131165688;

    public static final int hiad_linked_app_download_height = 2131165689;

    public static final int hiad_linked_app_icon_size = 2131165690;

    public static final int hiad_linked_native_video_play_btn_h = 2131165691;

    public static final int hiad_linked_native_video_play_btn_w = 2131165692;

    public static final int hiad_linked_non_wifi_alert_msg_text_margin_side = 2131165693;

    public static final int hiad_linked_non_wifi_alert_msg_text_size = 2131165694;

    public static final int hiad_margin_l = 2131165695;

    public static final int hiad_margin_m = 2131165696;

    public static final int hiad_margin_s = 2131165697;

    public static final int hiad_native_video_play_btn_h = 2131165698;

    public static final int hiad_native_video_play_btn_w = 2131165699;

    public static final int hiad_non_wifi_alert_msg_text_margin_side = 2131165700;

    public static final int hiad_non_wifi_alert_msg_text_size = 2131165701;

    public static final int hiad_non_wifi_play_button_h = 2131165702;

    public static final int hiad_non_wifi_play_button_w = 2131165703;

    public static final int hiad_page_margin_side = 2131165704;

    public static final int hiad_reward_button_height = 2131165705;

    public static final int hiad_reward_text = 2131165706;

    public static final int hiad_splash_icon_side_margin = 2131165707;

    public static final int hiad_splash_icon_top_margin = 2131165708;

    public static final int hiad_splash_label_side_margin = 2131165709;

    public static final int hiad_splash_label_vertical_marging = 2131165710;

    public static final int hiad_splash_skip_phone_margin = 2131165711;

    public static final int hiad_splash_skip_phone_margin_bottom = 2131165712;

    public static final int hiad_splash_skip_phone_margin_top = 2131165713;

    public static final int hiad_splash_skip_tablet_margin = 2131165714;

    public static final int hiad_splash_skip_tablet_margin_bottom = 2131165715;

    public static final int hiad_splash_skip_tablet_margin_top = 2131165716;

    public static final int hiad_splash_skip_third_margin = 2131165717;

    public static final int hiad_splash_wls_side_margin = 2131165718;

    public static final int hiad_splash_wls_vertical_margin = 2131165719;

    public static final int hiad_text_12_sp = 2131165720;

    public static final int hiad_text_13_sp = 2131165721;

    public static final int hiad_text_14_sp = 2131165722;

    public static final int hiad_text_15_sp = 2131165723;

    public static final int hiad_text_16_sp = 2131165724;

    public static final int hiad_text_18_sp = 2131165725;

    public static final int hiad_text_20_sp = 2131165726;

    public static final int hiad_text_4_sp = 2131165727;

    public static final int hiad_text_6_sp = 2131165728;

    public static final int hiad_text_9_sp = 2131165729;

    public static final int hiad_video_buffering_w = 2131165730;

    public static final int hiad_video_play_time_marge_l = 2131165731;

    public static final int hiad_video_progressbar_h = 2131165732;

    public static final int hiad_video_sound_toggle_h = 2131165733;

    public static final int hiad_video_sound_toggle_w = 2131165734;

    public static final int hiad_video_time_margin_b = 2131165735;

    public static final int high_colume = 2131165736;

    public static final int high_volume = 2131165737;

    public static final int highlight_alpha_material_colored = 2131165738;

    public static final int highlight_alpha_material_dark = 2131165739;

    public static final int highlight_alpha_material_light = 2131165740;

    public static final int hint_alpha_material_dark = 2131165741;

    public static final int hint_alpha_material_light = 2131165742;

    public static final int hint_pressed_alpha_material_dark = 2131165743;

    public static final int hint_pressed_alpha_material_light = 2131165744;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165748;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165749;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165750;

    public static final int low_colume = 2131165751;

    public static final int low_volume = 2131165752;

    public static final int marker_margin = 2131165755;

    public static final int marker_size = 2131165756;

    public static final int mbridge_video_common_alertview_bg_padding = 2131165762;

    public static final int mbridge_video_common_alertview_button_height = 2131165763;

    public static final int mbridge_video_common_alertview_button_margintop = 2131165764;

    public static final int mbridge_video_common_alertview_button_radius = 2131165765;

    public static final int mbridge_video_common_alertview_button_textsize = 2131165766;

    public static final int mbridge_video_common_alertview_button_width = 2131165767;

    public static final int mbridge_video_common_alertview_content_margintop = 2131165768;

    public static final int mbridge_video_common_alertview_content_size = 2131165769;

    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165770;

    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165771;

    public static final int mbridge_video_common_alertview_title_size = 2131165772;

    public static final int minImageHeight = 2131165778;

    public static final int minImageWidth = 2131165779;

    public static final int monetization_ads_internal_adtune_corner_radius = 2131165780;

    public static final int monetization_ads_internal_age_text_size = 2131165781;

    public static final int monetization_ads_internal_app_install_body_height = 2131165782;

    public static final int monetization_ads_internal_app_install_body_margin_top = 2131165783;

    public static final int monetization_ads_internal_app_install_call_to_action_bottom_margin_base = 2131165784;

    public static final int monetization_ads_internal_app_install_call_to_action_height = 2131165785;

    public static final int monetization_ads_internal_app_install_call_to_action_horizontal_margin_base = 2131165786;

    public static final int monetization_ads_internal_app_install_call_to_action_horizontal_margin_first_degradation = 2131165787;

    public static final int monetization_ads_internal_app_install_call_to_action_top_margin_base = 2131165788;

    public static final int monetization_ads_internal_app_install_call_to_action_top_margin_second_degradation = 2131165789;

    public static final int monetization_ads_internal_app_install_call_to_action_width_base = 2131165790;

    public static final int monetization_ads_internal_app_install_call_to_action_width_first_degradation = 2131165791;

    public static final int monetization_ads_internal_app_install_call_to_ction_bottom_margin = 2131165792;

    public static final int monetization_ads_internal_app_install_icon_radius_base = 2131165793;

    public static final int monetization_ads_internal_app_install_icon_radius_large = 2131165794;

    public static final int monetization_ads_internal_app_install_icon_size_base = 2131165795;

    public static final int monetization_ads_internal_app_install_icon_size_first_degradation = 2131165796;

    public static final int monetization_ads_internal_app_install_info_container_margin = 2131165797;

    public static final int monetization_ads_internal_app_install_title_height_base = 2131165798;

    public static final int monetization_ads_internal_app_install_title_margin_top = 2131165799;

    public static final int monetization_ads_internal_appinstall_age_text_size = 2131165800;

    public static final int monetization_ads_internal_appinstall_body_text_size = 2131165801;

    public static final int monetization_ads_internal_appinstall_call_to_action_text_size = 2131165802;

    public static final int monetization_ads_internal_appinstall_sponsored_text_size = 2131165803;

    public static final int monetization_ads_internal_appinstall_warning_text_size = 2131165804;

    public static final int monetization_ads_internal_body_container_side_padding = 2131165805;

    public static final int monetization_ads_internal_body_container_top_margin = 2131165806;

    public static final int monetization_ads_internal_body_margin_top = 2131165807;

    public static final int monetization_ads_internal_body_text_size = 2131165808;

    public static final int monetization_ads_internal_button_elevation = 2131165809;

    public static final int monetization_ads_internal_button_min_height = 2131165810;

    public static final int monetization_ads_internal_button_min_width = 2131165811;

    public static final int monetization_ads_internal_button_text_size = 2131165812;

    public static final int monetization_ads_internal_call_to_action_icon_offset = 2131165813;

    public static final int monetization_ads_internal_call_to_action_icon_size = 2131165814;

    public static final int monetization_ads_internal_call_to_action_margin = 2131165815;

    public static final int monetization_ads_internal_call_to_action_margin_horizontal = 2131165816;

    public static final int monetization_ads_internal_call_to_action_margin_vertical = 2131165817;

    public static final int monetization_ads_internal_call_to_action_padding_horizontal = 2131165818;

    public static final int monetization_ads_internal_call_to_action_radius = 2131165819;

    public static final int monetization_ads_internal_call_to_action_stroke_width = 2131165820;

    public static final int monetization_ads_internal_close_cross_size = 2131165821;

    public static final int monetization_ads_internal_close_padding = 2131165822;

    public static final int monetization_ads_internal_close_size = 2131165823;

    public static final int monetization_ads_internal_close_space_size = 2131165824;

    public static final int monetization_ads_internal_controls_margin_horizontal = 2131165825;

    public static final int monetization_ads_internal_controls_margin_vertical = 2131165826;

    public static final int monetization_ads_internal_controls_margin_vertical_without_extra_space = 2131165827;

    public static final int monetization_ads_internal_details_container_top_margin = 2131165828;

    public static final int monetization_ads_internal_domain_text_size = 2131165829;

    public static final int monetization_ads_internal_fullscreen_content_v1_media_corner = 2131165830;

    public static final int monetization_ads_internal_fullscreen_content_v1_media_offset_top = 2131165831;

    public static final int monetization_ads_internal_fullscreen_content_v1_offset = 2131165832;

    public static final int monetization_ads_internal_icon_margin_end = 2131165833;

    public static final int monetization_ads_internal_icon_size = 2131165834;

    public static final int monetization_ads_internal_landscape_content_header_offset = 2131165835;

    public static final int monetization_ads_internal_landscape_horizontal_icon_size = 2131165836;

    public static final int monetization_ads_internal_landscape_vertical_icon_size = 2131165837;

    public static final int monetization_ads_internal_landscape_vertical_media_content_min_width = 2131165838;

    public static final int monetization_ads_internal_portaint_large_size = 2131165839;

    public static final int monetization_ads_internal_price_text_size = 2131165840;

    public static final int monetization_ads_internal_progress_bar_min_margin = 2131165841;

    public static final int monetization_ads_internal_progress_bar_size = 2131165842;

    public static final int monetization_ads_internal_rating_margin_end = 2131165843;

    public static final int monetization_ads_internal_rating_step_size = 2131165844;

    public static final int monetization_ads_internal_rating_tools_value = 2131165845;

    public static final int monetization_ads_internal_review_count_margin_end = 2131165846;

    public static final int monetization_ads_internal_review_count_text_size = 2131165847;

    public static final int monetization_ads_internal_reward_header_control_margin = 2131165848;

    public static final int monetization_ads_internal_reward_timer_value_margin = 2131165849;

    public static final int monetization_ads_internal_reward_timer_value_width = 2131165850;

    public static final int monetization_ads_internal_reward_timer_view_radius = 2131165851;

    public static final int monetization_ads_internal_rewarded_call_to_action_text_size = 2131165852;

    public static final int monetization_ads_internal_rewarded_control_icon_padding = 2131165853;

    public static final int monetization_ads_internal_rewarded_control_icon_size = 2131165854;

    public static final int monetization_ads_internal_rewarded_control_timer_height = 2131165855;

    public static final int monetization_ads_internal_sponsored_container_side_padding = 2131165856;

    public static final int monetization_ads_internal_sponsored_container_top_padding = 2131165857;

    public static final int monetization_ads_internal_sponsored_text_size = 2131165858;

    public static final int monetization_ads_internal_title_text_size = 2131165859;

    public static final int monetization_ads_internal_warning_margin_top = 2131165860;

    public static final int monetization_ads_internal_warning_text_size = 2131165861;

    public static final int monetization_instream_internal_adtune_corner_margin = 2131165862;

    public static final int monetization_instream_internal_adtune_size = 2131165863;

    public static final int monetization_instream_internal_advertiser_block_height = 2131165864;

    public static final int monetization_instream_internal_advertiser_block_width = 2131165865;

    public static final int monetization_instream_internal_advertiser_icon_margin_horizontal = 2131165866;

    public static final int monetization_instream_internal_advertiser_icon_margin_vertical = 2131165867;

    public static final int monetization_instream_internal_advertiser_icon_size = 2131165868;

    public static final int monetization_instream_internal_button_margin_bottom = 2131165869;

    public static final int monetization_instream_internal_button_margin_end = 2131165870;

    public static final int monetization_instream_internal_button_margin_start = 2131165871;

    public static final int monetization_instream_internal_button_size = 2131165872;

    public static final int monetization_instream_internal_call_to_action_height = 2131165873;

    public static final int monetization_instream_internal_call_to_action_margin_horizontal = 2131165874;

    public static final int monetization_instream_internal_call_to_action_margin_vertical = 2131165875;

    public static final int monetization_instream_internal_call_to_action_text_size = 2131165876;

    public static final int monetization_instream_internal_call_to_action_width = 2131165877;

    public static final int monetization_instream_internal_controls_margin_horizontal = 2131165878;

    public static final int monetization_instream_internal_controls_margin_vertical = 2131165879;

    public static final int monetization_instream_internal_corner_margin = 2131165880;

    public static final int monetization_instream_internal_domain_margin_horizontal = 2131165881;

    public static final int monetization_instream_internal_domain_margin_vertical = 2131165882;

    public static final int monetization_instream_internal_domain_text_size = 2131165883;

    public static final int monetization_instream_internal_domain_view_height = 2131165884;

    public static final int monetization_instream_internal_domain_view_width = 2131165885;

    public static final int monetization_instream_internal_label_margin_start = 2131165886;

    public static final int monetization_instream_internal_label_margin_top = 2131165887;

    public static final int monetization_instream_internal_mute_height = 2131165888;

    public static final int monetization_instream_internal_mute_height_v2 = 2131165889;

    public static final int monetization_instream_internal_mute_width = 2131165890;

    public static final int monetization_instream_internal_mute_width_v2 = 2131165891;

    public static final int monetization_instream_internal_progress_bar_height = 2131165892;

    public static final int monetization_instream_internal_progress_bar_height_v2 = 2131165893;

    public static final int monetization_instream_internal_skip_block_margin_horizontal = 2131165894;

    public static final int monetization_instream_internal_skip_text_size = 2131165895;

    public static final int monetization_instream_internal_sponsored_block_height = 2131165896;

    public static final int monetization_instream_internal_sponsored_block_text_size = 2131165897;

    public static final int monetization_instream_internal_sponsored_margin_horizontal = 2131165898;

    public static final int monetization_instream_internal_sponsored_margin_vertical = 2131165899;

    public static final int monetization_instream_internal_timer_view_height = 2131165900;

    public static final int monetization_instream_internal_timer_view_text_size = 2131165901;

    public static final int monetization_instream_internal_timer_view_width = 2131165902;

    public static final int monetization_instream_internal_trademark_icon_margin_vertical = 2131165903;

    public static final int monetization_instream_internal_trademark_icon_size = 2131165904;

    public static final int monetization_instream_internal_warning_text_size = 2131165905;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165917;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165919;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165920;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165921;

    public static final int mtrl_bottomappbar_height = 2131165922;

    public static final int mtrl_btn_corner_radius = 2131165923;

    public static final int mtrl_btn_dialog_btn_min_width = 2131165924;

    public static final int mtrl_btn_disabled_elevation = 2131165925;

    public static final int mtrl_btn_disabled_z = 2131165926;

    public static final int mtrl_btn_elevation = 2131165927;

    public static final int mtrl_btn_focused_z = 2131165928;

    public static final int mtrl_btn_hovered_z = 2131165929;

    public static final int mtrl_btn_icon_btn_padding_left = 2131165930;

    public static final int mtrl_btn_icon_padding = 2131165931;

    public static final int mtrl_btn_inset = 2131165932;

    public static final int mtrl_btn_letter_spacing = 2131165933;

    public static final int mtrl_btn_padding_bottom = 2131165934;

    public static final int mtrl_btn_padding_left = 2131165935;

    public static final int mtrl_btn_padding_right = 2131165936;

    public static final int mtrl_btn_padding_top = 2131165937;

    public static final int mtrl_btn_pressed_z = 2131165938;

    public static final int mtrl_btn_stroke_size = 2131165939;

    public static final int mtrl_btn_text_btn_icon_padding = 2131165940;

    public static final int mtrl_btn_text_btn_padding_left = 2131165941;

    public static final int mtrl_btn_text_btn_padding_right = 2131165942;

    public static final int mtrl_btn_text_size = 2131165943;

    public static final int mtrl_btn_z = 2131165944;

    public static final int mtrl_card_elevation = 2131165990;

    public static final int mtrl_card_spacing = 2131165991;

    public static final int mtrl_chip_pressed_translation_z = 2131165992;

    public static final int mtrl_chip_text_size = 2131165993;

    public static final int mtrl_fab_elevation = 2131166014;

    public static final int mtrl_fab_translation_z_hovered_focused = 2131166016;

    public static final int mtrl_fab_translation_z_pressed = 2131166017;

    public static final int mtrl_navigation_elevation = 2131166028;

    public static final int mtrl_navigation_item_horizontal_padding = 2131166029;

    public static final int mtrl_navigation_item_icon_padding = 2131166030;

    public static final int mtrl_snackbar_background_corner_radius = 2131166038;

    public static final int mtrl_snackbar_margin = 2131166040;

    public static final int mtrl_textinput_box_corner_radius_medium = 2131166042;

    public static final int mtrl_textinput_box_corner_radius_small = 2131166043;

    public static final int mtrl_textinput_box_label_cutout_padding = 2131166044;

    public static final int mtrl_textinput_box_stroke_width_default = 2131166045;

    public static final int mtrl_textinput_box_stroke_width_focused = 2131166046;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166048;

    public static final int mtrl_toolbar_default_height = 2131166050;

    public static final int notification_action_icon_size = 2131166051;

    public static final int notification_action_text_size = 2131166052;

    public static final int notification_big_circle_margin = 2131166053;

    public static final int notification_content_margin_start = 2131166054;

    public static final int notification_large_icon_height = 2131166055;

    public static final int notification_large_icon_width = 2131166056;

    public static final int notification_main_column_padding_top = 2131166057;

    public static final int notification_media_narrow_margin = 2131166058;

    public static final int notification_right_icon_size = 2131166059;

    public static final int notification_right_side_padding_top = 2131166060;

    public static final int notification_small_icon_background_padding = 2131166061;

    public static final int notification_small_icon_size_as_large = 2131166062;

    public static final int notification_subtext_size = 2131166063;

    public static final int notification_top_pad = 2131166064;

    public static final int notification_top_pad_large_text = 2131166065;

    public static final int overflow_menu_margin_horizontal = 2131166066;

    public static final int overflow_menu_margin_vertical = 2131166067;

    public static final int overflow_menu_size = 2131166068;

    public static final int paddingSmall = 2131166069;

    public static final int padding_margin_1 = 2131166070;

    public static final int popup_btn_fat_height = 2131166083;

    public static final int popup_btn_fat_width = 2131166084;

    public static final int popup_btn_text_size = 2131166085;

    public static final int popup_btn_text_stroke = 2131166086;

    public static final int popup_close_button_size = 2131166087;

    public static final int popup_content_margin_bottom_buttons = 2131166088;

    public static final int popup_content_margin_horizontal = 2131166089;

    public static final int popup_content_margin_top = 2131166090;

    public static final int popup_header_height = 2131166091;

    public static final int popup_header_text_margin_bottom = 2131166092;

    public static final int popup_header_text_margin_sides = 2131166093;

    public static final int popup_header_text_margin_top = 2131166094;

    public static final int popup_header_text_size = 2131166095;

    public static final int popup_header_text_stroke = 2131166096;

    public static final int popup_header_width = 2131166097;

    public static final int popup_header_width_l = 2131166098;

    public static final int popup_l_height = 2131166099;

    public static final int popup_l_width = 2131166100;

    public static final int popup_s_height = 2131166101;

    public static final int popup_s_width = 2131166102;

    public static final int popup_text_size = 2131166103;

    public static final int popup_text_size_s = 2131166104;

    public static final int retry_popup_buttons_margin_sides = 2131166117;

    public static final int settings_popup_content_margin_h = 2131166119;

    public static final int settings_popup_content_margin_h_inside = 2131166120;

    public static final int settings_popup_links_margin_sides = 2131166121;

    public static final int settings_popup_links_margin_top = 2131166122;

    public static final int sp_14 = 2131166126;

    public static final int subtitle_corner_radius = 2131166141;

    public static final int subtitle_outline_width = 2131166142;

    public static final int subtitle_shadow_offset = 2131166143;

    public static final int subtitle_shadow_radius = 2131166144;

    public static final int tab_scrollable_min_width = 2131166145;

    public static final int title_tab_title_height = 2131166149;

    public static final int title_tab_title_margin_horizontal = 2131166150;

    public static final int title_tab_title_margin_vertical = 2131166151;

    public static final int title_tab_title_separator_margin_top = 2131166152;

    public static final int tooltip_corner_radius = 2131166156;

    public static final int tooltip_horizontal_padding = 2131166157;

    public static final int tooltip_margin = 2131166158;

    public static final int tooltip_precise_anchor_extra_offset = 2131166159;

    public static final int tooltip_precise_anchor_threshold = 2131166160;

    public static final int tooltip_vertical_padding = 2131166161;

    public static final int tooltip_y_offset_non_touch = 2131166162;

    public static final int tooltip_y_offset_touch = 2131166163;

    public static final int tt_download_dialog_marginHorizontal = 2131166168;

    public static final int tt_video_container_maxheight = 2131166169;

    public static final int tt_video_container_minheight = 2131166170;

    public static final int tt_video_cover_padding_horizon = 2131166171;

    public static final int tt_video_cover_padding_vertical = 2131166172;

    private dimen() {}
  }
}
