/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): only the members this project uses. */
package com.iab.omid.library.vungle.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT("definedByJavaScript"),
    HTML_DISPLAY("htmlDisplay"),
    NATIVE_DISPLAY("nativeDisplay"),
    VIDEO("video"),
    AUDIO("audio");

    private final String value;

    CreativeType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
