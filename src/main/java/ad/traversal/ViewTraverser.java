/*
 * Traversers report child views to a visitor, passing along the traverser that should handle each
 * child's descendants, and describe a view as a JSON rectangle.
 */
package ad.traversal;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {
    interface ChildVisitor {
        void visit(
                View child, ViewTraverser parent, JSONObject rect, boolean isRoot);
    }

    void traverse(
            View root,
            JSONObject baseRect,
            ChildVisitor visitor,
            boolean orderByZ,
            boolean verticalInherit);

    JSONObject describeView(View target);
}
