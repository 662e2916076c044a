/*
 * Supplies two shared objects: the AsyncTask thread pool as the executor named io_thread_pool, and
 * the DeferredTaskRunner.INSTANCE object.
 */
package com.yandex.messaging;

import android.os.AsyncTask;

import com.yandex.messaging.internal.authorized.notifications.DeferredTaskRunner;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Named;

abstract public class MessengerModule {
        @Named("io_thread_pool")
        @Provides
        static Executor provideIoExecutor() {
            // This is a process-wide pool, so IO work shares its threads with every other
            // AsyncTask user.
            return AsyncTask.THREAD_POOL_EXECUTOR;
        }

        @Provides
        public static DeferredTaskRunner provideNotifications() {
        return DeferredTaskRunner.INSTANCE;
    }
}
