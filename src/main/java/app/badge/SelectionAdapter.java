/*
 * Declares the operations a timer-list adapter must supply for selection, multi-select, header
 * visibility, editing, reordering and replacing items. The base methods below create no holders,
 * bind nothing and report zero items, so a subclass must override them for any row to appear.
 */
package app.badge;

import widgets.TimerSettings;
import widgets.StateListener;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void setSelectionMode(boolean selectionMode);

    public abstract void setHeaderVisible(boolean headerVisible);

    public abstract void setItems(ArrayList<TimerSettings> items);

    public abstract void setCurrentPosition(int timerId);

    public abstract void setSelectionState(StateListener selectionState);

    public abstract void setEditable(boolean editable);

    public abstract void setCheckBoxVisible(boolean isCkeckBoxVisible);

    public abstract void setMultiSelect(boolean multiSelect);

    public abstract void swapItems(int fromPosition, int toPosition);

    public abstract void setSelectable(boolean selectable);

    public abstract void setAutoSelectNext(boolean autoSelectNext);

    public abstract int getSelectedCount();

    public abstract void selectAll();

    public abstract void clearSelection();

    public abstract StateListener getSelectionState();

    

    /**
     * Returns null instead of a holder, which pairs with the zero item count below.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
