/*
 * Builds text from a fixed resource template and a user's display name. The template is read from
 * resources once, in the constructor. subscribe creates a NameSubscription that immediately
 * requests the user's data from UserDisplayNameProvider. Every delivery formats the template with
 * the display name and passes it to the listener, and closing the subscription closes that
 * request.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.internal.displayname.DisplayNameListener;
import com.yandex.messaging.internal.displayname.DisplayUserData;
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider;

import subscriptions.Subscription2;

import javax.inject.Inject;

public class UnsupportedMessagePresenter {
    private final UserDisplayNameProvider nameResolver;
    /**
     * A format string with one argument slot, which is filled with the display name.
     */
    private final String unsupportedText;

    public interface TextListener {
        void onText(CharSequence charSequence);
    }

    private class NameSubscription implements Subscription2, DisplayNameListener {
        private final TextListener listener;
        private final Subscription2 subscription;

        NameSubscription(TextListener listener, String str) {
            this.listener = listener;
            subscription = nameResolver.loadAvatarFor(str, 0, this);
        }

        @Override
        public void close() {
            subscription.close();
        }

        @Override
        public void onDataLoaded(DisplayUserData data) {
            // Runs on every data delivery, so a later name update sends the text again.
            listener.onText(String.format(unsupportedText, new Object[]{data.getDisplayName()}));
        }
    }

    @Inject
    public UnsupportedMessagePresenter(Context context, UserDisplayNameProvider nameResolver) {
        this.nameResolver = nameResolver;
        this.unsupportedText = context.getString(AppResources.string.messenger_chat_unsupported_message_text);
    }

    public Subscription2 subscribe(TextListener listener, String userId) {
        return new NameSubscription(listener, userId);
    }
}
