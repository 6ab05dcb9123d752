/*
 * Delivers a ListModel together with a string key.
 */
package widgets;

import app.data.ListModel;

public interface ResultCallback {
    void onResult(ListModel items, String key);
}
