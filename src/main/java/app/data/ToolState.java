/*
 * Per-tool state: a fixed origin and priority set at construction, plus active, dirty and enabled
 * flags that all start false. markDirty sets dirty and setActive clears it, whichever value active
 * takes, so dirty is true only if markDirty ran after the latest setActive.
 */
package app.data;

public class ToolState {
    public boolean active;
    public boolean dirty;
    public boolean enabled;
    public short originX;

    public short originY;

    public byte priority;

    public ToolState(short originX, short originY, byte priority) {
        enabled = false;
        dirty = false;
        active = false;
        this.originX = originX;
        this.originY = originY;
        this.priority = priority;
    }

    /**
     * Clearing dirty here means that calling setActive right after markDirty drops that mark.
     */
    public void setActive(boolean active) {
        this.active = active;
        dirty = false;
    }

    public void markDirty() {
        dirty = true;
    }

    public byte getPriority() {
        return priority;
    }

    public short getOriginX() {
        return originX;
    }

    public short getOriginY() {
        return originY;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
