/*
 * Gives each raw resource packaged with the app a named int constant, so code can refer to a raw
 * file through a compile-time identifier instead of a literal number. The class holds only public
 * static final int fields and a private constructor; it keeps no state and needs no call order.
 * Each field is a constant variable, so javac copies its value into every class that reads it, and
 * a changed value here reaches those readers only once they are recompiled. Fields are listed in
 * string order of their names, and each value is larger than the one above it, which keeps every
 * value distinct.
 */
package OO0o0000oOo00.OOOO0o000o000;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; the
 * fields are read statically, as in R$raw.cat, and an int like these is the form that Android's
 * Resources.openRawResource and MediaPlayer.create take to name a raw resource.
 */
public final class R$raw {
    /**
     * The letter_for_word fields run from a_for_apple to z_for_zebra, one for each letter, and
     * each is a separate id from the plain word field: apple is 2131820557 while a_for_apple is
     * 2131820545, so the two are not interchangeable.
     */
    public static final int a_for_apple = 2131820545;
    public static final int airplane = 2131820547;
    public static final int alligator = 2131820548;
    public static final int appear = 2131820550;
    public static final int appear2 = 2131820551;
    public static final int apple = 2131820557;
    public static final int b_for_ball = 2131820562;
    public static final int ball = 2131820564;
    public static final int balloon = 2131820565;
    /**
     * balloon_pop, balloon_pop1 and balloon_pop2 are three ids, 2131820566 to 2131820568; the
     * unsuffixed name sorts first because a string orders ahead of any longer string that extends
     * it.
     */
    public static final int balloon_pop = 2131820566;
    public static final int balloon_pop1 = 2131820567;
    public static final int balloon_pop2 = 2131820568;
    public static final int banana = 2131820569;
    public static final int beans = 2131820572;
    public static final int bear = 2131820573;
    public static final int bear_sound = 2131820575;
    public static final int beep_03 = 2131820579;
    public static final int beep_04 = 2131820580;
    public static final int bell_01 = 2131820581;
    public static final int bicycle = 2131820582;
    public static final int blocks = 2131820588;
    public static final int boat = 2131820590;
    public static final int boing = 2131820591;
    public static final int broccoli = 2131820594;
    public static final int bubble_pop = 2131820596;
    public static final int burger = 2131820606;
    /**
     * button_click and button_click_1 to button_click_6 are seven distinct ids in steps of one,
     * 2131820608 to 2131820614, so button_click plus k equals button_click_k for k from 1 to 6;
     * that holds only while these values stay adjacent, and the class does nothing to keep them
     * so.
     */
    public static final int button_click = 2131820608;
    public static final int button_click_1 = 2131820609;
    public static final int button_click_2 = 2131820610;
    public static final int button_click_3 = 2131820611;
    public static final int button_click_4 = 2131820612;
    public static final int button_click_5 = 2131820613;
    public static final int button_click_6 = 2131820614;
    public static final int c_for_car = 2131820617;
    public static final int cabbage = 2131820618;
    public static final int cake = 2131820619;
    public static final int camera_click = 2131820622;
    public static final int camera_click_1 = 2131820623;
    public static final int camera_shutter_take_picture_03 = 2131820624;
    public static final int capsicum = 2131820625;
    public static final int car = 2131820626;
    public static final int carrot = 2131820633;
    public static final int cartoon_sounds_bong_spring_01 = 2131820636;
    public static final int cat = 2131820638;
    public static final int cauliflower = 2131820641;
    public static final int cheer = 2131820642;
    public static final int cheer_kids = 2131820643;
    public static final int cheese = 2131820644;
    public static final int cherry = 2131820645;
    public static final int chick_sound = 2131820646;
    public static final int chicken = 2131820647;
    public static final int chpok = 2131820650;
    public static final int clap = 2131820652;
    public static final int click = 2131820653;
    public static final int coconut = 2131820655;
    /**
     * The twelve color_ fields step by one in name order, from color_black at 2131820656 to
     * color_yellow at 2131820667; color_main sorts between color_grey and color_orange, so any
     * pick by offset over this run can land on it.
     */
    public static final int color_black = 2131820656;
    public static final int color_blue = 2131820657;
    public static final int color_brown = 2131820658;
    public static final int color_green = 2131820659;
    public static final int color_grey = 2131820660;
    public static final int color_main = 2131820661;
    public static final int color_orange = 2131820662;
    public static final int color_pink = 2131820663;
    public static final int color_purple = 2131820664;
    public static final int color_red = 2131820665;
    public static final int color_white = 2131820666;
    public static final int color_yellow = 2131820667;
    public static final int coloring = 2131820668;
    /**
     * colortouch1 to colortouch15 are ordered as strings, so colortouch10 to colortouch15 come
     * straight after colortouch1; colortouch2 is 2131820677, seven above colortouch1 at
     * 2131820670, so mapping a number to its field means naming each field rather than adding to
     * colortouch1.
     */
    public static final int colortouch1 = 2131820670;
    public static final int colortouch10 = 2131820671;
    public static final int colortouch11 = 2131820672;
    public static final int colortouch12 = 2131820673;
    public static final int colortouch13 = 2131820674;
    public static final int colortouch14 = 2131820675;
    public static final int colortouch15 = 2131820676;
    public static final int colortouch2 = 2131820677;
    public static final int colortouch3 = 2131820678;
    public static final int colortouch4 = 2131820679;
    public static final int colortouch5 = 2131820680;
    public static final int colortouch6 = 2131820681;
    public static final int colortouch7 = 2131820682;
    public static final int colortouch8 = 2131820683;
    public static final int colortouch9 = 2131820684;
    public static final int colorwin = 2131820685;
    public static final int corn = 2131820689;
    public static final int correct = 2131820690;
    public static final int correct_drop = 2131820691;
    public static final int correct_effect = 2131820692;
    public static final int cow = 2131820695;
    public static final int crocodile = 2131820697;
    public static final int cucumber = 2131820701;
    public static final int d_for_dog = 2131820704;
    public static final int dinosaur = 2131820707;
    public static final int dog = 2131820710;
    public static final int doll = 2131820714;
    public static final int drag = 2131820715;
    public static final int drag_wrong = 2131820716;
    public static final int drawer = 2131820717;
    public static final int drawer_close = 2131820718;
    public static final int drum = 2131820720;
    public static final int duck = 2131820723;
    public static final int e_for_elephant = 2131820726;
    public static final int eagle = 2131820727;
    public static final int egg = 2131820729;
    public static final int eggplant = 2131820730;
    public static final int elephant = 2131820733;
    public static final int elephant_sound = 2131820734;
    public static final int eraser = 2131820737;
    public static final int excavator = 2131820739;
    public static final int f_for_fox = 2131820742;
    /**
     * face_1 to face_9 carry single digits, so name order and number order agree and the values
     * climb by one, 2131820744 to 2131820752.
     */
    public static final int face_1 = 2131820744;
    public static final int face_2 = 2131820745;
    public static final int face_3 = 2131820746;
    public static final int face_4 = 2131820747;
    public static final int face_5 = 2131820748;
    public static final int face_6 = 2131820749;
    public static final int face_7 = 2131820750;
    public static final int face_8 = 2131820751;
    public static final int face_9 = 2131820752;
    public static final int fire_truck = 2131820760;
    /**
     * Fields such as this one, the monetization_ fields and zeus_keep_res_live sit among the other
     * raw entries and take their ids from the same ascending run; nothing sets them apart.
     */
    public static final int firebase_common_keep = 2131820761;
    public static final int firework_1 = 2131820763;
    /**
     * fireworks_13 sorts before fireworks_2, so its value, 2131820765, is lower than that of
     * fireworks_2, 2131820766, although its name carries the larger number; firework_1, without
     * the s, sorts just above both.
     */
    public static final int fireworks_13 = 2131820765;
    public static final int fireworks_2 = 2131820766;
    public static final int fireworks_6 = 2131820767;
    public static final int fireworks_7 = 2131820768;
    public static final int fireworks_8 = 2131820769;
    public static final int fish = 2131820770;
    public static final int flamingo = 2131820773;
    public static final int fox = 2131820777;
    public static final int fox_sound = 2131820779;
    public static final int fries = 2131820781;
    public static final int g_for_goat = 2131820785;
    public static final int game_end = 2131820786;
    public static final int garlic = 2131820788;
    public static final int ginger = 2131820789;
    public static final int giraffe = 2131820790;
    public static final int girl_yay = 2131820791;
    public static final int goat = 2131820792;
    public static final int goose = 2131820795;
    public static final int grapes = 2131820796;
    public static final int greenapple = 2131820800;
    public static final int h_for_hat = 2131820805;
    public static final int hint = 2131820809;
    public static final int hippo = 2131820810;
    public static final int horse = 2131820813;
    public static final int hotdog = 2131820815;
    public static final int hummingbird = 2131820816;
    public static final int i_for_igloo = 2131820818;
    public static final int ice_cream = 2131820819;
    public static final int j_for_joker = 2131820824;
    public static final int jam = 2131820825;
    public static final int jetski = 2131820826;
    public static final int juice = 2131820829;
    public static final int k_for_kangaroo = 2131820832;
    public static final int kangaroo = 2131820833;
    public static final int kingfisher = 2131820838;
    public static final int kiwi = 2131820840;
    public static final int koala = 2131820841;
    public static final int l_for_lion = 2131820843;
    public static final int lemon = 2131820848;
    public static final int light_switch_04 = 2131820853;
    public static final int lion = 2131820854;
    /**
     * m1 to m9 are consecutive, 2131820866 to 2131820874, and come before m_for_mouse because
     * digits sort ahead of the underscore, which in turn sorts ahead of the a in mainmenu.
     */
    public static final int m1 = 2131820866;
    public static final int m2 = 2131820867;
    public static final int m3 = 2131820868;
    public static final int m4 = 2131820869;
    public static final int m5 = 2131820870;
    public static final int m6 = 2131820871;
    public static final int m7 = 2131820872;
    public static final int m8 = 2131820873;
    public static final int m9 = 2131820874;
    public static final int m_for_mouse = 2131820875;
    public static final int mainmenu = 2131820876;
    public static final int mango = 2131820877;
    public static final int memory_correct = 2131820883;
    public static final int milk = 2131820886;
    public static final int monetization_ads_bundled_cert = 2131820887;
    public static final int monetization_ads_keep = 2131820888;
    public static final int monetization_ads_sdkinternalca = 2131820889;
    public static final int monkey = 2131820890;
    public static final int motorbyke = 2131820892;
    public static final int mr_sunny_face1 = 2131820894;
    public static final int muffin = 2131820895;
    public static final int mushroom = 2131820896;
    /**
     * n_1 to n_20 are ordered as strings, so n_10 to n_19 follow n_1 and n_20 follows n_2; traced
     * through the values, n_1 is 2131820901, n_2 is 2131820912 and n_3 is 2131820914, so the id
     * for a number k is not n_1 plus k minus 1, and each number's field has to be named directly.
     */
    public static final int n_1 = 2131820901;
    public static final int n_10 = 2131820902;
    public static final int n_11 = 2131820903;
    public static final int n_12 = 2131820904;
    public static final int n_13 = 2131820905;
    public static final int n_14 = 2131820906;
    public static final int n_15 = 2131820907;
    public static final int n_16 = 2131820908;
    public static final int n_17 = 2131820909;
    public static final int n_18 = 2131820910;
    public static final int n_19 = 2131820911;
    public static final int n_2 = 2131820912;
    public static final int n_20 = 2131820913;
    public static final int n_3 = 2131820914;
    public static final int n_4 = 2131820915;
    public static final int n_5 = 2131820916;
    public static final int n_6 = 2131820917;
    public static final int n_7 = 2131820918;
    public static final int n_8 = 2131820919;
    public static final int n_9 = 2131820920;
    public static final int n_for_nest = 2131820921;
    public static final int no = 2131820923;
    public static final int o_for_owl = 2131820927;
    public static final int onion = 2131820931;
    public static final int orange = 2131820932;
    public static final int ostrich = 2131820933;
    public static final int owl = 2131820935;
    public static final int p_for_pig = 2131820938;
    public static final int page_flip_05 = 2131820939;
    public static final int panda = 2131820940;
    public static final int papaya = 2131820941;
    public static final int parrot = 2131820943;
    public static final int peach = 2131820944;
    public static final int pear = 2131820945;
    public static final int peas = 2131820946;
    public static final int penguin = 2131820947;
    public static final int piano = 2131820949;
    public static final int pig = 2131820950;
    public static final int pig_sound = 2131820952;
    public static final int pigeon = 2131820954;
    public static final int pineapple = 2131820955;
    public static final int pizza = 2131820958;
    public static final int please = 2131820959;
    public static final int policecar = 2131820961;
    public static final int pop = 2131820964;
    public static final int potato = 2131820967;
    public static final int progress_complete = 2131820968;
    public static final int pumpkin = 2131820969;
    public static final int q_for_queen = 2131820972;
    public static final int r_for_rabbit = 2131820974;
    public static final int rabbit = 2131820975;
    public static final int rabbit_sound = 2131820976;
    public static final int radish = 2131820977;
    public static final int random_effect_sparkle = 2131820978;
    public static final int random_whiparound = 2131820981;
    public static final int redchilli = 2131820985;
    public static final int rhino = 2131820988;
    public static final int robot = 2131820993;
    public static final int rocket = 2131820994;
    public static final int rocket_anim = 2131820998;
    public static final int s_for_sun = 2131821002;
    public static final int sail_boat = 2131821003;
    public static final int sandwich = 2131821004;
    public static final int schoolbus = 2131821005;
    public static final int scooter = 2131821006;
    public static final int select = 2131821008;
    /**
     * The ten shape_ fields run in steps of one, from shape_circle at 2131821010 to shape_triangle
     * at 2131821019, in alphabetical order of the shape words.
     */
    public static final int shape_circle = 2131821010;
    public static final int shape_diamond = 2131821011;
    public static final int shape_heart = 2131821012;
    public static final int shape_hexagon = 2131821013;
    public static final int shape_oval = 2131821014;
    public static final int shape_pentagon = 2131821015;
    public static final int shape_rectangle = 2131821016;
    public static final int shape_square = 2131821017;
    public static final int shape_star = 2131821018;
    public static final int shape_triangle = 2131821019;
    public static final int sheep = 2131821020;
    public static final int spinach = 2131821034;
    public static final int splash_screen = 2131821035;
    public static final int splat2 = 2131821036;
    public static final int splat3 = 2131821037;
    public static final int squirrel = 2131821041;
    public static final int stacker = 2131821042;
    public static final int strawberry = 2131821046;
    public static final int submarine = 2131821047;
    public static final int submenu_sn = 2131821048;
    public static final int success_playful_13 = 2131821049;
    public static final int t_for_train = 2131821052;
    public static final int teddy_bear = 2131821056;
    public static final int tiger = 2131821061;
    public static final int tiger_sound = 2131821063;
    public static final int time_out_alarm = 2131821064;
    public static final int tomato = 2131821065;
    public static final int toucan = 2131821066;
    public static final int tractor = 2131821067;
    public static final int train = 2131821069;
    public static final int truck = 2131821074;
    public static final int turtle = 2131821077;
    public static final int tweet = 2131821078;
    public static final int u_for_umbrella = 2131821081;
    public static final int v_for_violin = 2131821083;
    public static final int van = 2131821084;
    public static final int velcro_strap_02 = 2131821086;
    public static final int w_for_whale = 2131821089;
    public static final int watermelon = 2131821090;
    public static final int welcome = 2131821091;
    public static final int whiparound = 2131821093;
    public static final int win = 2131821096;
    public static final int wordpop = 2131821099;
    public static final int wrong = 2131821103;
    public static final int wrong_effect = 2131821104;
    /**
     * x_for_xlyophone and xylophone are distinct fields, 2131821106 and 2131821107, whose
     * spellings differ beyond the prefix, so code that reads them, or a by-name lookup such as
     * Resources.getIdentifier, must use each name exactly as written here.
     */
    public static final int x_for_xlyophone = 2131821106;
    public static final int xylophone = 2131821107;
    public static final int y_for_yak = 2131821109;
    public static final int z_for_zebra = 2131821114;
    public static final int zebra = 2131821115;
    public static final int zeus_keep_res_live = 2131821117;
    /**
     * zucchini comes last in name order and so holds the largest value in the class, 2131821118.
     */
    public static final int zucchini = 2131821118;

    /**
     * Private and empty, so no instance can be created from outside; the fields are compile-time
     * constants and need no object.
     */
    private R$raw() {
    }
}
