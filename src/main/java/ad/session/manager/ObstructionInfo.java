/*
 * Record of a view declared as a friendly obstruction, with its purpose and an optional reason,
 * all fixed at construction.
 */
package ad.session.manager;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.adsession.FriendlyObstructionPurpose;

import ad.obstruction.ViewRef;

public class ObstructionInfo {
    public final String className;
    public final FriendlyObstructionPurpose purpose;
    public final String detailReason;
    public final ViewRef viewRef;

    public ObstructionInfo(View view, FriendlyObstructionPurpose purpose, @Nullable String detailReason) {
        // The class name is read now, so it stays available from this record whatever later
        // happens to the view behind the ViewRef.
        this.viewRef = new ViewRef(view);
        // getCanonicalName returns null for anonymous and local classes, so className can be null.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.detailReason = detailReason;
    }

    public String getDetailReason() {
        return this.detailReason;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public ViewRef getView() {
        return this.viewRef;
    }

    public String getClassName() {
        return this.className;
    }
}
