/*
 * Dagger factory that builds a ChatInputView for the Activity supplied by its provider. Each get
 * resolves the activity again and constructs a new ChatInputView. newInstance accepts an already
 * resolved Activity.
 */
package app.chat.input;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHolderFactory implements Factory<ChatInputView> {
    private final Provider<Activity> activityProvider;

    private ActivityHolderFactory(Provider<Activity> activity) {
        this.activityProvider = activity;
    }

    public static ActivityHolderFactory create(Provider<Activity> activity) {
        return new ActivityHolderFactory(activity);
    }

    public static ChatInputView newInstance(Activity activity) {
        return new ChatInputView(activity);
    }

    @Override
    public ChatInputView get() {
        return newInstance(this.activityProvider.get());
    }
}
