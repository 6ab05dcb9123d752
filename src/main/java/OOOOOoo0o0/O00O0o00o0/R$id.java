/*
 * Holds view id values as public static final int fields of a single final class, each field
 * marked @IdRes so lint can flag a non-id int passed where a view id is expected. There are no
 * methods: code reads a field by name and passes the int to a view lookup or another call that
 * takes an id. Most fields have a literal initializer, so they are compile-time constants that
 * javac copies into each class that uses them, and a changed literal reaches those classes only
 * when they are recompiled. The 25 fields declared without a value get it in the static block at
 * the end, so they are read from this class at run time and their first read initializes it.
 */
package OOOOOoo0o0.O00O0o00o0;

import androidx.annotation.IdRes;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor
 * instantiated. The dollar sign is an ordinary identifier character here, so Java code names this
 * top-level class R$id and reaches each id as R$id.someName. The values rise with the field names
 * in plain character-code order: capitals and digits sort before the underscore, and the
 * underscore sorts before lowercase letters. That rule explains where several names below fall.
 */
public final class R$id {

    /**
     * The four BaseQuickAdapter_* ids take the consecutive values 2131361796 through 2131361799
     * and are the lowest in the class. The highest, yes, is 2131364507, so the lowest and highest
     * values here are 2711 apart.
     */
    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131361796;

    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131361797;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131361798;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;

    /**
     * NO_DEBUG and the three SHOW_* names come ahead of every lowercase name because capital
     * letters have lower character codes. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive,
     * 2131361812 to 2131361814, so a test against one of them never matches the other two.
     */
    @IdRes
    public static final int NO_DEBUG = 2131361808;

    @IdRes
    public static final int SHOW_ALL = 2131361812;

    @IdRes
    public static final int SHOW_PATH = 2131361813;

    @IdRes
    public static final int SHOW_PROGRESS = 2131361814;

    /**
     * aSelect_btnBack lands after SHOW_PROGRESS and before accelerate, because a followed by
     * capital S sorts ahead of a followed by c. It is a different int from back, btn_back and the
     * other back-named ids further down, so a view given this id is not found by looking up any of
     * those.
     */
    @IdRes
    public static final int aSelect_btnBack = 2131361821;

    @IdRes
    public static final int aSelect_btnGallery = 2131361822;

    @IdRes
    public static final int accelerate = 2131361824;

    /**
     * accessibility_action_clickable_span is 2131361825, just before the custom-action run,
     * because the a of action precedes the c of custom. The run that follows starts one higher.
     */
    @IdRes
    public static final int accessibility_action_clickable_span = 2131361825;

    /**
     * The 32 accessibility_custom_action_* ids fill 2131361826 through 2131361857 without repeats.
     * They are ordered by their suffix as text, not as a number: _0, _1, then _10 to _19, then _2.
     * Adding an index to _0 therefore does not reach the field with that suffix; _0 plus 2 gives
     * 2131361828, which is _10, not _2.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131361826;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131361827;

    @IdRes
    public static final int accessibility_custom_action_10 = 2131361828;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131361829;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131361830;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131361831;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131361832;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131361833;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131361834;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131361835;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131361836;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131361837;

    /**
     * _2 is 2131361838, twelve above _0: _1 takes one step and _10 through _19 take ten more
     * before _2 is reached.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131361838;

    @IdRes
    public static final int accessibility_custom_action_20 = 2131361839;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131361840;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131361841;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131361842;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131361843;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131361844;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131361845;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131361846;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131361847;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131361848;

    /**
     * _3 is 2131361849, eleven above _2, because the ten values _20 through _29 come between them
     * in text order.
     */
    @IdRes
    public static final int accessibility_custom_action_3 = 2131361849;

    /**
     * _30 and _31 are the only two-digit suffixes that start with 3, so _4 follows _31 directly at
     * 2131361852, and _4 through _9 then close the run at 2131361857.
     */
    @IdRes
    public static final int accessibility_custom_action_30 = 2131361850;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131361851;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131361852;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131361853;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131361854;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131361855;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131361856;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131361857;

    /**
     * action0, actionDown, actionDownUp and actionUp run from 2131361858 to 2131361861 and come
     * before action_bar, since the digit and the capitals sort below the underscore. actionDownUp
     * is its own id; it is not built from actionDown and actionUp in any way.
     */
    @IdRes
    public static final int action0 = 2131361858;

    @IdRes
    public static final int actionDown = 2131361859;

    @IdRes
    public static final int actionDownUp = 2131361860;

    @IdRes
    public static final int actionUp = 2131361861;

    /**
     * The seven action_bar* ids are consecutive, 2131361862 through 2131361868. The bare
     * action_bar comes first because a name sorts before its own extensions.
     */
    @IdRes
    public static final int action_bar = 2131361862;

    @IdRes
    public static final int action_bar_activity_content = 2131361863;

    @IdRes
    public static final int action_bar_container = 2131361864;

    @IdRes
    public static final int action_bar_root = 2131361865;

    @IdRes
    public static final int action_bar_spinner = 2131361866;

    @IdRes
    public static final int action_bar_subtitle = 2131361867;

    @IdRes
    public static final int action_bar_title = 2131361868;

    @IdRes
    public static final int action_container = 2131361869;

    @IdRes
    public static final int action_context_bar = 2131361870;

    @IdRes
    public static final int action_divider = 2131361871;

    @IdRes
    public static final int action_image = 2131361872;

    @IdRes
    public static final int action_menu_divider = 2131361873;

    @IdRes
    public static final int action_menu_presenter = 2131361874;

    @IdRes
    public static final int action_mode_bar = 2131361875;

    @IdRes
    public static final int action_mode_bar_stub = 2131361876;

    @IdRes
    public static final int action_mode_close_button = 2131361877;

    @IdRes
    public static final int action_text = 2131361878;

    @IdRes
    public static final int actions = 2131361879;

    @IdRes
    public static final int activity_chooser_view_content = 2131361880;

    /**
     * adView has no initializer, so it is a blank final that the static block must assign exactly
     * once. Its value, 2131361885, sits right after activity_chooser_view_content, which matches
     * where the name falls in character order. Because it is not a constant variable, it cannot be
     * used as a case label in a switch statement.
     */
    @IdRes
    public static final int adView;

    /**
     * adViewTop is assigned 2131361886, one above adView, because the longer name extends adView.
     * As with adView, the first read of it runs the static block if this class has not yet been
     * initialized.
     */
    @IdRes
    public static final int adViewTop;

    /**
     * The twelve ad_* ids from ad_advertiser to ad_store are consecutive, 2131361887 through
     * 2131361898. They come after adViewTop because capital V has a lower code than the
     * underscore.
     */
    @IdRes
    public static final int ad_advertiser = 2131361887;

    @IdRes
    public static final int ad_app_icon = 2131361888;

    @IdRes
    public static final int ad_body = 2131361889;

    @IdRes
    public static final int ad_call_to_action = 2131361890;

    @IdRes
    public static final int ad_headline = 2131361891;

    @IdRes
    public static final int ad_lay = 2131361892;

    @IdRes
    public static final int ad_media = 2131361893;

    @IdRes
    public static final int ad_notification_view = 2131361894;

    @IdRes
    public static final int ad_position = 2131361895;

    @IdRes
    public static final int ad_price = 2131361896;

    @IdRes
    public static final int ad_stars = 2131361897;

    @IdRes
    public static final int ad_store = 2131361898;

    /**
     * add, adjust_height and adjust_width are literal constants outside the ad_* run. add follows
     * ad_store because the letter d sorts above the underscore.
     */
    @IdRes
    public static final int add = 2131361900;

    @IdRes
    public static final int adjust_height = 2131361903;

    @IdRes
    public static final int adjust_width = 2131361904;

    /**
     * The four adtune_* ids are consecutive, 2131361907 to 2131361910. A lookup by one of them
     * finds only a view that was given that exact id.
     */
    @IdRes
    public static final int adtune_background_view = 2131361907;

    @IdRes
    public static final int adtune_content_container = 2131361908;

    @IdRes
    public static final int adtune_drag_view_container = 2131361909;

    @IdRes
    public static final int adtune_webview_container = 2131361910;

    @IdRes
    public static final int age = 2131361911;

    @IdRes
    public static final int age_divider = 2131361912;

    @IdRes
    public static final int agree = 2131361913;

    @IdRes
    public static final int alertTitle = 2131361914;

    @IdRes
    public static final int aligned = 2131361915;

    @IdRes
    public static final int allStates = 2131361917;

    @IdRes
    public static final int anchor_view = 2131361919;

    @IdRes
    public static final int animateToEnd = 2131361920;

    @IdRes
    public static final int animateToStart = 2131361921;

    /**
     * antiClockwise, clockwise, dragAnticlockwise and dragClockwise are four distinct ints, spread
     * through the class by spelling. Only the name tells them apart; no arithmetic links a pair
     * such as antiClockwise at 2131361936 and clockwise at 2131362282.
     */
    @IdRes
    public static final int antiClockwise = 2131361936;

    @IdRes
    public static final int anticipate = 2131361937;

    @IdRes
    public static final int asConfigured = 2131361948;

    @IdRes
    public static final int async = 2131361949;

    @IdRes
    public static final int auto = 2131361950;

    @IdRes
    public static final int autoComplete = 2131361951;

    @IdRes
    public static final int autoCompleteToEnd = 2131361952;

    @IdRes
    public static final int autoCompleteToStart = 2131361953;

    @IdRes
    public static final int automatic = 2131361954;

    /**
     * back is a blank final set to 2131361961 in the static block, while backEmpty just after it
     * is a literal constant. btn_back, iv_detail_back and iv_privacy_back are further separate
     * ints, so moving a view from one of these ids to another changes which lookups find it.
     */
    @IdRes
    public static final int back;

    @IdRes
    public static final int backEmpty = 2131361966;

    @IdRes
    public static final int background = 2131361969;

    @IdRes
    public static final int banner_body = 2131361976;

    @IdRes
    public static final int banner_content_root = 2131361977;

    @IdRes
    public static final int banner_image = 2131361978;

    @IdRes
    public static final int banner_root = 2131361979;

    @IdRes
    public static final int banner_title = 2131361980;

    @IdRes
    public static final int base_tabbed_title_container_scroller = 2131361983;

    @IdRes
    public static final int baseline = 2131361984;

    @IdRes
    public static final int bestChoice = 2131361989;

    @IdRes
    public static final int bevel = 2131361991;

    @IdRes
    public static final int bg = 2131361992;

    /**
     * bg_dialog is assigned 2131362000 in the static block and is distinct from bg at 2131361992.
     * Because bg_dialog is not a constant, each read fetches it from this class instead of using a
     * literal copied into the caller.
     */
    @IdRes
    public static final int bg_dialog;

    @IdRes
    public static final int bitmap_load_references_tag = 2131362069;

    @IdRes
    public static final int blocking = 2131362072;

    @IdRes
    public static final int body = 2131362073;

    @IdRes
    public static final int body_container = 2131362074;

    @IdRes
    public static final int body_scroll = 2131362075;

    @IdRes
    public static final int bot = 2131362077;

    /**
     * The twelve bottom_* ids from bottom_advertiser_iv to bottom_feedback_view run 2131362080
     * through 2131362091, as four groups of _iv, _ll and _view. The matching top_* groups appear
     * later with the same suffixes, and bare bottom sits just before this run at 2131362078.
     */
    @IdRes
    public static final int bottom = 2131362078;

    @IdRes
    public static final int bottom_advertiser_iv = 2131362080;

    @IdRes
    public static final int bottom_advertiser_ll = 2131362081;

    @IdRes
    public static final int bottom_advertiser_view = 2131362082;

    @IdRes
    public static final int bottom_compliance_iv = 2131362083;

    @IdRes
    public static final int bottom_compliance_ll = 2131362084;

    @IdRes
    public static final int bottom_compliance_view = 2131362085;

    @IdRes
    public static final int bottom_dsa_iv = 2131362086;

    @IdRes
    public static final int bottom_dsa_ll = 2131362087;

    @IdRes
    public static final int bottom_dsa_view = 2131362088;

    @IdRes
    public static final int bottom_feedback_iv = 2131362089;

    @IdRes
    public static final int bottom_feedback_ll = 2131362090;

    @IdRes
    public static final int bottom_feedback_view = 2131362091;

    @IdRes
    public static final int bounce = 2131362094;

    /**
     * The five browser_actions_* ids are consecutive, 2131362113 through 2131362117, with the
     * header text first and the menu view last in character order.
     */
    @IdRes
    public static final int browser_actions_header_text = 2131362113;

    @IdRes
    public static final int browser_actions_menu_item_icon = 2131362114;

    @IdRes
    public static final int browser_actions_menu_item_text = 2131362115;

    @IdRes
    public static final int browser_actions_menu_items = 2131362116;

    @IdRes
    public static final int browser_actions_menu_view = 2131362117;

    /**
     * btnCancel and btnClose are separate from cancel_tv, tv_cancel, close, closeButton and the
     * many prefixed close ids. A view holds a single id, so code must look up the exact one its
     * layout assigns.
     */
    @IdRes
    public static final int btnCancel = 2131362145;

    @IdRes
    public static final int btnClose = 2131362146;

    @IdRes
    public static final int btnNever = 2131362149;

    /**
     * btnNo is 2131362150 and btnYes is 2131362152, and both differ from no, yes, txtNo, txtYes,
     * quit_no and quit_yes. Comparing a clicked view's id against the wrong pair matches nothing.
     */
    @IdRes
    public static final int btnNo = 2131362150;

    @IdRes
    public static final int btnYes = 2131362152;

    @IdRes
    public static final int btn_action = 2131362153;

    /**
     * btn_back and btn_hard have no initializer here; the static block sets them to 2131362154 and
     * 2131362165. Reading either one triggers initialization of this class, while reading a
     * literal-initialized field such as btn_action does not, because constants are inlined at
     * compile time.
     */
    @IdRes
    public static final int btn_back;

    @IdRes
    public static final int btn_hard;

    @IdRes
    public static final int button = 2131362188;

    @IdRes
    public static final int button1 = 2131362189;

    @IdRes
    public static final int button2 = 2131362190;

    /**
     * buttonHome is a blank final set to 2131362191, distinct from home at 2131362758; the two are
     * related only by spelling.
     */
    @IdRes
    public static final int buttonHome;

    @IdRes
    public static final int buttonPanel = 2131362192;

    @IdRes
    public static final int callMeasure = 2131362194;

    @IdRes
    public static final int call_to_action = 2131362195;

    @IdRes
    public static final int cancel_action = 2131362197;

    @IdRes
    public static final int cancel_tv = 2131362199;

    /**
     * The six card_* ids are consecutive, from card_content_root at 2131362205 to card_view at
     * 2131362210. card_lock and card_thumbnail differ from lock, thumbnail and the other lock and
     * thumbnail variants.
     */
    @IdRes
    public static final int card_content_root = 2131362205;

    @IdRes
    public static final int card_layout = 2131362206;

    @IdRes
    public static final int card_lock = 2131362207;

    @IdRes
    public static final int card_root = 2131362208;

    @IdRes
    public static final int card_thumbnail = 2131362209;

    @IdRes
    public static final int card_view = 2131362210;

    @IdRes
    public static final int carryVelocity = 2131362211;

    @IdRes
    public static final int center = 2131362217;

    @IdRes
    public static final int centerCrop = 2131362220;

    @IdRes
    public static final int chain = 2131362234;

    @IdRes
    public static final int chain2 = 2131362235;

    @IdRes
    public static final int checkbox = 2131362252;

    @IdRes
    public static final int checked = 2131362253;

    @IdRes
    public static final int chronometer = 2131362257;

    @IdRes
    public static final int circular_layout = 2131362259;

    @IdRes
    public static final int clamp = 2131362260;

    @IdRes
    public static final int clockwise = 2131362282;

    /**
     * close is blank and gets 2131362283 in the static block, one below the literal closeButton at
     * 2131362284. The two are adjacent only because the names share a prefix.
     */
    @IdRes
    public static final int close;

    @IdRes
    public static final int closeButton = 2131362284;

    @IdRes
    public static final int closest = 2131362291;

    @IdRes
    public static final int collapse_button = 2131362299;

    /**
     * complain_extra_area, complain_icon, complain_line and complain_tv are consecutive,
     * 2131362320 to 2131362323. The same _extra_area, _icon and _line endings recur in the dsa_*
     * run, with values of their own.
     */
    @IdRes
    public static final int complain_extra_area = 2131362320;

    @IdRes
    public static final int complain_icon = 2131362321;

    @IdRes
    public static final int complain_line = 2131362322;

    @IdRes
    public static final int complain_tv = 2131362323;

    /**
     * The seven compliance_* ids fill 2131362325 through 2131362331. compliance_icon and
     * compliance_icon_banner are adjacent because the shorter name is a prefix of the longer one.
     */
    @IdRes
    public static final int compliance_activity_root = 2131362325;

    @IdRes
    public static final int compliance_anchor_view = 2131362326;

    @IdRes
    public static final int compliance_icon = 2131362327;

    @IdRes
    public static final int compliance_icon_banner = 2131362328;

    @IdRes
    public static final int compliance_info = 2131362329;

    @IdRes
    public static final int compliance_scrollview = 2131362330;

    @IdRes
    public static final int compliance_view_root = 2131362331;

    @IdRes
    public static final int confirm_tv = 2131362333;

    @IdRes
    public static final int constraint = 2131362334;

    @IdRes
    public static final int container = 2131362338;

    @IdRes
    public static final int content = 2131362339;

    @IdRes
    public static final int contentPanel = 2131362340;

    @IdRes
    public static final int content_layout = 2131362341;

    @IdRes
    public static final int content_status = 2131362342;

    @IdRes
    public static final int content_text = 2131362343;

    @IdRes
    public static final int continuousVelocity = 2131362350;

    @IdRes
    public static final int coordinator = 2131362353;

    @IdRes
    public static final int cos = 2131362355;

    @IdRes
    public static final int cross = 2131362360;

    @IdRes
    public static final int currentState = 2131362361;

    @IdRes
    public static final int custom = 2131362363;

    @IdRes
    public static final int customPanel = 2131362364;

    /**
     * custom_ad_bg_layout is 2131362370 and custom_ad_bg_layout_container is 2131362371: two
     * separate ids despite the shared prefix.
     */
    @IdRes
    public static final int custom_ad_bg_layout = 2131362370;

    @IdRes
    public static final int custom_ad_bg_layout_container = 2131362371;

    @IdRes
    public static final int dark = 2131362373;

    @IdRes
    public static final int dash_line = 2131362374;

    @IdRes
    public static final int debug_panel_root = 2131362377;

    @IdRes
    public static final int decelerate = 2131362379;

    @IdRes
    public static final int decelerateAndComplete = 2131362380;

    @IdRes
    public static final int decor_content_parent = 2131362382;

    @IdRes
    public static final int defaultItemImage;

    @IdRes
    public static final int default_activity_button = 2131362384;

    @IdRes
    public static final int delete = 2131362386;

    @IdRes
    public static final int delete_tv = 2131362387;

    @IdRes
    public static final int deltaRelative = 2131362388;

    @IdRes
    public static final int desc = 2131362390;

    @IdRes
    public static final int design_bottom_sheet = 2131362391;

    @IdRes
    public static final int design_menu_item_action_area = 2131362392;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362393;

    @IdRes
    public static final int design_menu_item_text = 2131362394;

    @IdRes
    public static final int design_navigation_view = 2131362395;

    @IdRes
    public static final int dialog_button = 2131362396;

    @IdRes
    public static final int disabled = 2131362407;

    /**
     * The eighteen div_* ids are consecutive, 2131362409 through 2131362426. Several end in _tag
     * or _id, but here they are plain int ids like the rest, and nothing in this class treats them
     * differently.
     */
    @IdRes
    public static final int div_additional_background_layer_tag = 2131362409;

    @IdRes
    public static final int div_custom_tag = 2131362410;

    @IdRes
    public static final int div_default_background_list_tag = 2131362411;

    @IdRes
    public static final int div_focused_background_list_tag = 2131362412;

    @IdRes
    public static final int div_gallery = 2131362413;

    @IdRes
    public static final int div_gallery_item_index = 2131362414;

    @IdRes
    public static final int div_layout_provider_listener_id = 2131362415;

    @IdRes
    public static final int div_non_transition_alpha = 2131362416;

    @IdRes
    public static final int div_pager_item_clip_id = 2131362417;

    @IdRes
    public static final int div_penetrating_longtap_tag = 2131362418;

    @IdRes
    public static final int div_releasable_list = 2131362419;

    @IdRes
    public static final int div_tabbed_tab_title_item = 2131362420;

    @IdRes
    public static final int div_tabs_block = 2131362421;

    @IdRes
    public static final int div_tabs_container_helper = 2131362422;

    @IdRes
    public static final int div_tabs_divider = 2131362423;

    @IdRes
    public static final int div_tabs_pager_container = 2131362424;

    @IdRes
    public static final int div_tooltips_tag = 2131362425;

    @IdRes
    public static final int div_transition_position = 2131362426;

    @IdRes
    public static final int divider = 2131362427;

    @IdRes
    public static final int dom_dsa_view_root = 2131362432;

    @IdRes
    public static final int domain = 2131362433;

    @IdRes
    public static final int dot_indicator = 2131362435;

    /**
     * The eight drag* ids run from 2131362440 to 2131362447 in the order Anticlockwise, Clockwise,
     * Down, End, Left, Right, Start, Up, which is simply the order of the capital letter after
     * drag.
     */
    @IdRes
    public static final int dragAnticlockwise = 2131362440;

    @IdRes
    public static final int dragClockwise = 2131362441;

    @IdRes
    public static final int dragDown = 2131362442;

    @IdRes
    public static final int dragEnd = 2131362443;

    @IdRes
    public static final int dragLeft = 2131362444;

    @IdRes
    public static final int dragRight = 2131362445;

    @IdRes
    public static final int dragStart = 2131362446;

    @IdRes
    public static final int dragUp = 2131362447;

    /**
     * The six dsa_* ids are consecutive, 2131362459 through 2131362464. They share the _line,
     * _right_arrow and _tv endings seen in the splash_feedback_* and why_this_ad_* runs, and each
     * run has its own values.
     */
    @IdRes
    public static final int dsa_extra_area = 2131362459;

    @IdRes
    public static final int dsa_icon = 2131362460;

    @IdRes
    public static final int dsa_line = 2131362461;

    @IdRes
    public static final int dsa_right_arrow = 2131362462;

    @IdRes
    public static final int dsa_scrollview = 2131362463;

    @IdRes
    public static final int dsa_tv = 2131362464;

    /**
     * easeIn, easeInOut and easeOut take 2131362465 to 2131362467, and east comes next at
     * 2131362468 because lowercase t sorts above the capitals. east goes with north, south and
     * west only by name; their values are far apart.
     */
    @IdRes
    public static final int easeIn = 2131362465;

    @IdRes
    public static final int easeInOut = 2131362466;

    @IdRes
    public static final int easeOut = 2131362467;

    @IdRes
    public static final int east = 2131362468;

    @IdRes
    public static final int edit_query = 2131362470;

    @IdRes
    public static final int empty_image = 2131362479;

    @IdRes
    public static final int empty_msg = 2131362480;

    @IdRes
    public static final int empty_text = 2131362481;

    @IdRes
    public static final int enabled = 2131362482;

    @IdRes
    public static final int end = 2131362483;

    @IdRes
    public static final int end_padder = 2131362485;

    @IdRes
    public static final int error_image = 2131362523;

    @IdRes
    public static final int error_text = 2131362525;

    @IdRes
    public static final int expand_activities_button = 2131362530;

    @IdRes
    public static final int expanded_menu = 2131362531;

    @IdRes
    public static final int favicon = 2131362535;

    @IdRes
    public static final int feed_progressbar = 2131362536;

    /**
     * The twelve feedback* ids are consecutive, from bare feedback at 2131362537 to
     * feedback_viewstub at 2131362548. Both negative and positive come in _flv, _ll and _tv forms.
     */
    @IdRes
    public static final int feedback = 2131362537;

    @IdRes
    public static final int feedback_activity_root = 2131362538;

    @IdRes
    public static final int feedback_anchor_view = 2131362539;

    @IdRes
    public static final int feedback_negative_flv = 2131362540;

    @IdRes
    public static final int feedback_negative_ll = 2131362541;

    @IdRes
    public static final int feedback_negative_tv = 2131362542;

    @IdRes
    public static final int feedback_positive_flv = 2131362543;

    @IdRes
    public static final int feedback_positive_ll = 2131362544;

    @IdRes
    public static final int feedback_positive_tv = 2131362545;

    @IdRes
    public static final int feedback_scrollview = 2131362546;

    @IdRes
    public static final int feedback_view_root = 2131362547;

    @IdRes
    public static final int feedback_viewstub = 2131362548;

    @IdRes
    public static final int fill = 2131362552;

    @IdRes
    public static final int filled = 2131362555;

    @IdRes
    public static final int fit = 2131362561;

    @IdRes
    public static final int fitCenter = 2131362562;

    @IdRes
    public static final int fitXY = 2131362566;

    @IdRes
    public static final int fixed = 2131362568;

    /**
     * fl_ps16, fl_ps25, fl_ps6 and fl_ps9 are consecutive, 2131362570 to 2131362573. They are
     * ordered by suffix as text, so 16 and 25 come before 6 and 9. iv_ps* and tv_* reuse the same
     * four suffixes with their own values.
     */
    @IdRes
    public static final int fl_ps16 = 2131362570;

    @IdRes
    public static final int fl_ps25 = 2131362571;

    @IdRes
    public static final int fl_ps6 = 2131362572;

    @IdRes
    public static final int fl_ps9 = 2131362573;

    @IdRes
    public static final int flip = 2131362575;

    @IdRes
    public static final int forever = 2131362581;

    @IdRes
    public static final int fragment_container_view_tag = 2131362588;

    @IdRes
    public static final int frame = 2131362589;

    @IdRes
    public static final int framePuzzleItem = 2131362591;

    @IdRes
    public static final int frost = 2131362592;

    @IdRes
    public static final int ghost_view = 2131362609;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131362611;

    /**
     * glow2_layout, at 2131362612, comes before glow_layout at 2131362613 because the digit 2
     * sorts below the underscore. The six glow* ids occupy 2131362612 through 2131362617.
     */
    @IdRes
    public static final int glow2_layout = 2131362612;

    @IdRes
    public static final int glow_layout = 2131362613;

    @IdRes
    public static final int glow_lock1 = 2131362614;

    @IdRes
    public static final int glow_thumbnail = 2131362615;

    @IdRes
    public static final int glow_thumbnail2 = 2131362616;

    @IdRes
    public static final int glow_thumbnail3 = 2131362617;

    @IdRes
    public static final int gone = 2131362618;

    @IdRes
    public static final int group_divider = 2131362633;

    /**
     * The three haid_* ids are consecutive, 2131362636 to 2131362638. Despite the similar letters,
     * they are separate from the hiad_* run that starts later.
     */
    @IdRes
    public static final int haid_advertiser_info_dialog_root = 2131362636;

    @IdRes
    public static final int haid_down_btn_progress = 2131362637;

    @IdRes
    public static final int haid_transparency_dialog_root = 2131362638;

    @IdRes
    public static final int hardware = 2131362648;

    @IdRes
    public static final int header = 2131362654;

    @IdRes
    public static final int headerHeader = 2131362656;

    @IdRes
    public static final int headerText = 2131362657;

    @IdRes
    public static final int heading = 2131362659;

    @IdRes
    public static final int headline = 2131362660;

    /**
     * The hiad_* run holds 86 ids with consecutive values, from 2131362662 for hiad_ad_jump_text
     * to 2131362747 for hiad_whythisad_wrapper.
     */
    @IdRes
    public static final int hiad_ad_jump_text = 2131362662;

    @IdRes
    public static final int hiad_ad_label = 2131362663;

    @IdRes
    public static final int hiad_ad_label_wls = 2131362664;

    @IdRes
    public static final int hiad_ad_source = 2131362665;

    @IdRes
    public static final int hiad_ad_source_wls = 2131362666;

    @IdRes
    public static final int hiad_ar_group = 2131362667;

    @IdRes
    public static final int hiad_ar_main_image = 2131362668;

    @IdRes
    public static final int hiad_arrow = 2131362669;

    @IdRes
    public static final int hiad_arrow_layout = 2131362670;

    @IdRes
    public static final int hiad_banner_ad = 2131362671;

    @IdRes
    public static final int hiad_banner_close_button = 2131362672;

    @IdRes
    public static final int hiad_banner_image_1 = 2131362673;

    @IdRes
    public static final int hiad_banner_image_2 = 2131362674;

    @IdRes
    public static final int hiad_banner_layout_1 = 2131362675;

    @IdRes
    public static final int hiad_banner_layout_2 = 2131362676;

    @IdRes
    public static final int hiad_btn_non_wifi_play = 2131362677;

    @IdRes
    public static final int hiad_btn_play_or_pause = 2131362678;

    @IdRes
    public static final int hiad_btn_skip = 2131362679;

    @IdRes
    public static final int hiad_cb_sound = 2131362680;

    @IdRes
    public static final int hiad_choice_view = 2131362681;

    @IdRes
    public static final int hiad_choices_icon = 2131362682;

    @IdRes
    public static final int hiad_click_arrow = 2131362683;

    @IdRes
    public static final int hiad_click_arrow_layout = 2131362684;

    @IdRes
    public static final int hiad_click_phone_jpg = 2131362685;

    @IdRes
    public static final int hiad_click_swipe_desc = 2131362686;

    @IdRes
    public static final int hiad_click_swipe_string = 2131362687;

    @IdRes
    public static final int hiad_click_twist_desc = 2131362688;

    @IdRes
    public static final int hiad_click_twist_string = 2131362689;

    @IdRes
    public static final int hiad_closed_hint = 2131362690;

    @IdRes
    public static final int hiad_count_progress = 2131362691;

    @IdRes
    public static final int hiad_feedback_horizional_ll_wrapper = 2131362692;

    /**
     * hiad_feedback_horizontal_List sorts after hiad_feedback_horizional_ll_wrapper because the
     * two spellings part at horizi versus horizo, and i sorts before o. Both names and the capital
     * L must be used exactly as declared.
     */
    @IdRes
    public static final int hiad_feedback_horizontal_List = 2131362693;

    @IdRes
    public static final int hiad_feedback_rl = 2131362694;

    @IdRes
    public static final int hiad_feedback_vertical_feedback_List = 2131362695;

    @IdRes
    public static final int hiad_feedback_vertical_ll_wrapper = 2131362696;

    @IdRes
    public static final int hiad_feedback_wrapper = 2131362697;

    @IdRes
    public static final int hiad_full_logo_region = 2131362698;

    @IdRes
    public static final int hiad_full_mode_logo = 2131362699;

    @IdRes
    public static final int hiad_id_video_surface_view = 2131362700;

    @IdRes
    public static final int hiad_id_video_texture_view = 2131362701;

    @IdRes
    public static final int hiad_id_video_view = 2131362702;

    @IdRes
    public static final int hiad_iv_preview_video = 2131362703;

    @IdRes
    public static final int hiad_linked_video_view = 2131362704;

    @IdRes
    public static final int hiad_loading_dialog_content_tv = 2131362705;

    @IdRes
    public static final int hiad_logo_container = 2131362706;

    @IdRes
    public static final int hiad_logo_stub = 2131362707;

    @IdRes
    public static final int hiad_media_name = 2131362708;

    @IdRes
    public static final int hiad_mute_icon = 2131362709;

    @IdRes
    public static final int hiad_native_video_control_panel = 2131362710;

    @IdRes
    public static final int hiad_native_video_ctrl_panel = 2131362711;

    @IdRes
    public static final int hiad_non_wifi_alert_msg = 2131362712;

    @IdRes
    public static final int hiad_open_app_nomore_remind = 2131362713;

    @IdRes
    public static final int hiad_open_app_tips = 2131362714;

    @IdRes
    public static final int hiad_pb_buffering = 2131362715;

    @IdRes
    public static final int hiad_permissions_dialog_child_tv = 2131362716;

    @IdRes
    public static final int hiad_permissions_dialog_content_lv = 2131362717;

    @IdRes
    public static final int hiad_permissions_dialog_content_title_tv = 2131362718;

    @IdRes
    public static final int hiad_permissions_dialog_parent_tv = 2131362719;

    @IdRes
    public static final int hiad_phone_jpg = 2131362720;

    @IdRes
    public static final int hiad_pro_arrow = 2131362721;

    @IdRes
    public static final int hiad_pro_desc = 2131362722;

    @IdRes
    public static final int hiad_pro_desc_layout = 2131362723;

    @IdRes
    public static final int hiad_pro_layout = 2131362724;

    @IdRes
    public static final int hiad_rl_non_wifi_alert = 2131362725;

    @IdRes
    public static final int hiad_scanning_view = 2131362726;

    @IdRes
    public static final int hiad_skip_text = 2131362727;

    @IdRes
    public static final int hiad_splash_pro_view = 2131362728;

    @IdRes
    public static final int hiad_splash_swipe_click_view = 2131362729;

    @IdRes
    public static final int hiad_splash_swipe_view = 2131362730;

    @IdRes
    public static final int hiad_splash_twist_click_view = 2131362731;

    @IdRes
    public static final int hiad_splash_twist_view = 2131362732;

    @IdRes
    public static final int hiad_swipe_click_layout = 2131362733;

    @IdRes
    public static final int hiad_swipe_desc = 2131362734;

    @IdRes
    public static final int hiad_swipe_layout = 2131362735;

    @IdRes
    public static final int hiad_swipe_string = 2131362736;

    @IdRes
    public static final int hiad_twist_click_layout = 2131362737;

    @IdRes
    public static final int hiad_twist_desc = 2131362738;

    @IdRes
    public static final int hiad_twist_layout = 2131362739;

    @IdRes
    public static final int hiad_twist_string = 2131362740;

    @IdRes
    public static final int hiad_view_adchoice = 2131362741;

    @IdRes
    public static final int hiad_view_adchoice_wrapper = 2131362742;

    @IdRes
    public static final int hiad_whythisad_horizional_ll_wrapper = 2131362743;

    @IdRes
    public static final int hiad_whythisad_horizontal_List = 2131362744;

    @IdRes
    public static final int hiad_whythisad_vertical_feedback_List = 2131362745;

    @IdRes
    public static final int hiad_whythisad_vertical_ll_wrapper = 2131362746;

    @IdRes
    public static final int hiad_whythisad_wrapper = 2131362747;

    @IdRes
    public static final int home = 2131362758;

    @IdRes
    public static final int honorRequest = 2131362761;

    @IdRes
    public static final int horizontal_only = 2131362762;

    @IdRes
    public static final int icon = 2131362782;

    @IdRes
    public static final int icon_group = 2131362785;

    @IdRes
    public static final int icon_large = 2131362786;

    @IdRes
    public static final int icon_more = 2131362787;

    @IdRes
    public static final int icon_only = 2131362788;

    @IdRes
    public static final int icon_placeholder = 2131362789;

    /**
     * icon_qq through icon_wx_moments take 2131362790 to 2131362796, with icon_small at 2131362792
     * among them, since s falls between q and w. The share_* names with the same suffixes have
     * different values.
     */
    @IdRes
    public static final int icon_qq = 2131362790;

    @IdRes
    public static final int icon_qq_qzone = 2131362791;

    @IdRes
    public static final int icon_small = 2131362792;

    @IdRes
    public static final int icon_weLink = 2131362793;

    @IdRes
    public static final int icon_weibo = 2131362794;

    @IdRes
    public static final int icon_wx = 2131362795;

    @IdRes
    public static final int icon_wx_moments = 2131362796;

    @IdRes
    public static final int ignore = 2131362798;

    @IdRes
    public static final int ignoreRequest = 2131362799;

    @IdRes
    public static final int image = 2131362800;

    /**
     * imageView is a blank final set to 2131362801, one above image. It is distinct from
     * image_view at 2131362835 and img at 2131362843; three spellings give three ids, so a lookup
     * must use the exact one the view carries.
     */
    @IdRes
    public static final int imageView;

    @IdRes
    public static final int imageViewInside = 2131362826;

    @IdRes
    public static final int image_content_root = 2131362828;

    @IdRes
    public static final int image_loaded_flag = 2131362829;

    @IdRes
    public static final int image_root = 2131362834;

    @IdRes
    public static final int image_view = 2131362835;

    @IdRes
    public static final int img = 2131362843;

    @IdRes
    public static final int immediateStop = 2131362871;

    /**
     * The three immersion_* ids are consecutive, 2131362872 through 2131362874, following included
     * and preceding ind_container in character order.
     */
    @IdRes
    public static final int immersion_fits_layout_overlap = 2131362872;

    @IdRes
    public static final int immersion_navigation_bar_view = 2131362873;

    @IdRes
    public static final int immersion_status_bar_view = 2131362874;

    @IdRes
    public static final int included = 2131362875;

    @IdRes
    public static final int ind_container = 2131362876;

    @IdRes
    public static final int indicator = 2131362877;

    @IdRes
    public static final int indicator_container = 2131362878;

    @IdRes
    public static final int info = 2131362880;

    /**
     * The five instream_* ids are consecutive, 2131362881 through 2131362885, from
     * instream_call_to_action to instream_skip.
     */
    @IdRes
    public static final int instream_call_to_action = 2131362881;

    @IdRes
    public static final int instream_cta_container = 2131362882;

    @IdRes
    public static final int instream_mute = 2131362883;

    @IdRes
    public static final int instream_progress_display_view = 2131362884;

    @IdRes
    public static final int instream_skip = 2131362885;

    @IdRes
    public static final int invisible = 2131362886;

    @IdRes
    public static final int italic = 2131362889;

    /**
     * item and the item_* ids start at 2131362890 with bare item first.
     * item_touch_helper_previous_elevation, at 2131362906, follows item_title because t then i
     * sorts before t then o.
     */
    @IdRes
    public static final int item = 2131362890;

    @IdRes
    public static final int item_ad_unit_format = 2131362891;

    @IdRes
    public static final int item_ad_unit_id = 2131362892;

    @IdRes
    public static final int item_button = 2131362893;

    @IdRes
    public static final int item_divider = 2131362894;

    @IdRes
    public static final int item_info_first = 2131362895;

    @IdRes
    public static final int item_info_list = 2131362896;

    @IdRes
    public static final int item_info_second = 2131362897;

    @IdRes
    public static final int item_logo = 2131362898;

    @IdRes
    public static final int item_mediation_adapter = 2131362899;

    @IdRes
    public static final int item_name = 2131362900;

    @IdRes
    public static final int item_subtitle = 2131362902;

    @IdRes
    public static final int item_switch = 2131362903;

    @IdRes
    public static final int item_text = 2131362904;

    @IdRes
    public static final int item_title = 2131362905;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362906;

    @IdRes
    public static final int item_warning_button = 2131362907;

    @IdRes
    public static final int iv_ad_content = 2131362916;

    @IdRes
    public static final int iv_app_icon = 2131362917;

    @IdRes
    public static final int iv_bg_box = 2131362919;

    @IdRes
    public static final int iv_cat = 2131362922;

    @IdRes
    public static final int iv_detail_back = 2131362924;

    /**
     * iv_drawingItemGlow, iv_drawingItemGlow2, iv_drawingItemGlow3 and iv_drawingItemWhite take
     * 2131362926 to 2131362929. Bare Glow comes first because a name sorts before its extensions.
     */
    @IdRes
    public static final int iv_drawingItemGlow = 2131362926;

    @IdRes
    public static final int iv_drawingItemGlow2 = 2131362927;

    @IdRes
    public static final int iv_drawingItemGlow3 = 2131362928;

    @IdRes
    public static final int iv_drawingItemWhite = 2131362929;

    @IdRes
    public static final int iv_lock = 2131362936;

    /**
     * iv_overlay is a blank final assigned 2131362941 in the static block, so callers fetch it
     * from this class at run time instead of holding a copied literal.
     */
    @IdRes
    public static final int iv_overlay;

    @IdRes
    public static final int iv_privacy_back = 2131362944;

    /**
     * iv_ps16, iv_ps25, iv_ps6 and iv_ps9 are blank finals, assigned the consecutive values
     * 2131362945 through 2131362948 in the static block. The fl_ps* and tv_* ids share their
     * suffixes but are literal constants, so only those others can be used as switch case labels.
     */
    @IdRes
    public static final int iv_ps16;

    @IdRes
    public static final int iv_ps25;

    @IdRes
    public static final int iv_ps6;

    @IdRes
    public static final int iv_ps9;

    @IdRes
    public static final int iv_watchVideo = 2131362958;

    @IdRes
    public static final int jumpToEnd = 2131362960;

    @IdRes
    public static final int jumpToStart = 2131362961;

    @IdRes
    public static final int label_title = 2131362983;

    @IdRes
    public static final int labeled = 2131362984;

    @IdRes
    public static final int largeLabel = 2131362986;

    @IdRes
    public static final int later = 2131362987;

    /**
     * layout is a blank final set to 2131363006, directly below the literal constants layoutRadius
     * and layoutScanImage at 2131363007 and 2131363008.
     */
    @IdRes
    public static final int layout;

    @IdRes
    public static final int layoutRadius = 2131363007;

    @IdRes
    public static final int layoutScanImage = 2131363008;

    @IdRes
    public static final int left = 2131363020;

    @IdRes
    public static final int left_icon = 2131363028;

    @IdRes
    public static final int left_scroll_control_button = 2131363029;

    @IdRes
    public static final int light = 2131363037;

    @IdRes
    public static final int line = 2131363038;

    /**
     * line, line1, line3 and linear are consecutive, 2131363038 to 2131363041, because digits sort
     * before letters.
     */
    @IdRes
    public static final int line1 = 2131363039;

    @IdRes
    public static final int line3 = 2131363040;

    @IdRes
    public static final int linear = 2131363041;

    @IdRes
    public static final int listMode = 2131363043;

    @IdRes
    public static final int list_item = 2131363044;

    @IdRes
    public static final int live_progress_cancel = 2131363045;

    @IdRes
    public static final int ll_bg = 2131363048;

    @IdRes
    public static final int ll_download = 2131363049;

    /**
     * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view are
     * consecutive, 2131363060 to 2131363062.
     */
    @IdRes
    public static final int load_more_load_end_view = 2131363060;

    @IdRes
    public static final int load_more_load_fail_view = 2131363061;

    @IdRes
    public static final int load_more_loading_view = 2131363062;

    @IdRes
    public static final int load_references_tag = 2131363063;

    @IdRes
    public static final int loading = 2131363064;

    @IdRes
    public static final int loading_progress = 2131363067;

    @IdRes
    public static final int loading_text = 2131363068;

    @IdRes
    public static final int loading_view = 2131363069;

    /**
     * lock is blank and assigned 2131363070, with the literal lock1 and lock_glow next at
     * 2131363071 and 2131363072. card_lock, glow_lock1, iv_lock and square2_lock are further
     * distinct ids.
     */
    @IdRes
    public static final int lock;

    @IdRes
    public static final int lock1 = 2131363071;

    @IdRes
    public static final int lock_glow = 2131363072;

    @IdRes
    public static final int lottie_layer_name = 2131363079;

    @IdRes
    public static final int mainBg = 2131363091;

    @IdRes
    public static final int margin_view = 2131363101;

    @IdRes
    public static final int masked = 2131363102;

    @IdRes
    public static final int match_constraint = 2131363103;

    @IdRes
    public static final int match_parent = 2131363106;

    /**
     * The mbridge_* run holds 197 consecutive ids, from 2131363111 for
     * mbridge_animation_click_view to 2131363307 for mbridge_windwv_content_rl. Within it the
     * names sort by character code; for example, mbridge_progressBar and mbridge_progressBar1
     * follow mbridge_progress.
     */
    @IdRes
    public static final int mbridge_animation_click_view = 2131363111;

    @IdRes
    public static final int mbridge_bottom_finger_bg = 2131363112;

    @IdRes
    public static final int mbridge_bottom_icon_iv = 2131363113;

    @IdRes
    public static final int mbridge_bottom_item_rl = 2131363114;

    @IdRes
    public static final int mbridge_bottom_iv = 2131363115;

    @IdRes
    public static final int mbridge_bottom_play_bg = 2131363116;

    @IdRes
    public static final int mbridge_bottom_ration = 2131363117;

    @IdRes
    public static final int mbridge_bottom_title_tv = 2131363118;

    @IdRes
    public static final int mbridge_bt_container = 2131363119;

    @IdRes
    public static final int mbridge_bt_container_root = 2131363120;

    @IdRes
    public static final int mbridge_center_view = 2131363121;

    @IdRes
    public static final int mbridge_choice_frl = 2131363122;

    @IdRes
    public static final int mbridge_choice_one_countdown_tv = 2131363123;

    @IdRes
    public static final int mbridge_cta_layout = 2131363124;

    /**
     * The nine mbridge_download_notify_* ids run from 2131363125 to 2131363133.
     * mbridge_download_notify_progress comes first of the three progress names because a name
     * sorts before its own extensions.
     */
    @IdRes
    public static final int mbridge_download_notify_continue = 2131363125;

    @IdRes
    public static final int mbridge_download_notify_download_icon = 2131363126;

    @IdRes
    public static final int mbridge_download_notify_parent_view = 2131363127;

    @IdRes
    public static final int mbridge_download_notify_pause = 2131363128;

    @IdRes
    public static final int mbridge_download_notify_progress = 2131363129;

    @IdRes
    public static final int mbridge_download_notify_progress_progess = 2131363130;

    @IdRes
    public static final int mbridge_download_notify_progress_status = 2131363131;

    @IdRes
    public static final int mbridge_download_notify_target_icon = 2131363132;

    @IdRes
    public static final int mbridge_download_notify_target_name = 2131363133;

    @IdRes
    public static final int mbridge_ec_layout_center = 2131363134;

    @IdRes
    public static final int mbridge_ec_layout_top = 2131363135;

    @IdRes
    public static final int mbridge_fb_mediaview_layout = 2131363136;

    @IdRes
    public static final int mbridge_full_animation_content = 2131363137;

    @IdRes
    public static final int mbridge_full_animation_player = 2131363138;

    @IdRes
    public static final int mbridge_full_iv_close = 2131363139;

    @IdRes
    public static final int mbridge_full_pb_loading = 2131363140;

    @IdRes
    public static final int mbridge_full_player_parent = 2131363141;

    @IdRes
    public static final int mbridge_full_rl_close = 2131363142;

    @IdRes
    public static final int mbridge_full_rl_playcontainer = 2131363143;

    @IdRes
    public static final int mbridge_full_tv_display_content = 2131363144;

    @IdRes
    public static final int mbridge_full_tv_display_description = 2131363145;

    @IdRes
    public static final int mbridge_full_tv_display_icon = 2131363146;

    @IdRes
    public static final int mbridge_full_tv_display_title = 2131363147;

    @IdRes
    public static final int mbridge_full_tv_feeds_star = 2131363148;

    @IdRes
    public static final int mbridge_full_tv_install = 2131363149;

    @IdRes
    public static final int mbridge_interstitial_iv_close = 2131363150;

    @IdRes
    public static final int mbridge_interstitial_pb = 2131363151;

    @IdRes
    public static final int mbridge_interstitial_wv = 2131363152;

    @IdRes
    public static final int mbridge_iv_adbanner = 2131363153;

    @IdRes
    public static final int mbridge_iv_adbanner_bg = 2131363154;

    @IdRes
    public static final int mbridge_iv_appicon = 2131363155;

    @IdRes
    public static final int mbridge_iv_close = 2131363156;

    @IdRes
    public static final int mbridge_iv_flag = 2131363157;

    @IdRes
    public static final int mbridge_iv_icon = 2131363158;

    @IdRes
    public static final int mbridge_iv_iconbg = 2131363159;

    @IdRes
    public static final int mbridge_iv_link = 2131363160;

    @IdRes
    public static final int mbridge_iv_logo = 2131363161;

    @IdRes
    public static final int mbridge_iv_pause = 2131363162;

    @IdRes
    public static final int mbridge_iv_play = 2131363163;

    @IdRes
    public static final int mbridge_iv_playend_pic = 2131363164;

    @IdRes
    public static final int mbridge_iv_sound = 2131363165;

    @IdRes
    public static final int mbridge_iv_sound_animation = 2131363166;

    @IdRes
    public static final int mbridge_iv_vastclose = 2131363167;

    @IdRes
    public static final int mbridge_iv_vastok = 2131363168;

    @IdRes
    public static final int mbridge_jscommon_checkBox = 2131363169;

    @IdRes
    public static final int mbridge_jscommon_okbutton = 2131363170;

    @IdRes
    public static final int mbridge_jscommon_webcontent = 2131363171;

    @IdRes
    public static final int mbridge_layout_bottomLayout = 2131363172;

    @IdRes
    public static final int mbridge_linescroll = 2131363173;

    @IdRes
    public static final int mbridge_ll_loading = 2131363174;

    @IdRes
    public static final int mbridge_ll_playerview_container = 2131363175;

    @IdRes
    public static final int mbridge_lv_desc_tv = 2131363176;

    @IdRes
    public static final int mbridge_lv_icon_iv = 2131363177;

    @IdRes
    public static final int mbridge_lv_item_rl = 2131363178;

    @IdRes
    public static final int mbridge_lv_iv = 2131363179;

    @IdRes
    public static final int mbridge_lv_iv_bg = 2131363180;

    @IdRes
    public static final int mbridge_lv_iv_burl = 2131363181;

    @IdRes
    public static final int mbridge_lv_iv_cover = 2131363182;

    @IdRes
    public static final int mbridge_lv_sv_starlevel = 2131363183;

    @IdRes
    public static final int mbridge_lv_title_tv = 2131363184;

    @IdRes
    public static final int mbridge_lv_tv_install = 2131363185;

    @IdRes
    public static final int mbridge_more_offer_ll_item = 2131363186;

    @IdRes
    public static final int mbridge_moreoffer_hls = 2131363187;

    @IdRes
    public static final int mbridge_my_big_img = 2131363188;

    @IdRes
    public static final int mbridge_native_ec_controller = 2131363189;

    @IdRes
    public static final int mbridge_native_ec_layer_layout = 2131363190;

    @IdRes
    public static final int mbridge_native_ec_layout = 2131363191;

    @IdRes
    public static final int mbridge_native_endcard_feed_btn = 2131363192;

    @IdRes
    public static final int mbridge_native_order_camp_controller = 2131363193;

    @IdRes
    public static final int mbridge_native_order_camp_feed_btn = 2131363194;

    @IdRes
    public static final int mbridge_native_pb = 2131363195;

    @IdRes
    public static final int mbridge_native_rl_root = 2131363196;

    @IdRes
    public static final int mbridge_nativex_webview_layout = 2131363197;

    @IdRes
    public static final int mbridge_nativex_webview_layout_webview = 2131363198;

    @IdRes
    public static final int mbridge_order_view_h_lv = 2131363199;

    @IdRes
    public static final int mbridge_order_view_iv_close = 2131363200;

    @IdRes
    public static final int mbridge_order_view_lv = 2131363201;

    @IdRes
    public static final int mbridge_order_viewed_tv = 2131363202;

    @IdRes
    public static final int mbridge_playercommon_ll_loading = 2131363203;

    @IdRes
    public static final int mbridge_playercommon_ll_sur_container = 2131363204;

    @IdRes
    public static final int mbridge_playercommon_rl_root = 2131363205;

    @IdRes
    public static final int mbridge_progress = 2131363206;

    @IdRes
    public static final int mbridge_progressBar = 2131363207;

    @IdRes
    public static final int mbridge_progressBar1 = 2131363208;

    @IdRes
    public static final int mbridge_reward_bottom_layout = 2131363209;

    @IdRes
    public static final int mbridge_reward_bottom_widget = 2131363210;

    @IdRes
    public static final int mbridge_reward_choice_one_like_iv = 2131363211;

    @IdRes
    public static final int mbridge_reward_click_tv = 2131363212;

    @IdRes
    public static final int mbridge_reward_cta_layout = 2131363213;

    @IdRes
    public static final int mbridge_reward_desc_tv = 2131363214;

    @IdRes
    public static final int mbridge_reward_end_card_item_iv = 2131363215;

    @IdRes
    public static final int mbridge_reward_end_card_item_title_tv = 2131363216;

    @IdRes
    public static final int mbridge_reward_end_card_like_tv = 2131363217;

    @IdRes
    public static final int mbridge_reward_end_card_more_offer_rl = 2131363218;

    @IdRes
    public static final int mbridge_reward_end_card_offer_title_rl = 2131363219;

    @IdRes
    public static final int mbridge_reward_header_layout = 2131363220;

    @IdRes
    public static final int mbridge_reward_icon_riv = 2131363221;

    @IdRes
    public static final int mbridge_reward_logo_iv = 2131363222;

    @IdRes
    public static final int mbridge_reward_popview = 2131363223;

    @IdRes
    public static final int mbridge_reward_root_container = 2131363224;

    @IdRes
    public static final int mbridge_reward_scale_webview_layout = 2131363225;

    @IdRes
    public static final int mbridge_reward_segment_progressbar = 2131363226;

    @IdRes
    public static final int mbridge_reward_stars_mllv = 2131363227;

    @IdRes
    public static final int mbridge_reward_title_tv = 2131363228;

    @IdRes
    public static final int mbridge_rl_content = 2131363229;

    @IdRes
    public static final int mbridge_rl_mediaview_root = 2131363230;

    @IdRes
    public static final int mbridge_rl_playing_close = 2131363231;

    @IdRes
    public static final int mbridge_same_download_mbprogress_progress = 2131363232;

    @IdRes
    public static final int mbridge_same_download_mbprogress_status_desc = 2131363233;

    @IdRes
    public static final int mbridge_same_download_mbprogress_status_icon = 2131363234;

    @IdRes
    public static final int mbridge_same_download_mbprogress_status_layout = 2131363235;

    @IdRes
    public static final int mbridge_sound_switch = 2131363236;

    @IdRes
    public static final int mbridge_splash_feedback = 2131363237;

    @IdRes
    public static final int mbridge_splash_iv_foregroundimage = 2131363238;

    @IdRes
    public static final int mbridge_splash_iv_icon = 2131363239;

    @IdRes
    public static final int mbridge_splash_iv_image = 2131363240;

    @IdRes
    public static final int mbridge_splash_iv_image_bg = 2131363241;

    @IdRes
    public static final int mbridge_splash_iv_link = 2131363242;

    @IdRes
    public static final int mbridge_splash_landscape_foreground = 2131363243;

    @IdRes
    public static final int mbridge_splash_layout_appinfo = 2131363244;

    @IdRes
    public static final int mbridge_splash_layout_foreground = 2131363245;

    @IdRes
    public static final int mbridge_splash_topcontroller = 2131363246;

    @IdRes
    public static final int mbridge_splash_tv_adcircle = 2131363247;

    @IdRes
    public static final int mbridge_splash_tv_adrect = 2131363248;

    @IdRes
    public static final int mbridge_splash_tv_app_desc = 2131363249;

    @IdRes
    public static final int mbridge_splash_tv_appinfo = 2131363250;

    @IdRes
    public static final int mbridge_splash_tv_click = 2131363251;

    @IdRes
    public static final int mbridge_splash_tv_permission = 2131363252;

    @IdRes
    public static final int mbridge_splash_tv_privacy = 2131363253;

    @IdRes
    public static final int mbridge_splash_tv_skip = 2131363254;

    @IdRes
    public static final int mbridge_splash_tv_title = 2131363255;

    @IdRes
    public static final int mbridge_sv_starlevel = 2131363256;

    @IdRes
    public static final int mbridge_tag_icon = 2131363257;

    @IdRes
    public static final int mbridge_tag_title = 2131363258;

    @IdRes
    public static final int mbridge_temp_container = 2131363259;

    @IdRes
    public static final int mbridge_textView = 2131363260;

    @IdRes
    public static final int mbridge_text_layout = 2131363261;

    @IdRes
    public static final int mbridge_textureview = 2131363262;

    @IdRes
    public static final int mbridge_title_layout = 2131363263;

    @IdRes
    public static final int mbridge_top_control = 2131363264;

    @IdRes
    public static final int mbridge_top_finger_bg = 2131363265;

    @IdRes
    public static final int mbridge_top_icon_iv = 2131363266;

    @IdRes
    public static final int mbridge_top_item_rl = 2131363267;

    @IdRes
    public static final int mbridge_top_iv = 2131363268;

    @IdRes
    public static final int mbridge_top_play_bg = 2131363269;

    @IdRes
    public static final int mbridge_top_ration = 2131363270;

    @IdRes
    public static final int mbridge_top_title_tv = 2131363271;

    @IdRes
    public static final int mbridge_tv_appdesc = 2131363272;

    @IdRes
    public static final int mbridge_tv_apptitle = 2131363273;

    @IdRes
    public static final int mbridge_tv_count = 2131363274;

    @IdRes
    public static final int mbridge_tv_cta = 2131363275;

    @IdRes
    public static final int mbridge_tv_desc = 2131363276;

    @IdRes
    public static final int mbridge_tv_flag = 2131363277;

    @IdRes
    public static final int mbridge_tv_install = 2131363278;

    @IdRes
    public static final int mbridge_tv_number = 2131363279;

    @IdRes
    public static final int mbridge_tv_number_layout = 2131363280;

    @IdRes
    public static final int mbridge_tv_reward_status = 2131363281;

    @IdRes
    public static final int mbridge_tv_title = 2131363282;

    @IdRes
    public static final int mbridge_tv_vasttag = 2131363283;

    @IdRes
    public static final int mbridge_tv_vasttitle = 2131363284;

    @IdRes
    public static final int mbridge_vec_btn = 2131363285;

    @IdRes
    public static final int mbridge_vec_iv_close = 2131363286;

    @IdRes
    public static final int mbridge_vec_iv_icon = 2131363287;

    @IdRes
    public static final int mbridge_vec_tv_desc = 2131363288;

    @IdRes
    public static final int mbridge_vec_tv_title = 2131363289;

    @IdRes
    public static final int mbridge_vfpv = 2131363290;

    @IdRes
    public static final int mbridge_vfpv_fl = 2131363291;

    /**
     * The six mbridge_video_common_alertview_* ids are consecutive, 2131363292 to 2131363297, with
     * contentview placed just before contentview_scrollview.
     */
    @IdRes
    public static final int mbridge_video_common_alertview_cancel_button = 2131363292;

    @IdRes
    public static final int mbridge_video_common_alertview_confirm_button = 2131363293;

    @IdRes
    public static final int mbridge_video_common_alertview_contentview = 2131363294;

    @IdRes
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363295;

    @IdRes
    public static final int mbridge_video_common_alertview_private_action_button = 2131363296;

    @IdRes
    public static final int mbridge_video_common_alertview_titleview = 2131363297;

    @IdRes
    public static final int mbridge_video_progress_bar = 2131363298;

    @IdRes
    public static final int mbridge_video_templete_container = 2131363299;

    @IdRes
    public static final int mbridge_video_templete_progressbar = 2131363300;

    @IdRes
    public static final int mbridge_video_templete_videoview = 2131363301;

    @IdRes
    public static final int mbridge_video_templete_webview_parent = 2131363302;

    @IdRes
    public static final int mbridge_videoview_bg = 2131363303;

    @IdRes
    public static final int mbridge_view_cover = 2131363304;

    @IdRes
    public static final int mbridge_viewgroup_ctaroot = 2131363305;

    @IdRes
    public static final int mbridge_windwv_close = 2131363306;

    @IdRes
    public static final int mbridge_windwv_content_rl = 2131363307;

    @IdRes
    public static final int media = 2131363308;

    @IdRes
    public static final int media_actions = 2131363309;

    @IdRes
    public static final int media_container = 2131363310;

    @IdRes
    public static final int message = 2131363316;

    @IdRes
    public static final int message_body = 2131363317;

    @IdRes
    public static final int message_title = 2131363318;

    @IdRes
    public static final int message_tv = 2131363319;

    @IdRes
    public static final int middle = 2131363320;

    @IdRes
    public static final int mini = 2131363321;

    @IdRes
    public static final int mirror = 2131363323;

    @IdRes
    public static final int miter = 2131363325;

    @IdRes
    public static final int modal_content_root = 2131363326;

    @IdRes
    public static final int modal_root = 2131363327;

    @IdRes
    public static final int more_apps = 2131363340;

    @IdRes
    public static final int more_apps_rl = 2131363341;

    @IdRes
    public static final int motion_base = 2131363342;

    @IdRes
    public static final int msg = 2131363343;

    @IdRes
    public static final int msg_dialog = 2131363344;

    @IdRes
    public static final int mtrl_child_content_container = 2131363354;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131363355;

    @IdRes
    public static final int multiply = 2131363367;

    @IdRes
    public static final int musicSwitch = 2131363368;

    @IdRes
    public static final int navigation_header_container = 2131363402;

    @IdRes
    public static final int navigation_icon = 2131363403;

    @IdRes
    public static final int network_error = 2131363404;

    @IdRes
    public static final int never = 2131363405;

    @IdRes
    public static final int neverCompleteToEnd = 2131363406;

    @IdRes
    public static final int neverCompleteToStart = 2131363407;

    /**
     * next and next_img are blank finals set to 2131363412 and 2131363414. They are not adjacent,
     * and neither is a compile-time constant.
     */
    @IdRes
    public static final int next;

    @IdRes
    public static final int next_img;

    @IdRes
    public static final int no = 2131363417;

    @IdRes
    public static final int noScale = 2131363452;

    @IdRes
    public static final int noState = 2131363454;

    @IdRes
    public static final int none = 2131363456;

    @IdRes
    public static final int normal = 2131363458;

    /**
     * north is 2131363459, east 2131362468, south 2131363845 and west 2131364481. The four are
     * linked only by name, so none can be computed from another.
     */
    @IdRes
    public static final int north = 2131363459;

    /**
     * notification_background through notification_title are consecutive, 2131363462 to
     * 2131363466. notification_main_column comes before notification_main_column_container as the
     * shorter name.
     */
    @IdRes
    public static final int notification_background = 2131363462;

    @IdRes
    public static final int notification_container = 2131363463;

    @IdRes
    public static final int notification_main_column = 2131363464;

    @IdRes
    public static final int notification_main_column_container = 2131363465;

    @IdRes
    public static final int notification_title = 2131363466;

    @IdRes
    public static final int off = 2131363482;

    @IdRes
    public static final int offline_dialog_advertiser_name = 2131363483;

    @IdRes
    public static final int offline_dialog_image = 2131363484;

    @IdRes
    public static final int offline_dialog_text = 2131363485;

    @IdRes
    public static final int on = 2131363487;

    @IdRes
    public static final int outline = 2131363498;

    @IdRes
    public static final int overflow_menu = 2131363499;

    @IdRes
    public static final int overshoot = 2131363500;

    @IdRes
    public static final int packed = 2131363509;

    @IdRes
    public static final int parallax = 2131363511;

    @IdRes
    public static final int parent = 2131363512;

    @IdRes
    public static final int parentPanel = 2131363513;

    @IdRes
    public static final int parentRelative = 2131363514;

    @IdRes
    public static final int parent_matrix = 2131363517;

    @IdRes
    public static final int path = 2131363519;

    @IdRes
    public static final int pathRelative = 2131363520;

    @IdRes
    public static final int percent = 2131363532;

    @IdRes
    public static final int permission_list = 2131363534;

    @IdRes
    public static final int picture = 2131363536;

    @IdRes
    public static final int pin = 2131363538;

    /**
     * play is a blank final assigned 2131363540 in the static block. Its value has no arithmetic
     * relation to the play-named ids in the prefixed runs.
     */
    @IdRes
    public static final int play;

    @IdRes
    public static final int pop_bg = 2131363553;

    @IdRes
    public static final int position = 2131363570;

    @IdRes
    public static final int postLayout = 2131363571;

    /**
     * prev is a blank final assigned 2131363580, distinct from next at 2131363412.
     */
    @IdRes
    public static final int prev;

    @IdRes
    public static final int price = 2131363582;

    @IdRes
    public static final int primary_button = 2131363583;

    @IdRes
    public static final int privacy = 2131363584;

    @IdRes
    public static final int privacy_webview = 2131363585;

    @IdRes
    public static final int progress = 2131363588;

    @IdRes
    public static final int progress_bar = 2131363595;

    @IdRes
    public static final int progress_circular = 2131363596;

    @IdRes
    public static final int progress_horizontal = 2131363597;

    /**
     * The quit_* ids run quit_more_apps, quit_no, quit_parent, quit_title and quit_yes in that
     * order, from 2131363608 up to 2131363613. None of them equals more_apps or any of the other
     * yes and no ids.
     */
    @IdRes
    public static final int quit_more_apps = 2131363608;

    @IdRes
    public static final int quit_no = 2131363609;

    @IdRes
    public static final int quit_parent = 2131363610;

    @IdRes
    public static final int quit_title = 2131363611;

    @IdRes
    public static final int quit_yes = 2131363613;

    /**
     * ra_btn_cancel, ra_btn_ok, ra_pic and ra_title are consecutive, 2131363615 to 2131363618.
     */
    @IdRes
    public static final int ra_btn_cancel = 2131363615;

    @IdRes
    public static final int ra_btn_ok = 2131363616;

    @IdRes
    public static final int ra_pic = 2131363617;

    @IdRes
    public static final int ra_title = 2131363618;

    @IdRes
    public static final int radio = 2131363620;

    @IdRes
    public static final int rating = 2131363630;

    @IdRes
    public static final int rating_container = 2131363631;

    @IdRes
    public static final int rating_text = 2131363632;

    @IdRes
    public static final int rectangle_layout = 2131363652;

    @IdRes
    public static final int rectangles = 2131363653;

    /**
     * recyclerView, recycler_view and recyclerview are three separate ids: 2131363654, 2131363659
     * and 2131363660. The camel-case and lowercase forms are blank finals set in the static block,
     * while recycler_view is a literal. Character-code order puts capital V first, then the
     * underscore, then lowercase v.
     */
    @IdRes
    public static final int recyclerView;

    @IdRes
    public static final int recycler_view = 2131363659;

    /**
     * recyclerview gets its value in the static block. Code that switches on a view id can use
     * recycler_view as a case label, but not this one.
     */
    @IdRes
    public static final int recyclerview;

    @IdRes
    public static final int repeat = 2131363663;

    @IdRes
    public static final int report = 2131363666;

    @IdRes
    public static final int restart = 2131363673;

    @IdRes
    public static final int retry_button = 2131363687;

    @IdRes
    public static final int reverse = 2131363688;

    @IdRes
    public static final int reverseSawtooth = 2131363689;

    @IdRes
    public static final int review_count = 2131363690;

    @IdRes
    public static final int right = 2131363692;

    @IdRes
    public static final int right_arrow = 2131363701;

    @IdRes
    public static final int right_icon = 2131363702;

    @IdRes
    public static final int right_scroll_control_button = 2131363704;

    @IdRes
    public static final int right_side = 2131363705;

    @IdRes
    public static final int rl_splash_container = 2131363708;

    /**
     * root is a blank final assigned 2131363716, two below root_view at 2131363718; the two are
     * different ints.
     */
    @IdRes
    public static final int root;

    @IdRes
    public static final int root_view = 2131363718;

    @IdRes
    public static final int round = 2131363721;

    @IdRes
    public static final int row_two = 2131363723;

    @IdRes
    public static final int save_non_transition_alpha = 2131363730;

    @IdRes
    public static final int sawtooth = 2131363732;

    @IdRes
    public static final int scanning_view = 2131363735;

    @IdRes
    public static final int screen = 2131363753;

    @IdRes
    public static final int scrollIndicatorDown = 2131363755;

    @IdRes
    public static final int scrollIndicatorUp = 2131363756;

    /**
     * scrollView, scroll_view, scroll_view_text_view and scrollable are consecutive, 2131363757 to
     * 2131363760: capital V, then the underscore, then lowercase a, in character-code order.
     */
    @IdRes
    public static final int scrollView = 2131363757;

    @IdRes
    public static final int scroll_view = 2131363758;

    @IdRes
    public static final int scroll_view_text_view = 2131363759;

    @IdRes
    public static final int scrollable = 2131363760;

    /**
     * The ten search_* ids are consecutive, 2131363761 to 2131363770, from search_badge to
     * search_voice_btn.
     */
    @IdRes
    public static final int search_badge = 2131363761;

    @IdRes
    public static final int search_bar = 2131363762;

    @IdRes
    public static final int search_button = 2131363763;

    @IdRes
    public static final int search_close_btn = 2131363764;

    @IdRes
    public static final int search_edit_frame = 2131363765;

    @IdRes
    public static final int search_go_btn = 2131363766;

    @IdRes
    public static final int search_mag_icon = 2131363767;

    @IdRes
    public static final int search_plate = 2131363768;

    @IdRes
    public static final int search_src_text = 2131363769;

    @IdRes
    public static final int search_voice_btn = 2131363770;

    @IdRes
    public static final int secondary_button = 2131363773;

    @IdRes
    public static final int select_dialog_listview = 2131363779;

    @IdRes
    public static final int selected = 2131363780;

    /**
     * The eleven share* ids run from bare share at 2131363807 to share_wx_moments at 2131363817.
     * No fixed offset maps an icon_ id to its share_ partner: icon_qq to share_qq is 1022, but
     * icon_weLink at 2131362793 to share_weLink at 2131363814 is 1021, because icon_small sits
     * inside the icon run.
     */
    @IdRes
    public static final int share = 2131363807;

    @IdRes
    public static final int share_activity_root = 2131363808;

    @IdRes
    public static final int share_bg = 2131363809;

    @IdRes
    public static final int share_btn = 2131363810;

    @IdRes
    public static final int share_more = 2131363811;

    @IdRes
    public static final int share_qq = 2131363812;

    @IdRes
    public static final int share_qq_qzone = 2131363813;

    @IdRes
    public static final int share_weLink = 2131363814;

    @IdRes
    public static final int share_weibo = 2131363815;

    @IdRes
    public static final int share_wx = 2131363816;

    @IdRes
    public static final int share_wx_moments = 2131363817;

    @IdRes
    public static final int sharedValueSet = 2131363818;

    @IdRes
    public static final int sharedValueUnset = 2131363819;

    @IdRes
    public static final int shortcut = 2131363822;

    @IdRes
    public static final int sin = 2131363827;

    @IdRes
    public static final int skipped = 2131363833;

    @IdRes
    public static final int smallLabel = 2131363836;

    @IdRes
    public static final int snackbar_action = 2131363838;

    @IdRes
    public static final int snackbar_text = 2131363839;

    @IdRes
    public static final int software = 2131363842;

    @IdRes
    public static final int soundSwitch = 2131363843;

    @IdRes
    public static final int south = 2131363845;

    @IdRes
    public static final int spacer = 2131363848;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131363850;

    @IdRes
    public static final int splash_ad_source_view = 2131363852;

    @IdRes
    public static final int splash_feedback_btn = 2131363853;

    @IdRes
    public static final int splash_feedback_line = 2131363854;

    @IdRes
    public static final int splash_feedback_right_arrow = 2131363855;

    @IdRes
    public static final int splash_feedback_tv = 2131363856;

    @IdRes
    public static final int splash_why_this_ad = 2131363858;

    @IdRes
    public static final int splash_wls_view = 2131363859;

    @IdRes
    public static final int spline = 2131363861;

    @IdRes
    public static final int split_action_bar = 2131363862;

    @IdRes
    public static final int splittor = 2131363863;

    @IdRes
    public static final int sponsored = 2131363864;

    @IdRes
    public static final int sponsored_container = 2131363865;

    @IdRes
    public static final int sponsored_delimiter = 2131363866;

    @IdRes
    public static final int sponsored_image = 2131363867;

    @IdRes
    public static final int spread = 2131363868;

    @IdRes
    public static final int spread_inside = 2131363869;

    @IdRes
    public static final int spring = 2131363870;

    /**
     * square, at 2131363872, comes before square2_layout, square2_lock and square2_thumbnail at
     * 2131363873 to 2131363875. Those in turn come before square_layout at 2131363876, because the
     * digit 2 sorts below the underscore.
     */
    @IdRes
    public static final int square = 2131363872;

    @IdRes
    public static final int square2_layout = 2131363873;

    @IdRes
    public static final int square2_lock = 2131363874;

    @IdRes
    public static final int square2_thumbnail = 2131363875;

    @IdRes
    public static final int square_layout = 2131363876;

    @IdRes
    public static final int src_atop = 2131363878;

    @IdRes
    public static final int src_in = 2131363879;

    @IdRes
    public static final int src_over = 2131363880;

    @IdRes
    public static final int standard = 2131363882;

    @IdRes
    public static final int start = 2131363885;

    @IdRes
    public static final int startHorizontal = 2131363886;

    @IdRes
    public static final int startVertical = 2131363888;

    @IdRes
    public static final int staticLayout = 2131363893;

    @IdRes
    public static final int staticPostLayout = 2131363894;

    @IdRes
    public static final int status_bar_latest_event_content = 2131363895;

    @IdRes
    public static final int stop = 2131363900;

    @IdRes
    public static final int stretch = 2131363906;

    @IdRes
    public static final int submenuarrow = 2131363909;

    @IdRes
    public static final int submit_area = 2131363911;

    @IdRes
    public static final int swipe_click_area = 2131363914;

    @IdRes
    public static final int tabMode = 2131363944;

    @IdRes
    public static final int tab_height_cache = 2131363945;

    @IdRes
    public static final int tab_sliding_oval_indicator = 2131363946;

    @IdRes
    public static final int tag = 2131363961;

    /**
     * The tag_* ids start at tag_accessibility_actions, 2131363962, and end at
     * tag_window_insets_animation_callback, 2131363976. Bare tag sits just before them at
     * 2131363961. Here they are ids like any other; how they are used depends on the code that
     * passes them.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131363962;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131363963;

    @IdRes
    public static final int tag_accessibility_heading = 2131363964;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131363965;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131363967;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131363968;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131363969;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131363970;

    @IdRes
    public static final int tag_state_description = 2131363972;

    @IdRes
    public static final int tag_transition_group = 2131363973;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131363974;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131363975;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131363976;

    @IdRes
    public static final int text = 2131363981;

    @IdRes
    public static final int text2 = 2131363983;

    @IdRes
    public static final int textSpacerNoButtons = 2131363991;

    @IdRes
    public static final int textSpacerNoTitle = 2131363992;

    @IdRes
    public static final int textinput_counter = 2131364048;

    @IdRes
    public static final int textinput_error = 2131364049;

    @IdRes
    public static final int textinput_helper_text = 2131364050;

    @IdRes
    public static final int thumbImage = 2131364056;

    @IdRes
    public static final int thumbnail;

    @IdRes
    public static final int time = 2131364061;

    @IdRes
    public static final int timer_container = 2131364064;

    @IdRes
    public static final int timer_value = 2131364065;

    @IdRes
    public static final int title = 2131364066;

    @IdRes
    public static final int titleBottom = 2131364067;

    @IdRes
    public static final int titleDividerNoCustom = 2131364068;

    @IdRes
    public static final int titleTop = 2131364069;

    @IdRes
    public static final int title_bar = 2131364070;

    @IdRes
    public static final int title_container = 2131364071;

    @IdRes
    public static final int title_dialog = 2131364072;

    @IdRes
    public static final int title_img = 2131364074;

    @IdRes
    public static final int title_template = 2131364080;

    @IdRes
    public static final int toast_icon = 2131364084;

    @IdRes
    public static final int toast_root = 2131364085;

    @IdRes
    public static final int toast_text = 2131364086;

    @IdRes
    public static final int toolbar_navigation_button = 2131364089;

    @IdRes
    public static final int toolbar_share_button = 2131364090;

    @IdRes
    public static final int toolbar_title = 2131364091;

    @IdRes
    public static final int top = 2131364093;

    @IdRes
    public static final int topPanel = 2131364094;

    /**
     * The twelve top_* ids run from 2131364095 to 2131364106 in the same suffix order as the
     * bottom_* ones. So each top_ id is its bottom_ partner plus 2015; for the _advertiser_iv
     * pair, 2131362080 + 2015 = 2131364095. That offset holds only while both runs stay
     * consecutive and the same length.
     */
    @IdRes
    public static final int top_advertiser_iv = 2131364095;

    @IdRes
    public static final int top_advertiser_ll = 2131364096;

    @IdRes
    public static final int top_advertiser_view = 2131364097;

    @IdRes
    public static final int top_compliance_iv = 2131364098;

    @IdRes
    public static final int top_compliance_ll = 2131364099;

    @IdRes
    public static final int top_compliance_view = 2131364100;

    @IdRes
    public static final int top_dsa_iv = 2131364101;

    @IdRes
    public static final int top_dsa_ll = 2131364102;

    @IdRes
    public static final int top_dsa_view = 2131364103;

    @IdRes
    public static final int top_feedback_iv = 2131364104;

    @IdRes
    public static final int top_feedback_ll = 2131364105;

    @IdRes
    public static final int top_feedback_view = 2131364106;

    @IdRes
    public static final int top_l1 = 2131364107;

    @IdRes
    public static final int touch_outside = 2131364111;

    @IdRes
    public static final int trademark_delimiter = 2131364112;

    @IdRes
    public static final int trademark_icon = 2131364113;

    /**
     * transition_current_scene, transition_layout_save, transition_position,
     * transition_scene_layoutid_cache and transition_transform are consecutive, 2131364116 to
     * 2131364120. transition_position is a different int from div_transition_position at
     * 2131362426.
     */
    @IdRes
    public static final int transition_current_scene = 2131364116;

    @IdRes
    public static final int transition_layout_save = 2131364117;

    @IdRes
    public static final int transition_position = 2131364118;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131364119;

    @IdRes
    public static final int transition_transform = 2131364120;

    @IdRes
    public static final int triangle = 2131364121;

    /**
     * The 21 tt_* ids are consecutive, 2131364122 through 2131364142. Several are named as tag
     * keys, but here they are plain ids with no extra handling.
     */
    @IdRes
    public static final int tt_appdownloader_action = 2131364122;

    @IdRes
    public static final int tt_appdownloader_desc = 2131364123;

    @IdRes
    public static final int tt_appdownloader_download_progress = 2131364124;

    @IdRes
    public static final int tt_appdownloader_download_progress_new = 2131364125;

    @IdRes
    public static final int tt_appdownloader_download_size = 2131364126;

    @IdRes
    public static final int tt_appdownloader_download_status = 2131364127;

    @IdRes
    public static final int tt_appdownloader_download_success = 2131364128;

    @IdRes
    public static final int tt_appdownloader_download_success_size = 2131364129;

    @IdRes
    public static final int tt_appdownloader_download_success_status = 2131364130;

    @IdRes
    public static final int tt_appdownloader_download_text = 2131364131;

    @IdRes
    public static final int tt_appdownloader_icon = 2131364132;

    @IdRes
    public static final int tt_appdownloader_root = 2131364133;

    @IdRes
    public static final int tt_id_render_tag = 2131364134;

    @IdRes
    public static final int tt_id_root_web_view = 2131364135;

    @IdRes
    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131364136;

    @IdRes
    public static final int tt_mediation_admob_developer_view_tag_key = 2131364137;

    @IdRes
    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131364138;

    @IdRes
    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131364139;

    @IdRes
    public static final int tt_mediation_gdt_developer_view_tag_key = 2131364140;

    @IdRes
    public static final int tt_mediation_mtg_ad_choice = 2131364141;

    @IdRes
    public static final int tt_shake_tag_key = 2131364142;

    /**
     * tv_16, tv_25, tv_6 and tv_9 are consecutive, 2131364246 to 2131364249, and are literal
     * constants, unlike the iv_ps* ids with the same suffixes. tv_app_detail follows them because
     * digits sort before letters.
     */
    @IdRes
    public static final int tv_16 = 2131364246;

    @IdRes
    public static final int tv_25 = 2131364247;

    @IdRes
    public static final int tv_6 = 2131364248;

    @IdRes
    public static final int tv_9 = 2131364249;

    @IdRes
    public static final int tv_app_detail = 2131364251;

    @IdRes
    public static final int tv_app_developer = 2131364252;

    @IdRes
    public static final int tv_app_name = 2131364253;

    @IdRes
    public static final int tv_app_privacy = 2131364254;

    @IdRes
    public static final int tv_app_version = 2131364255;

    @IdRes
    public static final int tv_cancel = 2131364260;

    @IdRes
    public static final int tv_confirm = 2131364266;

    @IdRes
    public static final int tv_des = 2131364268;

    @IdRes
    public static final int tv_empty = 2131364270;

    @IdRes
    public static final int tv_feeback = 2131364278;

    @IdRes
    public static final int tv_give_up = 2131364280;

    @IdRes
    public static final int tv_permission_description = 2131364299;

    @IdRes
    public static final int tv_permission_title = 2131364300;

    @IdRes
    public static final int tv_prompt = 2131364301;

    @IdRes
    public static final int tv_title = 2131364313;

    @IdRes
    public static final int twist_click_area = 2131364322;

    /**
     * txtNo, txtTitle and txtYes are consecutive, 2131364371 to 2131364373. txt_push_message comes
     * later at 2131364389 because capitals sort before the underscore.
     */
    @IdRes
    public static final int txtNo = 2131364371;

    @IdRes
    public static final int txtTitle = 2131364372;

    @IdRes
    public static final int txtYes = 2131364373;

    @IdRes
    public static final int txt_push_message = 2131364389;

    @IdRes
    public static final int txt_reg_id = 2131364391;

    @IdRes
    public static final int unchecked = 2131364402;

    @IdRes
    public static final int uniform = 2131364405;

    @IdRes
    public static final int unlabeled = 2131364406;

    @IdRes
    public static final int up = 2131364407;

    @IdRes
    public static final int user = 2131364410;

    @IdRes
    public static final int user_report = 2131364419;

    /**
     * The four utv*IconView ids are consecutive, 2131364420 to 2131364423, in the order Bottom,
     * Left, Right, Top.
     */
    @IdRes
    public static final int utvBottomIconView = 2131364420;

    @IdRes
    public static final int utvLeftIconView = 2131364421;

    @IdRes
    public static final int utvRightIconView = 2131364422;

    @IdRes
    public static final int utvTopIconView = 2131364423;

    /**
     * The four verification_* ids are consecutive, 2131364426 to 2131364429, from
     * verification_close to verification_title.
     */
    @IdRes
    public static final int verification_close = 2131364426;

    @IdRes
    public static final int verification_dismiss = 2131364427;

    @IdRes
    public static final int verification_text = 2131364428;

    @IdRes
    public static final int verification_title = 2131364429;

    @IdRes
    public static final int vertical_only = 2131364432;

    @IdRes
    public static final int video_count_down_control = 2131364433;

    @IdRes
    public static final int video_mute_control = 2131364438;

    @IdRes
    public static final int video_progress_control = 2131364440;

    @IdRes
    public static final int viewPager = 2131364466;

    @IdRes
    public static final int view_offset_helper = 2131364468;

    @IdRes
    public static final int view_transition = 2131364471;

    /**
     * The four view_tree_* ids are consecutive, 2131364472 to 2131364475, between view_transition
     * and visible in character order.
     */
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131364472;

    @IdRes
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364473;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131364474;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131364475;

    @IdRes
    public static final int visible = 2131364476;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131364477;

    @IdRes
    public static final int warning = 2131364479;

    @IdRes
    public static final int west = 2131364481;

    /**
     * why_this_ad_btn, why_this_ad_line, why_this_ad_right_arrow and why_this_ad_tv are
     * consecutive, 2131364482 to 2131364485. They parallel splash_feedback_btn through
     * splash_feedback_tv at 2131363853 to 2131363856 in naming only.
     */
    @IdRes
    public static final int why_this_ad_btn = 2131364482;

    @IdRes
    public static final int why_this_ad_line = 2131364483;

    @IdRes
    public static final int why_this_ad_right_arrow = 2131364484;

    @IdRes
    public static final int why_this_ad_tv = 2131364485;

    @IdRes
    public static final int wide = 2131364486;

    @IdRes
    public static final int window_image_content = 2131364488;

    @IdRes
    public static final int window_image_progress = 2131364489;

    @IdRes
    public static final int wrap = 2131364492;

    @IdRes
    public static final int wrap_content = 2131364493;

    @IdRes
    public static final int wrap_content_constrained = 2131364494;

    @IdRes
    public static final int x_left = 2131364504;

    @IdRes
    public static final int x_right = 2131364505;

    /**
     * yes has the last and largest value, 2131364507. The int ceiling is 2147483647, which leaves
     * 16119140 of headroom, so every id here fits a signed int and is positive.
     */
    @IdRes
    public static final int yes = 2131364507;

    // Assigned here, so these ids are not compile-time constants.
    static {
        // Each blank final declared above gets exactly one assignment in this block. Removing a
        // line here is a compile error for that field, and so is a second assignment. The
        // assignments run in the order written when the class initializes, but none reads another,
        // so reordering them changes nothing.
        adView = 2131361885;
        adViewTop = 2131361886;
        back = 2131361961;
        bg_dialog = 2131362000;
        btn_back = 2131362154;
        btn_hard = 2131362165;
        buttonHome = 2131362191;
        close = 2131362283;
        defaultItemImage = 2131362383;
        imageView = 2131362801;
        iv_overlay = 2131362941;
        // The four iv_ps* values are consecutive and follow the suffix order 16, 25, 6, 9, the
        // same order the fl_ps* and tv_* ids use.
        iv_ps16 = 2131362945;
        iv_ps25 = 2131362946;
        iv_ps6 = 2131362947;
        iv_ps9 = 2131362948;
        layout = 2131363006;
        lock = 2131363070;
        next = 2131363412;
        next_img = 2131363414;
        play = 2131363540;
        prev = 2131363580;
        // recyclerView and recyclerview get values six apart, 2131363654 and 2131363660. The
        // literal recycler_view, at 2131363659, falls between them in the ordering.
        recyclerView = 2131363654;
        recyclerview = 2131363660;
        root = 2131363716;
        // thumbnail is the last field set. Once this block completes, all 25 blank finals hold
        // their values, and code that reads them sees those values only after initialization has
        // finished.
        thumbnail = 2131364057;
    }

    /**
     * The private constructor leaves no way to create an instance from outside the class. Every
     * member is static, so an instance would have nothing to hold.
     */
    private R$id() {
    }
}
