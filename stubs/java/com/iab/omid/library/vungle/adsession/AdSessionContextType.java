/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): only the members this project uses. */
package com.iab.omid.library.vungle.adsession;

public enum AdSessionContextType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    private final String value;

    AdSessionContextType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
