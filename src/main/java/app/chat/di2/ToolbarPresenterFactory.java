/*
 * Creates a new StarredMessagesBrick on each get() from an Activity and a BackButtonToolbar pulled
 * from two providers, calling the constructor directly rather than a module method.
 */
package app.chat.di2;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory {
    private final Provider activityProvider;

    private final Provider toolbarProvider;

    private ToolbarPresenterFactory(Provider provider, Provider provider2) {
        this.activityProvider = provider;
        this.toolbarProvider = provider2;
    }

    public static ToolbarPresenterFactory create(Provider provider, Provider provider2) {
        return new ToolbarPresenterFactory(provider, provider2);
    }

    /**
     * Static entry point letting callers that already hold both values build the brick without
     * providers; argument order is activity, then toolbar.
     */
    public static StarredMessagesBrick newToolbarPresenter(Activity activity, BackButtonToolbar toolbar) {
        return new StarredMessagesBrick(activity, toolbar);
    }

    @Override
    public StarredMessagesBrick get() {
        return newToolbarPresenter((Activity) this.activityProvider.get(), (BackButtonToolbar) this.toolbarProvider.get());
    }
}
