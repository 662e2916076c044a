/*
 * Dagger factory for EditChatUi, which wraps an Activity and a ToolbarActionsBrick. create()
 * stores both providers, get() resolves them, and newInstance() constructs a new EditChatUi on
 * each call.
 */
package messaging.chat.edit;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.ToolbarActionsBrick;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory<EditChatUi> {
    private final Provider<Activity> activityProvider;
    private final Provider<ToolbarActionsBrick> toolbarActionsBrickProvider;

    private ToolbarPresenterFactory(Provider<Activity> activityProvider,
                                    Provider<ToolbarActionsBrick> toolbarActionsBrickProvider) {
        this.activityProvider = activityProvider;
        this.toolbarActionsBrickProvider = toolbarActionsBrickProvider;
    }

    public static ToolbarPresenterFactory create(Provider<Activity> activityProvider,
                                                 Provider<ToolbarActionsBrick> toolbarActionsBrickProvider) {
        return new ToolbarPresenterFactory(activityProvider, toolbarActionsBrickProvider);
    }

    public static EditChatUi newInstance(Activity activity, ToolbarActionsBrick toolbarActions) {
        return new EditChatUi(activity, toolbarActions);
    }

    @Override
    public EditChatUi get() {
        // The Activity is resolved before the toolbar actions. Nothing is cached, so each call
        // yields a distinct EditChatUi even when both providers return the same objects.
        return newInstance(activityProvider.get(), toolbarActionsBrickProvider.get());
    }

}
