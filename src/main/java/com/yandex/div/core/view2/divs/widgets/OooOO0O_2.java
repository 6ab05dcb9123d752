/*
 * Holds an item list in a public field, stored by reference with no copy; the getter returns null
 * until setItems is first called.
 */
package com.yandex.div.core.view2.divs.widgets;

import java.util.List;

public final class OooOO0O_2 implements OooOO0_2 {
    public List<model.DivItem> OooO;

    @Override
    public List<model.DivItem> getItems() {
        return this.OooO;
    }

    @Override
    public void setItems(List<model.DivItem> list) {
        this.OooO = list;
    }
}
