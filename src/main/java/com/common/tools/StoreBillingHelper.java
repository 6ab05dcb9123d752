/*
 * Reaches an optional billing.StoreBilling class by reflection, so purchase and setup work only
 * when that class is present. Each entry point first asks isPayEnabled, which needs the openPay
 * flag in the billing config and isAmazonStore, which needs type() to match its store string
 * case-insensitively and the store package to be installed. launchBuy runs buy(Activity) on the UI
 * thread after checking the store again; initSdk calls init(Context). Reflection failures are
 * printed and ignored.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class StoreBillingHelper {

    public static void launchBuy(final Activity activity) {
        // isPayEnabled already includes the store check, which runs once more on the UI thread
        // before buying.
        if (!isPayEnabled(activity))
            return;

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAmazonAvailable(activity)) {
                        try {
                            // buy is static, so invoke gets null as its target.
                            Class AdClient = Class.forName("billing.StoreBilling");
                            Method getInfoMethod = AdClient.getMethod("buy", Activity.class);
                            getInfoMethod.invoke(null, activity);
                        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public static void initSdk(Context context) {
        if (!isPayEnabled(context))
            return;

        if (isAmazonStore(context)) {
            try {
                Class AdClient = Class.forName("billing.StoreBilling");
                Method getInfoMethod = AdClient.getMethod("init", Context.class);
                getInfoMethod.invoke(null, context);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isAmazonStore(Context context) {
        String type = getStoreType();
        return (!TextUtils.isEmpty(type) && "Amazon".equalsIgnoreCase(type)
                && AdHelper.isPackageInstalled(context, "com.amazon.venezia"));
    }

    /**
     * Returns an empty string when the class or method is missing or throws; a null from type()
     * passes through, which the isEmpty check in isAmazonStore handles.
     */
    public static String getStoreType() {
        String type = "";
        try {
            Class AdClient = Class.forName("billing.StoreBilling");
            Method getInfoMethod = AdClient.getMethod("type");
            type = (String) getInfoMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static boolean isPayEnabled(Context context) {
        Map<String, Object> config = ConfigManager.getBilling(context);
        if (config != null && config.containsKey("openPay")) {
            // The value must be a Boolean: null or another type throws here rather than giving
            // false.
            return  (boolean) config.get("openPay") && isAmazonStore(context);
        } else {
            return false;
        }
    }

    /**
     * Gives the same result as isAmazonStore.
     */
    public static boolean isAmazonAvailable(Context context) {
        return isAmazonStore(context);
    }
}
