/* Stand-in for the Open Measurement SDK as bundled for partner "vungle" (com.iab.omid.library.vungle, not served by any registry): the view kinds of its tree walker, under the bundle's own short name. */
package com.iab.omid.library.vungle.walking;

public enum c {
    PARENT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
