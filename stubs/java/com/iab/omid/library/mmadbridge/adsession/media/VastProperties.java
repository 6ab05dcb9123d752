/* Stand-in for the Open Measurement SDK as bundled for partner "mmadbridge" (com.iab.omid.library.mmadbridge, not served by any registry): only the members this project uses, under the bundle's own short names. */
package com.iab.omid.library.mmadbridge.adsession.media;

import org.json.JSONException;
import org.json.JSONObject;

/** How a video ad plays, sent with its loaded event. */
public final class VastProperties {
    private final boolean skippable;
    private final boolean autoPlay;

    public VastProperties(boolean skippable, boolean autoPlay) {
        this.skippable = skippable;
        this.autoPlay = autoPlay;
    }

    /** The properties as the loaded event carries them. */
    public JSONObject OooO00o() {
        JSONObject json = new JSONObject();
        try {
            json.put("skippable", skippable);
            json.put("autoPlay", autoPlay);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
