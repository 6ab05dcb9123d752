/*
 * Holds a fixed table of named int constants in a final class that cannot be instantiated, so
 * callers only read the values through static field access such as R$raw.click. Each field is a
 * compile-time constant, which means javac copies the literal value into every class that
 * references it rather than reading the field at run time; editing a value here therefore reaches
 * only callers that are recompiled with it. The values are pairwise distinct and rise down the
 * list in the character-code order of the names, so they can also serve as case labels in a single
 * switch.
 */
package O00o0o.o0ooo00;

/**
 * Declared final with only static members, so it carries no per-instance state and nothing can
 * subclass it to add or shadow entries; all 275 fields are read-only because each is static final
 * with a literal initializer.
 */
public final class R$raw {
   /**
    * The smallest value in the table. The last entry, zeus_keep_res_live, is 573 higher, yet only
    * 275 names are declared, so the numbering has gaps: 2131820545 and 2131820547 are skipped, and
    * air_horn, the second entry, is a + 2. A position in this list therefore cannot be found by
    * subtracting this value.
    */
   public static final int a = 2131820544;
   public static final int air_horn = 2131820546;
   public static final int alligator = 2131820548;
   public static final int alligator_sound = 2131820549;
   public static final int applause1 = 2131820552;
   public static final int awesome = 2131820558;
   public static final int b = 2131820561;
   public static final int baby_products = 2131820563;
   public static final int balloon_pop = 2131820566;
   public static final int banana = 2131820569;
   public static final int bear = 2131820573;
   public static final int bear_sound = 2131820575;
   public static final int bee_sound = 2131820578;
   /**
    * beep_03 and beep_04 are adjacent values (2131820579 and 2131820580), while no beep_01 or
    * beep_02 is declared in this table.
    */
   public static final int beep_03 = 2131820579;
   public static final int beep_04 = 2131820580;
   public static final int bell_01 = 2131820581;
   public static final int big = 2131820583;
   public static final int bird = 2131820584;
   public static final int bird_sound = 2131820585;
   public static final int bite = 2131820586;
   public static final int black = 2131820587;
   public static final int blue = 2131820589;
   public static final int brown = 2131820595;
   /**
    * The eight bubbles entries run without gaps from 2131820597 to 2131820604, so bubbles_01 + k
    * equals the value of bubbles_0(k+1) for k from 0 to 7; at k = 8 the sum is 2131820605, which
    * is buildings, not another bubbles entry.
    */
   public static final int bubbles_01 = 2131820597;
   public static final int bubbles_02 = 2131820598;
   public static final int bubbles_03 = 2131820599;
   public static final int bubbles_04 = 2131820600;
   public static final int bubbles_05 = 2131820601;
   public static final int bubbles_06 = 2131820602;
   public static final int bubbles_07 = 2131820603;
   public static final int bubbles_08 = 2131820604;
   public static final int buildings = 2131820605;
   /**
    * button_click_1 through button_click_6 are likewise consecutive, 2131820609 to 2131820614; the
    * next value, 2131820615, is not declared here, and c follows at 2131820616.
    */
   public static final int button_click_1 = 2131820609;
   public static final int button_click_2 = 2131820610;
   public static final int button_click_3 = 2131820611;
   public static final int button_click_4 = 2131820612;
   public static final int button_click_5 = 2131820613;
   public static final int button_click_6 = 2131820614;
   public static final int c = 2131820616;
   public static final int cakes = 2131820620;
   public static final int camel = 2131820621;
   public static final int camera_click_1 = 2131820623;
   public static final int camera_shutter_take_picture_03 = 2131820624;
   public static final int car_attempting_to_start_04 = 2131820628;
   public static final int car_honk_01 = 2131820629;
   public static final int cardinal = 2131820632;
   public static final int carrots = 2131820634;
   public static final int cartoon_sounds_bong_spring_01 = 2131820636;
   public static final int cartoon_sounds_gliss_01 = 2131820637;
   public static final int cat = 2131820638;
   public static final int cat_meow_little_angry_03 = 2131820640;
   public static final int cherry = 2131820645;
   public static final int chick_sound = 2131820646;
   public static final int chicken_cackle03 = 2131820648;
   public static final int chongtian = 2131820649;
   public static final int chpok = 2131820650;
   public static final int circle = 2131820651;
   public static final int clap = 2131820652;
   public static final int click = 2131820653;
   public static final int clothes = 2131820654;
   /**
    * The colortouch values follow the character order of the names, not their numeric suffixes:
    * colortouch1 is 2131820670 and the next value, 2131820671, belongs to colortouch10, with
    * colortouch11 to colortouch15 at 2131820672 to 2131820676. Thus colortouch1 + 1 gives
    * colortouch10, not colortouch2, and any lookup by number needs an explicit mapping rather than
    * addition.
    */
   public static final int colortouch1 = 2131820670;
   public static final int colortouch10 = 2131820671;
   public static final int colortouch11 = 2131820672;
   public static final int colortouch12 = 2131820673;
   public static final int colortouch13 = 2131820674;
   public static final int colortouch14 = 2131820675;
   public static final int colortouch15 = 2131820676;
   /**
    * colortouch2 to colortouch9 resume at 2131820677 and end at 2131820684, directly before
    * colorwin; for n from 2 to 9 the value is colortouch2 + (n - 2). For example, n = 5 gives
    * 2131820680.
    */
   public static final int colortouch2 = 2131820677;
   public static final int colortouch3 = 2131820678;
   public static final int colortouch4 = 2131820679;
   public static final int colortouch5 = 2131820680;
   public static final int colortouch6 = 2131820681;
   public static final int colortouch7 = 2131820682;
   public static final int colortouch8 = 2131820683;
   public static final int colortouch9 = 2131820684;
   public static final int colorwin = 2131820685;
   public static final int comp_faile = 2131820686;
   public static final int comp_pass = 2131820687;
   public static final int congrats = 2131820688;
   public static final int correct = 2131820690;
   public static final int correct_drop = 2131820691;
   public static final int correct_effect = 2131820692;
   public static final int cow = 2131820695;
   public static final int crow_sound = 2131820700;
   public static final int cucumber = 2131820701;
   public static final int d = 2131820703;
   public static final int deer = 2131820705;
   public static final int ding = 2131820706;
   public static final int do_ = 2131820708;
   public static final int doctor = 2131820709;
   public static final int dog = 2131820710;
   public static final int dog_barking_02 = 2131820712;
   public static final int dog_toy_squeaks = 2131820713;
   public static final int drag = 2131820715;
   public static final int drawer = 2131820717;
   public static final int drawer_close = 2131820718;
   public static final int drum_roll_01 = 2131820722;
   public static final int e = 2131820725;
   public static final int eggplant = 2131820730;
   public static final int eight = 2131820731;
   public static final int electrical_equipment = 2131820732;
   public static final int elephant = 2131820733;
   public static final int elephant_sound = 2131820734;
   public static final int engineer = 2131820735;
   public static final int eraser = 2131820737;
   public static final int excellent = 2131820740;
   public static final int f = 2131820741;
   public static final int fa = 2131820743;
   /**
    * fail_1 to fail_4 occupy 2131820753 to 2131820756 with no gap, after a jump of ten values from
    * fa at 2131820743.
    */
   public static final int fail_1 = 2131820753;
   public static final int fail_2 = 2131820754;
   public static final int fail_3 = 2131820755;
   public static final int fail_4 = 2131820756;
   public static final int fantastic = 2131820758;
   public static final int farmer = 2131820759;
   public static final int firebase_common_keep = 2131820761;
   public static final int fireman = 2131820762;
   public static final int fireworks = 2131820764;
   public static final int fish = 2131820770;
   public static final int five = 2131820772;
   public static final int food = 2131820774;
   public static final int four = 2131820776;
   public static final int fox = 2131820777;
   public static final int fr_orange = 2131820780;
   public static final int frog_sound = 2131820782;
   public static final int furniture = 2131820783;
   public static final int g = 2131820784;
   public static final int game_end = 2131820786;
   public static final int giraffe = 2131820790;
   public static final int goat = 2131820792;
   public static final int goat_bleat_17 = 2131820794;
   public static final int gray = 2131820797;
   public static final int great = 2131820798;
   public static final int green = 2131820799;
   public static final int guard_dog_barking_02 = 2131820802;
   public static final int gunshot_03 = 2131820803;
   public static final int h = 2131820804;
   public static final int hammering_02 = 2131820806;
   public static final int hint = 2131820809;
   public static final int hippopotamus = 2131820811;
   public static final int hippopotamus_sound = 2131820812;
   public static final int horse = 2131820813;
   public static final int horse_whinny_exterior_02 = 2131820814;
   public static final int i = 2131820817;
   public static final int insects = 2131820821;
   public static final int j = 2131820823;
   public static final int just_like_so = 2131820830;
   public static final int k = 2131820831;
   public static final int khorkheshe = 2131820835;
   public static final int kids_and_fun = 2131820836;
   public static final int kids_playground = 2131820837;
   public static final int kitchen_tools = 2131820839;
   public static final int kiwi = 2131820840;
   public static final int l = 2131820842;
   public static final int la = 2131820844;
   public static final int lake_waves_lapping_gentle_beach = 2131820845;
   public static final int large_metal_pan = 2131820847;
   public static final int letters = 2131820852;
   public static final int light_switch_04 = 2131820853;
   public static final int lion = 2131820854;
   public static final int lion_sound = 2131820856;
   public static final int m = 2131820865;
   public static final int marvelous = 2131820878;
   public static final int medium = 2131820881;
   public static final int melon = 2131820882;
   public static final int memory_correct = 2131820883;
   public static final int mi = 2131820885;
   /**
    * monetization_ads_bundled_cert, monetization_ads_keep and monetization_ads_sdkinternalca hold
    * three consecutive values, 2131820887 to 2131820889.
    */
   public static final int monetization_ads_bundled_cert = 2131820887;
   public static final int monetization_ads_keep = 2131820888;
   public static final int monetization_ads_sdkinternalca = 2131820889;
   public static final int monkey = 2131820890;
   public static final int mouse = 2131820893;
   public static final int music_box = 2131820898;
   public static final int music_instrument = 2131820899;
   public static final int n = 2131820900;
   /**
    * nine sits 22 above n although the two are neighbours in this list. That is the widest gap
    * between neighbouring entries in the table, which shows that adjacent names say nothing about
    * how far apart their values are.
    */
   public static final int nine = 2131820922;
   public static final int numbers = 2131820924;
   public static final int nurse = 2131820925;
   public static final int o = 2131820926;
   public static final int one = 2131820929;
   public static final int orange = 2131820932;
   public static final int ostrich_sound = 2131820934;
   public static final int owl_screech_06 = 2131820936;
   public static final int p = 2131820937;
   public static final int page_flip_05 = 2131820939;
   public static final int park_games = 2131820942;
   public static final int peach = 2131820944;
   public static final int pear = 2131820945;
   public static final int peas = 2131820946;
   public static final int penguin_sound = 2131820948;
   public static final int pig = 2131820950;
   public static final int pig_vocalizing_many_05 = 2131820953;
   public static final int pineapple = 2131820955;
   public static final int pink = 2131820956;
   public static final int police_car_02 = 2131820960;
   public static final int pomegranate = 2131820963;
   public static final int pop = 2131820964;
   public static final int postman = 2131820966;
   public static final int progress_complete = 2131820968;
   public static final int purple = 2131820970;
   public static final int q = 2131820971;
   public static final int r = 2131820973;
   public static final int rabbit = 2131820975;
   public static final int rabbit_sound = 2131820976;
   public static final int radish = 2131820977;
   public static final int re = 2131820982;
   public static final int red = 2131820984;
   public static final int remarkable = 2131820986;
   public static final int rhinoceros = 2131820989;
   public static final int rhinoceros_sound = 2131820990;
   /**
    * rocket_1 to rocket_3 are consecutive (2131820995 to 2131820997); rooster follows two values
    * later at 2131820999.
    */
   public static final int rocket_1 = 2131820995;
   public static final int rocket_2 = 2131820996;
   public static final int rocket_3 = 2131820997;
   public static final int rooster = 2131820999;
   public static final int rooster_crow_04 = 2131821000;
   public static final int s = 2131821001;
   public static final int sea_animals = 2131821007;
   public static final int select = 2131821008;
   public static final int seven = 2131821009;
   public static final int sheep = 2131821020;
   public static final int sheep_bah_distant_01 = 2131821021;
   public static final int si = 2131821024;
   public static final int simple_bird_sound = 2131821025;
   public static final int singer = 2131821026;
   public static final int single_cow = 2131821027;
   public static final int six = 2131821028;
   public static final int small = 2131821029;
   public static final int snake = 2131821030;
   public static final int snare_drum_rimshot_cymbal_04 = 2131821031;
   public static final int sol = 2131821032;
   public static final int spaceman = 2131821033;
   public static final int square = 2131821039;
   public static final int squeeze_toy = 2131821040;
   public static final int stationery = 2131821044;
   public static final int strawberry = 2131821046;
   public static final int success_playful_13 = 2131821049;
   public static final int super_v = 2131821050;
   public static final int t = 2131821051;
   public static final int teacher = 2131821055;
   public static final int ten = 2131821057;
   public static final int tennis_ball_hit_02 = 2131821058;
   public static final int three = 2131821060;
   public static final int tiger = 2131821061;
   public static final int tiger_bengal_roar_03 = 2131821062;
   public static final int time_out_alarm = 2131821064;
   public static final int tomato = 2131821065;
   public static final int transport = 2131821070;
   public static final int triangle = 2131821072;
   public static final int tropical_bird11 = 2131821073;
   public static final int tucan_sound = 2131821076;
   public static final int turtle = 2131821077;
   public static final int tweet = 2131821078;
   public static final int two = 2131821079;
   public static final int u = 2131821080;
   public static final int v = 2131821082;
   public static final int velcro_strap_02 = 2131821086;
   public static final int violet = 2131821087;
   public static final int w = 2131821088;
   public static final int watermelon = 2131821090;
   public static final int well_done = 2131821092;
   public static final int whiparound = 2131821093;
   public static final int white = 2131821094;
   public static final int wild_animals = 2131821095;
   public static final int win = 2131821096;
   public static final int wordpop = 2131821099;
   public static final int work_tools = 2131821100;
   public static final int worker = 2131821101;
   public static final int wrong = 2131821103;
   public static final int wrong_effect = 2131821104;
   public static final int x = 2131821105;
   public static final int y = 2131821108;
   public static final int yellow = 2131821110;
   public static final int z = 2131821113;
   public static final int zebra = 2131821115;
   public static final int zebra_sound = 2131821116;
   /**
    * The largest value in the table. Together with a at 2131820544 it bounds every value here, so
    * a range check from one to the other accepts all 275 entries and also the undeclared values in
    * the gaps between them.
    */
   public static final int zeus_keep_res_live = 2131821117;

   /**
    * The private constructor is the only constructor, so no code outside this class can create an
    * instance; the class works purely as a namespace for the constants above.
    */
   private R$raw() {
   }
}
