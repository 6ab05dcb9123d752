/*
 * Resolves and caches typefaces for font specs. getTypeface checks a cache keyed by family and
 * style; on a miss, loadTypeface tries a per-family cache, then the delegate, then the asset
 * fonts/<family><extension>, and applyStyle derives the bold or italic variant from the result.
 */
package app.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.adsdk.lottie.Oooo000_2;

import java.util.HashMap;
import java.util.Map;

import app.error.ErrorLog;

import app.font.spec.FontSpec;
import app.font.spec.FontKey;

public class FontAssetManager {

    public final AssetManager assets;

    /**
     * Shared lookup key, mutated on every getTypeface call so that hits allocate nothing; it must
     * not be stored in the map itself.
     */
    public final FontKey<String> fontKey = new FontKey<>();

    public final Map<FontKey<String>, Typeface> typefaceByKey = new HashMap<>();

    public final Map<String, Typeface> typefaceByName = new HashMap<>();

    /**
     * Appended to the family for the fallback asset, so family "Serif" loads fonts/Serif.ttf.
     */
    public String fileExtension = ".ttf";

    public Oooo000_2 fontDelegate;

    public FontAssetManager(Drawable.Callback callback, Oooo000_2 fontDelegate) {
        this.fontDelegate = fontDelegate;
        if (!(callback instanceof View)) {
            ErrorLog.log("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }

    public final Typeface loadTypeface(FontSpec fontSpec) {
        String name = fontSpec.getFamily();
        Typeface tf = typefaceByName.get(name);
        if (tf != null) {
            return tf;
        }

        String style = fontSpec.getStyle();
        String weight = fontSpec.getWeight();

        // Asks the delegate first with family, style and weight, then with family only, keeping
        // the first non-null result.
        if (fontDelegate != null) {
            tf = fontDelegate.dq(name, style, weight);
            if (tf == null) {
                tf = fontDelegate.dq(name);
            }
        }

        // Otherwise the delegate may name an asset path; a failed load becomes Typeface.DEFAULT,
        // which also skips the fonts/ fallback below.
        if (fontDelegate != null && tf == null) {
            String font = fontDelegate.d(name, style, weight);
            if (font == null) {
                font = fontDelegate.d(name);
            }

            if (font != null) {
                try {
                    tf = Typeface.createFromAsset(assets, font);
                } catch (Throwable e) {
                    tf = Typeface.DEFAULT;
                }
            }
        }

        // dynamically set font
        if (fontSpec.getTypeface() != null) {
            // set typeface
            return fontSpec.getTypeface();
        }

        if (tf == null) {
            // load from assets/fonts
            String font = "fonts/" + name + fileExtension;
            try {
                tf = Typeface.createFromAsset(assets, font);
            } catch (Throwable e) {
                tf = Typeface.DEFAULT;
            }
        }

        // Failures are cached too, so a missing family resolves to DEFAULT on later calls without
        // retrying.
        typefaceByName.put(name, tf);
        return tf;
    }

    /**
     * Matching is case-sensitive: "Bold Italic" gives BOLD_ITALIC, while "bold" or "Light" gives
     * NORMAL.
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int dstStyle =
                Typeface.NORMAL;
        if (italic && bold) {
            dstStyle = Typeface.BOLD_ITALIC;
        } else if (italic) {
            dstStyle = Typeface.ITALIC;
        } else if (bold) {
            dstStyle = Typeface.BOLD;
        }

        // Return early to avoid allocating in Typeface.create.
        if (typeface.getStyle() == dstStyle) {
            return typeface;
        }

        return Typeface.create(typeface, dstStyle);
    }

    public Typeface getTypeface(FontSpec fontSpec) {
        this.fontKey.set(fontSpec.getFamily(), fontSpec.getStyle());
        Typeface tf = typefaceByKey.get(fontKey);
        if (tf != null) {
            return tf;
        }
        tf = loadTypeface(fontSpec);
        tf = applyStyle(tf, fontSpec.getStyle());
        // A fresh key is stored because the shared key changes on the next call, which would
        // corrupt its hash entry.
        FontKey<String> key = new FontKey<>();
        key.set(fontSpec.getFamily(), fontSpec.getStyle());
        typefaceByKey.put(key, tf);
        return tf;
    }


    public void setFontDelegate(Oooo000_2 delegate) {
        this.fontDelegate = delegate;
    }

    public void setFileExtension(String ext) {
        this.fileExtension = ext;
    }
}
