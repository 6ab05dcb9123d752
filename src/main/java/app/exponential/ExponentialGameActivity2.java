package app.exponential;

import app.main.R;

/**
 * Learn powers: the table of RootLearnActivity (a number and its square, in three ranges) laid out
 * to be read as "n² = m" instead of "√m = n".
 */
public class ExponentialGameActivity2 extends RootLearnActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_exponential_game1);
    }
}
