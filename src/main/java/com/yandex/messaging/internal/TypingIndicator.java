/*
 * Produces the typing status text for a chat. subscribe creates a TypingSubscription, which
 * registers with TypingRequester right away and turns each typing update into text for the
 * listener. To name typers, it also watches each seen user's info through UserInfoFlowUseCase and
 * caches the latest value. Those watches stay open until close releases them all.
 */
package com.yandex.messaging.internal;

import android.content.Context;
import android.content.res.Resources;

import app.common.ThreadUtils;
import app.di.factory.UserNameParams;
import app.di.factory.UserNameResolver;
import app.di.factory.UserNameResultKt;
import subscriptions.Subscription2;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.core.db.users.UserInfo;
import com.yandex.messaging.internal.storage.PersistentChat;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TypingIndicator {
    private final Context context;
    private final UserInfoFlowUseCase store;
    private final UserNameResolver userCache;
    private final TypingRequester typingRequester;

    public interface TypingTextListener {
        void onTypingText(String text);
    }

    private class TypingSubscription implements Subscription2, TypingRequester.Listener {
        /**
         * Maps a user id to its observeUserInfo subscription. Entries are added the first time a
         * user is seen and removed only by close.
         */
        private final HashMap<String, Subscription2> subscriptions;
        /**
         * Maps a user id to the last info delivered by that user's watch; names are built from
         * these entries.
         */
        private final HashMap<String, UserInfo> users;
        private TypingTextListener listener;
        private Subscription2 typingSubscription;

        private TypingSubscription(ChatRequest chatId, TypingTextListener listener) {
            subscriptions = new HashMap();
            users = new HashMap();
            this.listener = listener;
            this.typingSubscription = TypingIndicator.this.getTypingRequester().subscribe(chatId, this);
        }

        @Override
        public void close() {
            // The listener is cleared first, so any update still queued for this thread produces
            // no text.
            ThreadUtils.requireMainThread();
            this.listener = null;
            if (this.typingSubscription != null) {
                this.typingSubscription.close();
                this.typingSubscription = null;
            }
            releaseUserSubscriptions();
        }

        private void releaseUserSubscriptions() {
            for (Subscription2 f : this.subscriptions.values()) {
                f.close();
            }
            this.subscriptions.clear();
            this.users.clear();
        }

        /**
         * Returns one of four results: empty text, the one-typer string for private chats, a count
         * plural, or known names followed by the one or few string.
         */
        private String buildTypingText(List<String> userIds, PersistentChat chat) {
            if (userIds.isEmpty()) {
                return "";
            }
            int count = userIds.size();
            Resources resources;
            // Private chats other than saved messages always get the one-typer string, whatever
            // the count.
            if (chat.isPrivate() && !chat.isSavedMessages()) {
                return TypingIndicator.this.getContext().getString(AppResources.string.chat_status_typing_one);
            }
            // Three or more typers skip the name lookup; for example, a count of 5 gives the many
            // plural formatted with 5.
            if (count > 2) {
                resources = TypingIndicator.this.getContext().getResources();
                int i = AppResources.plurals.chat_status_typing_many;
                Object[] args = new Object[1];
                args[0] = Integer.valueOf(count);
                return resources.getQuantityString(i, count, args);
            }
            StringBuilder nameBuilder = new StringBuilder();
            int succeed = 0;
            for (String str : userIds) {
                if (!this.subscriptions.containsKey(str)) {
                    // Subscribe once per user; the received info is cached for later typing updates.
                    this.subscriptions.put(str, TypingIndicator.this.getStore().observeUserInfo(str, true,
                            userInfo -> this.users.put(str, userInfo)));
                }
                // A user is named only after their info has reached users, so a newly seen user
                // may be left out of this update.
                UserInfo userInfo = this.users.get(str);
                if (userInfo != null) {
                    nameBuilder.append(UserNameResultKt.resolveName(TypingIndicator.this.getUserCache().resolve(new UserNameParams(str, userInfo.getShownName())), TypingIndicator.this.getContext().getResources(), userInfo.getShownName()));
                    nameBuilder.append(", ");
                    succeed++;
                }
            }
            // No typer had cached info, so the count plural is used instead; for example, a count
            // of 2 gives the many plural for 2.
            if (nameBuilder.length() == 0) {
                resources = TypingIndicator.this.getContext().getResources();
                int i = AppResources.plurals.chat_status_typing_many;
                Object[] args = new Object[1];
                args[0] = Integer.valueOf(count);
                return resources.getQuantityString(i, count, args);
            }
            // Removes the trailing comma and space left by the loop.
            nameBuilder.replace(nameBuilder.length() - 2, nameBuilder.length(), "");
            nameBuilder.append(" ");
            // succeed counts named users, not typers. If a and b are typing but only a is cached,
            // the text is Ann plus the one string; if both are cached, it is Ann, Bob plus the few
            // string.
            return nameBuilder.append(TypingIndicator.this.getContext().getString(succeed > 1 ? AppResources.string.chat_status_typing_few : AppResources.string.chat_status_typing_one)).toString();
        }

        @Override
        public void onTyping(List<String> userIds, PersistentChat chat) {
            // listener is null after close, so late updates are ignored.
            if (this.listener != null) {
                this.listener.onTypingText(buildTypingText(userIds, chat));
            }
        }
    }

    @Inject
    TypingIndicator(TypingRequester typingRequester, UserInfoFlowUseCase store, UserNameResolver userCache, Context context) {
        this.store = store;
        this.userCache = userCache;
        this.typingRequester = typingRequester;
        this.context = context;
    }

    public Subscription2 subscribe(ChatRequest chatRequest, TypingTextListener listener) {
        return new TypingSubscription(chatRequest, listener);
    }

    private Context getContext() {
        return this.context;
    }

    private UserInfoFlowUseCase getStore() {
        return this.store;
    }

    private TypingRequester getTypingRequester() {
        return this.typingRequester;
    }

    private UserNameResolver getUserCache() {
        return this.userCache;
    }
}
