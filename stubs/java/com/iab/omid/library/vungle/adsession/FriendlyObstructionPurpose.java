/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): only the members this project uses. */
package com.iab.omid.library.vungle.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS("videoControls"),
    CLOSE_AD("closeAd"),
    NOT_VISIBLE("notVisible"),
    OTHER("other");

    private final String value;

    FriendlyObstructionPurpose(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
