package app.view;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Tries to find a {@link View} with a given id within a hierarchy
 */
public class ViewFinder {

    @NonNull
    public static <T extends View> T findViewOrThrow(@NonNull final View root, @IdRes final int id) {
        final View result = root.findViewById(id);
        if (result == null) {
            // getResourceName throws Resources.NotFoundException for an unknown id, so that
            // exception replaces this message.
            throw new IllegalStateException("View with id [" + root.getResources().getResourceName(id) + "] doesn't exist");
        }
        //noinspection unchecked
        return (T) result;
    }

    public static final int[] locationBuffer = new int[2];
}
