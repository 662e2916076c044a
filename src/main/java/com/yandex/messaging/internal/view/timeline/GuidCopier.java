/*
 * Copies a guid string to the clipboard and then, depending on the current messenger environment,
 * shows a confirmation toast.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.R;

import javax.inject.Inject;

import app.common.ClipboardController;
import util.Toaster;

/**
 * The Context is kept only to show toasts; the copy itself goes through the injected
 * ClipboardController.
 */
public class GuidCopier {

    private final Context context;
    private final MessengerEnvironment environment;
    private final ClipboardController clipboard;

    @Inject
    GuidCopier(Context context, MessengerEnvironment environment, ClipboardController clipboard) {
        this.context = context;
        this.environment = environment;
        this.clipboard = clipboard;
    }

    /**
     * A null guid is ignored, with no clipboard change and no toast; the return is true in both
     * cases, so callers cannot tell from it whether anything was copied.
     */
    boolean copyToClipboard(String guid) {
        if (guid != null) {
            clipboard.copyPlainText("", guid);
            // Runs after the copy, so any toast appears once the text is already on the clipboard;
            // each branch returns null because the StateSource is typed Void.
            environment.handle(new MessengerEnvironment.StateSource<Void>() {
                @Override
                public Void production() {
                    Toaster.showToast(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void productionAlternate() {
                    Toaster.showToast(context, R.string.call_guid_copied_text);
                    return null;
                }

                // No toast in the testing environment; every other one shows the copied message.
                @Override
                public Void testing() {
                    return null;
                }

                @Override
                public Void testingAlternate() {
                    Toaster.showToast(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void alpha() {
                    Toaster.showToast(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void alphaAlternate() {
                    Toaster.showToast(context, R.string.call_guid_copied_text);
                    return null;
                }
            });
        }
        return true;
    }
}
