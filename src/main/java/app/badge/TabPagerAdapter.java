/*
 * FragmentPagerAdapter whose tabs come from CatalogRepository through a callback. The constructor
 * starts the load, and the pager reports zero pages until the callback stores the Section list and
 * notifies. Each page is a CategoryNumberFragment made from its tab title, and the tab description
 * is its page title. instantiateItem records each fragment's tag by position.
 */
package app.badge;

import app.catalog.CatalogRepository;

import app.data.Section;

import app.ui2.ConfettiCallback;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Section> tabs;
    public FragmentManager fragmentManager;

    public final HashMap<Integer, String> fragmentTags;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragmentTags = new HashMap<>();
        loadTabs(context);
    }

    public final void loadTabs(Context context) {
        ConfettiCallback callback = new ConfettiCallback() {
            @Override
            public void onResult(ArrayList items, ArrayList tabList) {
                onTabsLoaded(items, tabList);
            }
        };

        // The listener is set before load so the result reaches onTabsLoaded.
        CatalogRepository.getInstance(context).setListener(callback).load();
    }

    public void onTabsLoaded(ArrayList items, ArrayList tabList) {
        tabs = tabList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero while tabs are still loading.
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The " " fallback is used only while tabs is null.
        return CategoryNumberFragment.newInstance(tabs != null ? tabs.get(position).getTitle() : " ");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs != null ? tabs.get(position).getDescription() : " ";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            // Maps the position to the fragment's tag. Instantiating the same position again
            // overwrites its entry.
            fragmentTags.put(position, ((Fragment) fragment).getTag());
        }
        return fragment;
    }
}
