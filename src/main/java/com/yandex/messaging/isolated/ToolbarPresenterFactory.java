/*
 * Stateless Dagger factory for ToolbarBrick.ToolbarConfig: with no inputs, a single lazily created
 * instance is shared, and each get() asks IsolatedModule2.provideToolbarConfig for the config.
 */
package com.yandex.messaging.isolated;

import com.yandex.messaging.ui.toolbar.ToolbarBrick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToolbarPresenterFactory implements Factory<ToolbarBrick.ToolbarConfig> {

    private static final class InstanceHolder {
        static final ToolbarPresenterFactory INSTANCE = new ToolbarPresenterFactory();
    }

    public static ToolbarPresenterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ToolbarBrick.ToolbarConfig provideToolbarPresenter() {
        // A null config from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(IsolatedModule2.INSTANCE.provideToolbarConfig());
    }

    @Override
    public ToolbarBrick.ToolbarConfig get() {
        return provideToolbarPresenter();
    }
}
