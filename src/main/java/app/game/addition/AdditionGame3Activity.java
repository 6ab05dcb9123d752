/*
 * Runs a ten-question addition quiz on one screen with two rows: both rows show the same sum and
 * the same four choices, and each row keeps its own score. onCreate loads the difficulty into
 * GameSettings, binds the views through bindViews and draws the first question with newQuestion.
 * Every tap goes to onClick, which scores the row that was tapped. A correct tap in either row
 * adds to the shared answeredCount and locks all eight choices. After one second it either draws
 * the next question or calls openResultScreen, which sends both scores to ResultActivity when the
 * full-screen ad is closed; Back leads to MenuActivity through the same ad step.
 */
package app.game.addition;

import resources.app.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class AdditionGame3Activity extends Activity implements View.OnClickListener {

	/**
	 * Last slot index drawn by pickRandomSlot, from 0 to 3. It is static, so every instance of
	 * this activity shares it.
	 */
	public static int randomSlot;
	/**
	 * Number of questions drawn so far. newQuestion raises it before lighting the matching
	 * progress dot, so after the first question it is 1 and bullet1 is lit.
	 */
	public int questionIndex = 0;
	/**
	 * Correct answers so far, shared by both rows. Whichever row taps the right choice first
	 * raises it, at most once per question, because a correct tap disables all eight choices. When
	 * it reaches ten the game ends.
	 */
	public int answeredCount = 0;
	public RelativeLayout adLayout;
	public Intent resultIntent;



	/**
	 * Row 1 score. A correct first tap on a question adds one and a wrong first tap takes one
	 * away, so it can go below zero.
	 */
	public int rightScore = 0;
	public TextView rightScoreView;
	public TextView firstNumber;
	public TextView secondNumber;
	public TextView answerView;
	public TextView signView;
	public TextView equalsView;
	/**
	 * Progress dots for the ten questions. bindViews sets all of them to the plain bullet, and
	 * newQuestion lights the one whose number equals questionIndex.
	 */
	public ImageView bullet1,bullet2,bullet3,bullet4,bullet5,bullet6,bullet7,bullet8,bullet9,bullet10;
	public Animation flipAnimation;
	/**
	 * Slot index, 0 to 3, of the correct choice for the current question. onClick decides
	 * correctness by comparing option text with answerText, not by this index.
	 */
	public static int answerSlot;
	public int operandA;
	public int operandB;
	/**
	 * Decimal text of the current sum. onClick compares the trimmed text of each tapped option
	 * with it.
	 */
	public String answerText;
	/**
	 * Per-question gates for row 1 and row 2. A value of 0 means that row has not tapped yet on
	 * this question; the first tap sets it to 1, so only that tap changes the row's score.
	 * newQuestion resets both to 0.
	 */
	public int answeredFlag,answeredFlag2 = 0;
    /**
     * Row 2 score. It is kept apart from rightScore but follows the same rule of plus one or minus
     * one on the first tap only.
     */
    public int row2RightScore = 0;
    /**
     * Container holding the question. newQuestion flips it and recolours its background for each
     * question.
     */
    public LinearLayout questionLayout;
	/**
	 * Row 1 choices. onClick matches them by the view ids opt1 to opt4.
	 */
	public TextView option1;
	public TextView option2;
	public TextView option3;	
	public TextView option4;
	
	public TextView row2Answer;
	
	public TextView row2SecondNumber;
	public TextView row2FirstNumber;
	public TextView row2RightScoreView;
	/**
	 * Row 2 choices, with ids opt11, opt21, opt31 and opt41. newQuestion gives them the same texts
	 * as option1 to option4, in the same order.
	 */
	public TextView row2Option1;
	public TextView row2Option2;
	public TextView row2Option3;
	public TextView row2Option4;
	
	
	public TextView row2Sign;
	public TextView row2Equals;
	/**
	 * Created in onCreate if still null, and read once there to set GameSettings.difficulty.
	 */
	public PrefsStore prefs;

	
	
	
	/**
	 * Returns an index from 0 to 3 (nextInt(4) never returns 4) and also stores it in randomSlot
	 * and prints it to standard output. newQuestion uses it to choose which of the four choice
	 * positions gets the correct sum.
	 */
	public static int pickRandomSlot () {        
        int slot;
        Random randomizer = new Random ();
        slot = randomizer.nextInt(4);
         randomSlot = slot;
		System.out.println("random--"+randomSlot);

        return randomSlot;       
	}		

	/**
	 * Draws the next question into both rows. It restyles the board, resets both gates, lights the
	 * next dot, whitens and re-enables all eight choices, picks operands by difficulty, builds
	 * three wrong answers and puts the sum in a random slot. bindViews must run first, because
	 * this method uses every bound view and flipAnimation.
	 */
	public void newQuestion () {
			// The flip runs for every question, including the first one drawn from onCreate.
			questionLayout.startAnimation(flipAnimation);		  
		  
         int colorsArray[] = getResources().getIntArray(R.array.androidcolors);
	     // Picks one colour at random from the androidcolors array. It is used only outside night
	     // mode.
	     int color1 = colorsArray[new Random().nextInt(colorsArray.length)] ;
		 
         // Night mode gives all eight choices and both score views the same night drawable.
         // Otherwise each slot has a fixed colour in both rows (1 blue, 2 orange, 3 yellow, 4
         // purple) and the score views are green. Setting these again also clears the green or red
         // left by the last question's taps.
         if(GameSettings.nightMode)
         {
             questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));

             option2.setBackgroundResource(R.drawable.night_option);  
             option1.setBackgroundResource(R.drawable.night_option);
             option3.setBackgroundResource(R.drawable.night_option);  
             option4.setBackgroundResource(R.drawable.night_option);       
       
             
             row2Option2.setBackgroundResource(R.drawable.night_option);  
             row2Option1.setBackgroundResource(R.drawable.night_option);
             row2Option3.setBackgroundResource(R.drawable.night_option);  
             row2Option4.setBackgroundResource(R.drawable.night_option);  
             
             rightScoreView.setBackgroundResource(R.drawable.night_option);
             row2RightScoreView.setBackgroundResource(R.drawable.night_option);
         }
         else
         {
    	     questionLayout.setBackgroundColor(color1);
    	     
    	     option2.setBackgroundResource(R.drawable.orange);  
    	     option1.setBackgroundResource(R.drawable.blue);
    	     option3.setBackgroundResource(R.drawable.yellow);  
    	     option4.setBackgroundResource(R.drawable.purple);       
    	     row2Option2.setBackgroundResource(R.drawable.orange);  
    	     row2Option1.setBackgroundResource(R.drawable.blue);
    	     row2Option3.setBackgroundResource(R.drawable.yellow);  
    	     row2Option4.setBackgroundResource(R.drawable.purple);  
    		 rightScoreView.setBackgroundResource(R.drawable.green1);
    		 row2RightScoreView.setBackgroundResource(R.drawable.green1);
         }
	     // Both gates are reset before any tap on the new question, so each row's first tap is
	     // scored again.
	     answeredFlag = 0;
	     answeredFlag2 = 0;

	     // Raised before the dot checks, so the first call lights bullet1 and the tenth lights
	     // bullet10. A value above 10 matches no check and lights nothing.
	     questionIndex++;

              if(GameSettings.nightMode)
              {
                    
                if(questionIndex == 1){
        		bullet1.setBackgroundResource(R.drawable.night_bullets);}
            	
                if(questionIndex == 2){
                		bullet2.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 3){
            		bullet3.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 4){
            		bullet4.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 5){
            		bullet5.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 6){
            		bullet6.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 7){
            		bullet7.setBackgroundResource(R.drawable.night_bullets);}

            	if(questionIndex == 8){
            		bullet8.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 9){
            		bullet9.setBackgroundResource(R.drawable.night_bullets);}
            	
            	if(questionIndex == 10){
            		bullet10.setBackgroundResource(R.drawable.night_bullets);}
            	
              }else
              {
            	  // Lights the dot the same way as in night mode, with the day drawable.
            	  if(questionIndex == 1){
          		bullet1.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 2){
            		bullet2.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 3){
            		bullet3.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 4){
            		bullet4.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 5){
            		bullet5.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 6){
            		bullet6.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 7){
            		bullet7.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 8){
            		bullet8.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 9){
            		bullet9.setBackgroundResource(R.drawable.bullet_select);}
            	
            	if(questionIndex == 10){
            		bullet10.setBackgroundResource(R.drawable.bullet_select);}
              }
	     
	     
	     // Undoes what the last question left behind: wrong taps turn text black, and a correct
	     // tap disables all eight choices.
	     option1.setTextColor(Color.WHITE);
	     option2.setTextColor(Color.WHITE);
	     option3.setTextColor(Color.WHITE);
	     option4.setTextColor(Color.WHITE);	     
	     row2Option1.setTextColor(Color.WHITE);
	     row2Option2.setTextColor(Color.WHITE);
	     row2Option3.setTextColor(Color.WHITE);
	     row2Option4.setTextColor(Color.WHITE);	     
	     option1.setEnabled(true);  
	     option2.setEnabled(true);
		 option3.setEnabled(true);
		 option4.setEnabled(true);
	     row2Option1.setEnabled(true);  
	     row2Option2.setEnabled(true);
		 row2Option3.setEnabled(true);
		 row2Option4.setEnabled(true);

		 // Operand ranges by difficulty: 0 gives 1 to 10, 1 gives 1 to 30, and 2 gives 50 to 999,
		 // because nextInt(950) returns 0 to 949 before 50 is added. For example, at difficulty 2
		 // the draws 0 and 949 give operands 50 and 999.
		 Random r = new Random();
		 
		 if(GameSettings.difficulty==0){
			  	  
			 operandA = r.nextInt(10)+1;
			 operandB = r.nextInt(10)+1;	
		 }else if(GameSettings.difficulty==1){
			 	  
			 operandA = r.nextInt(30)+1;
			 operandB = r.nextInt(30)+1;
		 }else if(GameSettings.difficulty==2){
			        
			 operandA = r.nextInt(950)+50;
			 operandB = r.nextInt(950)+50;
		 }
		 // The sum therefore ranges from 2 to 20 at difficulty 0, from 2 to 60 at difficulty 1,
		 // and from 100 to 1998 at difficulty 2.
		 int answer = operandA + operandB;
		 
		 // Pool of wrong-answer candidates. At difficulty 0 it holds 1 to 20 and at difficulty 1
		 // it holds 1 to 59, so a wrong answer can be far from the sum. At difficulty 2 it holds
		 // answer+1 to answer+19, so every wrong answer is larger than the right one. Only
		 // difficulties 0, 1 and 2 fill the pool, and the four get calls below need at least four
		 // entries.
		 ArrayList<Integer> addValues = new ArrayList<Integer>();

		 if(GameSettings.difficulty==0)
		 {
			 for(int i = 1; i < 21;i++) {
			 addValues.add(new Integer (i));
			 }
		 
		 }else if(GameSettings.difficulty==1)
		 {
		 
			 for(int i = 1; i <60;i++) {
			 addValues.add(new Integer (i));
			 }
		 }else if(GameSettings.difficulty==2)
		 {
			 for(int i = 1; i <20;i++) {
				 addValues.add(new Integer (answer+i));
			}   
		 }
		 
		 // The pool is shuffled first, so the four values taken from the front are a random pick
		 // from it.
		 Collections.shuffle(addValues);		
		 
		 // Removes by value, not by index, because Integer.valueOf passes an object. At difficulty
		 // 0 the sum is always in the pool, leaving 19 candidates. At difficulty 1 a sum of 60 is
		 // not in the pool, and at difficulty 2 the pool never holds the sum, so then the call
		 // removes nothing.
		 addValues.remove(Integer.valueOf(answer));
		 int Values0;
		 int Values1;
		 int Values2;
		 int Values3;
		 
		 // wrong options. The answer was removed from the pool above, so no candidate equals it.
		 Values0 = addValues.get(0);
		 Values1 = addValues.get(1);
		 Values2 = addValues.get(2);
		 Values3 = addValues.get(3);
		 
		 answerText = Integer.toString(answer);
		 
		 // rightSlot and answerSlot hold the same index. Each branch below writes the sum into
		 // that slot and three different pool values into the other three, in both rows. Example:
		 // rightSlot 1 puts the sum in option2, Values0 in option3, Values3 in option1 and Values2
		 // in option4.
		 int rightSlot = pickRandomSlot();
		 answerSlot = rightSlot;
		 
			  // Slot 0 puts the sum in option1; option3, option2 and option4 get Values0, Values1
			  // and Values2, and Values3 goes unused.
			  if (rightSlot == 0)
			  {
				 option1.setText(answerText);
				 row2Option1.setText(answerText);
		
						String mistake1_3 = Integer.toString(Values0);
						option3.setText(mistake1_3);
						row2Option3.setText(mistake1_3);
						 
						String mistake3_4 = Integer.toString(Values1);
						option2.setText(mistake3_4);
			   			row2Option2.setText(mistake3_4);
					   
						String mistake24 = Integer.toString(Values2);
			   			option4.setText(mistake24);
			    		row2Option4.setText(mistake24);
			  }
			  
			  if (rightSlot == 1)
			  {
						option2.setText(answerText);
						row2Option2.setText(answerText);
					 
						String mistake2_3 = Integer.toString(Values0);
						option3.setText(mistake2_3);
				   		row2Option3.setText(mistake2_3);

						String mistake2_4 = Integer.toString(Values3);
						option1.setText(mistake2_4);
			    		row2Option1.setText(mistake2_4);
					   
						String mistake3_4 = Integer.toString(Values2);
						option4.setText(mistake3_4);
						row2Option4.setText(mistake3_4);
			 }
			  
			  // Slot 2 puts the sum in option3; option1, option2 and option4 get Values3, Values1
			  // and Values2, and Values0 goes unused.
			  if (rightSlot == 2)
			  {
					
						option3.setText(answerText);
						row2Option3.setText(answerText);
					 
						String mistake3_2 = Integer.toString(Values3);
						option1.setText(mistake3_2);
				 		row2Option1.setText(mistake3_2);
			   
						String mistake3_3 = Integer.toString(Values1);
						option2.setText(mistake3_3);
			    		row2Option2.setText(mistake3_3);
					   
						String mistake3_4 = Integer.toString(Values2);
						option4.setText(mistake3_4);
						row2Option4.setText(mistake3_4);
			   
			   }
			  
			  // Slot 3 puts the sum in option4; option3, option2 and option1 get Values0, Values1
			  // and Values3, and Values2 goes unused.
			  if (rightSlot == 3)
			  {
						option4.setText(answerText);
			       		row2Option4.setText(answerText);
					   
						String mistake3_4 = Integer.toString(Values0);
						option3.setText(mistake3_4);
						row2Option3.setText(mistake3_4);
						 
						String mistake2_4 = Integer.toString(Values1);
						option2.setText(mistake2_4);
			    		row2Option2.setText(mistake2_4);
					   
						String mistake4_4 = Integer.toString(Values3);
						option1.setText(mistake4_4);
			    		row2Option1.setText(mistake4_4);
			  		
   }

		 // Both rows show the same operands and a "?" in place of the sum. The score views show
		 // running totals, which carry over from one question to the next.
		 String op1 = Integer.toString(operandA);
		 firstNumber.setText(op1);
		 row2FirstNumber.setText(op1);
			 
			 String op2 = Integer.toString(operandB);
			 secondNumber.setText(op2);
			 row2SecondNumber.setText(op2);
		 answerView.setText("?");
		 row2Answer.setText("?");
		 rightScoreView.setText(Integer.toString(rightScore));
		 row2RightScoreView.setText(Integer.toString(row2RightScore));
		 
	}
	
	/**
	 * Finds the top ad container, then either asks AdManager for a banner in it or hides it, as
	 * ConfigManager decides. This method also assigns adLayout, which onResume reads, so onCreate
	 * must call it before the first onResume.
	 */
	public final void setupAd() {
		adLayout = (RelativeLayout) findViewById(R.id.adViewTop);
		if (ConfigManager.isBannerEnabled(this)) {
			AdManager.getInstance().showBanner(this, adLayout);
		} else {
			adLayout.setVisibility(android.view.View.GONE);
		}
	}

		 @Override
	public void onCreate(Bundle savedInstanceState) {
		 
		 // Android requires window features to be requested before setContentView; here the
		 // request is also made before super.onCreate.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 super.onCreate(savedInstanceState);
			getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setContentView(R.layout.activity_addition_game3);
			ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
			// Locks the screen to portrait for this activity.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			 StatsDatabase database = new StatsDatabase (this);

			// Views must be bound before newQuestion below, because it uses every option, score
			// view, bullet and flipAnimation.
			bindViews();
						
		    getWindow().getDecorView().setSystemUiVisibility(
				    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
    					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
    					);
		    
		    {
				// The difficulty is read from stored preferences on each launch and written into
				// the static GameSettings.difficulty before newQuestion reads it. The name and key
				// passed to PrefsStore choose where that setting is stored.
				if (prefs == null)
					prefs = new PrefsStore ("pref_name_save_setting", "pref_key_save_setting");
				GameSettings.difficulty = prefs.getSetting (this);
			}

		  // Draws question 1, so questionIndex becomes 1 and bullet1 is lit before any tap.
		  newQuestion();		  
		  setupAd();
	 }
	
	/**
	 * Finds every view in both rows, gives the text views the arlrdbd font from assets, makes this
	 * activity the click listener for all eight choices, resets the ten dots and loads the flip
	 * animation. Both score views start 100 wide, the width onClick uses for a score of zero.
	 */
	public final void bindViews() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

		rightScoreView=((TextView)findViewById(R.id.right1));
		rightScoreView.setTypeface(tf);
		firstNumber=((TextView)findViewById(R.id.n1));
		firstNumber.setTypeface(tf);
		secondNumber=((TextView)findViewById(R.id.n2));
		secondNumber.setTypeface(tf);
		answerView=((TextView)findViewById(R.id.ans));
		answerView.setTypeface(tf);
		option1=((TextView)findViewById(R.id.opt1));
		option1.setTypeface(tf);
		option1.setOnClickListener(this);
		option2=((TextView)findViewById(R.id.opt2));
		option2.setTypeface(tf);
		option2.setOnClickListener(this);
		option3=((TextView)findViewById(R.id.opt3));
		option3.setTypeface(tf);
		option3.setOnClickListener(this);
		option4=((TextView)findViewById(R.id.opt4));
		option4.setTypeface(tf);
		option4.setOnClickListener(this);
		
		bullet1=((ImageView)findViewById(R.id.i1));
		bullet2=((ImageView)findViewById(R.id.i2));
		bullet3=((ImageView)findViewById(R.id.i3));
		bullet4=((ImageView)findViewById(R.id.i4));
		bullet5=((ImageView)findViewById(R.id.i5));
		bullet6=((ImageView)findViewById(R.id.i6));
		bullet7=((ImageView)findViewById(R.id.i7));
		bullet8=((ImageView)findViewById(R.id.i8));
		bullet9=((ImageView)findViewById(R.id.i9));
		bullet10=((ImageView)findViewById(R.id.i10));
		
		// All dots start plain, and newQuestion then lights them one per question.
		bullet1.setBackgroundResource(R.drawable.bullet);		
		bullet2.setBackgroundResource(R.drawable.bullet);		
		bullet3.setBackgroundResource(R.drawable.bullet);		
		bullet4.setBackgroundResource(R.drawable.bullet);		
		bullet5.setBackgroundResource(R.drawable.bullet);		
		bullet6.setBackgroundResource(R.drawable.bullet);		
		bullet7.setBackgroundResource(R.drawable.bullet);		
		bullet8.setBackgroundResource(R.drawable.bullet);		
		bullet9.setBackgroundResource(R.drawable.bullet);		
		bullet10.setBackgroundResource(R.drawable.bullet);		
		//Row2
				
		row2RightScoreView=((TextView)findViewById(R.id.right11));
		row2RightScoreView.setTypeface(tf);
		row2FirstNumber =((TextView)findViewById(R.id.n11));
		row2FirstNumber.setTypeface(tf);
		row2SecondNumber =((TextView)findViewById(R.id.n21));
		row2SecondNumber.setTypeface(tf);
		row2Answer=((TextView)findViewById(R.id.ans1));
		row2Answer.setTypeface(tf);
		row2Option1=((TextView)findViewById(R.id.opt11));
		row2Option1.setTypeface(tf);
		row2Option1.setOnClickListener(this);
		row2Option2=((TextView)findViewById(R.id.opt21));
		row2Option2.setTypeface(tf);
		row2Option2.setOnClickListener(this);
		row2Option3=((TextView)findViewById(R.id.opt31));
		row2Option3.setTypeface(tf);
		row2Option3.setOnClickListener(this);
		row2Option4=((TextView)findViewById(R.id.opt41));
		row2Option4.setTypeface(tf);
		row2Option4.setOnClickListener(this);		
		row2Sign=((TextView)findViewById(R.id.sgn1));
		row2Sign.setTypeface(tf);
		row2Equals=((TextView)findViewById(R.id.eql1));
		row2Equals.setTypeface(tf);
		// A width of 100 is the zero-score step of onClick's scale, 100 + 30 × score.
		LayoutParams par = rightScoreView.getLayoutParams();
		par.width = 100;
		rightScoreView.setLayoutParams(par);	
		
		signView=((TextView)findViewById(R.id.sgn));
		signView.setTypeface(tf);
		equalsView=((TextView)findViewById(R.id.eql));
		equalsView.setTypeface(tf);

		LayoutParams par2 = row2RightScoreView.getLayoutParams();
		par2.width = 100;
		row2RightScoreView.setLayoutParams(par2);	

		 questionLayout = (LinearLayout)findViewById(R.id.l3);
		 // Loaded once here and reused by newQuestion for every question.
		 flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
	}
	
	/**
	 * Handles a tap on any of the eight choices. It plays the pop animation on the tapped view,
	 * then dispatches by view id. Row 1 ids update rightScore and answeredFlag, and row 2 ids
	 * update row2RightScore and answeredFlag2; both add to the shared answeredCount on a correct
	 * tap.
	 */
	public void onClick(View v) {
		
		
		// The pop plays on every tap, right or wrong, before any scoring.
		playPopAnimation(v);
		
		// If ten correct answers are already counted, a tap opens MenuActivity instead of being
		// scored. This path does not finish the activity.
		if (answeredCount == 10)
		{
			
			resultIntent = new Intent(this, MenuActivity.class);
			startActivity(resultIntent);

			
		}else
		{
		
		int viewId = v.getId();
		
		
		
		
		if (viewId == R.id.opt1)
		{
			
			// Correctness is judged by text: the trimmed label is compared with answerText, so the
			// check works for any slot. answeredCount rises on every correct tap, but the score
			// rises only if this was the row's first tap on the question. Example: a row taps
			// wrong, then right; its score drops by one and then stays, while answeredCount still
			// rises by one.
			if(option1.getText().toString().trim().equals(answerText)){
				answeredCount++;
				if(answeredFlag == 0){
					answeredFlag++;
				rightScore++;}

			option1.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);


			rightScoreView.setText(Integer.toString(rightScore));
			
			// the score bar widens with the score
			if(rightScore == 0 ){
			LayoutParams par = rightScoreView.getLayoutParams();
			par.width = 100;
			rightScoreView.setLayoutParams(par);
			}
			// Width follows 100 + 30 × score for scores 0 to 10, so a score of 1 gives 130, 3
			// gives 190 and 10 gives 400. A score below 0 or above 10 matches none of these checks
			// and keeps the current width.
			if(rightScore == 1 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 130;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 2 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 160;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 3 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 190;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 4 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 220;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 5 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 250;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 6 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 280;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 7 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 310;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 8 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 340;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 9 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 370;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 10 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 400;
				rightScoreView.setLayoutParams(par);
				}
			
			// Locking all eight choices in both rows stops a second correct tap on the same
			// question. As a result answeredCount rises at most once per question, and the other
			// row's gate and score stay untouched.
			option1.setEnabled(false);  
		    option2.setEnabled(false);
			option3.setEnabled(false);
			option4.setEnabled(false);
			row2Option1.setEnabled(false);  
		    row2Option2.setEnabled(false);
			row2Option3.setEnabled(false);
			row2Option4.setEnabled(false);

			// One second later, on the main thread, the next question is drawn. Once ten answers
			// are counted, the score text is refreshed instead and openResultScreen runs. The
			// delay keeps the green highlight visible before newQuestion restyles the choices.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10)
							newQuestion();
						else {
                            rightScoreView.setText(Integer.toString(rightScore));


							openResultScreen();}
			            }
			        }, 1000L);
					
			
			}else{
				// A wrong first tap costs one point. Later wrong taps on the same question cost
				// nothing, because the gate is already 1. The other choices stay enabled, so the
				// row can keep trying.
				if(answeredFlag == 0){
				answeredFlag++;
				rightScore--;
				}
				option1.setBackgroundResource(R.drawable.red);
				SoundPlayer.play(3, 1.0f);
				// The black text stays on this choice until newQuestion sets all texts back to
				// white.
				option1.setTextColor(Color.BLACK);
				rightScoreView.setText(Integer.toString(rightScore));
				
				// Same width scale as above. A score that drops below zero after a miss keeps the
				// current width, for example 100 when going from 0 to -1.
				if(rightScore == 0 ){
					LayoutParams par = rightScoreView.getLayoutParams();
					par.width = 100;
					rightScoreView.setLayoutParams(par);
					}
					if(rightScore == 1 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 130;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 2 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 160;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 3 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 190;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 4 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 220;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 5 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 250;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 6 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 280;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 7 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 310;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 8 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 340;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 9 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 370;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 10 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 400;
						rightScoreView.setLayoutParams(par);
						}
					
				}
		}
		else if (viewId == R.id.opt11)
		{
			
			// Row 2 version of the opt1 branch, using answeredFlag2 and row2RightScore.
			// answeredCount is still the shared counter, so a correct tap here also ends the
			// question for row 1.
			if(row2Option1.getText().toString().trim().equals(answerText)){
				answeredCount++;
				if(answeredFlag2 == 0){
					answeredFlag2++;
				row2RightScore++;}

			row2Option1.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);

			row2RightScoreView.setText(Integer.toString(row2RightScore));

			// Row 2 width uses the same scale: 100 + 30 × row2RightScore for scores 0 to 10, so a
			// score of 4 gives 220.
			if(row2RightScore == 0 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 100;
				row2RightScoreView.setLayoutParams(par);
				}
				if(row2RightScore == 1 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 130;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 2 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 160;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 3 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 190;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 4 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 220;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 5 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 250;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 6 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 280;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 7 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 310;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 8 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 340;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 9 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 370;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 10 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 400;
					row2RightScoreView.setLayoutParams(par);
					}
			
						
			// Row 2 locks its own four choices and row 1's four as well.
			row2Option1.setEnabled(false);  
		    row2Option2.setEnabled(false);
			row2Option3.setEnabled(false);
			row2Option4.setEnabled(false);
			option1.setEnabled(false);  
		    option2.setEnabled(false);
			option3.setEnabled(false);
			option4.setEnabled(false);

			// Same one-second step as row 1, except that the row 2 score text is refreshed before
			// the result screen opens.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10){
						newQuestion();
						}else {

                            row2RightScoreView.setText(Integer.toString(row2RightScore));

							openResultScreen();
						}
			            }
			        }, 1000L);
					
			
			}else{
				// Row 2's wrong-first-tap penalty uses its own gate, so row 1's taps on the same
				// question have no effect on it.
				if(answeredFlag2 == 0){
				answeredFlag2++;
				row2RightScore--;
				}
				row2Option1.setBackgroundResource(R.drawable.red);
				SoundPlayer.play(3, 1.0f);
				row2Option1.setTextColor(Color.BLACK);
				row2RightScoreView.setText(Integer.toString(row2RightScore));

				// After a miss, a row 2 score of 2 shrinks the bar to 160, and any negative score
				// keeps the current width.
				if(row2RightScore == 0 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 100;
					row2RightScoreView.setLayoutParams(par);
					}
					if(row2RightScore == 1 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 130;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 2 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 160;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 3 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 190;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 4 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 220;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 5 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 250;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 6 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 280;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 7 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 310;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 8 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 340;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 9 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 370;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 10 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 400;
						row2RightScoreView.setLayoutParams(par);
						}
					
			}
		}
		else if (viewId == R.id.opt2)
		{
			// Second slot of row 1. Scoring, locking and the delayed step work as in the opt1
			// branch.
			if(option2.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag == 0){
					answeredFlag++;
				rightScore++;}

			option2.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);


			rightScoreView.setText(Integer.toString(rightScore));
			
			if(rightScore == 0 ){
			LayoutParams par = rightScoreView.getLayoutParams();
			par.width = 100;
			rightScoreView.setLayoutParams(par);
			}
			if(rightScore == 1 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 130;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 2 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 160;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 3 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 190;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 4 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 220;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 5 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 250;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 6 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 280;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 7 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 310;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 8 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 340;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 9 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 370;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 10 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 400;
				rightScoreView.setLayoutParams(par);
				}
			
			// The lock order differs from the opt1 branch, but all eight choices end up disabled
			// the same way.
			option1.setEnabled(false);  
		    option2.setEnabled(false);
			option3.setEnabled(false);
			option4.setEnabled(false);
		    row2Option2.setEnabled(false);
		    row2Option1.setEnabled(false);  
			row2Option3.setEnabled(false);
			row2Option4.setEnabled(false);

			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10)
						newQuestion();
						else {

                            rightScoreView.setText(Integer.toString(rightScore));

							openResultScreen();}
			            }
			        }, 1000L);
			
			}else{
				// Wrong tap on the second slot of row 1: one point is lost only if this was row
				// 1's first tap on the question.
				if(answeredFlag == 0){
				answeredFlag++;
				rightScore--;
				}
				option2.setBackgroundResource(R.drawable.red);
				option2.setTextColor(Color.BLACK);

				SoundPlayer.play(3, 1.0f);
				rightScoreView.setText(Integer.toString(rightScore));
				
				if(rightScore == 0 ){
					LayoutParams par = rightScoreView.getLayoutParams();
					par.width = 100;
					rightScoreView.setLayoutParams(par);
					}
					if(rightScore == 1 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 130;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 2 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 160;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 3 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 190;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 4 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 220;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 5 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 250;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 6 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 280;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 7 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 310;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 8 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 340;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 9 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 370;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 10 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 400;
						rightScoreView.setLayoutParams(par);
						}
			}
		}
		else if (viewId == R.id.opt21)
		{
			// Second slot of row 2, scored against answeredFlag2 and row2RightScore.
			if(row2Option2.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag2 == 0){
					answeredFlag2++;
				row2RightScore++;}

			row2Option2.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);

			row2RightScoreView.setText(Integer.toString(row2RightScore));

			if(row2RightScore == 0 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 100;
				row2RightScoreView.setLayoutParams(par);
				}
				if(row2RightScore == 1 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 130;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 2 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 160;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 3 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 190;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 4 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 220;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 5 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 250;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 6 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 280;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 7 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 310;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 8 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 340;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 9 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 370;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 10 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 400;
					row2RightScoreView.setLayoutParams(par);
					}
			
			
			row2Option1.setEnabled(false);  
		    row2Option2.setEnabled(false);
			row2Option3.setEnabled(false);
			row2Option4.setEnabled(false);
		    option2.setEnabled(false);
		    option1.setEnabled(false);  
			option3.setEnabled(false);
			option4.setEnabled(false);

			// Shared handoff: a correct tap in either row may be the tenth, so both rows check
			// answeredCount the same way.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10){
						newQuestion();
						}else {

                            row2RightScoreView.setText(Integer.toString(row2RightScore));

							openResultScreen();
						}
			            }
			        }, 1000L);
					
			
			}else{
				// Wrong tap on row 2's second slot; as in every wrong branch, the tapped choice
				// stays enabled.
				if(answeredFlag2 == 0){
				answeredFlag2++;
				row2RightScore--;
				}
				row2Option2.setBackgroundResource(R.drawable.red);
				row2Option2.setTextColor(Color.BLACK);
				SoundPlayer.play(3, 1.0f);
				row2RightScoreView.setText(Integer.toString(row2RightScore));

				if(row2RightScore == 0 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 100;
					row2RightScoreView.setLayoutParams(par);
					}
					if(row2RightScore == 1 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 130;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 2 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 160;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 3 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 190;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 4 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 220;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 5 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 250;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 6 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 280;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 7 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 310;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 8 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 340;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 9 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 370;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 10 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 400;
						row2RightScoreView.setLayoutParams(par);
						}
			}
		}
		else if (viewId == R.id.opt3)
		{

			// Third slot of row 1. Here all eight choices are disabled before the highlight and
			// sound rather than after; nothing runs between these steps on the UI thread, so the
			// result is the same.
			if(option3.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag == 0){
					answeredFlag++;
				rightScore++;}
				option1.setEnabled(false);  
			    option2.setEnabled(false);
				option3.setEnabled(false);
				option4.setEnabled(false);
			    row2Option3.setEnabled(false);
			    row2Option1.setEnabled(false);  
				row2Option2.setEnabled(false);
				row2Option4.setEnabled(false);

			option3.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);

			rightScoreView.setText(Integer.toString(rightScore));
			
			if(rightScore == 0 ){
			LayoutParams par = rightScoreView.getLayoutParams();
			par.width = 100;
			rightScoreView.setLayoutParams(par);
			}
			if(rightScore == 1 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 130;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 2 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 160;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 3 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 190;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 4 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 220;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 5 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 250;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 6 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 280;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 7 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 310;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 8 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 340;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 9 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 370;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 10 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 400;
				rightScoreView.setLayoutParams(par);
				}

			// The delayed step is posted only after the lock, so no tap can score again on this
			// question during the one-second wait.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10)
						newQuestion();
						else {

                            rightScoreView.setText(Integer.toString(rightScore));
							openResultScreen();}
			            }
			        }, 1000L);
					
			
			}else{
				// Wrong tap on row 1's third slot. Example: a first wrong tap takes the score from
				// 3 to 2 and the bar to 160; a second wrong tap leaves both as they are.
				if(answeredFlag == 0){
				answeredFlag++;
				rightScore--;
				}
				option3.setBackgroundResource(R.drawable.red);
				SoundPlayer.play(3, 1.0f);
				option3.setTextColor(Color.BLACK);
				rightScoreView.setText(Integer.toString(rightScore));
				
				if(rightScore == 0 ){
					LayoutParams par = rightScoreView.getLayoutParams();
					par.width = 100;
					rightScoreView.setLayoutParams(par);
					}
					if(rightScore == 1 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 130;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 2 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 160;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 3 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 190;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 4 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 220;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 5 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 250;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 6 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 280;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 7 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 310;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 8 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 340;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 9 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 370;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 10 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 400;
						rightScoreView.setLayoutParams(par);
						}
			}
		}
		else if (viewId == R.id.opt31)
		{

			// Third slot of row 2. Its own four choices are disabled first and row 1's four after
			// the width update, so all eight are locked before the delayed step is posted.
			if(row2Option3.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag2 == 0){
					answeredFlag2++;
				row2RightScore++;}
				row2Option1.setEnabled(false);  
			    row2Option2.setEnabled(false);
				row2Option3.setEnabled(false);
				row2Option4.setEnabled(false);

			row2Option3.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);

			row2RightScoreView.setText(Integer.toString(row2RightScore));
			if(row2RightScore == 0 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 100;
				row2RightScoreView.setLayoutParams(par);
				}
				if(row2RightScore == 1 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 130;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 2 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 160;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 3 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 190;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 4 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 220;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 5 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 250;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 6 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 280;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 7 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 310;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 8 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 340;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 9 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 370;
					row2RightScoreView.setLayoutParams(par);
					}
				if(row2RightScore == 10 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 400;
					row2RightScoreView.setLayoutParams(par);
					}

			option1.setEnabled(false);  
			option2.setEnabled(false);
			option3.setEnabled(false);
			option4.setEnabled(false);


			// The next question, or the result screen after the tenth answer, follows one second
			// later, as in the other branches.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10){
						newQuestion();
						}else {

                            row2RightScoreView.setText(Integer.toString(row2RightScore));

							openResultScreen();}
			            }
			        }, 1000L);
					
			
			}else{
				// Row 2's penalty on its third slot, limited by answeredFlag2 to one point per
				// question.
				if(answeredFlag2 == 0){
				answeredFlag2++;
				row2RightScore--;
				}
				row2Option3.setBackgroundResource(R.drawable.red);
				row2Option3.setTextColor(Color.BLACK);
				SoundPlayer.play(3, 1.0f);
				row2RightScoreView.setText(Integer.toString(row2RightScore));
				
				if(row2RightScore == 0 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 100;
					row2RightScoreView.setLayoutParams(par);
					}
					if(row2RightScore == 1 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 130;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 2 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 160;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 3 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 190;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 4 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 220;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 5 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 250;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 6 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 280;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 7 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 310;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 8 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 340;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 9 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 370;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 10 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 400;
						row2RightScoreView.setLayoutParams(par);
						}
			}
		}
		else if (viewId == R.id.opt4)
		{
			
			// Fourth slot of row 1. It locks all eight choices first, like the opt3 branch.
			if(option4.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag == 0){
					answeredFlag++;
				rightScore++;}
				option1.setEnabled(false);  
			    option2.setEnabled(false);
				option3.setEnabled(false);
				option4.setEnabled(false);
			    row2Option4.setEnabled(false);
			    row2Option1.setEnabled(false);  
				row2Option2.setEnabled(false);
				row2Option3.setEnabled(false);

			option4.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);

			rightScoreView.setText(Integer.toString(rightScore));
			
			if(rightScore == 0 ){
			LayoutParams par = rightScoreView.getLayoutParams();
			par.width = 100;
			rightScoreView.setLayoutParams(par);
			}
			if(rightScore == 1 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 130;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 2 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 160;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 3 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 190;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 4 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 220;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 5 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 250;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 6 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 280;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 7 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 310;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 8 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 340;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 9 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 370;
				rightScoreView.setLayoutParams(par);
				}
			if(rightScore == 10 ){
				LayoutParams par = rightScoreView.getLayoutParams();
				par.width = 400;
				rightScoreView.setLayoutParams(par);
				}
			// Same one-second step; rightScore text is refreshed before openResultScreen only on
			// the tenth answer.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10)
						newQuestion();
						else {

                            rightScoreView.setText(Integer.toString(rightScore));

							openResultScreen();}
			            }
			        }, 1000L);
			
			}else{
				// Wrong tap on row 1's fourth slot; the other row keeps its own gate and score.
				if(answeredFlag == 0){
				answeredFlag++;
				rightScore--;
				}
				option4.setBackgroundResource(R.drawable.red);
				SoundPlayer.play(3, 1.0f);
				option4.setTextColor(Color.BLACK);
				rightScoreView.setText(Integer.toString(rightScore));
				
				if(rightScore == 0 ){
					LayoutParams par = rightScoreView.getLayoutParams();
					par.width = 100;
					rightScoreView.setLayoutParams(par);
					}
					if(rightScore == 1 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 130;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 2 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 160;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 3 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 190;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 4 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 220;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 5 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 250;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 6 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 280;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 7 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 310;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 8 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 340;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 9 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 370;
						rightScoreView.setLayoutParams(par);
						}
					if(rightScore == 10 ){
						LayoutParams par = rightScoreView.getLayoutParams();
						par.width = 400;
						rightScoreView.setLayoutParams(par);
						}
			}
		}
		else if (viewId == R.id.opt41)
		{
			
			// Fourth slot of row 2. It locks all eight choices before the highlight, like the opt3
			// and opt4 branches.
			if(row2Option4.getText().toString().trim().equals(answerText)){
				answeredCount++;		
				if(answeredFlag2 == 0){
					answeredFlag2++;
				row2RightScore++;}

				row2Option1.setEnabled(false);  
			    row2Option2.setEnabled(false);
				row2Option3.setEnabled(false);
				row2Option4.setEnabled(false);
				option1.setEnabled(false);  
			    option2.setEnabled(false);
				option3.setEnabled(false);
				option4.setEnabled(false);

			row2Option4.setBackgroundResource(R.drawable.green);
			SoundPlayer.play(2, 1.0f);
			row2RightScoreView.setText(Integer.toString(row2RightScore));
			
			if(row2RightScore == 0 ){
			LayoutParams par = row2RightScoreView.getLayoutParams();
			par.width = 100;
			row2RightScoreView.setLayoutParams(par);
			}
			if(row2RightScore == 1 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 130;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 2 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 160;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 3 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 190;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 4 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 220;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 5 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 250;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 6 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 280;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 7 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 310;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 8 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 340;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 9 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 370;
				row2RightScoreView.setLayoutParams(par);
				}
			if(row2RightScore == 10 ){
				LayoutParams par = row2RightScoreView.getLayoutParams();
				par.width = 400;
				row2RightScoreView.setLayoutParams(par);
				}
			
			// After the tenth correct answer, the row 2 score is refreshed and the result screen
			// is requested; otherwise the next question is drawn.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			        public void run() {
						if(answeredCount != 10)	{
							newQuestion();
						}else {
                            row2RightScoreView.setText(Integer.toString(row2RightScore));


							openResultScreen();}
			            }
			        }, 1000L);
			
			}else{
				// Wrong tap on row 2's fourth slot; only the first tap of the question costs a
				// point.
				if(answeredFlag2 == 0){
				answeredFlag2++;
				row2RightScore--;
				}
				row2Option4.setBackgroundResource(R.drawable.red);
				row2Option4.setTextColor(Color.BLACK);
				SoundPlayer.play(3, 1.0f);
				row2RightScoreView.setText(Integer.toString(row2RightScore));
				
				if(row2RightScore == 0 ){
					LayoutParams par = row2RightScoreView.getLayoutParams();
					par.width = 100;
					row2RightScoreView.setLayoutParams(par);
					}
					if(row2RightScore == 1 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 130;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 2 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 160;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 3 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 190;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 4 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 220;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 5 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 250;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 6 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 280;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 7 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 310;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 8 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 340;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 9 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 370;
						row2RightScoreView.setLayoutParams(par);
						}
					if(row2RightScore == 10 ){
						LayoutParams par = row2RightScoreView.getLayoutParams();
						par.width = 400;
						row2RightScoreView.setLayoutParams(par);
						}
			}
		}
		}
	}

		

	/**
	 * Loads the pop_in_low animation again on each call and starts it on the given view.
	 */
	public final void playPopAnimation (View view) {
		Animation pop = AnimationUtils.loadAnimation (this, R.anim.pop_in_low);
		view.startAnimation (pop);
	}
	/**
	 * Requests a full-screen ad and builds the result intent only inside its onAdClosed callback.
	 * finish() is called before startActivity; finish() does not end the method, so the result
	 * screen still starts from the same callback.
	 */
	public void openResultScreen() {

		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			@Override
			public void onAdClosed(int requestId) {
				// Both scores are sent as decimal strings under "right" and "right1" and may be
				// negative, such as "-2". The fixed tag "ADDITION_GAME_3" goes under KEY_ACTIVITY.
				String RightPassValue = Integer.toString(rightScore);
				String Right1PassValue = Integer.toString(row2RightScore);
				resultIntent = new Intent(AdditionGame3Activity.this, ResultActivity.class);
				Bundle extras = new Bundle();

				extras.putString("right", RightPassValue);
				extras.putString("right1", Right1PassValue);
				extras.putString("KEY_ACTIVITY", "ADDITION_GAME_3");
				resultIntent.putExtras(extras);
				finish();
				startActivity(resultIntent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the ad container again on each resume when banners are off. This relies on setupAd
		// having set adLayout in onCreate. Immersive mode is reapplied every time the screen comes
		// back to the front.
		if (!ConfigManager.isBannerEnabled(this)) {
			adLayout.setVisibility(android.view.View.GONE);
		}
		AppUtils.setImmersiveMode(this);
	}



	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so Back does not close this activity by itself. The
		// main menu opens only after the full-screen ad is closed, and this activity finishes then.
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			@Override
			public void onAdClosed(int requestId) {
				// The menu intent is also stored in resultIntent, the same field the result path
				// uses.
				Intent menuIntent = new Intent(AdditionGame3Activity.this, MenuActivity.class);
				resultIntent = menuIntent;
				finish();
				startActivity(menuIntent);
			}
		});
	}
	
}
