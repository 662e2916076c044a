/*
 * Callback pair notified when an attachment is attached and detached.
 */
package app.shortcuts.sync;

import attachment.Attachment;

public interface LifecycleListener {
    void onAttached(Attachment attachment);

    void onDetached(Attachment attachment);
}
