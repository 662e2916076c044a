/*
 * Base compose view that lets Hilt inject BuyPlusButton. The constructor injects unless the view
 * is in edit mode, the component manager is created on first use, and injection runs through
 * BuyPlusButtonEntryPoint at most once per view.
 */
package com.lanvivan.feature.payment.api.presentation.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.compose.ui.platform.AbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BuyPlusButtonBase extends AbstractComposeView implements GeneratedComponentManagerHolder {
    private ViewComponentManager viewComponentManager;

    private boolean injected;

    BuyPlusButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) {
            this.injectDependencies();
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        if(this.viewComponentManager == null) {
            // The manager is created lazily and then reused, so createComponentManager runs once
            // per view.
            this.viewComponentManager = this.createComponentManager();
        }

        return this.viewComponentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void injectDependencies() {
        // The flag makes repeated calls do nothing; only the first one injects.
        if(!this.injected) {
            this.injected = true;
            BuyPlusButtonEntryPoint entryPoint = (BuyPlusButtonEntryPoint)this.generatedComponent();
            // Requires the concrete view to be a BuyPlusButton, the type the entry point injects.
            BuyPlusButton button = UnsafeCasts.unsafeCast(this);
            entryPoint.inject(button);
        }

    }
}
