/*
 * Runs app-start setup, with initSdks as the entry point. initSdks calls PrefUtils.setPrivacy when
 * isRegionAllowed permits, then sets up sound, configuration, networking, notification broadcasts,
 * the download client, the WebView data directory, ads and billing, and finally suppresses the
 * hidden-API warning. isRegionAllowed combines three sources: the channel from AdHelper, the
 * isoCode and oversea entries of the ConfigManager option map, and a device region check, with a
 * separate rule for each channel group.
 */
package com.common.tools;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.OkHttpConnection;
import app.util.AndroidUtils;
import com.liulishuo.filedownloader.FileDownloader;

import okhttp3.OkHttpClient;

public class SdkInitializer {
    public static void initIfAllowed(Context context) {
        if (isRegionAllowed(context)) {
            PrefUtils.setPrivacy(context);
        }
    }

    public static void disableHiddenApiWarning() {
        // Only API levels from P up to, but not including, UPSIDE_DOWN_CAKE take this path; on
        // other levels the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
                declaredField.setAccessible(true);
                // Setting this flag to true makes the framework treat the hidden-API warning as
                // already shown.
                declaredField.setBoolean(activityThread, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initSdks(Application application) {
        Context context = application.getApplicationContext();
        // Runs first, so setPrivacy happens before any of the setups below.
        initIfAllowed(context);
        Sound.init(context);
        ConfigInitializer.init(context);
        NetworkHelper.init(context);
        NotificationUtils.registerBroadcastReceiver(context);
        initNetwork(application);
        setWebViewDataSuffix(context);
        AdManager.init(context);
        StoreBillingHelper.initSdk(context);
        disableHiddenApiWarning();
    }

    public static void initNetwork(Application application) {
        // Connections time out after 20 seconds and reads after 15 seconds; FileDownloader then
        // opens its connections through OkHttp with these limits.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS);
        FileDownloader.setupOnApplicationOnCreate(application).connectionCreator(new OkHttpConnection.OkHttpConnectionFactory(builder)).commit();
    }

    // Decides by distribution channel and the configured country whether the app runs outside China.
    public static boolean isRegionAllowed(Context context) {
        // TextUtils.isEmpty treats a null channel as empty, so both take the first branch, which
        // needs a usable isoCode to return true.
        String channel = AdHelper.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            Map option = ConfigManager.getOption(context);
            boolean allowed = false;
            if (option != null && option.containsKey("isoCode")) {
                String isoCode = (String) option.get("isoCode");
                // An isoCode of XX counts as no answer here; for example, us gives true, while XX,
                // CN or a missing option gives false.
                if (!"XX".equalsIgnoreCase(isoCode)) {
                    if (!"CN".equalsIgnoreCase(isoCode)) {
                        allowed = true;
                    }
                }
            }
            return allowed;
        } else if (channel.equalsIgnoreCase("google") || channel.equalsIgnoreCase("amazon") || channel.equalsIgnoreCase("ru")) {
            Map option = ConfigManager.getOption(context);
            // Store channels default to allowed; only an isoCode equal to CN, in any case, turns
            // this false, so XX or a missing option stays true.
            boolean allowed = true;
            if (option != null && option.containsKey("isoCode")) {
                String isoCode = (String) option.get("isoCode");
                if (!"XX".equalsIgnoreCase(isoCode)) {
                    if ("CN".equalsIgnoreCase(isoCode)) {
                        allowed = false;
                    }
                }
            }
            return allowed;
        } else if (channel.equalsIgnoreCase("huawei") || channel.equalsIgnoreCase("samsung") || channel.equalsIgnoreCase("xiaomi") || channel.equalsIgnoreCase("vivo") || channel.equalsIgnoreCase("oppo") || channel.equalsIgnoreCase("honor") || channel.equalsIgnoreCase("chuanyin")) {
            Map option = ConfigManager.getOption(context);
            boolean allowed = false;
            // Vendor channels with no option map are never allowed.
            if (option == null) {
                return false;
            }
            if (option.containsKey("isoCode")) {
                String isoCode = (String) option.get("isoCode");
                if (!"XX".equalsIgnoreCase(isoCode)) {
                    if (!"CN".equalsIgnoreCase(isoCode)) {
                        allowed = true;
                    }
                    // A non-XX isoCode decides alone; XX or a missing key falls through to the
                    // oversea flag, and with neither the answer is false.
                    return allowed;
                }
            }
            if (option.containsKey("oversea")) {
                return ((Boolean) option.get("oversea")).booleanValue();
            }
            return false;
        } else if (channel.equalsIgnoreCase("qq") || channel.equalsIgnoreCase("huajun") || channel.equalsIgnoreCase("meizu") || channel.equalsIgnoreCase("lenovo") || channel.equalsIgnoreCase("wandoujia") || channel.equalsIgnoreCase("qihoo") || channel.equalsIgnoreCase("baidu") || channel.equalsIgnoreCase("tencent")) {
            Map option = ConfigManager.getOption(context);
            if (option == null) {
                // Without an option map, this group uses the negated device region check.
                return !AndroidUtils.isChinaRegion(context);
            }
            if (option.containsKey("isoCode")) {
                String isoCode = (String) option.get("isoCode");
                if (!"XX".equalsIgnoreCase(isoCode)) {
                    return !"CN".equalsIgnoreCase(isoCode);
                }
            }
            if (option.containsKey("oversea")) {
                return ((Boolean) option.get("oversea")).booleanValue();
            }
            // After isoCode and oversea, the last resort here is the device region check rather
            // than false as in the vendor group.
            return !AndroidUtils.isChinaRegion(context);
        } else if (!AndroidUtils.isChinaRegion(context)) {
            return true;
        } else {
            return false;
        }
    }

    // Secondary processes need their own WebView data directory.
    public static void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String currentProcessName = AndroidUtils.getCurrentProcessName(context);
            // The main process, whose name equals the package name, keeps the default directory.
            if (!context.getPackageName().equals(currentProcessName)) {
                if (TextUtils.isEmpty(currentProcessName)) {
                    // An empty process name gets a fixed fallback, so a suffix is still set.
                    currentProcessName = "sunzn";
                }
                // This must happen before the process first uses WebView, or the framework throws.
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        }
    }
}
