/*
 * Callback contract for show, hide and toggle events; onToggle also receives a boolean flag.
 */
package app.drawing2;

public interface StateListener {

    void onShow();

    void onHide();

    void onToggle(boolean allDone);
}
