/*
 * Dagger factory that builds an EditChatBrick from the activity, the ExistingChatRequest and
 * GetChatInfoUseCase. Each get() resolves the three providers and returns a new brick.
 */
package chatinfo;

import android.app.Activity;

import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditChatBrickFactory implements Factory<EditChatBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Holds the GetChatInfoUseCase, which is the third argument; the brick observes chat info
     * through it.
     */
    private final Provider<GetChatInfoUseCase> presenterProvider;
    /**
     * Holds the ExistingChatRequest, which EditChatBrick takes instead of a plain ChatRequest.
     */
    private final Provider<ExistingChatRequest> requestProvider;

    private EditChatBrickFactory(Provider<Activity> provider, Provider<ExistingChatRequest> provider2, Provider<GetChatInfoUseCase> provider3) {
        this.activityProvider = provider;
        this.requestProvider = provider2;
        this.presenterProvider = provider3;
    }

    public static EditChatBrickFactory create(Provider<Activity> provider, Provider<ExistingChatRequest> provider2, Provider<GetChatInfoUseCase> provider3) {
        return new EditChatBrickFactory(provider, provider2, provider3);
    }

    public static EditChatBrick newInstance(Activity activity, ExistingChatRequest existingChatRequest, GetChatInfoUseCase getChatInfoUseCase) {
        return new EditChatBrick(activity, existingChatRequest, getChatInfoUseCase);
    }

    @Override // javax.inject.Provider
    public EditChatBrick get() {
        // The order is activity, request, use case, as the EditChatBrick constructor expects.
        return newInstance(this.activityProvider.get(), this.requestProvider.get(), this.presenterProvider.get());
    }
}
