/*
 * Declares write and maintenance operations over chats, messages, users, pinned items,
 * restrictions and profile data. Implementations supply all behaviour, including what the
 * transaction and flush calls do.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.MessageInfo;
import com.yandex.messaging.internal.authorized.chat.ChatAndUser;

import app.folders2.AffectedFolders;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public interface MessengerStorage {
    void clearAll();

    /**
     * Declared as a pair with endTransaction. The interface itself fixes no nesting or error rule,
     * so callers depend on the implementing class for that.
     */
    void beginTransaction();

    void endTransaction();

    void flush();

    void reset();

    void markDeleted(String str);

    void removeChat(long j);

    void clearPinned();

    void markRead(long j);

    void removeAll(Set<String> set);

    void addMessages(long j, Collection<String> collection);

    void addMember(String str);

    void saveState(ChatAndUser chatAndUser);

    void clearMessages();

    void updateMessage(long j, MessageInfo message, boolean z);

    void clearUsers();

    void deleteChat(String id);

    void removeOne(String id);

    void setIds(HashSet<String> idValues);

    void clearRestrictions();

    void saveProfile(AffectedFolders messengerSettings);

    void addUser(String uid);

    void updateChatName(long j, String str);

    void removeById(String id);

    /**
     * Takes the chat id as a long, unlike deleteChat and removeById, which take String ids.
     * Callers must pass the matching id form.
     */
    void updateChatState(long chatId, ChatUpdate info);

    void clearCache();

    void deleteUser(String uid);

}
