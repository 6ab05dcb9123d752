/*
 * Interface for views that accept a fixed line height given as an int.
 */
package com.yandex.div.core.widget;

public interface OooOOO0_2 {
    void setFixedLineHeight(int lineHeight);
}
