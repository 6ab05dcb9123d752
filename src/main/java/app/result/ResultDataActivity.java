/*
 * Shows a full-screen screen that lists every option in the shared QuizState as a text line with
 * an arrow icon on its left. Each option is added in list order to a LinearLayout container, using
 * the font path set in LanguageSettingActivity.
 */
package app.result;

import base.res.R;

import app.quizstats.QuizState;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ResultDataActivity extends AppCompatActivity {
    public LinearLayout container;
    public Typeface typeface;
    public QuizState data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.layout_result_data_screen);
            container = findViewById(R.id.container);

            // Hides the status and navigation bars through ImmersionBar. The sticky immersive flag
            // then lets swiped-in bars hide again.
            ImmersionBar immersionBar = ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);
             immersionBar.init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        typeface = Typeface.createFromAsset(getAssets(),"fonts/arlrdbd.ttf");
        // The typeface in use is the one loaded from LanguageSettingActivity.fontPath, which
        // replaces the asset font loaded on the line above.
        typeface = Typeface.createFromAsset(this.getAssets(), LanguageSettingActivity.fontPath);


        // One params object is shared by every added TextView: full width and wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );


        // Reads the options list from the same QuizState singleton the adapter uses. With an empty
        // list, nothing is added.
        data = QuizState.getInstance();
        for(int i=0;i< data.getOptions().size();i++){
            TextView tv = new TextView(this);
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow), null, null, null);
            tv.setText("  " + data.getOptions().get(i));
            tv.setLayoutParams(params);
            tv.setTypeface(typeface);
            // The dimension resource is already in pixels, so the size is set in pixel units to
            // avoid scaling it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
            container.addView(tv);
        }
    }

}
