/*
 * Callback pair for a closable prompt, with one method for accepting and one for closing.
 */
package util;

public interface CloseListener {

    void onAccept();

    void onClose();

}
