/*
 * Maps names to int identifiers, one public static final int field per name, with every value
 * between 0x7f0a0004 and 0x7f0a0a9b and sharing the upper half 0x7f0a. Most fields are
 * compile-time constants set in their declarations; eight are blank finals that the static
 * initializer at the bottom assigns, so their values exist only once the class is initialized.
 * Nothing here computes, changes or checks an id, and the private constructor rules out instances,
 * so every use is a read of a field by name. Fields are listed by name in ASCII order, capitals
 * first, and the values climb in the same order, with unused numbers between some neighbours.
 */
package OoOOo0000Oo0.Oo000o0o0oOo;

/**
 * Final, with only static fields and a private constructor, so it works purely as a namespace:
 * nothing can subclass or instantiate it, and each use is a static read such as R$id.title. The
 * dollar sign is an ordinary Java identifier character here, so references must spell the class
 * name with it exactly as declared.
 */
public final class R$id {

  /**
   * A compile-time constant, so javac copies the literal into every class that reads it, and a
   * changed value here reaches already compiled callers only after they are rebuilt too. Printed
   * with Integer.toString or string concatenation, the value appears in decimal: 0x7f0a0000 is
   * 2130706432, so 0x7f0a0004 shows up in such output as 2131361796.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0007;

  /**
   * Eight numbers, 0x7f0a0008 through 0x7f0a000f, lie between BaseQuickAdapter_viewholder_support
   * and NO_DEBUG with no field holding them, so the ids are not dense, and a loop over the whole
   * numeric range would visit values that no name here carries.
   */
  public static final int NO_DEBUG = 0x7f0a0010;

  /**
   * Upper-case names are plain int fields, not enum constants, so a variable meant for SHOW_ALL,
   * SHOW_PATH or SHOW_PROGRESS can hold any int at all; a switch listing just these three sends
   * any other value, such as NO_DEBUG at 0x7f0a0010, to its default branch or to no branch.
   */
  public static final int SHOW_ALL = 0x7f0a0014;

  public static final int SHOW_PATH = 0x7f0a0015;

  public static final int SHOW_PROGRESS = 0x7f0a0016;

  /**
   * Names are case-sensitive and kept as written, so aSelect_btnBack (0x7f0a001d) and btn_back
   * (0x7f0a016a) are separate fields with separate values; using one where the other was meant
   * still compiles and simply refers to a different id.
   */
  public static final int aSelect_btnBack = 0x7f0a001d;

  public static final int aSelect_btnGallery = 0x7f0a001e;

  public static final int accelerate = 0x7f0a0020;

  public static final int accessibility_action_clickable_span = 0x7f0a0021;

  /**
   * The 32 custom action ids fill 0x7f0a0022 through 0x7f0a0041 in the string order of their
   * names, not the numeric order of the suffix: _1 is 0x7f0a0023, _10 is 0x7f0a0024 and _2 is
   * 0x7f0a002e. So accessibility_custom_action_0 + 2 yields 0x7f0a0024, the id of _10 rather than
   * _2; picking the id for action n needs a table of these fields, not n added to the _0 value.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0022;

  public static final int accessibility_custom_action_1 = 0x7f0a0023;

  public static final int accessibility_custom_action_10 = 0x7f0a0024;

  public static final int accessibility_custom_action_11 = 0x7f0a0025;

  public static final int accessibility_custom_action_12 = 0x7f0a0026;

  public static final int accessibility_custom_action_13 = 0x7f0a0027;

  public static final int accessibility_custom_action_14 = 0x7f0a0028;

  public static final int accessibility_custom_action_15 = 0x7f0a0029;

  public static final int accessibility_custom_action_16 = 0x7f0a002a;

  public static final int accessibility_custom_action_17 = 0x7f0a002b;

  public static final int accessibility_custom_action_18 = 0x7f0a002c;

  public static final int accessibility_custom_action_19 = 0x7f0a002d;

  public static final int accessibility_custom_action_2 = 0x7f0a002e;

  public static final int accessibility_custom_action_20 = 0x7f0a002f;

  public static final int accessibility_custom_action_21 = 0x7f0a0030;

  public static final int accessibility_custom_action_22 = 0x7f0a0031;

  public static final int accessibility_custom_action_23 = 0x7f0a0032;

  public static final int accessibility_custom_action_24 = 0x7f0a0033;

  public static final int accessibility_custom_action_25 = 0x7f0a0034;

  public static final int accessibility_custom_action_26 = 0x7f0a0035;

  public static final int accessibility_custom_action_27 = 0x7f0a0036;

  public static final int accessibility_custom_action_28 = 0x7f0a0037;

  public static final int accessibility_custom_action_29 = 0x7f0a0038;

  public static final int accessibility_custom_action_3 = 0x7f0a0039;

  public static final int accessibility_custom_action_30 = 0x7f0a003a;

  public static final int accessibility_custom_action_31 = 0x7f0a003b;

  public static final int accessibility_custom_action_4 = 0x7f0a003c;

  public static final int accessibility_custom_action_5 = 0x7f0a003d;

  public static final int accessibility_custom_action_6 = 0x7f0a003e;

  public static final int accessibility_custom_action_7 = 0x7f0a003f;

  public static final int accessibility_custom_action_8 = 0x7f0a0040;

  public static final int accessibility_custom_action_9 = 0x7f0a0041;

  public static final int action0 = 0x7f0a0042;

  /**
   * actionDown, actionDownUp and actionUp hold 0x7f0a0043, 0x7f0a0044 and 0x7f0a0045; the combined
   * name sits in the middle only because it sorts there, and its number is not built from the
   * other two.
   */
  public static final int actionDown = 0x7f0a0043;

  public static final int actionDownUp = 0x7f0a0044;

  public static final int actionUp = 0x7f0a0045;

  /**
   * From action_bar to activity_chooser_view_content nineteen fields take every value from
   * 0x7f0a0046 to 0x7f0a0058 without a gap; the next field, ad_advertiser, jumps to 0x7f0a005f,
   * leaving six numbers unused in between.
   */
  public static final int action_bar = 0x7f0a0046;

  public static final int action_bar_activity_content = 0x7f0a0047;

  public static final int action_bar_container = 0x7f0a0048;

  public static final int action_bar_root = 0x7f0a0049;

  public static final int action_bar_spinner = 0x7f0a004a;

  public static final int action_bar_subtitle = 0x7f0a004b;

  public static final int action_bar_title = 0x7f0a004c;

  public static final int action_container = 0x7f0a004d;

  public static final int action_context_bar = 0x7f0a004e;

  public static final int action_divider = 0x7f0a004f;

  public static final int action_image = 0x7f0a0050;

  public static final int action_menu_divider = 0x7f0a0051;

  public static final int action_menu_presenter = 0x7f0a0052;

  public static final int action_mode_bar = 0x7f0a0053;

  public static final int action_mode_bar_stub = 0x7f0a0054;

  public static final int action_mode_close_button = 0x7f0a0055;

  public static final int action_text = 0x7f0a0056;

  public static final int actions = 0x7f0a0057;

  public static final int activity_chooser_view_content = 0x7f0a0058;

  /**
   * ad_headline is 0x7f0a0063 and ad_media is 0x7f0a0065, with no field at 0x7f0a0064, so code
   * binding the ad_ views has to name each field rather than step through a numeric range from
   * ad_advertiser.
   */
  public static final int ad_advertiser = 0x7f0a005f;

  public static final int ad_app_icon = 0x7f0a0060;

  public static final int ad_body = 0x7f0a0061;

  public static final int ad_call_to_action = 0x7f0a0062;

  public static final int ad_headline = 0x7f0a0063;

  public static final int ad_media = 0x7f0a0065;

  public static final int ad_notification_view = 0x7f0a0066;

  public static final int ad_position = 0x7f0a0067;

  public static final int ad_price = 0x7f0a0068;

  public static final int ad_stars = 0x7f0a0069;

  public static final int ad_store = 0x7f0a006a;

  public static final int add = 0x7f0a006c;

  public static final int adjust_height = 0x7f0a006f;

  public static final int adjust_width = 0x7f0a0070;

  public static final int adtune_background_view = 0x7f0a0073;

  public static final int adtune_content_container = 0x7f0a0074;

  public static final int adtune_drag_view_container = 0x7f0a0075;

  public static final int adtune_webview_container = 0x7f0a0076;

  public static final int age = 0x7f0a0077;

  public static final int age_divider = 0x7f0a0078;

  public static final int agree = 0x7f0a0079;

  public static final int alertTitle = 0x7f0a007a;

  public static final int aligned = 0x7f0a007b;

  public static final int allStates = 0x7f0a007d;

  public static final int anchor_view = 0x7f0a007f;

  public static final int animateToEnd = 0x7f0a0080;

  public static final int animateToStart = 0x7f0a0081;

  public static final int antiClockwise = 0x7f0a0090;

  public static final int anticipate = 0x7f0a0091;

  public static final int asConfigured = 0x7f0a009c;

  public static final int async = 0x7f0a009d;

  public static final int auto = 0x7f0a009e;

  public static final int autoComplete = 0x7f0a009f;

  public static final int autoCompleteToEnd = 0x7f0a00a0;

  public static final int autoCompleteToStart = 0x7f0a00a1;

  public static final int automatic = 0x7f0a00a2;

  public static final int back = 0x7f0a00a9;

  public static final int background = 0x7f0a00b1;

  public static final int banner_body = 0x7f0a00b8;

  public static final int banner_content_root = 0x7f0a00b9;

  public static final int banner_image = 0x7f0a00ba;

  public static final int banner_root = 0x7f0a00bb;

  public static final int banner_title = 0x7f0a00bc;

  public static final int base_tabbed_title_container_scroller = 0x7f0a00bf;

  public static final int baseline = 0x7f0a00c0;

  public static final int bestChoice = 0x7f0a00c5;

  public static final int bevel = 0x7f0a00c7;

  public static final int bg = 0x7f0a00c8;

  /**
   * Declared without a value; the static initializer below writes it. Code elsewhere never sees
   * the default 0, because its first read of this non-constant field triggers class
   * initialization, which runs the static block to completion before the read returns.
   */
  public static final int bg_dialog;

  public static final int bitmap_load_references_tag = 0x7f0a0115;

  public static final int blocking = 0x7f0a0118;

  public static final int body = 0x7f0a0119;

  public static final int body_container = 0x7f0a011a;

  public static final int body_scroll = 0x7f0a011b;

  public static final int bot = 0x7f0a011d;

  public static final int bottom = 0x7f0a011e;

  /**
   * The bottom_ advertiser, compliance, dsa and feedback groups each come as an _iv, _ll and _view
   * triple, twelve fields filling 0x7f0a0120 through 0x7f0a012b in name order; the top_ fields
   * further down repeat the same twelve suffixes in the same order.
   */
  public static final int bottom_advertiser_iv = 0x7f0a0120;

  public static final int bottom_advertiser_ll = 0x7f0a0121;

  public static final int bottom_advertiser_view = 0x7f0a0122;

  public static final int bottom_compliance_iv = 0x7f0a0123;

  public static final int bottom_compliance_ll = 0x7f0a0124;

  public static final int bottom_compliance_view = 0x7f0a0125;

  public static final int bottom_dsa_iv = 0x7f0a0126;

  public static final int bottom_dsa_ll = 0x7f0a0127;

  public static final int bottom_dsa_view = 0x7f0a0128;

  public static final int bottom_feedback_iv = 0x7f0a0129;

  public static final int bottom_feedback_ll = 0x7f0a012a;

  public static final int bottom_feedback_view = 0x7f0a012b;

  public static final int bounce = 0x7f0a012e;

  public static final int browser_actions_header_text = 0x7f0a0141;

  public static final int browser_actions_menu_item_icon = 0x7f0a0142;

  public static final int browser_actions_menu_item_text = 0x7f0a0143;

  public static final int browser_actions_menu_items = 0x7f0a0144;

  public static final int browser_actions_menu_view = 0x7f0a0145;

  /**
   * btnCancel and btnClose are 0x7f0a0161 and 0x7f0a0162, then two numbers go unused before
   * btnNever at 0x7f0a0165 and btnNo at 0x7f0a0166. btnYes is 0x7f0a0168, not btnNo + 1, since
   * 0x7f0a0167 belongs to no field here, so a yes/no pair cannot be related by a fixed offset.
   */
  public static final int btnCancel = 0x7f0a0161;

  public static final int btnClose = 0x7f0a0162;

  public static final int btnNever = 0x7f0a0165;

  public static final int btnNo = 0x7f0a0166;

  public static final int btnYes = 0x7f0a0168;

  public static final int btn_action = 0x7f0a0169;

  /**
   * Not a compile-time constant, because its value comes from the static block, so it cannot
   * appear as a case label in a switch statement; a case btn_back: is rejected at compile time,
   * while if/else comparisons against it work normally.
   */
  public static final int btn_back;

  /**
   * button, button1 and button2 are three unrelated ids at 0x7f0a018c, 0x7f0a018d and 0x7f0a018e;
   * the digit is only part of the name, and buttonPanel then skips 0x7f0a018f to land on
   * 0x7f0a0190.
   */
  public static final int button = 0x7f0a018c;

  public static final int button1 = 0x7f0a018d;

  public static final int button2 = 0x7f0a018e;

  public static final int buttonPanel = 0x7f0a0190;

  public static final int callMeasure = 0x7f0a0192;

  public static final int call_to_action = 0x7f0a0193;

  public static final int cancel_action = 0x7f0a0195;

  public static final int cancel_tv = 0x7f0a0197;

  public static final int card_content_root = 0x7f0a019d;

  public static final int card_layout = 0x7f0a019e;

  public static final int card_lock = 0x7f0a019f;

  public static final int card_root = 0x7f0a01a0;

  public static final int card_thumbnail = 0x7f0a01a1;

  public static final int card_view = 0x7f0a01a2;

  public static final int carryVelocity = 0x7f0a01a3;

  public static final int center = 0x7f0a01a9;

  public static final int centerCrop = 0x7f0a01ac;

  public static final int chain = 0x7f0a01ba;

  public static final int chain2 = 0x7f0a01bb;

  public static final int checkbox = 0x7f0a01cc;

  public static final int checked = 0x7f0a01cd;

  public static final int chronometer = 0x7f0a01d1;

  public static final int circular_layout = 0x7f0a01d3;

  public static final int clamp = 0x7f0a01d4;

  public static final int clockwise = 0x7f0a01ea;

  /**
   * Like the other blank finals, it is not a constant expression, so it cannot be used where Java
   * demands one, such as an annotation element value or a case label; the plain field read works
   * anywhere else.
   */
  public static final int close;

  /**
   * closeButton, btnClose and close are three different ints; Android's findViewById matches the
   * exact int and returns null when no view in the tree carries it, so a view tagged with one of
   * these is not found by the other two.
   */
  public static final int closeButton = 0x7f0a01ec;

  public static final int closest = 0x7f0a01f3;

  public static final int collapse_button = 0x7f0a01fb;

  public static final int complain_extra_area = 0x7f0a0210;

  public static final int complain_icon = 0x7f0a0211;

  public static final int complain_line = 0x7f0a0212;

  public static final int complain_tv = 0x7f0a0213;

  public static final int compliance_activity_root = 0x7f0a0215;

  public static final int compliance_anchor_view = 0x7f0a0216;

  public static final int compliance_icon = 0x7f0a0217;

  public static final int compliance_icon_banner = 0x7f0a0218;

  public static final int compliance_info = 0x7f0a0219;

  public static final int compliance_scrollview = 0x7f0a021a;

  public static final int compliance_view_root = 0x7f0a021b;

  public static final int confirm_tv = 0x7f0a021d;

  public static final int constraint = 0x7f0a021e;

  public static final int container = 0x7f0a0222;

  public static final int content = 0x7f0a0223;

  public static final int contentPanel = 0x7f0a0224;

  public static final int content_layout = 0x7f0a0225;

  public static final int content_status = 0x7f0a0226;

  public static final int content_text = 0x7f0a0227;

  public static final int continuousVelocity = 0x7f0a022e;

  public static final int coordinator = 0x7f0a0231;

  public static final int cos = 0x7f0a0233;

  public static final int cross = 0x7f0a0238;

  public static final int currentState = 0x7f0a0239;

  public static final int custom = 0x7f0a023b;

  public static final int customPanel = 0x7f0a023c;

  public static final int custom_ad_bg_layout = 0x7f0a0242;

  public static final int custom_ad_bg_layout_container = 0x7f0a0243;

  public static final int dark = 0x7f0a0245;

  public static final int dash_line = 0x7f0a0246;

  public static final int debug_panel_root = 0x7f0a0249;

  public static final int decelerate = 0x7f0a024b;

  public static final int decelerateAndComplete = 0x7f0a024c;

  public static final int decor_content_parent = 0x7f0a024e;

  public static final int default_activity_button = 0x7f0a0250;

  public static final int delete = 0x7f0a0252;

  public static final int delete_tv = 0x7f0a0253;

  public static final int deltaRelative = 0x7f0a0254;

  public static final int desc = 0x7f0a0256;

  public static final int design_bottom_sheet = 0x7f0a0257;

  public static final int design_menu_item_action_area = 0x7f0a0258;

  public static final int design_menu_item_action_area_stub = 0x7f0a0259;

  public static final int design_menu_item_text = 0x7f0a025a;

  public static final int design_navigation_view = 0x7f0a025b;

  public static final int dialog_button = 0x7f0a025c;

  public static final int disabled = 0x7f0a0267;

  /**
   * The div_ fields fill 0x7f0a0269 through 0x7f0a027a, eighteen ids in a row. When one is used as
   * a key for View.setTag(int, Object), Android accepts it because that method requires key >>> 24
   * to be at least 2, and 0x7f0a0269 >>> 24 is 0x7f, which is 127.
   */
  public static final int div_additional_background_layer_tag = 0x7f0a0269;

  public static final int div_custom_tag = 0x7f0a026a;

  public static final int div_default_background_list_tag = 0x7f0a026b;

  public static final int div_focused_background_list_tag = 0x7f0a026c;

  public static final int div_gallery = 0x7f0a026d;

  public static final int div_gallery_item_index = 0x7f0a026e;

  public static final int div_layout_provider_listener_id = 0x7f0a026f;

  public static final int div_non_transition_alpha = 0x7f0a0270;

  public static final int div_pager_item_clip_id = 0x7f0a0271;

  public static final int div_penetrating_longtap_tag = 0x7f0a0272;

  public static final int div_releasable_list = 0x7f0a0273;

  public static final int div_tabbed_tab_title_item = 0x7f0a0274;

  public static final int div_tabs_block = 0x7f0a0275;

  public static final int div_tabs_container_helper = 0x7f0a0276;

  public static final int div_tabs_divider = 0x7f0a0277;

  public static final int div_tabs_pager_container = 0x7f0a0278;

  public static final int div_tooltips_tag = 0x7f0a0279;

  public static final int div_transition_position = 0x7f0a027a;

  public static final int divider = 0x7f0a027b;

  public static final int dom_dsa_view_root = 0x7f0a0280;

  public static final int domain = 0x7f0a0281;

  public static final int dot_indicator = 0x7f0a0283;

  /**
   * The eight drag fields occupy 0x7f0a0288 through 0x7f0a028f in name order (Anticlockwise,
   * Clockwise, Down, End, Left, Right, Start, Up); dragRight follows dragLeft numerically only
   * because of spelling, not because the two directions are paired.
   */
  public static final int dragAnticlockwise = 0x7f0a0288;

  public static final int dragClockwise = 0x7f0a0289;

  public static final int dragDown = 0x7f0a028a;

  public static final int dragEnd = 0x7f0a028b;

  public static final int dragLeft = 0x7f0a028c;

  public static final int dragRight = 0x7f0a028d;

  public static final int dragStart = 0x7f0a028e;

  public static final int dragUp = 0x7f0a028f;

  public static final int dsa_extra_area = 0x7f0a029b;

  public static final int dsa_icon = 0x7f0a029c;

  public static final int dsa_line = 0x7f0a029d;

  public static final int dsa_right_arrow = 0x7f0a029e;

  public static final int dsa_scrollview = 0x7f0a029f;

  public static final int dsa_tv = 0x7f0a02a0;

  public static final int easeIn = 0x7f0a02a1;

  public static final int easeInOut = 0x7f0a02a2;

  public static final int easeOut = 0x7f0a02a3;

  /**
   * east, north, south and west lie at 0x7f0a02a4, 0x7f0a0683, 0x7f0a0805 and 0x7f0a0a81,
   * scattered across the range because placement follows spelling; code grouping the four
   * directions has to list the fields explicitly.
   */
  public static final int east = 0x7f0a02a4;

  public static final int edit_query = 0x7f0a02a6;

  public static final int empty_image = 0x7f0a02af;

  public static final int empty_msg = 0x7f0a02b0;

  public static final int empty_text = 0x7f0a02b1;

  public static final int enabled = 0x7f0a02b2;

  public static final int end = 0x7f0a02b3;

  public static final int end_padder = 0x7f0a02b5;

  public static final int error_image = 0x7f0a02db;

  public static final int error_text = 0x7f0a02dd;

  public static final int expand_activities_button = 0x7f0a02e2;

  public static final int expanded_menu = 0x7f0a02e3;

  public static final int favicon = 0x7f0a02e7;

  public static final int feed_progressbar = 0x7f0a02e8;

  public static final int feedback = 0x7f0a02e9;

  public static final int feedback_activity_root = 0x7f0a02ea;

  public static final int feedback_anchor_view = 0x7f0a02eb;

  public static final int feedback_negative_flv = 0x7f0a02ec;

  public static final int feedback_negative_ll = 0x7f0a02ed;

  public static final int feedback_negative_tv = 0x7f0a02ee;

  public static final int feedback_positive_flv = 0x7f0a02ef;

  public static final int feedback_positive_ll = 0x7f0a02f0;

  public static final int feedback_positive_tv = 0x7f0a02f1;

  public static final int feedback_scrollview = 0x7f0a02f2;

  public static final int feedback_view_root = 0x7f0a02f3;

  public static final int feedback_viewstub = 0x7f0a02f4;

  public static final int fill = 0x7f0a02f8;

  public static final int filled = 0x7f0a02fb;

  public static final int fit = 0x7f0a0301;

  public static final int fitCenter = 0x7f0a0302;

  public static final int fitXY = 0x7f0a0306;

  public static final int fixed = 0x7f0a0308;

  public static final int flip = 0x7f0a030f;

  public static final int forever = 0x7f0a0315;

  public static final int fragment_container_view_tag = 0x7f0a031c;

  public static final int frame = 0x7f0a031d;

  public static final int frost = 0x7f0a0320;

  public static final int ghost_view = 0x7f0a0331;

  public static final int glide_custom_view_target_tag = 0x7f0a0333;

  public static final int glow2_layout = 0x7f0a0334;

  public static final int glow_layout = 0x7f0a0335;

  public static final int glow_lock1 = 0x7f0a0336;

  public static final int glow_thumbnail = 0x7f0a0337;

  public static final int glow_thumbnail2 = 0x7f0a0338;

  public static final int glow_thumbnail3 = 0x7f0a0339;

  /**
   * gone, invisible and visible are ids at 0x7f0a033a, 0x7f0a0446 and 0x7f0a0a7c, not the View
   * visibility flags (VISIBLE 0, INVISIBLE 4, GONE 8); passing one of these ints to setVisibility
   * matches none of those flags.
   */
  public static final int gone = 0x7f0a033a;

  public static final int group_divider = 0x7f0a0349;

  public static final int haid_advertiser_info_dialog_root = 0x7f0a034c;

  public static final int haid_down_btn_progress = 0x7f0a034d;

  public static final int haid_transparency_dialog_root = 0x7f0a034e;

  public static final int hardware = 0x7f0a0358;

  public static final int header = 0x7f0a035e;

  public static final int headerHeader = 0x7f0a0360;

  public static final int headerText = 0x7f0a0361;

  public static final int heading = 0x7f0a0363;

  public static final int headline = 0x7f0a0364;

  /**
   * The hiad_ fields run without a gap from 0x7f0a0366 (hiad_ad_jump_text) to 0x7f0a03bb
   * (hiad_whythisad_wrapper), 86 values. Their spellings, including the capital L in the _List
   * names, are part of each identifier and have to be matched exactly by any code that reads them.
   */
  public static final int hiad_ad_jump_text = 0x7f0a0366;

  public static final int hiad_ad_label = 0x7f0a0367;

  public static final int hiad_ad_label_wls = 0x7f0a0368;

  public static final int hiad_ad_source = 0x7f0a0369;

  public static final int hiad_ad_source_wls = 0x7f0a036a;

  public static final int hiad_ar_group = 0x7f0a036b;

  public static final int hiad_ar_main_image = 0x7f0a036c;

  public static final int hiad_arrow = 0x7f0a036d;

  public static final int hiad_arrow_layout = 0x7f0a036e;

  public static final int hiad_banner_ad = 0x7f0a036f;

  public static final int hiad_banner_close_button = 0x7f0a0370;

  public static final int hiad_banner_image_1 = 0x7f0a0371;

  public static final int hiad_banner_image_2 = 0x7f0a0372;

  public static final int hiad_banner_layout_1 = 0x7f0a0373;

  public static final int hiad_banner_layout_2 = 0x7f0a0374;

  public static final int hiad_btn_non_wifi_play = 0x7f0a0375;

  public static final int hiad_btn_play_or_pause = 0x7f0a0376;

  public static final int hiad_btn_skip = 0x7f0a0377;

  public static final int hiad_cb_sound = 0x7f0a0378;

  public static final int hiad_choice_view = 0x7f0a0379;

  public static final int hiad_choices_icon = 0x7f0a037a;

  public static final int hiad_click_arrow = 0x7f0a037b;

  public static final int hiad_click_arrow_layout = 0x7f0a037c;

  public static final int hiad_click_phone_jpg = 0x7f0a037d;

  public static final int hiad_click_swipe_desc = 0x7f0a037e;

  public static final int hiad_click_swipe_string = 0x7f0a037f;

  public static final int hiad_click_twist_desc = 0x7f0a0380;

  public static final int hiad_click_twist_string = 0x7f0a0381;

  public static final int hiad_closed_hint = 0x7f0a0382;

  public static final int hiad_count_progress = 0x7f0a0383;

  public static final int hiad_feedback_horizional_ll_wrapper = 0x7f0a0384;

  public static final int hiad_feedback_horizontal_List = 0x7f0a0385;

  public static final int hiad_feedback_rl = 0x7f0a0386;

  public static final int hiad_feedback_vertical_feedback_List = 0x7f0a0387;

  public static final int hiad_feedback_vertical_ll_wrapper = 0x7f0a0388;

  public static final int hiad_feedback_wrapper = 0x7f0a0389;

  public static final int hiad_full_logo_region = 0x7f0a038a;

  public static final int hiad_full_mode_logo = 0x7f0a038b;

  public static final int hiad_id_video_surface_view = 0x7f0a038c;

  public static final int hiad_id_video_texture_view = 0x7f0a038d;

  public static final int hiad_id_video_view = 0x7f0a038e;

  public static final int hiad_iv_preview_video = 0x7f0a038f;

  public static final int hiad_linked_video_view = 0x7f0a0390;

  public static final int hiad_loading_dialog_content_tv = 0x7f0a0391;

  public static final int hiad_logo_container = 0x7f0a0392;

  public static final int hiad_logo_stub = 0x7f0a0393;

  public static final int hiad_media_name = 0x7f0a0394;

  public static final int hiad_mute_icon = 0x7f0a0395;

  public static final int hiad_native_video_control_panel = 0x7f0a0396;

  public static final int hiad_native_video_ctrl_panel = 0x7f0a0397;

  public static final int hiad_non_wifi_alert_msg = 0x7f0a0398;

  public static final int hiad_open_app_nomore_remind = 0x7f0a0399;

  public static final int hiad_open_app_tips = 0x7f0a039a;

  public static final int hiad_pb_buffering = 0x7f0a039b;

  public static final int hiad_permissions_dialog_child_tv = 0x7f0a039c;

  public static final int hiad_permissions_dialog_content_lv = 0x7f0a039d;

  public static final int hiad_permissions_dialog_content_title_tv = 0x7f0a039e;

  public static final int hiad_permissions_dialog_parent_tv = 0x7f0a039f;

  public static final int hiad_phone_jpg = 0x7f0a03a0;

  public static final int hiad_pro_arrow = 0x7f0a03a1;

  public static final int hiad_pro_desc = 0x7f0a03a2;

  public static final int hiad_pro_desc_layout = 0x7f0a03a3;

  public static final int hiad_pro_layout = 0x7f0a03a4;

  public static final int hiad_rl_non_wifi_alert = 0x7f0a03a5;

  public static final int hiad_scanning_view = 0x7f0a03a6;

  public static final int hiad_skip_text = 0x7f0a03a7;

  public static final int hiad_splash_pro_view = 0x7f0a03a8;

  public static final int hiad_splash_swipe_click_view = 0x7f0a03a9;

  public static final int hiad_splash_swipe_view = 0x7f0a03aa;

  public static final int hiad_splash_twist_click_view = 0x7f0a03ab;

  public static final int hiad_splash_twist_view = 0x7f0a03ac;

  public static final int hiad_swipe_click_layout = 0x7f0a03ad;

  public static final int hiad_swipe_desc = 0x7f0a03ae;

  public static final int hiad_swipe_layout = 0x7f0a03af;

  public static final int hiad_swipe_string = 0x7f0a03b0;

  public static final int hiad_twist_click_layout = 0x7f0a03b1;

  public static final int hiad_twist_desc = 0x7f0a03b2;

  public static final int hiad_twist_layout = 0x7f0a03b3;

  public static final int hiad_twist_string = 0x7f0a03b4;

  public static final int hiad_view_adchoice = 0x7f0a03b5;

  public static final int hiad_view_adchoice_wrapper = 0x7f0a03b6;

  public static final int hiad_whythisad_horizional_ll_wrapper = 0x7f0a03b7;

  public static final int hiad_whythisad_horizontal_List = 0x7f0a03b8;

  public static final int hiad_whythisad_vertical_feedback_List = 0x7f0a03b9;

  public static final int hiad_whythisad_vertical_ll_wrapper = 0x7f0a03ba;

  public static final int hiad_whythisad_wrapper = 0x7f0a03bb;

  public static final int home = 0x7f0a03c6;

  public static final int honorRequest = 0x7f0a03c9;

  public static final int horizontal_only = 0x7f0a03ca;

  /**
   * The icon_ and share_ sets share suffixes (qq, qq_qzone, weLink, weibo, wx, wx_moments), but
   * the distance between partners varies: icon_qq 0x7f0a03e6 to share_qq 0x7f0a07e4 is 0x3fe,
   * while icon_weLink 0x7f0a03e9 to share_weLink 0x7f0a07e6 is 0x3fd, because icon_small sorts in
   * between. Pairing them needs an explicit field-to-field mapping.
   */
  public static final int icon = 0x7f0a03de;

  public static final int icon_group = 0x7f0a03e1;

  public static final int icon_large = 0x7f0a03e2;

  public static final int icon_more = 0x7f0a03e3;

  public static final int icon_only = 0x7f0a03e4;

  public static final int icon_placeholder = 0x7f0a03e5;

  public static final int icon_qq = 0x7f0a03e6;

  public static final int icon_qq_qzone = 0x7f0a03e7;

  public static final int icon_small = 0x7f0a03e8;

  public static final int icon_weLink = 0x7f0a03e9;

  public static final int icon_weibo = 0x7f0a03ea;

  public static final int icon_wx = 0x7f0a03eb;

  public static final int icon_wx_moments = 0x7f0a03ec;

  public static final int ignore = 0x7f0a03ee;

  public static final int ignoreRequest = 0x7f0a03ef;

  /**
   * image (0x7f0a03f0), imageView (0x7f0a03f1), image_view (0x7f0a0413) and img (0x7f0a041b) are
   * four separate ids; capital V sorts before the underscore, which is why imageView and
   * imageViewInside come before image_content_root.
   */
  public static final int image = 0x7f0a03f0;

  public static final int imageView = 0x7f0a03f1;

  public static final int imageViewInside = 0x7f0a040a;

  public static final int image_content_root = 0x7f0a040c;

  public static final int image_loaded_flag = 0x7f0a040d;

  public static final int image_root = 0x7f0a0412;

  public static final int image_view = 0x7f0a0413;

  public static final int img = 0x7f0a041b;

  public static final int immediateStop = 0x7f0a0437;

  public static final int immersion_fits_layout_overlap = 0x7f0a0438;

  public static final int immersion_navigation_bar_view = 0x7f0a0439;

  public static final int immersion_status_bar_view = 0x7f0a043a;

  public static final int included = 0x7f0a043b;

  public static final int ind_container = 0x7f0a043c;

  public static final int indicator = 0x7f0a043d;

  public static final int indicator_container = 0x7f0a043e;

  public static final int info = 0x7f0a0440;

  public static final int instream_call_to_action = 0x7f0a0441;

  public static final int instream_cta_container = 0x7f0a0442;

  public static final int instream_mute = 0x7f0a0443;

  public static final int instream_progress_display_view = 0x7f0a0444;

  public static final int instream_skip = 0x7f0a0445;

  public static final int invisible = 0x7f0a0446;

  public static final int italic = 0x7f0a0449;

  /**
   * From item at 0x7f0a044a to item_warning_button at 0x7f0a045b the item_ fields are consecutive
   * except for 0x7f0a0455, which no field takes, between item_name at 0x7f0a0454 and item_subtitle
   * at 0x7f0a0456.
   */
  public static final int item = 0x7f0a044a;

  public static final int item_ad_unit_format = 0x7f0a044b;

  public static final int item_ad_unit_id = 0x7f0a044c;

  public static final int item_button = 0x7f0a044d;

  public static final int item_divider = 0x7f0a044e;

  public static final int item_info_first = 0x7f0a044f;

  public static final int item_info_list = 0x7f0a0450;

  public static final int item_info_second = 0x7f0a0451;

  public static final int item_logo = 0x7f0a0452;

  public static final int item_mediation_adapter = 0x7f0a0453;

  public static final int item_name = 0x7f0a0454;

  public static final int item_subtitle = 0x7f0a0456;

  public static final int item_switch = 0x7f0a0457;

  public static final int item_text = 0x7f0a0458;

  public static final int item_title = 0x7f0a0459;

  public static final int item_touch_helper_previous_elevation = 0x7f0a045a;

  public static final int item_warning_button = 0x7f0a045b;

  /**
   * Read at run time from this class rather than copied into callers, so recompiling this class
   * alone changes what callers see here, unlike the constant fields, whose old literals stay in
   * callers until those are rebuilt.
   */
  public static final int iv;

  public static final int iv_ad_content = 0x7f0a0464;

  public static final int iv_app_icon = 0x7f0a0465;

  /**
   * Java's definite-assignment rule requires each blank static final to be assigned exactly once
   * in the static initializer; deleting its line in the block below, or adding a second
   * assignment, makes the class fail to compile.
   */
  public static final int iv_board;

  public static final int iv_cat = 0x7f0a046a;

  public static final int iv_detail_back = 0x7f0a046c;

  public static final int iv_drawingItemGlow = 0x7f0a046e;

  public static final int iv_drawingItemGlow2 = 0x7f0a046f;

  public static final int iv_drawingItemGlow3 = 0x7f0a0470;

  public static final int iv_drawingItemWhite = 0x7f0a0471;

  public static final int iv_lock = 0x7f0a0478;

  public static final int iv_privacy_back = 0x7f0a0480;

  public static final int iv_watchVideo = 0x7f0a048e;

  public static final int jumpToEnd = 0x7f0a0490;

  public static final int jumpToStart = 0x7f0a0491;

  public static final int label_title = 0x7f0a04a7;

  public static final int labeled = 0x7f0a04a8;

  public static final int largeLabel = 0x7f0a04aa;

  public static final int later = 0x7f0a04ab;

  public static final int layout = 0x7f0a04be;

  public static final int layoutRadius = 0x7f0a04bf;

  public static final int layoutScanImage = 0x7f0a04c0;

  public static final int left = 0x7f0a04cc;

  public static final int left_icon = 0x7f0a04d4;

  public static final int left_scroll_control_button = 0x7f0a04d5;

  public static final int light = 0x7f0a04dd;

  public static final int line = 0x7f0a04de;

  public static final int line1 = 0x7f0a04df;

  public static final int line3 = 0x7f0a04e0;

  public static final int linear = 0x7f0a04e1;

  public static final int listMode = 0x7f0a04e3;

  public static final int list_item = 0x7f0a04e4;

  public static final int live_progress_cancel = 0x7f0a04e5;

  public static final int ll_bg = 0x7f0a04e8;

  public static final int ll_download = 0x7f0a04e9;

  public static final int load_more_load_end_view = 0x7f0a04f4;

  public static final int load_more_load_fail_view = 0x7f0a04f5;

  public static final int load_more_loading_view = 0x7f0a04f6;

  public static final int load_references_tag = 0x7f0a04f7;

  public static final int loading = 0x7f0a04f8;

  public static final int loading_progress = 0x7f0a04fb;

  public static final int loading_text = 0x7f0a04fc;

  public static final int loading_view = 0x7f0a04fd;

  public static final int lock = 0x7f0a04fe;

  public static final int lock1 = 0x7f0a04ff;

  public static final int lock_glow = 0x7f0a0500;

  public static final int lottie_layer_name = 0x7f0a0507;

  /**
   * Its value, 0x7f0a0508, falls between lottie_layer_name at 0x7f0a0507 and mainBg at 0x7f0a0513,
   * the same place a constant with this name would take, so being assigned in the static block
   * does not change where it sits in the numbering.
   */
  public static final int lottie_pen;

  public static final int mainBg = 0x7f0a0513;

  public static final int margin_view = 0x7f0a051d;

  public static final int masked = 0x7f0a051e;

  public static final int match_constraint = 0x7f0a051f;

  /**
   * match_parent (0x7f0a0522) and wrap_content (0x7f0a0a8d) are ids, unrelated to
   * ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2); set as a width or height,
   * either int would be read as an exact size of over two billion pixels rather than as a flag.
   */
  public static final int match_parent = 0x7f0a0522;

  /**
   * The mbridge_ fields start at 0x7f0a0527 with mbridge_animation_click_view and end at
   * 0x7f0a05eb with mbridge_windwv_content_rl; because they share a prefix they stay together in
   * one block, and media at 0x7f0a05ec follows directly.
   */
  public static final int mbridge_animation_click_view = 0x7f0a0527;

  public static final int mbridge_bottom_finger_bg = 0x7f0a0528;

  public static final int mbridge_bottom_icon_iv = 0x7f0a0529;

  public static final int mbridge_bottom_item_rl = 0x7f0a052a;

  public static final int mbridge_bottom_iv = 0x7f0a052b;

  public static final int mbridge_bottom_play_bg = 0x7f0a052c;

  public static final int mbridge_bottom_ration = 0x7f0a052d;

  public static final int mbridge_bottom_title_tv = 0x7f0a052e;

  public static final int mbridge_bt_container = 0x7f0a052f;

  public static final int mbridge_bt_container_root = 0x7f0a0530;

  public static final int mbridge_center_view = 0x7f0a0531;

  public static final int mbridge_choice_frl = 0x7f0a0532;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a0533;

  public static final int mbridge_cta_layout = 0x7f0a0534;

  public static final int mbridge_download_notify_continue = 0x7f0a0535;

  public static final int mbridge_download_notify_download_icon = 0x7f0a0536;

  public static final int mbridge_download_notify_parent_view = 0x7f0a0537;

  public static final int mbridge_download_notify_pause = 0x7f0a0538;

  public static final int mbridge_download_notify_progress = 0x7f0a0539;

  public static final int mbridge_download_notify_progress_progess = 0x7f0a053a;

  public static final int mbridge_download_notify_progress_status = 0x7f0a053b;

  public static final int mbridge_download_notify_target_icon = 0x7f0a053c;

  public static final int mbridge_download_notify_target_name = 0x7f0a053d;

  public static final int mbridge_ec_layout_center = 0x7f0a053e;

  public static final int mbridge_ec_layout_top = 0x7f0a053f;

  public static final int mbridge_fb_mediaview_layout = 0x7f0a0540;

  public static final int mbridge_full_animation_content = 0x7f0a0541;

  public static final int mbridge_full_animation_player = 0x7f0a0542;

  public static final int mbridge_full_iv_close = 0x7f0a0543;

  public static final int mbridge_full_pb_loading = 0x7f0a0544;

  public static final int mbridge_full_player_parent = 0x7f0a0545;

  public static final int mbridge_full_rl_close = 0x7f0a0546;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a0547;

  public static final int mbridge_full_tv_display_content = 0x7f0a0548;

  public static final int mbridge_full_tv_display_description = 0x7f0a0549;

  public static final int mbridge_full_tv_display_icon = 0x7f0a054a;

  public static final int mbridge_full_tv_display_title = 0x7f0a054b;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a054c;

  public static final int mbridge_full_tv_install = 0x7f0a054d;

  public static final int mbridge_interstitial_iv_close = 0x7f0a054e;

  public static final int mbridge_interstitial_pb = 0x7f0a054f;

  public static final int mbridge_interstitial_wv = 0x7f0a0550;

  public static final int mbridge_iv_adbanner = 0x7f0a0551;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a0552;

  public static final int mbridge_iv_appicon = 0x7f0a0553;

  public static final int mbridge_iv_close = 0x7f0a0554;

  public static final int mbridge_iv_flag = 0x7f0a0555;

  public static final int mbridge_iv_icon = 0x7f0a0556;

  public static final int mbridge_iv_iconbg = 0x7f0a0557;

  public static final int mbridge_iv_link = 0x7f0a0558;

  public static final int mbridge_iv_logo = 0x7f0a0559;

  public static final int mbridge_iv_pause = 0x7f0a055a;

  public static final int mbridge_iv_play = 0x7f0a055b;

  public static final int mbridge_iv_playend_pic = 0x7f0a055c;

  public static final int mbridge_iv_sound = 0x7f0a055d;

  public static final int mbridge_iv_sound_animation = 0x7f0a055e;

  public static final int mbridge_iv_vastclose = 0x7f0a055f;

  public static final int mbridge_iv_vastok = 0x7f0a0560;

  public static final int mbridge_jscommon_checkBox = 0x7f0a0561;

  public static final int mbridge_jscommon_okbutton = 0x7f0a0562;

  public static final int mbridge_jscommon_webcontent = 0x7f0a0563;

  public static final int mbridge_layout_bottomLayout = 0x7f0a0564;

  public static final int mbridge_linescroll = 0x7f0a0565;

  public static final int mbridge_ll_loading = 0x7f0a0566;

  public static final int mbridge_ll_playerview_container = 0x7f0a0567;

  public static final int mbridge_lv_desc_tv = 0x7f0a0568;

  public static final int mbridge_lv_icon_iv = 0x7f0a0569;

  public static final int mbridge_lv_item_rl = 0x7f0a056a;

  public static final int mbridge_lv_iv = 0x7f0a056b;

  public static final int mbridge_lv_iv_bg = 0x7f0a056c;

  public static final int mbridge_lv_iv_burl = 0x7f0a056d;

  public static final int mbridge_lv_iv_cover = 0x7f0a056e;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a056f;

  public static final int mbridge_lv_title_tv = 0x7f0a0570;

  public static final int mbridge_lv_tv_install = 0x7f0a0571;

  public static final int mbridge_more_offer_ll_item = 0x7f0a0572;

  public static final int mbridge_moreoffer_hls = 0x7f0a0573;

  public static final int mbridge_my_big_img = 0x7f0a0574;

  public static final int mbridge_native_ec_controller = 0x7f0a0575;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a0576;

  public static final int mbridge_native_ec_layout = 0x7f0a0577;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a0578;

  public static final int mbridge_native_order_camp_controller = 0x7f0a0579;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a057a;

  public static final int mbridge_native_pb = 0x7f0a057b;

  public static final int mbridge_native_rl_root = 0x7f0a057c;

  public static final int mbridge_nativex_webview_layout = 0x7f0a057d;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a057e;

  public static final int mbridge_order_view_h_lv = 0x7f0a057f;

  public static final int mbridge_order_view_iv_close = 0x7f0a0580;

  public static final int mbridge_order_view_lv = 0x7f0a0581;

  public static final int mbridge_order_viewed_tv = 0x7f0a0582;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a0583;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a0584;

  public static final int mbridge_playercommon_rl_root = 0x7f0a0585;

  public static final int mbridge_progress = 0x7f0a0586;

  public static final int mbridge_progressBar = 0x7f0a0587;

  public static final int mbridge_progressBar1 = 0x7f0a0588;

  public static final int mbridge_reward_bottom_layout = 0x7f0a0589;

  public static final int mbridge_reward_bottom_widget = 0x7f0a058a;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a058b;

  public static final int mbridge_reward_click_tv = 0x7f0a058c;

  public static final int mbridge_reward_cta_layout = 0x7f0a058d;

  public static final int mbridge_reward_desc_tv = 0x7f0a058e;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a058f;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a0590;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a0591;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a0592;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a0593;

  public static final int mbridge_reward_header_layout = 0x7f0a0594;

  public static final int mbridge_reward_icon_riv = 0x7f0a0595;

  public static final int mbridge_reward_logo_iv = 0x7f0a0596;

  public static final int mbridge_reward_popview = 0x7f0a0597;

  public static final int mbridge_reward_root_container = 0x7f0a0598;

  public static final int mbridge_reward_scale_webview_layout = 0x7f0a0599;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a059a;

  public static final int mbridge_reward_stars_mllv = 0x7f0a059b;

  public static final int mbridge_reward_title_tv = 0x7f0a059c;

  public static final int mbridge_rl_content = 0x7f0a059d;

  public static final int mbridge_rl_mediaview_root = 0x7f0a059e;

  public static final int mbridge_rl_playing_close = 0x7f0a059f;

  public static final int mbridge_same_download_mbprogress_progress = 0x7f0a05a0;

  public static final int mbridge_same_download_mbprogress_status_desc = 0x7f0a05a1;

  public static final int mbridge_same_download_mbprogress_status_icon = 0x7f0a05a2;

  public static final int mbridge_same_download_mbprogress_status_layout = 0x7f0a05a3;

  public static final int mbridge_sound_switch = 0x7f0a05a4;

  public static final int mbridge_splash_feedback = 0x7f0a05a5;

  public static final int mbridge_splash_iv_foregroundimage = 0x7f0a05a6;

  public static final int mbridge_splash_iv_icon = 0x7f0a05a7;

  public static final int mbridge_splash_iv_image = 0x7f0a05a8;

  public static final int mbridge_splash_iv_image_bg = 0x7f0a05a9;

  public static final int mbridge_splash_iv_link = 0x7f0a05aa;

  public static final int mbridge_splash_landscape_foreground = 0x7f0a05ab;

  public static final int mbridge_splash_layout_appinfo = 0x7f0a05ac;

  public static final int mbridge_splash_layout_foreground = 0x7f0a05ad;

  public static final int mbridge_splash_topcontroller = 0x7f0a05ae;

  public static final int mbridge_splash_tv_adcircle = 0x7f0a05af;

  public static final int mbridge_splash_tv_adrect = 0x7f0a05b0;

  public static final int mbridge_splash_tv_app_desc = 0x7f0a05b1;

  public static final int mbridge_splash_tv_appinfo = 0x7f0a05b2;

  public static final int mbridge_splash_tv_click = 0x7f0a05b3;

  public static final int mbridge_splash_tv_permission = 0x7f0a05b4;

  public static final int mbridge_splash_tv_privacy = 0x7f0a05b5;

  public static final int mbridge_splash_tv_skip = 0x7f0a05b6;

  public static final int mbridge_splash_tv_title = 0x7f0a05b7;

  public static final int mbridge_sv_starlevel = 0x7f0a05b8;

  public static final int mbridge_tag_icon = 0x7f0a05b9;

  public static final int mbridge_tag_title = 0x7f0a05ba;

  public static final int mbridge_temp_container = 0x7f0a05bb;

  public static final int mbridge_textView = 0x7f0a05bc;

  public static final int mbridge_text_layout = 0x7f0a05bd;

  public static final int mbridge_textureview = 0x7f0a05be;

  public static final int mbridge_title_layout = 0x7f0a05bf;

  public static final int mbridge_top_control = 0x7f0a05c0;

  public static final int mbridge_top_finger_bg = 0x7f0a05c1;

  public static final int mbridge_top_icon_iv = 0x7f0a05c2;

  public static final int mbridge_top_item_rl = 0x7f0a05c3;

  public static final int mbridge_top_iv = 0x7f0a05c4;

  public static final int mbridge_top_play_bg = 0x7f0a05c5;

  public static final int mbridge_top_ration = 0x7f0a05c6;

  public static final int mbridge_top_title_tv = 0x7f0a05c7;

  public static final int mbridge_tv_appdesc = 0x7f0a05c8;

  public static final int mbridge_tv_apptitle = 0x7f0a05c9;

  public static final int mbridge_tv_count = 0x7f0a05ca;

  public static final int mbridge_tv_cta = 0x7f0a05cb;

  public static final int mbridge_tv_desc = 0x7f0a05cc;

  public static final int mbridge_tv_flag = 0x7f0a05cd;

  public static final int mbridge_tv_install = 0x7f0a05ce;

  public static final int mbridge_tv_number = 0x7f0a05cf;

  public static final int mbridge_tv_number_layout = 0x7f0a05d0;

  public static final int mbridge_tv_reward_status = 0x7f0a05d1;

  public static final int mbridge_tv_title = 0x7f0a05d2;

  public static final int mbridge_tv_vasttag = 0x7f0a05d3;

  public static final int mbridge_tv_vasttitle = 0x7f0a05d4;

  public static final int mbridge_vec_btn = 0x7f0a05d5;

  public static final int mbridge_vec_iv_close = 0x7f0a05d6;

  public static final int mbridge_vec_iv_icon = 0x7f0a05d7;

  public static final int mbridge_vec_tv_desc = 0x7f0a05d8;

  public static final int mbridge_vec_tv_title = 0x7f0a05d9;

  public static final int mbridge_vfpv = 0x7f0a05da;

  public static final int mbridge_vfpv_fl = 0x7f0a05db;

  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a05dc;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a05dd;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a05de;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a05df;

  public static final int mbridge_video_common_alertview_private_action_button = 0x7f0a05e0;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a05e1;

  public static final int mbridge_video_progress_bar = 0x7f0a05e2;

  public static final int mbridge_video_templete_container = 0x7f0a05e3;

  public static final int mbridge_video_templete_progressbar = 0x7f0a05e4;

  public static final int mbridge_video_templete_videoview = 0x7f0a05e5;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a05e6;

  public static final int mbridge_videoview_bg = 0x7f0a05e7;

  public static final int mbridge_view_cover = 0x7f0a05e8;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a05e9;

  public static final int mbridge_windwv_close = 0x7f0a05ea;

  public static final int mbridge_windwv_content_rl = 0x7f0a05eb;

  public static final int media = 0x7f0a05ec;

  public static final int media_actions = 0x7f0a05ed;

  public static final int media_container = 0x7f0a05ee;

  public static final int message = 0x7f0a05f4;

  public static final int message_body = 0x7f0a05f5;

  public static final int message_title = 0x7f0a05f6;

  public static final int message_tv = 0x7f0a05f7;

  public static final int middle = 0x7f0a05f8;

  public static final int mini = 0x7f0a05f9;

  public static final int mirror = 0x7f0a05fb;

  public static final int miter = 0x7f0a05fd;

  public static final int modal_content_root = 0x7f0a05fe;

  public static final int modal_root = 0x7f0a05ff;

  public static final int more_apps = 0x7f0a060c;

  public static final int more_apps_rl = 0x7f0a060d;

  public static final int motion_base = 0x7f0a060e;

  public static final int msg = 0x7f0a060f;

  public static final int msg_dialog = 0x7f0a0610;

  public static final int mtrl_child_content_container = 0x7f0a061a;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a061b;

  public static final int multiply = 0x7f0a0627;

  public static final int musicSwitch = 0x7f0a0628;

  public static final int navigation_header_container = 0x7f0a064a;

  public static final int navigation_icon = 0x7f0a064b;

  public static final int network_error = 0x7f0a064c;

  public static final int never = 0x7f0a064d;

  public static final int neverCompleteToEnd = 0x7f0a064e;

  public static final int neverCompleteToStart = 0x7f0a064f;

  /**
   * no (0x7f0a0659) and yes (0x7f0a0a9b) stand apart from btnNo/btnYes, txtNo/txtYes,
   * quit_no/quit_yes and ra_btn_cancel/ra_btn_ok; each is its own id, so a test against one pair
   * does not match a view using another.
   */
  public static final int no = 0x7f0a0659;

  public static final int noScale = 0x7f0a067c;

  public static final int noState = 0x7f0a067e;

  public static final int none = 0x7f0a0680;

  public static final int normal = 0x7f0a0682;

  public static final int north = 0x7f0a0683;

  public static final int notification_background = 0x7f0a0686;

  public static final int notification_container = 0x7f0a0687;

  public static final int notification_main_column = 0x7f0a0688;

  public static final int notification_main_column_container = 0x7f0a0689;

  public static final int notification_title = 0x7f0a068a;

  /**
   * off at 0x7f0a069a and on at 0x7f0a069f are five apart, with the offline_dialog_ fields between
   * them; neither is 0 or 1, so treated as a number both are just nonzero and carry no on or off
   * meaning.
   */
  public static final int off = 0x7f0a069a;

  public static final int offline_dialog_advertiser_name = 0x7f0a069b;

  public static final int offline_dialog_image = 0x7f0a069c;

  public static final int offline_dialog_text = 0x7f0a069d;

  public static final int on = 0x7f0a069f;

  public static final int outline = 0x7f0a06aa;

  public static final int overflow_menu = 0x7f0a06ab;

  public static final int overshoot = 0x7f0a06ac;

  /**
   * Assigned 0x7f0a06b4 in the static block, one below packed at 0x7f0a06b5, so p_lay still
   * precedes packed in value just as it does in ASCII order of name.
   */
  public static final int p_lay;

  public static final int packed = 0x7f0a06b5;

  public static final int parallax = 0x7f0a06b7;

  public static final int parent = 0x7f0a06b8;

  public static final int parentPanel = 0x7f0a06b9;

  public static final int parentRelative = 0x7f0a06ba;

  public static final int parent_matrix = 0x7f0a06bd;

  public static final int path = 0x7f0a06bf;

  public static final int pathRelative = 0x7f0a06c0;

  public static final int percent = 0x7f0a06cc;

  public static final int permission_list = 0x7f0a06ce;

  public static final int picture = 0x7f0a06d0;

  public static final int pin = 0x7f0a06d2;

  public static final int position = 0x7f0a06f2;

  public static final int postLayout = 0x7f0a06f3;

  public static final int price = 0x7f0a06fe;

  public static final int primary_button = 0x7f0a06ff;

  public static final int privacy = 0x7f0a0700;

  public static final int privacy_webview = 0x7f0a0701;

  public static final int progress = 0x7f0a0704;

  public static final int progress_bar = 0x7f0a070b;

  public static final int progress_circular = 0x7f0a070c;

  public static final int progress_horizontal = 0x7f0a070d;

  public static final int quit_more_apps = 0x7f0a0718;

  public static final int quit_no = 0x7f0a0719;

  public static final int quit_parent = 0x7f0a071a;

  public static final int quit_title = 0x7f0a071b;

  public static final int quit_yes = 0x7f0a071d;

  public static final int ra_btn_cancel = 0x7f0a071f;

  public static final int ra_btn_ok = 0x7f0a0720;

  public static final int ra_pic = 0x7f0a0721;

  public static final int ra_title = 0x7f0a0722;

  public static final int radio = 0x7f0a0724;

  public static final int rating = 0x7f0a072e;

  public static final int rating_container = 0x7f0a072f;

  public static final int rating_text = 0x7f0a0730;

  public static final int rectangle_layout = 0x7f0a0744;

  public static final int rectangles = 0x7f0a0745;

  public static final int recyclerView = 0x7f0a0746;

  /**
   * recyclerView (0x7f0a0746), recycler_view (0x7f0a074b) and recyclerview (0x7f0a074c) differ
   * only in case and underscore yet are three separate ints; a lookup has to use the exact one the
   * view was given, or findViewById returns null.
   */
  public static final int recycler_view = 0x7f0a074b;

  public static final int recyclerview = 0x7f0a074c;

  public static final int repeat = 0x7f0a074f;

  /**
   * Reflection treats both kinds of field alike: Class.getField("replay").getInt(null) initializes
   * the class and then returns 0x7f0a0750. Class.getDeclaredFields, however, promises no
   * particular order, so code must not infer ids from a field's position in that array.
   */
  public static final int replay;

  public static final int report = 0x7f0a0752;

  public static final int restart = 0x7f0a0759;

  public static final int retry_button = 0x7f0a0767;

  public static final int reverse = 0x7f0a0768;

  public static final int reverseSawtooth = 0x7f0a0769;

  public static final int review_count = 0x7f0a076a;

  public static final int right = 0x7f0a076c;

  public static final int right_arrow = 0x7f0a0775;

  public static final int right_icon = 0x7f0a0776;

  public static final int right_scroll_control_button = 0x7f0a0778;

  public static final int right_side = 0x7f0a0779;

  public static final int rl_splash_container = 0x7f0a077c;

  public static final int root = 0x7f0a0784;

  public static final int root_view = 0x7f0a0786;

  public static final int round = 0x7f0a0789;

  public static final int row_two = 0x7f0a078b;

  public static final int save_non_transition_alpha = 0x7f0a0792;

  public static final int sawtooth = 0x7f0a0794;

  public static final int scanning_view = 0x7f0a0797;

  public static final int screen = 0x7f0a07a9;

  public static final int scrollIndicatorDown = 0x7f0a07ab;

  public static final int scrollIndicatorUp = 0x7f0a07ac;

  public static final int scrollView = 0x7f0a07ad;

  public static final int scroll_view = 0x7f0a07ae;

  public static final int scroll_view_text_view = 0x7f0a07af;

  public static final int scrollable = 0x7f0a07b0;

  public static final int search_badge = 0x7f0a07b1;

  public static final int search_bar = 0x7f0a07b2;

  public static final int search_button = 0x7f0a07b3;

  public static final int search_close_btn = 0x7f0a07b4;

  public static final int search_edit_frame = 0x7f0a07b5;

  public static final int search_go_btn = 0x7f0a07b6;

  public static final int search_mag_icon = 0x7f0a07b7;

  public static final int search_plate = 0x7f0a07b8;

  public static final int search_src_text = 0x7f0a07b9;

  public static final int search_voice_btn = 0x7f0a07ba;

  public static final int secondary_button = 0x7f0a07bd;

  public static final int select_dialog_listview = 0x7f0a07c3;

  public static final int selected = 0x7f0a07c4;

  /**
   * The share_ fields fill 0x7f0a07df through 0x7f0a07e9, eleven ids in a row from share to
   * share_wx_moments, with sharedValueSet and sharedValueUnset following at 0x7f0a07ea and
   * 0x7f0a07eb purely by spelling.
   */
  public static final int share = 0x7f0a07df;

  public static final int share_activity_root = 0x7f0a07e0;

  public static final int share_bg = 0x7f0a07e1;

  public static final int share_btn = 0x7f0a07e2;

  public static final int share_more = 0x7f0a07e3;

  public static final int share_qq = 0x7f0a07e4;

  public static final int share_qq_qzone = 0x7f0a07e5;

  public static final int share_weLink = 0x7f0a07e6;

  public static final int share_weibo = 0x7f0a07e7;

  public static final int share_wx = 0x7f0a07e8;

  public static final int share_wx_moments = 0x7f0a07e9;

  public static final int sharedValueSet = 0x7f0a07ea;

  public static final int sharedValueUnset = 0x7f0a07eb;

  public static final int shortcut = 0x7f0a07ee;

  public static final int sin = 0x7f0a07f3;

  public static final int skipped = 0x7f0a07f9;

  public static final int smallLabel = 0x7f0a07fc;

  public static final int snackbar_action = 0x7f0a07fe;

  public static final int snackbar_text = 0x7f0a07ff;

  public static final int software = 0x7f0a0802;

  public static final int soundSwitch = 0x7f0a0803;

  public static final int south = 0x7f0a0805;

  public static final int spacer = 0x7f0a0808;

  public static final int special_effects_controller_view_tag = 0x7f0a080a;

  public static final int splash_ad_source_view = 0x7f0a080c;

  public static final int splash_feedback_btn = 0x7f0a080d;

  public static final int splash_feedback_line = 0x7f0a080e;

  public static final int splash_feedback_right_arrow = 0x7f0a080f;

  public static final int splash_feedback_tv = 0x7f0a0810;

  public static final int splash_why_this_ad = 0x7f0a0812;

  public static final int splash_wls_view = 0x7f0a0813;

  public static final int spline = 0x7f0a0815;

  public static final int split_action_bar = 0x7f0a0816;

  public static final int splittor = 0x7f0a0817;

  public static final int sponsored = 0x7f0a0818;

  public static final int sponsored_container = 0x7f0a0819;

  public static final int sponsored_delimiter = 0x7f0a081a;

  public static final int sponsored_image = 0x7f0a081b;

  public static final int spread = 0x7f0a081c;

  public static final int spread_inside = 0x7f0a081d;

  public static final int spring = 0x7f0a081e;

  public static final int square = 0x7f0a0820;

  public static final int square2_layout = 0x7f0a0821;

  public static final int square2_lock = 0x7f0a0822;

  public static final int square2_thumbnail = 0x7f0a0823;

  public static final int square_layout = 0x7f0a0824;

  public static final int src_atop = 0x7f0a0826;

  public static final int src_in = 0x7f0a0827;

  public static final int src_over = 0x7f0a0828;

  public static final int standard = 0x7f0a082a;

  public static final int start = 0x7f0a082d;

  public static final int startHorizontal = 0x7f0a082e;

  public static final int startVertical = 0x7f0a0830;

  public static final int staticLayout = 0x7f0a0835;

  public static final int staticPostLayout = 0x7f0a0836;

  public static final int status_bar_latest_event_content = 0x7f0a0837;

  public static final int stop = 0x7f0a083c;

  public static final int stretch = 0x7f0a0842;

  public static final int submenuarrow = 0x7f0a0845;

  public static final int submit_area = 0x7f0a0847;

  public static final int swipe_click_area = 0x7f0a084a;

  public static final int tabMode = 0x7f0a0868;

  public static final int tab_height_cache = 0x7f0a0869;

  public static final int tab_sliding_oval_indicator = 0x7f0a086a;

  /**
   * tag and the tag_ fields run from 0x7f0a0879 to 0x7f0a0888 but skip 0x7f0a087e (after
   * tag_accessibility_pane_title) and 0x7f0a0883 (after tag_screen_reader_focusable). As keys for
   * View.setTag(int, Object), all of them pass that method's check that key >>> 24 is at least 2.
   */
  public static final int tag = 0x7f0a0879;

  public static final int tag_accessibility_actions = 0x7f0a087a;

  public static final int tag_accessibility_clickable_spans = 0x7f0a087b;

  public static final int tag_accessibility_heading = 0x7f0a087c;

  public static final int tag_accessibility_pane_title = 0x7f0a087d;

  public static final int tag_on_apply_window_listener = 0x7f0a087f;

  public static final int tag_on_receive_content_listener = 0x7f0a0880;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0881;

  public static final int tag_screen_reader_focusable = 0x7f0a0882;

  public static final int tag_state_description = 0x7f0a0884;

  public static final int tag_transition_group = 0x7f0a0885;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0886;

  public static final int tag_unhandled_key_listeners = 0x7f0a0887;

  public static final int tag_window_insets_animation_callback = 0x7f0a0888;

  public static final int text = 0x7f0a088d;

  public static final int text2 = 0x7f0a088f;

  public static final int textSpacerNoButtons = 0x7f0a0897;

  public static final int textSpacerNoTitle = 0x7f0a0898;

  public static final int textinput_counter = 0x7f0a08d0;

  public static final int textinput_error = 0x7f0a08d1;

  public static final int textinput_helper_text = 0x7f0a08d2;

  public static final int thumbImage = 0x7f0a08d8;

  public static final int thumbnail = 0x7f0a08d9;

  public static final int time = 0x7f0a08dd;

  public static final int timer_container = 0x7f0a08e0;

  public static final int timer_value = 0x7f0a08e1;

  /**
   * title, titleDividerNoCustom, title_bar, title_container, title_dialog, title_img and
   * title_template span 0x7f0a08e2 to 0x7f0a08f0 with several gaps; other title ids such as
   * tv_title (0x7f0a09d9) and txtTitle (0x7f0a0a14) lie elsewhere.
   */
  public static final int title = 0x7f0a08e2;

  public static final int titleDividerNoCustom = 0x7f0a08e4;

  public static final int title_bar = 0x7f0a08e6;

  public static final int title_container = 0x7f0a08e7;

  public static final int title_dialog = 0x7f0a08e8;

  public static final int title_img = 0x7f0a08ea;

  public static final int title_template = 0x7f0a08f0;

  public static final int toast_icon = 0x7f0a08f4;

  public static final int toast_root = 0x7f0a08f5;

  public static final int toast_text = 0x7f0a08f6;

  public static final int toolbar_navigation_button = 0x7f0a08f9;

  public static final int toolbar_share_button = 0x7f0a08fa;

  public static final int toolbar_title = 0x7f0a08fb;

  public static final int top = 0x7f0a08fd;

  public static final int topPanel = 0x7f0a08fe;

  /**
   * The top_ triples mirror the bottom_ ones in suffix and order, filling 0x7f0a08ff through
   * 0x7f0a090a; top and topPanel precede them at 0x7f0a08fd and 0x7f0a08fe, and top_l1 follows at
   * 0x7f0a090b.
   */
  public static final int top_advertiser_iv = 0x7f0a08ff;

  public static final int top_advertiser_ll = 0x7f0a0900;

  public static final int top_advertiser_view = 0x7f0a0901;

  public static final int top_compliance_iv = 0x7f0a0902;

  public static final int top_compliance_ll = 0x7f0a0903;

  public static final int top_compliance_view = 0x7f0a0904;

  public static final int top_dsa_iv = 0x7f0a0905;

  public static final int top_dsa_ll = 0x7f0a0906;

  public static final int top_dsa_view = 0x7f0a0907;

  public static final int top_feedback_iv = 0x7f0a0908;

  public static final int top_feedback_ll = 0x7f0a0909;

  public static final int top_feedback_view = 0x7f0a090a;

  public static final int top_l1 = 0x7f0a090b;

  public static final int touch_outside = 0x7f0a090f;

  public static final int trademark_delimiter = 0x7f0a0910;

  public static final int trademark_icon = 0x7f0a0911;

  public static final int transition_current_scene = 0x7f0a0914;

  public static final int transition_layout_save = 0x7f0a0915;

  public static final int transition_position = 0x7f0a0916;

  public static final int transition_scene_layoutid_cache = 0x7f0a0917;

  public static final int transition_transform = 0x7f0a0918;

  public static final int triangle = 0x7f0a0919;

  /**
   * The tt_ fields form one unbroken run of 21 values from 0x7f0a091a to 0x7f0a092e, from
   * tt_appdownloader_action to tt_shake_tag_key; those whose names end in _tag or _tag_key pass
   * View.setTag's key check the same way as the others.
   */
  public static final int tt_appdownloader_action = 0x7f0a091a;

  public static final int tt_appdownloader_desc = 0x7f0a091b;

  public static final int tt_appdownloader_download_progress = 0x7f0a091c;

  public static final int tt_appdownloader_download_progress_new = 0x7f0a091d;

  public static final int tt_appdownloader_download_size = 0x7f0a091e;

  public static final int tt_appdownloader_download_status = 0x7f0a091f;

  public static final int tt_appdownloader_download_success = 0x7f0a0920;

  public static final int tt_appdownloader_download_success_size = 0x7f0a0921;

  public static final int tt_appdownloader_download_success_status = 0x7f0a0922;

  public static final int tt_appdownloader_download_text = 0x7f0a0923;

  public static final int tt_appdownloader_icon = 0x7f0a0924;

  public static final int tt_appdownloader_root = 0x7f0a0925;

  public static final int tt_id_render_tag = 0x7f0a0926;

  public static final int tt_id_root_web_view = 0x7f0a0927;

  public static final int tt_mediation_admob_developer_view_root_tag_key = 0x7f0a0928;

  public static final int tt_mediation_admob_developer_view_tag_key = 0x7f0a0929;

  public static final int tt_mediation_gdt_developer_view_logo_tag_key = 0x7f0a092a;

  public static final int tt_mediation_gdt_developer_view_root_tag_key = 0x7f0a092b;

  public static final int tt_mediation_gdt_developer_view_tag_key = 0x7f0a092c;

  public static final int tt_mediation_mtg_ad_choice = 0x7f0a092d;

  public static final int tt_shake_tag_key = 0x7f0a092e;

  public static final int tv_app_detail = 0x7f0a099b;

  public static final int tv_app_developer = 0x7f0a099c;

  public static final int tv_app_name = 0x7f0a099d;

  public static final int tv_app_privacy = 0x7f0a099e;

  public static final int tv_app_version = 0x7f0a099f;

  public static final int tv_cancel = 0x7f0a09a4;

  public static final int tv_confirm = 0x7f0a09aa;

  public static final int tv_des = 0x7f0a09ac;

  public static final int tv_empty = 0x7f0a09ae;

  public static final int tv_feeback = 0x7f0a09b6;

  public static final int tv_give_up = 0x7f0a09b8;

  public static final int tv_permission_description = 0x7f0a09cb;

  public static final int tv_permission_title = 0x7f0a09cc;

  public static final int tv_prompt = 0x7f0a09cd;

  public static final int tv_title = 0x7f0a09d9;

  public static final int twist_click_area = 0x7f0a09e2;

  public static final int txtNo = 0x7f0a0a13;

  public static final int txtTitle = 0x7f0a0a14;

  public static final int txtYes = 0x7f0a0a15;

  public static final int txt_push_message = 0x7f0a0a25;

  public static final int txt_reg_id = 0x7f0a0a27;

  public static final int unchecked = 0x7f0a0a32;

  public static final int uniform = 0x7f0a0a35;

  public static final int unlabeled = 0x7f0a0a36;

  public static final int up = 0x7f0a0a37;

  public static final int user = 0x7f0a0a3a;

  public static final int user_report = 0x7f0a0a43;

  public static final int utvBottomIconView = 0x7f0a0a44;

  public static final int utvLeftIconView = 0x7f0a0a45;

  public static final int utvRightIconView = 0x7f0a0a46;

  public static final int utvTopIconView = 0x7f0a0a47;

  public static final int verification_close = 0x7f0a0a4a;

  public static final int verification_dismiss = 0x7f0a0a4b;

  public static final int verification_text = 0x7f0a0a4c;

  public static final int verification_title = 0x7f0a0a4d;

  public static final int vertical_only = 0x7f0a0a50;

  public static final int video_count_down_control = 0x7f0a0a51;

  public static final int video_mute_control = 0x7f0a0a56;

  public static final int video_progress_control = 0x7f0a0a58;

  public static final int viewPager = 0x7f0a0a72;

  public static final int view_offset_helper = 0x7f0a0a74;

  public static final int view_transition = 0x7f0a0a77;

  /**
   * The four view_tree_ ids are consecutive, 0x7f0a0a78 through 0x7f0a0a7b, and pass View.setTag's
   * key check; visible (0x7f0a0a7c) and visible_removing_fragment_view_tag (0x7f0a0a7d) follow
   * only by spelling.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0a78;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0a79;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0a7a;

  public static final int view_tree_view_model_store_owner = 0x7f0a0a7b;

  public static final int visible = 0x7f0a0a7c;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0a7d;

  public static final int warning = 0x7f0a0a7f;

  public static final int west = 0x7f0a0a81;

  public static final int why_this_ad_btn = 0x7f0a0a82;

  public static final int why_this_ad_line = 0x7f0a0a83;

  public static final int why_this_ad_right_arrow = 0x7f0a0a84;

  public static final int why_this_ad_tv = 0x7f0a0a85;

  public static final int wide = 0x7f0a0a86;

  public static final int window_image_content = 0x7f0a0a88;

  public static final int window_image_progress = 0x7f0a0a89;

  /**
   * wrap, wrap_content and wrap_content_constrained take 0x7f0a0a8c to 0x7f0a0a8e; despite the
   * names they are ids like the rest and hold no layout size.
   */
  public static final int wrap = 0x7f0a0a8c;

  public static final int wrap_content = 0x7f0a0a8d;

  public static final int wrap_content_constrained = 0x7f0a0a8e;

  public static final int x_left = 0x7f0a0a98;

  public static final int x_right = 0x7f0a0a99;

  /**
   * Holds the largest value here, 0x7f0a0a9b. Every value has 7 as its top hex digit, so all are
   * positive: none equals View.NO_ID (-1) or 0, the default of an unset int field, and comparing
   * them with < or > needs no unsigned handling.
   */
  public static final int yes = 0x7f0a0a9b;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // Each line is the single permitted write to its blank final, and none reads another field, so
    // the order of the eight assignments within the block makes no difference to the results.
    bg_dialog = 0x7f0a00d0;
    btn_back = 0x7f0a016a;
    close = 0x7f0a01eb;
    iv = 0x7f0a045c;
    iv_board = 0x7f0a0468;
    lottie_pen = 0x7f0a0508;
    p_lay = 0x7f0a06b4;
    replay = 0x7f0a0750;
  }

  /**
   * Private and empty, so the only way to reach these ids is through the static fields; reflection
   * that tries to instantiate the class needs setAccessible to get past the private modifier.
   */
  private R$id() {
  }
}
