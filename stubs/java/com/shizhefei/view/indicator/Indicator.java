// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), which no registry
// serves: only the members the app calls.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, android.view.ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Called for each tab with how far it is selected, from 0 (not) to 1 (selected). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
