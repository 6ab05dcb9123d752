// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator), which no registry
// serves: only the members the app calls.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** Joins an Indicator's tabs to a ViewPager's pages: one adapter gives both. */
public class IndicatorViewPager {
    protected final Indicator indicatorView;
    protected final ViewPager viewPager;
    protected IndicatorPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, false);
            }
        });
        // Only the page selection reaches the tabs, so each tab's transition value jumps straight
        // between 0 and 1. The library's IndicatorViewPager also passes the scroll offset to the
        // indicator, so the values move smoothly as the page is dragged.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public interface IndicatorPagerAdapter {
        PagerAdapter getPagerAdapter();

        Indicator.IndicatorAdapter getIndicatorAdapter();
    }

    public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;
        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /**
         * This stub refreshes only the pages and never rebuilds the tabs. The library's adapter
         * notifies both the tab adapter and the page adapter.
         */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }
    }
}
