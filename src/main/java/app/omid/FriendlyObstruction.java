package app.omid;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.huawei.adsession.FriendlyObstructionPurpose;

import app.ref.ViewRef;

/**
 * Verification friendly obstruction.
 * <p>
 * <p>A class encapsulating a detailed, optional reason why an obstruction exists.</p>
 *
 */
public class FriendlyObstruction {

    /**
     * The view is held through ViewRef rather than directly.
     */
    public final ViewRef viewReference;
    public final String viewClassName;
    public final FriendlyObstructionPurpose purpose;
    public final String description;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, @Nullable String description) {
        this.viewReference = new ViewRef(view);
        // Captured at construction; getCanonicalName is null for anonymous and local classes.
        viewClassName = view.getClass().getCanonicalName();
        this.purpose = friendlyObstructionPurpose;
        this.description = description;
    }

    /**
     * The optional detailed reason why this occlusion exists.
     */
    public String getDetailedReason() {
        return description;
    }

    /**
     * The publicly defined reason why this occlusion exists.
     */
    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    /**
     * The obstruction.
     */
    public ViewRef getViewReference() {
        return viewReference;
    }

    /**
     * The view class name of the obstruction.
     */
    public String getViewClassName() {
        return viewClassName;
    }

}
