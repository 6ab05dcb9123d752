/*
 * Lets the player choose how many multiplication questions to answer (10, 20 or 30) and a
 * difficulty mode (0, 1 or 2). On creation it restores both choices from a PrefsStore. Each new
 * choice is copied into static GameSettings fields and saved back to the store, and a difficulty
 * choice is also recorded in StatsDatabase for the current user profile. onCreate has to look up
 * the views and create settingsStore before the restore methods run, because those methods use
 * both.
 */
package app.multiplication;

import base.res.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class MultiplicationLevelActivity extends Activity implements View.OnClickListener {
    public Button backButton;
    /**
     * Opened in onCreate and closed in onDestroy; here it is only used to record difficulty
     * changes.
     */
    public StatsDatabase levelHelper;
    public RadioButton radioTen,radioTwenty,radioThirty;
    public CheckBox checkBoxMode0,checkBoxMode1,checkBoxMode2;
    public LinearLayout levelLayout;
    /**
     * Built in onCreate only when null, with a fixed preference name and key; every saved-setting
     * read and write on this screen goes through it.
     */
    public PrefsStore settingsStore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // first, ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_multiplication_game_level);
        // ImmersionBar hides the status and navigation bars; setImmersiveMode below then applies
        // equivalent system UI flags directly on the decor view.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        levelHelper=new StatsDatabase(this);
        // One typeface loaded from the font path held by LanguageSettingActivity is shared by the
        // three check boxes and the back button.
        Typeface myTypeface=Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        setImmersiveMode();

        levelLayout=(LinearLayout)findViewById(R.id.l1);
        radioTen=(RadioButton)findViewById(R.id.ten);
        radioTwenty=(RadioButton)findViewById(R.id.twenty);
        radioThirty=(RadioButton)findViewById(R.id.thirty);
        checkBoxMode0=(CheckBox)findViewById(R.id.checkBoxA);
        checkBoxMode1=(CheckBox)findViewById(R.id.checkBoxB);
        checkBoxMode2=(CheckBox)findViewById(R.id.checkBoxC);
        checkBoxMode0.setTypeface(myTypeface);
        checkBoxMode1.setTypeface(myTypeface);
        checkBoxMode2.setTypeface(myTypeface);
        // Has to come before restoreCheckBoxes and restoreRadioButtons, since both read saved
        // values through this store.
        if(settingsStore==null)settingsStore=new PrefsStore("pref_name_save_setting_multiplication","pref_key_save_setting_multiplication");
        restoreCheckBoxes();
        restoreRadioButtons();
        backButton=(Button)findViewById(R.id.back);
        backButton.setTypeface(myTypeface);
        backButton.setOnClickListener(this);
        // Runs last because it needs both levelLayout and backButton to be assigned already.
        applyBackgroundTheme();
    }
    /**
     * Reads GameSettings.nightMode once; a later change in night mode shows only after this method
     * runs again.
     */
    public final void applyBackgroundTheme(){
        if(GameSettings.nightMode){
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backButton.setBackgroundResource(R.drawable.night_btn);
        }
        else{
            levelLayout.setBackgroundResource(R.drawable.transparent);
            backButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    public final void setImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // Uses the non-sticky immersive flag, so bars swiped into view stay visible until these
        // flags are set again, and this is only called from onCreate.
        int flags =  View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);
    }


    //多乘法 難易度 radio
    public void onSelect(View v){
        // The click sound plays before the id check, so it plays for any view passed in.
        SoundPlayer.playSound(1,1.0f);


        // Each case checks one radio, clears the other two, then sets and saves the count; for
        // example, tapping twenty saves 20, so the next restore checks twenty.
        switch(v.getId())
        {
            case R.id.ten:

                radioTen.setChecked(true);
                radioTwenty.setChecked(false);
                radioThirty.setChecked(false);
                GameSettings.questionCount=10;
                settingsStore.setSavedQnoMultiplication(this,10);
                break;
            case R.id.twenty:

                radioTen.setChecked(false);
                radioTwenty.setChecked(true);
                radioThirty.setChecked(false);
                GameSettings.questionCount=20;

                settingsStore.setSavedQnoMultiplication(this,20);
                break;
            case R.id.thirty:

                radioTen.setChecked(false);
                radioTwenty.setChecked(false);
                radioThirty.setChecked(true);
                GameSettings.questionCount=30;

                settingsStore.setSavedQnoMultiplication(this,30);
                break;
        }
    }

    //多乘法
    public final void restoreRadioButtons(){
        int modeChoice= settingsStore.getSavedQnoMultiplication(this);
        // The saved value is copied into questionCount without checking it, so a stored value
        // other than 10, 20 or 30 still becomes the question count while the radios keep their
        // layout state.
        GameSettings.questionCount=modeChoice;


        if(modeChoice==10)
        {
            radioTen.setChecked(true);
            radioTwenty.setChecked(false);
            radioThirty.setChecked(false);
        }
        else if(modeChoice==20)
        {
            radioTen.setChecked(false);
            radioTwenty.setChecked(true);
            radioThirty.setChecked(false);
        }
        else if(modeChoice==30)
        {
            radioTen.setChecked(false);
            radioTwenty.setChecked(false);
            radioThirty.setChecked(true);
        }
    }
    //多乘法
    public final void restoreCheckBoxes(){
        // This loads the saved multiplication difficulty and fills savedCheckBoxMode, not the difficulty
        // field set on click. Values other than 0, 1 or 2 leave the boxes as the layout defines
        // them.
        int modes= settingsStore.getSettingMultiplication(this);
        GameSettings.savedCheckBoxMode=modes;
        if(modes==0)
        {
            checkBoxMode0.setChecked(true);
            checkBoxMode1.setChecked(false);
            checkBoxMode2.setChecked(false);
        }
        else if(modes==1)
        {
            checkBoxMode0.setChecked(false);
            checkBoxMode1.setChecked(true);
            checkBoxMode2.setChecked(false);
        }
        else if(modes==2)
        {
            checkBoxMode0.setChecked(false);
            checkBoxMode1.setChecked(false);
            checkBoxMode2.setChecked(true);
        }
    }
    /**
     * Loads the pop_in_low animation fresh on each call and starts it on the given view.
     */
    public final void playPopAnimation(View view){
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(myAnim);
    }
    //checkbox_click
    public void onCheckboxClicked(View v){
        // The started flag is cleared on any check box click, before the id is checked.
        GameSettings.gameStarted=false;

        SoundPlayer.playSound(1,1.0f);
        switch(v.getId())
        {
            case R.id.checkBoxA:

                checkBoxMode0.setChecked(true);
                checkBoxMode1.setChecked(false);
                checkBoxMode2.setChecked(false);
                GameSettings.difficulty=0;

                // The same level is saved to preferences and written to the stats database under
                // the profile returned by settingsStore.getUserProfile.
                settingsStore.setSettingMultiplication(this,0);levelHelper.updateMulDifficulty(settingsStore.getUserProfile(this),GameSettings.difficulty);break;
            case R.id.checkBoxB:

                checkBoxMode1.setChecked(true);
                checkBoxMode2.setChecked(false);
                checkBoxMode0.setChecked(false);
                GameSettings.difficulty=1;

                settingsStore.setSettingMultiplication(this,1);levelHelper.updateMulDifficulty(settingsStore.getUserProfile(this),GameSettings.difficulty);break;
            case R.id.checkBoxC:

                // Each case sets one box and clears the other two by hand, so exactly one mode
                // looks selected.
                checkBoxMode2.setChecked(true);
                checkBoxMode0.setChecked(false);
                checkBoxMode1.setChecked(false);
                GameSettings.difficulty=2;
                settingsStore.setSettingMultiplication(this,2);
                levelHelper.updateMulDifficulty(settingsStore.getUserProfile(this),GameSettings.difficulty);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Closes the database helper before calling super; levelHelper must not be used after
        // this.
        levelHelper.close();
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Starts the pop animation and plays the click sound, then finishes the activity right
            // away.
            case R.id.back:playPopAnimation(v);

                SoundPlayer.playSound(1,1.0f);finish();break;

        }
    }
}
