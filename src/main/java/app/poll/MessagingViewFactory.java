/*
 * Dagger factory for PollOptionInfoController, which needs eight collaborators in this order: the
 * PollOptionInfoUi, the Activity, a PollInfoUseCase, the PollOptionInfoArguments, an AvatarLoader,
 * a UserComponentScheduler, a ScopeProvider and a UserNameResolver. create passes the providers
 * straight to the private constructor. get() resolves each one and calls newInstance, so every
 * call yields a new controller. The constructor's parameter order, not the field declaration
 * order, decides which value lands in which controller argument.
 */
package app.poll;

import android.app.Activity;

import polling.PollInfoUseCase;
import app.factories.ScopeProvider;
import app.di.factory.UserNameResolver;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.avatar.AvatarLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagingViewFactory implements Factory<PollOptionInfoController> {
    private final Provider<Activity> activityProvider;
    /**
     * Provides the PollInfoUseCase, the controller's third argument.
     */
    private final Provider<PollInfoUseCase> api30Provider;
    /**
     * Provides the UserComponentScheduler, the sixth argument.
     */
    private final Provider<UserComponentScheduler> api33Provider;
    /**
     * Provides the ScopeProvider, the seventh argument.
     */
    private final Provider<ScopeProvider> disposerProvider;
    /**
     * Provides the PollOptionInfoUi, the controller's first argument.
     */
    private final Provider<PollOptionInfoUi> pollDependencyProvider;
    /**
     * Provides the PollOptionInfoArguments, the fourth argument.
     */
    private final Provider<PollOptionInfoArguments> scheduledExecutorProvider;
    /**
     * Provides the AvatarLoader, the fifth argument.
     */
    private final Provider<AvatarLoader> userNameResolverProvider;
    /**
     * Provides the UserNameResolver, the last argument.
     */
    private final Provider<UserNameResolver> viewProvider;

    public static MessagingViewFactory create(Provider<PollOptionInfoUi> provider, Provider<Activity> provider2, Provider<PollInfoUseCase> provider3, Provider<PollOptionInfoArguments> provider4, Provider<AvatarLoader> provider5, Provider<UserComponentScheduler> provider6, Provider<ScopeProvider> provider7, Provider<UserNameResolver> provider8) {
        return new MessagingViewFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static PollOptionInfoController newInstance(PollOptionInfoUi pollDependency, Activity activity, PollInfoUseCase api30, PollOptionInfoArguments scheduledExecutor, AvatarLoader userNameResolver, UserComponentScheduler api33, ScopeProvider disposer, UserNameResolver view) {
        return new PollOptionInfoController(pollDependency, activity, api30, scheduledExecutor, userNameResolver, api33, disposer, view);
    }

    private MessagingViewFactory(Provider<PollOptionInfoUi> provider, Provider<Activity> provider2, Provider<PollInfoUseCase> provider3, Provider<PollOptionInfoArguments> provider4, Provider<AvatarLoader> provider5, Provider<UserComponentScheduler> provider6, Provider<ScopeProvider> provider7, Provider<UserNameResolver> provider8) {
        this.pollDependencyProvider = provider;
        this.activityProvider = provider2;
        this.api30Provider = provider3;
        this.scheduledExecutorProvider = provider4;
        this.userNameResolverProvider = provider5;
        this.api33Provider = provider6;
        this.disposerProvider = provider7;
        this.viewProvider = provider8;
    }

    @Override
    public PollOptionInfoController get() {
        // All eight providers are queried on every call.
        return newInstance(this.pollDependencyProvider.get(), this.activityProvider.get(), this.api30Provider.get(), this.scheduledExecutorProvider.get(), this.userNameResolverProvider.get(), this.api33Provider.get(), this.disposerProvider.get(), this.viewProvider.get());
    }
}
