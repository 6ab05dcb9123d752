/*
 * Runs a two-player multiplication quiz on one screen: each round shows both players the same
 * factors and the same four options, and each player keeps a separate score. startRound is called
 * from onCreate and again one second after each correct tap. It picks factors by
 * GameSettings.level, builds three distinct wrong values plus the product, and puts the product at
 * a random slot, mirrored on both panels. onClick scores each tap against the shared round state
 * (ra, bulletsFlag, bulletsFlag1, answered) and widens the tapped player's score bar. After the
 * tenth correct answer, showResultAfterAd shows an interstitial and, once it closes, passes both
 * scores to ResultActivity; the back key also goes through an interstitial, to
 * MultiplicationActivity.
 */
package app.multiplication;

import core.resources.R;

import app.result.ResultActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import java.util.Collections;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * The activity is also the click listener: onCreate registers this one instance on all eight
 * option views, so every tap arrives in onClick, which tells the two players apart only by the
 * view id of the tapped option.
 */
public class MultiplicationGame3 extends Activity implements View.OnClickListener {

    /**
     * Shared by every navigation in this activity: MultiplicationActivity from onClick and
     * onBackPressed, ResultActivity from showResultAfterAd. Each use assigns a new Intent just
     * before starting it, so no earlier extras carry over.
     */
    public Intent nextIntent;

    /**
     * First player's question views: n1 shows x, n2 shows y and ans shows the placeholder "?".
     * startRound writes the same values into the second player's n11, n21 and ans1, so both panels
     * always show the same question.
     */
    public TextView n1, n2, ans;

    /**
     * Second player's question views, plus the first player's sign and equals labels; sgn and eql,
     * like sgn1 and eql1, only get the font in onCreate and are not changed afterwards.
     */
    public TextView n11, n21, ans1, eql, sgn;

    public TextView sgn1, eql1;

    /**
     * Banner container, assigned in loadBannerAd. onCreate calls loadBannerAd, and onResume runs
     * after onCreate, so this field is set by the time onResume reads it.
     */
    public RelativeLayout adViewTop;

    /**
     * opt1 to opt4 belong to the first player and opt11 to opt41 to the second; optK and optK1
     * always carry the same text. The score views are crossed with their ids: field right is bound
     * to view id right1 and shows n, while field right1 is bound to view id right11 and shows
     * right11.
     */
    public TextView opt1, opt2, opt3, opt4, opt11, opt21, opt31, opt41, right, right1;

    /**
     * First player's score, shown in right. The first tap of a round changes it: +1 if correct, -1
     * if wrong. It can therefore drop below zero; for example, 0 followed by a first-tap miss
     * gives -1.
     */
    public int n = 0;

    /**
     * Second player's score, shown in right1, kept by the same +1/-1 rule as n but gated by
     * bulletsFlag1 instead of bulletsFlag.
     */
    public int right11 = 0;

    // Correct answers given so far; the game ends after 10
    public int answered = 0;

    /**
     * Flip animation loaded once in onCreate and replayed on lm3 at the start of every round;
     * playPopAnimation loads its own local animation and does not touch this field.
     */
    public Animation mAnimation;

    /**
     * The panel that flips each round and gets either a random colour or the dark night-mode
     * background.
     */
    public LinearLayout lm3;
    /**
     * Ten round markers. onCreate sets all of them to bullet, and startRound highlights only the
     * marker whose number equals counter; markers are never reset, so after round k markers i1 to
     * ik are all highlighted.
     */
    public ImageView i1, i2, i3, i4, i5, i6, i7, i8, i9, i10;

    // counter is the round number, x and y are the two factors of the question
    public int counter = 0, x, y;

    // Set once the upper / lower player's score has been changed in the current round
    public int bulletsFlag, bulletsFlag1;

    /**
     * Index 0 to 3 of the slot that holds the correct option (0 is opt1/opt11 and 3 is
     * opt4/opt41), set from random() in each startRound. Being static, it is one value for the
     * class rather than per instance.
     */
    public static int isAnswer;

    /**
     * Decimal string of x * y for the current round. onClick matches the tapped option's text
     * against it, which works because startRound writes this exact string into both correct
     * options.
     */
    public String ra;

    /**
     * Created in onCreate with fixed preference file and key names; it is used only there, to read
     * the saved level.
     */
    public PrefsStore prefs;

    /**
     * Handles taps on all eight options. The first player's branches (opt1 to opt4) change n and
     * bulletsFlag, the second player's (opt11 to opt41) change right11 and bulletsFlag1, and both
     * share answered. A correct tap ends the round for both players by disabling all eight options
     * and scheduling the next round. A wrong tap leaves every option enabled, so both players can
     * keep trying.
     */
    @Override
    public void onClick(View view) {

        // Every tap pops, including repeat taps on an option already marked wrong and a tap that
        // reaches the else branch after the game is over.
        playPopAnimation(view);
        // Scoring runs only while fewer than ten rounds have been answered correctly; a tap
        // arriving with answered at 10 is not scored and opens MultiplicationActivity instead.
        if (answered != 10) {

            String val;
            // Only the eight option ids are matched; a view with any other id falls through every
            // branch and changes nothing.
            int id = view.getId();
            if (id == R.id.opt1) {

                // First player, slot 0. The option text is compared as a string with ra, so it
                // matches only when it is exactly the product as Integer.toString wrote it.
                val = opt1.getText().toString().trim();

                if (val.equals(ra)) {
                    // Counts the round as solved. All eight options are disabled right after, so
                    // answered rises once per round and equals the number of completed rounds.
                    answered = answered + 1;

                    // The flag lets only the first tap of the round move n. For example, with n =
                    // 3, a wrong tap gives n = 2 and sets the flag; a later correct tap still ends
                    // the round, but n stays 2.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n + 1;
                    }

                    // Green marks the correct option and sound 2 plays; startRound restores the
                    // slot's normal background when the next round begins.
                    opt1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right.setText(Integer.toString(n));
                    // The bar grows 30 px per point: width = 100 + 30 * n for n from 0 to 10. For
                    // example, n = 4 gives 220 and n = 10 gives 400. A negative n matches no case,
                    // so the bar keeps its previous width.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }

                    // All eight options are disabled, the second player's too, so nobody can score
                    // the same question again during the one-second pause.
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);

                    // After 1000 ms on the main thread the runnable checks answered. Below 10 it
                    // starts the next round; at 10 it rewrites the score text and begins the
                    // result flow. Because every option stays disabled in the meantime, answered
                    // cannot change before the runnable reads it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right.setText(Integer.toString(n));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // Wrong tap by the first player: the same one-shot gate, but subtracting.
                    // Nothing is disabled, so this player may tap again without further effect on
                    // n, and the second player can still win the round.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n - 1;
                    }

                    // The wrong option turns red with black text and sound 3 plays; startRound
                    // sets the text back to white and the background back to the slot colour.
                    opt1.setBackgroundResource(R.drawable.red);
                    SoundPlayer.play(3, 1.0F);
                    opt1.setTextColor(Color.BLACK);
                    right.setText(Integer.toString(n));
                    // Same width table as for a correct tap. A first miss from n = 1 gives 0 and
                    // shrinks the bar to 100, while a miss from n = 0 gives -1, which has no entry
                    // and leaves the bar at 100.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }

                }

            } else if (id == R.id.opt11) {

                // Second player, slot 0: mirrors the opt1 branch but works on right11,
                // bulletsFlag1 and the right1 bar.
                val = opt11.getText().toString().trim();

                if (val.equals(ra)) {
                    // answered is shared, so ten correct answers in total end the game whichever
                    // player gives them; for example, 6 by the first player and 4 by the second.
                    answered = answered + 1;

                    // bulletsFlag1 is separate from bulletsFlag, so an earlier miss by the first
                    // player in this round does not stop the second player from gaining the point.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 + 1;
                    }

                    opt11.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // width = 100 + 30 * right11; for example, right11 = 7 gives 310.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                    // A correct tap by the second player disables the first player's options as
                    // well, which ends the round for both.
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);

                    // Same delayed step as for the first player, except that the final score text
                    // written before the result flow is right1.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right1.setText(Integer.toString(right11));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);

                } else {

                    // Wrong second-player tap, gated once per round. For example, right11 = 2
                    // becomes 1 and the bar narrows from 160 to 130; further misses in this round
                    // change nothing.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 - 1;
                    }

                    // Red background and black text mark the miss for this player only; the other
                    // panel's opt1 keeps its colours.
                    opt11.setBackgroundResource(R.drawable.red);
                    SoundPlayer.play(3, 1.0F);
                    opt11.setTextColor(Color.BLACK);
                    right1.setText(Integer.toString(right11));
                    // A miss from right11 = 0 gives -1, which matches no case, so the bar stays at
                    // 100 while the text shows -1.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                }

            } else if (id == R.id.opt2) {
                // First player, slot 1; same flow as the opt1 branch, scoring against ra.
                val = opt2.getText().toString();


                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Example: in a fresh round with n = 2, a correct first tap gives n = 3; the
                    // flag is now 1, so nothing else can move n this round.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n + 1;
                    }
                    // Green and sound 2 confirm the hit; the next startRound resets this option to
                    // orange, or to the night background in night mode.
                    opt2.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right.setText(Integer.toString(n));
                    // With n = 3 this sets the bar to 190 px.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }
                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }
                    // Disabling all eight options here is what lets answered rise only once per
                    // round.
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);
                    opt21.setEnabled(false);
                    opt11.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);

                    // The runnable sees answered as it is after this tap; the tenth correct answer
                    // takes the else path to showResultAfterAd instead of starting round 11.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right.setText(Integer.toString(n));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // A miss by the first player costs one point once per round; for example, n =
                    // 5 becomes 4 and later taps in this round leave it at 4.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n - 1;
                    }

                    // Only this option changes colour; the other options stay enabled and keep
                    // their colours.
                    opt2.setBackgroundResource(R.drawable.red);
                    opt2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                    right.setText(Integer.toString(n));
                    // For n = 4 after the miss, the bar becomes 220 px.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }
                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }


                }

            } else if (id == R.id.opt21) {
                // Second player, slot 1; same flow as the opt11 branch.
                val = opt21.getText().toString().trim();

                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Example: right11 = 0 and no earlier tap this round gives right11 = 1 and a
                    // 130 px bar.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 + 1;
                    }

                    // Green and sound 2 mark the hit on the second player's panel only; the first
                    // player's opt2 keeps its colour until the next round.
                    opt21.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // The width follows the same 100 + 30 * score table as every other branch.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }
                    // Every option on both panels goes off before the delayed next round is
                    // posted.
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);
                    opt2.setEnabled(false);
                    opt1.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);

                    // After one second, either the next question or, on the tenth correct answer,
                    // the result flow with right1's text refreshed first.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right1.setText(Integer.toString(right11));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // Miss by the second player: a single -1 per round through bulletsFlag1,
                    // independent of anything the first player has done this round.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 - 1;
                    }

                    // Black text on red marks the wrong choice until startRound repaints it.
                    opt21.setBackgroundResource(R.drawable.red);
                    opt21.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // For example, right11 = 6 after the miss gives 280 px.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                }

            } else if (id == R.id.opt3) {
                // First player, slot 2; the flow matches the opt1 branch, with the options
                // disabled before the colour and width updates rather than after.
                val = opt3.getText().toString();

                // A hit here means startRound put ra into opt3, which happens when isAnswer was 2.
                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Gate as in every first-player branch: only a player's first tap of the round
                    // moves the score.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n + 1;
                    }
                    // Disabling first or last makes no difference: nothing between here and the
                    // delayed post reads the enabled state.
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);
                    opt31.setEnabled(false);
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt41.setEnabled(false);

                    // Yellow is this slot's normal colour outside night mode; green replaces it
                    // until the next round.
                    opt3.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right.setText(Integer.toString(n));
                    // For example, n = 9 after this hit gives 370 px.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }

                    // Next round, or the result flow after the tenth correct answer.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right.setText(Integer.toString(n));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // Example: a first-player miss here from n = 0 gives -1; the bar keeps its
                    // last width because -1 has no case.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n - 1;
                    }

                    // Sound 3 plays on every wrong tap, even a repeated one, although only the
                    // first tap changes the score.
                    opt3.setBackgroundResource(R.drawable.red);
                    SoundPlayer.play(3, 1.0F);
                    opt3.setTextColor(Color.BLACK);
                    right.setText(Integer.toString(n));
                    // The table covers scores 0 to 10 only.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }


                }


            } else if (id == R.id.opt31) {

                // Second player, slot 2; the opt3 branch's counterpart.
                val = opt31.getText().toString().trim();

                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Only the first tap of the round by this player changes right11.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 + 1;
                    }

                    // Only the second player's options are disabled here; the first player's four
                    // follow after the width update, so all eight are off before the delayed next
                    // round is posted.
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);
                    // Green and sound 2 for the hit.
                    opt31.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // For example, right11 = 10, reachable only if this player gave all ten
                    // correct first taps, gives the maximum width of 400 px.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                    // The first player's options are disabled here, completing the set of eight.
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);

                    // Same delayed transition as in the other second-player branches.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right1.setText(Integer.toString(right11));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // Single deduction per round for the second player; for example, right11 = 3
                    // becomes 2.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 - 1;
                    }

                    // The text turns black on red; the first player's panel is unaffected.
                    opt31.setBackgroundResource(R.drawable.red);
                    opt31.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // For example, right11 = 2 after the miss gives 160 px.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                }


            } else if (id == R.id.opt4) {

                // First player, slot 3; the flow matches the opt3 branch, disabling options first.
                val = opt4.getText().toString().trim();

                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Example: n = 7, with the flag still 0, becomes 8.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n + 1;
                    }
                    // The second player is locked out of this question too.
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);
                    opt41.setEnabled(false);
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);

                    // Purple is this slot's normal colour; green shows the hit until startRound.
                    opt4.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right.setText(Integer.toString(n));
                    // For example, n = 8 gives 340 px.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }


                    // One second later the next round starts, unless answered has reached 10.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right.setText(Integer.toString(n));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // One -1 per round for the first player; repeat misses only replay the sound
                    // and colour.
                    if (bulletsFlag == 0) {
                        bulletsFlag = bulletsFlag + 1;
                        n = n - 1;
                    }

                    // Red background and black text on this option only.
                    opt4.setBackgroundResource(R.drawable.red);
                    SoundPlayer.play(3, 1.0F);
                    opt4.setTextColor(Color.BLACK);
                    right.setText(Integer.toString(n));
                    // For example, n = 7 after the miss gives 310 px.
                    if (n == 0) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 100;
                        right.setLayoutParams(params);
                    }

                    if (n == 1) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 130;
                        right.setLayoutParams(params);
                    }
                    if (n == 2) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 160;
                        right.setLayoutParams(params);
                    }
                    if (n == 3) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 190;
                        right.setLayoutParams(params);
                    }
                    if (n == 4) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 220;
                        right.setLayoutParams(params);
                    }
                    if (n == 5) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 250;
                        right.setLayoutParams(params);
                    }
                    if (n == 6) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 280;
                        right.setLayoutParams(params);
                    }
                    if (n == 7) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 310;
                        right.setLayoutParams(params);
                    }
                    if (n == 8) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 340;
                        right.setLayoutParams(params);
                    }
                    if (n == 9) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 370;
                        right.setLayoutParams(params);
                    }
                    if (n == 10) {
                        LayoutParams params = right.getLayoutParams();
                        params.width = 400;
                        right.setLayoutParams(params);

                    }


                }


            } else if (id == R.id.opt41) {

                // Second player, slot 3; the opt4 branch's counterpart.
                val = opt41.getText().toString().trim();

                if (val.equals(ra)) {
                    answered = answered + 1;

                    // Example: right11 = -1 after an earlier round's miss becomes 0, and the bar
                    // returns to 100 px.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 + 1;
                    }

                    // All eight options are disabled before the colour and width updates.
                    opt11.setEnabled(false);
                    opt21.setEnabled(false);
                    opt31.setEnabled(false);
                    opt41.setEnabled(false);
                    opt1.setEnabled(false);
                    opt2.setEnabled(false);
                    opt3.setEnabled(false);
                    opt4.setEnabled(false);

                    // Green and sound 2 mark the hit.
                    opt41.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // For example, right11 = 5 gives 250 px.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                    // After one second, the next round or the result flow.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answered != 10) {
                                startRound();
                            } else {
                                right1.setText(Integer.toString(right11));
                                showResultAfterAd();
                            }
                        }
                    }, 1000);


                } else {

                    // One -1 per round for the second player through bulletsFlag1.
                    if (bulletsFlag1 == 0) {
                        bulletsFlag1 = bulletsFlag1 + 1;
                        right11 = right11 - 1;
                    }

                    // The miss is shown with a red background and black text.
                    opt41.setBackgroundResource(R.drawable.red);
                    opt41.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                    right1.setText(Integer.toString(right11));
                    // For example, right11 = 1 after the miss gives 130 px; a negative value
                    // leaves the width as it was.
                    if (right11 == 0) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 100;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 1) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 130;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 2) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 160;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 3) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 190;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 4) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 220;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 5) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 250;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 6) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 280;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 7) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 310;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 8) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 340;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 9) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 370;
                        right1.setLayoutParams(params);
                    }
                    if (right11 == 10) {
                        LayoutParams params = right1.getLayoutParams();
                        params.width = 400;
                        right1.setLayoutParams(params);

                    }

                }
            }

        } else {

            // Opens the multiplication menu activity; unlike showResultAfterAd and onBackPressed,
            // this path does not call finish() on this activity.
            nextIntent = new Intent(MultiplicationGame3.this, MultiplicationActivity.class);
            startActivity(nextIntent);

        }

    }

    /**
     * Loads pop_in_low fresh on each call and starts it on the tapped view. The local variable
     * shadows the mAnimation field, so the flip animation stored there stays intact for
     * startRound.
     */
    public final void playPopAnimation(View view) {
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(mAnimation);
    }

    /**
     * Shows an interstitial ad, then opens the result screen with both players' scores.
     */
    public void showResultAfterAd() {
        // Navigation happens only inside onAdClosed. The scores are read when the callback runs,
        // and finish() is called before the result screen is started, so this activity does not
        // stay behind it.
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int guid) {
                // Scores travel as strings, not ints: extra right holds n, the first player's
                // score, and extra right1 holds right11, the second player's score.
                String val = Integer.toString(n);
                String val1 = Integer.toString(right11);
                nextIntent = new Intent(MultiplicationGame3.this, ResultActivity.class);
                Bundle b = new Bundle();
                b.putString("right", val);
                b.putString("right1", val1);
                // Tags the extras with MULTIPLICATION_GAME_3 under KEY_ACTIVITY, alongside the two
                // scores.
                b.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_3");
                nextIntent.putExtras(b);
                finish();
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Last value drawn by random(); static, so it is overwritten on every call.
     */
    public static int random_no;

    /**
     * Draws a uniform index from 0 to 3 with a new Random each call, stores it in random_no and
     * returns it; startRound uses the result as isAnswer to choose the correct slot.
     */
    public static int random() {
        Random randmly = new Random();
        random_no = randmly.nextInt(4);

        System.out.println("random--" + random_no);

        return random_no;
    }

    /**
     * Sets up the window, binds the views, loads the level and starts the first round. The order
     * matters: the window feature comes before setContentView, views and mAnimation are bound
     * before startRound uses them, GameSettings.level is read before startRound picks factors, and
     * loadBannerAd assigns adViewTop before onResume reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fullscreen is set here with a window flag, then again with ImmersionBar and with the
        // system UI flags further down; onResume reapplies immersive mode through AppUtils.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game3);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Both panels are laid out for portrait only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // One font asset serves every text view on both panels.
        Typeface font3 = Typeface.createFromAsset(getAssets(),
                "fonts/arlrdbd.ttf");

        // Field right takes view id right1, and field right1 further down takes view id right11;
        // the score code always uses the field names.
        right = (TextView) findViewById(R.id.right1);
        right.setTypeface(font3);
        n1 = (TextView) findViewById(R.id.n1);
        n1.setTypeface(font3);
        n2 = (TextView) findViewById(R.id.n2);
        n2.setTypeface(font3);
        ans = (TextView) findViewById(R.id.ans);
        ans.setTypeface(font3);

        // Each option registers this activity as its listener, so onClick receives every tap and
        // tells the options apart by id.
        opt1 = (TextView) findViewById(R.id.opt1);
        opt1.setTypeface(font3);
        opt1.setOnClickListener(this);

        opt2 = (TextView) findViewById(R.id.opt2);
        opt2.setTypeface(font3);
        opt2.setOnClickListener(this);

        opt3 = (TextView) findViewById(R.id.opt3);
        opt3.setTypeface(font3);
        opt3.setOnClickListener(this);

        opt4 = (TextView) findViewById(R.id.opt4);
        opt4.setTypeface(font3);
        opt4.setOnClickListener(this);

        i1 = (ImageView) findViewById(R.id.i1);
        i2 = (ImageView) findViewById(R.id.i2);
        i3 = (ImageView) findViewById(R.id.i3);
        i4 = (ImageView) findViewById(R.id.i4);
        i5 = (ImageView) findViewById(R.id.i5);
        i6 = (ImageView) findViewById(R.id.i6);
        i7 = (ImageView) findViewById(R.id.i7);
        i8 = (ImageView) findViewById(R.id.i8);
        i9 = (ImageView) findViewById(R.id.i9);
        i10 = (ImageView) findViewById(R.id.i10);

        // All ten markers start plain; startRound highlights one per round as counter goes from 1
        // to 10.
        i1.setBackgroundResource(R.drawable.bullet);
        i2.setBackgroundResource(R.drawable.bullet);
        i3.setBackgroundResource(R.drawable.bullet);
        i4.setBackgroundResource(R.drawable.bullet);
        i5.setBackgroundResource(R.drawable.bullet);
        i6.setBackgroundResource(R.drawable.bullet);
        i7.setBackgroundResource(R.drawable.bullet);
        i8.setBackgroundResource(R.drawable.bullet);
        i9.setBackgroundResource(R.drawable.bullet);
        i10.setBackgroundResource(R.drawable.bullet);

        // The second player's views are bound the same way as the first player's.
        right1 = (TextView) findViewById(R.id.right11);
        right1.setTypeface(font3);
        n11 = (TextView) findViewById(R.id.n11);
        n11.setTypeface(font3);
        n21 = (TextView) findViewById(R.id.n21);
        n21.setTypeface(font3);
        ans1 = (TextView) findViewById(R.id.ans1);
        ans1.setTypeface(font3);

        opt11 = (TextView) findViewById(R.id.opt11);
        opt11.setTypeface(font3);
        opt11.setOnClickListener(this);

        opt21 = (TextView) findViewById(R.id.opt21);
        opt21.setTypeface(font3);
        opt21.setOnClickListener(this);

        opt31 = (TextView) findViewById(R.id.opt31);
        opt31.setTypeface(font3);
        opt31.setOnClickListener(this);

        opt41 = (TextView) findViewById(R.id.opt41);
        opt41.setTypeface(font3);
        opt41.setOnClickListener(this);

        sgn1 = (TextView) findViewById(R.id.sgn1);
        sgn1.setTypeface(font3);

        eql1 = (TextView) findViewById(R.id.eql1);
        eql1.setTypeface(font3);

        // Both score bars start at 100 px, the width that onClick's tables use for a score of 0.
        LayoutParams params2 = right.getLayoutParams();
        params2.width = 100;
        right.setLayoutParams(params2);

        sgn = (TextView) findViewById(R.id.sgn);
        sgn.setTypeface(font3);

        eql = (TextView) findViewById(R.id.eql);
        eql.setTypeface(font3);

        LayoutParams params3 = right1.getLayoutParams();
        params3.width = 100;
        right1.setLayoutParams(params3);

        lm3 = (LinearLayout) findViewById(R.id.lm3);

        // Loaded once here and replayed on lm3 by every startRound, including the first.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // Hides the navigation bar with sticky immersive behaviour, on top of the fullscreen
        // settings above.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // A new instance still has prefs set to null, so the store is created here on first use.
        if (prefs == null) {
            prefs = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        // Stores the saved level in the static GameSettings.level, which startRound reads; levels
        // 0, 1 and 2 select the factor ranges, and a changed setting applies the next time
        // onCreate runs.
        GameSettings.level = prefs.getSettingMultiplication(this);

        // The first round sets counter to 1 and highlights i1; the banner is loaded after it.
        startRound();
        loadBannerAd();
    }


    /**
     * Starts a new round: animates the panel, marks the round's bullet and fills in
     * a new question with four options for both players.
     */
    public void startRound() {

        // Replays the flip on the whole panel each round, including the first one started from
        // onCreate.
        lm3.startAnimation(mAnimation);

        Resources res = getResources();
        int[] colors = res.getIntArray(R.array.androidcolors);
        Random rand = new Random();
        // One entry of the androidcolors array is chosen at random every round but is used only
        // when night mode is off.
        int color = colors[rand.nextInt(colors.length)];
        // Night mode gives the panel, all eight options and both score bars the dark style.
        // Otherwise each slot keeps a fixed colour on both panels: opt1 blue, opt2 orange, opt3
        // yellow, opt4 purple. Either way, this overwrites the green or red left by the previous
        // round's taps.
        if (GameSettings.nightMode) {
            lm3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            opt2.setBackgroundResource(R.drawable.night_option);
            opt1.setBackgroundResource(R.drawable.night_option);
            opt3.setBackgroundResource(R.drawable.night_option);
            opt4.setBackgroundResource(R.drawable.night_option);
            opt21.setBackgroundResource(R.drawable.night_option);
            opt11.setBackgroundResource(R.drawable.night_option);
            opt31.setBackgroundResource(R.drawable.night_option);
            opt41.setBackgroundResource(R.drawable.night_option);
            right.setBackgroundResource(R.drawable.night_option);
            right1.setBackgroundResource(R.drawable.night_option);
        } else {
            lm3.setBackgroundColor(color);
            opt2.setBackgroundResource(R.drawable.orange);
            opt1.setBackgroundResource(R.drawable.blue);
            opt3.setBackgroundResource(R.drawable.yellow);
            opt4.setBackgroundResource(R.drawable.purple);
            opt21.setBackgroundResource(R.drawable.orange);
            opt11.setBackgroundResource(R.drawable.blue);
            opt31.setBackgroundResource(R.drawable.yellow);
            opt41.setBackgroundResource(R.drawable.purple);
            right.setBackgroundResource(R.drawable.green1);
            right1.setBackgroundResource(R.drawable.green1);
        }

        // Both one-shot flags are reset, so each player's first tap in the new round affects their
        // score again.
        bulletsFlag = 0;

        bulletsFlag1 = 0;

        // counter runs from 1 to 10 over a game; only the marker with the same number changes, so
        // earlier markers keep their highlight.
        counter = counter + 1;

        // The highlight uses night_bullets in night mode and bullet_select otherwise; a counter
        // above 10 matches no marker.
        if (GameSettings.nightMode) {
            if (counter == 1)
                i1.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 2)
                i2.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 3)
                i3.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 4)
                i4.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 5)
                i5.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 6)
                i6.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 7)
                i7.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 8)
                i8.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 9)
                i9.setBackgroundResource(R.drawable.night_bullets);
            if (counter == 10)
                i10.setBackgroundResource(R.drawable.night_bullets);

        } else {
            if (counter == 1)
                i1.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 2)
                i2.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 3)
                i3.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 4)
                i4.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 5)
                i5.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 6)
                i6.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 7)
                i7.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 8)
                i8.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 9)
                i9.setBackgroundResource(R.drawable.bullet_select);
            if (counter == 10)
                i10.setBackgroundResource(R.drawable.bullet_select);
        }


        // A wrong tap turns the option text black; setting all eight options back to white undoes
        // that.
        opt1.setTextColor(Color.WHITE);
        opt2.setTextColor(Color.WHITE);
        opt3.setTextColor(Color.WHITE);
        opt4.setTextColor(Color.WHITE);

        opt11.setTextColor(Color.WHITE);
        opt21.setTextColor(Color.WHITE);
        opt31.setTextColor(Color.WHITE);
        opt41.setTextColor(Color.WHITE);

        // Re-enables all eight options that the previous correct tap disabled.
        opt1.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);

        opt11.setEnabled(true);
        opt21.setEnabled(true);
        opt31.setEnabled(true);
        opt41.setEnabled(true);

        Random randomGenerator = new Random();

        // Factor ranges by level, each from nextInt(bound) + offset: level 0 gives x and y in 1 to
        // 10; level 1 gives x in 4 to 8 and y in 11 to 98; level 2 gives both in 11 to 31. For
        // example, level 1 with draws 2 and 40 gives x = 6, y = 51 and a product of 306.
        if (GameSettings.level == 0) {

            x = randomGenerator.nextInt(10) + 1;
            y = randomGenerator.nextInt(10) + 1;

        }

        else if (GameSettings.level == 1) {

            x = randomGenerator.nextInt(5) + 4;
            y = randomGenerator.nextInt(88) + 11;

        }

        else if (GameSettings.level == 2) {

            x = randomGenerator.nextInt(21) + 11;
            y = randomGenerator.nextInt(21) + 11;

        }


        // The largest products are 10 * 10 = 100, 8 * 98 = 784 and 31 * 31 = 961, all well inside
        // the int range.
        int product = x * y;

        int i, i1, i2, i3;

        ArrayList<Integer> list = new ArrayList<Integer>();
        // Wrong-option candidates are 1 to 100 for level 0, 1 to 891 for level 1 and 1 to 960 for
        // level 2. They are drawn from the whole range, so they need not lie near the product; at
        // level 2 a product of 961 lies outside the list and cannot collide with any candidate.
        if (GameSettings.level == 0) {
            for (int i10 = 1; i10 < 101; i10++) {
                list.add(new Integer(i10));
            }
        } else if (GameSettings.level == 1) {
            for (int i10 = 1; i10 < 892; i10++)
            {
                list.add(new Integer(i10));
            }
        } else if (GameSettings.level == 2) {
            for (int i10 = 1; i10 < 961; i10++)
            {
                list.add(new Integer(i10));
            }
        }
        // Shuffling a list of distinct integers means at most one of the first four picks can
        // equal the product, so at most one is replaced by the fifth pick. The != tests below compare
        // an Integer with an int, which unboxes, so they compare values rather than references.
        Collections.shuffle(list);

        // Wrong options; a value that equals the answer is replaced by the fifth pick
        if (list.get(0) != product) {
            i = list.get(0);
        } else {
            // Example: product 12 and a shuffled list starting 12, 7, 40, 3, 55 gives i = 55, i1 =
            // 7, i2 = 40 and i3 = 3. The four wrong values are always distinct and all differ from
            // the product.
            i = list.get(4);
        }
        if (list.get(1) != product) {
            i1 = list.get(1);
        } else {
            i1 = list.get(4);
        }
        if (list.get(2) != product) {
            i2 = list.get(2);
        } else {
            i2 = list.get(4);
        }
        if (list.get(3) != product) {
            i3 = list.get(3);
        } else {
            i3 = list.get(4);
        }

        // ra is built from the same product that was excluded from the wrong values, so exactly
        // one option per panel can match it in onClick.
        ra = Integer.toString(product);

        // isAnswer picks the slot that holds ra. Each case fills the other three slots with three
        // of the four wrong values and writes the same text to optK and optK1, so both players
        // always see identical options.
        isAnswer = random();

        String k, l, m;

        // Slot 0: opt1 gets ra, opt2 gets i1, opt3 gets i and opt4 gets i2; i3 is not shown.
        if (isAnswer == 0) {

            opt1.setText(ra);
            opt11.setText(ra);

            k = Integer.toString(i);
            opt3.setText(k);
            opt31.setText(k);

            l = Integer.toString(i1);
            opt2.setText(l);
            opt21.setText(l);

            m = Integer.toString(i2);
            opt4.setText(m);
            opt41.setText(m);

        }

        // Slot 1: opt1 gets i3, opt2 gets ra, opt3 gets i and opt4 gets i2; i1 is not shown.
        if (isAnswer == 1) {

            opt2.setText(ra);
            opt21.setText(ra);

            k = Integer.toString(i);
            opt3.setText(k);
            opt31.setText(k);

            l = Integer.toString(i3);
            opt1.setText(l);
            opt11.setText(l);

            m = Integer.toString(i2);
            opt4.setText(m);
            opt41.setText(m);

        }

        // Slot 2: opt1 gets i3, opt2 gets i1, opt3 gets ra and opt4 gets i2; i is not shown.
        if (isAnswer == 2) {

            opt3.setText(ra);
            opt31.setText(ra);

            l = Integer.toString(i3);
            opt1.setText(l);
            opt11.setText(l);

            k = Integer.toString(i1);
            opt2.setText(k);
            opt21.setText(k);

            m = Integer.toString(i2);
            opt4.setText(m);
            opt41.setText(m);

        }

        // Slot 3: opt1 gets i3, opt2 gets i1, opt3 gets i and opt4 gets ra; i2 is not shown.
        if (isAnswer == 3) {

            opt4.setText(ra);
            opt41.setText(ra);

            k = Integer.toString(i);
            opt3.setText(k);
            opt31.setText(k);

            l = Integer.toString(i1);
            opt2.setText(l);
            opt21.setText(l);

            m = Integer.toString(i3);
            opt1.setText(m);
            opt11.setText(m);

        }

        // Both panels show the same factors: x on n1 and n11, y on n2 and n21.
        String text = Integer.toString(x);
        n1.setText(text);
        n11.setText(text);

        text = Integer.toString(y);
        n2.setText(text);
        n21.setText(text);

        // The answer views show only the placeholder; the product itself appears only among the
        // options.
        ans.setText("?");
        ans1.setText("?");

        // The score text is rewritten from n and right11 at the start of each round; the bar
        // widths are left as onClick last set them.
        right.setText(Integer.toString(n));
        right1.setText(Integer.toString(right11));

    }

    /**
     * Looks up the banner container and either asks AdManager to show a banner in it or hides it
     * when ConfigManager reports banners disabled.
     */
    public final void loadBannerAd() {

        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);

        } else {
            adViewTop.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied every time the activity returns to the foreground, not just
        // once in onCreate.
        AppUtils.setImmersiveMode(this);

        // Checked on every resume, so the banner hides if isBannerEnabled has become false since
        // onCreate.
        if (!ConfigManager.isBannerEnabled(MultiplicationGame3.this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called; once the interstitial closes, this activity finishes and
     * MultiplicationActivity is started.
     */
    @Override
    public void onBackPressed() {

        // Pressing back mid-game drops both scores: only the menu activity is started, with no
        // extras.
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int guid) {
                nextIntent = new Intent(MultiplicationGame3.this, MultiplicationActivity.class);
                // finish() comes before startActivity here too, matching showResultAfterAd.
                finish();
                startActivity(nextIntent);
            }
        });

    }
}
