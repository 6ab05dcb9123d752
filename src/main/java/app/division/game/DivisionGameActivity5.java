/*
 * Builds each question with the multiplication true-or-false parent, then rewrites it as a
 * division. addQuestion rewrites the values on screen and the newest history entries. onClick
 * passes answer taps to the parent until every question is answered. After that, and for the back
 * button, it leaves through onBackPressed. openResultScreen and onBackPressed both wait for a
 * splash ad to close before they move on. openResultScreen adds this session's counts to today's
 * stored row, hands the histories to gameSession and opens ResultActivity2.
 */
package app.division.game;

import app.main.R;
import app.multiplication.MultiplicationGame6Activity;
import app.result.ResultActivity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.tools.AdManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;
import settings.GameSettings;
import sound.SoundPlayer;

/**
 * Division game 6: true or false on "a ÷ b = c". It plays like the multiplication true-or-false
 * game, whose question is turned around: the product becomes the dividend and the first factor
 * the quotient. The division difficulty picks the numbers; results go to ResultActivity2 as
 * DIVISION_GAME_6 and to the day's division stats under game id 3.
 */
public class DivisionGameActivity5 extends MultiplicationGame6Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signView.setText("÷");
    }

    @Override
    public void addQuestion() {
        // This must be set before super.addQuestion, so the question the parent builds uses the
        // division difficulty.
        GameSettings.difficulty = get.getSettingDivision(this);
        super.addQuestion();
        // Records whether the parent showed the true result, before product is overwritten below.
        boolean shownRight = correctAnswer == product;
        int dividend = product;
        // product now holds the quotient, the value the true and false options are checked against.
        product = firstFactor;
        // Example: if the parent built 4 × 6 = 24 and showed 24, the screen now reads 24 ÷ 6 = 4.
        // If the parent showed a wrong result, the shown quotient is 4 plus 1 to 3, so 5 to 7,
        // which can never equal 4.
        correctAnswer = shownRight ? product : product + new Random().nextInt(3) + 1;
        firstFactorView.setText(Integer.toString(dividend));
        answerView.setText(Integer.toString(correctAnswer));
        operator = "÷";
        // This overwrites the entry the parent just added for this question, so the parent must
        // have added one first; on an empty list last is -1 and set throws.
        int last = firstFactorHistory.size() - 1;
        firstFactorHistory.set(last, Integer.toString(dividend));
        equationHistory.set(last, dividend + " ÷ " + secondFactor);
        productHistory.set(last, Integer.toString(product));
        chosenAnswerHistory.set(last, Integer.toString(correctAnswer));
    }

    @Override
    public void onClick(View v) {
        // Once answeredCount reaches questionCount, every tap leaves the game, not only the back
        // button.
        if (v.getId() != R.id.bck && answeredCount != GameSettings.questionCount) {
            super.onClick(v);
            return;
        }
        animateClicked(v);
        SoundPlayer.play(1, 1.0f);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The error code is not checked, so the app goes back to the menu whether or not an ad was
        // shown.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int error) {
                finish();
                startActivity(new Intent(DivisionGameActivity5.this, MainMenuActivity2.class));
            }
        });
    }

    @Override
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int error) {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                int profile = get.getUserProfile(DivisionGameActivity5.this);
                // updateGameStat replaces the stored counts, so today's totals are added in first.
                // Example: a stored 5 right and 2 wrong plus a session of 8 and 2 saves 13 and 4.
                // With no row for today, a new one is inserted with the session's counts.
                if (hasRecordToday(today, 3, GameSettings.difficulty, profile, 3)) {
                    resultStore.updateGameStat(3, profile, GameSettings.difficulty, rightCount + queryRightTotal(today, 3, GameSettings.difficulty, profile, 3), wrongCount + queryWrongTotal(today, 3, GameSettings.difficulty, profile, 3), today, 3);
                } else {
                    resultStore.insertGameStat(3, profile, GameSettings.difficulty, rightCount, wrongCount, today, 3, 4);
                }
                gameSession.setChoices(firstFactorHistory);
                gameSession.setLabels(secondFactorHistory);
                gameSession.setMessage(operator);
                gameSession.setOptions(equationHistory);
                gameSession.setQuestions(productHistory);
                gameSession.setHints(chosenAnswerHistory);
                gameSession.setFlags(answerResults);
                gameSession.setFinished(true);
                Intent intent = new Intent(DivisionGameActivity5.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", Integer.toString(rightCount));
                bundle.putString("wrong", Integer.toString(wrongCount));
                bundle.putString("KEY_ACTIVITY", "DIVISION_GAME_6");
                intent.putExtras(bundle);
                finish();
                startActivity(intent);
            }
        });
    }
}
