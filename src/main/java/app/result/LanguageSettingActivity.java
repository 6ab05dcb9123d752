/*
 * Shows a screen with sixteen language rows, each made of a background layout, a label and a radio
 * button, and lets the user pick one. onCreate builds the full-screen layout and makes each row's
 * background a click target. It then calls bindViews to fetch the labels and radio buttons, reads
 * the saved "Language" key from the "CommonPrefs" preferences and highlights the matching row. A
 * tap in onClick plays a sound, stores and applies the locale through applyLocale, updates the
 * static fontPath through chooseFontForLanguage, and repaints the rows with highlightSelection.
 * The back button and the system back key both go through onBackPressed, which shows an
 * interstitial through AdHelper and returns to MainMenuActivity.
 */
package app.result;

import game.app.R;

import sound.SoundPlayer;

import ads.AdHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;

public class LanguageSettingActivity extends Activity implements View.OnClickListener {
    /**
     * The radio buttons, labels and row backgrounds come in sets of one per language. bindViews
     * fills the buttons and labels and onCreate fills the rows. highlightSelection touches all
     * three sets, so it is only valid after both have run.
     */
    public RadioButton rbBengali;
    public RadioButton rbChinese;
    public RadioButton rbEnglish;
    public RadioButton rbFrench;
    public RadioButton rbGerman;
    public RadioButton rbHindi;
    public RadioButton rbIndonesian;
    public RadioButton rbItalian;
    public RadioButton rbJapanese;
    public RadioButton rbKorean;
    public RadioButton rbMalay;
    public RadioButton rbPortuguese;
    public RadioButton rbRussian;
    public RadioButton rbSpanish;
    public RadioButton rbUkrainian;
    public RadioButton rbVietnamese;
    public TextView labelBengali;
    public TextView labelChinese;
    public TextView labelEnglish;
    public TextView labelFrench;
    public TextView labelGerman;
    public TextView labelHindi;
    public TextView labelIndonesian;
    public TextView labelItalian;
    public TextView labelJapanese;
    public TextView labelKorean;
    public TextView labelMalay;
    public TextView labelPortuguese;
    public TextView labelRussian;
    public TextView labelSpanish;
    public TextView labelUkrainian;
    public TextView labelVietnamese;
    public LinearLayout bgBengali;
    public LinearLayout bgChinese;
    public LinearLayout bgEnglish;
    public LinearLayout bgFrench;
    public LinearLayout bgGerman;
    public LinearLayout bgHindi;
    public LinearLayout bgIndonesian;
    public LinearLayout bgItalian;
    public LinearLayout bgJapanese;
    public LinearLayout bgKorean;
    public LinearLayout bgMalay;
    public LinearLayout bgPortuguese;
    public LinearLayout bgRussian;
    public LinearLayout bgSpanish;
    public LinearLayout bgUkrainian;
    public LinearLayout bgVietnamese;
    /**
     * Static, so the font chosen here outlives this activity and is shared by every instance. It
     * starts as the rounded font and is written only by chooseFontForLanguage in this class.
     */
    public static String fontPath = "fonts/arlrdbd.ttf";
    /**
     * Set by applyLocale to the last tapped language; stays null until the user taps a row.
     */
    public Locale locale;

    /**
     * Created in onCreate and used only by onBackPressed to show an interstitial before leaving.
     */
    public AdHelper navigationHelper;
    /**
     * The view with id btnBack; its clicks reach onClick, which forwards them to onBackPressed.
     */
    public FrameLayout backButton;

    // Bengali, Ukrainian, Japanese, Korean and Hindi use the Kremlin font; every other language the default one.
    public static void chooseFontForLanguage(String language) {
        // Two-stage switch: the first maps the code to a small index, the second groups the
        // indexes into the two fonts. For example, "ja" gives 2, which picks the Kremlin font, and
        // "de" gives 5, which picks the rounded one.
        char c;
        switch (language) {
            case "bn":
                c = 0;
                break;
            case "de":
                c = 5;
                break;
            case "en":
                c = 10;
                break;
            case "es":
                c = 9;
                break;
            case "fr":
                c = 8;
                break;
            case "hi":
                c = 4;
                break;
            case "it":
                c = 7;
                break;
            case "ja":
                c = 2;
                break;
            case "ko":
                c = 3;
                break;
            case "pt":
                c = 6;
                break;
            case "uk":
                c = 1;
                break;
            // Any code not listed, such as "ru", "zh", "in", "ms" or "vi", lands here with 65535,
            // the largest char value, and falls to the rounded font in the second switch. A null
            // argument would throw before reaching any case, but every caller here passes a
            // literal.
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                fontPath = "fonts/Kremlin_Kourier_II_Bold.ttf";
                return;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                fontPath = "fonts/arlrdbd.ttf";
                return;
            // Gives the same font as indexes 5 to 10, so unlisted codes behave exactly like
            // English.
            default:
                fontPath = "fonts/arlrdbd.ttf";
                return;
        }
    }

    /**
     * Builds a Locale from the two-letter code, persists the code first, then writes the locale
     * into the app Resources configuration so later resource lookups resolve in that language.
     * Nothing here re-inflates the screen, so labels already shown keep their current text.
     */
    public void applyLocale(String lang) {
        this.locale = new Locale(lang);
        saveLanguage(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // getConfiguration returns the live object, which is changed in place; updateConfiguration
        // then applies it together with the current display metrics.
        conf.locale = this.locale;
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Finds all sixteen labels and radio buttons and gives each label a fixed font. Both typefaces
     * are built from assets on every call. The label fonts are set here per language and never
     * read fontPath, so each language's name keeps its own look whatever language is chosen.
     */
    public final void bindViews() {
        // Both asset paths must exist in the app's assets; createFromAsset fails with an exception
        // if a font file is absent.
        Typeface arialRounded = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface kremlin = Typeface.createFromAsset(getAssets(), "fonts/Kremlin_Kourier_II_Bold.ttf");
        this.labelEnglish = findViewById(R.id.tv_en);
        this.labelEnglish.setTypeface(arialRounded);
        this.labelSpanish = findViewById(R.id.tv_es);
        this.labelSpanish.setTypeface(arialRounded);
        this.labelGerman = findViewById(R.id.tv_de);
        this.labelGerman.setTypeface(arialRounded);
        this.labelItalian = findViewById(R.id.tv_it);
        this.labelItalian.setTypeface(arialRounded);
        this.labelPortuguese = findViewById(R.id.tv_pt);
        this.labelPortuguese.setTypeface(arialRounded);
        this.labelFrench = findViewById(R.id.tv_fr);
        this.labelFrench.setTypeface(arialRounded);
        this.labelRussian = findViewById(R.id.tv_ru);
        this.labelRussian.setTypeface(kremlin);
        this.labelIndonesian = findViewById(R.id.tv_in);
        this.labelIndonesian.setTypeface(arialRounded);
        this.labelVietnamese = findViewById(R.id.tv_vi);
        this.labelVietnamese.setTypeface(arialRounded);
        this.labelMalay = findViewById(R.id.tv_ms);
        this.labelMalay.setTypeface(arialRounded);
        this.labelJapanese = findViewById(R.id.tv_ja);
        this.labelJapanese.setTypeface(kremlin);
        this.labelUkrainian = findViewById(R.id.tv_uk);
        this.labelUkrainian.setTypeface(kremlin);
        this.labelKorean = findViewById(R.id.tv_ko);
        this.labelKorean.setTypeface(kremlin);
        this.labelHindi = findViewById(R.id.tv_hi);
        this.labelHindi.setTypeface(kremlin);
        this.labelBengali = findViewById(R.id.tv_bn);
        this.labelBengali.setTypeface(kremlin);
        this.labelChinese = findViewById(R.id.tv_zh);
        this.labelChinese.setTypeface(kremlin);
        // The radio buttons are only looked up here. Their checked state is set by code in
        // highlightSelection and onCreate, not by reading user input from them.
        this.rbEnglish = findViewById(R.id.rbEN);
        this.rbGerman = findViewById(R.id.rbDE);
        this.rbSpanish = findViewById(R.id.rbES);
        this.rbFrench = findViewById(R.id.rbFR);
        this.rbIndonesian = findViewById(R.id.rbIN);
        this.rbItalian = findViewById(R.id.rbIT);
        this.rbMalay = findViewById(R.id.rbMS);
        this.rbPortuguese = findViewById(R.id.rbPT);
        this.rbRussian = findViewById(R.id.rbRU);
        this.rbVietnamese = findViewById(R.id.rbVI);
        this.rbJapanese = findViewById(R.id.rbJA);
        this.rbUkrainian = findViewById(R.id.rbUK);
        this.rbKorean = findViewById(R.id.rbKO);
        this.rbHindi = findViewById(R.id.rbHI);
        this.rbBengali = findViewById(R.id.rbBN);
        this.rbChinese = findViewById(R.id.rbZH);
    }

    /**
     * Writes the "Language" key that onCreate reads back. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a later read in this process
     * sees the new value.
     */
    public void saveLanguage(String lang) {
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    /**
     * Resets every row to the unselected look (dark grey label, unchecked button, white
     * background), then gives the three passed views the selected look. Because it resets before
     * it sets, exactly one row appears selected whatever was selected before. Any field still
     * unbound would make this throw a NullPointerException.
     */
    public final void highlightSelection(TextView label, RadioButton rdBtn, LinearLayout bg) {
        this.labelEnglish.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelSpanish.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelGerman.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelItalian.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelPortuguese.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelFrench.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelRussian.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelIndonesian.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelVietnamese.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelMalay.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelJapanese.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelChinese.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelUkrainian.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelKorean.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelHindi.setTextColor(getResources().getColor(R.color.dark_grey));
        this.labelBengali.setTextColor(getResources().getColor(R.color.dark_grey));
        this.rbEnglish.setChecked(false);
        this.rbSpanish.setChecked(false);
        this.rbGerman.setChecked(false);
        this.rbItalian.setChecked(false);
        this.rbPortuguese.setChecked(false);
        this.rbFrench.setChecked(false);
        this.rbRussian.setChecked(false);
        this.rbIndonesian.setChecked(false);
        this.rbVietnamese.setChecked(false);
        this.rbMalay.setChecked(false);
        this.rbJapanese.setChecked(false);
        this.rbUkrainian.setChecked(false);
        this.rbKorean.setChecked(false);
        this.rbHindi.setChecked(false);
        this.rbBengali.setChecked(false);
        this.rbChinese.setChecked(false);

        // The backgrounds are reset in a different order from the labels and buttons; only the
        // final state matters, since all sixteen are covered.
        this.bgEnglish.setBackgroundResource(R.color.white);
        this.bgSpanish.setBackgroundResource(R.color.white);
        this.bgItalian.setBackgroundResource(R.color.white);
        this.bgPortuguese.setBackgroundResource(R.color.white);
        this.bgGerman.setBackgroundResource(R.color.white);
        this.bgRussian.setBackgroundResource(R.color.white);
        this.bgFrench.setBackgroundResource(R.color.white);
        this.bgIndonesian.setBackgroundResource(R.color.white);
        this.bgVietnamese.setBackgroundResource(R.color.white);
        this.bgMalay.setBackgroundResource(R.color.white);
        this.bgJapanese.setBackgroundResource(R.color.white);
        this.bgUkrainian.setBackgroundResource(R.color.white);
        this.bgKorean.setBackgroundResource(R.color.white);
        this.bgHindi.setBackgroundResource(R.color.white);
        this.bgBengali.setBackgroundResource(R.color.white);
        this.bgChinese.setBackgroundResource(R.color.white);
        // The caller must pass the label, button and background of the same language, or the
        // highlight is split across rows.
        rdBtn.setChecked(true);
        label.setTextColor(Color.WHITE);
        bg.setBackgroundResource(R.color.grey1);
    }

    /**
     * Reached both from the system back key and from btnBack through onClick. It does not call
     * super, so the default back behaviour never runs. Navigation instead comes from the explicit
     * intent to MainMenuActivity, which is started even if the interstitial is not shown.
     */
    @Override
    public void onBackPressed() {
        this.navigationHelper.showInterstitial(this);

        Intent intent = new Intent(this, MainMenuActivity.class);
        // finish only asks for this activity to close once the call returns, so starting the next
        // activity afterwards still works from this context.
        finish();
        startActivity(intent);
    }

    /**
     * Plays sound 1 at volume 1.0 on every click, the back button included, then matches the
     * clicked view's id. Each language branch runs applyLocale, chooseFontForLanguage and
     * highlightSelection in that order with the same code. For example, tapping bg_ja saves "ja",
     * switches resources to Japanese, sets fontPath to the Kremlin font and highlights the
     * Japanese row. An id that matches no branch only plays the sound.
     */
    @Override
    public void onClick(View v) {
        SoundPlayer.playSound(1, 1.0f);
        if (v.getId() == R.id.bg_bn) {
            applyLocale("bn");
            chooseFontForLanguage("bn");
            highlightSelection(this.labelBengali, this.rbBengali, this.bgBengali);
        } else if (v.getId() == R.id.bg_de) {
            applyLocale("de");
            chooseFontForLanguage("de");
            highlightSelection(this.labelGerman, this.rbGerman, this.bgGerman);
        } else if (v.getId() == R.id.bg_en) {
            applyLocale("en");
            chooseFontForLanguage("en");
            highlightSelection(this.labelEnglish, this.rbEnglish, this.bgEnglish);
        } else if (v.getId() == R.id.bg_es) {
            applyLocale("es");
            chooseFontForLanguage("es");
            highlightSelection(this.labelSpanish, this.rbSpanish, this.bgSpanish);
        } else if (v.getId() == R.id.bg_fr) {
            applyLocale("fr");
            chooseFontForLanguage("fr");
            highlightSelection(this.labelFrench, this.rbFrench, this.bgFrench);
        } else if (v.getId() == R.id.bg_hi) {
            applyLocale("hi");
            chooseFontForLanguage("hi");
            highlightSelection(this.labelHindi, this.rbHindi, this.bgHindi);
        } else if (v.getId() == R.id.bg_in) {
            // Indonesian is stored and applied as "in", and onCreate checks for the same string,
            // so both places must keep using it.
            applyLocale("in");
            chooseFontForLanguage("in");
            highlightSelection(this.labelIndonesian, this.rbIndonesian, this.bgIndonesian);
        } else if (v.getId() == R.id.bg_it) {
            applyLocale("it");
            chooseFontForLanguage("it");
            highlightSelection(this.labelItalian, this.rbItalian, this.bgItalian);
        } else if (v.getId() == R.id.bg_ja) {
            applyLocale("ja");
            chooseFontForLanguage("ja");
            highlightSelection(this.labelJapanese, this.rbJapanese, this.bgJapanese);
        } else if (v.getId() == R.id.bg_zh) {
            applyLocale("zh");
            chooseFontForLanguage("zh");
            highlightSelection(this.labelChinese, this.rbChinese, this.bgChinese);
        } else if (v.getId() == R.id.bg_ko) {
            applyLocale("ko");
            chooseFontForLanguage("ko");
            highlightSelection(this.labelKorean, this.rbKorean, this.bgKorean);
        } else if (v.getId() == R.id.bg_ms) {
            applyLocale("ms");
            chooseFontForLanguage("ms");
            highlightSelection(this.labelMalay, this.rbMalay, this.bgMalay);
        } else if (v.getId() == R.id.bg_pt) {
            applyLocale("pt");
            chooseFontForLanguage("pt");
            highlightSelection(this.labelPortuguese, this.rbPortuguese, this.bgPortuguese);
        } else if (v.getId() == R.id.bg_ru) {
            applyLocale("ru");
            chooseFontForLanguage("ru");
            highlightSelection(this.labelRussian, this.rbRussian, this.bgRussian);
        } else if (v.getId() == R.id.bg_uk) {
            applyLocale("uk");
            chooseFontForLanguage("uk");
            highlightSelection(this.labelUkrainian, this.rbUkrainian, this.bgUkrainian);
        } else if (v.getId() == R.id.bg_vi) {
            applyLocale("vi");
            chooseFontForLanguage("vi");
            highlightSelection(this.labelVietnamese, this.rbVietnamese, this.bgVietnamese);
        } else if (v.getId() == R.id.btnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature can only be requested before
        // content is added; it is placed before super.onCreate as well.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Given as both flag and mask so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_langsetting);

        // Hides both the status bar and the navigation bar through the ImmersionBar library, on
        // top of the fullscreen flag set above.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // A new helper is made on each onCreate, so any state it holds does not survive the
        // activity being recreated.
        navigationHelper = new AdHelper();

        // The row backgrounds are bound and made clickable before bindViews. All three view sets
        // must be bound before the saved selection is painted below or highlightSelection can run.
        this.bgEnglish = findViewById(R.id.bg_en);
        this.bgEnglish.setOnClickListener(this);
        this.bgSpanish = findViewById(R.id.bg_es);
        this.bgSpanish.setOnClickListener(this);
        this.bgGerman = findViewById(R.id.bg_de);
        this.bgGerman.setOnClickListener(this);
        this.bgItalian = findViewById(R.id.bg_it);
        this.bgItalian.setOnClickListener(this);
        this.bgPortuguese = findViewById(R.id.bg_pt);
        this.bgPortuguese.setOnClickListener(this);
        this.bgFrench = findViewById(R.id.bg_fr);
        this.bgFrench.setOnClickListener(this);
        this.bgRussian = findViewById(R.id.bg_ru);
        this.bgRussian.setOnClickListener(this);
        this.bgIndonesian = findViewById(R.id.bg_in);
        this.bgIndonesian.setOnClickListener(this);
        this.bgVietnamese = findViewById(R.id.bg_vi);
        this.bgVietnamese.setOnClickListener(this);
        this.bgMalay = findViewById(R.id.bg_ms);
        this.bgMalay.setOnClickListener(this);
        this.bgJapanese = findViewById(R.id.bg_ja);
        this.bgJapanese.setOnClickListener(this);
        this.bgUkrainian = findViewById(R.id.bg_uk);
        this.bgUkrainian.setOnClickListener(this);
        this.bgKorean = findViewById(R.id.bg_ko);
        this.bgKorean.setOnClickListener(this);
        this.bgHindi = findViewById(R.id.bg_hi);
        this.bgHindi.setOnClickListener(this);
        this.bgBengali = findViewById(R.id.bg_bn);
        this.bgBengali.setOnClickListener(this);
        this.bgChinese = findViewById(R.id.bg_zh);
        this.bgChinese.setOnClickListener(this);
        // Binds labels and radio buttons; it must run before the block below, which sets their
        // colour and checked state.
        bindViews();

        // Hide the navigation bar in sticky immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Bound after the rows, but before any click can arrive, since clicks are only handled
        // once onCreate returns.
        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this);

        // Reads the code stored by saveLanguage, with "" meaning nothing has been saved yet. For
        // example, on a first launch lang is "", so the English row is shown selected.
        String lang = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
        // An empty value gets the same highlight as "en". This covers only the highlight: onCreate
        // neither calls applyLocale nor changes fontPath.
        if (lang.equals("")) {
            this.rbEnglish.setChecked(true);
            this.labelEnglish.setTextColor(Color.WHITE);
            this.bgEnglish.setBackgroundResource(R.color.grey1);
        }

        // These are independent checks rather than else-if. The strings are distinct, so at most
        // one matches. The other rows keep their layout defaults, so no reset is needed before
        // painting. A stored code matching none of the sixteen leaves every row unselected.
        if (lang.equals("en")) {
            this.rbEnglish.setChecked(true);
            this.labelEnglish.setTextColor(Color.WHITE);
            this.bgEnglish.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("de")) {
            this.rbGerman.setChecked(true);
            this.labelGerman.setTextColor(Color.WHITE);
            this.bgGerman.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("pt")) {
            this.rbPortuguese.setChecked(true);
            this.labelPortuguese.setTextColor(Color.WHITE);
            this.bgPortuguese.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("it")) {
            this.rbItalian.setChecked(true);
            this.labelItalian.setTextColor(Color.WHITE);
            this.bgItalian.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("es")) {
            this.rbSpanish.setChecked(true);
            this.labelSpanish.setTextColor(Color.WHITE);
            this.bgSpanish.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("fr")) {
            this.rbFrench.setChecked(true);
            this.labelFrench.setTextColor(Color.WHITE);
            this.bgFrench.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("ru")) {
            this.rbRussian.setChecked(true);
            this.labelRussian.setTextColor(Color.WHITE);
            this.bgRussian.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("in")) {
            this.rbIndonesian.setChecked(true);
            this.labelIndonesian.setTextColor(Color.WHITE);
            this.bgIndonesian.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("vi")) {
            this.rbVietnamese.setChecked(true);
            this.labelVietnamese.setTextColor(Color.WHITE);
            this.bgVietnamese.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("ms")) {
            this.rbMalay.setChecked(true);
            this.labelMalay.setTextColor(Color.WHITE);
            this.bgMalay.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("ja")) {
            this.rbJapanese.setChecked(true);
            this.labelJapanese.setTextColor(Color.WHITE);
            this.bgJapanese.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("zh")) {
            this.rbChinese.setChecked(true);
            this.labelChinese.setTextColor(Color.WHITE);
            this.bgChinese.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("uk")) {
            this.rbUkrainian.setChecked(true);
            this.labelUkrainian.setTextColor(Color.WHITE);
            this.bgUkrainian.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("ko")) {
            this.rbKorean.setChecked(true);
            this.labelKorean.setTextColor(Color.WHITE);
            this.bgKorean.setBackgroundResource(R.color.grey1);
        }
        if (lang.equals("hi")) {
            this.rbHindi.setChecked(true);
            this.labelHindi.setTextColor(Color.WHITE);
            this.bgHindi.setBackgroundResource(R.color.grey1);
        }
        // Last of the sixteen checks. After it the screen shows the stored choice, and the next
        // tap repaints all rows through highlightSelection.
        if (lang.equals("bn")) {
            this.rbBengali.setChecked(true);
            this.labelBengali.setTextColor(Color.WHITE);
            this.bgBengali.setBackgroundResource(R.color.grey1);
        }
    }
}
