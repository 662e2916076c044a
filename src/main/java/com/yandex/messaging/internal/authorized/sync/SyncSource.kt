package com.yandex.messaging.internal.authorized.sync

/**
 * Who asked for a sync (the connection itself, or a thread's parent message being fetched);
 * [logName] is the value SyncRequestTracker reports as the request's "source".
 */
enum class SyncSource(val logName: String) {
    Sync("sync"),
    ThreadFetcher("thread_fetcher"),
}
