/*
 * Builds and shows a centered, non-cancelable popup that lists the apps from
 * ConfigManager.getMoreApps as a scrollable grid of rounded icons. The constructor measures the
 * screen once, and every size helper scales those pixels by the portrait flag against reference
 * sides of 768 and 1280. showMore shows the dialog, which on first show runs onCreate to build the
 * layout in code, then stores the RewardCallback. Tapping an icon launches that app's package and
 * dismisses; tapping the close button dismisses and then notifies the callback.
 */
package app.dialog3;

import app.game.R;

import android.app.Dialog;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.common.model.AppItem;
import com.common.tools.AppLauncher;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class AllAppsDialog extends Dialog {

    /**
     * Filled in onCreate from ConfigManager; the grid is built from whatever it holds at that
     * moment.
     */
    public ArrayList<AppItem> apps = new ArrayList<>();

    public Context context;
    public boolean portrait;

    /**
     * Usable screen size in pixels, set by initScreenSize from the constructor.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Set by showMore and read through getListener only when the close button is tapped; may be
     * null.
     */
    public AppUtils.RewardCallback listener;

    public AllAppsDialog(Context context, boolean portrait) {
        super(context, R.style.dialog_splash);
        this.context = context;
        this.portrait = portrait;
        initScreenSize(context);
    }

    // 定义定尺寸计算方法
    public static int scaledImageHeight(Context context, Integer drawableResId, int scaledWidth) {

        // Reads only the drawable's bounds and returns the height that keeps its aspect ratio at
        // scaledWidth, truncated to int; a 600x200 bound scaled to width 300 gives 300 * 200 / 600
        // = 100.
        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
        // allocating the bitmap's pixels.
        sizeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawableResId, sizeOptions);

        int originalWidth = sizeOptions.outWidth;
        int originalHeight = sizeOptions.outHeight;

        return (int) ((float) scaledWidth * (float) originalHeight / (float) originalWidth);
    }

    /**
     * On API 30 and later uses the window bounds minus the display-cutout insets; earlier versions
     * use the display's real size with nothing subtracted.
     */
    public final void initScreenSize(Context context) {
        WindowManager windowManager  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕大小
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            final WindowInsets windowInsets = windowMetrics.getWindowInsets();

            // Cutout insets are taken whether or not they are currently visible; left plus right
            // shrink the width and top plus bottom the height.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout());
            int insetsWidth = insets.right + insets.left;
            int insetsHeight = insets.top + insets.bottom;

            Rect bound = windowMetrics.getBounds();
            screenWidth = bound.width() - insetsWidth;
            screenHeight = bound.height() - insetsHeight;
        }else{
            Point realSize = new Point();
            windowManager.getDefaultDisplay().getRealSize(realSize);
            screenWidth = realSize.x;
            screenHeight = realSize.y;
        }
    }

    /*********************************************************************************************
     *
     *                                     Size Utils
     *
     *********************************************************************************************/

    public final boolean isTallScreen() {
        // Integer division truncates, so the long side must be at least twice the short side: 2400
        // / 1080 = 2 counts as tall, 2000 / 1080 = 1 does not.
        return portrait ? (screenHeight / screenWidth >= 2)
                : (screenWidth / screenHeight >= 2);
    }

    public final int getCloseButtonSize() {
        // Scales 63 px of a 768 px reference side; a portrait screen 1080 wide gives 1080 * 63 /
        // 768 = 88.
        return portrait ? screenWidth * 63 / 768 : screenHeight * 63 / 768;
    }

    public final int getDialogHeight() {
        // getDialogWidth mirrors these ratios, so a 2400x1080 landscape screen gives a dialog 2400
        // * 1003 / 1280 = 1880 wide and 1080 * 700 / 768 = 984 high.
        return portrait ? screenHeight * 1003 / 1280 : screenHeight * 700 / 768;
    }

    public final int getDialogWidth() {
        return portrait ? screenWidth * 700 / 768 : screenWidth * 1003 / 1280;
    }

    public final int getTopMargin() {
        // One percent of the screen height, used as the title's top margin and as the close
        // button's top and right margins.
        return screenHeight * 1 / 100;
    }

    /**
     * The list starts below the title, with one top margin above the title and another below it.
     */
    public final int getListTopOffset(int dialogHeight) {
        int titleHeight = getTitleHeight();
        int topMargin = getTopMargin();
        return titleHeight + topMargin * 2;
    }

    public final int getTitleWidth() {
        return portrait ? screenWidth * 300 / 768 : screenWidth * 300 / 1280;
    }

    public final int getTitleHeight() {
        int titleWidth = getTitleWidth();
        // Height follows the title drawable's aspect ratio at the width from getTitleWidth.
        return scaledImageHeight(context, R.drawable.all_apps_pop_up_title, titleWidth);
    }

    /**
     * Portrait always uses 3 columns; landscape uses 6 on tall screens and 5 otherwise.
     * getRowCount is the transpose and only sets the row height; the number of rows actually built
     * follows the app count.
     */
    public final int getColumnCount() {
        int n = isTallScreen() ? 6 : 5;
        return portrait ? 3 : n;
    }

    public final int getRowCount() {
        int n = isTallScreen() ? 6 : 5;
        return portrait ? n : 3;
    }

    public final int getBackgroundRes() {
        return portrait ? R.drawable.all_apps_pop_up_bg : R.drawable.all_apps_pop_up_bg_landscape;
    }

    /*********************************************************************************************
     *
     *                                       Lifecycle Methods
     *
     *********************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apps.addAll(ConfigManager.getMoreApps(getContext()));

        int dialogWidth = getDialogWidth();
        int dialogHeight = getDialogHeight();

        RelativeLayout container = new RelativeLayout(context);
        // Forces left-to-right so ALIGN_PARENT_RIGHT and the left and right margins keep the close
        // button on the right and the grid unchanged under right-to-left locales.
        container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // These params size the whole popup when passed to setContentView, centered in the window
        // that showMore stretches to MATCH_PARENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        params.gravity = Gravity.CENTER;

        container.setBackgroundResource(getBackgroundRes());

        int titleWidth = getTitleWidth();
        // Left margin that centers the title horizontally in the dialog.
        int titleLeftMargin = (dialogWidth - titleWidth) / 2;
        int titleTopMargin = getTopMargin();
        // NO_ID adds no position rule, so the title is placed only by its margins from the
        // top-left corner.
        addImageView(R.drawable.all_apps_pop_up_title, titleWidth, container, titleLeftMargin, titleTopMargin, 0, 0, RelativeLayout.NO_ID, null);

        int buttonSize = getCloseButtonSize();

        // Aligned to the parent's right edge, with a right margin equal to the top margin.
        ImageView closeButton = addImageView(R.drawable.exit, buttonSize, container, 0, titleTopMargin, titleTopMargin, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dismiss();
                // Checked because showMore may have stored a null callback; dismiss runs first, so
                // the popup is already closing when the callback runs.
                if (getListener(AllAppsDialog.this) != null) {
                    getListener(AllAppsDialog.this).onRewardGranted();
                }
            }
        });

        int listTopOffset = getListTopOffset(dialogHeight);
        int listHeight = dialogHeight - listTopOffset;
        RelativeLayout listLayout = new RelativeLayout(context);

        int columnCount = getColumnCount();
        int rowCount = getRowCount();

        // Worked example: landscape 2400x1080 (6 columns, 3 rows), dialog 1880x984, and a list
        // offset of 140 give listHeight = 844, listWidth = 1880 * 96 / 100 = 1804, rowHeight = 801
        // / 3 = 267, appItemSize = min(300, 267) - 10 = 257, appItemMargin = (1804 - 1542) / 7 =
        // 37, appImageSize = 257 - 10 * 2 = 237 and leftMargin = (1880 - 294 * 6) / 2 = 58.
        int listWidth = dialogWidth * 96 / 100;
        int rowHeight = (listHeight * 95 / 100) / rowCount;
        // Each item is a square that fits both its column width and its row height, minus 10 px of
        // slack.
        int appItemSize = Math.min((listWidth / columnCount), rowHeight) - 10;
        // The width left after columnCount items is split into columnCount + 1 equal gaps; each
        // item later takes half a gap on each side.
        int appItemMargin = (listWidth - columnCount * appItemSize) / (columnCount + 1);
        // The icon is inset by 4% of the item size on each side; the 4% is truncated before
        // doubling, so 257 gives 10 * 2 = 20, not 20.56.
        int appImageSize = appItemSize - appItemSize * 4 / 100 * 2;

        // Centers a full row of items plus their gaps inside the dialog width.
        int leftMargin = (dialogWidth - ((appItemSize + appItemMargin) * columnCount)) / 2;

        RelativeLayout.LayoutParams rltLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, listHeight);
        // The scroll area starts listTopOffset below the top, with a bottom margin of a third of
        // that offset.
        rltLayoutParams.setMargins(leftMargin, listTopOffset, leftMargin, listTopOffset / 3);

        ScrollView scrollView = new ScrollView(context);
        // The ScrollView's single child holds every row, stacked by BELOW rules.
        scrollView.addView(listLayout);

        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        container.addView(scrollView, rltLayoutParams);

        // Holds the previously added row so that each new row can be placed below it.
        final LinearLayout[] lastRow = {null};

        // Ceiling division of the app count by the column count: 13 apps in 6 columns give 2 + 1 =
        // 3 rows, 12 give 2, and an empty list gives 0 rows and an empty grid.
        int totalRow = apps.size() / columnCount + ((apps.size() % columnCount == 0) ? 0 : 1);
        for (int i = 0; i < totalRow; i++) {
            LinearLayout newRow = new LinearLayout(context);
            // Each row needs its own view id for the next row's BELOW rule; i + 100 gives distinct
            // ids within the list.
            newRow.setId(i + 100);
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, rowHeight);
            newRow.setPadding(0, 0, 0, 0);

            // Splits the spare row height evenly above and below the item, e.g. (267 - 257) / 2 =
            // 5.
            int appImageMargin = (rowHeight - appItemSize) / 2;

            for (int j = 0; j < columnCount; j++) {
                int index = i * columnCount + j;
                // Only the last row can run out of apps, which leaves it shorter than the others.
                if (index >= apps.size()) {
                    break;
                }
                AppItem app = apps.get(index);

                RelativeLayout appContainer = new RelativeLayout(context);
                LinearLayout.LayoutParams appImageLayoutParams = new LinearLayout.LayoutParams(appItemSize, appItemSize);
                // Half a gap on each side, so two neighbouring items end up one full appItemMargin
                // apart.
                appImageLayoutParams.setMargins(appItemMargin / 2, appImageMargin, appItemMargin / 2, appImageMargin);

                RoundedImageView appImageView = new RoundedImageView(context);
                appImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                appImageView.setCornerRadius(30f);
                appImageView.setBorderWidth(0f);
                appImageView.setBorderColor(Color.DKGRAY);
                appImageView.setOval(false);

                // Uses pic when it is non-empty and falls back to cover otherwise; Glide fills the
                // view asynchronously.
                if (!TextUtils.isEmpty(app.pic)) {
                    Glide.with(getContext())
                            .load(app.pic)
                            .into(appImageView);
                }
                else {
                    Glide.with(getContext())
                            .load(app.cover)
                            .into(appImageView);
                }

                appImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Sound.play(Sound.SoundType.CLICK);
                        // Launches the app by package name and dismisses without calling the
                        // callback; only the close button reaches onRewardGranted.
                        AppLauncher.launchApp(getContext(), app.getPkg());
                        dismiss();
                    }
                });

                // The icon is centered in its slightly larger container, which leaves the 4% inset
                // on each side.
                RelativeLayout.LayoutParams appImageParms = new RelativeLayout.LayoutParams(appImageSize, appImageSize);
                appImageParms.addRule(RelativeLayout.CENTER_IN_PARENT);
                appContainer.addView(appImageView, appImageParms);

                newRow.addView(appContainer, appImageLayoutParams);
            }
            // The first row has no anchor, so it sits at the top of the list.
            if (lastRow[0] != null) {
                parms.addRule(RelativeLayout.BELOW, lastRow[0].getId());
            }
            parms.addRule(RelativeLayout.ALIGN_LEFT);
            listLayout.addView(newRow, parms);
            lastRow[0] = newRow;
            // Stops once the rows built so far cover every app.
            if (apps.size() <= (i + 1) * columnCount) {
                break;
            }
        }

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is marked not focusable before AppUtils.setDialogImmersive is applied.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        this.setContentView(container, params);

        AppUtils.setDialogImmersive(this);

        // The back key does not dismiss the popup; showMore turns on dismissal by touching
        // outside, after showing.
        setCancelable(false);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_from_center_with_bounce);
        container.startAnimation(animation);

        // Hints that the list scrolls when the total row height exceeds the dialog height: 1200 ms
        // later it scrolls to the bottom, then 800 ms after that back to the top. Six rows of 267
        // px make 1602 > 984, so the hint runs.
        if (dialogHeight < rowHeight * totalRow) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, rowHeight * totalRow);
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, 0);
                        }
                    }, 800);
                }
            }, 1200);
        }
    }

    /**
     * super.show() comes first because the first show runs onCreate, which builds the layout. The
     * window then gets a transparent background and is stretched to MATCH_PARENT so the fixed-size
     * container sits centered in it.
     */
    public void showMore(AppUtils.RewardCallback listener) {
        super.show();
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds an ImageView whose height follows the drawable's aspect ratio at the given width, with
     * the given margins. A position other than NO_ID is anchored to relativeView when one is
     * given, and otherwise applied as a rule relative to the parent.
     */
    public final ImageView addImageView(Integer imageRes, int width, RelativeLayout parent, int left, int up, int right, int bottom, int position, View relativeView) {
        Context context = parent.getContext();

        int imageWidth = width;
        int imageHeigh = scaledImageHeight(context, imageRes, imageWidth);

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(imageRes);

        RelativeLayout.LayoutParams imageParms = new RelativeLayout.LayoutParams(imageWidth, imageHeigh);
        imageParms.setMargins(left, up, right, bottom);

        if (position != RelativeLayout.NO_ID) {
            if (relativeView != null) {
                imageParms.addRule(position, relativeView.getId());
            } else {
                imageParms.addRule(position);
            }
        }

        parent.addView(imageView, imageParms);

        return imageView;
    }

    /**
     * Static accessor that the close-button listener uses to read the current callback.
     */
    public static AppUtils.RewardCallback getListener(AllAppsDialog dialog) {
        return dialog.listener;
    }

}
