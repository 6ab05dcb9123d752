/*
 * Sets up a shared HTTP client, sends form POSTs to the API URL from ConfigManager, and supplies
 * the connectivity check other classes use. init must run first: it stores the context that
 * isNetworkAvailable and postWithParams read, builds the client with 10-second timeouts, and
 * requests the remote config. A request goes from requestWithCallback to postWithParams, which
 * builds parameters through AdHelper, then to postRequest, which strips empty entries and sends on
 * a new thread. A successful response reaches the ResultCallback; for the config, saveConfig
 * checks and caches it.
 */
package com.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.agreement.AgreementUrls;

import httpbuilder.PostFormBuilder;

import httpcallback.StringCallback;

import httplog.LoggerInterceptor;

import httpssl.HttpsUtils;

import httputils.HttpUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class NetworkHelper {
  public static Context appContext;

  public static void init(Context context) {
    appContext = context;
    //setup your network client
    HttpsUtils.SslParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
    HttpUtils.initClient(new OkHttpClient.Builder()
        .connectTimeout(10000L, TimeUnit.MILLISECONDS)
        .readTimeout(10000L, TimeUnit.MILLISECONDS)
        .addInterceptor(new LoggerInterceptor("TAG"))
        .hostnameVerifier(
            new HostnameVerifier() {
              @Override
              public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
              }
            }
        ).sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager).build()
    );
    loadConfig(context);
  }

  public static void loadConfig(final Context context) {
    // Before the privacy flag is set no config request is made and nothing is saved.
    if (PrefUtils.isPrivacy(context)) {
      requestWithCallback("getconfig",  new ResultCallback() {
        @Override
        public void onResult(String result) {
          saveConfig(context, result);
        }
      });
    }
  }

  public static void requestWithCallback(String name, ResultCallback callback) {
    postWithParams(name, "", callback);
  }



  public static void postWithParams(String requestCode, String content, ResultCallback callback) {
    // With no connection the call returns silently and the callback is never invoked.
    if (isNetworkAvailable()) {
      Map params = AdHelper.buildParams(appContext, requestCode, content, true);
      String url = ConfigManager.getApiUrl(appContext);
      postRequest(url, params, callback);
    }
  }

  public static void saveConfig(Context context,String text) {
    // Any failure here, including a decode error or malformed JSON from the parse below, is caught
    // and discarded, leaving the cached config as it was.
    try {
      String json = AgreementUrls.decodeString(context,text);
      if(!TextUtils.isEmpty(json)) {
          com.google.gson.JsonParser.parseString(json);
          String cachedData = CacheStore.getInstance(context).getString(ConfigManager.getConfigCacheKey(context));
          // The raw response, not the decoded JSON, is what gets compared and stored, and
          // clearConfig runs only when that text changed.
          if (!text.equals(cachedData)) {
            // Only update configuration if the new config differs from the cached one
            CacheStore.getInstance(context).put(ConfigManager.getConfigCacheKey(context), text);
            ConfigManager.clearConfig();
          }
      }
    } catch (Exception e) {

    }
  }

  public static void postRequest(final String url, final Map<String, String> params, final ResultCallback callback) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // cleanMap removes entries in place, so the params map must be modifiable.
    cleanMap(params);
    // When the JVM proxy properties name both a host and a port, the request is dropped without
    // calling back.
    if(isProxySet()) {
      return;
    }
    if (!isNetworkAvailable()) {
      return;
    }
    //create a new thread to perform network operations
    new Thread(new Runnable() {
      @Override
      public void run() {
        PostFormBuilder builder = (PostFormBuilder) HttpUtils
            .post()
            .url(url);
        builder
            .params(params)
            .build()
            .execute(new StringCallback() {
              @Override
              public void onResponse(String response, int id) {
                if (callback != null) {
                  callback.onResult(response);
                }
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                // Errors are only printed; the ResultCallback is not called on failure.
                e.printStackTrace();
              }
            });
      }
    }).start();
  }

  public static boolean isProxySet() {
      String hostName = System.getProperty("http.proxyHost");
      String port = System.getProperty("http.proxyPort");
      // A missing port counts as -1: host "h" with port "8080" gives true, host "h" with no port
      // gives false. A port that is not a number makes parseInt throw NumberFormatException.
      int iPort = Integer.parseInt(port == null ? "-1" : port);
      return !TextUtils.isEmpty(hostName) && iPort != -1;
  }

  public static boolean isNetworkAvailable() {
    ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // On API 23 and later the active network counts only if it has a Wi-Fi, cellular, Ethernet or
    // Bluetooth transport; older versions use the NetworkInfo connected state. appContext must be
    // set by init, or getSystemService throws NullPointerException.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Network network = cm.getActiveNetwork();
      if (network == null) return false;
      NetworkCapabilities nc = cm.getNetworkCapabilities(network);
      return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
          || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
          || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
          || nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    } else {
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      return activeNetwork != null && activeNetwork.isConnected();
    }
  }

  public static boolean isEmpty(Object element) {
    if (null == element) {
      return true;
    }
    if ((element.toString()).length() == 0) {
      return true;
    }
    return false;
  }

  public static void removeEmptyValues(Map map) {
    for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
      // Removal goes through the key-set iterator, which deletes the map entry without a
      // ConcurrentModificationException.
      removeIfEmpty(map.get(iterator.next()), iterator);
    }
  }

  public static void cleanMap(Map map) {
    // Keys are cleaned first, then values, so an entry is removed if either side is empty.
    removeEmptyKeys(map);
    removeEmptyValues(map);
  }

  public static void removeEmptyKeys(Map map) {
    for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
      removeIfEmpty(iterator.next(), iterator);
    }
  }

  /**
   * Empty means a null object or an empty String, Collection, Map or Object array; any other type,
   * such as a number, is kept.
   */
  public static void removeIfEmpty(Object object, Iterator iterator) {
    if (object instanceof String) {
      if (isEmpty((String) object)) {
        iterator.remove();
      }
    } else if (object instanceof Collection) {
      if (((Collection) object) == null || ((Collection) object).isEmpty()) {
        iterator.remove();
      }
    } else if (object instanceof Map) {
      if (((Map) object) == null || ((Map) object).isEmpty()) {
        iterator.remove();
      }
    } else if (object instanceof Object[]) {
      if (((Object[]) object) == null || (((Object[]) object)).length <= 0) {
        iterator.remove();
      }
    } else if (object == null) {
      iterator.remove();
    }
  }

  public interface ResultCallback {
    void onResult(String result);
  }

}
