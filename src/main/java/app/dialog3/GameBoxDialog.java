/*
 * Builds a full-screen dialog that shows a popup grid of game entries. onCreate loads the entries
 * from ConfigManager and sizes the popup, title, close button and grid cells from the screen size
 * read in the constructor. It then fills a scrolling grid row by row. Every size helper scales a
 * screen dimension by fixed ratios, so readScreenSize must run before any of them. Tapping an
 * entry opens the activity class it names and closes the dialog; the close button dismisses it and
 * reports through the callback given to showGameBox.
 */
package app.dialog3;

import app.game.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class GameBoxDialog extends Dialog {
  public AppUtils.RewardCallback dismissCallback;
  public ArrayList<MenuItem> menuItems = new ArrayList<>();
  public Context context;
  public boolean portrait;
  public int screenWidth, screenHeight;

  public GameBoxDialog(Context context, boolean portrait) {
    super(context, R.style.dialog_splash);
    this.context = context;
    this.portrait = portrait;
    readScreenSize(context);
  }

  /**
   * Decodes only the image bounds, not its pixels, and keeps the aspect ratio: a 600x200 drawable
   * at target width 300 gives 100.
   */
  public static int getScaledResourceHeight(Context context, Integer drawableId, int targetWidth) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(context.getResources(), drawableId, options);

    int originalWidth = options.outWidth;
    int originalHeight = options.outHeight;
    return  (int) ((float) targetWidth * originalHeight / originalWidth);
  }


  public final int getTitleHeight() {
    return getScaledResourceHeight(context, R.drawable.all_apps_pop_up_title, getTitleWidth());
  }

  public final int getBackgroundRes() {
    return portrait ? R.drawable.all_apps_pop_up_bg : R.drawable.all_apps_pop_up_bg_landscape;
  }

  public final int getHeaderHeight(int popupHeight) {
    // Title height plus one margin above and one below; the scroll area starts this far down from
    // the popup top.
    return getTitleHeight() + getMarginSize() * 2;
  }

  public final int getCloseButtonSize() {
    // Uses 63/768 of the width in portrait and of the height otherwise; 1080 px gives 88 px.
    return portrait ? screenWidth * 63 / 768 : screenHeight * 63 / 768;
  }

  public final int getTitleWidth() {
    return portrait ? screenWidth * 300 / 768 : screenWidth * 300 / 1280;
  }

  public final int getMarginSize() {
    // One percent of the screen height, truncated: 2400 px gives 24.
    return screenHeight * 1 / 100;
  }

  public final boolean isLongScreen() {
    if (portrait) {
      // Integer division truncates the ratio: 2400/1080 is 2 and counts as long, while 2340/1200
      // is 1 and does not.
      return screenHeight/screenWidth >= 2;
    }
    return screenWidth / screenHeight >= 2;
  }

  public final int getColumnCount() {
    int defaultCount = isLongScreen() ? 6 : 5;
    // Portrait always uses 3 columns; landscape uses 6 on a long screen and 5 otherwise.
    // getRowCount mirrors this with rows.
    return portrait ? 3 : defaultCount;
  }

  public final int getRowCount() {
    int defaultCount = isLongScreen() ? 6 : 5;
    return portrait ? defaultCount : 3;
  }

  public final int getPopupWidth() {
    // Portrait scales against a 768x1280 reference and landscape against 1280x768; a 1080x2400
    // portrait screen gives a 984x1880 popup.
    return portrait ? screenWidth * 700 / 768 : screenWidth * 1003 / 1280;
  }

  public final int getPopupHeight() {
    return portrait ? screenHeight * 1003 / 1280 : screenHeight * 700 / 768;
  }

  public final ImageView addImage(Integer resId, int width, RelativeLayout layout, int left,
      int top, int right, int bottom,int alignRule,View leftOf) {
    Context context = layout.getContext();
    int imageHeight = getScaledResourceHeight(context, resId, width);
    ImageView imageView = new ImageView(context);
    imageView.setBackgroundResource(resId);

    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, imageHeight);

    params.setMargins(left, top, right, bottom);
    // -1 means no rule. With a leftOf view the rule is anchored to that view's id; otherwise it is
    // a parent-relative rule.
    if (alignRule!=-1){
      if (leftOf!=null){
        params.addRule(alignRule,leftOf.getId());
      }else {
        params.addRule(alignRule);
      }
    }
    layout.addView(imageView, params);
    return imageView;
  }

  public final void readScreenSize(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // On API 30 and later the window bounds minus the display cutout insets are used; older
    // versions use the full real display size.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
      WindowInsets insets = windowMetrics.getWindowInsets();
      Insets insetsIgnoringVisibility = insets.getInsetsIgnoringVisibility(
          WindowInsets.Type.displayCutout());
      int insetsWidth = insetsIgnoringVisibility.right + insetsIgnoringVisibility.left;
      int insetsHeight = insetsIgnoringVisibility.top + insetsIgnoringVisibility.bottom;
      final Rect bounds = windowMetrics.getBounds();
      screenWidth = bounds.width() - insetsWidth;
      screenHeight = bounds.height() - insetsHeight;
    } else {
      Point point = new Point();
      wm.getDefaultDisplay().getRealSize(point);
      screenWidth = point.x;
      screenHeight = point.y;
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    menuItems.addAll(ConfigManager.getGameBox(getContext()));
    int popupWidth = getPopupWidth();
    int popupHeight = getPopupHeight();

    RelativeLayout layout = new RelativeLayout(context);
    layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(popupWidth, popupHeight);
    layParams.gravity = Gravity.CENTER;
    layout.setBackgroundResource(getBackgroundRes());
    int titleWidth = getTitleWidth();
    // Centers the title by giving it a left margin of half the unused width.
    int titleLeft = (popupWidth - titleWidth) / 2;

    int marginSize = getMarginSize();
    addImage(R.drawable.game_box_pop_up_title, titleWidth, layout, titleLeft, marginSize, 0, 0, -1,
        null);

    ImageView imageView = addImage(R.drawable.exit, getCloseButtonSize(), layout, 0, marginSize + 10, marginSize - 4, 0,
        RelativeLayout.ALIGN_PARENT_RIGHT,null);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Sound.play(Sound.SoundType.CLICK);
        // Dismisses first, then calls the callback, which is only set once showGameBox has run.
        dismiss();
        if (getDismissCallback()!=null){
          getDismissCallback().onRewardGranted();
        }
      }
    });

    int headerHeight = getHeaderHeight(popupHeight);
    RelativeLayout items = new RelativeLayout(context);

    // Traced for a 984x1880 portrait popup with 3 columns, 6 rows and a header of, say, 280 px.
    // The scroll area is 1600 px and rows are 1600*95/100/6 = 253 px. The cell is min(944/3, 253)
    // - 10 = 243 px and the horizontal margin (944 - 729)/4 = 53 px.
    int scrollViewHeight = popupHeight - headerHeight;
    int memuColumnCount = getColumnCount();
    int menuRowCunt = getRowCount();
    int menuWidth = popupWidth * 96 / 100;

    int menuRowHeight = scrollViewHeight * 95 / 100 / menuRowCunt;
    int menuItemSize =
        Math.min(menuWidth / memuColumnCount, menuRowHeight) - 10;
    int menuItemMargin = (menuWidth - menuItemSize * memuColumnCount)
        / (memuColumnCount + 1);
    // Steps run left to right, so 4 percent is truncated before it is doubled: a 243 px cell
    // leaves a 243 - 9*2 = 225 px image.
    int menuItemInSize = menuItemSize - menuItemSize * 4 / 100 * 2;

    // Centers the grid by splitting the width not used by cells and margins between the two sides.
    int scrollViewLeft = (popupWidth - (menuItemSize + menuItemMargin) * memuColumnCount) / 2;

    RelativeLayout.LayoutParams scrollParams =
        new RelativeLayout.LayoutParams(popupWidth, scrollViewHeight);
    scrollParams.setMargins(scrollViewLeft, headerHeight, scrollViewLeft, headerHeight / 3);
    ScrollView scrollView = new ScrollView(context);
    scrollView.addView(items);
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.setHorizontalScrollBarEnabled(false);
    layout.addView(scrollView, scrollParams);


    final ArrayList<MenuItem> menuItems = this.menuItems;

    // Ceiling division: 7 entries in 3 columns give 3 rows, the last holding one entry.
    int rowCount = menuItems.size() / memuColumnCount;
    if (menuItems.size() % memuColumnCount != 0) {
      rowCount++;
    }
    View previousRow=null;
    for (int row = 0; row < rowCount; row++) {
      LinearLayout rowLayout = new LinearLayout(context);
      // Offsets the ids by 100 so each row has its own id for the next row's BELOW rule.
      rowLayout.setId(row+100);
      RelativeLayout.LayoutParams rowLayoutParams =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, menuRowHeight);
      rowLayout.setPadding(0, 0, 0, 0);
      // Centers the cell vertically within its row height.
      int margin = (menuRowHeight - menuItemSize) / 2;
      for (int col = 0; col < memuColumnCount; col++) {
        int index = row * memuColumnCount + col;
        // Ends the last row early when it has fewer entries than columns.
        if (index >= menuItems.size()) {
          break;
        }
        MenuItem menuItem = menuItems.get(index);
        RelativeLayout ic = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(menuItemSize, menuItemSize);
        int minSize=menuItemMargin / 2;
        layoutParams.setMargins(minSize, margin, minSize, margin);

        RoundedImageView roundImageView = new RoundedImageView(context);
        roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundImageView.setCornerRadius(30f);
        roundImageView.setBorderWidth(0f);
        roundImageView.setBorderColor(Color.DKGRAY);
        roundImageView.setOval(false);

        if (!TextUtils.isEmpty(menuItem.getPic())) {
          // An entry without a picture keeps an empty image but still responds to taps.
          Glide.with(getContext()).load(menuItem.getPic()).into(roundImageView);
        }
        roundImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Sound.play(Sound.SoundType.CLICK);
            try {
              // The entry names the activity class to open and is passed along as JSON under the
              // data extra. If the class cannot be loaded or started, the exception is printed and
              // the dialog stays open.
              Class<?> aClass = Class.forName(menuItem.getGlass());
              Intent intent = new Intent(getHostContext(), aClass);
              intent.putExtra("data", new Gson().toJson(menuItem));
              getHostContext().startActivity(intent);
              dismiss();
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        });
        RelativeLayout.LayoutParams roundLayoutParams = new RelativeLayout.LayoutParams(
            menuItemInSize, menuItemInSize);
        roundLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ic.addView(roundImageView, roundLayoutParams);
        rowLayout.addView(ic, layoutParams);
      }
      // Each row after the first is placed below the previous one; the first row sits at the top
      // of the grid.
      if (previousRow!=null){
        rowLayoutParams.addRule(RelativeLayout.BELOW,previousRow.getId());
      }
      rowLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);

      items.addView(rowLayout, rowLayoutParams);

      // Leaves the loop once the row holding the last entry has been added.
      if (menuItems.size() <= (row + 1) * memuColumnCount) {
        break;
      }
      previousRow=rowLayout;
    }


    // Must come before setContentView, because window features cannot be requested after content
    // is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    setContentView(layout, layParams);
    AppUtils.setDialogImmersive(this);

    setCancelable(false);
    layout.startAnimation(
        AnimationUtils.loadAnimation(context, R.anim.grow_from_center_with_bounce));

    // When the rows are taller than the popup, the grid scrolls down 1200 ms after creation and
    // back to the top 800 ms later.
    int scrollOffset = menuRowHeight * rowCount;
    if (popupHeight < scrollOffset) {
      ScrollView bala = scrollView;
      bala.postDelayed(new Runnable() {
        @Override
        public void run() {
          bala.smoothScrollTo(0, scrollOffset);
          bala.postDelayed(new Runnable() {
            @Override
            public void run() {
              bala.smoothScrollTo(0, 0);
            }
          },800);
        }
      }, 800 + 400);
    }
  }

  public void showGameBox(AppUtils.RewardCallback callback) {
    // The first show runs onCreate, so the layout already exists when the callback and window
    // settings below are applied.
    super.show();
    this.dismissCallback=callback;
    setCanceledOnTouchOutside(true);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The window fills the screen, while the popup layout keeps its computed size and is centered
    // by its gravity.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public AppUtils.RewardCallback getDismissCallback() {
    return dismissCallback;
  }

  public Context getHostContext() {
    return this.context;
  }
}
