/*
 * Extends the border-drawer interface and two others, adding a binding context and a div of type
 * T, each of which can be read and set.
 */
package com.yandex.div.core.view2.divs.widgets;

import app.ads.div.DivBase;

public interface OooOOO0_2<T extends DivBase> extends OooO0o_2, com.yandex.div.internal.widget.OooOOO0_2, model.DivStateHolder {

    com.yandex.div.core.view2.OooO0OO_2 getBindingContext();

    T getDiv();

    void setBindingContext(com.yandex.div.core.view2.OooO0OO_2 bindingContext);

    void setDiv(T t);
}
