/*
 * Walks the direct children of a view group, either in child index order or grouped by ascending z
 * value. Each child goes to the visitor along with this traverser, which is then used for that
 * child's subtree. Recursion happens only if the visitor calls back into traverse. It also
 * describes a view as a rectangle of its screen position and size.
 */
package ad.traversal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import ad.util.SessionJsonUtils;

import org.json.JSONObject;

public class PlainTraverser implements ViewTraverser {
    /**
     * Receives x and y from getLocationOnScreen in describeView; every call on this instance
     * reuses the same array.
     */
    private final int[] locationBuffer = new int[2];

    @Override
    public void traverse(View root, JSONObject baseRect, ChildVisitor visitor, boolean orderByZ, boolean verticalInherit) {
        // A plain view has no children, so nothing is visited.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        if (orderByZ) {
            visitSortedByZ(group, baseRect, visitor, verticalInherit);
        } else {
            visitChildren(group, baseRect, visitor, verticalInherit);
        }
    }

    public void visitChildren(ViewGroup group, JSONObject baseRect, ChildVisitor visitor, boolean verticalInherit) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            visitor.visit(child, this, baseRect, verticalInherit);
        }
    }

    private void visitSortedByZ(ViewGroup group, JSONObject baseRect, ChildVisitor visitor, boolean verticalInherit) {
        // Children with exactly equal getZ values share a bucket and keep their child index order
        // within it. For A at z 0, B at z 2 and C at z 0, the visit order is A, C, B.
        HashMap<Float, ArrayList<View>> buckets = new HashMap();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ArrayList<View> bucket = buckets.get(child.getZ());
            if (bucket == null) {
                bucket = new ArrayList();
                buckets.put(child.getZ(), bucket);
            }
            bucket.add(child);
        }
        ArrayList<Float> zValues = new ArrayList(buckets.keySet());
        Collections.sort(zValues);
        Iterator it = zValues.iterator();
        while (it.hasNext()) {
            Iterator it2 = buckets.get(it.next()).iterator();
            while (it2.hasNext()) {
                View child = (View) it2.next();
                visitor.visit(child, this, baseRect, verticalInherit);
            }
        }
    }

    @Override
    public JSONObject describeView(View target) {
        if (target == null) {
            // A null target yields an all-zero rectangle instead of failing.
            return SessionJsonUtils.createRectObject(0, 0, 0, 0);
        }
        int width = target.getWidth();
        int height = target.getHeight();
        target.getLocationOnScreen(this.locationBuffer);
        return SessionJsonUtils.createRectObject(this.locationBuffer[0], this.locationBuffer[1], width, height);
    }
}
