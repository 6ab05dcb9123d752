/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): the view kinds of its tree walker. */
package com.iab.omid.library.vungle.walking;

public enum ViewType {
    PARENT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
