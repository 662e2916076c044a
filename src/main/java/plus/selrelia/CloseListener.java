package plus.selrelia;

/**
 * Callback that is fired when the selrelia screen closes.
 */
public interface CloseListener {
    void onClose();
}
