/*
 * Dagger factory that builds a ContactInfoUi from the activity and a BackButtonToolbar, creating a
 * new one on each get().
 */
package chatinfo;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatToolbarBrickFactory implements Factory<ContactInfoUi> {
    private final Provider<Activity> activityProvider;
    /**
     * Supplies the BackButtonToolbar, which is the second argument.
     */
    private final Provider<BackButtonToolbar> toolbarProvider;

    private ChatToolbarBrickFactory(Provider<Activity> provider, Provider<BackButtonToolbar> provider2) {
        this.activityProvider = provider;
        this.toolbarProvider = provider2;
    }

    public static ChatToolbarBrickFactory create(Provider<Activity> provider, Provider<BackButtonToolbar> provider2) {
        return new ChatToolbarBrickFactory(provider, provider2);
    }

    /**
     * The toolbar is given to the UI, not built by it.
     */
    public static ContactInfoUi newInstance(Activity activity, BackButtonToolbar backButtonToolbar) {
        return new ContactInfoUi(activity, backButtonToolbar);
    }

    @Override // javax.inject.Provider
    public ContactInfoUi get() {
        return newInstance(this.activityProvider.get(), this.toolbarProvider.get());
    }
}
