/*
 * Interface for objects that expose a list of items that can be read and replaced.
 */
package com.yandex.div.core.view2.divs.widgets;

import java.util.List;

public interface OooOO0_2 {
    List<model.DivItem> getItems();

    void setItems(List<model.DivItem> list);
}
