/*
 * Shows a twelve-row division table on a full-screen portrait Android screen and rewrites it
 * whenever one of twelve number views is tapped. onCreate binds the views and colours them. It
 * then gathers the twelve cell views into cellTexts in row order and fills the table for 1.
 * onClick reuses that list later, so collectCellTexts must run before any table is written. Each
 * number tap goes through applyColorTheme to recolour the buttons and highlight the tapped one,
 * then plays a flip animation and rewrites all twelve rows. The back icon and the system back key
 * both wait for a full-screen ad to close before opening MainMenuActivity2 and finishing.
 */
package app.division.game;

import mathapp.res.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class DivisionTableActivity extends Activity implements OnClickListener {

    /**
     * The twelve tappable number views, bound to R.id.no1 through R.id.no12 in onCreate; each has
     * this activity as its click listener, and applyColorTheme resets all of them on every theme
     * change.
     */
    public TextView option1Button;
    public TextView option2Button;
    public TextView option3Button;
    public TextView option4Button;
    public TextView option5Button;
    public TextView option6Button;
    public TextView option7Button;
    public TextView option8Button;
    public TextView option9Button;
    public TextView option10Button;
    public TextView option11Button;
    public TextView option12Button;
    /**
     * The twelve table rows, bound to R.id.table through R.id.table11; their position in cellTexts
     * (cell0 first) decides which row shows which multiple.
     */
    public TextView cell0;
    public TextView cell1;
    public TextView cell2;
    public TextView cell3;
    public TextView cell4;
    public TextView cell5;
    public TextView cell6;
    public TextView cell7;
    public TextView cell8;
    public TextView cell9;
    public TextView cell10;
    public TextView cell11;

    /**
     * Filled by loadAdBanner from onCreate; onResume reads it, which relies on onCreate having run
     * first in the activity lifecycle.
     */
    public RelativeLayout adContainer;
    /**
     * Tinted with the theme colour, and flipped only once, when the screen opens.
     */
    public LinearLayout llm4Layout;
    /**
     * Tinted with the theme colour and flipped on every number tap, but not on the first display.
     */
    public LinearLayout lm4Layout;
    public LinearLayout bgBackLayout;
    public ImageView backButton;
    /**
     * Holds the most recently loaded flip animation; each use loads a new instance rather than
     * reusing the earlier one.
     */
    public Animation flipAnimation;
    /**
     * Row order for the table: index i - 1 holds the view that shows row i, so index 0 is cell0
     * and index 11 is cell11. Null until collectCellTexts runs.
     */
    public ArrayList<TextView> cellTexts;

    /**
     * Recolours the screen and marks selectedButton as the current choice. A random entry of
     * R.array.androidcolors is picked on each call, and Random.nextInt throws if that array is
     * empty. Every option view is reset before selectedButton gets btn_bg5, so the highlight
     * survives even when selectedButton is one of those twelve; swapping the order would erase it.
     */
    public final void applyColorTheme(View selectedButton) {
        int[] colors = this.getResources().getIntArray(R.array.androidcolors);
        Random random = new Random();
        int colorIndex = random.nextInt(colors.length);
        int themeColor = colors[colorIndex];

        // GameSettings.nightMode is read on each call, so the random colour picked above goes
        // unused in this branch and fixed dark backgrounds are applied instead.
        if (GameSettings.nightMode) {
            this.bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.llm4Layout.setBackgroundColor(this.getResources().getColor(R.color.dark_grey));
            this.lm4Layout.setBackgroundColor(this.getResources().getColor(R.color.dark_grey));
            this.option1Button.setBackgroundResource(R.drawable.night_btn);
            this.option2Button.setBackgroundResource(R.drawable.night_btn);
            this.option3Button.setBackgroundResource(R.drawable.night_btn);
            this.option4Button.setBackgroundResource(R.drawable.night_btn);
            this.option5Button.setBackgroundResource(R.drawable.night_btn);
            this.option6Button.setBackgroundResource(R.drawable.night_btn);
            this.option7Button.setBackgroundResource(R.drawable.night_btn);
            this.option8Button.setBackgroundResource(R.drawable.night_btn);
            this.option9Button.setBackgroundResource(R.drawable.night_btn);
            this.option10Button.setBackgroundResource(R.drawable.night_btn);
            this.option11Button.setBackgroundResource(R.drawable.night_btn);
            this.option12Button.setBackgroundResource(R.drawable.night_btn);
            selectedButton.setBackgroundResource(R.drawable.btn_bg5);
        } else {
            // Both layouts get the same random colour, so one call gives a matching pair; the next
            // call may pick a different colour or the same one again.
            this.llm4Layout.setBackgroundColor(themeColor);
            this.lm4Layout.setBackgroundColor(themeColor);
            this.bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            this.option1Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option2Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option3Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option4Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option5Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option6Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option7Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option8Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option9Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option10Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option11Button.setBackgroundResource(R.drawable.btn_bg4);
            this.option12Button.setBackgroundResource(R.drawable.btn_bg4);
            selectedButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    /**
     * Builds a new list on each call from the current cell fields, so it must run after all twelve
     * are bound in onCreate; a cell still null at that point would stay null in the list and fail
     * when the table is written.
     */
    public void collectCellTexts() {
        cellTexts = new java.util.ArrayList<TextView>();
        cellTexts.add(cell0);
        cellTexts.add(cell1);
        cellTexts.add(cell2);
        cellTexts.add(cell3);
        cellTexts.add(cell4);
        cellTexts.add(cell5);
        cellTexts.add(cell6);
        cellTexts.add(cell7);
        cellTexts.add(cell8);
        cellTexts.add(cell9);
        cellTexts.add(cell10);
        cellTexts.add(cell11);
    }

    /**
     * Looks up the banner container and either hands it to AdManager or collapses it with GONE, so
     * the container takes no layout space when banners are off.
     */
    public final void loadAdBanner() {
        this.adContainer = (RelativeLayout) this.findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.adContainer);
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The pop animation starts before any branch, so every tap, the back icon included, gets
        // the same visual feedback.
        this.playPopAnimation(v);
        // The view is focusable in touch mode only long enough to take focus, so focus moves to
        // the tapped view without the view staying focusable afterwards.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        int[] colors = this.getResources().getIntArray(R.array.androidcolors);
        Random random = new Random();
        int colorIndex = random.nextInt(colors.length);
        int themeColor = colors[colorIndex];

        // Branches are matched by view id; an id that matches no branch gets only the pop
        // animation and the focus change.
        int clickedId = v.getId();
        // The back icon and the system back key behave the same way: once the ad closes, the
        // menu opens and this activity finishes.
        if (clickedId == R.id.bk) {
            SoundPlayer.playSound(1, 1.0F);
            // The listener is an anonymous inner class, so it keeps a reference to this activity
            // for as long as AdManager holds it; nothing in this branch navigates directly.
            AdManager.getInstance().loadSplash(this,
                    new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int i) {
                            DivisionTableActivity.this.startActivity(new Intent(DivisionTableActivity.this, MainMenuActivity2.class));
                            DivisionTableActivity.this.finish();
                        }
                    });
            return;
        } else if (clickedId == R.id.no1) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            // Here option1Button is repainted with green1 after applyColorTheme, so it ends up
            // with green1 rather than btn_bg5; the no3 branch does the same for option3Button.
            this.option1Button.setBackgroundResource(R.drawable.green1);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            // The value held in dividend serves as the divisor in the printed text, and each row's
            // quotient is i.
            int dividend = 1;
            for (int i = 1; i <= 12; i++) {
                // Multiplication binds tighter than string +, so i * dividend is computed as an
                // int before concatenation; with 1 and i = 4 the row reads 4÷1=4 and goes into
                // cellTexts index 3.
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no10) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 10;
            for (int i = 1; i <= 12; i++) {
                // With 10, the rows run from 10÷10=1 in cell0 up to 120÷10=12 in cell11; the
                // largest product in any branch is 12 × 12 = 144.
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no11) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 11;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no12) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 12;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no2) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 2;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no3) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            this.option3Button.setBackgroundResource(R.drawable.green1);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 3;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no4) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 4;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no5) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 5;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no6) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 6;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no7) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 7;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no8) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 8;
            // For 8, row i = 3 computes 3 * 8 = 24 and writes 24÷8=3 into cellTexts index 2, which
            // is cell2.
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        } else if (clickedId == R.id.no9) {
            this.applyColorTheme(v);
            SoundPlayer.playSound(2, 1.0F);
            flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
            lm4Layout.startAnimation(flipAnimation);
            int dividend = 9;
            for (int i = 1; i <= 12; i++) {
                cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar; ImmersionBar below hides the bars too, and the
        // system UI flags set later hide the navigation bar with sticky immersion.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_division_game5);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One Typeface loaded from assets is shared by every cell view and every number view.
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
        this.bgBackLayout = (LinearLayout) this.findViewById(R.id.bg_back);
        this.cell0 = (TextView) this.findViewById(R.id.table);
        this.cell0.setTypeface(typeFace);
        this.cell2 = (TextView) this.findViewById(R.id.table2);
        this.cell2.setTypeface(typeFace);
        this.cell3 = (TextView) this.findViewById(R.id.table3);
        this.cell3.setTypeface(typeFace);
        this.cell4 = (TextView) this.findViewById(R.id.table4);
        this.cell4.setTypeface(typeFace);
        this.cell5 = (TextView) this.findViewById(R.id.table5);
        this.cell5.setTypeface(typeFace);
        this.cell6 = (TextView) this.findViewById(R.id.table6);
        this.cell6.setTypeface(typeFace);
        this.cell7 = (TextView) this.findViewById(R.id.table7);
        this.cell7.setTypeface(typeFace);
        this.cell8 = (TextView) this.findViewById(R.id.table8);
        this.cell8.setTypeface(typeFace);
        this.cell9 = (TextView) this.findViewById(R.id.table9);
        this.cell9.setTypeface(typeFace);
        this.cell10 = (TextView) this.findViewById(R.id.table10);
        this.cell10.setTypeface(typeFace);
        this.cell11 = (TextView) this.findViewById(R.id.table11);
        this.cell11.setTypeface(typeFace);
        this.option1Button = (TextView) this.findViewById(R.id.no1);
        this.option1Button.setOnClickListener(this);
        this.option1Button.setTypeface(typeFace);
        this.option2Button = (TextView) this.findViewById(R.id.no2);
        this.option2Button.setOnClickListener(this);
        this.option2Button.setTypeface(typeFace);
        this.option3Button = (TextView) this.findViewById(R.id.no3);
        this.option3Button.setOnClickListener(this);
        this.option3Button.setTypeface(typeFace);
        this.option4Button = (TextView) this.findViewById(R.id.no4);
        this.option4Button.setOnClickListener(this);
        this.option4Button.setTypeface(typeFace);
        this.option5Button = (TextView) this.findViewById(R.id.no5);
        this.option5Button.setOnClickListener(this);
        this.option5Button.setTypeface(typeFace);
        this.option6Button = (TextView) this.findViewById(R.id.no6);
        this.option6Button.setOnClickListener(this);
        this.option6Button.setTypeface(typeFace);
        this.option7Button = (TextView) this.findViewById(R.id.no7);
        this.option7Button.setOnClickListener(this);
        this.option7Button.setTypeface(typeFace);
        this.option8Button = (TextView) this.findViewById(R.id.no8);
        this.option8Button.setOnClickListener(this);
        this.option8Button.setTypeface(typeFace);
        this.option9Button = (TextView) this.findViewById(R.id.no9);
        this.option9Button.setOnClickListener(this);
        this.option9Button.setTypeface(typeFace);
        this.option10Button = (TextView) this.findViewById(R.id.no10);
        this.option10Button.setOnClickListener(this);
        this.option10Button.setTypeface(typeFace);
        this.option11Button = (TextView) this.findViewById(R.id.no11);
        this.option11Button.setOnClickListener(this);
        this.option11Button.setTypeface(typeFace);
        this.option12Button = (TextView) this.findViewById(R.id.no12);
        this.option12Button.setOnClickListener(this);
        this.option12Button.setTypeface(typeFace);
        // hide the navigation bar, sticky immersive
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // cell1 is bound late in onCreate but still before collectCellTexts, which is the only
        // ordering the cells need.
        this.cell1 = (TextView) this.findViewById(R.id.table1);
        this.cell1.setTypeface(typeFace);
        this.backButton = (ImageView) this.findViewById(R.id.bk);
        this.backButton.setOnClickListener(this);

        this.llm4Layout = (LinearLayout) this.findViewById(R.id.llm4);
        this.lm4Layout = (LinearLayout) this.findViewById(R.id.lm4);

        // option1Button starts highlighted, matching the table for 1 written below; the theme also
        // needs llm4Layout and lm4Layout, which are bound just above.
        this.applyColorTheme(this.option1Button);

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // The opening flip plays on llm4Layout, while later number taps flip lm4Layout.
        llm4Layout.startAnimation(flipAnimation);

        // Must come before the loop below, which indexes cellTexts.
        collectCellTexts();

        int dividend = 1;
        for (int i = 1; i <= 12; i++) {
            cellTexts.get(i - 1).setText(i * dividend + "÷" + dividend + "=" + i);
        }

        // The banner is loaded last, after the table has been filled.
        loadAdBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied on every resume, since returning to the activity can bring
        // the system bars back.
        AppUtils.setImmersiveMode(this);

        // This check only hides the container; when banners are enabled, the container is left as
        // loadAdBanner set it and no new banner is requested here.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a new pop_in_low animation on each call and starts it on the given view.
     */
    public final void playPopAnimation(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(DivisionTableActivity.this, R.anim.pop_in_low));
    }

    /**
     * super.onBackPressed is not called, so the key alone does not finish the activity; it
     * finishes only through onAdClosed, the same path the back icon uses.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this,
                new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int i) {
                        DivisionTableActivity.this.startActivity(new Intent(DivisionTableActivity.this, MainMenuActivity2.class));
                        DivisionTableActivity.this.finish();
                    }
                });
    }
}
