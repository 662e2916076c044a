/*
 * Injects ReaderSettingsActivity as soon as a context becomes available. The constructor registers
 * a listener, and that listener calls inject, which takes the component from this activity and
 * injects it. The injected flag turns any later call into a no-op.
 */
package com.lanvivan.feature.reader2.settings.impl.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReaderSettingsBaseActivity extends BaseActivity {
    @Override
    protected void inject() {
        // The flag is set before injecting, so a failed injection is not retried. Both casts
        // require the running instance to be a ReaderSettingsActivity that also implements
        // GeneratedComponentManagerHolder; otherwise they throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ReaderSettingsActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReaderSettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    ReaderSettingsBaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ReaderSettingsBaseActivity.this.inject();
            }
        });
    }
}
