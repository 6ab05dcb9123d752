package app.gifts;

import app.game.ProgressStore;
import app.res.R;
import app.ui.cards.LevelScreen;
import app.ui.cards.GameEventListener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.common.tools.ConfigManager;

import java.util.ArrayList;

public class GiftActivity extends Activity implements GameEventListener, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Pairs a name with an optional image array. The array is stored by reference, not copied, so
	 * later changes by the caller show through. Built with the name only, groupImages stays null,
	 * and readers must check for that before using it.
	 */
	public class Card {

		public Integer[] groupImages = null;
		public String groupName;

		public Card(Integer[] groupImages, String groupName) {
			this.groupImages = groupImages;
			this.groupName = groupName;
		}

		/**
		 * groupImages keeps its null initializer on this path.
		 */
		public Card(String groupName) {
			this.groupName = groupName;
		}
	}

	public static int defaultRows = 9;

	/**
	 * Must be assigned before allocateGrids runs, since startLevel and timerSteps from it become
	 * the two grid dimensions.
	 */
	public LevelScreen config;
	public ImageView[][] cardViews;

	/**
	 * cardValues, cardExtras, answerSets, cardGrid and cardViews all share one shape, startLevel
	 * by timerSteps, set together in allocateGrids.
	 */
	public Integer[][] cardValues;
	public Integer[][] cardExtras;

	public boolean hasLevel = false;
	public Integer[][] answerSets;
	public Card[][] cardGrid;
	public int hitCount = 0;

	// Allocates the level grids and registers the card sets of the current section.
	public void allocateGrids() {
		// Each call replaces all five grids with new arrays, so everything stored in them before
		// is dropped. Both sizes are read from config, which must be set first. A negative size
		// throws NegativeArraySizeException, and zero gives empty grids.
		cardGrid = new Card[config.startLevel][config.timerSteps];

		// Integer grids start with null in every slot, not 0, so code reading a slot that no
		// section filled gets null and must not unbox it without a check.
		cardValues = new Integer[config.startLevel][config.timerSteps];
		cardExtras = new Integer[config.startLevel][config.timerSteps];
		answerSets = new Integer[config.startLevel][config.timerSteps];
		// Only the array is created here. Every slot holds null and no ImageView is made in this
		// method.
		cardViews = new ImageView[config.startLevel][config.timerSteps];

		// One boxed zero is passed to every setCardValues and setCardFull call below.
		Integer defaultValue = 0;

		// These are declared before the section checks, but only the "texture" set of BASIC_SKILLS
		// reads them.
		int um_5 = R.drawable.um_5;
		int um_1 = R.drawable.um_1;
		int um_3 = R.drawable.um_3;
		int um_7 = R.drawable.um_7;
		int um_9 = R.drawable.um_9;
		int um_11 = R.drawable.um_11;
		int um_13 = R.drawable.um_13;
		int um_15 = R.drawable.um_15;
		int um_17 = R.drawable.um_17;
		int um_19 = R.drawable.um_19;
		int um_21 = R.drawable.um_21;
		int um_23 = R.drawable.um_23;
		int um_25 = R.drawable.um_25;
		int um_27 = R.drawable.um_27;

		// Declared outside the section checks, and only the "upper-lower" set of ABC_MATH reads
		// it.
		int capital_small_o = R.drawable.capital_small_o;

		// The four section checks are separate ifs on one static value, so only the block whose
		// constant equals currentSection runs. For any other value nothing is registered and the
		// grids keep only their initial nulls.
		if (LevelScreen.currentSection == ProgressStore.TSectionType.ABC_MATH) {

			int nmb_14 = R.drawable.nmb_14;
			int ep_nmb_2 = R.drawable.ep_nmb_2;
			int ep_nmb_4 = R.drawable.ep_nmb_4;
			int ep_nmb_6 = R.drawable.ep_nmb_6;
			int ep_nmb_8 = R.drawable.ep_nmb_8;
			int nmb_12 = R.drawable.nmb_12;
			int nmb_10 = R.drawable.nmb_10;
			int nmb_16 = R.drawable.nmb_16;
			int nmb_18 = R.drawable.nmb_18;

			int ep_lt2_nm6 = R.drawable.ep_lt2_nm6;
			int ep_lt2_nm4 = R.drawable.ep_lt2_nm4;
			int ep_lt2_nm2 = R.drawable.ep_lt2_nm2;
			int ep_lt2_nm14 = R.drawable.ep_lt2_nm14;
			int ep_lt2_nm16 = R.drawable.ep_lt2_nm16;
			int ep_lt2_nm10 = R.drawable.ep_lt2_nm10;
			int ep_lt2_nm8 = R.drawable.ep_lt2_nm8;
			int ep_lt2_nm12 = R.drawable.ep_lt2_nm12;
			int ep_lt2_nm18 = R.drawable.ep_lt2_nm18;


			int ns_5 = R.drawable.ns_5;
			int ns_1 = R.drawable.ns_1;
			int ns_3 = R.drawable.ns_3;
			int ns_7 = R.drawable.ns_7;
			int ns_9 = R.drawable.ns_9;
			int ns_11 = R.drawable.ns_11;
			int ns_13 = R.drawable.ns_13;
			int ns_15 = R.drawable.ns_15;
			int ns_17 = R.drawable.ns_17;


			int lt2_abc5 = R.drawable.lt2_abc5;
			int lt2_abc3 = R.drawable.lt2_abc3;
			int lt2_abc1 = R.drawable.lt2_abc1;
			int lt2_abc7 = R.drawable.lt2_abc7;
			int lt2_abc13 = R.drawable.lt2_abc13;
			int lt2_abc17 = R.drawable.lt2_abc17;
			int lt2_abc9 = R.drawable.lt2_abc9;
			int lt2_abc15 = R.drawable.lt2_abc15;
			int lt2_abc11 = R.drawable.lt2_abc11;

			// Nine entries, including both lt3_ab7 and lt3_ab7_eng, passed whole as the
			// "abc-animals" set.
			Integer[] lt3Abc = { R.drawable.lt3_ab3,
				R.drawable.lt3_ab7,
				R.drawable.lt3_ab7_eng,
				R.drawable.lt3_ab9,
				R.drawable.lt3_ab11,
				R.drawable.lt3_ab15,
				R.drawable.lt3_ab13,
				R.drawable.lt3_ab17,
				R.drawable.lt3_ab1 };

			// Twenty-six entries, the largest set in this method. Other sets hold 9 to 15 entries,
			// so code receiving them must not assume a fixed length.
			Integer[] upperLowerCards = { R.drawable.cs_6, R.drawable.cs_4, R.drawable.cs_2, R.drawable.cs_8, R.drawable.cs_14, R.drawable.cs_18, R.drawable.cs_10, R.drawable.cs_16, R.drawable.cs_12, R.drawable.cs_20, R.drawable.cs_22, R.drawable.cs_24, R.drawable.cs_26, R.drawable.cs_28, R.drawable.cs_30, R.drawable.cs_32, R.drawable.cs_34, R.drawable.cs_36,
					R.drawable.cs_38, R.drawable.cs_40, R.drawable.cs_42, R.drawable.cs_44, R.drawable.cs_46, R.drawable.cs_48, R.drawable.cs_50, R.drawable.cs_52 };

			int lt2_hnd2 = R.drawable.lt2_hnd2;
			int lt2_hnd4 = R.drawable.lt2_hnd4;
			int lt2_hnd16 = R.drawable.lt2_hnd16;
			int lt2_hnd8 = R.drawable.lt2_hnd8;
			int lt2_hnd14 = R.drawable.lt2_hnd14;
			int lt2_hnd18 = R.drawable.lt2_hnd18;
			int lt2_hnd10 = R.drawable.lt2_hnd10;
			int lt2_hnd6 = R.drawable.lt2_hnd6;
			int lt2_hnd12 = R.drawable.lt2_hnd12;

			Integer[] objectColoringCards = { R.drawable.obc_7, R.drawable.obc_3, R.drawable.obc_1,
				R.drawable.obc_5, R.drawable.obc_9, R.drawable.obc_11,
				R.drawable.obc_13, R.drawable.obc_15, R.drawable.obc_17, R.drawable.obc_19 };

			int cnt_7 = R.drawable.cnt_7;
			int cnt_3 = R.drawable.cnt_3;
			int cnt_1 = R.drawable.cnt_1;
			int cnt_5 = R.drawable.cnt_5;
			int cnt_9 = R.drawable.cnt_9;
			int cnt_11 = R.drawable.cnt_11;
			int cnt_13 = R.drawable.cnt_13;
			int cnt_15 = R.drawable.cnt_15;
			int cnt_17 = R.drawable.cnt_17;

			int nmw_16 = R.drawable.nmw_16;
			int nmw_2 = R.drawable.nmw_2;
			int nmw_4 = R.drawable.nmw_4;
			int nmw_6 = R.drawable.nmw_6;
			int nmw_8 = R.drawable.nmw_8;
			int nmw_10 = R.drawable.nmw_10;
			int nmw_12 = R.drawable.nmw_12;
			int nmw_14 = R.drawable.nmw_14;
			int nmw_18 = R.drawable.nmw_18;

			int cub_5 = R.drawable.cub_5;
			int cub_1 = R.drawable.cub_1;
			int cub_3 = R.drawable.cub_3;
			int cub_7 = R.drawable.cub_7;
			int cub_9 = R.drawable.cub_9;
			int cub_11 = R.drawable.cub_11;
			int cub_13 = R.drawable.cub_13;
			int cub_15 = R.drawable.cub_15;
			int cub_17 = R.drawable.cub_17;

			int lt3_m1 = R.drawable.lt3_m1;
			int lt3_m3 = R.drawable.lt3_m3;
			int lt3_m5 = R.drawable.lt3_m5;
			int lt3_m7 = R.drawable.lt3_m7;
			int lt3_m9 = R.drawable.lt3_m9;
			int lt3_m11 = R.drawable.lt3_m11;
			int lt3_m13 = R.drawable.lt3_m13;
			int lt3_m15 = R.drawable.lt3_m15;
			int lt3_m17 = R.drawable.lt3_m17;


			int the_numbers_o = R.drawable.the_numbers_o;

			// The first two arguments are a row of 1 or 2 and a column from 1 to 12. Row 0 and
			// column 0 are never used. Within each section all twelve pairs are distinct, so a new
			// set needs a pair not already taken in that section. Here row 1 leaves columns 3, 5,
			// 11 and 12 free.
			setCardValues(1, 1, "basic-numbers",
				new Integer[] {nmb_14,
					ep_nmb_2,
					ep_nmb_4,
					ep_nmb_6,
					ep_nmb_8,
					nmb_12,
					nmb_10,
					nmb_16,
					nmb_18}, defaultValue, the_numbers_o);

			int abc_animals_o = R.drawable.abc_animals_o;
			// The array is passed as one object, so the order of its literals is the order the
			// callee receives.
			setCardValues(1, 2, "abc-animals", lt3Abc, defaultValue, abc_animals_o);


			setCardValues(2, 12, "object-coloring", objectColoringCards, defaultValue, R.drawable.naming_colors_o);


			setCardValues(1, 4, "upper-lower", upperLowerCards, defaultValue, capital_small_o);

			int similarities_o = R.drawable.similarities_o;
			setCardValues(1, 7, "number-similarity",
				new Integer[] {ns_5,
					ns_1,
					ns_3,
					ns_7,
					ns_9,
					ns_11,
					ns_13,
					ns_15,
					ns_17}, defaultValue, similarities_o);

			int match_abc_o = R.drawable.match_abc_o;
			setCardValues(1, 6, "abc",
				new Integer[] {lt2_abc5,
					lt2_abc3,
					lt2_abc1,
					lt2_abc7,
					lt2_abc13,
					lt2_abc17,
					lt2_abc9,
					lt2_abc15,
					lt2_abc11}, defaultValue, match_abc_o);


			int counting_o = R.drawable.counting_o;
			setCardValues(2, 3, "hands-counting",
				new Integer[] {lt2_hnd2,
					lt2_hnd4,
					lt2_hnd16,
					lt2_hnd8,
					lt2_hnd14,
					lt2_hnd18,
					lt2_hnd10,
					lt2_hnd6,
					lt2_hnd12}, defaultValue, counting_o);

			int match_123_o = R.drawable.match_123_o;
			setCardValues(1, 8, "counting",
				new Integer[] {ep_lt2_nm6,
					ep_lt2_nm4,
					ep_lt2_nm2,
					ep_lt2_nm14,
					ep_lt2_nm16,
					ep_lt2_nm10,
					ep_lt2_nm8,
					ep_lt2_nm12,
					ep_lt2_nm18}, defaultValue, match_123_o);

			int addition_2_o = R.drawable.addition_2_o;
			setCardValues(1, 9, "objects-sum",
				new Integer[] {cnt_7,
					cnt_3,
					cnt_1,
					cnt_5,
					cnt_9,
					cnt_11,
					cnt_13,
					cnt_15,
					cnt_17}, defaultValue, addition_2_o);

			int addition_1_o = R.drawable.addition_1_o;
			setCardValues(1, 10, "number-sum",
				new Integer[] {lt3_m1,
					lt3_m3,
					lt3_m5,
					lt3_m7,
					lt3_m9,
					lt3_m11,
					lt3_m13,
					lt3_m15,
					lt3_m17}, defaultValue, addition_1_o);

			int numbers_o = R.drawable.numbers_o;
			setCardValues(2, 9, "number-name",
				new Integer[] {nmw_16,
					nmw_2,
					nmw_4,
					nmw_6,
					nmw_8,
					nmw_10,
					nmw_12,
					nmw_14,
					nmw_18}, defaultValue, numbers_o);


			int building_cubes_o = R.drawable.building_cubes_o;
			setCardValues(2, 10, "cubes",
				new Integer[] {cub_5,
					cub_1,
					cub_3,
					cub_7,
					cub_9,
					cub_11,
					cub_13,
					cub_15,
					cub_17}, defaultValue, building_cubes_o);

		}


		if (LevelScreen.currentSection == ProgressStore.TSectionType.ANIMALS_WORLD) {
			Integer[] nmnCards = { R.drawable.nmn_2, R.drawable.nmn_4, R.drawable.nmn_6, R.drawable.nmn_8, R.drawable.nmn_10, R.drawable.nmn_12, R.drawable.nmn_14, R.drawable.nmn_18, R.drawable.nmn_20, R.drawable.nmn_16 };

			int anf_6 = R.drawable.anf_6;
			int anf_8 = R.drawable.anf_8;
			int anf_10 = R.drawable.anf_10;
			int anf_12 = R.drawable.anf_12;
			int anf_14 = R.drawable.anf_14;
			int anf_16 = R.drawable.anf_16;
			int anf_22 = R.drawable.anf_22;
			int anf_24 = R.drawable.anf_24;
			int anf_28 = R.drawable.anf_28;


			Integer[] animalCards = { R.drawable.an_17, R.drawable.an_3, R.drawable.an_29, R.drawable.an_31,
				R.drawable.an_1, R.drawable.an_19, R.drawable.an_21,
				R.drawable.an_23, R.drawable.an_7, R.drawable.an_27,
				R.drawable.ep_an_13 };

			Integer[] lt1AnimalCards = { R.drawable.lt1_anm10, R.drawable.lt1_anm4, R.drawable.lt1_anm8, R.drawable.lt1_anm6, R.drawable.lt1_anm16, R.drawable.lt1_anm12, R.drawable.lt1_anm22, R.drawable.lt1_anm28, R.drawable.lt1_anm30, R.drawable.lt1_anm32, R.drawable.lt1_anm34, R.drawable.lt1_anm36 };
			int se_15 = R.drawable.se_15;
			int se_1 = R.drawable.se_1;
			int se_5 = R.drawable.se_5;
			int se_7 = R.drawable.se_7;
			int se_9 = R.drawable.se_9;
			int se_11 = R.drawable.se_11;
			int se_13 = R.drawable.se_13;
			int se_17 = R.drawable.se_17;
			int se_3 = R.drawable.se_3;
			int se_19 = R.drawable.se_19;

			int ep_anm1 = R.drawable.ep_anm1;
			int ep_anm3 = R.drawable.ep_anm3;
			int ep_anm15 = R.drawable.ep_anm15;
			int ep_anm13 = R.drawable.ep_anm13;
			int ep_anm17 = R.drawable.ep_anm17;
			int ep_anm9 = R.drawable.ep_anm9;
			int ep_anm5 = R.drawable.ep_anm5;
			int ep_anm11 = R.drawable.ep_anm11;

			int anm21 = R.drawable.anm21;
			int anm23 = R.drawable.anm23;
			int anm27 = R.drawable.anm27;
			int anm29 = R.drawable.anm29;

			int amm_1 = R.drawable.amm_1;
			int amm_4 = R.drawable.amm_4;
			int amm_7 = R.drawable.amm_7;
			int amm_10 = R.drawable.amm_10;
			int amm_13 = R.drawable.amm_13;
			int amm_16 = R.drawable.amm_16;
			int amm_19 = R.drawable.amm_19;
			int amm_22 = R.drawable.amm_22;
			int amm_25 = R.drawable.amm_25;
			int amm_28 = R.drawable.amm_28;
			int amm_31 = R.drawable.amm_31;
			int amm_34 = R.drawable.amm_34;

			int fnk_3 = R.drawable.fnk_3;
			int fnk_5 = R.drawable.fnk_5;
			int fnk_7 = R.drawable.fnk_7;
			int fnk_9 = R.drawable.fnk_9;
			int fnk_11 = R.drawable.fnk_11;
			int fnk_13 = R.drawable.fnk_13;
			int fnk_15 = R.drawable.fnk_15;
			int fnk_17 = R.drawable.fnk_17;
			int fnk_21 = R.drawable.fnk_21;
			int fnk_23 = R.drawable.fnk_23;

			int br_1 = R.drawable.br_1;
			int br_3 = R.drawable.br_3;
			int br_5 = R.drawable.br_5;
			int br_7 = R.drawable.br_7;
			int br_11 = R.drawable.br_11;
			int br_13 = R.drawable.br_13;
			int br_15 = R.drawable.br_15;
			int br_23 = R.drawable.br_23;
			int br_27 = R.drawable.br_27;


			int in_5 = R.drawable.in_5;
			int in_1 = R.drawable.in_1;
			int in_3 = R.drawable.in_3;
			int in_9 = R.drawable.in_9;
			int in_7 = R.drawable.in_7;
			int in_11 = R.drawable.in_11;
			int in_13 = R.drawable.in_13;
			int in_15 = R.drawable.in_15;
			int in_17 = R.drawable.in_17;


			int mn_13 = R.drawable.mn_13;
			int mn_15 = R.drawable.mn_15;
			int mn_9 = R.drawable.mn_9;
			int mn_7 = R.drawable.mn_7;
			int mn_11 = R.drawable.mn_11;
			int mn_17 = R.drawable.mn_17;
			int mn_19 = R.drawable.mn_19;
			int mn_21 = R.drawable.mn_21;
			int mn_23 = R.drawable.mn_23;

			int pn7 = R.drawable.pn7;
			int pn3 = R.drawable.pn3;
			int pn1 = R.drawable.pn1;
			int pn5 = R.drawable.pn5;
			int pn9 = R.drawable.pn9;
			int pn11 = R.drawable.pn11;
			int pn13 = R.drawable.pn13;
			int pn15 = R.drawable.pn15;
			int pn17 = R.drawable.pn17;

			int funny_birds_o = R.drawable.funny_birds_o;
			// In this section row 1 uses every column except 7, and row 2 uses only column 9.
			setCardValues(1, 1, "birds", new Integer[] {br_1, br_3, br_5, br_7, br_11, br_13, br_15, br_23, br_27}, defaultValue, funny_birds_o);

			int animal_face_o = R.drawable.animal_face_o;
			setCardValues(1, 2, "animal-faces", animalCards, defaultValue, animal_face_o);

			int animals_at_home_o = R.drawable.animals_at_home_o;
			setCardValues(1, 3, "animal-home", new Integer[] {ep_anm1,
					ep_anm3,
					ep_anm15,
					ep_anm13,
					ep_anm17,
					ep_anm9,
					ep_anm5,
					ep_anm11,
					anm21,
					anm23,
					anm27,
					anm29}, defaultValue, animals_at_home_o);

			int where_is_me_o = R.drawable.where_is_me_o;
			setCardValues(1, 4, "animal-similarity", lt1AnimalCards, defaultValue, where_is_me_o);

			int my_name_is_o = R.drawable.my_name_is_o;
			setCardValues(1, 5, "animal-name", nmnCards, defaultValue, my_name_is_o);

			int funny_animals_o = R.drawable.funny_animals_o;
			setCardValues(1, 6, "fun-kid", new Integer[] {fnk_3, fnk_5, fnk_7, fnk_9, fnk_11, fnk_13, fnk_15, fnk_17, fnk_21, fnk_23}, defaultValue, funny_animals_o);

			int animals_eat_o = R.drawable.animals_eat_o;
			setCardValues(1, 9, "animal-food", new Integer[] {anf_6, anf_8, anf_10, anf_12, anf_14, anf_16, anf_22, anf_24, anf_28}, defaultValue, animals_eat_o);

			int sea_wonders_o = R.drawable.sea_wonders_o;

			// This level also carries a background sound
			setCardFull(1, 8, "see_animals", new Integer[] {se_15, se_1, se_5, se_7, se_9, se_11, se_13, se_17, se_3, se_19}, defaultValue, sea_wonders_o, R.raw.lake_waves_lapping_gentle_beach);

			int find_my_mouth_o = R.drawable.find_my_mouth_o;
			setCardValues(2, 9, "animal-mouth", new Integer[] {amm_1,
					amm_4,
					amm_7,
					amm_10,
					amm_13,
					amm_16,
					amm_19,
					amm_22,
					amm_25,
					amm_28,
					amm_31,
					amm_34}, defaultValue, find_my_mouth_o);

			int small_insects_o = R.drawable.small_insects_o;
			setCardValues(1, 10, "insects", new Integer[] {in_5, in_1, in_3, in_9, in_7, in_11, in_13, in_15, in_17}, defaultValue, small_insects_o);


			int crazy_monkey_o = R.drawable.crazy_monkey_o;
			setCardValues(1, 11, "monkey", new Integer[] {mn_13, mn_15, mn_9, mn_7, mn_11, mn_17, mn_19, mn_21, mn_23}, defaultValue, crazy_monkey_o);

			int the_penguin_o = R.drawable.the_penguin_o;
			setCardValues(1, 12, "penguin", new Integer[] {pn7, pn3, pn1, pn5, pn9, pn11, pn13, pn15, pn17}, defaultValue, the_penguin_o);

		}

		// Basic Skills

		if (LevelScreen.currentSection == ProgressStore.TSectionType.BASIC_SKILLS) {
			int ep_cc6 = R.drawable.ep_cc6;
			int ep_cc2 = R.drawable.ep_cc2;
			int ep_cc4 = R.drawable.ep_cc4;
			int ep_cc8 = R.drawable.ep_cc8;
			int ep_cc10 = R.drawable.ep_cc10;
			int ep_cc12 = R.drawable.ep_cc12;
			int ep_cc14 = R.drawable.ep_cc14;
			int ep_cc16 = R.drawable.ep_cc16;
			int ep_cc18 = R.drawable.ep_cc18;

			int bms_10 = R.drawable.bms_10;
			int bms_11 = R.drawable.bms_11;
			int bms_12 = R.drawable.bms_12;
			int bms_13 = R.drawable.bms_13;
			int bms_14 = R.drawable.bms_14;
			int bms_15 = R.drawable.bms_15;
			int bms_16 = R.drawable.bms_16;
			int bms_17 = R.drawable.bms_17;
			int bms_18 = R.drawable.bms_18;

			int bab_5 = R.drawable.bab_5;
			int bab_3 = R.drawable.bab_3;
			int bab_1 = R.drawable.bab_1;
			int bab_7 = R.drawable.bab_7;
			int bab_9 = R.drawable.bab_9;
			int bab_13 = R.drawable.bab_13;
			int bab_15 = R.drawable.bab_15;
			int bab_17 = R.drawable.bab_17;
			int bab_19 = R.drawable.bab_19;
			int bab_21 = R.drawable.bab_21;
			int bab_23 = R.drawable.bab_23;
			int bab_25 = R.drawable.bab_25;
			int bab_27 = R.drawable.bab_27;
			int bab_29 = R.drawable.bab_29;
			int bab_31 = R.drawable.bab_31;

			int lt2_tl2 = R.drawable.lt2_tl2;
			int lt2_tl4 = R.drawable.lt2_tl4;
			int lt2_tl6 = R.drawable.lt2_tl6;
			int lt2_tl8 = R.drawable.lt2_tl8;
			int lt2_tl10 = R.drawable.lt2_tl10;
			int lt2_tl12 = R.drawable.lt2_tl12;
			int lt2_tl14 = R.drawable.lt2_tl14;
			int lt2_tl16 = R.drawable.lt2_tl16;
			int lt2_tl18 = R.drawable.lt2_tl18;

			int kt_25 = R.drawable.kt_25;
			int kt_5 = R.drawable.kt_5;
			int kt_3 = R.drawable.kt_3;
			int kt_13 = R.drawable.kt_13;
			int kt_7 = R.drawable.kt_7;
			int kt_9 = R.drawable.kt_9;
			int kt_11 = R.drawable.kt_11;
			int kt_19 = R.drawable.kt_19;
			int kt_21 = R.drawable.kt_21;
			int kt_23 = R.drawable.kt_23;

			// Each entry is one family of related pictures
			ArrayList<Integer[]> families1Groups = new ArrayList<Integer[]>();
			// Not every family has four pictures: the cl and sch groups hold three, so a group's
			// length has to be read rather than assumed.
			families1Groups.add(new Integer[] {R.drawable.abc1, R.drawable.abc2, R.drawable.abc3, R.drawable.abc4});
			families1Groups.add(new Integer[] {R.drawable.bl1, R.drawable.bl2, R.drawable.bl3, R.drawable.bl4});
			families1Groups.add(new Integer[] {R.drawable.by1, R.drawable.by2, R.drawable.by3, R.drawable.by4});
			families1Groups.add(new Integer[] {R.drawable.cl1, R.drawable.cl2, R.drawable.cl4});
			families1Groups.add(new Integer[] {R.drawable.el1, R.drawable.el2, R.drawable.el3, R.drawable.el4});
			families1Groups.add(new Integer[] {R.drawable.fd1, R.drawable.fd2, R.drawable.fd3, R.drawable.fd4});
			families1Groups.add(new Integer[] {R.drawable.fr1, R.drawable.fr2, R.drawable.fr3, R.drawable.fr4});
			families1Groups.add(new Integer[] {R.drawable.ins1, R.drawable.ins2, R.drawable.ins3, R.drawable.ins4});
			families1Groups.add(new Integer[] {R.drawable.sch1, R.drawable.sch2, R.drawable.sch4});

			ArrayList<Integer[]> families2Groups = new ArrayList<Integer[]>();
			// Group sizes here run from 1 to 4. The ic group has a single picture and the mu and
			// se groups have three, so logic that picks two pictures from one group gets only one
			// from ic.
			families2Groups.add(new Integer[] {R.drawable.ic1});
			families2Groups.add(new Integer[] {R.drawable.jn1, R.drawable.jn2, R.drawable.jn3, R.drawable.jn4});
			families2Groups.add(new Integer[] {R.drawable.kt1, R.drawable.kt2, R.drawable.kt3, R.drawable.kt4});
			families2Groups.add(new Integer[] {R.drawable.mu1, R.drawable.mu2, R.drawable.mu3});
			families2Groups.add(new Integer[] {R.drawable.nm1, R.drawable.nm2, R.drawable.nm3, R.drawable.nm4});
			families2Groups.add(new Integer[] {R.drawable.ep_pg1, R.drawable.pg2, R.drawable.pg3, R.drawable.ep_pg4});
			families2Groups.add(new Integer[] {R.drawable.se2, R.drawable.se3, R.drawable.se4});
			families2Groups.add(new Integer[] {R.drawable.tr1, R.drawable.tr2, R.drawable.tr3, R.drawable.tr4});
			families2Groups.add(new Integer[] {R.drawable.wt1, R.drawable.wt2, R.drawable.wt3, R.drawable.wt4});


			int fr_6 = R.drawable.fr_6;
			int fr_8 = R.drawable.fr_8;
			int fr_10 = R.drawable.fr_10;
			int fr_12 = R.drawable.fr_12;
			int fr_14 = R.drawable.fr_14;
			int fr_16 = R.drawable.fr_16;
			int fr_18 = R.drawable.fr_18;
			int fr_20 = R.drawable.fr_20;
			int fr_28 = R.drawable.fr_28;
			Integer[] fruitCards = { fr_6, fr_8, fr_10, fr_12, fr_14, fr_16, fr_18, fr_20, fr_28 };

			int ros_7 = R.drawable.ros_7;
			int ros_3 = R.drawable.ros_3;
			int ros_1 = R.drawable.ros_1;
			int ros_5 = R.drawable.ros_5;
			int ros_9 = R.drawable.ros_9;
			int ros_11 = R.drawable.ros_11;
			int ros_13 = R.drawable.ros_13;
			int ros_15 = R.drawable.ros_15;
			int ros_17 = R.drawable.ros_17;
			int ros_19 = R.drawable.ros_19;
			int ros_21 = R.drawable.ros_21;
			int ros_23 = R.drawable.ros_23;

			int prt_1 = R.drawable.prt_1;
			int prt_3 = R.drawable.prt_3;
			int prt_7 = R.drawable.prt_7;
			int prt_9 = R.drawable.prt_9;
			int prt_11 = R.drawable.prt_11;
			int prt_13 = R.drawable.prt_13;
			int prt_15 = R.drawable.prt_15;
			int prt_19 = R.drawable.prt_19;
			int prt_21 = R.drawable.prt_21;
			int prt_23 = R.drawable.prt_23;
			int prt_25 = R.drawable.prt_25;
			int prt_27 = R.drawable.prt_27;

			int pr_2 = R.drawable.pr_2;
			int pr_4 = R.drawable.pr_4;
			int pr_6 = R.drawable.pr_6;
			int pr_8 = R.drawable.pr_8;
			int pr_10 = R.drawable.pr_10;
			int pr_12 = R.drawable.pr_12;
			int pr_14 = R.drawable.pr_14;
			int pr_16 = R.drawable.pr_16;
			int pr_18 = R.drawable.pr_18;


			int sizes_o = R.drawable.sizes_o;

			// Registration order here does not follow column order. Each call names its own row
			// and column, so calls can be moved without changing which slot a set gets.
			setCardValues(1, 12, "sizes", new Integer[] {bms_10, bms_11, bms_12, bms_13, bms_14, bms_15, bms_16, bms_17, bms_18}, defaultValue, sizes_o);

			int baby_o = R.drawable.baby_o;

			setCardValues(1, 5, "baby", new Integer[] {bab_5, bab_3, bab_1, bab_7, bab_9, bab_13, bab_15, bab_17, bab_19, bab_21, bab_23, bab_25, bab_27, bab_29, bab_31 }, defaultValue, baby_o);


			// Unlike setCardValues, this takes a list of groups rather than one flat array. Each
			// list holds nine groups. The literal 0 is the same value as defaultValue.
			setCardGroup(1, 6, "families1", families1Groups, 0, R.drawable.families_1_o);

			setCardGroup(2, 3, "families2", families2Groups, 0, R.drawable.families_2_o);


			int colors_shapes_o = R.drawable.colors_shapes_o;
			// In this section row 1 leaves columns 1, 2 and 7 free, and row 2 uses columns 1, 3
			// and 5.
			setCardValues(1, 3, "triangle", new Integer[] {ep_cc6, ep_cc2, ep_cc4, ep_cc8, ep_cc10, ep_cc12, ep_cc14, ep_cc16, ep_cc18}, defaultValue, colors_shapes_o);

			setCardValues(1, 9, "friuts", fruitCards, defaultValue, R.drawable.fresh_fruits_o);


			int elec_devices_o = R.drawable.elec_devices_o;
			setCardValues(2, 1, "electricity", new Integer[] {kt_25, kt_5, kt_3, kt_13, kt_7, kt_9, kt_11, kt_19, kt_21, kt_23 }, defaultValue, elec_devices_o);

			setCardValues(1, 8, "texture", new Integer[] {um_5, um_1, um_3, um_7, um_9, um_11, um_13, um_15, um_17, um_19, um_21, um_23, um_25, um_27}, defaultValue, R.drawable.colored_umb_o);

			int work_tools_o = R.drawable.work_tools_o;
			setCardValues(2, 5, "tools", new Integer[] {lt2_tl2, lt2_tl4, lt2_tl6, lt2_tl8, lt2_tl10, lt2_tl12, lt2_tl14, lt2_tl16, lt2_tl18 }, defaultValue, work_tools_o);


			int spring_flowers_o = R.drawable.spring_flowers_o;
			setCardValues(1, 10, "roses-no-color", new Integer[] {ros_7, ros_3, ros_1, ros_5, ros_9, ros_11, ros_13,
					ros_15, ros_17, ros_19, ros_21, ros_23}, defaultValue, spring_flowers_o);

			int sport_o = R.drawable.sport_o;

			setCardValues(1, 11, "sports", new Integer[] {prt_1, prt_3, prt_7, prt_9, prt_11, prt_13, prt_15,
					prt_19, prt_21, prt_23, prt_25, prt_27}, defaultValue, sport_o);

			int occupations_o = R.drawable.occupations_o;
			setCardValues(1, 4, "professionals", new Integer[] {pr_2, pr_4, pr_6, pr_8, pr_10, pr_12, pr_14, pr_16, pr_18}, defaultValue,  occupations_o);

		}

		if (LevelScreen.currentSection == ProgressStore.TSectionType.ADVANCED_SKILLS) {

			int ap_14 = R.drawable.ap_14;
			int ap_2 = R.drawable.ap_2;
			int ap_5 = R.drawable.ap_5;
			int ap_8 = R.drawable.ap_8;
			int ap_11 = R.drawable.ap_11;
			int ap_17 = R.drawable.ap_17;
			int ap_20 = R.drawable.ap_20;
			int ap_29 = R.drawable.ap_29;
			int ap_26 = R.drawable.ap_26;
			int ap_32 = R.drawable.ap_32;
			int ap_35 = R.drawable.ap_35;

			int rs_16 = R.drawable.rs_16;
			int rs_2 = R.drawable.rs_2;
			int rs_4 = R.drawable.rs_4;
			int rs_6 = R.drawable.rs_6;
			int rs_8 = R.drawable.rs_8;
			int rs_10 = R.drawable.rs_10;
			int rs_12 = R.drawable.rs_12;
			int rs_14 = R.drawable.rs_14;
			int rs_18 = R.drawable.rs_18;
			int rs_20 = R.drawable.rs_20;
			int rs_22 = R.drawable.rs_22;
			int rs_24 = R.drawable.rs_24;
			int rs_26 = R.drawable.rs_26;

			int lt3_dr16 = R.drawable.lt3_dr16;
			int ep_lt3_dr2 = R.drawable.ep_lt3_dr2;
			int lt3_dr4 = R.drawable.lt3_dr4;
			int ep_lt3_dr6 = R.drawable.ep_lt3_dr6;
			int lt3_dr8 = R.drawable.lt3_dr8;
			int ep_lt3_dr10 = R.drawable.ep_lt3_dr10;
			int lt3_dr12 = R.drawable.lt3_dr12;
			int ep_lt3_dr14 = R.drawable.ep_lt3_dr14;
			int ep_lt3_dr18 = R.drawable.ep_lt3_dr18;

			int rl_2 = R.drawable.rl_2;
			int rl_4 = R.drawable.rl_4;
			int rl_6 = R.drawable.rl_6;
			int rl_14 = R.drawable.rl_14;
			int rl_16 = R.drawable.rl_16;
			int rl_18 = R.drawable.rl_18;
			int rl_20 = R.drawable.rl_20;
			int rl_24 = R.drawable.rl_24;
			int rl_26 = R.drawable.rl_26;
			int rl_28 = R.drawable.rl_28;
			int rl_30 = R.drawable.rl_30;

			int car_2 = R.drawable.car_2;
			int car_4 = R.drawable.car_4;
			int car_6 = R.drawable.car_6;
			int car_8 = R.drawable.car_8;
			int car_10 = R.drawable.car_10;
			int car_12 = R.drawable.car_12;
			int car_14 = R.drawable.car_14;
			int car_16 = R.drawable.car_16;
			int car_18 = R.drawable.car_18;
			int car_20 = R.drawable.car_20;
			int car_22 = R.drawable.car_22;
			int car_24 = R.drawable.car_24;
			int car_26 = R.drawable.car_26;


			int ep_sp_2 = R.drawable.ep_sp_2;
			int ep_sp_4 = R.drawable.ep_sp_4;
			int ep_sp_6 = R.drawable.ep_sp_6;
			int ep_sp_8 = R.drawable.ep_sp_8;
			int ep_sp_10 = R.drawable.ep_sp_10;
			int ep_sp_12 = R.drawable.ep_sp_12;
			int ep_sp_14 = R.drawable.ep_sp_14;
			int sp_16 = R.drawable.sp_16;
			int sp_18 = R.drawable.sp_18;

			int gr_1 = R.drawable.gr_1;
			int gr_3 = R.drawable.gr_3;
			int gr_5 = R.drawable.gr_5;
			int gr_7 = R.drawable.gr_7;
			int gr_9 = R.drawable.gr_9;
			int gr_11 = R.drawable.gr_11;
			int gr_13 = R.drawable.gr_13;
			int gr_15 = R.drawable.gr_15;
			int gr_17 = R.drawable.gr_17;

			int emn_1 = R.drawable.emn_1;
			int emn_3 = R.drawable.emn_3;
			int emn_5 = R.drawable.emn_5;
			int emn_7 = R.drawable.emn_7;
			int emn_9 = R.drawable.emn_9;
			int emn_11 = R.drawable.emn_11;
			int emn_13 = R.drawable.emn_13;
			int emn_15 = R.drawable.emn_15;
			int emn_17 = R.drawable.emn_17;
			int emn_19 = R.drawable.emn_19;
			int emn_21 = R.drawable.emn_21;
			int emn_23 = R.drawable.emn_23;


			int opp_1 = R.drawable.opp_1;
			int opp_3 = R.drawable.opp_3;
			int opp_5 = R.drawable.opp_5;
			int opp_7 = R.drawable.opp_7;
			int opp_9 = R.drawable.opp_9;
			int opp_11 = R.drawable.opp_11;
			int opp_13 = R.drawable.opp_13;
			int opp_15 = R.drawable.opp_15;
			int opp_17 = R.drawable.opp_17;

			int ht_5 = R.drawable.ht_5;
			int ht_1 = R.drawable.ht_1;
			int ht_3 = R.drawable.ht_3;
			int ht_7 = R.drawable.ht_7;
			int ht_9 = R.drawable.ht_9;
			int ht_11 = R.drawable.ht_11;
			int ht_13 = R.drawable.ht_13;
			int ht_15 = R.drawable.ht_15;
			int ht_17 = R.drawable.ht_17;
			int ht_19 = R.drawable.ht_19;
			int ht_21 = R.drawable.ht_21;
			int ht_23 = R.drawable.ht_23;
			int ht_25 = R.drawable.ht_25;
			int ht_27 = R.drawable.ht_27;
			int ht_29 = R.drawable.ht_29;


			int mix_7 = R.drawable.mix_7;
			int mix_3 = R.drawable.mix_3;
			int mix_1 = R.drawable.mix_1;
			int mix_5 = R.drawable.mix_5;
			int mix_9 = R.drawable.mix_9;
			int mix_11 = R.drawable.mix_11;
			int mix_13 = R.drawable.mix_13;
			int mix_15 = R.drawable.mix_15;
			int mix_17 = R.drawable.mix_17;

			int src_7 = R.drawable.src_7;
			int src_1 = R.drawable.src_1;
			int src_5 = R.drawable.src_5;
			int ep_src_9 = R.drawable.ep_src_9;
			int src_11 = R.drawable.src_11;
			int src_13 = R.drawable.src_13;
			int src_15 = R.drawable.src_15;
			int src_17 = R.drawable.src_17;
			int src_19 = R.drawable.src_19;
			int src_21 = R.drawable.src_21;

			int all_parts_o = R.drawable.all_parts_o;

			// In this section row 1 leaves columns 4, 5, 11 and 12 free, and row 2 uses columns 2,
			// 4, 8 and 10.
			setCardValues(1, 1, "complete-missing", new Integer[] {
					ap_14, ap_2, ap_5, 
					ap_8, ap_11, ap_17, 
					ap_20, ap_29, ap_26, 
					ap_32, ap_35}, defaultValue, all_parts_o);

			int relations_o = R.drawable.relations_o;

			setCardValues(1, 2, "relations", new Integer[] {
					rl_2, 
					rl_4, 
					rl_6, 
					rl_14,
					rl_16, 
					rl_18, 
					rl_20, 
					rl_24, 
					rl_26, 
					rl_28, 
					rl_30
			}, defaultValue, relations_o);

			int extraction_o = R.drawable.extraction_o;

			setCardValues(1, 3, "sources", new Integer[] {
					src_7, src_1, src_5, ep_src_9, src_11, 
					src_13, src_15, src_17, src_19, src_21
			
			}, defaultValue, extraction_o);


			int opposites_o = R.drawable.opposites_o;

			setCardValues(2, 2, "opposite", new Integer[] {
					opp_1, 
					opp_3, 
					opp_5, 
					opp_7, 
					opp_9, 
					opp_11,
					opp_13,
					opp_15, 
					opp_17}, defaultValue, opposites_o);

			int sides_o = R.drawable.sides_o;

			// This level also carries a horn sound
			setCardFull(1, 6, "cars", new Integer[] {
					car_2,  car_4,  car_6,  car_8,  car_10,
					car_12, car_14, car_16, car_18, car_20, car_22, car_24, car_26}, defaultValue, sides_o, R.raw.car_honk_01);

			int body_parts_o = R.drawable.body_parts_o;

			setCardValues(1, 7, "body", new Integer[] {gr_1, gr_3, gr_5, gr_7, gr_9, gr_11, gr_13, gr_15, gr_17}, defaultValue, body_parts_o);

			int emotions_o = R.drawable.emotions_o;

			setCardValues(1, 8, "baloons", new Integer[] {emn_1,
					emn_3,
					emn_5,
					emn_7,
					emn_9,
					emn_11,
					emn_13,
					emn_15,
					emn_17,
					emn_19,
					emn_21,
					emn_23}, defaultValue, emotions_o);

			int mushroom_o = R.drawable.mushroom_o;

			setCardValues(1, 9, "hat-texture", new Integer[] {ht_5,
					ht_1,
					ht_3,
					ht_7,
					ht_9,
					ht_11,
					ht_13,
					ht_15,
					ht_17,
					ht_19,
					ht_21,
					ht_23,
					ht_25,
					ht_27,
					ht_29}, defaultValue, mushroom_o);

			int flowers_o = R.drawable.flowers_o;

			setCardValues(1, 10, "rose-colring", new Integer[] {rs_16, rs_2,  rs_4,  rs_6,  rs_8,  rs_10, rs_12,
					rs_14, rs_18, rs_20, rs_22, rs_24, rs_26}, defaultValue, flowers_o);


			int spatial_o = R.drawable.spatial_o;

			setCardValues(2, 4, "spatial", new Integer[] {
					ep_sp_2,
					ep_sp_4,
					ep_sp_6, 
					ep_sp_8, 
					ep_sp_10, 
					ep_sp_12,
					ep_sp_14,
					sp_16, 
					sp_18}, defaultValue, spatial_o);

			int mix_colors_o = R.drawable.mix_colors_o;
			setCardValues(2, 8, "color-mix", new Integer[] {
					mix_7, 
					mix_3, 
					mix_1, 
					mix_5, 
					mix_9, 
					mix_11,
					mix_13,
					mix_15, 
					mix_17}, defaultValue, mix_colors_o);

			int directions_o = R.drawable.directions_o;

			setCardValues(2, 10, "directions", new Integer[] {lt3_dr16, 
					ep_lt3_dr2,
					lt3_dr4, 
					ep_lt3_dr6, 
					lt3_dr8, 
					ep_lt3_dr10,
					lt3_dr12,
					ep_lt3_dr14, 
					ep_lt3_dr18}, defaultValue, directions_o);

		} 

	}

	// Only reserves space when the banner is enabled
	public int getTileCount() {
		// The banner setting is read on every call, so the result follows the current
		// configuration. The value returned is whatever getTopMarginPx gives, and 0 when the
		// banner is off, so callers can add it without their own check.
		if (ConfigManager.isBannerEnabled(this)) {
			return getTopMarginPx();
		} else {
			return 0;
		}
	}
}
