/*
 * Fragment pager adapter whose itemPositionFor passes positions through unchanged, or returns
 * POSITION_NONE when getCount is 0.
 */
package app.colorgame;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class InfinitePagerAdapter extends FragmentStatePagerAdapter {
    public InfinitePagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    public int itemPositionFor(int position) {
        return isEmpty() ? POSITION_NONE : position;
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }
}
