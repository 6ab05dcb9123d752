/*
 * Receives pushed integer values, an enabled flag and an index.
 */
package callbacks;

public interface Listener{
    void setValues(Integer... values);
    void setEnabled(boolean enabled);
    void setIndex(int value);

}
