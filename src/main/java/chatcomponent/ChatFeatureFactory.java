/*
 * Dagger factory that delegates OnboardingFacade creation to
 * OnboardingModule.INSTANCE.provideOnboarding, passing it the ChatComponent builder from its
 * provider. get resolves the builder on each call and goes through provide, so nothing is cached
 * here.
 */
package chatcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatFeatureFactory implements Factory<OnboardingFacade> {
    private final Provider<ChatComponent.ChatComponentBuilder> chatComponentBuilderProvider;

    private ChatFeatureFactory(Provider<ChatComponent.ChatComponentBuilder> chatComponentBuilder) {
        this.chatComponentBuilderProvider = chatComponentBuilder;
    }

    public static ChatFeatureFactory create(Provider<ChatComponent.ChatComponentBuilder> chatComponentBuilder) {
        return new ChatFeatureFactory(chatComponentBuilder);
    }

    public static OnboardingFacade provide(ChatComponent.ChatComponentBuilder chatComponentBuilder) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null facade.
        return Preconditions.checkNotNullFromProvides(OnboardingFacade.OnboardingModule.INSTANCE.provideOnboarding(chatComponentBuilder));
    }

    @Override
    public OnboardingFacade get() {
        return provide(this.chatComponentBuilderProvider.get());
    }
}
