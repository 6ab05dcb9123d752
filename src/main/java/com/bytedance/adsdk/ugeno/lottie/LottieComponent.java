/*
 * Wraps a Lottie animation view as a template component and turns the view's callbacks into events
 * sent through the component's event dispatcher. createAnimationView installs three hooks: text
 * shown by the animation is resolved against dataJson, click callbacks become type 1 events, and
 * the two animation callbacks become type 20 and type 19 events. playAnimation adds an image
 * delegate that builds bitmaps from templated asset references, starts the view and emits a type
 * 21 event. An event can carry a list of per-layer entries that show or hide other components,
 * found by vid anywhere in the same component tree, and start or stop their animations. Each event
 * extra is a JSON object flagged with lottieEvent, usually with the source url under uttieUrl.
 */
package com.bytedance.adsdk.ugeno.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.lottie.ImageAssetDelegate;
import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.adsdk.lottie.LottieImageAsset;
import com.bytedance.adsdk.lottie.TextDelegate;
import com.bytedance.adsdk.ugeno.component.Component;

import java.util.Map;

import imageloader.FractionSolver;
import imageloader.AdCloseListener;

import template.TemplateResolver;

import util.ProcessUtils;

import event.EventDispatcher;
import event.ConfigInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieComponent extends LottieAnimationNode {

    public LottieComponent(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Delegates to createAnimationView so that the view this component creates always has the
        // text, click and animation hooks installed.
        return createAnimationView();
    }

    @Override
    public LottieAnimationView createAnimationView() {
        LottieAnimationView lottieAnimationView = super.createAnimationView();
        // Each string the animation asks for is resolved against whatever dataJson holds when the
        // view asks, not when the delegate is built.
        lottieAnimationView.setTextDelegate(new TextDelegate(lottieAnimationView) {
            @Override
            public String getText(String text) {
                return TemplateResolver.resolve(text, dataJson);
            }
        });
        lottieAnimationView.setLottieClicklistener(new LottieAnimationView.Oooo0_2() {

            @Override
            public void OooO00o(String eventName, JSONArray visibilityStates) {
                // A click becomes a type 1 event whose component is this one; findChildByVid later
                // starts its search from that component.
                ConfigInitializer downEvent = new ConfigInitializer();
                downEvent.setType(1);
                downEvent.setComponent(LottieComponent.this);

                // The layer list is applied before the dispatcher check, so components are shown
                // or hidden even when no dispatcher is set.
                if (visibilityStates != null && visibilityStates.length() > 0) {
                    applyVideoStates(downEvent, visibilityStates);
                }

                EventDispatcher dispatcher = eventDispatcher;
                if (dispatcher != null) {
                    try {
                        JSONObject clickJson = new JSONObject();
                        clickJson.put("lottieEvent", true);
                        clickJson.put("uttieUrl", source);
                        // Only the two known names set a type: "CSJCLOSE" maps to "close" and
                        // "clickEvent" keeps its name. Any other name is still dispatched, with no
                        // type key.
                        if (TextUtils.equals("CSJCLOSE", eventName)) {
                            clickJson.put("type", "close");
                        } else if (TextUtils.equals("clickEvent", eventName)) {
                            clickJson.put("type", "clickEvent");
                        }
                        downEvent.setExtra(clickJson);
                        // The component is passed as both the second and the third argument.
                        eventDispatcher.dispatch(downEvent, LottieComponent.this, LottieComponent.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        lottieAnimationView.setLottieAnimListener(new LottieAnimationView.o000oOoO_2() {
            @Override
            public void OooO00o(Map<String, Object> map) {
                // The first animation callback is sent as type 20 and the second as type 19. Both
                // pass the raw map on, and dispatchLottieEvent reads "lel" and "duration" from it.
                dispatchLottieEvent(map, 20);
            }

            @Override
            public void dq(Map<String, Object> map) {
                dispatchLottieEvent(map, 19);
            }
        });
        return lottieAnimationView;
    }

    /**
     * Climbs the parent chain to the top component and searches from there, so any component in
     * the same tree can be matched, not only descendants of root. A null root returns null.
     */
    public final Component findChildByVid(Component root, String targetVid) {
        if (root == null) {
            return null;
        }
        // Search from the top of the component tree.
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root.findComponentById(targetVid);
    }

    /**
     * Builds an event tagged with eventTag. A JSONArray under "lel" is applied as layer states.
     * The duration and the source url are added only when "duration" holds a Long, so an Integer
     * duration leaves both keys out and the extra has only lottieEvent. A null map still
     * dispatches an event with just that flag.
     */
    public final void dispatchLottieEvent(Map<String, Object> map, int eventTag) {
        ConfigInitializer downEvent = new ConfigInitializer();
        downEvent.setType(eventTag);
        downEvent.setComponent(this);

        if (map != null) {
            Object lel = map.get("lel");
            if (lel instanceof JSONArray) {
                applyVideoStates(downEvent, (JSONArray) lel);
            }
        }

        try {
            JSONObject data = new JSONObject();
            data.put("lottieEvent", true);
            if (map != null) {
                Object duration = map.get("duration");
                if (duration instanceof Long) {
                    data.put("duration", duration);
                    data.put("uttieUrl", source);
                }
            }
            downEvent.setExtra(data);
            EventDispatcher dispatcher = eventDispatcher;
            if (dispatcher != null) {
                dispatcher.dispatch(downEvent, LottieComponent.this, LottieComponent.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is an object such as {"vid":"a","hd":1}. An hd of 0 shows the component and any
     * other value sets it GONE. A missing hd counts as 0, so {"vid":"a"} shows component a.
     * Entries that are not objects, have an empty vid, or match no component are skipped, and the
     * loop carries on.
     */
    public final void applyVideoStates(ConfigInitializer downEvent, JSONArray visibilityStates) {
        if (visibilityStates == null) {
            return;
        }

        for (int i = 0; i < visibilityStates.length(); i++) {
            JSONObject layerInfo = visibilityStates.optJSONObject(i);
            if (layerInfo == null) {
                continue;
            }
            String vid = layerInfo.optString("vid");
            if (TextUtils.isEmpty(vid)) {
                continue;
            }
            int hdInt = layerInfo.optInt("hd", 0);
            Component targetChild = findChildByVid(downEvent.getComponent(), vid);
            if (targetChild == null) {
                continue;
            }
            targetChild.setVisibility(hdInt == 0 ? View.VISIBLE : View.GONE);
            View targetView = targetChild.getView();
            if (targetView instanceof LottieAnimationView) {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) targetView;
                if (hdInt == 0) {
                    lottieAnimationView.dq();
                    // The ready event is sent from this component with this component's source,
                    // not the child's, and one is sent for each Lottie child that is shown.
                    dispatchAnimationReady();
                } else {
                    lottieAnimationView.iw();
                }
            }
        }
    }

    @Override
    public void playAnimation() {
        // Does nothing until the view exists and is VISIBLE, so a hidden component neither
        // registers the delegate nor emits the ready event.
        if (rootView == null || rootView.getVisibility() != View.VISIBLE) {
            return;
        }
        ((LottieAnimationView) rootView).setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(final LottieImageAsset asset) {
                if (asset == null) {
                    return null;
                }
                String referenceId = asset.OooO();
                String skuRef = asset.OooO0o();
                String originRef = asset.OooOO0O();
                // Build the image key from the asset's template references.
                String key = null;
                // Choosing the key: an originRef starting with "${" combined with a referenceId of
                // exactly "image:" takes priority. Otherwise, whichever of referenceId and skuRef
                // is non-empty is resolved. When both are set, their resolved strings are joined
                // with referenceId first. When both are empty, the key stays null and no bitmap is
                // returned.
                if (!TextUtils.isEmpty(originRef) && originRef.startsWith("${") && "image:".equals(referenceId)) {
                    key = TemplateResolver.resolve(originRef, dataJson);
                } else if (!TextUtils.isEmpty(referenceId) && TextUtils.isEmpty(skuRef)) {
                    key = TemplateResolver.resolve(referenceId, dataJson);
                } else if (!TextUtils.isEmpty(skuRef) && TextUtils.isEmpty(referenceId)) {
                    key = TemplateResolver.resolve(skuRef, dataJson);
                } else if (!TextUtils.isEmpty(skuRef) && !TextUtils.isEmpty(referenceId)) {
                    key = TemplateResolver.resolve(referenceId, dataJson) + TemplateResolver.resolve(skuRef, dataJson);
                }
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                Bitmap jiaocheng;
                // The loader callback writes to bitmapCache, possibly from another thread, so
                // every read and write is synchronized on the cache object.
                synchronized (bitmapCache) {
                    jiaocheng = bitmapCache.get(key);
                }
                if (jiaocheng != null) {
                    return jiaocheng;
                }
                final String finalKey = key;
                // On a cache miss the image is requested by key. The callback scales it to the
                // asset's two size values (width first, as createScaledBitmap takes them), stores
                // it under the same key, and hands it to the view on the UI thread.
                AdCloseListener.getInstance().getImageLoader().loadImage(imageLoaderContext, key, new FractionSolver.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, asset.OooO0O0(), asset.OooO00o(), false);
                            synchronized (bitmapCache) {
                                bitmapCache.put(finalKey, scaledBitmap);
                            }
                            ProcessUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((LottieAnimationView) rootView).dq(asset.OooO0Oo(), scaledBitmap);
                                }
                            });
                        }
                    }
                });
                // Returns whatever the cache holds now. That is the scaled bitmap only if the
                // loader already called back. Otherwise it is null, and the image arrives later
                // through the UI-thread post.
                synchronized (bitmapCache) {
                    return bitmapCache.get(key);
                }
            }
        });
        ((LottieAnimationView) rootView).dq();
        // The ready event follows the start call and is sent again on every playAnimation that
        // passes the visibility check.
        dispatchAnimationReady();
    }

    /**
     * Sends a type 21 event with lottieEvent and uttieUrl. It is built even when no dispatcher is
     * set, and then dropped.
     */
    public final void dispatchAnimationReady() {
        ConfigInitializer downEvent = new ConfigInitializer();
        downEvent.setType(21);
        downEvent.setComponent(this);
        try {
            JSONObject data = new JSONObject();
            data.put("lottieEvent", true);
            data.put("uttieUrl", source);
            downEvent.setExtra(data);
            EventDispatcher dispatcher = eventDispatcher;
            if (dispatcher != null) {
                dispatcher.dispatch(downEvent, this, this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
