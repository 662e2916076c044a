package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.R;

import javax.inject.Inject;

import common.ClipboardController;
import toasts.Toaster;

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
     * Always returns true, even for null, when nothing is copied and no toast is shown.
     */
    boolean copyToClipboard(String guid) {
        if (guid != null) {
            clipboard.copyPlainText("", guid);
            environment.handle(new MessengerEnvironment.StateSource<Void>() {
                @Override
                public Void onAuthorized() {
                    Toaster.show(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void onConnecting() {
                    Toaster.show(context, R.string.call_guid_copied_text);
                    return null;
                }

                // No toast when logged out; every other state shows the copied message.
                @Override
                public Void onLoggedOut() {
                    return null;
                }

                @Override
                public Void onSyncing() {
                    Toaster.show(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void onOffline() {
                    Toaster.show(context, R.string.call_guid_copied_text);
                    return null;
                }

                @Override
                public Void onUnknown() {
                    Toaster.show(context, R.string.call_guid_copied_text);
                    return null;
                }
            });
        }
        return true;
    }
}
