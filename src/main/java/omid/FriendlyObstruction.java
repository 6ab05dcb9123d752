/*
 * Holds a view marked as a friendly obstruction, with a ViewReference to it, its canonical class
 * name, a purpose and an optional reason that getDescription returns.
 */
package omid;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import ad.reference.ViewReference;

public class FriendlyObstruction {

    public final ViewReference viewReference;
    public final String className;
    public final FriendlyObstructionPurpose purpose;
    public final String reason;

    public FriendlyObstruction(
            final View view,
            final FriendlyObstructionPurpose purpose,
            @Nullable final String reason) {
        this.viewReference = new ViewReference(view);
        // The class is read from the view at construction, and getCanonicalName gives null for
        // anonymous or local view classes.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.reason = reason;
    }

    public String getDescription() {
        return reason;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public ViewReference getViewReference() {
        return viewReference;
    }

    public String getClassName() {
        return className;
    }
}
