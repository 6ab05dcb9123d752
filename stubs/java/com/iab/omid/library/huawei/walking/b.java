/* Stand-in for the Open Measurement SDK as bundled for partner "huawei" (com.iab.omid.library.huawei, not served by any registry): the view kinds of its tree walker, under the bundle's own short name. */
package com.iab.omid.library.huawei.walking;

public enum b {
    PARENT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
