/*
 * Shows the score screen after a quiz round: the right and wrong counts arrive as intent extras,
 * and the shared QuizState singleton supplies the answered questions for an optional review list.
 * onCreate binds the views, applies fonts, the slide-in animation and the night or day colours,
 * and stores the KEY_ACTIVITY extra that names the finished game. Every click passes through a 500
 * ms debounce. Restart, exit and back all reset QuizState, clear its shuffled flag, finish this
 * screen and start either the same game or its topic menu, both chosen by that key. The other
 * controls show ads, share text, or open and close the review panel.
 */
package app.result;

import mathquiz.app.R;

import app.fraction.game.FractionGame6Activity;
import app.fraction.game.FractionGame2Activity;
import app.fraction.game.FractionGame4Activity;
import app.exponential.SquareRootGameActivity;
import app.exponential.ExponentialGame3Activity;
import app.fraction.game.FractionGameActivity;
import app.fraction.game.FractionGameActivity2;
import app.fraction.game.FractionGameActivity3;
import app.game.decimal.DecimalGameFourActivity;
import app.game.decimal.DecimalGame1Activity;
import app.game.decimal.DecimalGame3Activity;
import app.game.decimal.DecimalGameActivity;
import app.game.decimal.DecimalMenuActivity;
import app.game.addition.AdditionGameActivity;
import app.game.addition.AdditionGame7Activity;
import app.game.addition.AdditionGameActivity2;
import app.game.addition.AdditionGameActivity4;
import app.game.addition.AdditionGameActivity5;
import app.game.addition.AdditionGameActivity6;
import app.game.addition.AdditionGame9Activity;
import app.multiplication.MultiplicationGame6Activity;
import app.multiplication.MultiplicationGameActivity;
import app.multiplication.MultiplicationGameActivity3;
import app.multiplication.MultiplicationGameActivity4;
import app.multiplication.MultiplicationGame8Activity;
import app.multiplication.MultiplicationActivity;
import app.multiplication.MultiplicationGameActivity7;
import app.division.game.DivisionGameActivity;
import app.division.game.DivisionGameActivity2;
import app.division.game.DivisionGameActivity3;
import app.division.game.DivisionGameActivity5;
import app.division.game.DivisionGameActivity6;
import app.division.game.DivisionGameActivity7;
import app.subtraction.game.SubtractionGameActivity;
import app.subtraction.game.SubtractionActivity;
import app.subtraction.game.SubtractionGameActivity4;
import app.subtraction.game.SubtractionGameActivity5;
import app.subtraction.game.SubtractionGameActivity6;
import app.subtraction.game.SubtractionGame2Activity;
import app.subtraction.game.SubtractionGameActivity7;
import app.subtraction.game.SubtractionGameActivity8;

import app.prefs.PrefsStore;
import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.AdHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ResultActivity2 extends Activity implements View.OnClickListener{
	/**
	 * facebookBtn, rateBtn and shareBtn are the clickable icons; the fb_bg, rate_bg and share_bg
	 * layouts behind them only receive theme backgrounds in manageDarkThemeAction.
	 */
	public ImageView facebookBtn,rateBtn,shareBtn;
    public LinearLayout bg,fb_bg,rate_bg,share_bg;
    public ImageView iv_bg;
    public RecyclerView recyclerview;

    public Button restart;

    /**
     * mData is the review panel: hidden at start, shown by setupResultList when mlayout (R.id.ans)
     * is clicked, and hidden again by iv_cross. bg_lay only takes a theme background.
     */
    public ConstraintLayout mData,mlayout,bg_lay;
    public ImageView iv_cross;
    /**
     * Only one of these two adapters is built per opening of the review panel, chosen by
     * gameData.isLocked() at that moment.
     */
    public ResultAdapter mAdapter;
    public ResultAdapter2 mAdapter2;
    /**
     * gameData is the process-wide instance from QuizState.getInstance(), so the reset done here
     * on leaving changes the state that every other holder of that instance sees.
     */
    public QuizState gameData;
    public Button exit;
    public TextView mScore,right,eq1,eq2,wrong,crt,wr;

    public Typeface fh;

    public PrefsStore mPrefsNeverShow;

    // false while clicks are being debounced
    public boolean onClick;


    public Animation animRight;


    /**
     * key holds the KEY_ACTIVITY extra. openNextGame and openRestartGame call key.equals on it, so
     * it must be non-null by the time restart, exit or back is handled.
     */
    public String key;

    public AdHelper adHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content view is set, so the title bar is
        // dropped ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_result);


        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly, after which they hide again. The
        // same flags are set once more near the end of onCreate, and AppUtils.setImmersiveMode
        // runs in onResume.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adHelper = new AdHelper();


        if(mPrefsNeverShow==null)
            mPrefsNeverShow = new PrefsStore("pref_name_nevershow", "pref_key_nevershow");


        // Clicks are accepted from the start; setClickDelay sets this to false for 500 ms after
        // each handled click.
        onClick = true;

		mlayout = (ConstraintLayout) findViewById(R.id.ans);

        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        mData = (ConstraintLayout)findViewById(R.id.layout_result_data_screen);
        bg_lay = (ConstraintLayout)findViewById(R.id.bg);
        iv_cross = (ImageView)findViewById(R.id.iv_cross);
        eq1 = (TextView)findViewById(R.id.tv_eq1);
        eq2 = (TextView)findViewById(R.id.tv_eq2);

		// The review panel stays hidden until the user opens it through mlayout.
		mData.setVisibility(View.GONE);


        gameData = QuizState.getInstance();
		// The control that opens the review is offered only when the finished quiz was shuffled.
		// INVISIBLE keeps its space in the layout, unlike GONE, and it is disabled as well.
		if (gameData.isShuffled()) {
			mlayout.setVisibility(View.VISIBLE);
			mlayout.setEnabled(true);
		} else {
			mlayout.setVisibility(View.INVISIBLE);
			mlayout.setEnabled(false);
		}

        bg = (LinearLayout)findViewById(R.id.l1);

        fb_bg = (LinearLayout)findViewById(R.id.bg_fb);
        rate_bg = (LinearLayout)findViewById(R.id.bg_rate);
        share_bg = (LinearLayout)findViewById(R.id.bg_share);

		iv_bg=(ImageView) findViewById(R.id.image);

        facebookBtn = (ImageView) findViewById(R.id.facebook);
        facebookBtn.setOnClickListener(this);
        rateBtn = (ImageView) findViewById(R.id.rate);
        rateBtn.setOnClickListener(this);
        shareBtn = (ImageView) findViewById(R.id.share);
        shareBtn.setOnClickListener(this);


        mScore = (TextView) findViewById(R.id.text);
        right = (TextView) findViewById(R.id.rt);
        wrong = (TextView) findViewById(R.id.wr);
        crt = (TextView) findViewById(R.id.crct);
        wr = (TextView) findViewById(R.id.wrng);
        restart = (Button) findViewById(R.id.restart);
        restart.setOnClickListener(this);

        exit = (Button) findViewById(R.id.exit);
        exit.setOnClickListener(this);


        // OR-ing in UNDERLINE_TEXT_FLAG underlines the score heading while keeping the paint flags
        // already set on it.
        mScore.setPaintFlags(mScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mScore.setText(R.string.score);

        // The typeface path comes from the static LanguageSettingActivity.fontPath, so that path
        // must name an existing asset when this screen opens. createFromAsset fails otherwise.
        fh = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        mScore.setTypeface(fh);
        right.setTypeface(fh);
        wrong.setTypeface(fh);
        crt.setTypeface(fh);
        wr.setTypeface(fh);
        restart.setTypeface(fh);
        exit.setTypeface(fh);

        //animation
        animRight = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        crt.startAnimation(animRight);
        wr.startAnimation(animRight);
        right.startAnimation(animRight);
        wrong.startAnimation(animRight);

        eq1.startAnimation(animRight);
        eq2.startAnimation(animRight);


        // mlayout and iv_cross go through the same onClick as the buttons, so they share its
        // feedback and 500 ms debounce.
        mlayout.setOnClickListener(this);
        iv_cross.setOnClickListener(this);


        // getExtras() is used without a null check, so the starting game must always attach
        // extras. The counts are read as strings and shown as given; a missing one yields null and
        // an empty label.
        Bundle bundle = getIntent().getExtras();
        String rightCount = bundle.getString("right");
        String wrongCount = bundle.getString("wrong");
        key = bundle.getString("KEY_ACTIVITY");

        right.setText(rightCount);
        wrong.setText(wrongCount);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        // Theme colours are applied only after every view field is assigned, because
        // manageDarkThemeAction dereferences bg, restart, exit, the icon layouts, mlayout, bg_lay
        // and all the labels.
        manageDarkThemeAction();


        getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Builds the review list on demand from gameData as it is at click time. Each call creates a
     * fresh adapter and LinearLayoutManager, so reopening the panel after iv_cross rebuilds it
     * from the current state rather than reusing the old list.
     */
    public void setupResultList() {
        Typeface fonth = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        // isLocked() picks ResultAdapter2 over ResultAdapter. Both get this context, gameData and
        // the fixed arlrdbd font, not the fh typeface used for the other labels.
        if (gameData.isLocked()) {
            mAdapter2 = new ResultAdapter2(this, gameData, fonth);
            recyclerview.setHasFixedSize(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(mAdapter2);
        } else {
            mAdapter = new ResultAdapter(this, gameData, fonth);
            recyclerview.setHasFixedSize(true);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(mAdapter);
        }
        // The panel becomes visible only after the chosen adapter is attached.
        mData.setVisibility(View.VISIBLE);

        for (int i = 0; i < gameData.getOptions().size(); i++) {
            String option = gameData.getOptions().get(i);
        }
    }

    /**
     * Maps the finished game's key to its topic menu. There are seven addition keys, seven
     * subtraction, six multiplication, six division, two exponential and square root, four decimal
     * and six fraction, which are the same 38 keys openRestartGame accepts. Any other key starts
     * nothing. Because every caller finishes this screen first, the user then lands on whatever
     * activity lies below it in the task.
     */
    public final void openNextGame()
    {
        // The second addition key is matched only as the exact string ADDTITION_GAME_2, here and
        // in openRestartGame, so the game that sends it must use that spelling.
        if(key.equals("ADDITION_GAME_1") || key.equals("ADDTITION_GAME_2") || key.equals("ADDITION_GAME_5")
                         || key.equals("ADDITION_GAME_6")
                           ||  key.equals("ADDITION_GAME_7")
                             || key.equals("ADDITION_GAME_9") || key.equals("ADDITION_GAME_NEW"))
        {
            startActivity(new Intent(ResultActivity2.this, app.game.addition.MenuActivity.class));

        }

        else if(key.equals("SUBTRACTION_GAME_1") || key.equals("SUBTRACTION_GAME_2") || key.equals("SUBTRACTION_GAME_5")
                || key.equals("SUBTRACTION_GAME_6")
                || key.equals("SUBTRACTION_GAME_7")
                || key.equals("SUBTRACTION_GAME_9") || key.equals("SUBTRACTION_GAME_NEW"))
        {
            startActivity(new Intent(ResultActivity2.this, SubtractionActivity.class));

        }


        else if(key.equals("MULTIPLICATION_GAME_1") || key.equals("MULTIPLICATION_GAME_2") || key.equals("MULTIPLICATION_GAME_6")
                || key.equals("MULTIPLICATION_GAME_8") || key.equals("MULTIPLICATION_GAME_9") || key.equals("MULTIPLICATION_GAME_NEW"))
        {
            startActivity(new Intent(ResultActivity2.this, MultiplicationActivity.class));

        }

        else if(key.equals("DIVISION_GAME_1") || key.equals("DIVISION_GAME_2") || key.equals("DIVISION_GAME_6")
                || key.equals("DIVISION_GAME_8") || key.equals("DIVISION_GAME_9") || key.equals("DIVISION_GAME_NEW"))
        {
            startActivity(new Intent(ResultActivity2.this, app.division.game.MainMenuActivity2.class));
        }
        else if(key.equals("EXPONENTIAL_GAME_3") || key.equals("SQROOT_GAME_3"))
        {
            // Fully qualified names are needed in this method because app.exponential and
            // app.fraction.game each have a class named MainMenuActivity. For example,
            // EXPONENTIAL_GAME_3 and SQROOT_GAME_3 both lead to the exponential one.
            startActivity(new Intent(ResultActivity2.this, app.exponential.MainMenuActivity.class));
        }

        else if(key.equals("DECIMAL_GAME_1") || key.equals("DECIMAL_GAME_2") || key.equals("DECIMAL_GAME_3")
                || key.equals("DECIMAL_GAME_4"))
        {
            startActivity(new Intent(ResultActivity2.this, DecimalMenuActivity.class));
        }

        else if(key.equals("FRACTION_GAME_1") || key.equals("FRACTION_GAME_2") || key.equals("FRACTION_GAME_3")
                || key.equals("FRACTION_GAME_4") || key.equals("FRACTION_GAME_5") || key.equals("FRACTION_GAME_6"))
        {
            startActivity(new Intent(ResultActivity2.this, app.fraction.game.MainMenuActivity.class));
        }


    }

    /**
     * Starts the same game again. The number in a key does not follow the class name:
     * ADDITION_GAME_1 opens AdditionGameActivity6 and DIVISION_GAME_6 opens DivisionGameActivity5.
     * When a key is added, this table and openNextGame must be edited together. The new Intent
     * carries no extras, and an unknown key starts nothing.
     */
    public final void openRestartGame()
    {
        if(key.equals("ADDITION_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, AdditionGameActivity6.class));

        else if(key.equals("ADDTITION_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, AdditionGameActivity4.class));

        else if(key.equals("ADDITION_GAME_5"))
            startActivity(new Intent(ResultActivity2.this, AdditionGameActivity2.class));

        else if(key.equals("ADDITION_GAME_6"))
            startActivity(new Intent(ResultActivity2.this, AdditionGameActivity5.class));

        else if(key.equals("ADDITION_GAME_7"))
            startActivity(new Intent(ResultActivity2.this, AdditionGame7Activity.class));

        else if(key.equals("ADDITION_GAME_9"))
            startActivity(new Intent(ResultActivity2.this, AdditionGame9Activity.class));

        else if(key.equals("ADDITION_GAME_NEW"))
            startActivity(new Intent(ResultActivity2.this, AdditionGameActivity.class));


        else if(key.equals("SUBTRACTION_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity6.class));

        else if(key.equals("SUBTRACTION_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGame2Activity.class));

        else if(key.equals("SUBTRACTION_GAME_5"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity.class));


        else if(key.equals("SUBTRACTION_GAME_6"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity7.class));


        else if(key.equals("SUBTRACTION_GAME_7"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity5.class));


        else if(key.equals("SUBTRACTION_GAME_9"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity8.class));

        else if(key.equals("SUBTRACTION_GAME_NEW"))
            startActivity(new Intent(ResultActivity2.this, SubtractionGameActivity4.class));


        else if(key.equals("MULTIPLICATION_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGameActivity7.class));

        else if(key.equals("MULTIPLICATION_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGameActivity3.class));

        else if(key.equals("MULTIPLICATION_GAME_6"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGame6Activity.class));

        else if(key.equals("MULTIPLICATION_GAME_8"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGame8Activity.class));

        else if(key.equals("MULTIPLICATION_GAME_9"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGameActivity4.class));

        else if(key.equals("MULTIPLICATION_GAME_NEW"))
            startActivity(new Intent(ResultActivity2.this, MultiplicationGameActivity.class));


        else if(key.equals("DIVISION_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity.class));

        else if(key.equals("DIVISION_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity2.class));

        else if(key.equals("DIVISION_GAME_6"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity5.class));

        else if(key.equals("DIVISION_GAME_8"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity6.class));

        else if(key.equals("DIVISION_GAME_9"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity3.class));

        else if(key.equals("DIVISION_GAME_NEW"))
            startActivity(new Intent(ResultActivity2.this, DivisionGameActivity7.class));


        else if(key.equals("EXPONENTIAL_GAME_3"))
            startActivity(new Intent(ResultActivity2.this, ExponentialGame3Activity.class));

        else if(key.equals("SQROOT_GAME_3"))
            startActivity(new Intent(ResultActivity2.this, SquareRootGameActivity.class));


        else if(key.equals("DECIMAL_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, DecimalGame1Activity.class));

        else if(key.equals("DECIMAL_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, DecimalGameActivity.class));

        else if(key.equals("DECIMAL_GAME_3"))
            startActivity(new Intent(ResultActivity2.this, DecimalGame3Activity.class));

        else if(key.equals("DECIMAL_GAME_4"))
            startActivity(new Intent(ResultActivity2.this, DecimalGameFourActivity.class));


        else if(key.equals("FRACTION_GAME_1"))
            startActivity(new Intent(ResultActivity2.this, FractionGameActivity.class));

        else if(key.equals("FRACTION_GAME_2"))
            startActivity(new Intent(ResultActivity2.this, FractionGame2Activity.class));

        else if(key.equals("FRACTION_GAME_3"))
            startActivity(new Intent(ResultActivity2.this, FractionGameActivity2.class));

        else if(key.equals("FRACTION_GAME_4"))
            startActivity(new Intent(ResultActivity2.this, FractionGame4Activity.class));

        else if(key.equals("FRACTION_GAME_5"))
            startActivity(new Intent(ResultActivity2.this, FractionGameActivity3.class));

        else if(key.equals("FRACTION_GAME_6"))
            startActivity(new Intent(ResultActivity2.this, FractionGame6Activity.class));
    }


    /**
     * GameSettings.nightMode is read only here, during onCreate, so a change while this screen
     * is open shows after it is recreated. Both branches set every view the other touches, so
     * neither leaves colours from the other theme.
     */
    public final void manageDarkThemeAction()
    {

        if(GameSettings.nightMode)
        {
            // Night mode gives bg a flat dark_grey colour and uses the one night_btn drawable for
            // all three icon layouts, mlayout and bg_lay. Day mode gives each of these its own
            // drawable.
            bg.setBackgroundColor(getResources().getColor(R.color.dark_grey));

            restart.setBackgroundResource(R.drawable.night_option);
            exit.setBackgroundResource(R.drawable.night_option);

            fb_bg.setBackgroundResource(R.drawable.night_btn);
            rate_bg.setBackgroundResource(R.drawable.night_btn);
            share_bg.setBackgroundResource(R.drawable.night_btn);

            mlayout.setBackgroundResource(R.drawable.night_btn);

            bg_lay.setBackground(getResources().getDrawable(R.drawable.night_btn));

            mScore.setTextColor(getResources().getColor(R.color.white));
            crt.setTextColor(getResources().getColor(R.color.white));
            wr.setTextColor(getResources().getColor(R.color.white));
            right.setTextColor(getResources().getColor(R.color.white));
            wrong.setTextColor(getResources().getColor(R.color.white));

            eq1.setTextColor(getResources().getColor(R.color.white));
            eq2.setTextColor(getResources().getColor(R.color.white));


        }
        else
        {
            // In day mode bg takes a drawable resource, while night mode sets a plain colour, so
            // switching themes replaces the background either way.
            bg.setBackgroundResource(R.drawable.bg_main);


            restart.setBackgroundResource(R.drawable.blue);
            exit.setBackgroundResource(R.drawable.purple);

            fb_bg.setBackgroundResource(R.drawable.btn_bg5);
            rate_bg.setBackgroundResource(R.drawable.btn_bg2);
            share_bg.setBackgroundResource(R.drawable.btn_bg3);

            mlayout.setBackgroundResource(R.drawable.btn_bg5);

            bg_lay.setBackground(getResources().getDrawable(R.drawable.custom_bg));

            mScore.setTextColor(getResources().getColor(R.color.transparent_black));
            crt.setTextColor(getResources().getColor(R.color.transparent_black));
            wr.setTextColor(getResources().getColor(R.color.transparent_black));
            right.setTextColor(getResources().getColor(R.color.transparent_black));
            wrong.setTextColor(getResources().getColor(R.color.transparent_black));

            eq1.setTextColor(getResources().getColor(R.color.transparent_black));
            eq2.setTextColor(getResources().getColor(R.color.transparent_black));
        }
    }

    /**
     * The pop animation, the focus move and SoundPlayer.play(1, 1.0F) all run before the debounce
     * test. A tap ignored inside the 500 ms window still animates and plays, but performs no
     * action.
     */
    @Override
    public void onClick(View v) {

        doClickAnimation(v);
        // Focus is allowed in touch mode only long enough for requestFocus to move it to the
        // tapped view. It is then switched off so later taps act as plain clicks instead of first
        // taking focus.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);
        SoundPlayer.play(1,1.0F);

        if(onClick) {

            // The debounce starts before the action, so a second tap on restart or exit within 500
            // ms cannot start the next activity a second time.
            setClickDelay();

            int id = v.getId();

            // The facebook and rate icons call showBannerAd and showSplashAd on
            // com.common.tools.AdHelper, a different class from the ads.AdHelper kept in adHelper.
            if (id == R.id.facebook)
                com.common.tools.AdHelper.showBannerAd(this,true);

            else if (id == R.id.rate) {
                com.common.tools.AdHelper.showSplashAd(this, true);
            }


            else if (id == R.id.share) {
                // The share text comes from ConfigManager, and the app_name string is passed to
                // AppUtils.shareText with it.
                String shareText = ConfigManager.getShareText(this);
                AppUtils.shareText(this, getString(R.string.app_name), shareText);
            } else if (id == R.id.restart) {
                // gameData is reset and its shuffled flag cleared before this screen leaves, so
                // the restarted game does not reach the previous round's answers through the
                // shared instance.
                gameData.reset();
                gameData.setShuffled(false);
                this.finish();
                openRestartGame();
            } else if (id == R.id.exit) {
                gameData.reset();
                gameData.setShuffled(false);
                this.finish();
                openNextGame();
            } else if (id == R.id.ans) {
                setupResultList();
            } else if (id == R.id.iv_cross)
                mData.setVisibility(View.GONE);
        }
    }

    // Ignores further clicks for 500 ms
    public final void setClickDelay()
    {
        onClick = false;
        // The handler posts to the main looper, so the flag is reset on the UI thread that reads
        // it in onClick. No earlier runnable can still be pending when this is called, because
        // clicks are ignored until that runnable has run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                onClick = true;
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied every time the screen returns to the foreground, and
        // adHelper is resumed with this activity.
        AppUtils.setImmersiveMode(this);
        adHelper.resume(this);
    }
    public final void doClickAnimation(View target) {
        // The pop_in_low animation is loaded anew for each click, so taps on different views
        // animate independently of one another.
        target.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Back goes to the menu the same way exit does, resetting gameData and finishing this screen.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; finish() alone closes the screen. With an unknown
        // key nothing new starts, so back then simply returns to the activity below.
        gameData.reset();
        gameData.setShuffled(false);
        this.finish();
        openNextGame();
    }
}
