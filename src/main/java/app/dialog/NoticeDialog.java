package app.dialog;

/**
 * A notice's listener: agreed, or closed.
 */
public class NoticeDialog {

    public interface Listener {
        void onAgree();

        void onClose();
    }
}
