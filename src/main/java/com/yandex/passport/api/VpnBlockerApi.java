package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Drives the login launcher: three flows to observe state, events and status, worker-thread
 * actions, and a suspending showVpnBlockerIfNeeded that takes its Continuation explicitly.
 */
public interface VpnBlockerApi {
    @NonNull
    kotlinx.coroutines.flow.Flow getVpnFlow();

    @NonNull
    kotlinx.coroutines.flow.Flow getEventFlow();

    @NonNull
    kotlinx.coroutines.flow.Flow getStatusFlow();

    /**
     * Marked as a worker-thread call, so it should not run on the main thread.
     */
    @WorkerThread
    void startLogin(@NonNull LoginProperties2 properties);

    @WorkerThread
    void logout(@NonNull PassportLogoutProperties properties);

    @WorkerThread
    void changeAccount(@NonNull ChangeProperties properties);

    @WorkerThread
    void registerListener(@NonNull Function1 listener);

    @Nullable
    Object showVpnBlockerIfNeeded(boolean isForeground,
                                  @NonNull Continuation continuation);

    /**
     * Default argument handling for {@link #showVpnBlockerIfNeeded}.
     */
    abstract class DefaultImpls {
        /**
         * Fills in default arguments: bit 0 of mask means isForeground was omitted and becomes
         * false, e.g. mask 1 with true still passes false; a non-null marker throws.
         */
        public static Object showVpnBlockerIfNeeded$default(VpnBlockerApi api, boolean isForeground,
                                                            Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showVpnBlockerIfNeeded");
            }
            return api.showVpnBlockerIfNeeded((mask & 1) != 0 ? false : isForeground, continuation);
        }
    }
}
