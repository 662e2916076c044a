/*
 * Dagger factory that assembles an UpdateOrganizationBrick from six dependencies: the activity, a
 * ChooseOrganizationBrick, an OrganizationFlagUseCase, a ChatLookupUseCase, the chat request and
 * the navigation Router. Each get() resolves every provider in constructor order and returns a new
 * brick. The field names do not match the types they hold, so check each field against its type
 * before reordering anything.
 */
package chatinfo;

import android.app.Activity;

import app.chat.flows.ChatLookupUseCase;
import app.chat.flows.OrganizationFlagUseCase;
import app.navigation3.Router;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMenuBrickFactory implements Factory<UpdateOrganizationBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Holds the OrganizationFlagUseCase, which is the third argument.
     */
    private final Provider<OrganizationFlagUseCase> listProvider;
    /**
     * Holds the ChooseOrganizationBrick, which is the second argument; ChatMenuModelFactory
     * produces this type.
     */
    private final Provider<ChooseOrganizationBrick> modelProvider;
    private final Provider<ChatRequest> requestProvider;
    /**
     * Holds the ChatLookupUseCase, which is the fourth argument.
     */
    private final Provider<ChatLookupUseCase> rightsProvider;
    /**
     * Holds the Router, which is the sixth and last argument.
     */
    private final Provider<Router> settingsProvider;

    private ChatMenuBrickFactory(Provider<Activity> provider, Provider<ChooseOrganizationBrick> provider2, Provider<OrganizationFlagUseCase> provider3, Provider<ChatLookupUseCase> provider4,
            Provider<ChatRequest> provider5, Provider<Router> provider6) {
        this.activityProvider = provider;
        this.modelProvider = provider2;
        this.listProvider = provider3;
        this.rightsProvider = provider4;
        this.requestProvider = provider5;
        this.settingsProvider = provider6;
    }

    public static ChatMenuBrickFactory create(Provider<Activity> provider, Provider<ChooseOrganizationBrick> provider2, Provider<OrganizationFlagUseCase> provider3,
            Provider<ChatLookupUseCase> provider4, Provider<ChatRequest> provider5, Provider<Router> provider6) {
        return new ChatMenuBrickFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static UpdateOrganizationBrick newInstance(Activity activity, ChooseOrganizationBrick chooseOrganizationBrick, OrganizationFlagUseCase organizationFlagUseCase,
            ChatLookupUseCase chatLookupUseCase, ChatRequest chatRequest, Router router) {
        return new UpdateOrganizationBrick(activity, chooseOrganizationBrick, organizationFlagUseCase, chatLookupUseCase, chatRequest, router);
    }

    @Override // javax.inject.Provider
    public UpdateOrganizationBrick get() {
        // Each provider is resolved in constructor order: activity, choose brick, flag use case,
        // lookup use case, request, router.
        return newInstance(this.activityProvider.get(), this.modelProvider.get(), this.listProvider.get(), this.rightsProvider.get(), this.requestProvider.get(), this.settingsProvider.get());
    }
}
