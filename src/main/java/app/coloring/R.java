package app.coloring;

/** @noinspection ALL*/
public final class R {

    public static final class id {
        public static final int BOMB = 2131361793;

        public static final int BOTTOM_END = 2131361794;

        public static final int BOTTOM_START = 2131361795;

        public static final int BaseQuickAdapter_databinding_support = 2131361796;

        public static final int BaseQuickAdapter_dragging_support = 2131361797;

        public static final int BaseQuickAdapter_swiping_support = 2131361798;

        public static final int BaseQuickAdapter_viewholder_support = 2131361799;

        public static final int HINT = 2131361802;

        public static final int MAGIC_WAND = 2131361805;

        private id() {
        }

        public static final int NO_DEBUG = 2131361808;

        public static final int SHOW_ALL = 2131361812;

        public static final int SHOW_PATH = 2131361813;

        public static final int SHOW_PROGRESS = 2131361814;

        public static final int TOP_END = 2131361817;

        public static final int TOP_START = 2131361818;

        public static final int aSelect_btnBack = 2131361821;

        public static final int aSelect_btnGallery = 2131361822;

        public static final int accelerate = 2131361824;

        public static final int accessibility_action_clickable_span = 2131361825;

        public static final int accessibility_custom_action_0 = 2131361826;

        public static final int accessibility_custom_action_1 = 2131361827;

        public static final int accessibility_custom_action_10 = 2131361828;

        public static final int accessibility_custom_action_11 = 2131361829;

        public static final int accessibility_custom_action_12 = 2131361830;

        public static final int accessibility_custom_action_13 = 2131361831;

        public static final int accessibility_custom_action_14 = 2131361832;

        public static final int accessibility_custom_action_15 = 2131361833;

        public static final int accessibility_custom_action_16 = 2131361834;

        public static final int accessibility_custom_action_17 = 2131361835;

        public static final int accessibility_custom_action_18 = 2131361836;

        public static final int accessibility_custom_action_19 = 2131361837;

        public static final int accessibility_custom_action_2 = 2131361838;

        public static final int accessibility_custom_action_20 = 2131361839;

        public static final int accessibility_custom_action_21 = 2131361840;

        public static final int accessibility_custom_action_22 = 2131361841;

        public static final int accessibility_custom_action_23 = 2131361842;

        public static final int accessibility_custom_action_24 = 2131361843;

        public static final int accessibility_custom_action_25 = 2131361844;

        public static final int accessibility_custom_action_26 = 2131361845;

        public static final int accessibility_custom_action_27 = 2131361846;

        public static final int accessibility_custom_action_28 = 2131361847;

        public static final int accessibility_custom_action_29 = 2131361848;

        public static final int accessibility_custom_action_3 = 2131361849;

        public static final int accessibility_custom_action_30 = 2131361850;

        public static final int accessibility_custom_action_31 = 2131361851;

        public static final int accessibility_custom_action_4 = 2131361852;

        public static final int accessibility_custom_action_5 = 2131361853;

        public static final int accessibility_custom_action_6 = 2131361854;

        public static final int accessibility_custom_action_7 = 2131361855;

        public static final int accessibility_custom_action_8 = 2131361856;

        public static final int accessibility_custom_action_9 = 2131361857;

        public static final int action0 = 2131361858;

        public static final int actionDown = 2131361859;

        public static final int actionDownUp = 2131361860;

        public static final int actionUp = 2131361861;

        public static final int action_bar = 2131361862;

        public static final int action_bar_activity_content = 2131361863;

        public static final int action_bar_container = 2131361864;

        public static final int action_bar_root = 2131361865;

        public static final int action_bar_spinner = 2131361866;

        public static final int action_bar_subtitle = 2131361867;

        public static final int action_bar_title = 2131361868;

        public static final int action_container = 2131361869;

        public static final int action_context_bar = 2131361870;

        public static final int action_divider = 2131361871;

        public static final int action_image = 2131361872;

        public static final int action_menu_divider = 2131361873;

        public static final int action_menu_presenter = 2131361874;

        public static final int action_mode_bar = 2131361875;

        public static final int action_mode_bar_stub = 2131361876;

        public static final int action_mode_close_button = 2131361877;

        public static final int action_text = 2131361878;

        public static final int actions = 2131361879;

        public static final int activity_chooser_view_content = 2131361880;

        public static final int activity_coloring = 2131361881;

        public static final int activity_main = 2131361882;

        public static final int adViewTop = 2131361886;

        public static final int ad_advertiser = 2131361887;

        public static final int ad_app_icon = 2131361888;

        public static final int ad_body = 2131361889;

        public static final int ad_call_to_action = 2131361890;

        public static final int ad_headline = 2131361891;

        public static final int ad_media = 2131361893;

        public static final int ad_notification_view = 2131361894;

        public static final int ad_position = 2131361895;

        public static final int ad_price = 2131361896;

        public static final int ad_stars = 2131361897;

        public static final int ad_store = 2131361898;

        public static final int add = 2131361900;

        public static final int adjust_height = 2131361903;

        public static final int adjust_width = 2131361904;

        public static final int adtune_background_view = 2131361907;

        public static final int adtune_content_container = 2131361908;

        public static final int adtune_drag_view_container = 2131361909;

        public static final int adtune_webview_container = 2131361910;

        public static final int age = 2131361911;

        public static final int age_divider = 2131361912;

        public static final int agree = 2131361913;

        public static final int alertTitle = 2131361914;

        public static final int aligned = 2131361915;

        public static final int allStates = 2131361917;

        public static final int anchor_view = 2131361919;

        public static final int animateToEnd = 2131361920;

        public static final int animateToStart = 2131361921;

        public static final int antiClockwise = 2131361936;

        public static final int anticipate = 2131361937;

        public static final int appBar = 2131361938;

        public static final int asConfigured = 2131361948;

        public static final int async = 2131361949;

        public static final int auto = 2131361950;

        public static final int autoComplete = 2131361951;

        public static final int autoCompleteToEnd = 2131361952;

        public static final int autoCompleteToStart = 2131361953;

        public static final int automatic = 2131361954;

        public static final int back = 2131361961;

        public static final int backPaletteView = 2131361967;

        public static final int background = 2131361969;

        public static final int badgeView = 2131361971;

        public static final int badgeViewRewarded = 2131361972;

        public static final int banner_body = 2131361976;

        public static final int banner_content_root = 2131361977;

        public static final int banner_image = 2131361978;

        public static final int banner_root = 2131361979;

        public static final int banner_title = 2131361980;

        public static final int base_tabbed_title_container_scroller = 2131361983;

        public static final int baseline = 2131361984;

        public static final int bestChoice = 2131361989;

        public static final int bevel = 2131361991;

        public static final int bg = 2131361992;

        public static final int bg_dialog = 2131362000;

        public static final int bitmap_load_references_tag = 2131362069;

        public static final int blocking = 2131362072;

        public static final int body = 2131362073;

        public static final int body_container = 2131362074;

        public static final int body_scroll = 2131362075;

        public static final int bombHitSplash = 2131362076;

        public static final int bot = 2131362077;

        public static final int bottom = 2131362078;

        public static final int bottom_advertiser_iv = 2131362080;

        public static final int bottom_advertiser_ll = 2131362081;

        public static final int bottom_advertiser_view = 2131362082;

        public static final int bottom_compliance_iv = 2131362083;

        public static final int bottom_compliance_ll = 2131362084;

        public static final int bottom_compliance_view = 2131362085;

        public static final int bottom_dsa_iv = 2131362086;

        public static final int bottom_dsa_ll = 2131362087;

        public static final int bottom_dsa_view = 2131362088;

        public static final int bottom_feedback_iv = 2131362089;

        public static final int bottom_feedback_ll = 2131362090;

        public static final int bottom_feedback_view = 2131362091;

        public static final int bounce = 2131362094;

        public static final int browser_actions_header_text = 2131362113;

        public static final int browser_actions_menu_item_icon = 2131362114;

        public static final int browser_actions_menu_item_text = 2131362115;

        public static final int browser_actions_menu_items = 2131362116;

        public static final int browser_actions_menu_view = 2131362117;

        public static final int btnCancel = 2131362145;

        public static final int btnClose = 2131362146;

        public static final int btnNever = 2131362149;

        public static final int btnNo = 2131362150;

        public static final int btnYes = 2131362152;

        public static final int btn_action = 2131362153;

        public static final int btn_clean = 2131362155;

        public static final int btn_consume_bomb = 2131362156;

        public static final int btn_consume_hint = 2131362157;

        public static final int btn_consume_magic_wand = 2131362158;

        public static final int btn_share = 2131362180;

        public static final int btn_zoom = 2131362186;

        public static final int button = 2131362188;

        public static final int button1 = 2131362189;

        public static final int button2 = 2131362190;

        public static final int buttonPanel = 2131362192;

        public static final int callMeasure = 2131362194;

        public static final int call_to_action = 2131362195;

        public static final int cancel_action = 2131362197;

        public static final int cancel_button = 2131362198;

        public static final int cancel_tv = 2131362199;

        public static final int card_content_root = 2131362205;

        public static final int card_layout = 2131362206;

        public static final int card_lock = 2131362207;

        public static final int card_root = 2131362208;

        public static final int card_thumbnail = 2131362209;

        public static final int card_view = 2131362210;

        public static final int carryVelocity = 2131362211;

        public static final int center = 2131362217;

        public static final int centerBottom = 2131362218;

        public static final int centerBottomCrop = 2131362219;

        public static final int centerCrop = 2131362220;

        public static final int centerInside = 2131362221;

        public static final int centerTop = 2131362222;

        public static final int centerTopCrop = 2131362223;

        public static final int chain = 2131362234;

        public static final int chain2 = 2131362235;

        public static final int checkbox = 2131362252;

        public static final int checked = 2131362253;

        public static final int chip = 2131362254;

        public static final int chip_group = 2131362255;

        public static final int chronometer = 2131362257;

        public static final int circular_layout = 2131362259;

        public static final int clamp = 2131362260;

        public static final int clear_text = 2131362263;

        public static final int clockwise = 2131362282;

        public static final int close = 2131362283;

        public static final int closeButton = 2131362284;

        public static final int closest = 2131362291;

        public static final int collapse_button = 2131362299;

        public static final int colorPaletteChecker = 2131362314;

        public static final int colorPaletteImage = 2131362315;

        public static final int coloring_view = 2131362319;

        public static final int complain_extra_area = 2131362320;

        public static final int complain_icon = 2131362321;

        public static final int complain_line = 2131362322;

        public static final int complain_tv = 2131362323;

        public static final int compliance_activity_root = 2131362325;

        public static final int compliance_anchor_view = 2131362326;

        public static final int compliance_icon = 2131362327;

        public static final int compliance_icon_banner = 2131362328;

        public static final int compliance_info = 2131362329;

        public static final int compliance_scrollview = 2131362330;

        public static final int compliance_view_root = 2131362331;

        public static final int confirm_button = 2131362332;

        public static final int confirm_tv = 2131362333;

        public static final int constraint = 2131362334;

        public static final int consumeTimer = 2131362337;

        public static final int container = 2131362338;

        public static final int content = 2131362339;

        public static final int contentPanel = 2131362340;

        public static final int content_layout = 2131362341;

        public static final int content_status = 2131362342;

        public static final int content_text = 2131362343;

        public static final int continuousVelocity = 2131362350;

        public static final int coordinator = 2131362353;

        public static final int cos = 2131362355;

        public static final int cross = 2131362360;

        public static final int currentState = 2131362361;

        public static final int custom = 2131362363;

        public static final int customPanel = 2131362364;

        public static final int custom_ad_bg_layout = 2131362370;

        public static final int custom_ad_bg_layout_container = 2131362371;

        public static final int cut = 2131362372;

        public static final int dark = 2131362373;

        public static final int dash_line = 2131362374;

        public static final int date_picker_actions = 2131362376;

        public static final int debug_panel_root = 2131362377;

        public static final int decelerate = 2131362379;

        public static final int decelerateAndComplete = 2131362380;

        public static final int decor_content_parent = 2131362382;

        public static final int default_activity_button = 2131362384;

        public static final int delete = 2131362386;

        public static final int delete_tv = 2131362387;

        public static final int deltaRelative = 2131362388;

        public static final int desc = 2131362390;

        public static final int design_bottom_sheet = 2131362391;

        public static final int design_menu_item_action_area = 2131362392;

        public static final int design_menu_item_action_area_stub = 2131362393;

        public static final int design_menu_item_text = 2131362394;

        public static final int design_navigation_view = 2131362395;

        public static final int dialog_button = 2131362396;

        public static final int disabled = 2131362407;

        public static final int div_additional_background_layer_tag = 2131362409;

        public static final int div_custom_tag = 2131362410;

        public static final int div_default_background_list_tag = 2131362411;

        public static final int div_focused_background_list_tag = 2131362412;

        public static final int div_gallery = 2131362413;

        public static final int div_gallery_item_index = 2131362414;

        public static final int div_layout_provider_listener_id = 2131362415;

        public static final int div_non_transition_alpha = 2131362416;

        public static final int div_pager_item_clip_id = 2131362417;

        public static final int div_penetrating_longtap_tag = 2131362418;

        public static final int div_releasable_list = 2131362419;

        public static final int div_tabbed_tab_title_item = 2131362420;

        public static final int div_tabs_block = 2131362421;

        public static final int div_tabs_container_helper = 2131362422;

        public static final int div_tabs_divider = 2131362423;

        public static final int div_tabs_pager_container = 2131362424;

        public static final int div_tooltips_tag = 2131362425;

        public static final int div_transition_position = 2131362426;

        public static final int divider = 2131362427;

        public static final int dom_dsa_view_root = 2131362432;

        public static final int domain = 2131362433;

        public static final int dot_indicator = 2131362435;

        public static final int dragAnticlockwise = 2131362440;

        public static final int dragClockwise = 2131362441;

        public static final int dragDown = 2131362442;

        public static final int dragEnd = 2131362443;

        public static final int dragLeft = 2131362444;

        public static final int dragRight = 2131362445;

        public static final int dragStart = 2131362446;

        public static final int dragUp = 2131362447;

        public static final int dropdown_menu = 2131362458;

        public static final int dsa_extra_area = 2131362459;

        public static final int dsa_icon = 2131362460;

        public static final int dsa_line = 2131362461;

        public static final int dsa_right_arrow = 2131362462;

        public static final int dsa_scrollview = 2131362463;

        public static final int dsa_tv = 2131362464;

        public static final int easeIn = 2131362465;

        public static final int easeInOut = 2131362466;

        public static final int easeOut = 2131362467;

        public static final int east = 2131362468;

        public static final int edit_query = 2131362470;

        public static final int empty_image = 2131362479;

        public static final int empty_msg = 2131362480;

        public static final int empty_text = 2131362481;

        public static final int enabled = 2131362482;

        public static final int end = 2131362483;

        public static final int endInside = 2131362484;

        public static final int end_padder = 2131362485;

        public static final int error_image = 2131362523;

        public static final int error_placeholder = 2131362524;

        public static final int error_text = 2131362525;

        public static final int expand_activities_button = 2131362530;

        public static final int expanded_menu = 2131362531;

        public static final int fade = 2131362534;

        public static final int favicon = 2131362535;

        public static final int feed_progressbar = 2131362536;

        public static final int feedback = 2131362537;

        public static final int feedback_activity_root = 2131362538;

        public static final int feedback_anchor_view = 2131362539;

        public static final int feedback_negative_flv = 2131362540;

        public static final int feedback_negative_ll = 2131362541;

        public static final int feedback_negative_tv = 2131362542;

        public static final int feedback_positive_flv = 2131362543;

        public static final int feedback_positive_ll = 2131362544;

        public static final int feedback_positive_tv = 2131362545;

        public static final int feedback_scrollview = 2131362546;

        public static final int feedback_view_root = 2131362547;

        public static final int feedback_viewstub = 2131362548;

        public static final int fill = 2131362552;

        public static final int filled = 2131362555;

        public static final int filter_chip = 2131362557;

        public static final int fit = 2131362561;

        public static final int fitCenter = 2131362562;

        public static final int fitEnd = 2131362563;

        public static final int fitStart = 2131362564;

        public static final int fitXY = 2131362566;

        public static final int fixed = 2131362568;

        public static final int flip = 2131362575;

        public static final int forever = 2131362581;

        public static final int fragment_container_view_tag = 2131362588;

        public static final int frame = 2131362589;

        public static final int frost = 2131362592;

        public static final int ghost_view = 2131362609;

        public static final int ghost_view_holder = 2131362610;

        public static final int glide_custom_view_target_tag = 2131362611;

        public static final int glow2_layout = 2131362612;

        public static final int glow_layout = 2131362613;

        public static final int glow_lock1 = 2131362614;

        public static final int glow_thumbnail = 2131362615;

        public static final int glow_thumbnail2 = 2131362616;

        public static final int glow_thumbnail3 = 2131362617;

        public static final int gone = 2131362618;

        public static final int group_divider = 2131362633;

        public static final int haid_advertiser_info_dialog_root = 2131362636;

        public static final int haid_down_btn_progress = 2131362637;

        public static final int haid_transparency_dialog_root = 2131362638;

        public static final int hardware = 2131362648;

        public static final int header = 2131362654;

        public static final int headerHeader = 2131362656;

        public static final int headerText = 2131362657;

        public static final int heading = 2131362659;

        public static final int headline = 2131362660;

        public static final int hiad_ad_jump_text = 2131362662;

        public static final int hiad_ad_label = 2131362663;

        public static final int hiad_ad_label_wls = 2131362664;

        public static final int hiad_ad_source = 2131362665;

        public static final int hiad_ad_source_wls = 2131362666;

        public static final int hiad_ar_group = 2131362667;

        public static final int hiad_ar_main_image = 2131362668;

        public static final int hiad_arrow = 2131362669;

        public static final int hiad_arrow_layout = 2131362670;

        public static final int hiad_banner_ad = 2131362671;

        public static final int hiad_banner_close_button = 2131362672;

        public static final int hiad_banner_image_1 = 2131362673;

        public static final int hiad_banner_image_2 = 2131362674;

        public static final int hiad_banner_layout_1 = 2131362675;

        public static final int hiad_banner_layout_2 = 2131362676;

        public static final int hiad_btn_non_wifi_play = 2131362677;

        public static final int hiad_btn_play_or_pause = 2131362678;

        public static final int hiad_btn_skip = 2131362679;

        public static final int hiad_cb_sound = 2131362680;

        public static final int hiad_choice_view = 2131362681;

        public static final int hiad_choices_icon = 2131362682;

        public static final int hiad_click_arrow = 2131362683;

        public static final int hiad_click_arrow_layout = 2131362684;

        public static final int hiad_click_phone_jpg = 2131362685;

        public static final int hiad_click_swipe_desc = 2131362686;

        public static final int hiad_click_swipe_string = 2131362687;

        public static final int hiad_click_twist_desc = 2131362688;

        public static final int hiad_click_twist_string = 2131362689;

        public static final int hiad_closed_hint = 2131362690;

        public static final int hiad_count_progress = 2131362691;

        public static final int hiad_feedback_horizional_ll_wrapper = 2131362692;

        public static final int hiad_feedback_horizontal_List = 2131362693;

        public static final int hiad_feedback_rl = 2131362694;

        public static final int hiad_feedback_vertical_feedback_List = 2131362695;

        public static final int hiad_feedback_vertical_ll_wrapper = 2131362696;

        public static final int hiad_feedback_wrapper = 2131362697;

        public static final int hiad_full_logo_region = 2131362698;

        public static final int hiad_full_mode_logo = 2131362699;

        public static final int hiad_id_video_surface_view = 2131362700;

        public static final int hiad_id_video_texture_view = 2131362701;

        public static final int hiad_id_video_view = 2131362702;

        public static final int hiad_iv_preview_video = 2131362703;

        public static final int hiad_linked_video_view = 2131362704;

        public static final int hiad_loading_dialog_content_tv = 2131362705;

        public static final int hiad_logo_container = 2131362706;

        public static final int hiad_logo_stub = 2131362707;

        public static final int hiad_media_name = 2131362708;

        public static final int hiad_mute_icon = 2131362709;

        public static final int hiad_native_video_control_panel = 2131362710;

        public static final int hiad_native_video_ctrl_panel = 2131362711;

        public static final int hiad_non_wifi_alert_msg = 2131362712;

        public static final int hiad_open_app_nomore_remind = 2131362713;

        public static final int hiad_open_app_tips = 2131362714;

        public static final int hiad_pb_buffering = 2131362715;

        public static final int hiad_permissions_dialog_child_tv = 2131362716;

        public static final int hiad_permissions_dialog_content_lv = 2131362717;

        public static final int hiad_permissions_dialog_content_title_tv = 2131362718;

        public static final int hiad_permissions_dialog_parent_tv = 2131362719;

        public static final int hiad_phone_jpg = 2131362720;

        public static final int hiad_pro_arrow = 2131362721;

        public static final int hiad_pro_desc = 2131362722;

        public static final int hiad_pro_desc_layout = 2131362723;

        public static final int hiad_pro_layout = 2131362724;

        public static final int hiad_rl_non_wifi_alert = 2131362725;

        public static final int hiad_scanning_view = 2131362726;

        public static final int hiad_skip_text = 2131362727;

        public static final int hiad_splash_pro_view = 2131362728;

        public static final int hiad_splash_swipe_click_view = 2131362729;

        public static final int hiad_splash_swipe_view = 2131362730;

        public static final int hiad_splash_twist_click_view = 2131362731;

        public static final int hiad_splash_twist_view = 2131362732;

        public static final int hiad_swipe_click_layout = 2131362733;

        public static final int hiad_swipe_desc = 2131362734;

        public static final int hiad_swipe_layout = 2131362735;

        public static final int hiad_swipe_string = 2131362736;

        public static final int hiad_twist_click_layout = 2131362737;

        public static final int hiad_twist_desc = 2131362738;

        public static final int hiad_twist_layout = 2131362739;

        public static final int hiad_twist_string = 2131362740;

        public static final int hiad_view_adchoice = 2131362741;

        public static final int hiad_view_adchoice_wrapper = 2131362742;

        public static final int hiad_whythisad_horizional_ll_wrapper = 2131362743;

        public static final int hiad_whythisad_horizontal_List = 2131362744;

        public static final int hiad_whythisad_vertical_feedback_List = 2131362745;

        public static final int hiad_whythisad_vertical_ll_wrapper = 2131362746;

        public static final int hiad_whythisad_wrapper = 2131362747;

        public static final int home = 2131362758;

        public static final int homeRoot = 2131362760;

        public static final int honorRequest = 2131362761;

        public static final int horizontal_only = 2131362762;

        public static final int icon = 2131362782;

        public static final int iconConsume = 2131362783;

        public static final int iconDisableForward = 2131362784;

        public static final int icon_group = 2131362785;

        public static final int icon_large = 2131362786;

        public static final int icon_more = 2131362787;

        public static final int icon_only = 2131362788;

        public static final int icon_placeholder = 2131362789;

        public static final int icon_qq = 2131362790;

        public static final int icon_qq_qzone = 2131362791;

        public static final int icon_small = 2131362792;

        public static final int icon_weLink = 2131362793;

        public static final int icon_weibo = 2131362794;

        public static final int icon_wx = 2131362795;

        public static final int icon_wx_moments = 2131362796;

        public static final int ignore = 2131362798;

        public static final int ignoreRequest = 2131362799;

        public static final int image = 2131362800;

        public static final int imageView = 2131362801;

        public static final int imageViewInside = 2131362826;

        public static final int image_container = 2131362827;

        public static final int image_content_root = 2131362828;

        public static final int image_loaded_flag = 2131362829;

        public static final int image_root = 2131362834;

        public static final int image_view = 2131362835;

        public static final int img = 2131362843;

        public static final int img_category_item = 2131362844;

        public static final int immediateStop = 2131362871;

        public static final int immersion_fits_layout_overlap = 2131362872;

        public static final int immersion_navigation_bar_view = 2131362873;

        public static final int immersion_status_bar_view = 2131362874;

        public static final int included = 2131362875;

        public static final int ind_container = 2131362876;

        public static final int indicator = 2131362877;

        public static final int indicator_container = 2131362878;

        public static final int infinite_slider = 2131362879;

        public static final int info = 2131362880;

        public static final int instream_call_to_action = 2131362881;

        public static final int instream_cta_container = 2131362882;

        public static final int instream_mute = 2131362883;

        public static final int instream_progress_display_view = 2131362884;

        public static final int instream_skip = 2131362885;

        public static final int invisible = 2131362886;

        public static final int italic = 2131362889;

        public static final int item = 2131362890;

        public static final int item_ad_unit_format = 2131362891;

        public static final int item_ad_unit_id = 2131362892;

        public static final int item_button = 2131362893;

        public static final int item_divider = 2131362894;

        public static final int item_info_first = 2131362895;

        public static final int item_info_list = 2131362896;

        public static final int item_info_second = 2131362897;

        public static final int item_logo = 2131362898;

        public static final int item_mediation_adapter = 2131362899;

        public static final int item_name = 2131362900;

        public static final int item_subtitle = 2131362902;

        public static final int item_switch = 2131362903;

        public static final int item_text = 2131362904;

        public static final int item_title = 2131362905;

        public static final int item_touch_helper_previous_elevation = 2131362906;

        public static final int item_warning_button = 2131362907;

        public static final int iv_ad_content = 2131362916;

        public static final int iv_app_icon = 2131362917;

        public static final int iv_cat = 2131362922;

        public static final int iv_detail_back = 2131362924;

        public static final int iv_drawingItemGlow = 2131362926;

        public static final int iv_drawingItemGlow2 = 2131362927;

        public static final int iv_drawingItemGlow3 = 2131362928;

        public static final int iv_drawingItemWhite = 2131362929;

        public static final int iv_lock = 2131362936;

        public static final int iv_privacy_back = 2131362944;

        public static final int iv_watchVideo = 2131362958;

        public static final int jumpToEnd = 2131362960;

        public static final int jumpToStart = 2131362961;

        public static final int label_title = 2131362983;

        public static final int labeled = 2131362984;

        public static final int largeLabel = 2131362986;

        public static final int later = 2131362987;

        public static final int layout = 2131363006;

        public static final int layoutRadius = 2131363007;

        public static final int layoutScanImage = 2131363008;

        public static final int left = 2131363020;

        public static final int leftBottom = 2131363021;

        public static final int leftBottomCrop = 2131363022;

        public static final int leftCenter = 2131363023;

        public static final int leftCenterCrop = 2131363024;

        public static final int leftTop = 2131363025;

        public static final int leftTopCrop = 2131363026;

        public static final int left_icon = 2131363028;

        public static final int left_scroll_control_button = 2131363029;

        public static final int light = 2131363037;

        public static final int line = 2131363038;

        public static final int line1 = 2131363039;

        public static final int line3 = 2131363040;

        public static final int linear = 2131363041;

        public static final int listMode = 2131363043;

        public static final int list_item = 2131363044;

        public static final int live_progress_cancel = 2131363045;

        public static final int ll_bg = 2131363048;

        public static final int ll_download = 2131363049;

        public static final int load_more_load_end_view = 2131363060;

        public static final int load_more_load_fail_view = 2131363061;

        public static final int load_more_loading_view = 2131363062;

        public static final int load_references_tag = 2131363063;

        public static final int loading = 2131363064;

        public static final int loading_back = 2131363065;

        public static final int loading_back_image = 2131363066;

        public static final int loading_progress = 2131363067;

        public static final int loading_text = 2131363068;

        public static final int loading_view = 2131363069;

        public static final int lock = 2131363070;

        public static final int lock1 = 2131363071;

        public static final int lock_glow = 2131363072;

        public static final int lottie_layer_name = 2131363079;

        public static final int mainBg = 2131363091;

        public static final int main_layout = 2131363097;

        public static final int margin_view = 2131363101;

        public static final int masked = 2131363102;

        public static final int match_constraint = 2131363103;

        public static final int match_parent = 2131363106;

        public static final int mbridge_animation_click_view = 2131363111;

        public static final int mbridge_bottom_finger_bg = 2131363112;

        public static final int mbridge_bottom_icon_iv = 2131363113;

        public static final int mbridge_bottom_item_rl = 2131363114;

        public static final int mbridge_bottom_iv = 2131363115;

        public static final int mbridge_bottom_play_bg = 2131363116;

        public static final int mbridge_bottom_ration = 2131363117;

        public static final int mbridge_bottom_title_tv = 2131363118;

        public static final int mbridge_bt_container = 2131363119;

        public static final int mbridge_bt_container_root = 2131363120;

        public static final int mbridge_center_view = 2131363121;

        public static final int mbridge_choice_frl = 2131363122;

        public static final int mbridge_choice_one_countdown_tv = 2131363123;

        public static final int mbridge_cta_layout = 2131363124;

        public static final int mbridge_download_notify_continue = 2131363125;

        public static final int mbridge_download_notify_download_icon = 2131363126;

        public static final int mbridge_download_notify_parent_view = 2131363127;

        public static final int mbridge_download_notify_pause = 2131363128;

        public static final int mbridge_download_notify_progress = 2131363129;

        public static final int mbridge_download_notify_progress_progess = 2131363130;

        public static final int mbridge_download_notify_progress_status = 2131363131;

        public static final int mbridge_download_notify_target_icon = 2131363132;

        public static final int mbridge_download_notify_target_name = 2131363133;

        public static final int mbridge_ec_layout_center = 2131363134;

        public static final int mbridge_ec_layout_top = 2131363135;

        public static final int mbridge_fb_mediaview_layout = 2131363136;

        public static final int mbridge_full_animation_content = 2131363137;

        public static final int mbridge_full_animation_player = 2131363138;

        public static final int mbridge_full_iv_close = 2131363139;

        public static final int mbridge_full_pb_loading = 2131363140;

        public static final int mbridge_full_player_parent = 2131363141;

        public static final int mbridge_full_rl_close = 2131363142;

        public static final int mbridge_full_rl_playcontainer = 2131363143;

        public static final int mbridge_full_tv_display_content = 2131363144;

        public static final int mbridge_full_tv_display_description = 2131363145;

        public static final int mbridge_full_tv_display_icon = 2131363146;

        public static final int mbridge_full_tv_display_title = 2131363147;

        public static final int mbridge_full_tv_feeds_star = 2131363148;

        public static final int mbridge_full_tv_install = 2131363149;

        public static final int mbridge_interstitial_iv_close = 2131363150;

        public static final int mbridge_interstitial_pb = 2131363151;

        public static final int mbridge_interstitial_wv = 2131363152;

        public static final int mbridge_iv_adbanner = 2131363153;

        public static final int mbridge_iv_adbanner_bg = 2131363154;

        public static final int mbridge_iv_appicon = 2131363155;

        public static final int mbridge_iv_close = 2131363156;

        public static final int mbridge_iv_flag = 2131363157;

        public static final int mbridge_iv_icon = 2131363158;

        public static final int mbridge_iv_iconbg = 2131363159;

        public static final int mbridge_iv_link = 2131363160;

        public static final int mbridge_iv_logo = 2131363161;

        public static final int mbridge_iv_pause = 2131363162;

        public static final int mbridge_iv_play = 2131363163;

        public static final int mbridge_iv_playend_pic = 2131363164;

        public static final int mbridge_iv_sound = 2131363165;

        public static final int mbridge_iv_sound_animation = 2131363166;

        public static final int mbridge_iv_vastclose = 2131363167;

        public static final int mbridge_iv_vastok = 2131363168;

        public static final int mbridge_jscommon_checkBox = 2131363169;

        public static final int mbridge_jscommon_okbutton = 2131363170;

        public static final int mbridge_jscommon_webcontent = 2131363171;

        public static final int mbridge_layout_bottomLayout = 2131363172;

        public static final int mbridge_linescroll = 2131363173;

        public static final int mbridge_ll_loading = 2131363174;

        public static final int mbridge_ll_playerview_container = 2131363175;

        public static final int mbridge_lv_desc_tv = 2131363176;

        public static final int mbridge_lv_icon_iv = 2131363177;

        public static final int mbridge_lv_item_rl = 2131363178;

        public static final int mbridge_lv_iv = 2131363179;

        public static final int mbridge_lv_iv_bg = 2131363180;

        public static final int mbridge_lv_iv_burl = 2131363181;

        public static final int mbridge_lv_iv_cover = 2131363182;

        public static final int mbridge_lv_sv_starlevel = 2131363183;

        public static final int mbridge_lv_title_tv = 2131363184;

        public static final int mbridge_lv_tv_install = 2131363185;

        public static final int mbridge_more_offer_ll_item = 2131363186;

        public static final int mbridge_moreoffer_hls = 2131363187;

        public static final int mbridge_my_big_img = 2131363188;

        public static final int mbridge_native_ec_controller = 2131363189;

        public static final int mbridge_native_ec_layer_layout = 2131363190;

        public static final int mbridge_native_ec_layout = 2131363191;

        public static final int mbridge_native_endcard_feed_btn = 2131363192;

        public static final int mbridge_native_order_camp_controller = 2131363193;

        public static final int mbridge_native_order_camp_feed_btn = 2131363194;

        public static final int mbridge_native_pb = 2131363195;

        public static final int mbridge_native_rl_root = 2131363196;

        public static final int mbridge_nativex_webview_layout = 2131363197;

        public static final int mbridge_nativex_webview_layout_webview = 2131363198;

        public static final int mbridge_order_view_h_lv = 2131363199;

        public static final int mbridge_order_view_iv_close = 2131363200;

        public static final int mbridge_order_view_lv = 2131363201;

        public static final int mbridge_order_viewed_tv = 2131363202;

        public static final int mbridge_playercommon_ll_loading = 2131363203;

        public static final int mbridge_playercommon_ll_sur_container = 2131363204;

        public static final int mbridge_playercommon_rl_root = 2131363205;

        public static final int mbridge_progress = 2131363206;

        public static final int mbridge_progressBar = 2131363207;

        public static final int mbridge_progressBar1 = 2131363208;

        public static final int mbridge_reward_bottom_layout = 2131363209;

        public static final int mbridge_reward_bottom_widget = 2131363210;

        public static final int mbridge_reward_choice_one_like_iv = 2131363211;

        public static final int mbridge_reward_click_tv = 2131363212;

        public static final int mbridge_reward_cta_layout = 2131363213;

        public static final int mbridge_reward_desc_tv = 2131363214;

        public static final int mbridge_reward_end_card_item_iv = 2131363215;

        public static final int mbridge_reward_end_card_item_title_tv = 2131363216;

        public static final int mbridge_reward_end_card_like_tv = 2131363217;

        public static final int mbridge_reward_end_card_more_offer_rl = 2131363218;

        public static final int mbridge_reward_end_card_offer_title_rl = 2131363219;

        public static final int mbridge_reward_header_layout = 2131363220;

        public static final int mbridge_reward_icon_riv = 2131363221;

        public static final int mbridge_reward_logo_iv = 2131363222;

        public static final int mbridge_reward_popview = 2131363223;

        public static final int mbridge_reward_root_container = 2131363224;

        public static final int mbridge_reward_scale_webview_layout = 2131363225;

        public static final int mbridge_reward_segment_progressbar = 2131363226;

        public static final int mbridge_reward_stars_mllv = 2131363227;

        public static final int mbridge_reward_title_tv = 2131363228;

        public static final int mbridge_rl_content = 2131363229;

        public static final int mbridge_rl_mediaview_root = 2131363230;

        public static final int mbridge_rl_playing_close = 2131363231;

        public static final int mbridge_same_download_mbprogress_progress = 2131363232;

        public static final int mbridge_same_download_mbprogress_status_desc = 2131363233;

        public static final int mbridge_same_download_mbprogress_status_icon = 2131363234;

        public static final int mbridge_same_download_mbprogress_status_layout = 2131363235;

        public static final int mbridge_sound_switch = 2131363236;

        public static final int mbridge_splash_feedback = 2131363237;

        public static final int mbridge_splash_iv_foregroundimage = 2131363238;

        public static final int mbridge_splash_iv_icon = 2131363239;

        public static final int mbridge_splash_iv_image = 2131363240;

        public static final int mbridge_splash_iv_image_bg = 2131363241;

        public static final int mbridge_splash_iv_link = 2131363242;

        public static final int mbridge_splash_landscape_foreground = 2131363243;

        public static final int mbridge_splash_layout_appinfo = 2131363244;

        public static final int mbridge_splash_layout_foreground = 2131363245;

        public static final int mbridge_splash_topcontroller = 2131363246;

        public static final int mbridge_splash_tv_adcircle = 2131363247;

        public static final int mbridge_splash_tv_adrect = 2131363248;

        public static final int mbridge_splash_tv_app_desc = 2131363249;

        public static final int mbridge_splash_tv_appinfo = 2131363250;

        public static final int mbridge_splash_tv_click = 2131363251;

        public static final int mbridge_splash_tv_permission = 2131363252;

        public static final int mbridge_splash_tv_privacy = 2131363253;

        public static final int mbridge_splash_tv_skip = 2131363254;

        public static final int mbridge_splash_tv_title = 2131363255;

        public static final int mbridge_sv_starlevel = 2131363256;

        public static final int mbridge_tag_icon = 2131363257;

        public static final int mbridge_tag_title = 2131363258;

        public static final int mbridge_temp_container = 2131363259;

        public static final int mbridge_textView = 2131363260;

        public static final int mbridge_text_layout = 2131363261;

        public static final int mbridge_textureview = 2131363262;

        public static final int mbridge_title_layout = 2131363263;

        public static final int mbridge_top_control = 2131363264;

        public static final int mbridge_top_finger_bg = 2131363265;

        public static final int mbridge_top_icon_iv = 2131363266;

        public static final int mbridge_top_item_rl = 2131363267;

        public static final int mbridge_top_iv = 2131363268;

        public static final int mbridge_top_play_bg = 2131363269;

        public static final int mbridge_top_ration = 2131363270;

        public static final int mbridge_top_title_tv = 2131363271;

        public static final int mbridge_tv_appdesc = 2131363272;

        public static final int mbridge_tv_apptitle = 2131363273;

        public static final int mbridge_tv_count = 2131363274;

        public static final int mbridge_tv_cta = 2131363275;

        public static final int mbridge_tv_desc = 2131363276;

        public static final int mbridge_tv_flag = 2131363277;

        public static final int mbridge_tv_install = 2131363278;

        public static final int mbridge_tv_number = 2131363279;

        public static final int mbridge_tv_number_layout = 2131363280;

        public static final int mbridge_tv_reward_status = 2131363281;

        public static final int mbridge_tv_title = 2131363282;

        public static final int mbridge_tv_vasttag = 2131363283;

        public static final int mbridge_tv_vasttitle = 2131363284;

        public static final int mbridge_vec_btn = 2131363285;

        public static final int mbridge_vec_iv_close = 2131363286;

        public static final int mbridge_vec_iv_icon = 2131363287;

        public static final int mbridge_vec_tv_desc = 2131363288;

        public static final int mbridge_vec_tv_title = 2131363289;

        public static final int mbridge_vfpv = 2131363290;

        public static final int mbridge_vfpv_fl = 2131363291;

        public static final int mbridge_video_common_alertview_cancel_button = 2131363292;

        public static final int mbridge_video_common_alertview_confirm_button = 2131363293;

        public static final int mbridge_video_common_alertview_contentview = 2131363294;

        public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363295;

        public static final int mbridge_video_common_alertview_private_action_button = 2131363296;

        public static final int mbridge_video_common_alertview_titleview = 2131363297;

        public static final int mbridge_video_progress_bar = 2131363298;

        public static final int mbridge_video_templete_container = 2131363299;

        public static final int mbridge_video_templete_progressbar = 2131363300;

        public static final int mbridge_video_templete_videoview = 2131363301;

        public static final int mbridge_video_templete_webview_parent = 2131363302;

        public static final int mbridge_videoview_bg = 2131363303;

        public static final int mbridge_view_cover = 2131363304;

        public static final int mbridge_viewgroup_ctaroot = 2131363305;

        public static final int mbridge_windwv_close = 2131363306;

        public static final int mbridge_windwv_content_rl = 2131363307;

        public static final int media = 2131363308;

        public static final int media_actions = 2131363309;

        public static final int media_container = 2131363310;

        public static final int message = 2131363316;

        public static final int message_body = 2131363317;

        public static final int message_title = 2131363318;

        public static final int message_tv = 2131363319;

        public static final int middle = 2131363320;

        public static final int mini = 2131363321;

        public static final int mirror = 2131363323;

        public static final int miter = 2131363325;

        public static final int modal_content_root = 2131363326;

        public static final int modal_root = 2131363327;

        public static final int month_grid = 2131363333;

        public static final int month_navigation_bar = 2131363334;

        public static final int month_navigation_fragment_toggle = 2131363335;

        public static final int month_navigation_next = 2131363336;

        public static final int month_navigation_previous = 2131363337;

        public static final int month_title = 2131363338;

        public static final int more_apps = 2131363340;

        public static final int more_apps_rl = 2131363341;

        public static final int motion_base = 2131363342;

        public static final int msg = 2131363343;

        public static final int msg_dialog = 2131363344;

        public static final int mtrl_calendar_day_selector_frame = 2131363345;

        public static final int mtrl_calendar_days_of_week = 2131363346;

        public static final int mtrl_calendar_frame = 2131363347;

        public static final int mtrl_calendar_main_pane = 2131363348;

        public static final int mtrl_calendar_months = 2131363349;

        public static final int mtrl_calendar_selection_frame = 2131363350;

        public static final int mtrl_calendar_text_input_frame = 2131363351;

        public static final int mtrl_calendar_year_selector_frame = 2131363352;

        public static final int mtrl_card_checked_layer_id = 2131363353;

        public static final int mtrl_child_content_container = 2131363354;

        public static final int mtrl_internal_children_alpha_tag = 2131363355;

        public static final int mtrl_picker_fullscreen = 2131363356;

        public static final int mtrl_picker_header = 2131363357;

        public static final int mtrl_picker_header_selection_text = 2131363358;

        public static final int mtrl_picker_header_title_and_selection = 2131363359;

        public static final int mtrl_picker_header_toggle = 2131363360;

        public static final int mtrl_picker_text_input_date = 2131363361;

        public static final int mtrl_picker_text_input_range_end = 2131363362;

        public static final int mtrl_picker_text_input_range_start = 2131363363;

        public static final int mtrl_picker_title_text = 2131363364;

        public static final int multiply = 2131363367;

        public static final int musicSwitch = 2131363368;

        public static final int navigation_header_container = 2131363402;

        public static final int navigation_icon = 2131363403;

        public static final int network_error = 2131363404;

        public static final int never = 2131363405;

        public static final int neverCompleteToEnd = 2131363406;

        public static final int neverCompleteToStart = 2131363407;

        public static final int no = 2131363417;

        public static final int noScale = 2131363452;

        public static final int noState = 2131363454;

        public static final int none = 2131363456;

        public static final int normal = 2131363458;

        public static final int north = 2131363459;

        public static final int notification_background = 2131363462;

        public static final int notification_container = 2131363463;

        public static final int notification_main_column = 2131363464;

        public static final int notification_main_column_container = 2131363465;

        public static final int notification_title = 2131363466;

        public static final int off = 2131363482;

        public static final int offline_dialog_advertiser_name = 2131363483;

        public static final int offline_dialog_image = 2131363484;

        public static final int offline_dialog_text = 2131363485;

        public static final int on = 2131363487;

        public static final int outline = 2131363498;

        public static final int overflow_menu = 2131363499;

        public static final int overshoot = 2131363500;

        public static final int packed = 2131363509;

        public static final int pager = 2131363510;

        public static final int parallax = 2131363511;

        public static final int parent = 2131363512;

        public static final int parentPanel = 2131363513;

        public static final int parentRelative = 2131363514;

        public static final int parent_matrix = 2131363517;

        public static final int password_toggle = 2131363518;

        public static final int path = 2131363519;

        public static final int pathRelative = 2131363520;

        public static final int percent = 2131363532;

        public static final int permission_list = 2131363534;

        public static final int picture = 2131363536;

        public static final int pin = 2131363538;

        public static final int playGame = 2131363541;

        public static final int position = 2131363570;

        public static final int postLayout = 2131363571;

        public static final int price = 2131363582;

        public static final int primary_button = 2131363583;

        public static final int privacy = 2131363584;

        public static final int privacy_webview = 2131363585;

        public static final int progress = 2131363588;

        public static final int progressWheel = 2131363594;

        public static final int progress_bar = 2131363595;

        public static final int progress_circular = 2131363596;

        public static final int progress_horizontal = 2131363597;

        public static final int promoImage = 2131363599;

        public static final int quit_more_apps = 2131363608;

        public static final int quit_no = 2131363609;

        public static final int quit_parent = 2131363610;

        public static final int quit_title = 2131363611;

        public static final int quit_yes = 2131363613;

        public static final int ra_btn_cancel = 2131363615;

        public static final int ra_btn_ok = 2131363616;

        public static final int ra_pic = 2131363617;

        public static final int ra_title = 2131363618;

        public static final int radio = 2131363620;

        public static final int rating = 2131363630;

        public static final int rating_container = 2131363631;

        public static final int rating_text = 2131363632;

        public static final int rectangle_layout = 2131363652;

        public static final int rectangles = 2131363653;

        public static final int recyclerView = 2131363654;

        public static final int recycler_view = 2131363659;

        public static final int recyclerview = 2131363660;

        public static final int repeat = 2131363663;

        public static final int report = 2131363666;

        public static final int restart = 2131363673;

        public static final int retry_button = 2131363687;

        public static final int reverse = 2131363688;

        public static final int reverseSawtooth = 2131363689;

        public static final int review_count = 2131363690;

        public static final int rewarded_video_marker = 2131363691;

        public static final int right = 2131363692;

        public static final int rightBottom = 2131363695;

        public static final int rightBottomCrop = 2131363696;

        public static final int rightCenter = 2131363697;

        public static final int rightCenterCrop = 2131363698;

        public static final int rightTop = 2131363699;

        public static final int rightTopCrop = 2131363700;

        public static final int right_arrow = 2131363701;

        public static final int right_icon = 2131363702;

        public static final int right_scroll_control_button = 2131363704;

        public static final int right_side = 2131363705;

        public static final int rl_splash_container = 2131363708;

        public static final int root = 2131363716;

        public static final int rootLayout = 2131363717;

        public static final int root_view = 2131363718;

        public static final int round = 2131363721;

        public static final int rounded = 2131363722;

        public static final int row_two = 2131363723;

        public static final int rv_selection = 2131363728;

        public static final int save_non_transition_alpha = 2131363730;

        public static final int save_overlay_view = 2131363731;

        public static final int sawtooth = 2131363732;

        public static final int scale = 2131363733;

        public static final int scanning_view = 2131363735;

        public static final int screen = 2131363753;

        public static final int scrollIndicatorDown = 2131363755;

        public static final int scrollIndicatorUp = 2131363756;

        public static final int scrollView = 2131363757;

        public static final int scroll_view = 2131363758;

        public static final int scroll_view_text_view = 2131363759;

        public static final int scrollable = 2131363760;

        public static final int search_badge = 2131363761;

        public static final int search_bar = 2131363762;

        public static final int search_button = 2131363763;

        public static final int search_close_btn = 2131363764;

        public static final int search_edit_frame = 2131363765;

        public static final int search_go_btn = 2131363766;

        public static final int search_mag_icon = 2131363767;

        public static final int search_plate = 2131363768;

        public static final int search_src_text = 2131363769;

        public static final int search_voice_btn = 2131363770;

        public static final int secondary_button = 2131363773;

        public static final int select_dialog_listview = 2131363779;

        public static final int selected = 2131363780;

        public static final int selection_palette = 2131363781;

        public static final int share = 2131363807;

        public static final int share_activity_root = 2131363808;

        public static final int share_bg = 2131363809;

        public static final int share_btn = 2131363810;

        public static final int share_more = 2131363811;

        public static final int share_qq = 2131363812;

        public static final int share_qq_qzone = 2131363813;

        public static final int share_weLink = 2131363814;

        public static final int share_weibo = 2131363815;

        public static final int share_wx = 2131363816;

        public static final int share_wx_moments = 2131363817;

        public static final int sharedValueSet = 2131363818;

        public static final int sharedValueUnset = 2131363819;

        public static final int shortcut = 2131363822;

        public static final int sin = 2131363827;

        public static final int skipped = 2131363833;

        public static final int slide = 2131363835;

        public static final int smallLabel = 2131363836;

        public static final int snackbar_action = 2131363838;

        public static final int snackbar_text = 2131363839;

        public static final int software = 2131363842;

        public static final int soundSwitch = 2131363843;

        public static final int south = 2131363845;

        public static final int spacer = 2131363848;

        public static final int special_effects_controller_view_tag = 2131363850;

        public static final int splash_ad_source_view = 2131363852;

        public static final int splash_feedback_btn = 2131363853;

        public static final int splash_feedback_line = 2131363854;

        public static final int splash_feedback_right_arrow = 2131363855;

        public static final int splash_feedback_tv = 2131363856;

        public static final int splash_why_this_ad = 2131363858;

        public static final int splash_wls_view = 2131363859;

        public static final int spline = 2131363861;

        public static final int split_action_bar = 2131363862;

        public static final int splittor = 2131363863;

        public static final int sponsored = 2131363864;

        public static final int sponsored_container = 2131363865;

        public static final int sponsored_delimiter = 2131363866;

        public static final int sponsored_image = 2131363867;

        public static final int spread = 2131363868;

        public static final int spread_inside = 2131363869;

        public static final int spring = 2131363870;

        public static final int square = 2131363872;

        public static final int square2_layout = 2131363873;

        public static final int square2_lock = 2131363874;

        public static final int square2_thumbnail = 2131363875;

        public static final int square_layout = 2131363876;

        public static final int src_atop = 2131363878;

        public static final int src_in = 2131363879;

        public static final int src_over = 2131363880;

        public static final int standard = 2131363882;

        public static final int start = 2131363885;

        public static final int startHorizontal = 2131363886;

        public static final int startInside = 2131363887;

        public static final int startVertical = 2131363888;

        public static final int staticLayout = 2131363893;

        public static final int staticPostLayout = 2131363894;

        public static final int status_bar_latest_event_content = 2131363895;

        public static final int stop = 2131363900;

        public static final int stretch = 2131363906;

        public static final int submenuarrow = 2131363909;

        public static final int submit_area = 2131363911;

        public static final int swipe_click_area = 2131363914;

        public static final int tabMode = 2131363944;

        public static final int tab_height_cache = 2131363945;

        public static final int tab_sliding_oval_indicator = 2131363946;

        public static final int tabs = 2131363960;

        public static final int tag = 2131363961;

        public static final int tag_accessibility_actions = 2131363962;

        public static final int tag_accessibility_clickable_spans = 2131363963;

        public static final int tag_accessibility_heading = 2131363964;

        public static final int tag_accessibility_pane_title = 2131363965;

        public static final int tag_on_apply_window_listener = 2131363967;

        public static final int tag_on_receive_content_listener = 2131363968;

        public static final int tag_on_receive_content_mime_types = 2131363969;

        public static final int tag_screen_reader_focusable = 2131363970;

        public static final int tag_state_description = 2131363972;

        public static final int tag_transition_group = 2131363973;

        public static final int tag_unhandled_key_event_manager = 2131363974;

        public static final int tag_unhandled_key_listeners = 2131363975;

        public static final int tag_window_insets_animation_callback = 2131363976;

        public static final int test_checkbox_android_button_tint = 2131363979;

        public static final int test_checkbox_app_button_tint = 2131363980;

        public static final int text = 2131363981;

        public static final int text2 = 2131363983;

        public static final int textSpacerNoButtons = 2131363991;

        public static final int textSpacerNoTitle = 2131363992;

        public static final int text_input_end_icon = 2131363997;

        public static final int text_input_start_icon = 2131363998;

        public static final int textinput_counter = 2131364048;

        public static final int textinput_error = 2131364049;

        public static final int textinput_helper_text = 2131364050;

        public static final int thumbImage = 2131364056;

        public static final int thumbnail = 2131364057;

        public static final int time = 2131364061;

        public static final int timer_container = 2131364064;

        public static final int timer_value = 2131364065;

        public static final int title = 2131364066;

        public static final int titleDividerNoCustom = 2131364068;

        public static final int title_bar = 2131364070;

        public static final int title_container = 2131364071;

        public static final int title_dialog = 2131364072;

        public static final int title_img = 2131364074;

        public static final int title_template = 2131364080;

        public static final int toast_icon = 2131364084;

        public static final int toast_root = 2131364085;

        public static final int toast_text = 2131364086;

        public static final int toolbar_navigation_button = 2131364089;

        public static final int toolbar_share_button = 2131364090;

        public static final int toolbar_title = 2131364091;

        public static final int tools_container = 2131364092;

        public static final int top = 2131364093;

        public static final int topPanel = 2131364094;

        public static final int top_advertiser_iv = 2131364095;

        public static final int top_advertiser_ll = 2131364096;

        public static final int top_advertiser_view = 2131364097;

        public static final int top_compliance_iv = 2131364098;

        public static final int top_compliance_ll = 2131364099;

        public static final int top_compliance_view = 2131364100;

        public static final int top_dsa_iv = 2131364101;

        public static final int top_dsa_ll = 2131364102;

        public static final int top_dsa_view = 2131364103;

        public static final int top_feedback_iv = 2131364104;

        public static final int top_feedback_ll = 2131364105;

        public static final int top_feedback_view = 2131364106;

        public static final int top_l1 = 2131364107;

        public static final int touch_outside = 2131364111;

        public static final int trademark_delimiter = 2131364112;

        public static final int trademark_icon = 2131364113;

        public static final int transition_current_scene = 2131364116;

        public static final int transition_layout_save = 2131364117;

        public static final int transition_position = 2131364118;

        public static final int transition_scene_layoutid_cache = 2131364119;

        public static final int transition_transform = 2131364120;

        public static final int triangle = 2131364121;

        public static final int tt_appdownloader_action = 2131364122;

        public static final int tt_appdownloader_desc = 2131364123;

        public static final int tt_appdownloader_download_progress = 2131364124;

        public static final int tt_appdownloader_download_progress_new = 2131364125;

        public static final int tt_appdownloader_download_size = 2131364126;

        public static final int tt_appdownloader_download_status = 2131364127;

        public static final int tt_appdownloader_download_success = 2131364128;

        public static final int tt_appdownloader_download_success_size = 2131364129;

        public static final int tt_appdownloader_download_success_status = 2131364130;

        public static final int tt_appdownloader_download_text = 2131364131;

        public static final int tt_appdownloader_icon = 2131364132;

        public static final int tt_appdownloader_root = 2131364133;

        public static final int tt_id_render_tag = 2131364134;

        public static final int tt_id_root_web_view = 2131364135;

        public static final int tt_mediation_admob_developer_view_root_tag_key = 2131364136;

        public static final int tt_mediation_admob_developer_view_tag_key = 2131364137;

        public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131364138;

        public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131364139;

        public static final int tt_mediation_gdt_developer_view_tag_key = 2131364140;

        public static final int tt_mediation_mtg_ad_choice = 2131364141;

        public static final int tt_shake_tag_key = 2131364142;

        public static final int tv_app_detail = 2131364251;

        public static final int tv_app_developer = 2131364252;

        public static final int tv_app_name = 2131364253;

        public static final int tv_app_privacy = 2131364254;

        public static final int tv_app_version = 2131364255;

        public static final int tv_cancel = 2131364260;

        public static final int tv_confirm = 2131364266;

        public static final int tv_des = 2131364268;

        public static final int tv_empty = 2131364270;

        public static final int tv_feeback = 2131364278;

        public static final int tv_give_up = 2131364280;

        public static final int tv_permission_description = 2131364299;

        public static final int tv_permission_title = 2131364300;

        public static final int tv_prompt = 2131364301;

        public static final int tv_title = 2131364313;

        public static final int twist_click_area = 2131364322;

        public static final int txtNo = 2131364371;

        public static final int txtTitle = 2131364372;

        public static final int txtYes = 2131364373;

        public static final int txt_push_message = 2131364389;

        public static final int txt_reg_id = 2131364391;

        public static final int txt_toast = 2131364395;

        public static final int unchecked = 2131364402;

        public static final int uniform = 2131364405;

        public static final int unlabeled = 2131364406;

        public static final int up = 2131364407;

        public static final int user = 2131364410;

        public static final int user_report = 2131364419;

        public static final int utvBottomIconView = 2131364420;

        public static final int utvLeftIconView = 2131364421;

        public static final int utvRightIconView = 2131364422;

        public static final int utvTopIconView = 2131364423;

        public static final int verification_close = 2131364426;

        public static final int verification_dismiss = 2131364427;

        public static final int verification_text = 2131364428;

        public static final int verification_title = 2131364429;

        public static final int vertical_only = 2131364432;

        public static final int video_count_down_control = 2131364433;

        public static final int video_mute_control = 2131364438;

        public static final int video_progress_control = 2131364440;

        public static final int viewKonfetti = 2131364465;

        public static final int viewPager = 2131364466;

        public static final int view_offset_helper = 2131364468;

        public static final int view_pager = 2131364470;

        public static final int view_transition = 2131364471;

        public static final int view_tree_lifecycle_owner = 2131364472;

        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364473;

        public static final int view_tree_saved_state_registry_owner = 2131364474;

        public static final int view_tree_view_model_store_owner = 2131364475;

        public static final int visible = 2131364476;

        public static final int visible_removing_fragment_view_tag = 2131364477;

        public static final int warning = 2131364479;

        public static final int webView = 2131364480;

        public static final int west = 2131364481;

        public static final int why_this_ad_btn = 2131364482;

        public static final int why_this_ad_line = 2131364483;

        public static final int why_this_ad_right_arrow = 2131364484;

        public static final int why_this_ad_tv = 2131364485;

        public static final int wide = 2131364486;

        public static final int window_image_content = 2131364488;

        public static final int window_image_progress = 2131364489;

        public static final int wrap = 2131364492;

        public static final int wrap_content = 2131364493;

        public static final int wrap_content_constrained = 2131364494;

        public static final int x_left = 2131364504;

        public static final int x_right = 2131364505;

        public static final int yes = 2131364507;
    }


}
