/*
 * Dagger factory that builds a ChatCreateController from an AppMetricaReporter held in a provider;
 * get() takes the reporter and hands it to the static createWithArgs, which generated graph code
 * can also call directly.
 */
package app.invitelink;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHolderFactory implements Factory<ChatCreateController> {
    private final Provider<AppMetricaReporter> botProvider;

    private ChatHolderFactory(Provider<AppMetricaReporter> botProvider) {
        this.botProvider = botProvider;
    }

    public static ChatHolderFactory create(Provider<AppMetricaReporter> botProvider) {
        return new ChatHolderFactory(botProvider);
    }

    public static ChatCreateController createWithArgs(AppMetricaReporter bot) {
        return new ChatCreateController(bot);
    }

    @Override // javax.inject.Provider
    public ChatCreateController get() {
        // Each call constructs a fresh controller.
        return createWithArgs(this.botProvider.get());
    }
}
