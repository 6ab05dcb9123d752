/*
 * Shows the active profile's quiz statistics between two played dates, filtered by difficulty, and
 * lets the user create or edit profiles through a dialog. onCreate binds the views and fills both
 * date spinners from getPlayedDates. Every later change (a spinner selection, the difficulty
 * dialog's OK, a saved profile) ends in refreshStats, which rebuilds per-category totals and
 * per-game rows from StatsDatabase cursors and hands them to StatsAdapter. The shared state is the
 * easy/medium/hard flags, fromDate/toDate, the active profile id kept in prefs, and
 * GameSettings.currentProfile, which marks the slot being edited in the profile dialog.
 */
package app.game.data;

import resources.main.R;

import app.result.MainMenuActivity;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import app.quizstats.StatsAdapter;
import app.quizstats.CategoryStat;
import app.quizstats.ScoreSummary;
import app.quizstats.StatDetail;

import settings.GameSettings;

import sound.SoundPlayer;

import com.common.tools.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as the click listener for the back button, the difficulty button and the user header, which
 * bindViews registers; onClick tells them apart by view id.
 */
public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public String specialCharacters = "~#^|$%&*!";
    /**
     * Font from LanguageSettingActivity.fontPath, loaded in onCreate before bindViews runs,
     * because bindViews and showUserDialog apply it to their text views.
     */
    public Typeface typeface;
    /**
     * Holds the active profile id, the age code (1 to 3) and the seven per-operation levels.
     * onCreate creates it only if it is still null.
     */
    public PrefsStore prefs;
    public Spinner fromSpinner, toSpinner;
    public ExpandableListView expandableList;
    /**
     * Difficulty filters that every stats query applies to column 2 of the game rows: easy keeps
     * 0, medium keeps 1, hard keeps 2. When all three are false, no branch of the filter chains
     * matches and every query returns nothing.
     */
    public boolean easy, medium, hard;
    /**
     * Positions in dates: fromIndex is the from-spinner position, and toIndex is rebuilt as
     * fromIndex + 1 + the to-spinner position.
     */
    public int fromIndex, toIndex;
    /**
     * Spinner texts in yyyy-MM-dd form, passed straight to the database range queries. Both are
     * empty until a spinner reports a selection, and refreshStats replaces an empty toDate with
     * fromDate.
     */
    public String fromDate = "", toDate = "";
    /**
     * Sorted played dates for the active profile under the current difficulty filter. It is
     * rebuilt by refreshDateSpinners, and getFormattedDatesFrom indexes into it.
     */
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<CategoryStat> stats = new ArrayList<>();
    /**
     * Per-game rows for each category, keyed by the same index string that the matching
     * CategoryStat in stats carries, so the adapter can pair parent and children.
     */
    public HashMap<String, ArrayList<StatDetail>> details = new HashMap<>();
    public StatsDatabase database;
    public LinearLayout headerLayout, userLayout, backLayout, difficultyLayout, fromLayout, toLayout;
    public ImageView backButton, difficultyButton, avatarView;
    public TextView nameText;
    public TextView fromTitle, toTitle, nameTitle, totalTitle, percentageTitle;

/**
 * Short toast centred on screen; the save handler uses it when the chosen avatar belongs to
 * another profile.
 */
public void showToast(String message) {
    Toast toast = Toast.makeText(UserProfileActivity.this,message, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER,0, 0);
    toast.show();

}


/**
 * Sets all seven operation levels from one age group: toddler gives 0, teen 1 and adult 2. Any
 * other string leaves prefs unchanged. With flag true, the resulting levels are also stored in the
 * database row of the profile held in prefs, not GameSettings.currentProfile.
 */
public void applyAgeGroup(String ageGroup, boolean flag)
{

    if(ageGroup.equals("toddler"))
    {
        prefs.setSetting(UserProfileActivity.this, 0);
        prefs.setSettingSubtraction(UserProfileActivity.this, 0);
        prefs.setSettingMultiplication(UserProfileActivity.this, 0);
        prefs.setSettingDivision(UserProfileActivity.this, 0);
        prefs.setSettingExponential(UserProfileActivity.this, 0);
        prefs.setSettingFraction(UserProfileActivity.this, 0);
        prefs.setSettingDecimal(UserProfileActivity.this, 0);
    }
    else if(ageGroup.equals("teen"))
    {
        prefs.setSetting(UserProfileActivity.this, 1);
        prefs.setSettingSubtraction(UserProfileActivity.this, 1);
        prefs.setSettingMultiplication(UserProfileActivity.this, 1);
        prefs.setSettingDivision(UserProfileActivity.this, 1);
        prefs.setSettingExponential(UserProfileActivity.this, 1);
        prefs.setSettingFraction(UserProfileActivity.this, 1);
        prefs.setSettingDecimal(UserProfileActivity.this, 1);
    }
    else if(ageGroup.equals("adult"))
    {
        prefs.setSetting(UserProfileActivity.this, 2);
        prefs.setSettingSubtraction(UserProfileActivity.this, 2);
        prefs.setSettingMultiplication(UserProfileActivity.this, 2);
        prefs.setSettingDivision(UserProfileActivity.this, 2);
        prefs.setSettingExponential(UserProfileActivity.this, 2);
        prefs.setSettingFraction(UserProfileActivity.this, 2);
        prefs.setSettingDecimal(UserProfileActivity.this, 2);
    }

    if(flag)
    {
        // Each update reads the level back from prefs, so an unknown age string writes the levels
        // prefs already held rather than new ones.
        database.updateAddDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSetting(UserProfileActivity.this));
        database.updateSubDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingSubtraction(UserProfileActivity.this));
        database.updateMulDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingMultiplication(UserProfileActivity.this));
        database.updateDivDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingDivision(UserProfileActivity.this));
        database.updateExpoDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingExponential(UserProfileActivity.this));
        database.updateFracDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingFraction(UserProfileActivity.this));
        database.updateDeciDifficulty(prefs.getUserProfile(UserProfileActivity.this),prefs.getSettingDecimal(UserProfileActivity.this));
    }

}

    /**
     * Lets the user toggle the three difficulty filters. The flags change on every tap, and the
     * stats are rebuilt only when OK closes the dialog.
     */
    public final void showDifficultyDialog() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The dialog is three quarters of the screen width and 7/6 of that as height. For a 1080
        // px screen, width becomes 810 and height 810 + 135 = 945.
        width-=(width/4);
        int height = width + (width / 6);
        final Dialog dialog = new Dialog(UserProfileActivity.this,R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close it, so OK, which calls refreshStats, is the only way
        // out.
        dialog.setCancelable(false);
        // The window is created unfocusable so the immersive system-UI flags set next are in place
        // when it appears. The flag is cleared after show so the dialog can take input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        dialog.setContentView(R.layout.dialog_difficulty);

        FrameLayout.LayoutParams frmParmas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frmParmas.width = width;
        frmParmas.height = height;
        frmParmas.gravity = Gravity.CENTER;

        ConstraintLayout parentLay = (ConstraintLayout) dialog.findViewById(R.id.parent);
        parentLay.setLayoutParams(frmParmas);

        final CheckBox easyCheck = (CheckBox) dialog.findViewById(R.id.ch_easy);
        final CheckBox mediumCheck = (CheckBox) dialog.findViewById(R.id.ch_medium);
        final CheckBox hardCheck = (CheckBox) dialog.findViewById(R.id.ch_hard);

        LinearLayout bg_easy = (LinearLayout) dialog.findViewById(R.id.lay_easy);
        LinearLayout bg_medium = (LinearLayout) dialog.findViewById(R.id.lay_medium);
        LinearLayout bg_hard = (LinearLayout) dialog.findViewById(R.id.lay_hard);
        Button ok_btn = (Button) dialog.findViewById(R.id.ok);

        if(GameSettings.nightMode)
        {
            parentLay.setBackgroundResource(R.drawable.night_home);
            ok_btn.setBackgroundResource(R.drawable.night_btn);
        }
        else {
            parentLay.setBackgroundResource(R.drawable.exponential);
            ok_btn.setBackgroundResource(R.drawable.btn_bg2);
        }

        // The boxes start from the activity's flags, so the dialog always reflects the filter
        // currently applied to the stats.
        easyCheck.setChecked(easy);
        mediumCheck.setChecked(medium);
        hardCheck.setChecked(hard);

        // Taps on the row layouts flip the field and mirror it into the box. The field, not the
        // checkbox, is what the stats queries read.
        bg_easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                easy = !easy;
                easyCheck.setChecked(easy);

            }
        });

        bg_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                medium = !medium;
                mediumCheck.setChecked(medium);

            }
        });

        bg_hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                hard = !hard;
                hardCheck.setChecked(hard);
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                dialog.dismiss();
                // Only the stats list is rebuilt here. The spinner date lists keep what the last
                // refreshDateSpinners computed under the earlier filter.
                refreshStats();


            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Returns the distinct dates on which the active profile played at least one game that passes
     * the difficulty filter, oldest first, as yyyy-MM-dd strings for the spinners.
     */
    public final ArrayList<String> getPlayedDates()
    {
        ArrayList<Date> playedDates = new ArrayList<>();

        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");

        // Reads every game row and filters in Java. Columns used: 1 is the profile id, 2 the
        // difficulty, 5 the date text.
        Cursor cursor = database.getAllGameStats();

        while (cursor.moveToNext()) {

            try
            {
                // A row whose date text does not parse throws ParseException and is skipped by the
                // catch below, so it contributes no date.
                Date date = formate.parse(cursor.getString(5));


                // Dedupe uses Date equality, so two rows from the same day add one entry; the
                // check runs before the profile test, which is harmless because only matching rows
                // are ever added.
                if(playedDates.contains(date))
                    continue;
                if(cursor.getInt(1) != prefs.getUserProfile(UserProfileActivity.this))
                    continue;

                // Seven branches cover every non-empty combination of flags; each adds the date
                // only when column 2 holds an enabled level.
                if(easy && medium && hard)
                {
                    playedDates.add(date);
                }
                else if(easy && !medium && !hard)
                {
                    if(cursor.getInt(2) == 0)
                        playedDates.add(date);
                }
                else if(!easy && medium && !hard)
                {
                    if(cursor.getInt(2) == 1)
                        playedDates.add(date);
                }
                else if(!easy && !medium && hard)
                {
                    if(cursor.getInt(2) == 2)
                        playedDates.add(date);
                }
                else if(easy && medium)
                {
                    if(cursor.getInt(2) == 0 || cursor.getInt(2) == 1)
                        playedDates.add(date);
                }
                else if(easy && hard)
                {
                    if(cursor.getInt(2) == 0 || cursor.getInt(2) == 2)
                        playedDates.add(date);
                }
                else if(medium && hard)
                {
                    if(cursor.getInt(2) == 1 || cursor.getInt(2) == 2)
                        playedDates.add(date);
                }
            }catch (ParseException e) {

                new StringBuilder()
                        .append("getAllDates: ")
                        .append(e)
                        ;
            }


        }

        cursor.close();
        // Sorting Date objects gives chronological order before the values are turned back into
        // strings.
        Collections.sort(playedDates);

        ArrayList<String> formattedDates = new ArrayList<>();

        for (int i=0;i<playedDates.size();i++)
        {
            formattedDates.add(formate.format(playedDates.get(i)));
        }


        return formattedDates;
    }

    /**
     * Builds the profile editor: a row of profile slots, a name field, three age boxes, an avatar
     * picker and a badge. Choosing a slot sets GameSettings.currentProfile and reloads the editor,
     * and save either updates or inserts that slot's row, then makes it the active profile.
     */
    public final void showUserDialog() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Height is taken from the full width before width is reduced. For 1080 px, height is 1080
        // + 1080/3.5 ≈ 1388 (truncated at 343) and width becomes 1080 − 135 = 945.
        float height = width + (width / 3.5f);
        width-=(width/8);
        final Dialog dialog = new Dialog(UserProfileActivity.this,R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        dialog.setContentView(R.layout.dialog_user);

        FrameLayout.LayoutParams frmParmas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frmParmas.width = width;
        frmParmas.height = (int) height;
        frmParmas.gravity = Gravity.CENTER;

        ConstraintLayout parentLay = (ConstraintLayout) dialog.findViewById(R.id.parent);
        parentLay.setLayoutParams(frmParmas);

        LinearLayout bg = (LinearLayout) dialog.findViewById(R.id.bg);
        final LinearLayout lay_avatars = (LinearLayout) dialog.findViewById(R.id.avatars);
        final LinearLayout user1 = (LinearLayout) dialog.findViewById(R.id.user1);
        final LinearLayout user2 = (LinearLayout) dialog.findViewById(R.id.user2);

        ImageView avatarImg1 = (ImageView) dialog.findViewById(R.id.avatar1);
        ImageView avatarImg2 = (ImageView) dialog.findViewById(R.id.avatar2);
        ImageView avatarImg3 = (ImageView) dialog.findViewById(R.id.avatar3);
        ImageView avatarImg4 = (ImageView) dialog.findViewById(R.id.avatar4);

        final EditText nameEdit = (EditText) dialog.findViewById(R.id.name);
        final TextView userName1 = (TextView) dialog.findViewById(R.id.user_name1);
        final TextView userName2 = (TextView) dialog.findViewById(R.id.user_name2);
        final TextView userName3 = (TextView) dialog.findViewById(R.id.user_name3);
        final TextView userName4 = (TextView) dialog.findViewById(R.id.user_name4);
        LinearLayout lay_user = (LinearLayout) dialog.findViewById(R.id.lay_user);

        final CheckBox toddler = (CheckBox) dialog.findViewById(R.id.ch_toddler);
        final ImageView avatar = (ImageView) dialog.findViewById(R.id.avatar);
        final CheckBox teen = (CheckBox) dialog.findViewById(R.id.ch_teen);
        final LinearLayout user4 = (LinearLayout) dialog.findViewById(R.id.user4);
        final CheckBox adult = (CheckBox) dialog.findViewById(R.id.ch_adult);
        final LinearLayout user3 = (LinearLayout) dialog.findViewById(R.id.user3);

        nameEdit.setTypeface(typeface);
        userName1.setTypeface(typeface);
        userName2.setTypeface(typeface);
        userName3.setTypeface(typeface);
        userName4.setTypeface(typeface);
        toddler.setTypeface(typeface);
        teen.setTypeface(typeface);
        adult.setTypeface(typeface);

        final ImageView badge = (ImageView) dialog.findViewById(R.id.badge);

        final LinearLayout save1 = (LinearLayout) dialog.findViewById(R.id.bg_save);
        final ImageView save = (ImageView) dialog.findViewById(R.id.save);

        // Rejects the whole inserted chunk if any character in it is not a letter or digit:
        // returning "" drops the input and null keeps it. Pasting "ab-c" therefore inserts
        // nothing.
        InputFilter lfil = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        SharedPreferences sharedPreferences = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // The letter/digit filter and the 10-character cap apply unless the stored Language value
        // matches "bn"; with "bn" the field has no filters set here.
        if(!sharedPreferences.getString("Language","").matches("bn"))
        {
            nameEdit.setFilters(new InputFilter[] { lfil,  new InputFilter.LengthFilter(10) });
            nameEdit.setTypeface(typeface);
        }

        // Final Array for onClick
        final int[] avatarNo = new int[1];
        // Starts at avatar 0. The slot handlers, the picker and the save check all read and write
        // this one element.
        avatarNo[0] = 0;
        LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each avatar tile is a fifth of the dialog width, 189 px for the 945 px example above.
        layParam.width = width / 5;
        layParam.height = width / 5;

        // Clears the picker so its children are exactly the tiles added below. Child i is then
        // avatar i, which the slot handlers rely on when they call getChildAt(i).
        lay_avatars.removeAllViews();

        for (int i = 0; i < GameSettings.avatars.length; i++) {
            ImageView avImg = new ImageView(UserProfileActivity.this);

            avImg.setLayoutParams(layParam);

            avImg.setImageResource(GameSettings.avatars[i]);

            // Dims and disables avatars held by any profile other than GameSettings.currentProfile
            // as it stands when the dialog opens.
            if(isAvatarUsed(i,GameSettings.currentProfile)) {
                avImg.setEnabled(false);
                avImg.setAlpha(0.3f);
            }

            lay_avatars.addView(avImg);
        }

        // Themes
        if(GameSettings.nightMode)
        {
            bg.setBackgroundResource(R.drawable.night_home);
            lay_avatars.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            save1.setBackgroundResource(R.drawable.night_btn);
        }
        else
        {
            bg.setBackgroundResource(R.drawable.exponential);
            lay_avatars.setBackgroundColor(Color.parseColor("#902dfa"));
            save1.setBackgroundResource(R.drawable.btn_bg2);
        }

        Cursor cursor = database.getAllProfiles();

        // No profiles yet: only the first slot is offered
        if(cursor.getCount() == 0) {
            // With an empty table the editor targets slot 0, so a save inserts the first profile.
            GameSettings.currentProfile =0;

            user1.setEnabled(true);
            user2.setEnabled(false);
            user3.setEnabled(false);
            user4.setEnabled(false);

            user2.setAlpha(0.3f);
            user3.setAlpha(0.3f);
            user4.setAlpha(0.3f);

            // Prefs age codes 1, 2 and 3 preselect toddler, teen and adult. Any other code leaves
            // all three boxes as the layout defines them.
            if(prefs.getAge(UserProfileActivity.this) == 1)
            {
                toddler.setChecked(true);
                teen.setChecked(false);
                adult.setChecked(false);
            }
            else if(prefs.getAge(UserProfileActivity.this) == 2)
            {
                toddler.setChecked(false);
                teen.setChecked(true);
                adult.setChecked(false);
            }
            else if(prefs.getAge(UserProfileActivity.this) == 3)
            {
                toddler.setChecked(false);
                teen.setChecked(false);
                adult.setChecked(true);
            }

            avatar.setImageResource(R.drawable.av_a1);
            badge.setImageResource(0);
            // Default name is the localized "user" string with the slot number appended.
            nameEdit.setText(getString(R.string.user)+"1");


        }
        else {
            // Every slot starts dimmed and hidden. The loop below reveals one slot per stored
            // profile, and the active slot is then shown at full opacity.
            user1.setAlpha(0.3f);
            user2.setAlpha(0.3f);
            user3.setAlpha(0.3f);
            user4.setAlpha(0.3f);

            user1.setVisibility(View.INVISIBLE);
            user2.setVisibility(View.INVISIBLE);
            user3.setVisibility(View.INVISIBLE);
            user4.setVisibility(View.INVISIBLE);

            // Uses the active profile id as a child index of lay_user, so ids are expected to be
            // slot positions.
            lay_user.getChildAt(prefs.getUserProfile(UserProfileActivity.this)).setAlpha(1);

            int i=0;
            while(cursor.moveToNext())
            {
                // The i-th profile row fills the i-th slot view, which assumes the cursor returns
                // profiles in slot order. Profile columns: 0 name, 1 id, 2 age group, 4 avatar
                // index.
                LinearLayout lay_user_item = (LinearLayout) lay_user.getChildAt(i);
                ImageView user_avatar1 =(ImageView) lay_user_item.getChildAt(0);
                TextView user_name1 =(TextView) lay_user_item.getChildAt(1);
                user_name1.setText(cursor.getString(0));
                user_avatar1.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                lay_user_item.setVisibility(View.VISIBLE);

                i++;

                new StringBuilder()
                        .append("NAME: ").append(cursor.getString(0))
                        .append(" ID: ").append(cursor.getInt(1))
                        .append(" AGE: ").append(cursor.getString(2))
                        .append(" EMAIL: ").append(cursor.getString(3))
                        .append(" PIC: ").append(cursor.getInt(4))
                        ;

                // Only the active profile's row fills the editor fields, age boxes, avatar choice
                // and badge.
                if(cursor.getInt(1) == prefs.getUserProfile(UserProfileActivity.this)) {
                    nameEdit.setText(cursor.getString(0));
                    avatar.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                    avatarNo[0] = cursor.getInt(4);
                    if(cursor.getString(2).equals("toddler"))
                    {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if(cursor.getString(2).equals("teen"))
                    {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if(cursor.getString(2).equals("adult"))
                    {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }


                    // Badge tiers here: 100–249 gives badges[0], 250–499 badges[1], 500–749
                    // badges[2], 750–999 badges[3], 1000 or more badges[4]. Below 100 no image is
                    // set. A score of 300 shows badges[1].
                    int score = getTotalScore();
                    if(score < 250 && score >= 100)
                        badge.setImageResource(GameSettings.badges[0]);
                    else if(score < 500 && score >=250)
                        badge.setImageResource(GameSettings.badges[1]);
                    else if(score < 750 && score >= 500)
                        badge.setImageResource(GameSettings.badges[2]);
                    else if(score < 1000 && score >= 750)
                        badge.setImageResource(GameSettings.badges[3]);
                    else if(score >= 1000)
                        badge.setImageResource(GameSettings.badges[4]);
                }
            }

            // After the loop, i equals the number of profiles, so the next free slot becomes
            // visible for adding one. With two profiles, slot 2 appears and slot 3 stays hidden.
            if(i<lay_user.getChildCount())
                lay_user.getChildAt(i).setVisibility(View.VISIBLE);

        }
        cursor.close();

        // Each age box acts like a radio button: a tap always ends with that box checked and the
        // other two cleared, even when it was already checked.
        toddler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                toddler.setChecked(true);
                teen.setChecked(false);
                adult.setChecked(false);

            }
        });

        teen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                toddler.setChecked(false);
                teen.setChecked(true);
                adult.setChecked(false);

            }
        });

        adult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                toddler.setChecked(false);
                teen.setChecked(false);
                adult.setChecked(true);

            }
        });

        // Tapping the large avatar shows or hides the picker row.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                if(lay_avatars.getVisibility()!=View.VISIBLE) {
                    lay_avatars.setVisibility(View.VISIBLE);
                }
                else
                {
                    lay_avatars.setVisibility(View.GONE);
                }
            }
        });

        // Each tile records its own index, captured as a1, as the chosen avatar and closes the
        // picker. Disabled tiles, those owned by other profiles, receive no clicks.
        for(int a =0;a<lay_avatars.getChildCount();a++)
        {
            final int a1 = a;
            final ImageView avatar1 = avatar;
            lay_avatars.getChildAt(a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animateClicked(view);
                    SoundPlayer.play(1, 1.0F);
                    avatarNo[0] = a1;
                    lay_avatars.setVisibility(View.GONE);
                    avatar1.setImageResource(GameSettings.avatars[a1]);
                }
            });
        }

        user1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                lay_avatars.setVisibility(View.GONE);
                user1.setAlpha(1);
                user2.setAlpha(0.3f);
                user3.setAlpha(0.3f);
                user4.setAlpha(0.3f);

                // GameSettings.currentProfile is the slot being edited. isAvatarUsed, isNameTaken,
                // getTotalScore and the save handler all read it, so it must be set before they
                // run.
                GameSettings.currentProfile =0;

                // Availability is recomputed for the newly selected slot, so this slot's own
                // avatar becomes selectable again.
                for(int i=0;i<GameSettings.avatars.length;i++)
                {
                    if(isAvatarUsed(i,GameSettings.currentProfile)) {
                        lay_avatars.getChildAt(i).setEnabled(false);
                        lay_avatars.getChildAt(i).setAlpha(0.3f);
                    }
                    else {
                        lay_avatars.getChildAt(i).setEnabled(true);
                        lay_avatars.getChildAt(i).setAlpha(1f);
                    }
                }

                Cursor cursor = database.getAllProfiles();
                // A non-null age group means the slot already has a database row, so the editor is
                // loaded from it. Otherwise it shows defaults for a new profile.
                if(getUserAgeGroup(GameSettings.currentProfile)!=null)
                {
                    while(cursor.moveToNext())
                    {
                        if(cursor.getInt(1) == GameSettings.currentProfile) {
                            nameEdit.setText(cursor.getString(0));
                            avatarNo[0] = cursor.getInt(4);
                            avatar.setImageResource(GameSettings.avatars[avatarNo[0]]);

                            if(cursor.getString(2).equals("toddler"))
                            {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("teen"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("adult"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }

                    // Badge tiers here: below 100 gives badges[0], then 100–249, 250–499, 500–749
                    // and 750–999 give badges[1] to badges[4], and 1000 or more gives badges[5]. A
                    // score of 300 shows badges[2]. getTotalScore sums over currentProfile, which
                    // was set above.
                    int score = getTotalScore();
                    if(score < 100)
                        badge.setImageResource(GameSettings.badges[0]);
                    else if(score < 250)
                        badge.setImageResource(GameSettings.badges[1]);
                    else if(score < 500)
                        badge.setImageResource(GameSettings.badges[2]);
                    else if(score < 750)
                        badge.setImageResource(GameSettings.badges[3]);
                    else if(score < 1000)
                        badge.setImageResource(GameSettings.badges[4]);
                    else
                        badge.setImageResource(GameSettings.badges[5]);
                }
                else
                {
                    // A new slot starts with avatar 0, the default name and the age preset from
                    // prefs, with no badge.
                    avatarNo[0] =0;
                    avatar.setImageResource(R.drawable.av_a1);
                    nameEdit.setText(getString(R.string.user)+"1");
                    if(prefs.getAge(UserProfileActivity.this) == 1)
                    {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 2)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 3)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }



                    badge.setImageResource(0);
                }
                cursor.close();

            }
        });

        // Same flow as the first slot, for slot 1; a new profile's default name ends in "2".
        user2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                lay_avatars.setVisibility(View.GONE);
                user1.setAlpha(0.3f);
                user2.setAlpha(1);
                user3.setAlpha(0.3f);
                user4.setAlpha(0.3f);

                GameSettings.currentProfile =1;

                for(int i=0;i<GameSettings.avatars.length;i++)
                {
                    if(isAvatarUsed(i,GameSettings.currentProfile)) {
                        lay_avatars.getChildAt(i).setEnabled(false);
                        lay_avatars.getChildAt(i).setAlpha(0.3f);
                    }
                    else {
                        lay_avatars.getChildAt(i).setEnabled(true);
                        lay_avatars.getChildAt(i).setAlpha(1f);
                    }
                }


                Cursor cursor = database.getAllProfiles();
                if(getUserAgeGroup(GameSettings.currentProfile)!=null)
                {
                    while(cursor.moveToNext())
                    {
                        if(cursor.getInt(1) == GameSettings.currentProfile) {
                            nameEdit.setText(cursor.getString(0));
                            avatarNo[0] = cursor.getInt(4);
                            avatar.setImageResource(GameSettings.avatars[avatarNo[0]]);

                            if(cursor.getString(2).equals("toddler"))
                            {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("teen"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("adult"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }

                    int score = getTotalScore();
                    if(score < 100)
                        badge.setImageResource(GameSettings.badges[0]);
                    else if(score < 250)
                        badge.setImageResource(GameSettings.badges[1]);
                    else if(score < 500)
                        badge.setImageResource(GameSettings.badges[2]);
                    else if(score < 750)
                        badge.setImageResource(GameSettings.badges[3]);
                    else if(score < 1000)
                        badge.setImageResource(GameSettings.badges[4]);
                    else
                        badge.setImageResource(GameSettings.badges[5]);
                }
                else
                {
                    avatarNo[0] =0;
                    avatar.setImageResource(R.drawable.av_a1);
                    nameEdit.setText(getString(R.string.user)+"2");
                    if(prefs.getAge(UserProfileActivity.this) == 1)
                    {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 2)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 3)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }



                    badge.setImageResource(0);
                }
                cursor.close();


            }
        });

        // Same flow as the first slot, for slot 2; a new profile's default name ends in "3".
        user3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                lay_avatars.setVisibility(View.GONE);
                user1.setAlpha(0.3f);
                user2.setAlpha(0.3f);
                user3.setAlpha(1);
                user4.setAlpha(0.3f);

                GameSettings.currentProfile =2;

                for(int i=0;i<GameSettings.avatars.length;i++)
                {
                    if(isAvatarUsed(i,GameSettings.currentProfile)) {
                        lay_avatars.getChildAt(i).setEnabled(false);
                        lay_avatars.getChildAt(i).setAlpha(0.3f);
                    }
                    else {
                        lay_avatars.getChildAt(i).setEnabled(true);
                        lay_avatars.getChildAt(i).setAlpha(1f);
                    }
                }


                Cursor cursor = database.getAllProfiles();
                if(getUserAgeGroup(GameSettings.currentProfile)!=null)
                {
                    while(cursor.moveToNext())
                    {
                        if(cursor.getInt(1) == GameSettings.currentProfile) {
                            nameEdit.setText(cursor.getString(0));
                            avatarNo[0] = cursor.getInt(4);
                            avatar.setImageResource(GameSettings.avatars[avatarNo[0]]);

                            if(cursor.getString(2).equals("toddler"))
                            {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("teen"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("adult"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }

                    int score = getTotalScore();
                    if(score < 100)
                        badge.setImageResource(GameSettings.badges[0]);
                    else if(score < 250)
                        badge.setImageResource(GameSettings.badges[1]);
                    else if(score < 500)
                        badge.setImageResource(GameSettings.badges[2]);
                    else if(score < 750)
                        badge.setImageResource(GameSettings.badges[3]);
                    else if(score < 1000)
                        badge.setImageResource(GameSettings.badges[4]);
                    else
                        badge.setImageResource(GameSettings.badges[5]);
                }
                else
                {
                    avatarNo[0] =0;
                    avatar.setImageResource(R.drawable.av_a1);
                    nameEdit.setText(getString(R.string.user)+"3");
                    if(prefs.getAge(UserProfileActivity.this) == 1)
                    {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 2)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 3)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }



                    badge.setImageResource(0);
                }
                cursor.close();



            }
        });

        // Same flow as the first slot, for slot 3; a new profile's default name ends in "4" and
        // its default image is avatars[0].
        user4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                lay_avatars.setVisibility(View.GONE);
                user1.setAlpha(0.3f);
                user2.setAlpha(0.3f);
                user3.setAlpha(0.3f);
                user4.setAlpha(1);

                GameSettings.currentProfile =3;

                for(int i=0;i<GameSettings.avatars.length;i++)
                {
                    if(isAvatarUsed(i,GameSettings.currentProfile)) {
                        lay_avatars.getChildAt(i).setEnabled(false);
                        lay_avatars.getChildAt(i).setAlpha(0.3f);
                    }
                    else {
                        lay_avatars.getChildAt(i).setEnabled(true);
                        lay_avatars.getChildAt(i).setAlpha(1f);
                    }
                }


                Cursor cursor = database.getAllProfiles();
                if(getUserAgeGroup(GameSettings.currentProfile)!=null)
                {
                    while(cursor.moveToNext())
                    {
                        if(cursor.getInt(1) == GameSettings.currentProfile) {
                            nameEdit.setText(cursor.getString(0));
                            avatarNo[0] = cursor.getInt(4);
                            avatar.setImageResource(GameSettings.avatars[avatarNo[0]]);

                            if(cursor.getString(2).equals("toddler"))
                            {
                                toddler.setChecked(true);
                                teen.setChecked(false);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("teen"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(true);
                                adult.setChecked(false);
                            }
                            else if(cursor.getString(2).equals("adult"))
                            {
                                toddler.setChecked(false);
                                teen.setChecked(false);
                                adult.setChecked(true);
                            }
                        }
                    }

                    int score = getTotalScore();
                    if(score < 100)
                        badge.setImageResource(GameSettings.badges[0]);
                    else if(score < 250)
                        badge.setImageResource(GameSettings.badges[1]);
                    else if(score < 500)
                        badge.setImageResource(GameSettings.badges[2]);
                    else if(score < 750)
                        badge.setImageResource(GameSettings.badges[3]);
                    else if(score < 1000)
                        badge.setImageResource(GameSettings.badges[4]);
                    else
                        badge.setImageResource(GameSettings.badges[5]);
                }
                else
                {
                    avatarNo[0] =0;
                    avatar.setImageResource(GameSettings.avatars[0]);
                    nameEdit.setText(getString(R.string.user)+"4");
                    if(prefs.getAge(UserProfileActivity.this) == 1)
                    {
                        toddler.setChecked(true);
                        teen.setChecked(false);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 2)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(true);
                        adult.setChecked(false);
                    }
                    else if(prefs.getAge(UserProfileActivity.this) == 3)
                    {
                        toddler.setChecked(false);
                        teen.setChecked(false);
                        adult.setChecked(true);
                    }

                    badge.setImageResource(0);
                }
                cursor.close();


            }
        });

        // Runs every check before deciding, so several errors can show at once: empty name, name
        // used by another slot, no age chosen, or an avatar owned by another slot. Nothing is
        // written unless all of them pass.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                boolean done = true;
                if(nameEdit.getText().toString().equals(""))
                {
                    // The error is shown on the field; an empty name skips the duplicate-name
                    // check.
                    nameEdit.setError(getString(R.string.empty));
                    done = false;
                }
                else if(isNameTaken(nameEdit.getText().toString(),GameSettings.currentProfile))
                {
                    nameEdit.setError(getString(R.string.alredy_in_use));
                    done = false;
                }

                String age = "";
                if(!toddler.isChecked() && !teen.isChecked() && !adult.isChecked()) {

                    // The missing-age error is attached to the adult box because no group view
                    // holds errors.
                    adult.setError(getString(R.string.select));
                    done = false;
                }

                else {
                    // The age listeners keep at most one box checked, so the first checked box
                    // decides the stored age string.
                    if (toddler.isChecked())
                        age = "toddler";
                    else if (teen.isChecked())
                        age = "teen";
                    else if (adult.isChecked())
                        age = "adult";
                }

                // Checked against GameSettings.currentProfile, so keeping the slot's own avatar
                // passes. On a conflict the picker is reopened so another can be chosen.
                if(isAvatarUsed(avatarNo[0],GameSettings.currentProfile))
                {
                    showToast(getString(R.string.avatar_in_use));
                    done = false;
                    if(lay_avatars.getVisibility()!=View.VISIBLE) {
                        lay_avatars.setVisibility(View.VISIBLE);
                    }
                }

                if(done)
                {
                    // The slot row is updated on screen before the database call, using
                    // currentProfile as the child index.
                    LinearLayout lay_user_item = (LinearLayout) lay_user.getChildAt(GameSettings.currentProfile);
                    ImageView user_avatar1 =(ImageView) lay_user_item.getChildAt(0);
                    TextView user_name1 =(TextView) lay_user_item.getChildAt(1);
                    user_avatar1.setImageResource(GameSettings.avatars[avatarNo[0]]);
                    user_name1.setText(nameEdit.getText().toString());

                    // Existing row means update; null means the slot has no row yet and is
                    // inserted.
                    String userAge = getUserAgeGroup(GameSettings.currentProfile);

                    if(userAge != null)
                    {
                        // Levels are rewritten from the age group only when the group changed, so
                        // a rename or avatar change keeps any per-operation levels set elsewhere.
                        if(!userAge.equals(age))
                        {
                            // applyAgeGroup writes to the row of the profile held in prefs at this
                            // moment, so prefs points at currentProfile for the call and is then
                            // restored until updateProfile succeeds below.
                            int activeProfile = prefs.getUserProfile(UserProfileActivity.this);
                            prefs.setUserProfile(UserProfileActivity.this,GameSettings.currentProfile);
                            applyAgeGroup(age,true);
                            prefs.setUserProfile(UserProfileActivity.this,activeProfile);
                        }

                        // The id goes in as a string and column 3 is stored as "". The edited slot
                        // becomes active only if the update reports success.
                        if(database.updateProfile(nameEdit.getText().toString(),String.valueOf(GameSettings.currentProfile),age,"",avatarNo[0]))
                        {
                            prefs.setUserProfile(UserProfileActivity.this,GameSettings.currentProfile);

                            try{

                                Cursor cursor = database.getAllProfiles();
                                while(cursor.moveToNext())
                                {
                                    if(cursor.getInt(1) == prefs.getUserProfile(UserProfileActivity.this)) {
                                        avatarView.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                                        nameText.setText(cursor.getString(0));

                                        // Profile columns 5 to 11 hold the addition, subtraction,
                                        // multiplication, division, exponential, decimal and
                                        // fraction levels, copied into prefs for the new active
                                        // profile.
                                        prefs.setSetting(UserProfileActivity.this,cursor.getInt(5));
                                        prefs.setSettingSubtraction(UserProfileActivity.this,cursor.getInt(6));
                                        prefs.setSettingMultiplication(UserProfileActivity.this,cursor.getInt(7));
                                        prefs.setSettingDivision(UserProfileActivity.this,cursor.getInt(8));
                                        prefs.setSettingExponential(UserProfileActivity.this,cursor.getInt(9));
                                        prefs.setSettingDecimal(UserProfileActivity.this,cursor.getInt(10));
                                        prefs.setSettingFraction(UserProfileActivity.this,cursor.getInt(11));

                                        // Stored age strings map back to prefs age codes: toddler
                                        // 1, teen 2, adult 3.
                                        if(cursor.getString(2).equals("toddler"))
                                            prefs.setAge(UserProfileActivity.this,1);
                                        else if(cursor.getString(2).equals("teen"))
                                            prefs.setAge(UserProfileActivity.this,2);
                                        else if(cursor.getString(2).equals("adult"))
                                            prefs.setAge(UserProfileActivity.this,3);

                                        // Spinners are rebuilt first for the new profile's played
                                        // dates; refreshStats then runs with whatever
                                        // fromDate/toDate currently hold.
                                        refreshDateSpinners();
                                        refreshStats();

                                        cursor.close();
                                        break;
                                    }
                                }

                            }catch (Exception e){}
                        }
                    }
                    else
                    {

                        // With flag false the levels go only to prefs; they are read back right
                        // away as the new row's initial levels.
                        applyAgeGroup(age,false);


                        // The arguments end with decimal before fraction, matching columns 10 and
                        // 11 read back in the update path.
                        boolean inserted = database.insertProfile(nameEdit.getText().toString(),GameSettings.currentProfile,age,"",avatarNo[0],
                                prefs.getSetting(UserProfileActivity.this),
                                prefs.getSettingSubtraction(UserProfileActivity.this),
                                prefs.getSettingMultiplication(UserProfileActivity.this),
                                prefs.getSettingDivision(UserProfileActivity.this),
                                prefs.getSettingExponential(UserProfileActivity.this),
                                prefs.getSettingDecimal(UserProfileActivity.this),
                                prefs.getSettingFraction(UserProfileActivity.this));

                        // Reveal the next free profile slot
                        Cursor cursor = database.getAllProfiles();
                        // The count includes the row just inserted, so it is the index of the next
                        // free slot. Saving a third profile gives count 3 and reveals slot 3
                        // dimmed.
                        int count = cursor.getCount();
                        if(count<lay_user.getChildCount()) {
                            lay_user.getChildAt(count).setVisibility(View.VISIBLE);
                            lay_user.getChildAt(count).setAlpha(0.3f);
                        }
                        cursor.close();

                        if(inserted)
                        {
                            // On a successful insert the new slot becomes the active profile, and
                            // the header, age code, spinners and stats follow it.
                            prefs.setUserProfile(UserProfileActivity.this,GameSettings.currentProfile);

                            cursor = database.getAllProfiles();
                            while(cursor.moveToNext())
                            {
                                if(cursor.getInt(1) == prefs.getUserProfile(UserProfileActivity.this)) {
                                    avatarView.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                                    nameText.setText(cursor.getString(0));

                                    if(cursor.getString(2).equals("toddler"))
                                        prefs.setAge(UserProfileActivity.this,1);
                                    else if(cursor.getString(2).equals("teen"))
                                        prefs.setAge(UserProfileActivity.this,2);
                                    else if(cursor.getString(2).equals("adult"))
                                        prefs.setAge(UserProfileActivity.this,3);

                                    refreshDateSpinners();
                                    refreshStats();

                                    cursor.close();
                                    break;
                                }
                            }
                        }
                    }

                    // The dialog closes whenever validation passed, whether or not the database
                    // call reported success.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * Returns the distinct category indices (column 6) that the active profile played between
     * start and end under the difficulty filter, in the order the cursor first yields them.
     * refreshStats builds one stat per entry.
     */
    public final ArrayList<Integer> getIdsInRange(String start, String end)
    {
        ArrayList<Integer> ids = new ArrayList<>();

        new StringBuilder()
                .append("start: ").append(start)
                .append(" end: ").append(end)
                ;

        Cursor cursor = database.getGameStatsBetweenDates(start,end);

        while (cursor.moveToNext()) {

            // List membership removes duplicates, so a category played in ten games appears once.
            if(ids.contains(cursor.getInt(6)))
                continue;

            if(cursor.getInt(1) != prefs.getUserProfile(UserProfileActivity.this))
                continue;

            if(easy && medium && hard)
            {
                ids.add(cursor.getInt(6));
            }
            else if(easy && !medium && !hard)
            {
                if(cursor.getInt(2) == 0)
                    ids.add(cursor.getInt(6));
            }
            else if(!easy && medium && !hard)
            {
                if(cursor.getInt(2) == 1)
                    ids.add(cursor.getInt(6));
            }
            else if(!easy && !medium && hard)
            {
                if(cursor.getInt(2) == 2)
                    ids.add(cursor.getInt(6));
            }
            else if(easy && medium)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 1)
                    ids.add(cursor.getInt(6));
            }
            else if(easy && hard)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 2)
                    ids.add(cursor.getInt(6));
            }
            else if(medium && hard)
            {
                if(cursor.getInt(2) == 1 || cursor.getInt(2) == 2)
                    ids.add(cursor.getInt(6));
            }
        }

        cursor.close();
        return ids;
    }

    /**
     * Builds the detail rows for one category: a header row, then one row per game id (column 0)
     * with right and wrong answers summed over that game's rows, sorted by numeric game id.
     */
    public final ArrayList<StatDetail> getRecordsForType(int index, String from, String to)
    {
        ArrayList<StatDetail> records = new ArrayList<>();

        // Header row with game id "-1" carrying the column titles; findMatchingRecord never merges
        // into it, and it is sorted ahead of any non-negative game id.
        records.add(new StatDetail("-1", getString(R.string.correct_txt), getString(R.string.wrong_txt), "%", -1));

        Cursor cursor = database.getGameStatsBetweenDates(from,to);
        while (cursor.moveToNext()) {
            // Keeps only rows of the requested category and the active profile before the
            // difficulty filter.
            if(cursor.getInt(6)!=index)
                continue;

            if(cursor.getInt(1) != prefs.getUserProfile(UserProfileActivity.this))
                continue;

                new StringBuilder()
                        .append("type: ").append(cursor.getInt(6))
                        .append(" index: ").append(index)
                        ;

            if(easy && medium && hard)
            {
                // Fields: game id, right count (column 3), wrong count (column 4), the date
                // normalized by formatDate, and column 7 passed through unchanged.
                StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                        String.valueOf(cursor.getInt(3)),
                        String.valueOf(cursor.getInt(4)),
                        formatDate(cursor.getString(5)),
                        cursor.getInt(7));

                // If this game id is already listed, its counts are added into that entry;
                // otherwise the row is appended. Two rows for game 5 with 3/1 and 2/2 become one
                // entry with 5 right and 3 wrong.
                ScoreSummary state = findMatchingRecord(detail, records);

                if (state.isFound()) {
                    int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                    int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                    records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                    records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                } else {
                    records.add(detail);
                }
            }
            else if(easy && !medium && !hard)
            {
                if(cursor.getInt(2) == 0) {
                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
            else if(!easy && medium && !hard)
            {
                if(cursor.getInt(2) == 1) {
                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
            else if(!easy && !medium && hard)
            {
                if(cursor.getInt(2) == 2) {
                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
            else if(easy && medium)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 1) {

                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
            else if(easy && hard)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 2) {
                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
            else if(medium && hard)
            {
                if(cursor.getInt(2) == 1 || cursor.getInt(2) == 2) {
                    StatDetail detail = new StatDetail(String.valueOf(cursor.getInt(0)),
                            String.valueOf(cursor.getInt(3)),
                            String.valueOf(cursor.getInt(4)),
                            formatDate(cursor.getString(5)),
                            cursor.getInt(7));

                    ScoreSummary state = findMatchingRecord(detail, records);

                    if (state.isFound()) {
                        int correct = Integer.parseInt(detail.getCorrect()) + state.getCorrect();
                        int wrong = Integer.parseInt(detail.getWrong()) + state.getWrong();
                        records.get(state.getIndex()).setCorrect(String.valueOf(correct));
                        records.get(state.getIndex()).setWrong(String.valueOf(wrong));
                    } else {
                        records.add(detail);
                    }
                }
            }
        }


        cursor.close();
        // Game ids are compared as integers, so "10" sorts after "9", and the header's -1 sorts
        // before non-negative ids.
        Collections.sort(records, new Comparator<StatDetail>() {
            @Override
            public int compare(StatDetail o1, StatDetail o2) {
                return Integer.parseInt(o1.getGameId()) - Integer.parseInt(o2.getGameId());
            }
        });

        return records;
    }

    /**
     * Sums column 3 (right answers) over every game of GameSettings.currentProfile, with no date or difficulty
     * filter. The badge therefore follows the slot shown in the profile dialog, not the active
     * profile.
     */
    public int getTotalScore()
    {
        Cursor cursor = database.getAllGameStats();
        int score=0;
        while (cursor.moveToNext()) {

            if(cursor.getInt(1) == GameSettings.currentProfile)
                score+=cursor.getInt(3);
        }
        cursor.close();
        return score;
    }

    /**
     * Parses yyyy-MM-dd and rebuilds it with two-digit day and month, so a one-digit month such as
     * 7 comes back as 07. Returns "" when the text does not parse.
     */
    public final String formatDate(String dateText)
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(dateText);

            String d = (String) android.text.format.DateFormat.format("dd", date);
            String m = (String) android.text.format.DateFormat.format("MM", date);
            String y = (String) android.text.format.DateFormat.format("yyyy", date);

            return y+"-"+m+"-"+d;

        }catch (ParseException e) {

            new StringBuilder()
                    .append("ERROR: ")
                    .append(e)
                    ;
        }
        return "";
    }

    /**
     * Sums the right answers (column 3) for one category, for the active profile, between from and
     * to, counting only rows that pass the difficulty filter.
     */
    public final int getCorrectCount(int index, String from, String to)
    {
        Cursor cursor = database.getGameStatsBetweenDates(from,to);
        int count = 0;
        int add=0;
        while (cursor.moveToNext()) {

            new StringBuilder()
                    .append("RIGHT: ").append(cursor.getInt(6))
                    ;

            if(cursor.getInt(6)!=index)
                continue;
            if(cursor.getInt(1) != prefs.getUserProfile(UserProfileActivity.this))
                continue;

            // Reset per row so that a row rejected by the filter adds 0 instead of repeating the
            // previous row's value.
            add=0;

            if(easy && medium && hard)
            {
                add=cursor.getInt(3);
            }
            else if(easy && !medium && !hard)
            {
                if(cursor.getInt(2) == 0)
                    add=cursor.getInt(3);
            }
            else if(!easy && medium && !hard)
            {
                if(cursor.getInt(2) == 1)
                    add=cursor.getInt(3);
            }
            else if(!easy && !medium && hard)
            {
                if(cursor.getInt(2) == 2)
                    add=cursor.getInt(3);
            }
            else if(easy && medium)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 1)
                    add=cursor.getInt(3);
            }
            else if(easy && hard)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 2)
                    add=cursor.getInt(3);
            }
            else if(medium && hard)
            {
                if(cursor.getInt(2) == 1 || cursor.getInt(2) == 2)
                    add=cursor.getInt(3);
            }

            count+=add;
        }

        cursor.close();
        return count;
    }

    /**
     * True when a profile other than the given one already uses avatar number. The given profile's
     * own choice never counts, and an empty table returns false.
     */
    public boolean isAvatarUsed(int number, int profile)
    {
        Cursor cursor = database.getAllProfiles();

        if(cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        while(cursor.moveToNext())
        {
            int avatar = cursor.getInt(4);

            new StringBuilder()
                    .append("isAvatarUsed: ").append(avatar)
                    ;

            // Returning early closes the cursor first, since the close at the end is not reached
            // on this path.
            if(avatar == number && cursor.getInt(1) != profile) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Returns the dates from position index to the end, each passed through formatDate. With 4
     * dates, index 1 gives entries 1 to 3, index 3 gives only the last, and index 4 gives an empty
     * list.
     */
    public ArrayList<String> getFormattedDatesFrom(int index)
    {
        ArrayList<String> formattedDates = new ArrayList<>();

        if(index == dates.size() -1 )
            formattedDates.add(formatDate(dates.get(dates.size() -1)));
        else {
            for (int i = index; i < dates.size(); i++) {
                formattedDates.add(formatDate(dates.get(i)));
            }
        }

        return formattedDates;
    }


    public final int getWrongCount(int index, String from, String to)
    {
        Cursor cursor = database.getGameStatsBetweenDates(from,to);
        int count = 0;
        int add = 0;
        while (cursor.moveToNext()) {

            new StringBuilder()
                    .append("WRONG: ").append(cursor.getInt(6))
                    ;

            if(cursor.getInt(6)!=index)
                continue;
            if(cursor.getInt(1) != prefs.getUserProfile(UserProfileActivity.this))
                continue;

            add=0;

            if(easy && medium && hard)
            {
               add= cursor.getInt(4);
            }
            else if(easy && !medium && !hard)
            {
                if(cursor.getInt(2) == 0)
                    add=cursor.getInt(4);
            }
            else if(!easy && medium && !hard)
            {
                if(cursor.getInt(2) == 1)
                    add=cursor.getInt(4);
            }
            else if(!easy && !medium && hard)
            {
                if(cursor.getInt(2) == 2)
                    add=cursor.getInt(4);
            }
            else if(easy && medium)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 1)
                    add=cursor.getInt(4);
            }
            else if(easy && hard)
            {
                if(cursor.getInt(2) == 0 || cursor.getInt(2) == 2)
                    add=cursor.getInt(4);
            }
            else if(medium && hard)
            {
                if(cursor.getInt(2) == 1 || cursor.getInt(2) == 2)
                    add=cursor.getInt(4);
            }

            count+=add;
        }

        cursor.close();
        return count;
    }

    /**
     * Looks up the header and stats views and wires the listeners. typeface must already be loaded
     * because it is applied here.
     */
    public final void bindViews() {

        headerLayout = (LinearLayout) findViewById(R.id.l1);
        userLayout = (LinearLayout) findViewById(R.id.bg_user);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        difficultyLayout = (LinearLayout) findViewById(R.id.bg_difficulty);
        fromLayout = (LinearLayout) findViewById(R.id.bg_from);
        toLayout = (LinearLayout) findViewById(R.id.bg_to);
        avatarView = (ImageView) findViewById(R.id.avatar);
        backButton = (ImageView) findViewById(R.id.back);
        difficultyButton = (ImageView) findViewById(R.id.difficulty);
        nameText = (TextView) findViewById(R.id.name);
        fromTitle = (TextView) findViewById(R.id.title_from);
        toTitle = (TextView) findViewById(R.id.title_to);
        nameTitle = (TextView) findViewById(R.id.title_name);
        totalTitle = (TextView) findViewById(R.id.title_total);
        percentageTitle = (TextView) findViewById(R.id.title_percentage);
        // The name label always uses the bundled arlrdbd font, while the titles use the language
        // font.
        nameText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf"));
        fromTitle.setTypeface(typeface);
        toTitle.setTypeface(typeface);
        nameTitle.setTypeface(typeface);
        totalTitle.setTypeface(typeface);
        percentageTitle.setTypeface(typeface);

        fromSpinner = (Spinner) findViewById(R.id.sp_from);
        toSpinner = (Spinner) findViewById(R.id.sp_to);

        expandableList = (ExpandableListView) findViewById(R.id.exp_list);

        backButton.setOnClickListener(this);
        difficultyButton.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        // Choosing a from date rebuilds the to-spinner with only the later dates, preselects the
        // latest one and refreshes the stats.
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                fromIndex = index;
                // The to-list starts one past the from position. With dates at positions 0 to 4
                // and from = 1, the to-spinner offers positions 2, 3 and 4, and setSelection picks
                // its own last entry, position 2.
                toSpinner.setAdapter(new ArrayAdapter<String>(UserProfileActivity.this, R.layout.spinner_item, getFormattedDatesFrom(fromIndex+1)));
                fromSpinner.setSelection(fromIndex);
                toSpinner.setSelection(getFormattedDatesFrom(fromIndex+1).size()-1);
                fromDate = adapterView.getItemAtPosition(index).toString();

                // Keeps the range non-inverted by collapsing it to a single day when the stored to
                // position lies before the new from position.
                if(toIndex<fromIndex)
                    toDate = fromDate;

                refreshStats();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
                // Maps the to-spinner position back to a position in dates. With from = 1 and
                // to-spinner position 2, toIndex = 4.
                toIndex = fromIndex + 1 + index;
                toDate = adapterView.getItemAtPosition(index).toString();

                // An empty item text falls back to fromDate, giving a one-day range.
                if(toDate.equals(""))
                    toDate = fromDate;

                if(toIndex < fromIndex)
                    toDate = fromDate;

                refreshStats();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Sets night or day backgrounds on the header views; bindViews must have run first, because
     * these fields start null.
     */
    public final void applyTheme() {

        if (GameSettings.nightMode) {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            userLayout.setBackgroundResource(R.drawable.night_top_game);
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            difficultyLayout.setBackgroundResource(R.drawable.night_game_level);
            fromLayout.setBackgroundResource(R.drawable.night_btn);
            toLayout.setBackgroundResource(R.drawable.night_btn);
        } else {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.wColor));
            userLayout.setBackgroundResource(R.drawable.newgamebutton);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            difficultyLayout.setBackgroundResource(R.drawable.bg_timer);
            fromLayout.setBackgroundResource(R.drawable.btn_bg1);
            toLayout.setBackgroundResource(R.drawable.btn_bg1);
        }

    }


    /**
     * True when another profile already has exactly this name. The comparison is case-sensitive,
     * and the given profile's own name never counts.
     */
    public boolean isNameTaken(String name, int profile)
    {
        Cursor cursor = database.getAllProfiles();

        if(cursor.getCount() == 0) {
            cursor.close();
            return false;
        }

        while(cursor.moveToNext())
        {
            String oldName = cursor.getString(0);

            new StringBuilder()
                    .append("name: ").append(oldName)
                    ;

            if(oldName.equals(name) && cursor.getInt(1) != profile) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    // The header row ("-1") is never merged with another record
    public final ScoreSummary findMatchingRecord(StatDetail record, ArrayList<StatDetail> records) {
        // Default result for no match: not found, index 0, zero counts.
        ScoreSummary state = new ScoreSummary(false, 0, 0, 0);

        for (int i = 0; i < records.size(); i++) {
            // Ids are compared as strings. An incoming "-1" is refused, so only real game rows
            // merge.
            if (records.get(i).getGameId().equals(record.getGameId()) && !record.getGameId().equals("-1")) {
                return new ScoreSummary(true, i, Integer.parseInt(records.get(i).getCorrect()),
                        Integer.parseInt(records.get(i).getWrong()));
            }
        }

        return state;
    }

    /**
     * Returns the stored age group of the given profile id, or null when no row has that id.
     * Callers use null as "slot is empty".
     */
    public String getUserAgeGroup(int profile)
    {
        Cursor cursor = database.getAllProfiles();

        if(cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        while(cursor.moveToNext())
        {
            int id = cursor.getInt(1);

            new StringBuilder()
                    .append("isUserExist: ").append(id)
                    ;

            if(id == profile) {
                String age = cursor.getString(2);
                cursor.close();
                return age;
            }
        }
        cursor.close();
        return null;
    }

    /**
     * Rebuilds both adapter inputs for the current range, profile and filter: one CategoryStat per
     * played category with total questions and percent right, and the per-game detail list for
     * each. It then replaces the list adapter.
     */
    public void refreshStats() {
        if(toDate.equals(""))
            toDate = fromDate;
        stats.clear();

        // With no date selected, stats stays empty and the list shows nothing.
        if(!fromDate.equals("") && !toDate.equals("")) {
            ArrayList<Integer> synonyms = getIdsInRange(fromDate, toDate);

            if (toIndex >= synonyms.size())
                toIndex = synonyms.size() - 1;

            for (int i = 0; i < synonyms.size(); i++) {
                new StringBuilder()
                        .append("NAME: ").append(synonyms.get(i))
                ;
                // Percent is right/(right+wrong) truncated. For 7 right and 3 wrong, total 10
                // gives 70. When total is 0 the float division gives NaN, which Java casts to 0.
                int correct = getCorrectCount(synonyms.get(i), fromDate, toDate);
                int totalQueCount = correct + getWrongCount(synonyms.get(i), fromDate, toDate);
                stats.add(new CategoryStat(String.valueOf(synonyms.get(i)), totalQueCount, (int) ((((float) correct) / totalQueCount) * 100f)));
            }
        }

        // Details are keyed by each stat's category string, so the adapter's groups and children
        // stay aligned.
        details.clear();

        for(int i = 0;i<stats.size();i++)
        {
            int index = Integer.parseInt(stats.get(i).getCategoryIndex());

            details.put(stats.get(i).getCategoryIndex(),getRecordsForType(index,fromDate,toDate));

        }

        ExpandableListAdapter expandableListAdapter = new StatsAdapter(this, stats, details);
        expandableList.setAdapter(expandableListAdapter);
    }

    /**
     * Recomputes the played dates and gives both spinners the same list. The from-spinner's
     * selection handler later replaces the to-spinner's list with the later dates only.
     */
    public void refreshDateSpinners()
    {
        stats.clear();
        dates = getPlayedDates();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, dates);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the main menu explicitly after finishing this screen.
        finish();
        startActivity(new Intent(UserProfileActivity.this, MainMenuActivity.class));
    }

    @Override
    public void onClick(View v) {
        animateClicked(v);
        SoundPlayer.play(1, 1.0F);
        // Ids match the views registered in bindViews; R.id.bg_user is the header layout that
        // opens the profile editor.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.difficulty:
                showDifficultyDialog();
                break;
            case R.id.bg_user:
                showUserDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_user_profile);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        // prefs is kept if already set, otherwise created with these fixed name and key strings.
        if (prefs == null)
            prefs = new PrefsStore("pref_name", "pref_key");
        database = new StatsDatabase(this);
        fromIndex = 0;
        toIndex =0;
        // All three difficulties start enabled, so the first stats include every level.
        easy=true;
        medium=true;
        hard=true;

        // Views must be bound before the theme and spinners use them, and the spinners hold the
        // dates before any stats are built.
        bindViews();
        applyTheme();
        refreshDateSpinners();


        // Fills the header from the active profile's row and builds the stats once. If no row
        // matches, the header keeps its layout values.
        Cursor cursor = database.getAllProfiles();
        while(cursor.moveToNext())
        {
            if(cursor.getInt(1) == prefs.getUserProfile(UserProfileActivity.this)) {
                avatarView.setImageResource(GameSettings.avatars[cursor.getInt(4)]);
                nameText.setText(cursor.getString(0));
                refreshStats();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies immersive mode each time the screen returns to the foreground.
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Plays the pop_in_low animation on the tapped view; every click handler in this screen calls
     * it first.
     */
    public void animateClicked(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }

}
