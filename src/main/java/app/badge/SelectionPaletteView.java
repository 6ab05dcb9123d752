/*
 * Horizontal RecyclerView listing the sections of a PixelBoard as TimerSettings items through a
 * SelectionAdapter. Flags read from XML in the constructors are applied to a PaletteAdapter in
 * initPalette. Until then the other methods return early, because paletteAdapter is null.
 * setPalette rebuilds the items with every section included and selects them all. setCustomAdapter
 * carries the selection-state listener over to a replacement adapter.
 */
package app.badge;

import app.resources.R;

import app.slide.PixelBoard;

import app.data.TrackList;

import widgets.TimerSettings;
import widgets.StateListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

public class SelectionPaletteView extends RecyclerView {
    public SelectionAdapter paletteAdapter;
    public PixelBoard paletteSource;
    public boolean focusNextItem;
    public boolean coloringChecker;
    public boolean checkerVisible;
    public boolean progressWheel;
    public boolean animationClick;
    public boolean firstColorSelectedOnStart;

    public SelectionPaletteView(Context context) {
        // With no attributes, every flag stays false and change animations are not turned off.
        super(context);
    }

    public SelectionPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SelectionPaletteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectionPalette);
        try {
            // Defaults: the first three flags are true, and the last three are false.
            focusNextItem = array.getBoolean(R.styleable.SelectionPalette_sp_focusNextItem, true);
            coloringChecker = array.getBoolean(R.styleable.SelectionPalette_sp_coloringChecker, true);
            checkerVisible = array.getBoolean(R.styleable.SelectionPalette_sp_checkerVisible, true);
            progressWheel = array.getBoolean(R.styleable.SelectionPalette_sp_progressWheel, false);
            animationClick = array.getBoolean(R.styleable.SelectionPalette_sp_animationClick, false);
            firstColorSelectedOnStart = array.getBoolean(R.styleable.SelectionPalette_sp_firstColorSelectedOnStart, false);
        } finally {
            array.recycle();
        }

        final SimpleItemAnimator animator = (SimpleItemAnimator) getItemAnimator();
        if (animator != null) {
            // Change animations are turned off so rebinds from notify calls don't play the change
            // crossfade.
            animator.setSupportsChangeAnimations(false);
        }
    }

    public void selectPosition(int checkCircle) {
        if (paletteAdapter == null) {
            return;
        }
        paletteAdapter.setCurrentPosition(checkCircle);
    }

    public void clearSelection() {
        if (paletteAdapter == null) {
            return;
        }
        paletteAdapter.clearSelection();
    }

    public void reloadPalette() {
        if (paletteAdapter == null) {
            return;
        }
        paletteAdapter.setMultiSelect(true);
        paletteAdapter.notifyDataSetChanged();
    }

    public void setPalette(PixelBoard source) {
        // The source is stored even without an adapter, so a later initPalette or getPaletteItems
        // uses it.
        paletteSource = source;

        if (paletteAdapter == null) {
            return;
        }

        // Passing true includes every section, whether enabled or not.
        paletteAdapter.setItems(getPaletteItems(true));
        paletteAdapter.selectAll();
        scrollToPosition(0);
        paletteAdapter.notifyDataSetChanged();
    }

    public ArrayList<TimerSettings> getPaletteItems(boolean allSelected) {

        ArrayList<TimerSettings> items = new ArrayList<>();

        // paletteSource must be set first, or this call throws.
        ArrayList<TrackList> pSections = paletteSource.getSections();
        for (TrackList section : pSections) {
            TimerSettings settingsItem = new TimerSettings();

            // Section values go into TimerSettings as they stand: size to offset, countActive to
            // total, list index to size, start index to count and end index to limit.
            settingsItem.setOffset(section.getSize());
            settingsItem.setTotal(section.countActive());
            // indexOf searches the list from the start for each section.
            settingsItem.setSize(pSections.indexOf(section));
            settingsItem.setEnabled(section.isEnabled());
            if (allSelected) {
                settingsItem.setEnabled(true);
            }
            settingsItem.setCount(section.getStartIndex());
            settingsItem.setLimit(section.getEndIndex());
            // With allSelected false, disabled sections are dropped. For example, 5 sections with
            // 2 disabled give 3 items, whose size fields still hold the original indexes.
            if (settingsItem.isEnabled()) {
                items.add(settingsItem);
            }
        }
        return items;
    }

    public void initPalette(PixelBoard source, Context context) {
        paletteSource = source;
        // Passing false lists only the enabled sections at first.
        PaletteAdapter adapter = new PaletteAdapter(getPaletteItems(false));
        adapter.setAutoSelectNext(focusNextItem);
        adapter.setCheckBoxVisible(checkerVisible);
        adapter.setEditable(coloringChecker);
        adapter.setSelectable(progressWheel);
        adapter.setSelectionMode(animationClick);
        adapter.setHeaderVisible(firstColorSelectedOnStart);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Goes through setCustomAdapter so any existing listener carries over.
        setCustomAdapter(adapter);
    }

    public void setColorAt(int position, int value) {
        if (paletteAdapter != null) {
            paletteAdapter.swapItems(position, value);
        }
    }

    /**
     * Returns 0 without an adapter; otherwise it returns the adapter's selected count.
     */
    public int getCurrColor() {
        if (paletteAdapter == null) {
            return 0;
        }
        return paletteAdapter.getSelectedCount();
    }

    public void setCustomAdapter(SelectionAdapter selectionAdapter) {
        if (paletteAdapter != null) {
            // The old adapter's listener is copied before the reference is replaced.
            selectionAdapter.setSelectionState(paletteAdapter.getSelectionState());
        }
        paletteAdapter = selectionAdapter;
        super.setAdapter(selectionAdapter);
    }

    public void setPaletteListener(StateListener listener) {
        // Does nothing before an adapter exists, so call it after initPalette.
        if (paletteAdapter != null) {
            paletteAdapter.setSelectionState(listener);
        }
    }
}
