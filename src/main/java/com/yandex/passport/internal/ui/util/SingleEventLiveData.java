/*
 * LiveData for one-shot events: setValue marks a non-null value as pending, and the wrapper that
 * observeSingle registers delivers it only if it can atomically clear that flag, so a value that
 * LiveData redelivers to a new or restarted observer is not handled twice.
 */
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.legacy.LegacyLogger;
import com.yandex.passport.legacy.NullChecks;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void setValue(T value) {
        // Nulls are ignored, so pending is never set for them.
        if (value != null) {
            pending.set(true);
            super.setValue(value);
        }
    }

    public void observeSingle(LifecycleOwner lifecycleOwner, final ChangeObserver observer) {
        // One flag is shared, so only the first wrapper to see a value delivers it.
        if (hasObservers()) {
            LegacyLogger.warn("Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(lifecycleOwner, t -> {
            // Each value is delivered at most once
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(NullChecks.checkNotNull(t));
            }
        });
    }
}
