/*
 * Mutable holder of timer counters and flags. Each setter stores its argument unchanged with no
 * range checks, and each getter returns its field as stored.
 */
package widgets;

public class TimerSettings {

    /**
     * All int fields start at 0 and both booleans at false until set.
     */
    public int count;
    public int total;
    public boolean enabled;
    public int offset;
    /**
     * active has a setter but no getter, so reads go through the public field.
     */
    public boolean active;
    public int size;
    public int limit;

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLimit() {
        return limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
