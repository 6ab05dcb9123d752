/*
 * Shows the picture held in AppState.currentPicture in a full-screen LayeredImageView and lets the
 * user put a frame or texture over it, clear it, share it or save it. onCreate builds the screen
 * in a fixed order: music and sound helpers, then view binding, then the picture, the frame strip
 * and the banner. The frame and texture strips share one id list and one adapter field, and
 * switching strips refills the list and replaces the adapter. Saving goes through PermissionHelper
 * and sets interstitialReady when it succeeds. The home dialog checks that flag to decide whether
 * to leave through openNextScreen, which waits for an ad callback and then picks the next screen
 * from the "from" intent extra.
 */
package app.coloring3;

import app.graphgrid.GraphGridActivity;

import app.main.MusicPlayer;
import app.main.AppState;
import app.main.MainActivity;
import app.prefs.PrefsStore;
import app.main.SoundPlayer;

import app.drawing.LayeredImageView;

import app.adapter.ImageGridAdapter;

import app.res.R;

import data.DisplayUtils;
import data.ImageSaver2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.PermissionHelper;
import com.union.utils.AdPosType;

import ads.mediation.EmptyFullScreenAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every toolbar button uses this activity as its listener, so all button handling goes through
 * onClick.
 */
public class DrawingActivity extends AppCompatActivity implements View.OnClickListener {

	public final int saveRequestCode = 1001;
	public SoundPlayer soundPlayer;
	public ImageView backButton;
	public LayeredImageView drawingView;
	public MusicPlayer backgroundMusic;
	public ImageView shareButton;
	public RecyclerView optionList;
	public ImageGridAdapter optionAdapter;
	/**
	 * The drawable ids for whichever strip is showing. Entry 0 is the value 0, a "none" slot that
	 * the item listeners turn into a null frame or filter instead of decoding a resource.
	 */
	public ArrayList<Integer> optionIds = new ArrayList<>();
	public View clickFrame;
	/**
	 * Read and written only on the main thread, by onClick and by the delayed runnable in
	 * disableClicksBriefly. Only the share and delete buttons check it.
	 */
	public boolean clickEnabled = true;
	/**
	 * Set only after a save succeeds and not cleared in this class, so every later "yes" in the
	 * home dialog goes on to openNextScreen.
	 */
	public boolean interstitialReady;
	public ImageView saveButton;
	public ImageView filterButton;
	public ImageView homeButton;
	public ImageView frameButton;
	public PrefsStore prefStore;
	public RelativeLayout adContainer;
	public ImageView deleteButton;

	/**
	 * Calling clearAnimation first restarts a fade that is still running, so it does not stack on
	 * it. The fade goes from full to zero opacity over 200 ms.
	 */
	public final void hideClickFrame() {
		clickFrame.clearAnimation();
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(200);
		clickFrame.startAnimation(fadeOutAnimation);
	}

	/**
	 * A home-button prompt with three outcomes: "yes" saves and may leave, "no" leaves without
	 * saving, and the cross only closes the prompt. Unlike the delete prompt, it stays cancelable.
	 */
	public final void showSaveDialog() {
		int width2 = (int) DisplayUtils.getScreenWidth(this);
		// The box is sized from the screen width. For a width of 1080 px, the width is 1080 - 120
		// = 960 and the height is 960 + 960/8 = 1080.
		int height1 = (width2 - (width2 / 9));
		int height2 = (height1 + (height1 / 8));
		// MATCH_PARENT is only the starting value, because height, width and gravity are
		// overwritten just below.
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.height = height2;
		params.width = height1;
		params.gravity = Gravity.CENTER;
		final int version = android.os.Build.VERSION.SDK_INT;
		try {
			final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
			// The dialog stays unfocusable while it is shown so the system bars do not reappear
			// before the immersive settings below are applied. It is cleared again after show() so
			// the buttons can take input.
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.setContentView(R.layout.dialog_save_delete_sn);
			ConstraintLayout dialogLayout = dialog.findViewById(R.id.bg_dialog);
			dialogLayout.setLayoutParams(params);
			ImageView dialogMsg = (ImageView) dialog.findViewById(R.id.picture);
			ImageView dialogYes = (ImageView) dialog.findViewById(R.id.yes);
			ImageView dialogNo = (ImageView) dialog.findViewById(R.id.no);
			final ImageView dialogCross = (ImageView) dialog.findViewById(R.id.cross);
			dialogCross.setVisibility(View.VISIBLE);
			TextView txt = (TextView) dialog.findViewById(R.id.msg);
			dialogMsg.setImageResource(R.drawable.img_save_sn);
			txt.setText(getString(R.string.store_picture_title));
			dialogYes.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					animateClick(v);
					soundPlayer.playSound(R.raw.click);
					dialog.dismiss();
					saveDrawing();
					// After saving, the screen is left once saveDrawing has saved the picture. While
					// the storage permission is still being asked, the user stays on the drawing.
					if(isInterstitialReady(DrawingActivity.this)) openNextScreen();
				}
			});
			// Leaves through openNextScreen at once, without saving and without checking
			// interstitialReady.
			dialogNo.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					animateClick(v);
					soundPlayer.playSound(R.raw.click);
					dialog.dismiss();
					openNextScreen();
				}
			});
			dialogCross.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					animateClick(v);
					soundPlayer.playSound(R.raw.click);
					dialog.dismiss();
				}
			});
			dialog.show();
			// API 30 and up hide the bars through the insets controller. Older versions fall back
			// to the legacy system-UI flags on the decor view. Both paths hide the status and
			// navigation bars and let a swipe show them briefly.
			if (version >= android.os.Build.VERSION_CODES.R) {
				dialog.getWindow().setDecorFitsSystemWindows(false);
				android.view.WindowInsetsController controller = dialog.getWindow().getInsetsController();
				if (controller != null) {
					controller.hide(android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars());
					controller.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				}
			} else {
				dialog.getWindow().getDecorView().setSystemUiVisibility(
						android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
						android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		catch (Exception e) {
			// Any failure while building the dialog, such as a missing view in the layout, is only
			// logged, and no prompt appears.
			e.printStackTrace();
		}
	}

	/**
	 * Asks before putting the drawing back to the unedited picture. It uses the same layout,
	 * sizing and immersive handling as the save prompt but has no cross button.
	 */
	public void showDeleteDialog() {
		int width2 = (int) DisplayUtils.getScreenWidth(this);
		int height1 = (width2 - (width2 / 9));
		int height2 = (height1 + (height1 / 8));
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.height = height2;
		params.width = height1;
		params.gravity = Gravity.CENTER;
		final int version = android.os.Build.VERSION.SDK_INT;
		try {
			final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.setContentView(R.layout.dialog_save_delete_sn);
			// Back and outside taps cannot close this prompt, so the user has to answer "yes" or
			// "no".
			dialog.setCancelable(false);
			ConstraintLayout dialogLayout = dialog.findViewById(R.id.bg_dialog);
			dialogLayout.setLayoutParams(params);
			ImageView dialogMsg = (ImageView) dialog.findViewById(R.id.picture);
			ImageView dialogYes = (ImageView) dialog.findViewById(R.id.yes);
			ImageView dialogNo = (ImageView) dialog.findViewById(R.id.no);
			TextView txt = (TextView) dialog.findViewById(R.id.msg);
			dialogMsg.setImageResource(R.drawable.img_delete);
			txt.setText(this.getString(R.string.clear));
			dialogYes.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					animateClick(v);
					soundPlayer.playSound(R.raw.click);
					dialog.dismiss();
					// Resets the drawing's base bitmap and the strip previews to the picture held
					// in AppState. The preview background follows dark mode: black when it is on,
					// white when it is off.
					drawingView.setBaseBitmap(AppState.currentPicture);
					optionAdapter.setBackgroundBitmap(AppState.currentPicture);
					optionAdapter.setBackgroundColor(AppState.darkMode ? Color.BLACK : Color.WHITE);
				}
			});
			dialogNo.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					animateClick(v);
					soundPlayer.playSound(R.raw.click);
					dialog.dismiss();
				}
			});
			dialog.show();
			if (version >= android.os.Build.VERSION_CODES.R) {
				dialog.getWindow().setDecorFitsSystemWindows(false);
				android.view.WindowInsetsController controller = dialog.getWindow().getInsetsController();
				if (controller != null) {
					controller.hide(android.view.WindowInsets.Type.statusBars() | android.view.WindowInsets.Type.navigationBars());
					controller.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
				}
			} else {
				dialog.getWindow().getDecorView().setSystemUiVisibility(
						android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
						android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
						android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns clickEnabled off for 1000 ms, using a runnable posted on the main looper. A second
	 * share or delete tap within that second is ignored.
	 */
	public final void disableClicksBriefly() {
		clickEnabled = false;
		new Handler(Looper.getMainLooper()
		).postDelayed(new Runnable() {

			@Override
			public void run() {
				clickEnabled = true;
			}
		}
		, 1000);
	}

	/**
	 * Fills the texture strip: the "none" slot followed by txtr1 to txtr20, 21 entries in all. A
	 * strip position is used directly as the index into this list.
	 */
	public final void loadTextureIds() {
		optionIds.clear();
		optionIds.add(0);
		optionIds.add(R.drawable.txtr1);
		optionIds.add(R.drawable.txtr2);
		optionIds.add(R.drawable.txtr3);
		optionIds.add(R.drawable.txtr4);
		optionIds.add(R.drawable.txtr5);
		optionIds.add(R.drawable.txtr6);
		optionIds.add(R.drawable.txtr7);
		optionIds.add(R.drawable.txtr8);
		optionIds.add(R.drawable.txtr9);
		optionIds.add(R.drawable.txtr10);
		optionIds.add(R.drawable.txtr11);
		optionIds.add(R.drawable.txtr12);
		optionIds.add(R.drawable.txtr13);
		optionIds.add(R.drawable.txtr14);
		optionIds.add(R.drawable.txtr15);
		optionIds.add(R.drawable.txtr16);
		optionIds.add(R.drawable.txtr17);
		optionIds.add(R.drawable.txtr18);
		optionIds.add(R.drawable.txtr19);
		optionIds.add(R.drawable.txtr20);
	}

	public final void bindViews() {
		drawingView = (LayeredImageView) findViewById(R.id.customView);
		optionList = (RecyclerView) findViewById(R.id.recyclerView);
		backButton = (ImageView) findViewById(R.id.back);
		homeButton = (ImageView) findViewById(R.id.home);
		clickFrame = findViewById(R.id.clickFrame);
		frameButton = (ImageView) findViewById(R.id.frame);
		filterButton = (ImageView) findViewById(R.id.filter);
		shareButton = (ImageView) findViewById(R.id.share);
		saveButton = (ImageView) findViewById(R.id.save);
		deleteButton = (ImageView) findViewById(R.id.delete);
		backButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// A horizontal, non-reversed row, so the strip scrolls sideways under the picture.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		optionList.setLayoutManager(layoutManager);
	}

	/**
	 * bindViews has to run before setPicture and showFrameList, because both use drawingView and
	 * optionList, which stay null until the views are bound.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_draw2);
		prefStore = new PrefsStore("pref_name", "pref_key");
		initHelpers();
		bindViews();
		drawingView.setPicture(AppState.currentPicture);
		// The frame strip is the one shown first.
		showFrameList();
		setupAds();
	}

	/**
	 * Fills the frame strip: the "none" slot followed by 12 frame drawables, 13 entries in all.
	 */
	public final void loadFrameIds() {
		optionIds.clear();
		optionIds.add(0);
		optionIds.add(R.drawable.frame_1);
		optionIds.add(R.drawable.frame_2);
		optionIds.add(R.drawable.frame_3);
		optionIds.add(R.drawable.frame_4);
		optionIds.add(R.drawable.frame_6);
		optionIds.add(R.drawable.frame_8);
		optionIds.add(R.drawable.frame_9);
		optionIds.add(R.drawable.frame_10);
		optionIds.add(R.drawable.frame_11);
		optionIds.add(R.drawable.frame_12);
		optionIds.add(R.drawable.frame_13);
		optionIds.add(R.drawable.frame_14);
	}

	public void initHelpers() {
		soundPlayer = new SoundPlayer(this);
		backgroundMusic = new MusicPlayer();
		backgroundMusic.loadLooping(this, R.raw.coloring);
	}

	public void setupAds() {
		adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
		// When banners are off in the config, the container is set to GONE so it takes up no
		// layout space.
		if (!ConfigManager.isBannerEnabled(this)) {
			adContainer.setVisibility(View.GONE);
			return;
		}
		AdManager.getInstance().showBannerAd(this, adContainer, AdPosType.CENTER_NONE);
	}

	public final void showFrameList() {
		loadFrameIds();
		optionAdapter = new ImageGridAdapter(this, optionIds);
		optionList.setAdapter(optionAdapter);
		optionAdapter.setBackgroundBitmap(AppState.currentPicture);
		optionAdapter.setBackgroundColor(AppState.darkMode ? Color.BLACK : Color.WHITE);
		// The listener reads optionIds at click time. That only stays right because the list and
		// the adapter are replaced together whenever the strip changes.
		optionAdapter.addOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				soundPlayer.playClick();
				// Position 0 removes the frame. Any other position decodes a full bitmap from the
				// resource on the main thread each time it is tapped.
				if (position == 0) drawingView.setFrame(null);
				else drawingView.setFrame(BitmapFactory.decodeResource(getResources(), optionIds.get(position)));

			}
		}
		);
	}

	public final void showFilterList() {
		loadTextureIds();
		optionAdapter = new ImageGridAdapter(this, optionIds);
		optionList.setAdapter(optionAdapter);
		optionAdapter.setBackgroundBitmap(AppState.currentPicture);
		optionAdapter.setBackgroundColor(AppState.darkMode ? Color.BLACK : Color.WHITE);
		optionAdapter.addOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				soundPlayer.playClick();
				// Same mapping as the frame strip: position 0 clears the filter, and any other
				// position decodes that texture.
				if (position == 0) drawingView.setFilter(null);
				else drawingView.setFilter(BitmapFactory.decodeResource(getResources(), optionIds.get(position)));

			}
		});
	}

	public final void shareDrawing() {
		// Writes to a fixed file name in internal storage, so each share overwrites the previous
		// image.
		File imageFile = new File(getFilesDir(), "image.png");
		try {
			// Destroying the cache before enabling it makes getDrawingCache render the current
			// layers instead of returning an older snapshot.
			drawingView.destroyDrawingCache();
			drawingView.setDrawingCacheEnabled(true);
			Bitmap bitmap = drawingView.getDrawingCache();
			FileOutputStream fileOS = new FileOutputStream(imageFile);
			try {
				// A false result from compress is turned into an exception, so the catch below
				// stops the share instead of sending an empty or partial file.
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOS)) throw new IOException();
			} finally {
				fileOS.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The authority must match a FileProvider registered as the package name plus
		// ".fileprovider", and its paths must cover getFilesDir(). This line runs only when the
		// write above succeeded.
		Uri imageUri = androidx.core.content.FileProvider.getUriForFile(DrawingActivity.this, getPackageName() + ".fileprovider", imageFile);
		if (imageUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// FileProvider gives a MIME type based on the file extension, so a .png file is shared
			// as image/png.
			shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
			String shareText = ConfigManager.getShareText(this);
			// Uses the share text from the config when there is some; otherwise the app name is
			// sent as the text.
			if (shareText != null && !shareText.isEmpty()) shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			else shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(shareIntent, "Choose an app"));
		}
	}

	public void onClick(View view) {
		// The tap animation and click sound play even when the share or delete guard below then
		// ignores the tap.
		animateClick(view);
		soundPlayer.playClick();
		final int id = view.getId();

		// Home opens the save prompt, which may leave the screen. The save button calls
		// saveDrawing directly and never navigates.
		if (id == R.id.home) showSaveDialog();
		else if (id == R.id.back) onBackPressed();
		else if (id == R.id.share) {
			if (!clickEnabled) return;
			disableClicksBriefly();
			shareDrawing();
		}
		else if (id == R.id.frame) showFrameList();
		else if (id == R.id.save) saveDrawing();
		else if (id == R.id.filter) showFilterList();
		else if (id == R.id.delete) {
			if (!clickEnabled) return;
			disableClicksBriefly();
			showDeleteDialog();
		}
	}

	public void onPause() {
		super.onPause();
		// Music is paused both here and in onStop, and resumed only in onResume.
		backgroundMusic.pause();
	}

	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	public void onResume() {
		super.onResume();
		// Immersive mode is applied again on every resume, because returning from another screen
		// can bring the system bars back.
		AppUtils.setImmersiveMode(this);
		backgroundMusic.resume();
		// Gives PermissionHelper a chance to act when the user returns, for example from a
		// permission screen.
		PermissionHelper.onResume(this);
	}

	public void onStop() {
		super.onStop();
		backgroundMusic.pause();
	}

	public void onDestroy() {
		super.onDestroy();
		// The players are released only here. After onDestroy they must not be used.
		backgroundMusic.release();
		soundPlayer.release();
	}

	/**
	 * A static accessor that lets the anonymous dialog listener read the flag through the activity
	 * instance.
	 */
	public static boolean isInterstitialReady(DrawingActivity activity) {
		return activity.interstitialReady;
	}

	public static void fadeOutClickFrame(DrawingActivity activity) {
		activity.hideClickFrame();
	}

	public void openNextScreen() {
		// Navigation happens only inside onAdClosed. If the ad manager never calls it back, the
		// activity stays open.
		AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
			@Override
			public void onAdClosed(int source) {
				// "ColoringBookGlow", "GraphDrawing" and "ColoringBook" each close this screen and
				// open their matching grid. Any other value, or no extra at all, falls through to
				// the main-screen branch.
				String from = getIntent().getStringExtra("from");
				if ("ColoringBookGlow".equals(from)) {
					finish();
					startActivity(new Intent(DrawingActivity.this, GlowGridActivity.class));
				} else if ("GraphDrawing".equals(from)) {
					finish();
					startActivity(new Intent(DrawingActivity.this, GraphGridActivity.class));
				} else if ("ColoringBook".equals(from)) {
					finish();
					startActivity(new Intent(DrawingActivity.this, ImageGalleryActivity.class));
				}
				else {
					finish();
					try {
						Object value = ConfigManager.getOptionValue(DrawingActivity.this, "skipToMain");
						// When the config option is true, the activity only finishes, and
						// MainActivity is not started.
						if (value != null && (boolean) value) {
							return;
						}
					} catch (Exception e) {
						// an unreadable option falls back to the main screen
					}
					startActivity(new Intent(DrawingActivity.this, MainActivity.class));
				}
			}
		});
	}


	public void saveDrawing() {

		// When permission is denied, the callback does nothing: no sound, no save and no flag
		// change.
		PermissionHelper.requestPermission(this, 9, new PermissionHelper.PermissionCallback() {
			@Override
			public void onResult(int id, boolean isEnabled) {
				if (isEnabled) {
					soundPlayer.playSound(R.raw.camera_click);
					// The cache is rebuilt the same way as in shareDrawing, so the saved image
					// matches what is on screen.
					drawingView.destroyDrawingCache();
					drawingView.setDrawingCacheEnabled(true);
					ImageSaver2.saveBitmap(DrawingActivity.this, drawingView.getDrawingCache());
					// This flag is what lets the home dialog's "yes" go on to openNextScreen.
					interstitialReady = true;
					hideClickFrame();
				}
			}
		});

	}

	public void animateClick(View view) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(animation);
	}

	public void onBackPressed() {
		// Back closes the screen straight away, with no save prompt and no ad.
		finish();
	}
}
