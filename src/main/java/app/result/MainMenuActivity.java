/*
 * Runs the home screen of a maths practice app: it loads saved sound, music, night-mode and age
 * settings into the static GameSettings, draws the topic menu and sends taps on topic and toolbar
 * buttons to other screens. onCreate has to run in a set order: preference stores first, then the
 * launch count and optional rating prompt, the content view, view binding, and finally music and
 * the profile avatar. Profiles are StatsDatabase rows read by column index. Three dialogs (profile
 * chooser, profile editor, rating prompt) read and change those rows and the active profile id
 * kept in prefs. The jalraViaPlugIn option skips the rating prompt, language setup, interstitial
 * and profile choosing, and makes back and the avatar button close the screen.
 */
package app.result;

import app.game.data.StatsDatabase;
import app.game.data.UserProfileActivity;
import app.game.decimal.DecimalMenuActivity;
import app.game.addition.MenuActivity;
import app.multiplication.MultiplicationActivity;
import app.subtraction.game.SubtractionActivity;
import app.common.NotificationHelper;
import app.prefs.PrefsStore;
import app.quizstats.QuizState;
import settings.GameSettings;
import shared.resources.R;
import sound.SoundPlayer;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AppLauncher;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every menu and toolbar button sends its taps to this activity's onClick. Dialog controls use
 * their own anonymous listeners instead.
 */
public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView additionIcon;
    public ImageView subtractionIcon;
    public ImageView multiplicationIcon;
    public ImageView divisionIcon;
    public ImageView exponentialIcon;
    public ImageView decimalIcon;
    public ImageView gamesIcon;
    public ImageView fractionIcon;
    /**
     * userAvatar shows the active profile's avatar, or a back arrow in plug-in mode. Of the slot
     * views, bindViews only animates avatarSlot5.
     */
    public ImageView userAvatar, avatarSlot, avatarSlot1, avatarSlot2, avatarSlot3, avatarSlot4, avatarSlot5;
    public FrameLayout additionButton;
    public FrameLayout subtractionButton;
    public FrameLayout multiplicationButton;
    public FrameLayout divisionButton;
    public FrameLayout squareRootButton;
    public FrameLayout decimalButton;
    public FrameLayout gamesButton;
    public FrameLayout fractionButton;
    public LinearLayout rootLayout;

    public ImageView moreAppsButton;
    public ImageView removeAdsButton;
    public ImageView settingsButton;
    public ImageView languageButton;
    public ImageView userBackground;
    public ImageView settingsBackground;
    public LinearLayout adFreeBackground;
    public ImageView languageBackground;
    public ImageView moreBackground;

    public Intent intent;
    public MediaPlayer musicPlayer;
    public Resources resources;
    public BroadcastReceiver pushReceiver;
    /**
     * Set by promptRateApp and read in onCreate, so the new-app check is skipped on any launch
     * that showed the rating prompt.
     */
    public boolean rateDialogShown = false;
    public int launchCount = 0;
    /**
     * These stores are static, so they are shared by every instance of this activity. onCreate
     * creates each one only when it is still null. Any method that touches them must run after
     * onCreate has got that far.
     */
    public static PrefsStore userPrefs;
    public static PrefsStore newAppPrefs;
    public static PrefsStore neverShowPrefs;
    public QuizState adManager;
    /**
     * Gate for onClick. The first tap clears it and enableClicksAfterDelay sets it again a second
     * later, so taps in between are dropped.
     */
    public boolean clickEnabled = false;
    public StatsDatabase database;
    public ads.AdHelper adTracker;
    /**
     * Plays the prompt clip in promptRateApp. It is released on stop, on destroy, on back and at
     * the start of every onClick.
     */
    public app.main.SoundPlayer interstitialHelper;
    public Typeface appFont;
    /**
     * Static reference to the activity instance set in onCreate. The field keeps that instance
     * reachable after the activity is finished.
     */
    public static Context appContext;
    /**
     * Read from ConfigManager in onCreate; stays false when the option is absent.
     */
    public boolean jalraViaPlugIn = false;

    /**
     * onPause has already paused the music by now, so pauseMusic here only matters if playback was
     * restarted in between. Releasing the helper here means it must be usable again or recreated
     * before the next prompt.
     */
    @Override
    public void onStop() {
        super.onStop();
        interstitialHelper.release();
        pauseMusic();
    }

    /**
     * The helper is released before super.onDestroy so its resources go while the activity is
     * still valid.
     */
    @Override
    public void onDestroy() {
        interstitialHelper.release();
        super.onDestroy();
    }

    /**
     * Runs only when the system delivers a change to this activity instead of recreating it. Large
     * and extra-large screens are then locked to landscape and all others to portrait, whereas
     * onCreate always asks for portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    /**
     * Masks screenLayout down to its size bits and compares them with SCREENLAYOUT_SIZE_LARGE (3).
     * A normal phone gives 2 and returns false; large (3) and xlarge (4) return true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * On the first run it sets age level 1, picks a supported language code from the device
     * language, stores it and applies the device locale. Later runs only reopen the profile editor
     * while the profile-creator flag is set. Called from onCreate only when not in plug-in mode.
     */
    public final void applySavedLanguage() {
        if (userPrefs.isFirstTime(this)) {
            GameSettings.ageLevel=1;
            applyAgeLevel(GameSettings.ageLevel);

            // Supported language codes. A device language is matched against them by substring in
            // either direction.
            List<String> list = new ArrayList<>(Arrays.asList(
                    "bn","de","en","es","fr","hi","in","it","ja","zh","ko","ms","pt","ru","uk","vi"
            ));

            Locale deviceLocale = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage();
            String requestedLanguage = deviceLocale.getLanguage();

            if(TextUtils.isEmpty(requestedLanguage))
                requestedLanguage="en";

            // Finds the first entry that contains the device code or is contained in it. For
            // example "ru" stops at index 13 and "ta" runs off the end, so pos equals list.size().
            int pos= 0;
            while (pos < list.size()) {
                if (list.get(pos).contains(requestedLanguage)) break;
                if (requestedLanguage.contains(list.get(pos))) break;
                pos++;
            }


            // An unmatched language falls back to "en", because pos is then out of range.
            String chosen = "en";
            if(pos<list.size())
                chosen = list.get(pos);


            // "Language" in CommonPrefs is what loadLanguageFont and showUserEditDialog read
            // later.
            SharedPreferences pref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("Language", chosen);
            editor.apply();

            android.content.res.Resources resources = getResources();
            // The resources take the device locale itself, not the chosen code, so the stored
            // "Language" and the active locale can differ when the fallback was used.
            Locale locale = deviceLocale;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, metrics);

            // Storing the age and clearing first-time here makes the first branch run once per
            // install.
            userPrefs.setAge(this, GameSettings.ageLevel);
            userPrefs.setFirstTime(this, false);

        }
        else {
            // The stored profile becomes current before the editor opens, because the editor fills
            // its form from the row whose id equals GameSettings.currentProfile.
            if (userPrefs.isProfileCreator(this)) {
                GameSettings.currentProfile = userPrefs.getUserProfile(this);
                showUserEditDialog();
            }
        }
    }
    /**
     * Swaps every menu icon and toolbar background between the night and day drawables. It
     * dereferences the fields set in bindViews, so it must not run before bindViews.
     */
    public final void applyThemeBackgrounds() {
        if(GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            additionIcon.setBackgroundResource(R.drawable.night_home);
            subtractionIcon.setBackgroundResource(R.drawable.night_home);
            multiplicationIcon.setBackgroundResource(R.drawable.night_home);
            divisionIcon.setBackgroundResource(R.drawable.night_home);
            exponentialIcon.setBackgroundResource(R.drawable.night_home);
            decimalIcon.setBackgroundResource(R.drawable.night_home);
            gamesIcon.setBackgroundResource(R.drawable.night_home);
            fractionIcon.setBackgroundResource(R.drawable.night_home);
            userBackground.setBackgroundResource(R.drawable.night_top_game);
            settingsBackground.setBackgroundResource(R.drawable.night_top_game);
            adFreeBackground.setBackgroundResource(R.drawable.night_top_game);
            languageBackground.setBackgroundResource(R.drawable.night_top_game);
            moreBackground.setBackgroundResource(R.drawable.night_top_game);
        }else{
            rootLayout.setBackgroundResource(R.drawable.bg_main);
            additionIcon.setBackgroundResource(R.drawable.addition);
            subtractionIcon.setBackgroundResource(R.drawable.subtraction);
            multiplicationIcon.setBackgroundResource(R.drawable.multiplication);
            divisionIcon.setBackgroundResource(R.drawable.division);
            exponentialIcon.setBackgroundResource(R.drawable.exponential);
            decimalIcon.setBackgroundResource(R.drawable.game_bg);
            gamesIcon.setBackgroundResource(R.drawable.btn_gamesbg);
            fractionIcon.setBackgroundResource(R.drawable.testgame);
            userBackground.setBackgroundResource(R.drawable.layout_bg);
            settingsBackground.setBackgroundResource(R.drawable.layout_bg2);
            adFreeBackground.setBackgroundResource(R.drawable.layout_bg1);
            languageBackground.setBackgroundResource(R.drawable.layout_bg3);
            moreBackground.setBackgroundResource(R.drawable.layout_bg4);
        }
    }
    public final void createPushReceiver() {

        pushReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {

                } else if (intent.getAction().equals("pushNotification")) {

                    String message = intent.getStringExtra("message");

                }
            }
        };
    }
    /**
     * Runs after onCreate on every return to this screen. Reapplying the theme picks up a
     * GameSettings.nightMode change made on another screen. On the first launch it repeats the
     * animation, theme and music work already done at the end of onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.setImmersiveMode(this);
        resumeMusic();
        animateMenuButtons();
        applyThemeBackgrounds();
        // Clears this app's pending notifications when the menu comes to the front.
        NotificationHelper.cancelNotifications(getApplicationContext());

        adTracker.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseMusic();
    }
    /**
     * The order of steps below matters. Prefs must exist before the launch count and language
     * setup, requestWindowFeature must come before setContentView, and bindViews must come before
     * anything that touches the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new StatsDatabase(this);
        adTracker = new ads.AdHelper();
        adTracker.resume(this);
        adManager = QuizState.getInstance();
        adManager.setShuffled(false);
        // Published through the static appContext for code that has no Context of its own.
        appContext = MainMenuActivity.this;

        // The option comes back as an Object and is unboxed to boolean. A null leaves plug-in mode
        // off.
        Object plugInOption = ConfigManager.getOptionValue(this, "isJalraViaAsPlugIn");
        if (plugInOption != null)
            jalraViaPlugIn = (boolean) plugInOption;



        // The flag is reset before the rate check, so the new-app check below reacts only to a
        // prompt shown during this launch.
        rateDialogShown = false;
        clickEnabled = true;
        resources = getResources();
        // Created before the rate check because promptRateApp plays its clip through this helper.
        interstitialHelper = new app.main.SoundPlayer(this);

        createPushReceiver();

        // Created only once per process, since the fields are static and survive later creations
        // of the activity.
        if (newAppPrefs == null) {
            newAppPrefs = new PrefsStore("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        if (neverShowPrefs == null) {
            neverShowPrefs = new PrefsStore("pref_name_nevershow", "pref_key_nevershow");
        }
        if( userPrefs == null ){
            userPrefs = new PrefsStore("pref_name", "pref_key" );
        }
        // Copies the stored toggles into the static GameSettings that applyThemeBackgrounds and
        // resumeMusic read.
        GameSettings.soundOn = userPrefs.isSoundOn(this);
        GameSettings.musicOn = userPrefs.isMusicOn(this);
        GameSettings.nightMode = userPrefs.isColorOn(this);



        // openCount is the value before this launch is counted. The first launch reads 0 and never
        // prompts; the fourth reads 3 and prompts unless "never" was chosen or plug-in mode is on.
        int openCount = userPrefs.getStoredValue(this);
        userPrefs.setStoredValue(this,openCount+1);

        // ask for a rating on every third launch unless the user declined for good
        if (neverShowPrefs.getStoredValue(this)==0 &&  openCount % 3 == 0 && openCount!=0 && !jalraViaPlugIn) {
            promptRateApp();
        }



        // Loads the stored age level. On the first run applySavedLanguage then replaces it with 1.
        GameSettings.ageLevel = userPrefs.getAge(this);

        // Window features have to be requested before setContentView, otherwise Android rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_main);
        // Hides the status and navigation bars through ImmersionBar on top of the fullscreen flag
        // set above.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The new-app check needs a network connection, no rating prompt on this launch and
        // GameSettings.showNewApp.
        if( isNetworkConnected() && !rateDialogShown && GameSettings.showNewApp) {
            newAppPrefs.isNewAppShown();
        }

        appFont = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        // Overwrites appFont with the font for the stored language. On the first launch "Language"
        // is not yet stored, so that launch gets the default font.
        loadLanguageFont();


        if(!jalraViaPlugIn) {
            AdHelper.showInterstitialAd(this, true);
            // May open the profile editor. Its handlers use userAvatar, which bindViews sets
            // later, but a tap can only arrive after onCreate returns.
            applySavedLanguage();
        }

        // Sets up the sound pool in the order init, load, prepare before any click handler can
        // call playSound.
        SoundPlayer.init();
        SoundPlayer.loadSounds(this);
        SoundPlayer.prepare();

        // Works before bindViews because it looks the buttons up by id in the layout set above.
        animateMenuButtons();
        // Must come before the visibility, theme and avatar steps below, which use the fields it
        // fills.
        bindViews();
        startMusic();

        // Hides any soft keyboard left open on this window.
        final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The remove-ads button and its background are shown only when ConfigManager reports a
        // game box.
        if(ConfigManager.hasGameBox(this)) {
            adFreeBackground.setVisibility(View.VISIBLE);
            removeAdsButton.setVisibility(View.VISIBLE);
        }
        else {
            adFreeBackground.setVisibility(View.GONE);
            removeAdsButton.setVisibility(View.GONE);
        }

        // Hides the navigation bar in sticky immersive mode, so a swipe only shows it for a short
        // time.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Starts the looping music just prepared by startMusic, if music is on.
        resumeMusic();
        applyThemeBackgrounds();
        GameSettings.currentProfile = userPrefs.getUserProfile(this);

        // The same cursor is used for the avatar lookup and for the profile count below, and it is
        // closed only after both.
        Cursor cursor = database.getAllProfiles();

        // In plug-in mode the avatar button becomes a back arrow, which matches onClick finishing
        // the activity when it is tapped.
        if(jalraViaPlugIn)
            userAvatar.setImageResource(R.drawable.b_arror_back);
        else {
            // Column 1 holds the profile id and column 4 an index into GameSettings.avatars. The
            // loop stops at the first row whose id matches the stored profile.
            while (cursor.moveToNext()) {
                if (cursor.getInt(1) == userPrefs.getUserProfile(this)) {
                    userAvatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                    break;
                }
            }
        }

        // let the user pick a profile once when more than one exists
        if (GameSettings.chooseProfileOnStart) {
            GameSettings.chooseProfileOnStart = false;
            // getCount does not depend on the cursor position, so moving the cursor in the loop
            // above does not change it.
            if (!jalraViaPlugIn && cursor.getCount()>1) {
                showProfileChooser();
            }
        }
        cursor.close();

    }

    /**
     * Maps the stored language code to a font. Codes bn, hi, ko, ja, uk and ru get the Kremlin
     * font; "en", the empty string and any other code get the default font.
     */
    public final void loadLanguageFont(){
        SharedPreferences pref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String language = pref.getString("Language", "");
        switch (language) {
            case "en":
            default:
                appFont = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
                break;
            case "bn":
            case "hi":
            case "ko":
            case "ja":
            case "uk":
            case "ru":
                appFont = Typeface.createFromAsset(getAssets(), "fonts/Kremlin_Kourier_II_Bold.ttf");
                break;
        }
    }


    /**
     * Scans every profile row for the id in column 1 and returns its age text from column 2. It
     * returns null when the table is empty or no row matches. Callers use null to mean the profile
     * does not exist yet.
     */
    public String getUserAge(int isUserId){
        Cursor cursor =  database.getAllProfiles();
        int count = cursor.getCount();
        if( count == 0 ) {
            cursor.close();
            return  null;
        }

        while( cursor.moveToNext() ) {
            int userId = cursor.getInt( 1 );
            if(userId==isUserId) {
                String age = cursor.getString(2);
                cursor.close();
                return age;
            }
        }
        cursor.close();
        return  null;
    }

    /**
     * Writes one level to all seven topic settings in prefs: "toddler" gives 0, "teen" 1 and
     * "adult" 2. Any other string changes nothing, and a null age throws NullPointerException.
     */
    public void applyAgeSettings(String age){
        if( age.equals("toddler")){
            userPrefs.setSetting(this, 0);
            userPrefs.setSettingSubtraction(this, 0);
            userPrefs.setSettingMultiplication(this, 0);
            userPrefs.setSettingDivision(this, 0);
            userPrefs.setSettingExponential(this, 0);
            userPrefs.setSettingFraction(this, 0);
            userPrefs.setSettingDecimal(this, 0);
        }
        else if( age.equals("teen")){
            userPrefs.setSetting(this, 1);
            userPrefs.setSettingSubtraction(this, 1);
            userPrefs.setSettingMultiplication(this, 1);
            userPrefs.setSettingDivision(this, 1);
            userPrefs.setSettingExponential(this, 1);
            userPrefs.setSettingFraction(this, 1);
            userPrefs.setSettingDecimal(this, 1);
        }
        else if( age.equals("adult")){
            userPrefs.setSetting(this, 2);
            userPrefs.setSettingSubtraction(this, 2);
            userPrefs.setSettingMultiplication(this, 2);
            userPrefs.setSettingDivision(this, 2);
            userPrefs.setSettingExponential(this, 2);
            userPrefs.setSettingFraction(this, 2);
            userPrefs.setSettingDecimal(this, 2);
        }
    }

    /**
     * Turns age levels 1 to 3 into topic levels 0 to 2 in GameSettings, then saves them to prefs.
     * For any other value the GameSettings levels stay as they are but are still written back.
     */
    public void applyAgeLevel(int ageLevel){
        if (ageLevel == 1) {
                GameSettings.additionLevel = 0;
                GameSettings.divisionLevel = 0;
                GameSettings.multiplicationLevel = 0;
                GameSettings.exponentialLevel = 0;
                GameSettings.subtractionLevel = 0;
                GameSettings.decimalLevel = 0;
                GameSettings.fractionLevel = 0;

            } else if (ageLevel == 2) {
                GameSettings.additionLevel = 1;
                GameSettings.divisionLevel = 1;
                GameSettings.multiplicationLevel = 1;
                GameSettings.exponentialLevel = 1;
                GameSettings.subtractionLevel = 1;
                GameSettings.decimalLevel = 1;
                GameSettings.fractionLevel = 1;
            } else if (ageLevel == 3) {
                GameSettings.additionLevel = 2;
                GameSettings.divisionLevel = 2;
                GameSettings.multiplicationLevel = 2;
                GameSettings.exponentialLevel = 2;
                GameSettings.subtractionLevel = 2;
                GameSettings.decimalLevel = 2;
                GameSettings.fractionLevel = 2;
            }
            userPrefs.setSetting(this, GameSettings.additionLevel);
            userPrefs.setSettingSubtraction(this, GameSettings.subtractionLevel);
            userPrefs.setSettingMultiplication(this, GameSettings.multiplicationLevel);
            userPrefs.setSettingDivision(this, GameSettings.divisionLevel);
            userPrefs.setSettingExponential(this, GameSettings.exponentialLevel);
            userPrefs.setSettingDecimal(this, GameSettings.decimalLevel);
            userPrefs.setSettingFraction(this, GameSettings.fractionLevel);
    }

    /**
     * Marks the prompt as shown for this launch, plays the prompt clip and opens the rating
     * dialog.
     */
    public final void promptRateApp() {
        System.out.println("intValue:: showRateAppDialog");
        rateDialogShown = true;
        interstitialHelper.play(R.raw.please);
        showRateDialog();
    }

    /**
     * Shows a modal list of up to four profiles. Tapping slot n makes profile id n active, copies
     * its stored settings and age into prefs, updates the menu avatar and closes the dialog.
     */
    public final void showProfileChooser() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The dialog is a square nine-tenths of the screen width: 1080 pixels wide gives 1080 -
        // 120 = 960 by 960.
        width = width - (width / 9);
        height = width;



        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps are ignored and only a profile tap closes it.
        dialog.setCancelable(false);
        // The window is shown without focus so the hidden system bars stay hidden. Focus is given
        // back once it is visible.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        adTracker.resume(this);

        // The content view must be set before the findViewById calls below can find anything.
        dialog.setContentView(R.layout.dialog_choose_profile);


        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parms.width = width;
        parms.height = height;
        parms.gravity = Gravity.CENTER;

        ConstraintLayout parent = dialog.findViewById(R.id.parent);
        parent.setLayoutParams(parms);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        LinearLayout user1 = dialog.findViewById(R.id.user1);
        LinearLayout user2 = dialog.findViewById(R.id.user2);
        LinearLayout user3 = dialog.findViewById(R.id.user3);
        LinearLayout user4 = dialog.findViewById(R.id.user4);

        TextView title = dialog.findViewById(R.id.title);
        title.setTypeface(font);
        ((TextView)user1.getChildAt(1)).setTypeface(font);
        ((TextView)user2.getChildAt(1)).setTypeface(font);
        ((TextView)user3.getChildAt(1)).setTypeface(font);
        ((TextView)user4.getChildAt(1)).setTypeface(font);


        // Indexed in the same order as slot position, which the loop below and the click handlers
        // rely on.
        LinearLayout []profiles = {user1, user2, user3, user4};

        if(GameSettings.nightMode) {
            parent.setBackgroundResource(R.drawable.night_home);
            user1.setBackgroundResource(R.drawable.night_btn);
            user2.setBackgroundResource(R.drawable.night_btn);
            user3.setBackgroundResource(R.drawable.night_btn);
            user4.setBackgroundResource(R.drawable.night_btn);
        }else{
            parent.setBackgroundResource(R.drawable.division);

            user1.setBackgroundResource(R.drawable.btn_bg4);
            user2.setBackgroundResource(R.drawable.btn_bg4);
            user3.setBackgroundResource(R.drawable.btn_bg4);
            user4.setBackgroundResource(R.drawable.btn_bg4);
        }



        Cursor cursor = database.getAllProfiles();

        // All four slots start hidden, so slots with no profile row stay invisible.
        for( int i = 0; i<4;i++)
            profiles[i].setVisibility(View.INVISIBLE);

        // Rows fill slots in cursor order: column 4 picks the avatar and column 0 the shown name.
        int i= 0;
        while( cursor.moveToNext() ){
            LinearLayout layout = profiles[i];
            ImageView imageView = (ImageView)layout.getChildAt(0);
            TextView textView = (TextView)layout.getChildAt(1);

            imageView.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
            textView.setText(cursor.getString(0));
            layout.setVisibility(View.VISIBLE);
            i++;
        }
        cursor.close();

        // Slot 1 always selects profile id 0. The shown row and the selected id agree only when
        // the cursor returns ids in order from 0.
        user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                GameSettings.currentProfile=0;
                userPrefs.setUserProfile(MainMenuActivity.this, GameSettings.currentProfile );
                Cursor cursor = database.getAllProfiles();

                while( cursor.moveToNext() ) {
                    // Matches against the id just stored, so the row looked up is the one for this
                    // slot's id.
                    if (cursor.getInt(1) ==  userPrefs.getUserProfile(MainMenuActivity.this)) {
                        userAvatar.setImageResource(GameSettings.avatars[cursor.getInt(4) ]);

                        // Columns 5 to 9 go to the addition, subtraction, multiplication, division
                        // and exponential settings. The decimal and fraction settings in prefs are
                        // left as they are.
                        userPrefs.setSetting(MainMenuActivity.this, cursor.getInt(5));
                        userPrefs.setSettingSubtraction(MainMenuActivity.this, cursor.getInt(6));
                        userPrefs.setSettingMultiplication(MainMenuActivity.this, cursor.getInt(7));
                        userPrefs.setSettingDivision(MainMenuActivity.this, cursor.getInt(8));
                        userPrefs.setSettingExponential(MainMenuActivity.this, cursor.getInt(9));


                        // Maps the stored age text to the age level: toddler 1, teen 2, adult 3.
                        // Any other text leaves the stored age unchanged.
                        switch (cursor.getString(2)){
                            case "toddler":
                                userPrefs.setAge(MainMenuActivity.this, 1);
                                break;
                            case "teen":
                                userPrefs.setAge(MainMenuActivity.this, 2);
                                break;
                            case "adult":
                                userPrefs.setAge(MainMenuActivity.this, 3);
                                break;
                        }

                        break;
                    }
                }
                cursor.close();
                dialog.dismiss();

            }
        });
        // Same steps as slot 1, for profile id 1.
        user2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);
                GameSettings.currentProfile=1;
                userPrefs.setUserProfile(MainMenuActivity.this, GameSettings.currentProfile );
                Cursor cursor = database.getAllProfiles();

                while( cursor.moveToNext() ) {
                    if (cursor.getInt(1) ==  userPrefs.getUserProfile(MainMenuActivity.this)) {
                        userAvatar.setImageResource(GameSettings.avatars[cursor.getInt(4) ]);
                        userPrefs.setSetting(MainMenuActivity.this, cursor.getInt(5));
                        userPrefs.setSettingSubtraction(MainMenuActivity.this, cursor.getInt(6));
                        userPrefs.setSettingMultiplication(MainMenuActivity.this, cursor.getInt(7));
                        userPrefs.setSettingDivision(MainMenuActivity.this, cursor.getInt(8));
                        userPrefs.setSettingExponential(MainMenuActivity.this, cursor.getInt(9));

                        switch (cursor.getString(2)){
                            case "toddler":
                                userPrefs.setAge(MainMenuActivity.this, 1);
                                break;
                            case "teen":
                                userPrefs.setAge(MainMenuActivity.this, 2);
                                break;
                            case "adult":
                                userPrefs.setAge(MainMenuActivity.this, 3);
                                break;
                        }

                    }
                }
                cursor.close();
                dialog.dismiss();

            }
        });
        // Same steps as slot 1, for profile id 2.
        user3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);
                GameSettings.currentProfile=2;
                userPrefs.setUserProfile(MainMenuActivity.this, GameSettings.currentProfile );
                Cursor cursor = database.getAllProfiles();

                while( cursor.moveToNext() ) {
                    if (cursor.getInt(1) ==  userPrefs.getUserProfile(MainMenuActivity.this)) {
                        userAvatar.setImageResource(GameSettings.avatars[cursor.getInt(4) ]);
                        userPrefs.setSetting(MainMenuActivity.this, cursor.getInt(5));
                        userPrefs.setSettingSubtraction(MainMenuActivity.this, cursor.getInt(6));
                        userPrefs.setSettingMultiplication(MainMenuActivity.this, cursor.getInt(7));
                        userPrefs.setSettingDivision(MainMenuActivity.this, cursor.getInt(8));
                        userPrefs.setSettingExponential(MainMenuActivity.this, cursor.getInt(9));

                        switch (cursor.getString(2)){
                            case "toddler":
                                userPrefs.setAge(MainMenuActivity.this, 1);
                                break;
                            case "teen":
                                userPrefs.setAge(MainMenuActivity.this, 2);
                                break;
                            case "adult":
                                userPrefs.setAge(MainMenuActivity.this, 3);
                                break;
                        }

                    }
                }
                cursor.close();
                dialog.dismiss();

            }
        });
        // Same steps as slot 1, for profile id 3.
        user4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);


                GameSettings.currentProfile=3;
                userPrefs.setUserProfile(MainMenuActivity.this, GameSettings.currentProfile );
                Cursor cursor = database.getAllProfiles();

                while( cursor.moveToNext() ) {
                    if (cursor.getInt(1) ==  userPrefs.getUserProfile(MainMenuActivity.this)) {
                        userAvatar.setImageResource(GameSettings.avatars[cursor.getInt(4) ]);
                        userPrefs.setSetting(MainMenuActivity.this, cursor.getInt(5));
                        userPrefs.setSettingSubtraction(MainMenuActivity.this, cursor.getInt(6));
                        userPrefs.setSettingMultiplication(MainMenuActivity.this, cursor.getInt(7));
                        userPrefs.setSettingDivision(MainMenuActivity.this, cursor.getInt(8));
                        userPrefs.setSettingExponential(MainMenuActivity.this, cursor.getInt(9));

                        switch (cursor.getString(2)){
                            case "toddler":
                                userPrefs.setAge(MainMenuActivity.this, 1);
                                break;
                            case "teen":
                                userPrefs.setAge(MainMenuActivity.this, 2);
                                break;
                            case "adult":
                                userPrefs.setAge(MainMenuActivity.this, 3);
                                break;
                        }

                    }
                }
                cursor.close();
                dialog.dismiss();

            }
        });
        // The not-focusable flag is cleared only after show, so the bars stay hidden while the
        // window appears and taps work afterwards.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * Opens the profile editor for GameSettings.currentProfile. Four slots select ids 0 to 3, the
     * form holds name, age and avatar, and save either updates the row or inserts a new one. It
     * shares the avatarId holder and currentProfile with all of its listeners, so the slot last
     * tapped decides which row save writes.
     */
    public final void showUserEditDialog() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Height is the full width plus width / 3.5 and is taken before width shrinks. For 1080
        // pixels, height = (int)(1080 + 308.57) = 1388 and width = 1080 - 135 = 945.
        int height = (int) (width + (width / 3.5f));

        width = width - (width / 8);

        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through a successful save.
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        dialog.setContentView(R.layout.dialog_user);


        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parms.width = width;
        parms.height = height;
        parms.gravity = Gravity.CENTER;

        ConstraintLayout parent = dialog.findViewById(R.id.parent);
        // The computed size is applied to the root so the dialog scales with the screen.
        parent.setLayoutParams(parms);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        LinearLayout bgLayout = dialog.findViewById(R.id.bg);
        LinearLayout lAvatar = dialog.findViewById(R.id.avatars);
        LinearLayout llayUsers = dialog.findViewById(R.id.lay_user);

        final ImageView avatar1 = dialog.findViewById(R.id.avatar1);
        final ImageView avatar2 = dialog.findViewById(R.id.avatar2);
        final ImageView avatar3 = dialog.findViewById(R.id.avatar3);
        final ImageView avatar4 = dialog.findViewById(R.id.avatar4);

        final EditText name = dialog.findViewById(R.id.name);
        final ImageView avatar = dialog.findViewById(R.id.avatar);

        final TextView txtName1 = dialog.findViewById(R.id.user_name1);
        final TextView txtName2 = dialog.findViewById(R.id.user_name2);
        final TextView txtName3 = dialog.findViewById(R.id.user_name3);
        final TextView txtName4 = dialog.findViewById(R.id.user_name4);

        final CheckBox toddler = dialog.findViewById(R.id.ch_toddler);
        final LinearLayout user4 = dialog.findViewById(R.id.user4);
        final CheckBox teen = dialog.findViewById(R.id.ch_teen);
        final LinearLayout user3 = dialog.findViewById(R.id.user3);

        final CheckBox adult = dialog.findViewById(R.id.ch_adult);
        final LinearLayout user2 = dialog.findViewById(R.id.user2);
        final LinearLayout user1 = dialog.findViewById(R.id.user1);

        // Cleared when an empty slot is tapped.
        final ImageView badge = dialog.findViewById(R.id.badge);
          final LinearLayout bgSave = dialog.findViewById(R.id.bg_save);
        final ImageView btnSave = dialog.findViewById(R.id.save);

        name.setTypeface(font);

        txtName1.setTypeface(font);
        txtName2.setTypeface(font);
        txtName3.setTypeface(font);
        txtName4.setTypeface(font);

        // The age boxes use the language font in appFont, while the name and slot labels keep the
        // fixed font.
        toddler.setTypeface(appFont);
        teen.setTypeface(appFont);
        adult.setTypeface(appFont);

        // A one-element array lets the anonymous listeners change the picked avatar. It follows
        // the avatar shown: a stored profile's when one is loaded, 0 for an empty slot, or the
        // tapped avatar cell.
        final int avatarId[] = {0};

        // Rejects the whole inserted text, by returning "", if any character in it is not a letter
        // or digit; returning null keeps the input as typed. Pasting "Ann 2" is dropped entirely
        // because of the space.
        InputFilter letterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for(int i=start; i<end; i++)
                {
                    if(!Character.isLetterOrDigit(source.charAt(i)))
                    {
                        return "";
                    }
                }
                return null;
            }
        };


        SharedPreferences pref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String language = pref.getString("Language", "");
        // matches with a plain pattern is a whole-string test, so this is true only for exactly
        // "en" or an empty stored value. Other languages get neither the letter filter nor the
        // ten-character limit.
        if(language.matches("en")||language.matches("")){
            InputFilter[] filterArray = new InputFilter[2];
            filterArray[0] = letterFilter;
            filterArray[1] = new InputFilter.LengthFilter(10);
            name.setFilters(filterArray);
        }

        // Each avatar cell is a fifth of the dialog width: 945 / 5 = 189 pixels square.
        LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lprams.width = width/5;
        lprams.height = width/5;
        // The strip is rebuilt from GameSettings.avatars, so child i shows avatars[i]. The tap
        // handlers below rely on this.
        lAvatar.removeAllViews();

        // Iterates the drawable ids themselves, adding one ImageView per entry in
        // GameSettings.avatars order.
        for( int i : GameSettings.avatars ){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(lprams);
            imageView.setImageResource(i);
            lAvatar.addView(imageView);
        }

        if(GameSettings.nightMode){
            bgLayout.setBackgroundResource(R.drawable.night_home);
            lAvatar.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgSave.setBackgroundResource(R.drawable.night_btn);
        }else{
            bgLayout.setBackgroundResource(R.drawable.exponential);
            lAvatar.setBackgroundColor(Color.parseColor("#902dfa"));
            bgSave.setBackgroundResource(R.drawable.btn_bg2);

        }

        final Cursor cursor = database.getAllProfiles();
        // With no profiles only slot 1 can be used, and the form is set up to create profile id 0.
        if (cursor.getCount() == 0) {

            GameSettings.currentProfile = 0;
            user1.setEnabled(true);
            user2.setEnabled(false);
            user3.setEnabled(false);
            user4.setEnabled(false);

            user2.setAlpha(.3f);
            user3.setAlpha(.3f);
            user4.setAlpha(.3f);

            // Preselects the age box that matches the stored age level 1, 2 or 3. Any other level
            // leaves all three unchecked.
            if(userPrefs.getAge(MainMenuActivity.this) == 1){
                toddler.setChecked(true);
                teen.setChecked(false);
                adult.setChecked(false);
            }
            else if(userPrefs.getAge(MainMenuActivity.this) == 2){
                toddler.setChecked(false);
                teen.setChecked(true);
                adult.setChecked(false);
            }
            else if(userPrefs.getAge(MainMenuActivity.this) == 3){
                toddler.setChecked(false);
                teen.setChecked(false);
                adult.setChecked(true);
            }



            avatar.setImageResource(R.drawable.av_a1);
            // The default name is the user string resource followed by the slot number, here 1.
            name.setText(getString( R.string.user) + 1);

        } else {

            // Every slot starts faded and hidden. The loop below makes the filled ones visible
            // again.
            user1.setAlpha(.3f);
            user2.setAlpha(.3f);
            user3.setAlpha(.3f);
            user4.setAlpha(.3f);

            user1.setVisibility(View.INVISIBLE);
            user2.setVisibility(View.INVISIBLE);
            user3.setVisibility(View.INVISIBLE);
            user4.setVisibility(View.INVISIBLE);

            llayUsers.getChildAt( userPrefs.getUserProfile(MainMenuActivity.this)).setAlpha(1);

            int i = 0;
            while (cursor.moveToNext()) {
                // Rows fill child i in cursor order. The opacity set above and the save handler
                // instead use the profile id as the child index. The two agree only when the
                // cursor returns ids 0, 1, 2… in that order.
                LinearLayout profileTemp = (LinearLayout) llayUsers.getChildAt(i);
                ImageView profilePic = (ImageView) profileTemp.getChildAt(0);
                TextView profileName = (TextView) profileTemp.getChildAt(1);

                profileName.setText(cursor.getString(0));
                profilePic.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                profileTemp.setVisibility(View.VISIBLE);

                i++;
                String log = "NAME: "+ cursor.getString(0) + " ID: " + cursor.getInt(1) + " AGE: "+ cursor.getString(2) + " EMAIL: " + cursor.getString(3)+ " PIC: " + cursor.getInt(4);

                // Only the row for the current profile fills the form and sets avatarId, so save
                // starts from that profile's stored values.
                if (cursor.getInt(1) == GameSettings.currentProfile) {
                    name.setText(cursor.getString(0));
                    avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                    avatarId[0] = cursor.getInt(4);

                    if (cursor.getString(2).equals("toddler")) {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if (cursor.getString(2).equals("teen")) {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if (cursor.getString(2).equals("adult")) {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }
                }
            }

            // reveal the next free slot so a new profile can be added
            if (i < llayUsers.getChildCount()) {
                llayUsers.getChildAt(i).setVisibility(View.VISIBLE);
            }

        }
        cursor.close();


        // The three age boxes act like a radio group: each tap checks its own box and clears the
        // other two.
        toddler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);
                toddler.setChecked(true);
                teen.setChecked(false);
                adult.setChecked(false);
            }
        });
        teen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);

                toddler.setChecked(false);
                teen.setChecked(true);
                adult.setChecked(false);
            }
        });
        adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);

                toddler.setChecked(false);
                teen.setChecked(false);
                adult.setChecked(true);
            }
        });

        // Tapping the large avatar shows or hides the avatar strip.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                if (lAvatar.getVisibility() != View.VISIBLE) {
                    lAvatar.setVisibility(View.VISIBLE);
                }else{
                    lAvatar.setVisibility(View.GONE);
                }
            }
        });


        // Each cell's index is fixed into avatar_i. Because child i shows avatars[i], the picked
        // index matches the image shown.
        for( int i = 0; i<lAvatar.getChildCount();i++){

            final int avatar_i  = i;
            lAvatar.getChildAt(i).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.playSound(1, 1f);
                    avatarId[0] = avatar_i;
                    lAvatar.setVisibility(View.GONE);
                    avatar.setImageResource(GameSettings.avatars[avatar_i]);
                }
            } );
        }

        // Highlights slot 1 and makes profile id 0 current. An existing profile loads its stored
        // values into the form and returns; an empty slot resets the form to defaults for a new
        // profile.
        user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                user1.setAlpha(1);
                user2.setAlpha(.3f);
                user3.setAlpha(.3f);
                user4.setAlpha(.3f);


                GameSettings.currentProfile = 0;
                Cursor cursor = database.getAllProfiles();
                // getUserAge doubles as an existence test: non-null means a row with this id is
                // stored.
                if (  getUserAge(GameSettings.currentProfile) != null ) {
                    while (cursor.moveToNext()) {
                            if (cursor.getInt(1) == GameSettings.currentProfile) {
                                name.setText(cursor.getString(0));
                                avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                                avatarId[0] = cursor.getInt(4);

                                if (cursor.getString(2).equals("toddler")) {
                                    toddler.setChecked(true);
                                    teen.setChecked(false);
                                    adult.setChecked(false);
                                }
                                else if (cursor.getString(2).equals("teen")) {
                                    toddler.setChecked(false);
                                    teen.setChecked(true);
                                    adult.setChecked(false);
                                }
                                else if (cursor.getString(2).equals("adult")) {
                                    toddler.setChecked(false);
                                    teen.setChecked(false);
                                    adult.setChecked(true);
                                }
                            }
                    }
                    cursor.close();
                    return;
                }

                // Defaults for a new profile: the first avatar, the default name with slot number
                // 1, and the age box from the stored age level.
                avatarId[0] =0;
                avatar.setImageResource( R.drawable.av_a1);
                name.setText( getString(R.string.user) + 1 );

                if(userPrefs.getAge(MainMenuActivity.this) == 1){
                    toddler.setChecked(true);
                    teen.setChecked(false);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 2){
                    toddler.setChecked(false);
                    teen.setChecked(true);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 3){
                    toddler.setChecked(false);
                    teen.setChecked(false);
                    adult.setChecked(true);
                }

                badge.setImageResource(0);
                cursor.close();

            }
        });
        // Same flow as slot 1 for profile id 1. Its default avatar comes from
        // GameSettings.avatars[0].
        user2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                user1.setAlpha(.3f);
                user2.setAlpha(1);
                user3.setAlpha(.3f);
                user4.setAlpha(.3f);


                GameSettings.currentProfile = 1;
                Cursor cursor = database.getAllProfiles();

                if (getUserAge(GameSettings.currentProfile) != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(1) == GameSettings.currentProfile) {
                            name.setText(cursor.getString(0));
                            avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                            avatarId[0] = cursor.getInt(4);
                            if (cursor.getString(2).equals("toddler")) {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("teen")) {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("adult")) {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }
                    cursor.close();
                    return;
                }

                avatarId[0] =0;
                avatar.setImageResource( GameSettings.avatars[0] );
                name.setText( getString(R.string.user) + 2);


                if(userPrefs.getAge(MainMenuActivity.this) == 1){
                    toddler.setChecked(true);
                    teen.setChecked(false);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 2){
                    toddler.setChecked(false);
                    teen.setChecked(true);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 3){
                    toddler.setChecked(false);
                    teen.setChecked(false);
                    adult.setChecked(true);
                }

                badge.setImageResource(0);
                cursor.close();

            }
        });
        // Same flow as slot 1 for profile id 2.
        user3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                user1.setAlpha(.3f);
                user2.setAlpha(.3f);
                user3.setAlpha(1);
                user4.setAlpha(.3f);


                GameSettings.currentProfile = 2;
                Cursor cursor = database.getAllProfiles();

                if (getUserAge(GameSettings.currentProfile) != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(1) == GameSettings.currentProfile) {
                            name.setText(cursor.getString(0));
                            avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                            avatarId[0] = cursor.getInt(4);
                            if (cursor.getString(2).equals("toddler")) {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("teen")) {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("adult")) {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }
                    cursor.close();
                    return;
                }

                avatarId[0] =0;
                avatar.setImageResource( GameSettings.avatars[0] );
                name.setText( getString(R.string.user) + 3);

                if(userPrefs.getAge(MainMenuActivity.this) == 1){
                    toddler.setChecked(true);
                    teen.setChecked(false);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 2){
                    toddler.setChecked(false);
                    teen.setChecked(true);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 3){
                    toddler.setChecked(false);
                    teen.setChecked(false);
                    adult.setChecked(true);
                }

                badge.setImageResource(0);
                cursor.close();

            }
        });
        // Same flow as slot 1 for profile id 3.
        user4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                user1.setAlpha(.3f);
                user2.setAlpha(.3f);
                user3.setAlpha(.3f);
                user4.setAlpha(1);


                GameSettings.currentProfile = 3;
                Cursor cursor = database.getAllProfiles();

                if (getUserAge(GameSettings.currentProfile) != null) {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(1) == GameSettings.currentProfile) {
                            name.setText(cursor.getString(0));
                            avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                            avatarId[0] = cursor.getInt(4);
                            if (cursor.getString(2).equals("toddler")) {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("teen")) {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if (cursor.getString(2).equals("adult")) {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }
                    cursor.close();
                    return;
                }

                avatarId[0] =0;
                avatar.setImageResource( GameSettings.avatars[0] );
                name.setText( getString(R.string.user) + 4);

                if(userPrefs.getAge(MainMenuActivity.this) == 1){
                    toddler.setChecked(true);
                    teen.setChecked(false);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 2){
                    toddler.setChecked(false);
                    teen.setChecked(true);
                    adult.setChecked(false);
                }
                else if(userPrefs.getAge(MainMenuActivity.this) == 3){
                    toddler.setChecked(false);
                    teen.setChecked(false);
                    adult.setChecked(true);
                }

                badge.setImageResource(0);
                cursor.close();

            }
        });

        // Checks the form, then writes the slot label and either updates or inserts the row for
        // GameSettings.currentProfile. It closes the dialog only when every check passes.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.playSound(1, 1f);

                boolean isOkay = true;
                String age ="";

                // An empty name or a name already used by another id fails. Both checks run before
                // the age check, so several errors can show at once.
                if (name.getText().toString().equals("")) {
                    isOkay = false;
                    name.setError( getString(R.string.empty) );
                } else if( isNameTaken(name.getText().toString() , GameSettings.currentProfile )) {
                    isOkay = false;
                    name.setError( getString(R.string.alredy_in_use) );
                }
                // With no box checked the error is shown on the adult box. Otherwise the first
                // checked box in order toddler, teen, adult gives the age text.
                if (!toddler.isChecked() && !teen.isChecked() && !adult.isChecked()) {
                    isOkay = false;
                    adult.setError( getString(R.string.empty) );
                }else{
                    if( toddler.isChecked()){
                        age = "toddler";
                    }else if(teen.isChecked()){
                        age = "teen";
                    }else if(adult.isChecked()){
                        age = "adult";
                    }
                }
                if( isOkay ) {

                    // The slot is picked by profile id, so id n always writes to child n
                    // regardless of cursor order.
                    LinearLayout profileTemp = (LinearLayout) llayUsers.getChildAt( GameSettings.currentProfile );
                    ImageView profilePic = (ImageView) profileTemp.getChildAt(0);
                    TextView profileName = (TextView) profileTemp.getChildAt(1);

                    profilePic.setImageResource( GameSettings.avatars[ avatarId[0] ] );
                    profileName.setText( name.getText().toString());


                    // An existing profile resets the topic settings to the age defaults only when
                    // its age has changed; the row is updated either way. A new profile first
                    // gets the age defaults, which are then stored in its row.
                    String currentAge = getUserAge(GameSettings.currentProfile);
                    if( currentAge != null ) {
                        // update user data
                        if (!currentAge.equals(age)) {
                            // The age's levels go to the edited profile's row, and to prefs only
                            // when that profile is the active one.
                            int level = age.equals("toddler") ? 0 : age.equals("teen") ? 1 : 2;
                            // All seven topic difficulty columns of the edited row get the single
                            // level for the new age.
                            database.updateAddDifficulty(GameSettings.currentProfile, level);
                            database.updateSubDifficulty(GameSettings.currentProfile, level);
                            database.updateMulDifficulty(GameSettings.currentProfile, level);
                            database.updateDivDifficulty(GameSettings.currentProfile, level);
                            database.updateExpoDifficulty(GameSettings.currentProfile, level);
                            database.updateFracDifficulty(GameSettings.currentProfile, level);
                            database.updateDeciDifficulty(GameSettings.currentProfile, level);
                            if (GameSettings.currentProfile == userPrefs.getUserProfile(MainMenuActivity.this))
                                applyAgeSettings(age);
                        }

                        // The id goes in as text, and column 3 is always written as an empty
                        // string.
                        database.updateProfile(name.getText().toString(), String.valueOf(GameSettings.currentProfile), age, "", avatarId[0]);

                    } else {
                        // add new user data
                        applyAgeSettings(age);
                        // applyAgeSettings has just written the age levels, so these reads return
                        // those values and the new row starts with them.
                        int settingAdd = userPrefs.getSetting(MainMenuActivity.this);
                        int settingSub = userPrefs.getSettingSubtraction(MainMenuActivity.this);
                        int settingMul = userPrefs.getSettingMultiplication(MainMenuActivity.this);
                        int settingDiv = userPrefs.getSettingDivision(MainMenuActivity.this);
                        int settingExp = userPrefs.getSettingExponential(MainMenuActivity.this);
                        int settingDec = userPrefs.getSettingDecimal(MainMenuActivity.this);
                        int settingFP = userPrefs.getSettingFraction(MainMenuActivity.this);

                       boolean inserted = database.insertProfile( name.getText().toString(), GameSettings.currentProfile, age, "", avatarId[0], settingAdd, settingSub, settingMul, settingDiv, settingExp, settingDec, settingFP);

                       // profileCount is the count after the insert. It reveals the next slot faded:
                       // after a second profile is added, the count is 2 and child 2, the third
                       // slot, appears.
                       Cursor cursor1 = database.getAllProfiles();
                       int profileCount = cursor1.getCount();
                       cursor1.close();


                        if (profileCount < llayUsers.getChildCount()) {
                            llayUsers.getChildAt(profileCount).setVisibility(View.VISIBLE);
                            llayUsers.getChildAt(profileCount).setAlpha(.3f);
                        }

                        // A new profile becomes the active one only if the insert succeeded. Its
                        // avatar then replaces the menu avatar.
                        if(inserted) {
                            userPrefs.setUserProfile(MainMenuActivity.this, GameSettings.currentProfile);
                            Cursor cursor2 = database.getAllProfiles();

                            while( cursor2.moveToNext() ) {
                                if (cursor2.getInt(1) ==  userPrefs.getUserProfile(MainMenuActivity.this)) {
                                    userAvatar.setImageResource(GameSettings.avatars[cursor2.getInt(4) ]);
                                    break;
                                }

                            }
                            cursor2.close();

                        }
                    }

                    dialog.dismiss();

                    // Clearing the flag stops applySavedLanguage from reopening this editor on
                    // later launches.
                    userPrefs.setProfileCreator(MainMenuActivity.this, false);

                }
            }


        });

        dialog.show();

        dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE );

    }


    /**
     * Returns true only when another id already has exactly the same name. The compare is
     * case-sensitive, so keeping a profile's own name, or changing only its letter case, is
     * allowed.
     */
    public boolean isNameTaken(String nameGiven, int userId) {
        boolean isUserExist = false;
        Cursor cursor = database.getAllProfiles();

        if (cursor.getCount() == 0) {
            cursor.close();
            return isUserExist;
        } else {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                new StringBuilder().append("name: ").append(name);
                if (name.equals(nameGiven)) {
                    if(cursor.getInt(1) != userId) {
                        isUserExist = true;
                        break;
                    }
                }
            }
        }
        cursor.close();
        return isUserExist;
    }


    /**
     * Blocks menu clicks for 1000 ms. The re-enable runs on the main looper, the same thread that
     * reads the flag in onClick.
     */
    public final void enableClicksAfterDelay() {
        clickEnabled = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1 * 1000L);
    }
    /**
     * Shows the rating dialog with later, never and yes choices. Only "never" writes a preference,
     * and that stops the launch-count check in onCreate from prompting again.
     */
    public final void showRateDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Width is nine-tenths of the screen and height four-fifths of that width: 1080 gives 960
        // by 768.
        width = width - (width / 9);
        height = width;
        height = height - (height / 5);

        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so one of the three choices has to be tapped.
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        dialog.setContentView(R.layout.dialog_rate);


        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parms.width = width;
        parms.height = height;
        parms.gravity = Gravity.CENTER;

        LinearLayout parent = dialog.findViewById(R.id.parent);
        parent.setLayoutParams(parms);

        // The rate dialog takes its font from LanguageSettingActivity.fontPath, not from appFont.
        Typeface typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        tvTitle.setTypeface(typeface);

        TextView tvPopUpMsg = (TextView) dialog.findViewById(R.id.rateus_txt);
        tvPopUpMsg.setTypeface(typeface);

        TextView tvLater = (TextView) dialog.findViewById(R.id.tv_later);
        tvLater.setTypeface(typeface);

        TextView tvNever = (TextView) dialog.findViewById(R.id.tv_never);
        tvNever.setTypeface(typeface);

        TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
        tvYes.setTypeface(typeface);
        // The yes button keeps playing the zoom animation while the dialog is open.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        tvYes.startAnimation(animation);

        LinearLayout llPopUpLayout = (LinearLayout) dialog.findViewById(R.id.l1);

        tvPopUpMsg.setText(R.string.rate_app_str);


        if(GameSettings.nightMode) {
            llPopUpLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            tvLater.setBackgroundResource(R.drawable.night_btn);
            tvNever.setBackgroundResource(R.drawable.night_btn);
            tvYes.setBackgroundResource(R.drawable.night_btn);
        }else{
            llPopUpLayout.setBackgroundResource(R.drawable.transparent);
            tvLater.setBackgroundResource(R.drawable.btn_bg4);
            tvNever.setBackgroundResource(R.drawable.btn_bg2);
            tvYes.setBackgroundResource(R.drawable.btn_bg5);
        }


        // Later only closes the dialog, so the prompt comes back on the next launch whose count is
        // a multiple of three.
        tvLater.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);

                dialog.dismiss();

            }
        });
        // Storing 1 makes the neverShowPrefs value non-zero, so the prompt check in onCreate stays
        // false from now on.
        tvNever.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);

                neverShowPrefs.setStoredValue(MainMenuActivity.this,1);
                dialog.dismiss();

            }
        });
        // Yes closes the dialog and opens the store page for this package. It does not set the
        // never flag, so the prompt can still come back.
        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1f);

                dialog.dismiss();
                AppLauncher.openStore(MainMenuActivity.this, getPackageName());
            }
        });


        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts here as not
     * connected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Looks up every menu view and routes each button and the avatar to this activity's onClick.
     * It must run after setContentView, otherwise every lookup returns null.
     */
    public final void bindViews() {
        userAvatar = findViewById(R.id.user);
        userAvatar.setOnClickListener(this);

        avatarSlot = findViewById(R.id.text_view_id);
        avatarSlot1 = findViewById(R.id.text_view_id1);
        avatarSlot2 = findViewById(R.id.text_view_id2);
        avatarSlot3 = findViewById(R.id.text_view_id3);
        avatarSlot4 = findViewById(R.id.text_view_id4);
        avatarSlot5 = findViewById(R.id.text_view_id5);

        // setAnimation attaches the animation to avatarSlot5 and it runs when the view is drawn.
        avatarSlot5.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in_low));

        additionIcon = findViewById(R.id.add);
        subtractionIcon = findViewById(R.id.sub);
        multiplicationIcon = findViewById(R.id.mul);
        divisionIcon = findViewById(R.id.div);
        exponentialIcon = findViewById(R.id.expo);
        decimalIcon = findViewById(R.id.dec);
        gamesIcon = findViewById(R.id.gam);
        fractionIcon = findViewById(R.id.fra);

        userBackground = findViewById(R.id.bg_user);
        settingsBackground = findViewById(R.id.bg_set);
        adFreeBackground = findViewById(R.id.bg_adfree);
        languageBackground = findViewById(R.id.bg_lang);
        moreBackground = findViewById(R.id.bg_more);

        rootLayout = findViewById(R.id.l1);

        additionButton = findViewById(R.id.addition);
        additionButton.setOnClickListener(this);

        subtractionButton = findViewById(R.id.subtraction);
        subtractionButton.setOnClickListener(this);

        multiplicationButton = findViewById(R.id.multiplication);
        multiplicationButton.setOnClickListener(this);

        divisionButton = findViewById(R.id.division);
        divisionButton.setOnClickListener(this);

        squareRootButton = findViewById(R.id.square_root);
        squareRootButton.setOnClickListener(this);

        decimalButton = findViewById(R.id.decimal);
        decimalButton.setOnClickListener(this);

        gamesButton = findViewById(R.id.games);
        gamesButton.setOnClickListener(this);

        fractionButton = findViewById(R.id.fraction);
        fractionButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.btnMoreApps);
        moreAppsButton.setOnClickListener(this);

        settingsButton = findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        removeAdsButton = findViewById(R.id.btnRemoveAds);
        removeAdsButton.setOnClickListener(this);

        languageButton = findViewById(R.id.languageSetting);
        languageButton.setOnClickListener(this);
    }

    /**
     * Starts the flip animation on all eight topic buttons, each 200 ms after the one before: 200
     * ms for the first and 1600 ms for the last.
     */
    public void animateMenuButtons(){

        int btn_animate[] = { R.id.addition, R.id.subtraction, R.id.multiplication, R.id.division,
                R.id.square_root, R.id.decimal, R.id.games, R.id.fraction };

        int delay=1;
        for(int i=0;i<btn_animate.length;i++) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip);
            animation.setStartOffset(delay*200);
            findViewById(btn_animate[i]).startAnimation(animation);
            delay++;

        }
    }

    /**
     * MediaPlayer.create returns null on failure. The next call then throws and is caught here,
     * leaving musicPlayer null, which resumeMusic and pauseMusic check for.
     */
    public final void startMusic(){
        try
        {
            musicPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.music);
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayer.prepare();
        }
        catch (Exception e)
        {
            // background music is left as it is when it cannot be prepared
        }
    }

    /**
     * Starts looping playback only when a player exists, it is not already playing and music is
     * switched on in GameSettings.
     */
    public void resumeMusic(){
        if ((musicPlayer!=null) && (musicPlayer.isPlaying() == false)){
            if(GameSettings.musicOn) {
                musicPlayer.setLooping(true);
                musicPlayer.start();
            }
        }
    }

    /**
     * Pauses only a player that is playing, so calling it twice, or with no player, does nothing.
     */
    public void pauseMusic(){
        if(musicPlayer!=null && musicPlayer.isPlaying())
            musicPlayer.pause();
    }

    /**
     * Plug-in mode closes the screen with no transition. Otherwise back opens CustomDialogActivity
     * and this activity stays open.
     */
    @Override
    public void onBackPressed() {
        if( jalraViaPlugIn ){
            interstitialHelper.release();
            finish();
            overridePendingTransition(0,0);
        }else{
            interstitialHelper.release();
            intent = new Intent(this, CustomDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The pop animation, focus change, helper release and click sound run for every tap, even one
     * dropped by the clickEnabled gate.
     */
    @Override
    public void onClick(View view) {

        animateClicked(view);
        // The tapped view takes focus once and then stops being focusable by touch, so later
        // touches do not move focus to it.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setFocusableInTouchMode(false);

        interstitialHelper.release();
        SoundPlayer.playSound(1, 1f);

        // An accepted tap closes the gate for one second before the switch below runs.
        if(clickEnabled) {
            enableClicksAfterDelay();
        } else {
            return;
        }

        // Matches the tapped view id to a screen or action. Some screens are started with
        // FLAG_ACTIVITY_CLEAR_TOP and others with a plain intent.
        int id = view.getId();
        if (id == R.id.addition) {
            intent = new Intent(this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.btnMoreApps) {
            // More-apps calls showBannerAd and remove-ads calls showAd on the shared ad helper.
            AdHelper.showBannerAd(this, true);
        } else if (id == R.id.btnRemoveAds) {
            AdHelper.showAd(this, true);
        } else if (id == R.id.decimal) {
            intent = new Intent(this, DecimalMenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.division) {
            intent = new Intent(this, app.division.game.MainMenuActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.fraction) {
            startActivity(new Intent(this, app.fraction.game.MainMenuActivity.class));
        } else if (id == R.id.games) {
            startActivity(new Intent(this, app.jalravia.equations.MainMenuActivity.class));
        } else if (id == R.id.languageSetting) {
            intent = new Intent(this, LanguageSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.multiplication) {
            intent = new Intent(this, MultiplicationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.square_root) {
            startActivity(new Intent(this, app.exponential.MainMenuActivity.class));
        } else if (id == R.id.subtraction) {
            intent = new Intent(this, SubtractionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.user) {
            // In plug-in mode the avatar works as the back arrow it shows, closing this screen
            // with no transition.
            if( jalraViaPlugIn ){
                finish();
                overridePendingTransition(0,0);
            }else{
                startActivity( new Intent( this , UserProfileActivity.class ) );
            }
        }
    }

    /**
     * Plays the short pop animation used as tap feedback on buttons and dialog slots.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
