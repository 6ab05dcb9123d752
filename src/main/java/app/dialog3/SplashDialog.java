/*
 * Shows a fixed-aspect, non-cancelable popup holding a WebView that loads the agreement or privacy
 * URL from ConfigManager. The constructor measures the screen. The first show runs onCreate, which
 * builds the layout in code: the WebView, a centered loading view on top of it, a hidden error
 * panel and a close button. A WebViewClient shows the loading view while a page loads and swaps
 * the WebView for the error panel when the main page fails. showAgreement and showPrivacy show the
 * dialog, store the RewardCallback, reset visibility and start the load; the close button
 * dismisses and then notifies the callback.
 */
package app.dialog3;

import app.game.R;

import app.dialog.LoadingView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;

public class SplashDialog extends Dialog {

    /**
     * Created in onCreate, so these stay null until the dialog is first shown.
     */
    public WebView webView;
    public LinearLayout errorLayout;
    public LoadingView loadingView;

    public Context context;
    public boolean portrait;

    /**
     * Usable screen size in pixels, set by initScreenSize from the constructor.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Set by showAgreement or showPrivacy and read through getListener when the close button is
     * tapped; may be null.
     */
    public AppUtils.RewardCallback listener;

    public SplashDialog(Context context, boolean portrait) {
        super(context, R.style.dialog_splash);
        this.context = context;
        this.portrait = portrait;
        initScreenSize(context);
    }

    // 定义定尺寸计算方法
    public static int scaledImageHeight(Context context, Integer drawableResId, int scaledWidth) {

        // Reads only the drawable's bounds and returns the height that keeps its aspect ratio at
        // scaledWidth, truncated: a 100x120 bound at width 88 gives 88 * 120 / 100 = 105.
        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        // decodeResource only fills outWidth and outHeight here; no pixel memory is allocated.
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

            // Only cutout insets are taken, whether or not they are currently visible.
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
     *                                       Size Utils
     *
     *********************************************************************************************/

    public final int getButtonSize() {
        // Close button width, 63 px of a 768 px reference side; a 1080-wide portrait screen gives
        // 1080 * 63 / 768 = 88.
        return portrait ? screenWidth * 63 / 768 : screenHeight * 63 / 768;
    }

    public final int getMarginPx() {
        // One percent of the screen height, used as the close button's top and right margins.
        return screenHeight * 1 / 100;
    }

    /*********************************************************************************************
     *
     *                                       Lifecycle Methods
     *
     *********************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int dialogWidth;
        int dialogHeight;
        if (portrait) {
            // Sized from the shorter screen side with a fixed 1100:768 aspect. On a 1080x2400
            // portrait screen, width = 1080 * 700 / 768 = 984 and height = 984 * 1100 / 768 =
            // 1409; landscape swaps the two.
            dialogWidth = Math.min(screenWidth, screenHeight) * 700 / 768;
            dialogHeight = dialogWidth * 1100 / 768;
        } else {
            dialogHeight = Math.min(screenWidth, screenHeight) * 700 / 768;
            dialogWidth = dialogHeight * 1100 / 768;
        }

        RelativeLayout container = new RelativeLayout(context);
        // Left-to-right is forced so ALIGN_PARENT_RIGHT and the right margin keep the close button
        // on the right under right-to-left locales.
        container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        if (portrait) {
            container.setBackgroundResource(R.drawable.privacy_pop_up_v);
        } else {
            container.setBackgroundResource(R.drawable.privacy_pop_up_h);
        }

        // Size of the whole popup when passed to setContentView, centered by gravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        params.gravity = Gravity.CENTER;

        // WebView
        webView = new WebView(context);


        // Insets the WebView inside the background in proportion to the dialog: 984 * 40 / 768 =
        // 51 px horizontally and 1409 * 50 / 1100 = 64 px vertically, each plus 1 px.
        int webMarginSize = dialogWidth * 40 / 768;
        int heightMarginSize = dialogHeight * 50 / 1100;

        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webParams.setMargins(webMarginSize + 1, heightMarginSize + 1, webMarginSize + 1, heightMarginSize + 1);
        webParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        container.addView(webView, webParams);

        // Loading
        loadingView = new LoadingView(context);
        RelativeLayout.LayoutParams loadingParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParms.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added after the WebView, so it draws on top of it until a page finishes loading.
        container.addView(loadingView, loadingParms);

        // ErrorLayout
        errorLayout = new LinearLayout(context);
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams errorParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        errorParms.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(errorLayout, errorParms);
        // Hidden until a main-frame load error; showAgreement and showPrivacy hide it again.
        errorLayout.setVisibility(View.GONE);

        ImageView errorImageView = new ImageView(context);
        // The id lets the tip text name the image in its BELOW rule.
        errorImageView.setId(R.id.network_error);
        errorImageView.setImageResource(R.drawable.network_error);
        // Square error image 30% of the dialog width, e.g. 984 * 3 / 10 = 295.
        RelativeLayout.LayoutParams errorImageParms = new RelativeLayout.LayoutParams(dialogWidth * 3 / 10, dialogWidth * 3 / 10);
        errorImageParms.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorLayout.addView(errorImageView, errorImageParms);

        TextView errorTipTv = new TextView(context);
        errorTipTv.setText("网络出错了!");
        errorTipTv.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams tipParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipParms.addRule(RelativeLayout.CENTER_IN_PARENT);
        tipParms.addRule(RelativeLayout.BELOW, errorImageView.getId());
        errorLayout.addView(errorTipTv, tipParms);

        // Exit Button
        int buttonSize = getButtonSize();
        int margin = getMarginPx();

        // Top-right close button whose height follows the exit drawable's aspect ratio; its top
        // and right margins are both getMarginPx.
        ImageView closeButton = addImageView(R.drawable.exit, buttonSize, container, 0, margin, margin, 0, RelativeLayout.ALIGN_PARENT_RIGHT, null);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dismiss();
                // Checked because a null callback may have been passed in; the dialog is already
                // dismissing when the callback runs.
                if (getListener(SplashDialog.this) != null) {
                    getListener(SplashDialog.this).onRewardGranted();
                }
            }
        });

        // 配置 WebView
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden whenever a page load finishes; onPageStarted shows it again, so a
                // redirect or a new load brings it back.
                getLoadingView(SplashDialog.this).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                getLoadingView(SplashDialog.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older, URL-based error callback also swaps the WebView for the error panel.
                getWebView(SplashDialog.this).setVisibility(View.GONE);
                getErrorLayout(SplashDialog.this).setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Forwards to the String overload, which returns null, so the WebView loads every
                // request itself.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            // From API 23 this also fires for failing subresources; those are ignored, so only a
            // main-frame error hides the page. showAgreement and showPrivacy make it visible again.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                getWebView(SplashDialog.this).setVisibility(View.GONE);
                getErrorLayout(SplashDialog.this).setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null supplies no substitute response, so the request goes ahead
                // normally.
                return null;
            }

        });

        // WebView 启用 JavaScript
        WebSettings webSettings = webView.getSettings();
        // Enables DOM storage and the web database and allows content-provider access; saving
        // passwords and form data is turned off.
        webSettings.setJavaScriptEnabled(true);
        // 启用 WebView 的 Dom storage
        webSettings.setDomStorageEnabled(true);
        // 启用 WebView 的 Plugin
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 允许 WebView 访问 Content Provider
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        // 禁止保存密码和表单数据
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        // Lays the page out at the width from its viewport tag and zooms out so it fits the
        // WebView's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        this.setContentView(container, params);

        AppUtils.setDialogImmersive(this);

        // The back key does not close the popup, so the close button is the way out and the only
        // caller of onRewardGranted here.
        setCancelable(false);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.flyin_from_top_with_overshoot);
        container.startAnimation(animation);
    }

    /**
     * super.show() must come first because on the first show it runs onCreate, which creates
     * webView and errorLayout. Visibility is reset because an earlier main-frame error leaves the
     * WebView hidden.
     */
    public void showAgreement(AppUtils.RewardCallback listener) {
        super.show();
        this.listener = listener;
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        webView.loadUrl(ConfigManager.getAgreementUrl(getContext()));
    }

    /**
     * Same sequence as showAgreement but with the privacy URL; both share one WebView, so a later
     * call replaces the page shown.
     */
    public void showPrivacy(AppUtils.RewardCallback listener) {
        super.show();
        this.listener = listener;
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        webView.loadUrl(ConfigManager.getPrivacyUrl(getContext()));
    }

    /**
     * Adds an ImageView whose height follows the drawable's aspect ratio at the given width, with
     * the given margins. A position other than NO_ID is anchored to relativeView when one is
     * given, and otherwise applied relative to the parent.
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
     * Static accessors that the click listener and the WebViewClient callbacks use to reach this
     * dialog's fields.
     */
    public static AppUtils.RewardCallback getListener(SplashDialog dialog) {
        return dialog.listener;
    }

    public static LoadingView getLoadingView(SplashDialog dialog) {
        return dialog.loadingView;
    }

    public static LinearLayout getErrorLayout(SplashDialog dialog) {
        return dialog.errorLayout;
    }

    public static WebView getWebView(SplashDialog dialog) {
        return dialog.webView;
    }
}
