/*
 * Runs one portrait spot-the-difference round: two images are loaded with Glide, and the spot
 * rectangles for the scene are read from a JSON points file keyed by the image name. Touches on
 * either image layout are scaled to a 1080x935 reference frame and tested against up to ten spot
 * rectangles. A hit puts circle markers on both images and advances the progress bar; a miss shows
 * a cross and costs one of three lives. The found-spot flags, found count, hint count and screen
 * limits are statically imported AppConfig fields shared with the static view fields, so
 * resetLevel must run before each round. Hints and lives are refilled through ad callbacks, and
 * after ten finds a completion dialog loads the next image in the list.
 */
package app.geometry;

import app.res.R;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.model.ImageItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.union.utils.AdPosType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ads.mediation.EmptyFullScreenAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.geometry.AppConfig.*;

public class SpotPlayActivity extends AppCompatActivity  implements View.OnTouchListener{
	
	/**
	 * Static, so the views outlive this activity until onDestroy releases them, and a later
	 * instance's init overwrites them.
	 */
	public static ImageView hintButton,backView;
	
	public String imageName;
	public String image1Url;
	public String image2Url;
	/**
	 * Full image list passed in the intent; nextImageItem walks it in order to choose the
	 * following round.
	 */
	public List<ImageItem> imageItems;
	
	/**
	 * Shared dialog offering an ad for a hint or for lives; it is created once per init and
	 * reshown by showGemDialog.
	 */
	public static Dialog gemDialog=null;
	/**
	 * Set by the dialog buttons and cleared by any touch or hint tap; the interstitial close
	 * callback reads it to choose between refilling lives and spending a hint.
	 */
	public static boolean finishRequested=false;
	
	/**
	 * Static and shared across instances; resetLevel puts it back to 3, and each miss lowers it by
	 * one.
	 */
	public static int lives=3;

	public ImageView lifeCount;
	public ImageView imageOne,imageOneDiff;
	public TextView hintCountText;
	public ImageView wrongPoint,wrongPointDiff;
	public ImageView hintImage,hintImageDiff;
	/**
	 * Ten pairs of markers, one on each image per spot; pair n belongs to spot index n-1.
	 */
	public static ImageView correctPoint1,correctPointDiff1,correctPoint2,correctPointDiff2,correctPoint3,correctPointDiff3,correctPoint4,correctPointDiff4,correctPoint5,correctPointDiff5;
	public static ImageView correctPoint6,correctPointDiff6,correctPoint7,correctPointDiff7,correctPoint8,correctPointDiff8,correctPoint9,correctPointDiff9,correctPoint10,correctPointDiff10;
	public static ImageView progressScore;
	/**
	 * Eleven frames indexed by the number of spots found, from 0 to 10.
	 */
	public static int[] progressDrawables={
		R.drawable.port_pr_0,
		R.drawable.port_pr_1,
		R.drawable.port_pr_2,
		R.drawable.port_pr_3,
		R.drawable.port_pr_4,
		R.drawable.port_pr_5,
		R.drawable.port_pr_6,
		R.drawable.port_pr_7,
		R.drawable.port_pr_8,
		R.drawable.port_pr_9,
		R.drawable.port_pr_10,
	};

	/**
	 * Extra pixels added to marker and hint sizes; adjustSizeStep overwrites it for some screen
	 * sizes, otherwise it stays 1.
	 */
	public int sizeStep=1;
	

	
	/**
	 * One entry per spot in file order: the index, then x, y, w and h, with x and y as the centre
	 * in reference-image pixels.
	 */
	public ArrayList<IntQuintet> spots;

	public double screenWidth, screenHeight;
	
	public LinearLayout imageOneLayout,imageOneDiffLayout;
	/**
	 * Gates touches and the hint button; resetLevel sets it and completeLevelIfDone clears it so
	 * no taps land while the completion dialog is pending.
	 */
	public boolean touchEnabled;
	public boolean adLoaded=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spot_port_play);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
		screenWidth=ScreenUtils.getScreenWidth();
		screenHeight=ScreenUtils.getScreenHeight();
		// Screen size is also copied into the shared AppConfig limits.
		limitB=ScreenUtils.getScreenWidth();
		limitC=ScreenUtils.getScreenHeight();

		// init must run first, since every later step here uses the views it binds.
		init();
		// Sets the starting hint count to 2; loadPreviewImages then shows it through
		// updateHintCount.
		level=2;
		
		Intent intent = getIntent();
		imageName = intent.getStringExtra("image_name");
		image1Url = intent.getStringExtra("image_1");
		image2Url = intent.getStringExtra("image_2");
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra("images");

		// Spots are parsed before the layout step because resizeMarkers sizes each marker from its
		// spot's w and h.
		spots = parseSpots(imageName);
		loadPreviewImages();
		layoutSpots();
		resetLevel();
		
		// The hint button works only while touches are enabled; clearing finishRequested marks the
		// hint as requested by the player.
		hintButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(touchEnabled){
					Sound.play(Sound.SoundType.CLICK);
					finishRequested=false;
					useHint();
				}
			}
		});
		
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				animateClicked(v);
				showExitAd();
			}
		});

		loadTopBanner();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, and the screen finishes only when the exit ad's close callback
		// fires.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitAd();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioPlayerHelper.pausePlayer();
	}
	@Override
	public void onResume() {
		super.onResume();
		AudioPlayerHelper.startLooping(false);

		// Images, marker sizes and the hint count are reapplied on each resume, so on first start
		// they run once from onCreate and once here.
		loadPreviewImages();
		layoutSpots();
		
		hideSystemUi();
		
		updateLifeIcon();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static views and dialog are released only while they still belong to this screen.
		if (hintButton == findViewById(R.id.iv_hint)) {
			hintButton = backView = progressScore = null;
			correctPoint1 = correctPointDiff1 = correctPoint2 = correctPointDiff2 = correctPoint3 = correctPointDiff3 = null;
			correctPoint4 = correctPointDiff4 = correctPoint5 = correctPointDiff5 = correctPoint6 = correctPointDiff6 = null;
			correctPoint7 = correctPointDiff7 = correctPoint8 = correctPointDiff8 = null;
			correctPoint9 = correctPointDiff9 = correctPoint10 = correctPointDiff10 = null;
			gemDialog = null;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch clears the flag, so a later interstitial close spends a hint instead of
		// refilling lives.
		finishRequested=false;
		switch(event.getActionMasked()) {


			case MotionEvent.ACTION_DOWN:
			{
				// ACTION_DOWN has no break, so after handling the tap it falls through and the
				// event is consumed with true.
				if(touchEnabled) {
					int x = (int) event.getX();
					int y = (int) event.getY();
					
					// scale the touch point to the 1080x935 reference image
					int imageX = (int) ((double) x / screenWidth * 1080);
					// Each image is taken as half the screen tall. With a 1080x2340 screen, a tap
					// at (540, 585) maps to imageX 540 and imageY 585 / 1170 * 935 = 467.
					int imageY = (int) ((double) y / (screenHeight / 2) * 935);
					
					handleTouch(x,y,imageX,imageY);

				}
			}
		
			case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_CANCEL:
					return true;
				default:
					return super.onTouchEvent(event);
		}
	}
	public final void hideSystemUi() {
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE
		);
	}

	/**
	 * Hides all twenty markers, zeroes the progress bar and found count, restores three lives,
	 * clears every found flag and reenables touch, which lets a new image reuse the same views.
	 */
	public final void resetLevel() {
		correctPoint1.setVisibility(View.INVISIBLE);
		correctPointDiff1.setVisibility(View.INVISIBLE);
		correctPoint2.setVisibility(View.INVISIBLE);
		correctPointDiff2.setVisibility(View.INVISIBLE);
		correctPoint3.setVisibility(View.INVISIBLE);
		correctPointDiff3.setVisibility(View.INVISIBLE);
		correctPoint4.setVisibility(View.INVISIBLE);
		correctPointDiff4.setVisibility(View.INVISIBLE);
		correctPoint5.setVisibility(View.INVISIBLE);
		correctPointDiff5.setVisibility(View.INVISIBLE);
		correctPoint6.setVisibility(View.INVISIBLE);
		correctPointDiff6.setVisibility(View.INVISIBLE);
		correctPoint7.setVisibility(View.INVISIBLE);
		correctPointDiff7.setVisibility(View.INVISIBLE);
		correctPoint8.setVisibility(View.INVISIBLE);
		correctPointDiff8.setVisibility(View.INVISIBLE);
		correctPoint9.setVisibility(View.INVISIBLE);
		correctPointDiff9.setVisibility(View.INVISIBLE);
		correctPoint10.setVisibility(View.INVISIBLE);
		correctPointDiff10.setVisibility(View.INVISIBLE);
		progressScore.setImageResource(progressDrawables[0]);
		limitA = 0;
		lives = 3;
		flagB=false;
		flagD=false;
		flagF=false;
		flagE=false;
		flagG=false;
		flagH=false;
		flagA=false;
		flagI=false;
		flagJ=false;
		flagC=false;
		updateLifeIcon();
		touchEnabled = true;
	}

	public final void loadTopBanner() {
		RelativeLayout topAdContainer = findViewById(R.id.adViewTop);
		// When banners are off, the container is removed from layout so it takes no space.
		if(ConfigManager.isBannerEnabled(this)){
			AdManager.getInstance().showBannerAd(SpotPlayActivity.this, topAdContainer, AdPosType.CENTER_NONE);
		} else {
			topAdContainer.setVisibility(View.GONE);
		}
	}


	/**
	 * Maps the display density to a bucket name by its lower bound; for example density 2.75 gives
	 * "xhdpi", and anything under 1.0 gives "ldpi".
	 */
	public final String getDensityName() {
		float density = getResources().getDisplayMetrics().density;

		if (density >= 4.0) {
			return "xxxhdpi";
		}
		if (density >= 3.0) {
			return "xxhdpi";
		}
		if (density >= 2.0) {
			return "xhdpi";
		}
		if (density >= 1.5) {
			return "hdpi";
		}
		if (density >= 1.0) {
			return "mdpi";
		}
		return "ldpi";
	}

	public String readPointsData() {
		try {

			String pointsPath = getIntent().getStringExtra("points");
			InputStream is;

			File f;
			// If the extra is missing, startsWith throws, and the catch below returns null, so
			// parseSpots yields an empty list.
			if(!pointsPath.startsWith("http://") && !pointsPath.startsWith("https://")){
				pointsPath=pointsPath.replaceAll("file://", "");
				f=new File(pointsPath);
			}else{
				String bitmapFileName=AppUtils.getFileNameFromUrl(pointsPath);
				String dirFileName=AppUtils.makeBitmapFileName(pointsPath);
				ContextWrapper cw = new ContextWrapper(this);
				File directory = cw.getDir(dirFileName, MODE_PRIVATE);
				f = new File(directory, bitmapFileName);
			}
			// When the expected file does not exist, the bundled asset image/spot/points is read
			// instead.
			if(f.exists()){
				is = new FileInputStream(f);
			}else{
				is = getResources().getAssets().open("image/spot/points");
			}

			InputStreamReader isr = new InputStreamReader(is, "ISO_8859_1");
			BufferedReader reader = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String line;
			// Lines are joined without separators, which is fine for JSON, since line breaks
			// inside it are only whitespace.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			isr.close();
			reader.close();

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Expects a JSON object whose key is the scene name and whose value is an array of objects
	 * with integer x, y, w and h. A missing key or bad field stops parsing, keeping the entries
	 * read before it, and null data gives an empty list.
	 */
	public ArrayList<IntQuintet> parseSpots(String scene) {
		String data = readPointsData();
		ArrayList<IntQuintet> result = new ArrayList<IntQuintet>();

		if (data != null) {
			try {
				JSONObject rootJson = new JSONObject(data);

				JSONArray layoutsArray = rootJson.getJSONArray(scene);

				for (int i = 0; i < layoutsArray.length(); ++i) {
					JSONObject currentElement = layoutsArray.getJSONObject(i);

					IntQuintet newQuintet = new IntQuintet(i,
							currentElement.getInt("x"),
							currentElement.getInt("y"),
							currentElement.getInt("w"),
							currentElement.getInt("h"));
					result.add(newQuintet);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	/**
	 * Spots are tested in index order, and the first containing rectangle wins. Tapping a spot
	 * already found does nothing at all, without a cross or a lost life; only a tap outside every
	 * rectangle counts as a miss.
	 */
	public void handleTouch(int touchX, int touchY,int imageX,int imageY){

		if(hitSpot(0,imageX,imageY)){
			if(!flagB){
				onSpotFound(1);
				flagB=true;
			}
		}else if(hitSpot(1,imageX,imageY)){
			if(!flagD){
				onSpotFound(2);
				flagD=true;
			}
		}else if(hitSpot(2,imageX,imageY)){
			if(!flagF){
				onSpotFound(3);
				flagF=true;
			}
		}else if(hitSpot(3,imageX,imageY)){
			if(!flagE){
				onSpotFound(4);
				flagE=true;
			}
		}else if(hitSpot(4,imageX,imageY)){
			if(!flagG){
				onSpotFound(5);
				flagG=true;
			}
		}else if(hitSpot(5,imageX,imageY)){
			if(!flagH){
				onSpotFound(6);
				flagH=true;
			}
		}else if(hitSpot(6,imageX,imageY)){
			if(!flagA){
				onSpotFound(7);
				flagA=true;
			}
		}else if(hitSpot(7,imageX,imageY)){
			if(!flagI){
				onSpotFound(8);
				flagI=true;
			}
		}else if(hitSpot(8,imageX,imageY)){
			if(!flagJ){
				onSpotFound(9);
				flagJ=true;
			}
		}else if(hitSpot(9,imageX,imageY)){
			if(!flagC){
				onSpotFound(10);
				flagC=true;
			}
		}else{
			showWrongMarker(touchX,touchY);
			Sound.play(Sound.SoundType.WRONG_1);
		}
	}

	/**
	 * Builds a rectangle centred on the spot's x and y, using integer halves of w and h. For x
	 * 500, y 400, w 100, h 80, it spans 450..550 by 360..440, so (467, 467) misses. An index past
	 * the list returns false.
	 */
	public boolean hitSpot(int spotId, int x, int y) {
		if (spots.size() > 0 && spotId < spots.size()) {
			try {
				IntQuintet spot = spots.get(spotId);
				RectF rect = new RectF(spot.getValue2() - spot.getValue4() / 2,
						spot.getValue3() - spot.getValue5() / 2, spot.getValue2()
								+ spot.getValue4() / 2, spot.getValue3() + spot.getValue5()
								/ 2);

				if (rect.contains(x, y)) {
					return true;
				}
			} catch (Exception w) {
			}
		}
		return false;
	}

	/**
	 * Checks run in order, so a tall screen gets 50 even when wider than 1500; for example
	 * 1600x2560 takes the first branch. Screens matching no branch keep the current value.
	 */
	public void adjustSizeStep() {
		if((screenWidth>1100 && screenWidth<1500) || (screenHeight>1800)){
			sizeStep=50;
		}else if(screenWidth>1500){
			sizeStep=100;
		}else if(screenWidth<750){
			sizeStep=50;
		}
	}

	/**
	 * getDensityName().matches compares the whole string, so "xxhdpi", "xxxhdpi" and "ldpi" fall
	 * to the last branch. Example: w 120 on an xhdpi screen 720 wide gives 70. Widths above 1400
	 * override every branch with w+50. An index past the list throws, the exception is swallowed,
	 * and that pair keeps its size.
	 */
	public void resizeMarkers(int index,int sizeStep,ImageView img,ImageView img1){
		try {
			IntQuintet spot = spots.get(index);
			int lwidth = 0;
			int lheight = 0;

			if (getDensityName().matches("xhdpi")) {
				if (screenWidth < 1080) {
					lwidth = spot.getValue4() - 50;
					lheight = spot.getValue5() - 50;
				} else {
					lwidth = spot.getValue4() + 30;
					lheight = spot.getValue5() + 30;
				}
			} else if (getDensityName().matches("hdpi")) {
				lwidth = spot.getValue4() + sizeStep;
				lheight = spot.getValue5() + sizeStep;
			} else if (getDensityName().matches("mdpi")) {
				if (screenWidth > 700) {
					lwidth = spot.getValue4() + sizeStep;
					lheight = spot.getValue5() + sizeStep;
				} else {
					lwidth = spot.getValue4() - 70;
					lheight = spot.getValue5() - 70 + sizeStep;
				}
			} else {
				lwidth = spot.getValue4() + sizeStep;
				lheight = spot.getValue5() + sizeStep;
			}
			if (screenWidth > 1400) {
				lwidth = spot.getValue4() + 50;
				lheight = spot.getValue5() + 50;
			}
			img.setLayoutParams(new LinearLayout.LayoutParams(lwidth, lheight));
			img1.setLayoutParams(new LinearLayout.LayoutParams(lwidth, lheight));

		}catch(Exception e){
		}
	}

	/**
	 * sizeStep must be recomputed before the markers and hint images are sized from it.
	 */
	public void layoutSpots() {
		adjustSizeStep();
		try {
			resizeMarkers(0,sizeStep,correctPoint1,correctPointDiff1);
			resizeMarkers(1,sizeStep,correctPoint2,correctPointDiff2);
			resizeMarkers(2,sizeStep,correctPoint3,correctPointDiff3);
			resizeMarkers(3,sizeStep,correctPoint4,correctPointDiff4);
			resizeMarkers(4,sizeStep,correctPoint5,correctPointDiff5);
			resizeMarkers(5,sizeStep,correctPoint6,correctPointDiff6);
			resizeMarkers(6,sizeStep,correctPoint7,correctPointDiff7);
			resizeMarkers(7,sizeStep,correctPoint8,correctPointDiff8);
			resizeMarkers(8,sizeStep,correctPoint9,correctPointDiff9);
			resizeMarkers(9,sizeStep,correctPoint10,correctPointDiff10);
			updateHintLayout();
		}catch(Exception e){
		}
	}

	public void updateHintLayout(){
		// Wide screens enlarge the hint image by sizeStep and narrow ones shrink it, e.g. sizeStep
		// 50 gives 250 or 150 pixels.
		if(screenWidth>750) {
			hintImage.setLayoutParams(new LinearLayout.LayoutParams(sizeStep + 200, sizeStep + 200));
			hintImageDiff.setLayoutParams(new LinearLayout.LayoutParams(sizeStep + 200, sizeStep + 200));
		}else{
			hintImage.setLayoutParams(new LinearLayout.LayoutParams(200 - sizeStep, 200 - sizeStep));
			hintImageDiff.setLayoutParams(new LinearLayout.LayoutParams(200 - sizeStep, 200 - sizeStep));
		}
		Animation hintAnim = AnimationUtils.loadAnimation(SpotPlayActivity.this, R.anim.hint_anim);

	}

	public void animateClicked(View view){
		Animation clickAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(clickAnim);
	}


	public void showCompleteDialog() {


		DisplayMetrics displayMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		// The dialog is a square of seven-eighths of the screen width: 1080 gives 1080 - 135 =
		// 945.
		width=width-width/8;

		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.width=width;
		params.height=width;
		params.gravity= Gravity.CENTER;
		Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
		// The window stays non-focusable until after show(), with the immersive flags set
		// beforehand; focus is given back at the end.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		dialog.setContentView(R.layout.spot_port_complete);

		Button next = (Button) dialog.findViewById(R.id.next);
		ImageView close = (ImageView) dialog.findViewById(R.id.close);


		FrameLayout frameLayout=(FrameLayout)dialog.findViewById(R.id.bg_dialog);
		frameLayout.setLayoutParams(params);
		Animation clickAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
		next.startAnimation(clickAnim);
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Sound.play(Sound.SoundType.CLICK);
				// The next round loads only when the splash ad closes, and the dialog is dismissed
				// after the new level is set up.
				AdManager.getInstance().loadSplash(SpotPlayActivity.this, new EmptyFullScreenAdListener(){
					@Override
					public void onAdClosed(int from) {
						loadLevel();
						dialog.dismiss();
					}
				});
			}
		});
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
		Sound.play(Sound.SoundType.GAME_END);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
	}


	public void showHintAt(int spot) {

		// An index past the list returns without using up a hint.
		if (spots.size() <= spot) {
			return;
		}

		IntQuintet spotData = spots.get(spot);

		ScaledPoint point = new ScaledPoint(spotData.getValue2(),
				spotData.getValue3(), (int) screenWidth, (int) screenHeight);

		// The animated marker needs a loaded image, but the hint count drops either way.
		if (imageOne.getDrawable() != null || imageOneDiff.getDrawable() != null) {
			showHintMarkers(spotData.getValue2(), spotData.getValue3(), point.getScaledX(), point.getScaledY());
		}

		if (level > 0) {
			--level;
		}

		updateHintCount();

	}





	public void updateHintCount() {
		TextView hintTextView = hintCountText;
		Drawable hintdrawable = null;
		hintdrawable = getResources().getDrawable(R.drawable.hint_count_bg);
		hintTextView.setBackground(hintdrawable);
		hintTextView.setText(String.valueOf(level));
	}

	/**
	 * Points at the lowest-indexed spot not yet found. If the first nine are all found, index 9 is
	 * hinted without checking its flag. With no hints left, it opens the ad dialog in hint mode.
	 */
	public void useHint() {
		if (level > 0) {
			if (!flagB)
				showHintAt(0);
			else if (!flagD)
				showHintAt(1);
			else if (!flagF)
				showHintAt(2);
			else if (!flagE)
				showHintAt(3);
			else if (!flagG)
				showHintAt(4);
			else if (!flagH)
				showHintAt(5);
			else if (!flagA)
				showHintAt(6);
			else if (!flagI)
				showHintAt(7);
			else if (!flagJ)
				showHintAt(8);
			else
				showHintAt(9);
		} else {
			showGemDialog(false);
		}
	}

	public void showGemDialog(Boolean isLifeOnly){
		try{
			// gemDialog is null after onDestroy; the catch absorbs that here, but the isShowing
			// check below does not.
			if (!gemDialog.isShowing()) {
				gemDialog.show();
				gemDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

				AudioPlayerHelper.pausePlayer();

			}
		}catch(Exception e){}


		if (gemDialog.isShowing()) {
			final RelativeLayout rlv=(RelativeLayout)gemDialog.findViewById(R.id.time_add_layout);
			final ImageView cross=(ImageView)gemDialog.findViewById(R.id.iv_cross);
			final ImageView showAd=(ImageView)gemDialog.findViewById(R.id.iv_showad);

			Animation bounceAnimation = AnimationUtils.loadAnimation(SpotPlayActivity.this, R.anim.bounce);

			double amplitude = 0.2;
			double frequency = 20;
			DampedCosineInterpolator interpolator = new DampedCosineInterpolator(amplitude, frequency);

			bounceAnimation.setInterpolator(interpolator);
			Animation clickAnim = AnimationUtils.loadAnimation(SpotPlayActivity.this, R.anim.zoomin_zoomout_coloringbook);

			showAd.startAnimation(clickAnim);

			// Both buttons stay unclickable until the bounce animation ends, which blocks taps
			// during the entrance.
			cross.setClickable(false);
			showAd.setClickable(false);
			// The same dialog serves two purposes; only the background shows whether it offers
			// lives or a hint.
			if(isLifeOnly){
				rlv.setBackgroundResource(R.drawable.pop_up_life);
			}else {
				rlv.setBackgroundResource(R.drawable.pop_up_hint);
			}
			rlv.startAnimation(bounceAnimation);
			bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) {}
				@Override public void onAnimationEnd(Animation animation) {
					cross.setClickable(true);
					showAd.setClickable(true);
				}
				@Override public void onAnimationRepeat(Animation animation) {}
			});

			// Listeners are reassigned on every show, so only the latest pair stays active.
			cross.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Sound.play(Sound.SoundType.CLICK);
					// Marks the close as an exit, so the interstitial callback does not spend a
					// hint.
					finishRequested=true;
					gemDialog.dismiss();

					finish();
					AudioPlayerHelper.startLooping(false);
				}
			});

			showAd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Sound.play(Sound.SoundType.CLICK);
					// Setting the flag makes the close callback restore three lives, since no
					// touch can clear it while the ad is shown.
					finishRequested=true;
					showInterstitialAd();
					updateLifeIcon();
					gemDialog.dismiss();
					AudioPlayerHelper.startLooping(false);
				}
			});


		}
	}

	/**
	 * show interstitial ad
	 */
	public void showInterstitialAd(){
		// The reward is granted when the ad closes. It sets the hint count to 1, and also
		// restores full lives when finishRequested is set. The hint is used directly only if a
		// later touch cleared finishRequested before the close.
		AdManager.getInstance().loadInterstitial(SpotPlayActivity.this, new EmptyFullScreenAdListener(){
			@Override
			public void onAdClosed(int from) {
				adLoaded=true;
				level = 0;
				level++;
				if(finishRequested){
					lives=3;
					updateLifeIcon();
				}
				if(finishRequested){
					if(!adLoaded){
						finish();
					}
				}else if(adLoaded){
					useHint();
				}
			}
		});
	}

	public void updateLifeIcon(){

		// Only 3, 2 and 1 have icons; at 0 or below, the last icon stays.
		if(lives==3){
			lifeCount.setImageResource(R.drawable.port_full_heart_2);
		}
		else if(lives==2){
			lifeCount.setImageResource(R.drawable.port_half_heart_2);
		}
		else if(lives==1){
			lifeCount.setImageResource(R.drawable.port_bank_heart_2);
		}

	}

	public final void showWrongMarker(int x, int y) {
		int cx, cy;
		// Centres the cross on the touch using the view's current size; before its first layout
		// the size is 0, and the corner sits at the touch.
		cx = wrongPoint.getWidth() / 2;
		cy = wrongPoint.getHeight() / 2;
		wrongPoint.setImageResource(R.drawable.cross);
		wrongPoint.setX((float) (x - cx));
		wrongPoint.setY((float) (y - cy));
		wrongPoint.setVisibility(View.VISIBLE);
		wrongPointDiff.setImageResource(R.drawable.cross);
		wrongPointDiff.setX((float) (x - cx));
		wrongPointDiff.setY((float) (y - cy));
		wrongPointDiff.setVisibility(View.VISIBLE);
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			public void run() {

				wrongPoint.setVisibility(View.INVISIBLE);
				wrongPointDiff.setVisibility(View.INVISIBLE);
			}

		};
		// Both crosses hide after two seconds, while the life is taken right away.
		handler.postDelayed(runnable, 2000);
		lives--;
		updateLifeIcon();
		// Running out of lives opens the ad dialog in life mode instead of ending the round.
		if(lives==0){
			showGemDialog(true);
		}
	}

	public final void showCircleMarkers(ImageView img,ImageView img1, int x, int y) {

		int cx, cy;
		float setX, setY;
		cx = img.getWidth() / 2;
		cy = img.getHeight() / 2;
		// Coordinates are applied unchanged to both images, so each marker is placed relative to
		// its own parent layout.
		setX = (float) (x - cx);
		setY = (float) (y - cy);

		img.setImageResource(R.drawable.ic_circle);
		img.setX(setX);
		img.setY(setY);
		img.setVisibility(View.VISIBLE);

		img1.setImageResource(R.drawable.ic_circle);
		img1.setX(setX);
		img1.setY(setY);
		img1.setVisibility(View.VISIBLE);
	}

	/**
	 * Converts the spot's reference coordinates to screen coordinates through ScaledPoint before
	 * centring both circles there.
	 */
	public void placeMarker(ImageView img,ImageView img1,int spot) {

		if (spots.size() <= spot) {
			return;
		}
		IntQuintet spotData = spots.get(spot);

		ScaledPoint point = new ScaledPoint(spotData.getValue2(), spotData.getValue3(),
				(int) screenWidth, (int) screenHeight);

		showCircleMarkers(img,img1, point.getScaledX(), point.getScaledY());
	}

	public void showHintMarkers(int rawX, int rawY, int locX, int locY) {
		int hintX, hintY;

		// Spots near the right or bottom of the 1080x935 frame get the hint rotated 180 degrees
		// and shifted back by its own width and height, so it stays on screen.
		if (rawX > 900 || rawY > 700) {
			hintImage.setRotation(180);
			hintImageDiff.setRotation(180);
			hintX = hintImage.getWidth();
			hintY = hintImage.getHeight();
		}else{
			hintX = 0;
			hintY = 0;
			hintImage.setRotation(0);
			hintImageDiff.setRotation(0);
		}

		hintImage.setBackgroundResource(R.drawable.hint_anim_list);
		// The background must be set first, since the frame animation is read back from it as an
		// AnimationDrawable.
		AnimationDrawable frameAnims = (AnimationDrawable) hintImage.getBackground();
		frameAnims.start();


		hintImage.setX((float) (locX - hintX));
		hintImage.setY((float) (locY - hintY));
		Sound.play(Sound.SoundType.HINT);
		hintImage.setVisibility(View.VISIBLE);

		hintImageDiff.setBackgroundResource(R.drawable.hint_anim_list);
		AnimationDrawable frameAnimDiff = (AnimationDrawable) hintImageDiff.getBackground();
		frameAnimDiff.start();


		hintImageDiff.setX((float) (locX - hintX));
		hintImageDiff.setY((float) (locY - hintY));
		hintImageDiff.setVisibility(View.VISIBLE);
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
			public void run() {

				hintImage.setVisibility(View.INVISIBLE);
				hintImageDiff.setVisibility(View.INVISIBLE);
			}

		};
		// Hints hide after four seconds unless a find hides them first.
		handler.postDelayed(runnable, 4000);
	}

	public void completeLevelIfDone() {
		// The counter is zeroed at once, so a second call before the delay ends does nothing.
		if (limitA > 0) {
			touchEnabled = false;
			limitA = 0;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showCompleteDialog();
				}
			}, 1000);
		}
	}

	public void showExitAd(){
		AdManager.getInstance().loadNative(SpotPlayActivity.this, new EmptyFullScreenAdListener() {
			@Override
			public void onAdClosed(int from) {
				Sound.play(Sound.SoundType.BUTTON_CLICK_1);
				finish();
			}
		});
	}

	/**
	 * A missing or empty list gives no next image, leaving an empty spot list and the old images
	 * on screen.
	 */
	public void loadLevel() {

		if (spots != null) {
			spots.clear();
		}
		spots = new ArrayList<>();

		ImageItem image = nextImageItem();
		if (image != null) {
			image1Url = image.getPic();
			image2Url = (String) image.getOption().get("pic");

			imageName = (String) image.getOption().get("name");

			spots = parseSpots(imageName);

			// resetLevel runs before the new images load, so no old markers or found flags carry
			// over.
			resetLevel();
			loadPreviewImages();
			layoutSpots();
		}
	}

	/**
	 * Wraps to the start: with three items and the current one at index 2, the next index 3 is
	 * past the end, so item 0 is returned.
	 */
	public final ImageItem nextImageItem() {
		if (imageItems.size() == 0) {
			return null;
		}
		int index = indexOfCurrentImage() + 1;
		if (index < imageItems.size()) {
			return imageItems.get(index);
		} else {
			return imageItems.get(0);
		}
	}

	/**
	 * Returns the last item whose name matches; if none matches it returns 0, so the next image is
	 * item 1.
	 */
	public final int indexOfCurrentImage() {
		int i = 0;
		for (int index = 0; index < imageItems.size(); ++index) {
			ImageItem image = imageItems.get(index);
			if (image.getOption().get("name").equals(imageName)) {
				i = index;
			}
		}

		return i;
	}
	/**
	 * Shared handler for every find: it hides any hint, bumps the found count, updates the
	 * progress frame, and maps spot number 1..10 to marker pair and index 0..9.
	 */
	public final void onSpotFound(int spotNumber) {
		if(hintImage.getVisibility()==View.VISIBLE){
			hintImage.setVisibility(View.GONE);
			hintImageDiff.setVisibility(View.GONE);
		}
		limitA = limitA + 1;
		loadProgressImage(limitA);
		
		Sound.play(Sound.SoundType.CORRECT_1);

		switch(spotNumber){
			case(1):
				placeMarker(correctPoint1,correctPointDiff1, 0);
				break;
			case(2):
				placeMarker(correctPoint2,correctPointDiff2, 1);
				break;
			case(3):
				placeMarker(correctPoint3,correctPointDiff3, 2);
				break;
			case(4):
				placeMarker(correctPoint4,correctPointDiff4, 3);
				break;
			case(5):
				placeMarker(correctPoint5,correctPointDiff5, 4);
				break;
			case(6):
				placeMarker(correctPoint6,correctPointDiff6, 5);
				break;
			case(7):
				placeMarker(correctPoint7,correctPointDiff7, 6);
				break;
			case(8):
				placeMarker(correctPoint8,correctPointDiff8, 7);
				break;
			case(9):
				placeMarker(correctPoint9,correctPointDiff9, 8);
				break;
			case(10):
				placeMarker(correctPoint10,correctPointDiff10, 9);
				break;
		}

		// The tenth find triggers completion; with fewer than ten spots in the file the round
		// cannot be completed.
		if (limitA >=10) {
			completeLevelIfDone();
		}
	}

	public void loadProgressImage(int num){

		try {
			// Counts past 10 have no frame and are ignored.
			if (num < progressDrawables.length) {
				((RequestBuilder) Glide.with(this)
						.load(progressDrawables[num])
						.thumbnail(0.5f)
						.dontAnimate()).into(progressScore);

			}
		}catch(Exception e){

		}
	}
	
	public final void loadPreviewImages() {
		Glide.with(this)
				.load(image1Url)
				.into(imageOne);

		Glide.with(this)
				.load(image2Url)
				.into(imageOneDiff);

		updateHintCount();
	}
	
	public void init(){
		hintButton = (ImageView) findViewById(R.id.iv_hint);
		backView = (ImageView) findViewById(R.id.iv_back);
		progressScore = (ImageView) findViewById(R.id.progress_score);
		hintCountText = (TextView) findViewById(R.id.tv_hint_count);
		// The hint count label is hidden when rewards are off; hints themselves still work.
		if (!ConfigManager.isRewardEnabled(this))
			hintCountText.setVisibility(View.GONE);

		lifeCount = (ImageView) findViewById(R.id.iv_life_count);
		
		imageOne = (ImageView) findViewById(R.id.image_one);
		imageOneDiff = (ImageView) findViewById(R.id.image_one_diff);


		wrongPoint = (ImageView) findViewById(R.id.img_wrong_point);
		wrongPointDiff = (ImageView) findViewById(R.id.img_wrong_point_diff);

		hintImage = (ImageView)findViewById(R.id.img_hint);
		hintImageDiff = (ImageView)findViewById(R.id.img_hint_diff);

		correctPoint1 = (ImageView) findViewById(R.id.img_correct_point1);
		correctPointDiff1 = (ImageView) findViewById(R.id.img_correct_point_diff1);
		correctPoint2 = (ImageView) findViewById(R.id.img_correct_point2);
		correctPointDiff2 = (ImageView) findViewById(R.id.img_correct_point_diff2);
		correctPoint3 = (ImageView) findViewById(R.id.img_correct_point3);
		correctPointDiff3 = (ImageView) findViewById(R.id.img_correct_point_diff3);
		correctPoint4 = (ImageView) findViewById(R.id.img_correct_point4);
		correctPointDiff4 = (ImageView) findViewById(R.id.img_correct_point_diff4);
		correctPoint5 = (ImageView) findViewById(R.id.img_correct_point5);
		correctPointDiff5 = (ImageView) findViewById(R.id.img_correct_point_diff5);
		correctPoint6 = (ImageView) findViewById(R.id.img_correct_point6);
		correctPointDiff6 = (ImageView) findViewById(R.id.img_correct_point_diff6);
		correctPoint7 = (ImageView) findViewById(R.id.img_correct_point7);
		correctPointDiff7 = (ImageView) findViewById(R.id.img_correct_point_diff7);
		correctPoint8 = (ImageView) findViewById(R.id.img_correct_point8);
		correctPointDiff8 = (ImageView) findViewById(R.id.img_correct_point_diff8);
		correctPoint9 = (ImageView) findViewById(R.id.img_correct_point9);
		correctPointDiff9 = (ImageView) findViewById(R.id.img_correct_point_diff9);
		correctPoint10 = (ImageView) findViewById(R.id.img_correct_point10);
		correctPointDiff10 = (ImageView) findViewById(R.id.img_correct_point_diff10);

		imageOneLayout = (LinearLayout) findViewById(R.id.image_one_lay);
		imageOneDiffLayout = (LinearLayout) findViewById(R.id.image_one_diff_lay);




		correctPoint2.requestLayout();
		correctPointDiff2.requestLayout();
		// Both image layouts share this touch handler, so a tap on either image is scaled the same
		// way.
		imageOneLayout.setOnTouchListener(this);
		imageOneDiffLayout.setOnTouchListener(this);
		
		gemDialog = new Dialog(this, R.style.Theme_Dialog);
		gemDialog.setContentView(R.layout.spot_port_usegem);
		// Non-cancelable, so the dialog can only be closed by its own buttons.
		gemDialog.setCancelable(false);
		gemDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		gemDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		updateLifeIcon();
	}
}
