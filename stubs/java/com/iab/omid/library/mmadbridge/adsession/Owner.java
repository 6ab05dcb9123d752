/* Stand-in for the Open Measurement SDK as bundled for partner "mmadbridge" (com.iab.omid.library.mmadbridge, not served by any registry): only the members this project uses. */
package com.iab.omid.library.mmadbridge.adsession;

public enum Owner {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    private final String value;

    Owner(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
