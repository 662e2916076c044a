/*
 * Turns StorageChangeNotifier callbacks into cold Kotlin flows. Most functions wrap one listener
 * type in callbackFlow: collecting registers a fresh listener, each callback is pushed with
 * trySend, and awaitClose removes that listener when the collector cancels. Every collector
 * therefore holds its own registration. The other functions filter event flows the notifier
 * already exposes, keeping only one chat, chat-and-user pair or guid and mostly mapping a match to
 * Unit.
 */
package com.yandex.messaging.internal.storage

import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

fun StorageChangeNotifier.observeChanges(): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.CacheResetListener {
        // trySend never suspends inside the callback, so if the channel buffer is full the event
        // is dropped rather than blocking whoever fired the notification.
        trySend(Unit)
    }
    addResetListener(listener)
    // Without awaitClose the block would return and close the flow at once; its lambda unregisters
    // the listener so a cancelled collector leaves nothing attached.
    awaitClose { removeResetListener(listener) }
}

fun StorageChangeNotifier.observeChatUserChanges(chatAndUser: ChatAndUser): Flow<Unit> =
    chatAndUserEvents
        .filter { it == chatAndUser }
        .map { Unit }

fun StorageChangeNotifier.observeSetChanges(): Flow<Set<String>> = callbackFlow {
    val listener = StorageChangeNotifier.ChatIdsListener {
        trySend(it)
    }
    addChatIdsListener(listener)
    awaitClose { removeChatIdsListener(listener) }
}

fun StorageChangeNotifier.observeLongStringChanges(): Flow<Pair<Long, String?>> = callbackFlow {
    val listener = object : StorageChangeNotifier.StorageListener {
        // Only onChatUpdated is overridden, so the other StorageListener callbacks emit nothing
        // from this flow.
        override fun onChatUpdated(chatTimestamp: Long, chatId: String?) {
            trySend(chatTimestamp to chatId)
        }
    }
    addMessageListener(listener)
    awaitClose { removeMessageListener(listener) }
}.distinctUntilChanged()

fun StorageChangeNotifier.observeChatIdChanges(): Flow<String> = callbackFlow {
    val listener = object : StorageChangeNotifier.StorageListener {
        override fun onChatRemoved(chatId: String) {
            trySend(chatId)
        }
    }
    addMessageListener(listener)
    awaitClose { removeMessageListener(listener) }
}

fun StorageChangeNotifier.observeChatChanges(chatId: String): Flow<Unit> =
    observeChatIdChanges()
        .filter { it == chatId }
        .map { Unit }

fun StorageChangeNotifier.observeUnitChanges(): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.SyncListener {
        trySend(Unit)
    }
    addSyncListener(listener)
    awaitClose { removeSyncListener(listener) }
}

fun StorageChangeNotifier.observeChatEntries(chatId: String): Flow<String> =
    chatRemovedEvents
        .filter { it == chatId }

fun StorageChangeNotifier.observeEntryChanges(): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.CacheUpdateListener {
        trySend(Unit)
    }
    addChangeListener(listener)
    awaitClose { removeChangeListener(listener) }
}

fun StorageChangeNotifier.observeChatDeletions(chatId: String): Flow<Unit> =
    chatClearedEvents
        .filter { it == chatId }
        .map { Unit }

fun StorageChangeNotifier.observeMessageChanges(): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.ClearListener {
        trySend(Unit)
    }
    addClearListener(listener)
    awaitClose { removeClearListener(listener) }
}

fun StorageChangeNotifier.observeStateChanges(): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.ObserverListener {
        trySend(Unit)
    }
    addObserver(listener)
    awaitClose { removeObserver(listener) }
}

fun StorageChangeNotifier.observeNameChanges(name: String?): Flow<Unit> = callbackFlow {
    val listener = StorageChangeNotifier.GuidListener { guid ->
        if (guid == name) {
            trySend(Unit)
        }
    }
    addGuidListener(listener)
    awaitClose { removeGuidListener(listener) }
}

fun StorageChangeNotifier.observeGuidChanges(guid: String): Flow<Unit> =
    guidEvents
        .filter { it == guid }
        .map { Unit }
