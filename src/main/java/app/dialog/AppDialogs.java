/*
 * Builds and shows the app's modal dialogs: privacy consent, new-app promotion, rate-us, quit,
 * feedback and reward prompts. Each static method inflates a layout, sizes its root panel from the
 * screen dimensions, wires the button listeners and calls show(). The methods share the static
 * dialogShowing flag. Every show method except showWithCallback raises it, and dismiss listeners
 * and button handlers lower it. Only the two new-app promotion methods read it, and they return
 * early while it is set. The custom Dialog windows are non-focusable and non-cancelable, and each
 * calls setFullScreen after show() to hide the system bars on its own window.
 */
package app.dialog;

import app.res.R;

import app.dialog3.SplashDialog;
import app.dialog3.AllAppsDialog;
import app.dialog3.GameBoxDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.model.AppItem;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.PrefUtils;
import com.common.tools.AppLauncher;
import com.common.tools.NetworkHelper;
import com.common.tools.AdManager;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;

import java.util.Map;

/**
 * 对话框工具类
 * 负责各类 dialog 的创建和显示
 */
public class AppDialogs {

    /**
     * 所有 Dialog 的共享显示状态标志
     */
    public static boolean dialogShowing = false;

    /**
     * 设置 Dialog 全屏并隐藏状态栏和导航栏
     * Android 11+ 使用新的 WindowInsetsController API
     * Android 10 及以下使用旧版 SystemUiVisibility
     */
    public static void setFullScreen(Dialog dialog) {
        // On API 30 and above the window stops fitting system windows, so content can draw where
        // the bars were, and the bars are hidden through the window's insets controller. Older
        // releases get the same effect from the legacy visibility flags. Every caller in this
        // class runs this after show(), when the dialog's decor view already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = dialog.getWindow().getInsetsController();
            // getInsetsController can return null; in that case nothing is hidden on API 30 and
            // above and the method simply returns.
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                // With this behaviour an edge swipe brings the bars back only temporarily, the
                // same effect IMMERSIVE_STICKY gives in the legacy branch.
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // Android 10 及以下：使用 flags 隐藏系统栏
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * 手动隐藏输入法键盘
     */
    public static void hideSoftInput(View view) {
        // The window token is taken from the given view, so the view should still be attached when
        // this runs. A flags value of 0 means the hide request is not limited to implicitly shown
        // keyboards.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示隐私条款对话框
     */
    public static void showPrivacy(Context context, boolean isPortrait) {
        // The flag is raised before the dialog is built. It is lowered by SplashDialog's dismiss
        // or by its callback, whichever comes first; setting false twice has no further effect.
        dialogShowing = true;
        SplashDialog dialog = new SplashDialog(context, isPortrait);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        // The callback does not dismiss anything itself; it only clears the shared flag when
        // SplashDialog reports through it.
        dialog.showPrivacy(new AppUtils.RewardCallback() {
            @Override
            public void onRewardGranted() {
                dialogShowing = false;
            }
        });
    }

    /**
     * 显示隐私协议对话框
     */
    public static void showPrivacyAgreement(final Context context, final boolean isPortrait) {
        dialogShowing = true;
        // create() builds the AlertDialog without showing it, so the custom view, transparent
        // background and cancel flags can be applied before show() at the end.
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        View viewDialog = View.inflate(context, R.layout.common_dialog, null);
        // The common_dialog layout is shared with showFeedback. Here the feedback input is hidden
        // and the description view carries the consent text.
        viewDialog.findViewById(R.id.tv_feeback).setVisibility(View.GONE);
        TextView mTvTitle = viewDialog.findViewById(R.id.tv_title);
        mTvTitle.setText(context.getString(R.string.app_privacy_0));

        final RadioButton mRadioButton = viewDialog.findViewById(R.id.agree);
        // The consent radio button is made visible only in this dialog, and the confirm button
        // checks its state.
        mRadioButton.setVisibility(View.VISIBLE);

        TextView mConfirm = viewDialog.findViewById(R.id.tv_confirm);
        mConfirm.setText(context.getString(R.string.app_privacy_5));
        builder.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If consent is unchecked, only a long toast appears; nothing is stored and the
                // dialog stays open.
                if (!mRadioButton.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.app_privacy_7), Toast.LENGTH_LONG).show();
                } else {
                    Sound.play(Sound.SoundType.CLICK);
                    // Consent is persisted first, and only then is the remote ad configuration
                    // loaded, so that load happens only after agreement.
                    PrefUtils.setPrivacy(context);
                    AdManager.getInstance().loadRemoteConfig(context);
                    // The flag is cleared here and again by the dismiss listener; both write
                    // false, so their order does not matter.
                    dialogShowing = false;
                    builder.dismiss();
                }
            }
        });

        TextView mCancel = viewDialog.findViewById(R.id.tv_cancel);
        mCancel.setText(context.getString(R.string.app_privacy_6));
        // The decline button is greyed to set it apart from the confirm action.
        mCancel.setTextColor(ContextCompat.getColor(context, R.color.disagree_grey));
        mCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                //退出App
                android.os.Process.killProcess(android.os.Process.myPid());
                dialogShowing = false;
                builder.dismiss();

            }
        });

        TextView mTvdes = viewDialog.findViewById(R.id.tv_des);
        String appName = context.getString(R.string.app_name);
        // The description joins privacy_1, two spaces, the app name, two spaces and privacy_2. The
        // link text is later located inside this joined string by text search.
        String des = context.getString(R.string.app_privacy_1) + "  " + appName + "  " + context.getString(R.string.app_privacy_2);

        mTvTitle.getPaint().setFakeBoldText(true);
        mTvdes.setTextColor(Color.parseColor("#545454"));
        mTvdes.setMovementMethod(LinkMovementMethod.getInstance());//必须设置否则点击无效
        SpannableString spanStr = new SpannableString(des);
        // The span runs from the first occurrence of app_privacy_4 in des for click1len
        // characters, so only the first match becomes a link. Example: link text starting at index
        // 12 with length 6 gives start 12 and an exclusive end of 18. Precondition: des must
        // contain app_privacy_4; otherwise indexOf returns -1 and setSpan rejects the negative
        // start.
        int click1len = context.getString(R.string.app_privacy_4).length();
        spanStr.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                //隐私协议点击后跳转到我们隐私协议弹框
                                Sound.play(Sound.SoundType.CLICK);
                                // Tapping the link opens a separate SplashDialog privacy view over
                                // this dialog. Its dismiss listener and callback set the shared
                                // flag to false regardless of the agreement dialog beneath it.
                                SplashDialog dialog = new SplashDialog(context, isPortrait);
                                dialog.setOnDismissListener(new Dialog.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface arg0) {
                                        dialogShowing = false;
                                    }
                                });
                                dialog.showPrivacy(new AppUtils.RewardCallback() {
                                    @Override
                                    public void onRewardGranted() {
                                        dialogShowing = false;
                                    }
                                });
                            }
                        },
                des.indexOf(context.getString(R.string.app_privacy_4)),
                des.indexOf(context.getString(R.string.app_privacy_4)) + click1len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same character range as the clickable span, so the link text stands apart
        // from the #545454 body text.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#499ceb")),
                des.indexOf(context.getString(R.string.app_privacy_4)),
                des.indexOf(context.getString(R.string.app_privacy_4)) + click1len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvdes.setText(spanStr);

        // A fully transparent window background lets the inflated layout's own background define
        // the visible shape instead of the default dialog frame.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        builder.setView(viewDialog);
        builder.setCancelable(false);//点击外部不消失
        // Together with setCancelable(false), neither the back key nor an outside touch can close
        // this dialog; only the confirm or decline buttons end it.
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        builder.getWindow().setAttributes(params);
    }

    /**
     * 显示同意协议对话框
     */
    public static void showAgreement(Context context, boolean isPortrait) {
        // Same flag handling as showPrivacy, but SplashDialog shows its agreement content instead
        // of the privacy content.
        dialogShowing = true;
        SplashDialog dialog = new SplashDialog(context, isPortrait);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        dialog.showAgreement(new AppUtils.RewardCallback() {
            @Override
            public void onRewardGranted() {
                dialogShowing = false;
            }
        });
    }

    /**
     * 显示更多应用对话框
     */
    public static void showMoreApps(Context context, boolean isPortrait) {
        // Same flag pattern as showPrivacy: set before construction, cleared by AllAppsDialog's
        // dismiss or by its callback.
        dialogShowing = true;
        AllAppsDialog dialog = new AllAppsDialog(context, isPortrait);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        dialog.showMore(new AppUtils.RewardCallback() {
            @Override
            public void onRewardGranted() {
                dialogShowing = false;
            }
        });
    }

    /**
     * 显示游戏盒对话框
     */
    public static void showGameBox(Context context, boolean isPortrait) {
        // Same flag pattern again, here for GameBoxDialog: set before construction, cleared on
        // dismiss or callback.
        dialogShowing = true;
        GameBoxDialog dialog = new GameBoxDialog(context, isPortrait);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        dialog.showGameBox(new AppUtils.RewardCallback() {
            @Override
            public void onRewardGranted() {
                dialogShowing = false;
            }
        });
    }

    /**
     * 显示新应用推荐对话框 - 水平模式
     */
    public static void showRateAppLandscape(final Context context) {
        // This method and showRateAppPortrait are the only ones that read the flag. While any
        // dialog from this class is up, the call returns without showing anything and leaves the
        // flag unchanged.
        if (dialogShowing) {
            return;// 一次只能显示一个dialog
        } else {
            dialogShowing = true;
        }

        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();
        // The landscape promotion panel takes the full reported screen size, for example 1920 by
        // 1080 pixels.
        int dialogHeight = h;
        int dialogWidth = w;

        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;

        final Dialog dialog = new Dialog(context, R.style.Theme_UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_NOT_FOCUSABLE keeps this dialog window from taking input focus, while touches still
        // reach its views.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.rate_app_l); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        // The computed size is applied to the bg_dialog root, replacing the layout parameters
        // declared in the XML.
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        // The promoted app is read here only to pick the artwork; the yes button reads it again at
        // click time.
        AppItem wapp = ConfigManager.getNewApp(context);

        final View bot = dialog.findViewById(R.id.bot);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);

        // cover takes precedence over pic. If there is no new app, or neither field is a non-empty
        // string, no image load starts and bot keeps its layout visibility.
        if (wapp != null && (wapp.cover != null && !wapp.cover.isEmpty())) {
            Glide.with(context).asBitmap().load(wapp.cover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Only the cover branch resizes bot, to the bitmap's pixel width, so the bar
                    // lines up with the cover image. The cast requires bot's layout parameters to
                    // be ConstraintLayout ones.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bot.getLayoutParams();
                    params.width = resource.getWidth();
                    bot.setLayoutParams(params);

                    imageView.setImageBitmap(resource);
                    // bot becomes visible only once a bitmap is delivered; until then it stays as
                    // the layout declares.
                    bot.setVisibility(View.VISIBLE);
                }
            });
        } else if (wapp != null && (wapp.pic != null && !wapp.pic.isEmpty())) {
            Glide.with(context).asBitmap().load(wapp.pic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    bot.setVisibility(View.VISIBLE);
                }
            });
        }

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;// 让其他dialog可显示
            }
        });

        ImageView yes = (ImageView) dialog.findViewById(R.id.btnYes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Accepting stores the current time and turns off further new-app prompts. Then it
                // dismisses, and only after that may it open the store.
                PrefUtils.setNewTime(context, System.currentTimeMillis());
                PrefUtils.setShowNewApp(context, false);
                dialogShowing = false;
                dialog.dismiss();

                // The store opens only when the freshly read app has a non-empty package name;
                // otherwise the click just records the choice and closes the dialog.
                AppItem app = ConfigManager.getNewApp(context);
                if (app != null && (app.pkg != null && !app.pkg.isEmpty())) {
                    AppLauncher.openStore(context, app.pkg);
                }
            }
        });

        Animation zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomin_zoomout_coloringbook);
        // The duration set here replaces the one in the animation XML, giving the yes button an
        // 800 ms zoom.
        zoomAnimation.setDuration(800);
        yes.startAnimation(zoomAnimation);

        ImageView no = (ImageView) dialog.findViewById(R.id.btnNever);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Never writes the same timestamp and disable flag as yes, but does not open the
                // store.
                PrefUtils.setNewTime(context, System.currentTimeMillis());
                PrefUtils.setShowNewApp(context, false);
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        ImageView later = (ImageView) dialog.findViewById(R.id.btnCancel);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later writes no preferences, so a later call can offer the promotion again.
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        dialog.show();
        // setFullScreen runs after show() so the system bars are hidden on the dialog's own
        // window.
        setFullScreen(dialog);
    }

    /**
     * 显示新应用推荐对话框 - 竖屏模式
     */
    public static void showRateAppPortrait(final Context context) {
        // Same early return as the landscape variant: nothing is built while another dialog holds
        // the flag.
        if (dialogShowing) {
            return;
        } else {
            dialogShowing = true;
        }

        int w = ScreenUtils.getScreenWidth();

        // Example: a 1080-pixel width gives w / 9 = 120, so dialogWidth = 960. The "* 0 / 4" term
        // adds nothing, so dialogHeight is also 960. bottomMargin becomes 240, shifting the
        // centred square panel upward.
        int dialogWidth = w - w / 9;
        int dialogHeight = (int) (dialogWidth + dialogWidth * 0 / 4);
        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;
        mDialog_params.bottomMargin = dialogWidth * 1 / 4;

        final Dialog dialog = new Dialog(context, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.rate_app_p); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        AppItem wapp = ConfigManager.getNewApp(context);
        final Button button = (Button) dialog.findViewById(R.id.yes);
        // Here bot is the bg_dialog root itself, so the whole panel turns visible only after an
        // image loads. Without artwork it keeps its layout visibility.
        final View bot = dialog.findViewById(R.id.bg_dialog);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);

        if (wapp != null && (wapp.cover != null && !wapp.cover.isEmpty())) {
            Glide.with(context).asBitmap().load(wapp.cover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    bot.setVisibility(View.VISIBLE);
                }
            });
        } else if (wapp != null && (wapp.pic != null && !wapp.pic.isEmpty())) {
            Glide.with(context).asBitmap().load(wapp.pic).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                    bot.setVisibility(View.VISIBLE);
                }
            });
        }

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });


        // The yes behaviour matches the landscape variant: timestamp, disable flag, dismiss, then
        // the store for the promoted package if one is set.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                PrefUtils.setNewTime(context, System.currentTimeMillis());
                PrefUtils.setShowNewApp(context, false);
                dialogShowing = false;
                dialog.dismiss();

                AppItem app = ConfigManager.getNewApp(context);
                if (app != null && (app.pkg != null && !app.pkg.isEmpty())) {
                    AppLauncher.openStore(context, app.pkg);
                }
            }
        });
        Animation zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomin_zoomout_coloringbook);
        zoomAnimation.setDuration(800);
        button.startAnimation(zoomAnimation);


        TextView never = (TextView) dialog.findViewById(R.id.never);
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // As in landscape, never records the timestamp and disable flag without opening
                // the store.
                PrefUtils.setNewTime(context, System.currentTimeMillis());
                PrefUtils.setShowNewApp(context, false);
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        TextView later = (TextView) dialog.findViewById(R.id.later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Later only clears the flag and dismisses, leaving the promotion eligible to show
                // again.
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示退出对话框 - 水平模式
     */
    public static void showQuitLandscape(final Context context) {
        // Unlike the new-app dialogs, the quit dialogs raise the flag unconditionally and never
        // check whether another dialog is showing.
        dialogShowing = true;

        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();

        // Example: a 1920-pixel width gives w * 5 / 12 = 800, so dialogWidth = 1120. dialogHeight
        // = 1120 * 487 / 1000 = 545 after integer truncation.
        int dialogWidth = w - w * 5 / 12;
        int dialogHeight = dialogWidth * 487 / 1000;
        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;

        final Dialog dialog = new Dialog(context, R.style.Theme_UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_quit_l); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        TextView title = (TextView) dialog.findViewById(R.id.quit_title);
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.more_apps_rl);
        ImageView bt = (ImageView) dialog.findViewById(R.id.more_apps);


        // The title size is in raw pixels, one twelfth of the screen height; 1080 gives 90 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, h / 12f);
        // The font is loaded from the assets on every call. createFromAsset throws if the file is
        // not present under fonts/.
        title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arlrdbd.ttf"));
        if (!ConfigManager.hasMoreApps(context)) {//没有更多应用时隐藏
            // In landscape the whole more-apps container is hidden, not just the button inside it.
            rl.setVisibility(View.GONE);
        }

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        dialog.findViewById(R.id.quit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Dismissal and exitApp() run 200 ms after the click. Any exception from them is
                // caught and printed, not thrown out of the posted Runnable.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                            dialogShowing = false;
                            com.blankj.utilcode.util.AppUtils.exitApp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        });

        // The more-apps button dismisses the quit dialog without a click sound and calls
        // AdHelper.showBannerAd with false; the portrait variant passes true.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
                AdHelper.showBannerAd(context, false);
            }
        });
        dialog.findViewById(R.id.quit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Cancelling only closes the dialog and clears the flag; the app keeps running.
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示退出对话框 - 竖屏模式
     */
    public static void showQuitPortrait(final Context context) {
        // Like the landscape quit dialog, this raises the flag without checking it first.
        dialogShowing = true;

        int w = ScreenUtils.getScreenWidth();

        // A 1080-pixel width gives dialogWidth 960. The 852 / 823 ratio makes the panel slightly
        // taller than it is wide.
        int dialogWidth = w - w / 9;
        int dialogHeight = (dialogWidth * 852) / 823;
        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;
        // Example: with getScreenHeight() at 1920, (1920 - 993) / 15 = 61 px. If getScreenHeight() is smaller than
        // dialogHeight, the margin goes negative.
        mDialog_params.bottomMargin = (ScreenUtils.getScreenHeight() - dialogHeight) / 15;

        final Dialog dialog = new Dialog(context, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_quit_p); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        TextView quit_title = (TextView) dialog.findViewById(R.id.quit_title);
        final ImageView bt = (ImageView) dialog.findViewById(R.id.quit_more_apps);

        // The title is w / 13 pixels, about 83 px on a 1080-pixel-wide screen.
        quit_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, w / 13f);
        quit_title.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arlrdbd.ttf"));
        if (!ConfigManager.hasMoreApps(context)) {//没有更多应用时隐藏
            // In portrait only the button itself is hidden when there are no more apps.
            bt.setVisibility(View.GONE);
        }

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        dialog.findViewById(R.id.quit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Same 200 ms deferred dismissal and exitApp() call as the landscape quit dialog.
                // Exceptions are caught and printed.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog.dismiss();
                            dialogShowing = false;
                            com.blankj.utilcode.util.AppUtils.exitApp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogShowing = false;
                // The true argument is what distinguishes this call from the landscape quit
                // dialog's banner request.
                AdHelper.showBannerAd(context, true);
            }
        });

        dialog.findViewById(R.id.quit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示评分对话框 - 水平模式
     */
    public static void showRateUsLandscape(final Context context) {
        // The rate-us dialogs raise the flag unconditionally, like the quit and reward dialogs.
        dialogShowing = true;

        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();

        // The panel spans the full reported screen size, matching the landscape promotion dialog.
        int dialogHeight = h;
        int dialogWidth = w;

        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;

        final Dialog dialog = new Dialog(context, R.style.Theme_UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.rate_us_l); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        Button later = (Button) dialog.findViewById(R.id.later);
        Button yes = (Button) dialog.findViewById(R.id.yes);
        Button never = (Button) dialog.findViewById(R.id.never);

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // new Handler() binds to the calling thread's looper, which is the UI thread
                // inside onClick. After 300 ms the flag is cleared, the dialog dismissed and the
                // store opened for this app's own package. Each extra tap within that window posts
                // another runnable.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dialogShowing = false;
                        dialog.dismiss();
                        AppLauncher.openStore(context, context.getPackageName());
                    }
                }, 300);
            }
        });

        // Later and never behave the same here: neither writes a preference; both only clear the
        // flag and dismiss.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示问题反馈对话框
     */
    public static void showFeedback(final Context context) {
        // The common_dialog layout is used with the reverse of the privacy agreement's visibility:
        // the description is hidden and the feedback EditText is shown.
        dialogShowing = true;
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        View viewDialog = View.inflate(context, R.layout.common_dialog, null);
        viewDialog.findViewById(R.id.tv_des).setVisibility(View.GONE);
        final EditText mFeedback = viewDialog.findViewById(R.id.tv_feeback);
        mFeedback.setVisibility(View.VISIBLE);
        mFeedback.setTextColor(Color.parseColor("#545454"));

        TextView mTvTitle = viewDialog.findViewById(R.id.tv_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle.setText(context.getString(R.string.app_report));

        TextView mConfirm = viewDialog.findViewById(R.id.tv_confirm);
        mConfirm.setText(context.getString(R.string.app_feedback_ok));
        builder.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Any non-empty text is sent, including text made only of spaces. Empty input
                // shows a long message and leaves the dialog open for another try.
                if (mFeedback.getText().length() > 0) {
                    // AdHelper wraps the text with the "report" action. The map is posted to the
                    // configured API URL with null as the third argument, and the confirmation
                    // message follows immediately.
                    Map map = AdHelper.buildParamsUnencoded(context, "report", mFeedback.getText().toString());
                    NetworkHelper.postRequest(ConfigManager.getApiUrl(context), map, null);
                    AdHelper.showMessage(context, context.getString(R.string.app_feedback_tips_1));
                    // The keyboard is hidden using the tapped button's window token before
                    // dismissal, while that view is still attached.
                    hideKeyboard(v);
                    dialogShowing = false;
                    builder.dismiss();
                    return;
                }
                AdHelper.showMessageLong(context, context.getString(R.string.app_feedback_tips_2));
            }
        });

        TextView mCancel = viewDialog.findViewById(R.id.tv_cancel);
        mCancel.setText(context.getString(R.string.app_feedback_cancel));
        mCancel.setTextColor(ContextCompat.getColor(context, R.color.disagree_grey));
        mCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Cancelling also hides the keyboard first, since the EditText may still hold
                // focus.
                hideKeyboard(v);
                dialogShowing = false;
                builder.dismiss();
            }
        });

        // Same transparent background and non-cancelable setup as the privacy agreement dialog, so
        // only the two buttons close it.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        builder.setView(viewDialog);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        WindowManager.LayoutParams params = builder.getWindow().getAttributes();
        builder.getWindow().setAttributes(params);
    }

    /**
     * 显示评分对话框 - 竖屏模式
     */
    public static void showRateUsPortrait(final Context context) {
        // Raises the flag without checking it, like the landscape rate-us dialog.
        dialogShowing = true;

        int w = ScreenUtils.getScreenWidth();

        int dialogWidth = w - w / 9;
        // Example: a 1080-pixel width gives dialogWidth 960 and dialogHeight 960 + 240 = 1200.
        // Unlike the other portrait dialogs, no bottom margin is set.
        int dialogHeight = (int) (dialogWidth + dialogWidth / 4);
        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;

        final Dialog dialog = new Dialog(context, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.rate_us_p); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        TextView later = (TextView) dialog.findViewById(R.id.later);
        TextView never = (TextView) dialog.findViewById(R.id.never);
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds an underline and keeps
        // anti-aliasing and any other flags already set.
        later.setPaintFlags(later.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        never.setPaintFlags(never.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Button yes = (Button) dialog.findViewById(R.id.yes);
        Animation zoomAnimation = AnimationUtils.loadAnimation(context, R.anim.zoomin_zoomout_coloringbook);
        // No duration override here, so the zoom uses the timing from the animation XML rather
        // than the 800 ms set in the new-app dialogs.
        yes.startAnimation(zoomAnimation);

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        // Unlike the landscape variant, the store opens right away with no 300 ms delay.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
                AppLauncher.openStore(context, context.getPackageName());
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialogShowing = false;
                dialog.dismiss();
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示奖励提示对话框 - 水平模式
     */
    public static void showRewardLandscape(final Context context, final AppUtils.RewardCallback callback) {
        // Reward prompts raise the flag unconditionally and never check it.
        dialogShowing = true;
        int w = ScreenUtils.getScreenWidth();
        int h = ScreenUtils.getScreenHeight();

        // Sizing from the shorter side keeps the panel on screen in either orientation. Example:
        // 1920 by 1080 gives width 1080 and dialogHeight 1080 * 810 / 1067 = 819.
        int width = Math.min(h, w);
        int dialogHeight = width * 810 / 1067;
        int dialogWidth = width;

        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;

        final Dialog dialog = new Dialog(context, R.style.Theme_UserDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_reward_l); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        TextView title = (TextView) dialog.findViewById(R.id.quit_title);

        // The title is one twelfth of the screen height in pixels, for example 90 px at 1080.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, h / 12f);

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        dialog.findViewById(R.id.quit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // The dialog is dismissed and the flag cleared before the callback runs, so the
                // callback may open another dialog from this class. A null callback is skipped.
                dialog.dismiss();
                dialogShowing = false;

                // 调用接口进行一些操作
                if (callback != null) {
                    callback.onRewardGranted();
                }
            }
        });


        // Declining dismisses without invoking the callback; the caller gets no separate notice of
        // a refusal.
        dialog.findViewById(R.id.quit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }

    /**
     * 显示奖励提示对话框 - 竖屏模式
     */
    public static void showRewardPortrait(final Context context, final AppUtils.RewardCallback callback) {
        // The same flag rule as the landscape reward prompt applies here.
        dialogShowing = true;
        int w = ScreenUtils.getScreenWidth();

        // Example: with getScreenWidth() at 1080, w / 9 = 120, dialogWidth = 960, dialogHeight = 960 *
        // 810 / 1067 = 728 and bottomMargin = 240. Multiplying before dividing keeps the integer
        // result precise.
        int dialogWidth = w - w / 9;
        int dialogHeight = (int) (dialogWidth * 810 / 1067);
        FrameLayout.LayoutParams mDialog_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialog_params.height = dialogHeight;
        mDialog_params.width = dialogWidth;
        mDialog_params.gravity = Gravity.CENTER;
        mDialog_params.bottomMargin = dialogWidth * 1 / 4;

        final Dialog dialog = new Dialog(context, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_reward_p); // set your content
        AppUtils.setDialogImmersive(dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.bg_dialog).setLayoutParams(mDialog_params);

        TextView title = (TextView) dialog.findViewById(R.id.quit_title);

        // The title is w / 15 pixels, 72 px on a 1080-pixel-wide screen.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, w / 15f);

        // dialog监听
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialogShowing = false;
            }
        });

        dialog.findViewById(R.id.quit_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // As in landscape, dismissal and the flag reset come before the optional callback.
                dialog.dismiss();
                dialogShowing = false;

                // 调用接口进行一些操作
                if (callback != null) {
                    callback.onRewardGranted();
                }
            }
        });

        dialog.findViewById(R.id.quit_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Declining closes the prompt without calling back.
                dialog.dismiss();
                dialogShowing = false;
            }
        });

        dialog.show();
        setFullScreen(dialog);
    }



    /**
     * 显示带回调的对话框（使用AgreementDialog）
     */
    public static void showWithCallback(Context context, AgreementDialog.Callback listener, boolean isPortrait) {
        // This method neither sets nor clears dialogShowing, so the new-app dialogs do not treat
        // this dialog as showing. The listener is attached before show().
        AgreementDialog dialog = new AgreementDialog(context, isPortrait);
        dialog.setOnActionListener(listener);
        dialog.show();
    }

    public static void hideKeyboard(View view) {
        // A plain alias of hideSoftInput, used by the feedback dialog's buttons.
        hideSoftInput(view);
    }

}
