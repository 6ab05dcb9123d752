// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), which no registry
// serves: only the members the app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of equally wide tabs, one per page; tapping a tab selects it. */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private int selected = -1;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs are built once, from the adapter's count at this call; the library's indicator rebuilds
     * them when its adapter reports a data change, but here only another setAdapter call does.
     */
    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int last = selected;
        selected = -1;
        setCurrentItem(Math.max(0, Math.min(last, getChildCount() - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= getChildCount() || item == selected) {
            return;
        }
        int pre = selected;
        selected = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(getChildAt(i), i, i == item ? 1f : 0f);
            }
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getChildAt(item), item, pre);
        }
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            listener.onTransition(getChildAt(i), i, i == selected ? 1f : 0f);
        }
    }
}
