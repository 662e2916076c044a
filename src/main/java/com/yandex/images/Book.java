/*
 * Merges image loads that share a cache key into one LoadTask. submit either attaches the request
 * to the task already in the map or makes a new task through the manager's fetcher and hands it to
 * the executor. cancel and complete take the key out of the map under the same lock that submit
 * holds. Because of that, a request that arrives after its task finished starts a fresh task.
 */
package com.yandex.images;

import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The load dispatcher: one LoadTask per cache key, run on the image executor (sized for the
 * network at each submit); finished tasks go back to the manager on the main thread.
 */
class Book {

    /** ImageManagerImpl's message code for finished tasks. */
    private static final int HANDLE_LOAD_TASK = 10;

    private final NetworkInfoProvider networkInfoProvider;
    private final ImageCacheConfig config;
    private final ImageCache cache;
    private final Handler mainHandler;
    private final ImageExecutor executor;
    private final Map tasks = new HashMap();

    Book(Context context, NetworkInfoProvider networkInfoProvider, ImageCacheConfig config, ImageCache cache,
         Handler mainHandler, ImageExecutor executor) {
        this.networkInfoProvider = networkInfoProvider;
        this.config = config;
        this.cache = cache;
        this.mainHandler = mainHandler;
        this.executor = executor;
    }

    void submit(ImageLoadRequest loadRequest) {
        String key = loadRequest.getKey();
        synchronized (tasks) {
            // A null key is never shared: each such request gets its own task, which is kept out
            // of the map, and cancel ignores it.
            LoadTask running = key == null ? null : (LoadTask) tasks.get(key);
            if (running != null) {
                running.attach(loadRequest);
                return;
            }
            LoadTask task = loadRequest.manager.getFetcher().createLoadTask(this, cache, loadRequest);
            if (key != null) tasks.put(key, task);
            // The pool size is set from the connection strength just before each submit, so it
            // follows network changes between loads.
            executor.updatePoolSize(networkInfoProvider.getConnectionStrength());
            task.setFuture(executor.submit(task));
        }
    }

    /** Detaches the request; a task nobody waits for any more is cancelled. */
    void cancel(ImageLoadRequest loadRequest) {
        String key = loadRequest.getKey();
        if (key == null) return;
        synchronized (tasks) {
            LoadTask task = (LoadTask) tasks.get(key);
            // The task is dropped from the map and cancelled only when detach returns true.
            if (task != null && task.detach(loadRequest)) {
                tasks.remove(key);
                task.cancel();
            }
        }
    }

    void complete(LoadTask task) {
        synchronized (tasks) {
            // The identity check means a later task under the same key, submitted after this one
            // was cancelled, is not removed.
            if (task.getKey() != null && tasks.get(task.getKey()) == task) tasks.remove(task.getKey());
        }
        // The message is sent outside the lock, and its object is a one-element list holding the
        // task.
        mainHandler.sendMessage(mainHandler.obtainMessage(HANDLE_LOAD_TASK, Collections.singletonList(task)));
    }

    boolean isOffline() {
        // Only strength NONE counts as offline; every other strength counts as online.
        return networkInfoProvider.getConnectionStrength() == NetworkUtils.ConnectionStrength.NONE;
    }

    boolean isMemoryCacheEnabled() {
        return config.isMemoryCacheEnabled();
    }

    boolean isDiskCacheEnabled() {
        return config.isDiskCacheEnabled();
    }
}
