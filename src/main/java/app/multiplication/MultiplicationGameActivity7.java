/*
 * Turns each question of the parent game into a product question: after the parent builds a
 * question, the product becomes the hidden value, the four options are refilled with the product
 * and three nearby products, and the answer field shows "?". Both question kinds route to the same
 * method, so every question hides the product. When the round ends, a full-screen ad comes first;
 * once it closes, the day's counts are saved and the result screen opens.
 */
package app.multiplication;

import app.main.R;
import app.result.ResultActivity2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.common.tools.AdManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import ads.mediation.EmptyFullScreenAdListener;
import settings.GameSettings;

/**
 * Multiplication game 1: "a × b = ?" with four options. It plays like game 2
 * (MultiplicationGameActivity3), whose factors, colours, scoring and settings dialog it keeps,
 * but the product is the hidden value. Results go to ResultActivity2 as MULTIPLICATION_GAME_1 and
 * to the day's stats under game id 0.
 */
public class MultiplicationGameActivity7 extends MultiplicationGameActivity3 {

    @Override
    public void nextQuestionHideSecond() {
        // The parent builds the question first; everything below overwrites its answer and texts.
        super.nextQuestionHideSecond();
        int product = firstFactor * secondFactor;
        correctAnswer = Integer.toString(product);
        // Wrong options are products of a neighbouring factor, so they look like real answers.
        ArrayList<Integer> wrong = new ArrayList<>();
        // With factors 5 and 4 (product 20), d from -3 to 3 gives 8, 12, 16, 24, 28 and 32;
        // non-positive products and the product itself are left out. With first factor 1 only 2, 3
        // and 4 times the second factor remain, exactly the three wrong options needed.
        for (int d = -3; d <= 3; d++) {
            int near = (firstFactor + d) * secondFactor;
            if (d != 0 && near > 0 && near != product) wrong.add(near);
        }
        Collections.shuffle(wrong);
        TextView[] options = {option1, option2, option3, option4};
        // w advances only on wrong slots, so exactly three shuffled candidates are used and the
        // slot at answerPosition gets the product.
        for (int i = 0, w = 0; i < options.length; i++) {
            options[i].setText(i == answerPosition ? correctAnswer : Integer.toString(wrong.get(w++)));
        }
        secondNumber.setText(Integer.toString(secondFactor));
        answerText.setText("?");
        // Overwrites the last recorded equation with this question's factors, for the result
        // screen.
        equations.set(equations.size() - 1, firstFactor + " x " + secondFactor);
    }

    @Override
    public void nextQuestionHideFirst() {
        nextQuestionHideSecond();
    }

    @Override
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int method) {
                // The date string is the per-day key of the stats row; rows are also keyed by game
                // id 0, level, profile and the trailing 2.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                int profile = settingsStore.getUserProfile(MultiplicationGameActivity7.this);
                // An existing row for today gets this round's right and wrong counts added to its
                // stored ones; otherwise a new row starts with this round's counts.
                if (hasRecord(date, 0, GameSettings.level, profile, 2)) {
                    database.updateGameStat(0, profile, GameSettings.level, loadRightCount(date, 0, GameSettings.level, profile, 2) + rightCount, loadWrongCount(date, 0, GameSettings.level, profile, 2) + wrongCount, date, 2);
                } else {
                    database.insertGameStat(0, profile, GameSettings.level, rightCount, wrongCount, date, 2, 1);
                }
                statistics.setChoices(firstFactors);
                statistics.setLabels(secondFactors);
                statistics.setMessage(operatorSymbol);
                statistics.setOptions(equations);
                statistics.setQuestions(products);
                statistics.setHints(selectedAnswers);
                statistics.setFlags(answerResults);
                statistics.setFinished(true);
                Intent intent = new Intent(MultiplicationGameActivity7.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", Integer.toString(rightCount));
                bundle.putString("wrong", Integer.toString(wrongCount));
                bundle.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_1");
                intent.putExtras(bundle);
                // The game screen closes before the result screen opens, so back doesn't return to
                // the finished round.
                finish();
                startActivity(intent);
            }
        });
    }
}
