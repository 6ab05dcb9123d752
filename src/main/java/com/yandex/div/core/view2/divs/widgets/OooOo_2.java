package com.yandex.div.core.view2.divs.widgets;

import java.util.concurrent.Future;

/**
 * Keeps one Future for an outstanding load; setLoadingTask replaces it and getLoadingTask reads it back.
 */
public interface OooOo_2 {
    void OooO00o();

    Future<?> getLoadingTask();

    void setLoadingTask(Future<?> loadingTask);
}
