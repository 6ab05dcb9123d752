/*
 * Delivers a result made of ListModel items and their Section entries.
 */
package app.ui2;

import app.data.ListModel;
import app.data.Section;

import java.util.ArrayList;

public interface ConfettiCallback {
    void onResult(ArrayList<ListModel> models, ArrayList<Section> sectionsList);
}
