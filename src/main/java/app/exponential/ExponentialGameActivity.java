/*
 * Runs an exponent drill in which each round shows three base and exponent pairs, the player types
 * each power into one of three answer fields with an on-screen digit pad, and verifying colours
 * each field and counts right and wrong answers. onCreate builds the screen through initViews,
 * which also loads the saved difficulty, then resets the counters and calls newQuestion; after
 * that, onClick routes every key, field and button tap. The methods share selectedView (the field
 * the pad writes to), the expected powers set by newQuestion, the parsed inputs and the answered
 * flag. On back press, once a full-screen ad closes, saveResult adds the session totals to today's
 * row in StatsDatabase.
 */
package app.exponential;

import com.jalravia.R;

import app.result.LanguageSettingActivity;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class ExponentialGameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bases of the three current terms, drawn by newQuestion; the range depends on the difficulty.
     */
    public int base1;
    public int base2;
    public int base3;
    public TextView base1Text;
    public TextView base2Text;
    public TextView base3Text;
    public TextView key0Button;
    public TextView key1Button;
    public TextView key2Button;
    public TextView key3Button;
    public TextView key4Button;
    public TextView key5Button;
    public TextView key6Button;
    public TextView key7Button;
    public TextView key8Button;
    public TextView key9Button;
    public TextView nextButton;
    public TextView verifyButton;
    /**
     * Created lazily in initViews; it supplies the saved difficulty and, in saveResult, the user
     * profile id.
     */
    public PrefsStore settingsStore;
    public TextView answer1View;
    public TextView answer2View;
    public TextView answer3View;
    public ImageView backButton;
    public LinearLayout backgroundLayout;
    public LinearLayout bottomLayout;
    public LinearLayout clearLayout;
    /**
     * Session count of individually correct fields, summed over every question since onCreate;
     * checkAnswers adds at most three per question.
     */
    public int correctCount;
    /**
     * Exponents of the three terms, always drawn from 1 to 4 whatever the difficulty.
     */
    public int exponent1;
    public int exponent2;
    public int exponent3;
    public TextView exponent1Text;
    public TextView exponent2Text;
    public TextView exponent3Text;
    public RelativeLayout adLayout;
    /**
     * Answer field that appendDigit and deleteLastDigit edit; it stays null until the player taps
     * a field, so the keypad does nothing before then.
     */
    public View selectedView;
    public int wrongCount;
    public TextView equals1Text;  
    public TextView equals2Text;   
    /**
     * True once the current question has been scored, so repeated verifies recolour the fields
     * without counting again; the Next button resets it.
     */
    public boolean answered;    
    
    public TextView equals3Text;
    public StatsDatabase dbHelper;
    /**
     * Raw text of each answer field, captured on verify just before it is parsed.
     */
    public String firstInputText;   
    public String secondInputText; 
    public String thirdInputText; 
    public int thirdInput = 0;
    public int firstInput;
    public int secondInput;
 
    /**
     * Correct powers for the current question, computed by power in newQuestion and compared by
     * checkAnswers.
     */
    public int expectedFirst;
    public int expectedSecond;
    public int expectedThird;
    
    
    
    /**
     * Starts a new round by hiding both buttons, restyling for night or day mode and drawing fresh
     * bases and exponents. The verify button appears again only when the text watchers see all
     * three fields non-empty.
     */
    public final void newQuestion() {
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
       
        if(GameSettings.nightMode) {
        	bottomLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        	backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
        	verifyButton.setBackgroundResource(R.drawable.night_top_game);
        	nextButton.setBackgroundResource(R.drawable.night_top_game);
        }else {
        	bottomLayout.setBackgroundResource(R.color.s1Color);
        	backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
        	verifyButton.setBackgroundResource(R.drawable.layout_bg3);
        	nextButton.setBackgroundResource(R.drawable.layout_bg4);
        	
        }      
        
        // Bounds per difficulty: level 0 gives bases 1..7 (largest power 7^4 = 2401), level 1
        // gives 1..14 (14^4 = 38416) and level 2 gives 1..20 (20^4 = 160000). Every answer
        // therefore fits the six-digit cap in appendDigit. For any other difficulty value the six
        // fields keep their previous values, which are zero before the first draw.
        Random ran = new Random();
        
        if(GameSettings.difficulty == 0) {
        	
            base1 = ran.nextInt(7) + 1;
            
            base2 = ran.nextInt(7) + 1;
            
            base3 = ran.nextInt(7) + 1;
                     
            exponent1 = ran.nextInt(4) + 1;
            
            exponent2 = ran.nextInt(4) + 1;
            
            exponent3 = ran.nextInt(4) + 1;        	
        	
        }else if(GameSettings.difficulty == 1) {
        
        	
            base1 = ran.nextInt(14) + 1;
            
            base2 = ran.nextInt(14) + 1;
            
            base3 = ran.nextInt(14) + 1;
            
            exponent1 = ran.nextInt(4) + 1;
            
            exponent2 = ran.nextInt(4) + 1;
            
            exponent3 = ran.nextInt(4) + 1;
               	
        	
        }else if(GameSettings.difficulty == 2){
        	
        	
            base1 = ran.nextInt(20) + 1;
            
            base2 = ran.nextInt(20) + 1;
            
            base3 = ran.nextInt(20) + 1;
                        
            exponent1 = ran.nextInt(4) + 1;
            
            exponent2 = ran.nextInt(4) + 1;
            
            exponent3 = ran.nextInt(4) + 1;
        	
        	
        }
        
        // Example: base 3 with exponent 4 gives power(3, 4) = 81, the value the first answer field
        // must hold.
        expectedFirst = power(base1, exponent1);
        
        expectedSecond = power(base2, exponent2);
        
        expectedThird = power(base3, exponent3);
        
         Integer.toString(expectedFirst);
         Integer.toString(expectedSecond);
         Integer.toString(expectedThird);
              
        // Only the bases and exponents are shown; the expected results stay hidden in fields.
        base1Text.setText(Integer.toString(base1));
        
        base2Text.setText(Integer.toString(base2));
        
        base3Text.setText(Integer.toString(base3));
        
        exponent1Text.setText(Integer.toString(exponent1));
        
        exponent2Text.setText(Integer.toString(exponent2));
        
        exponent3Text.setText(Integer.toString(exponent3));
      
    }
    
    /**
     * Slides the drawer 2000 px to the right over one second, then marks it GONE when the slide
     * ends.
     */
    public void hideDrawer() {
        Animation slideRight = new TranslateAnimation(0, 2000, 0, 0);
        slideRight.setDuration(1000);
        
        final int drawerId = R.id.drawer;
        findViewById(drawerId).startAnimation(slideRight);
        
        SoundPlayer.play(10, 1.0f);
        
        slideRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toggle button is disabled for the whole slide, so a tap during the animation
                // cannot start an opposite one.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only at the end so it stays visible while sliding out;
                // setupDrawer relies on this visibility to choose show or hide.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }
    
    
	/**
	 * Removes the last character from the selected field, after trimming, and does nothing when
	 * the field is empty or none is selected.
	 */
	public final void deleteLastDigit() {
		if(selectedView != null){
			TextView answer = ((TextView) selectedView);
			String current = answer.getText().toString().trim();
			if(current.length() == 0)
				return;
			else{
				current = current.substring(0, current.length() - 1);
				answer.setText(current);
				// Going back to white drops the green or red mark left by a previous verify,
				// because the text has changed.
				answer.setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

    /**
     * Scans every stats row and returns column 3 of the last row whose type, date, level, user and
     * mode all match, or 0 when none matches. Column 0 is compared with type, 1 with userId, 2
     * with level, 5 with date and 6 with gameMode.
     */
    public final int getCorrectCount(String date, int type, int level, int userId, int gameMode) {
        int count = 0;
        Cursor cursor = dbHelper.getAllGameStats();
       
        while (cursor.moveToNext()) {
            if(cursor.getInt(0) == type && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == userId && cursor.getInt(1) == userId && cursor.getInt(6) == gameMode) {
                count = cursor.getInt(3);
            }
        }
        cursor.close();
        return count;
    }
    
    /**
     * Binds the views, sets fonts and click listeners, loads the difficulty and applies the night
     * or day theme. onCreate must call this before newQuestion, which reads both the views and
     * GameSettings.difficulty.
     */
    public final void initViews() {
        Typeface rdBd = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface arForUnicode = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        
        equals1Text = (TextView)findViewById(R.id.eql1);
        equals2Text = (TextView)findViewById(R.id.eql2);
        equals3Text = (TextView)findViewById(R.id.eql);
        
        base1Text = (TextView)findViewById(R.id.n1);
        base2Text = (TextView)findViewById(R.id.n2);
        base3Text = (TextView)findViewById(R.id.n3);
        
        exponent1Text = (TextView)findViewById(R.id.p1);
        exponent2Text = (TextView)findViewById(R.id.p2);
        exponent3Text = (TextView)findViewById(R.id.p3);
        
        
        
        answer1View = (TextView)findViewById(R.id.ans1);
        answer2View = (TextView)findViewById(R.id.ans2);
        answer3View = (TextView)findViewById(R.id.ans3);
        
        backButton = (ImageView)findViewById(R.id.bck);
        
        equals1Text.setTypeface(rdBd);
        equals2Text.setTypeface(rdBd);
        equals3Text.setTypeface(rdBd);
        
        base1Text.setTypeface(rdBd);
        base2Text.setTypeface(rdBd);
        base3Text.setTypeface(rdBd);
        
        exponent1Text.setTypeface(rdBd);
        exponent2Text.setTypeface(rdBd);
        exponent3Text.setTypeface(rdBd);
        
        answer1View.setTypeface(rdBd);
        answer2View.setTypeface(rdBd);
        answer3View.setTypeface(rdBd);
        
        backButton.setOnClickListener(this);
        
        verifyButton = (TextView)findViewById(R.id.verify);
        
        verifyButton.setTypeface(arForUnicode);
        
        verifyButton.setOnClickListener(this);
        
        nextButton = (TextView)findViewById(R.id.next);
        
        nextButton.setTypeface(arForUnicode);
        
        nextButton.setOnClickListener(this);
        
        bottomLayout = (LinearLayout)findViewById(R.id.l4);
        
        final Animation pop_in_boom = AnimationUtils.loadAnimation(this, R.anim.flip);
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
        
        
        answer1View.setOnClickListener(this);
        answer2View.setOnClickListener(this);
        answer3View.setOnClickListener(this);
        
        key0Button = (TextView)findViewById(R.id.key0);
        key1Button = (TextView)findViewById(R.id.key1);
        key2Button = (TextView)findViewById(R.id.key2);
        key3Button = (TextView)findViewById(R.id.key3);
        key4Button = (TextView)findViewById(R.id.key4);
        key5Button = (TextView)findViewById(R.id.key5);
        key6Button = (TextView)findViewById(R.id.key6);
        key7Button = (TextView)findViewById(R.id.key7);
        key8Button = (TextView)findViewById(R.id.key8);
        key9Button = (TextView)findViewById(R.id.key9);
        
        key0Button.setTypeface(rdBd);
        key1Button.setTypeface(rdBd);
        key2Button.setTypeface(rdBd);
        key3Button.setTypeface(rdBd);
        key4Button.setTypeface(rdBd);
        key5Button.setTypeface(rdBd);
        key6Button.setTypeface(rdBd);
        key7Button.setTypeface(rdBd);
        key8Button.setTypeface(rdBd);
        key9Button.setTypeface(rdBd);
        
        clearLayout = (LinearLayout)findViewById(R.id.bg_clear);
        
        key0Button.setOnClickListener(this);
        key1Button.setOnClickListener(this);
        key2Button.setOnClickListener(this);
        key3Button.setOnClickListener(this);
        key4Button.setOnClickListener(this);
        key5Button.setOnClickListener(this);
        key6Button.setOnClickListener(this);
        key7Button.setOnClickListener(this);
        key8Button.setOnClickListener(this);
        key9Button.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        
        // Built only on first use, so a later call reuses the same store.
        if (settingsStore == null) {
            settingsStore = new PrefsStore("pref_name_save_setting_exponential",
                    "pref_key_save_setting_exponential");
        }
        
        // Saved difficulty goes into the shared static setting that newQuestion and saveResult
        // read.
        GameSettings.difficulty = settingsStore.getSettingExponential(this);

        
      
        // All three watchers run the same check over all three fields, so verify is visible only
        // while every field has text. Clearing any field, as the Next handler does, hides it
        // again.
        answer1View.addTextChangedListener(new TextWatcher() {
  			
  			  public void afterTextChanged(Editable s) {
  			  }

  			  public void beforeTextChanged(CharSequence s, int start,
  			    int count, int after) {
  			  }

  			  public void onTextChanged(CharSequence s, int start, int before,
  			    int count) {
  				  
  				  String first = answer1View.getText().toString();
  				String second  = answer2View.getText().toString();
  				String third  = answer3View.getText().toString();
  				  
  				if(first.equals("") || second.equals("") || third.equals("")) {
  					
  					verifyButton.setVisibility(View.GONE);
  				
  				}else {
  					
  					
  					verifyButton.setVisibility(View.VISIBLE);
  					
  				}
  			  }
  		});
        
        
        
        answer2View.addTextChangedListener(new TextWatcher() {
  			
  			  public void afterTextChanged(Editable s) {
  			  }

  			  public void beforeTextChanged(CharSequence s, int start,
  			    int count, int after) {
  			  }

  			  public void onTextChanged(CharSequence s, int start, int before,
  			    int count) {
  				  
  				  String first = answer1View.getText().toString();
  				String second  = answer2View.getText().toString();
  				String third  = answer3View.getText().toString();
  				  
  				if(first.equals("") || second.equals("") || third.equals("")) {
  					
  					verifyButton.setVisibility(View.GONE);
  				
  				}else {
  					
  					
  					verifyButton.setVisibility(View.VISIBLE);
  					
  				}
  			  }
  		});
        
        answer3View.addTextChangedListener(new TextWatcher() {
  			
  			  public void afterTextChanged(Editable s) {
  			  }

  			  public void beforeTextChanged(CharSequence s, int start,
  			    int count, int after) {
  			  }

  			  public void onTextChanged(CharSequence s, int start, int before,
  			    int count) {
  				  
  				  String first = answer1View.getText().toString();
  				String second  = answer2View.getText().toString();
  				String third  = answer3View.getText().toString();
  				  
  				if(first.equals("") || second.equals("") || third.equals("")) {
  					
  					verifyButton.setVisibility(View.GONE);
  				
  				}else {
  					
  					
  					verifyButton.setVisibility(View.VISIBLE);
  					
  				}
  			  }
  		});
        
        // Fields start white; checkAnswers later turns them green or red, and selectView or any
        // edit turns them white again.
        answer1View.setTextColor(Color.WHITE);
        answer2View.setTextColor(Color.WHITE);
        answer3View.setTextColor(Color.WHITE);
        
        if(GameSettings.nightMode) {
        	
        	answer1View.setBackgroundResource(R.color.dark_grey);
        	answer2View.setBackgroundResource(R.color.dark_grey);
        	answer3View.setBackgroundResource(R.color.dark_grey);
        	
        	key0Button.setBackgroundResource(R.drawable.night_btn);
        	key1Button.setBackgroundResource(R.drawable.night_btn);
        	key2Button.setBackgroundResource(R.drawable.night_btn);
        	key3Button.setBackgroundResource(R.drawable.night_btn);
        	key4Button.setBackgroundResource(R.drawable.night_btn);
        	key5Button.setBackgroundResource(R.drawable.night_btn);
        	key6Button.setBackgroundResource(R.drawable.night_btn);
        	key7Button.setBackgroundResource(R.drawable.night_btn);
        	key8Button.setBackgroundResource(R.drawable.night_btn);
        	key9Button.setBackgroundResource(R.drawable.night_btn);
        	
        	answer1View.setBackgroundResource(R.drawable.night_btn);
        	answer2View.setBackgroundResource(R.drawable.night_btn);
        	answer3View.setBackgroundResource(R.drawable.night_btn); 
        	
        	clearLayout.setBackgroundResource(R.drawable.night_btn); 
        	
        }else {
        
        	answer1View.setBackgroundResource(R.color.s1Color);
        	answer2View.setBackgroundResource(R.color.s1Color);
        	answer3View.setBackgroundResource(R.color.s1Color);
        	
        	key0Button.setBackgroundResource(R.drawable.btn_bg2);
        	key1Button.setBackgroundResource(R.drawable.btn_bg2);
        	key2Button.setBackgroundResource(R.drawable.btn_bg2);
        	key3Button.setBackgroundResource(R.drawable.btn_bg2);
        	key4Button.setBackgroundResource(R.drawable.btn_bg2);
        	key5Button.setBackgroundResource(R.drawable.btn_bg2);
        	key6Button.setBackgroundResource(R.drawable.btn_bg2);
        	key7Button.setBackgroundResource(R.drawable.btn_bg2);
        	key8Button.setBackgroundResource(R.drawable.btn_bg2);
        	key9Button.setBackgroundResource(R.drawable.btn_bg2);
        	
        	answer1View.setBackgroundResource(R.drawable.btn_bg6);
        	answer2View.setBackgroundResource(R.drawable.btn_bg6);
        	answer3View.setBackgroundResource(R.drawable.btn_bg6); 
        	
        	clearLayout.setBackgroundResource(R.drawable.btn_bg2); 
        }
        
        // Runs last, and it also assigns adLayout, which onResume reads.
        loadAd();
    }
    
    /**
     * Same scan as getCorrectCount but returns column 4, the wrong count, of the last matching
     * row, or 0.
     */
    public final int getWrongCount(String date, int type, int level, int userId, int gameMode) {
        Cursor cursor = dbHelper.getAllGameStats();
        
        int count = 0;
        while (cursor.moveToNext()) {
            if(cursor.getInt(0) == type && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == userId && cursor.getInt(1) == userId && cursor.getInt(6) == gameMode) {
                count = cursor.getInt(4);
            }
        }
        cursor.close();
        
        return count;
    }
    
    /**
     * Returns true at the first row matching all five keys, closing the cursor on both exit paths;
     * saveResult uses it to choose between update and insert.
     */
    public final boolean hasRecord(String date, int type, int level, int userId, int gameMode) {
    	
        Cursor cursor = dbHelper.getAllGameStats();
              
        while (cursor.moveToNext()) {
            if(cursor.getInt(0) == type && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == userId && cursor.getInt(6) == gameMode) {
                              
                cursor.close();
                return true;
            }
        }
        
        cursor.close();
        return false;
    }
    
    /**
     * Appends one digit to the selected field unless it already holds six characters; 20^4 =
     * 160000 is the largest answer, so six digits is always enough.
     */
    public final void appendDigit(String digit) {
        if(selectedView != null){
            TextView answer = ((TextView) selectedView);
            if(answer.getText().toString().length() == 6)
                return;
            else{
                answer.append(digit);
                answer.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
    
    /**
     * Makes the drawer visible first so it is drawn while it slides in from 2000 px to the right
     * over one second.
     */
    public final void showDrawer() {
        Animation slideTop = new TranslateAnimation(2000, 0, 0, 0);
        slideTop.setDuration(1000);
        
        final int drawerId = R.id.drawer;
        findViewById(drawerId).setVisibility(View.VISIBLE);
        findViewById(drawerId).startAnimation(slideTop);
        
        SoundPlayer.play(10, 1.0f);
        
        slideTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Same lock as in hideDrawer, released when the slide ends.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
               findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }
    
	/**
	 * The toggle button reads the drawer's visibility to pick showDrawer or hideDrawer, and the
	 * DrawFragment placed in the container calls hideDrawer through its close listener.
	 */
	public final void setupDrawer() {
		findViewById(R.id.drawerBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
							hideDrawer();
						} else {
							showDrawer();
						}
					}
				});
		// Any exception from the fragment transaction is caught and ignored, so onCreate still
		// finishes.
		try {
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
					@Override
					public void onClose() {
						hideDrawer();
					}}))
				.commit();
		} catch (Exception e) {
		}

	}

	
    // Adds this session's results to today's stats row, creating the row if needed.
    public final void saveResult() {
        // Type 11 and mode 4 are the keys this game's rows use; the same values are passed to the
        // lookups and the write below.
        int type = 11;
        int userId = settingsStore.getUserProfile(this);
        int level = GameSettings.difficulty;
        int gameMode = 4;
        int correctAnswers = this.correctCount;
        int wrongAnswers = this.wrongCount;
        // Rows are keyed by calendar day, so all sessions on one day at the same level add into
        // one row.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // An existing row receives the sums of stored and session counts. Example: stored 10
        // correct and 3 wrong plus a session of 5 and 2 is written as 15 and 5. Without a row, the
        // session counts are inserted as they are.
        if (hasRecord(date, type, level, userId, gameMode)) {
            dbHelper.updateGameStat(type, 
                    settingsStore.getUserProfile(this), 
                    GameSettings.difficulty, 
                    correctAnswers + getCorrectCount(date, type, GameSettings.difficulty, settingsStore.getUserProfile(this), 4), 
                    wrongAnswers + getWrongCount(date, type, GameSettings.difficulty, settingsStore.getUserProfile(this), 4), 
                    date,4 );
        } else {
            dbHelper.insertGameStat(
                    type, 
                    settingsStore.getUserProfile(this), 
                    GameSettings.difficulty, 
                    correctAnswers,
                    wrongAnswers,
                    date,
                    4, 3);
        }
    }                
    
    /**
     * Shows a banner in the top ad container when the config allows it, otherwise collapses that
     * container.
     */
    public final void loadAd() {
        adLayout = (RelativeLayout)findViewById(R.id.adViewTop);
        if(ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        }else {
            adLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Scores each field on its own against the expected power, colouring it green or red; the
     * counters change only on the first verify of a question. Example: with expected values 8, 25
     * and 16 and inputs 8, 25 and 61, correctCount rises by 2, wrongCount by 1, and sound 3 plays
     * because not all three match.
     */
    public final void checkAnswers() {
    	if (firstInput == expectedFirst) {
    		if (!answered)
    			correctCount++;
    		answer1View.setTextColor(Color.GREEN);
    		
    	} else {
    		if (!answered)
    			wrongCount++;
    		answer1View.setTextColor(Color.RED);
    		
    	}
    	
    	if (secondInput == expectedSecond) {
    		if (!answered)
    			correctCount++;
    		answer2View.setTextColor(Color.GREEN);
    	
    	} else {
    		if (!answered)
    			wrongCount++;
    		answer2View.setTextColor(Color.RED);
    		
    	}
    	
    	if (thirdInput == expectedThird) {
    		if (!answered)
    			correctCount++;
    		answer3View.setTextColor(Color.GREEN);
    	
    	} else {
    		if (!answered)
    			wrongCount++;
    		answer3View.setTextColor(Color.RED);
    		
    	}
    	
    	if(firstInput == expectedFirst && secondInput == expectedSecond && thirdInput == expectedThird) {
    		
    		SoundPlayer.play(2, 1.0f);
    	}else {
    		
    		SoundPlayer.play(3, 1.0f);
    	}
    	
    	
    	// After this, further verifies only recolour, and Next is shown so the player can move on.
    	answered = true;
    	nextButton.setVisibility(View.VISIBLE);
    	
    }
    
    @Override
    public void onClick(View v) {
		// Every tap, whatever the view, first gets the press animation and click sound 1.
		animateClicked(v);
		SoundPlayer.play(1, 1.0f);
        int id = v.getId();
        if (id == R.id.bck) {
                onBackPressed();
        } else if (id == R.id.next) {
            	
            	// The flag is reset before the new draw so the next verify counts again. Clearing
            	// the fields afterwards fires the text watchers, which hide verify until all three
            	// are filled.
            	answered = false;
            	newQuestion();
            	answer1View.setText("");
            	answer2View.setText("");
            	answer3View.setText("");
            	
        } else if (id == R.id.bg_clear) {
            	
            	deleteLastDigit();
            	
        } else if (id == R.id.key0) {
            	
            	appendDigit("0");
            	
        } else if (id == R.id.key1) {
            	
            	appendDigit("1");
            	
        } else if (id == R.id.key2) {
            	
            	appendDigit("2");
            	
        } else if (id == R.id.key3) {
            	
            	appendDigit("3");
            	
        } else if (id == R.id.key4) {
            	
            	appendDigit("4");
            	
        } else if (id == R.id.key5) {
            	
            	appendDigit("5");
            	
        } else if (id == R.id.key6) {
            	
            	appendDigit("6");
            	
        } else if (id == R.id.key7) {
            	
            	appendDigit("7");
            	
        } else if (id == R.id.key8) {
            	
            	appendDigit("8");
            	
        } else if (id == R.id.key9) {
            	
            	appendDigit("9");
            	
        } else if (id == R.id.verify) {
            	
            	// Verify is reachable only when all three fields are non-empty, and the pad enters
            	// only digits, at most six, so each value fits an int. The finally block runs
            	// checkAnswers even if parsing throws; any field not parsed keeps its previous
            	// value.
            	try {
            	firstInputText = answer1View.getText().toString();
            	
            	firstInput = Integer.parseInt(firstInputText);
            	
            	secondInputText = answer2View.getText().toString();
            	
            	secondInput = Integer.parseInt(secondInputText);
            	
            	thirdInputText = answer3View.getText().toString();
            	
            	thirdInput	= Integer.parseInt(thirdInputText);
            	
            	}catch(Exception e) {}finally {
            		checkAnswers();
            	}
            	
        } else if (id == R.id.ans1) {
            	
            	// Each answer field, when tapped, becomes the pad's target.
            	selectView(v);
            	
        } else if (id == R.id.ans2) {
            	
            	selectView(v);
            	
        } else if (id == R.id.ans3) {
            	
            	selectView(v);
            	
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is set, as Android requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exponential_game2);
        ImmersionBar.with(this)
        .hideBar(BarHide.FLAG_HIDE_BAR)
        .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        
        // Created before any stats read or write; saveResult, hasRecord and the count lookups all
        // query through it.
        dbHelper = new StatsDatabase(this);
        
   
        initViews();
        
        // Counters and the answered flag start fresh each time the screen is created, so saved
        // totals cover only this screen's session.
        wrongCount = 0;
        
        correctCount = 0;
        
        
        answered = false;
        
        newQuestion();
        
        
        setupDrawer();
	}

	@Override
	public void onResume() {
        // Immersive mode is applied again on each resume, and the banner container is hidden if
        // banners are now off; adLayout was set by loadAd during onCreate.
        super.onResume();
        
        AppUtils.setImmersiveMode(this);
        
        if(!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        } 
    }
	
	/**
	 * Makes the tapped field the keypad target. All three fields are reset to white text and the
	 * unselected background, which also clears verification colours, before the tapped one gets
	 * the selected background.
	 */
	public final void selectView(View view) {
		
		SoundPlayer.play(6, 1.0f);
		selectedView = view;
		answer1View.setTextColor(getResources().getColor(R.color.white));
		answer2View.setTextColor(getResources().getColor(R.color.white));
		answer3View.setTextColor(getResources().getColor(R.color.white));
		
		
		if(GameSettings.nightMode) {
			
			answer1View.setBackgroundResource(R.drawable.night_btn);
			answer2View.setBackgroundResource(R.drawable.night_btn);
			answer3View.setBackgroundResource(R.drawable.night_btn); 
			
		}else {
		
			answer1View.setBackgroundResource(R.drawable.btn_bg6);
			answer2View.setBackgroundResource(R.drawable.btn_bg6);
			answer3View.setBackgroundResource(R.drawable.btn_bg6); 
		
		}

		view.setBackgroundResource(R.drawable.selected_bg);
		((TextView) view).setTextColor(getResources().getColor(R.color.white));

	}
		
	/**
	 * Raises n to the given power by repeated multiplication; an exponent of 0 or below returns 1.
	 * Example: power(3, 4) runs 1, 3, 9, 27, 81.
	 */
	public final int power(int n, int power) {
		int value = 1;
		for (int i = 0; i < power; i++) {
			value = value * n;
		}
		return value;
	}
	
	/**
	 * Plays the pop-in animation on the given view; a fresh animation is loaded on each call.
	 */
	public final void animateClicked(View v) {
    	final Animation pop_in_low = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(pop_in_low);
    }
	
	/**
	 * Back does not close the screen at once. It loads a full-screen ad, and only when that ad
	 * reports closed are the results saved, the screen finished and the main menu opened.
	 */
	@Override
	public void onBackPressed() {
		
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			@Override
			public void onAdClosed(int type) {
				saveResult();
		        Intent intent = new Intent(ExponentialGameActivity.this, MainMenuActivity.class);
		        ExponentialGameActivity.this.finish();
		        ExponentialGameActivity.this.startActivity(intent);
			}
		});
	}
}
