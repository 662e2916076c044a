/*
 * Assembles a PersonalStatusBrick from a PersonalStatusViewHolder, an ObserveUserStatusUseCase, a
 * ConnectionStatusSource and one provider that is passed on unresolved. get() resolves the first
 * three providers and forwards the fourth, and newInstance calls the constructor, so each call
 * creates a new brick.
 */
package app.chat.ui;

import app.statuses.ObserveUserStatusUseCase;

import com.yandex.messaging.internal.ConnectionStatusSource;
import com.yandex.messaging.ui.statuses.PersonalStatusBrick;
import com.yandex.messaging.ui.statuses.PersonalStatusViewHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusPresenterFactory implements Factory<PersonalStatusBrick> {
    private final Provider managerProvider;
    private final Provider modelProvider;
    private final Provider chatProvider;
    private final Provider extraProvider;

    /**
     * managerProvider must yield the view holder, modelProvider the use case and chatProvider the
     * ConnectionStatusSource.
     */
    private StatusPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.managerProvider = provider;
        this.modelProvider = provider2;
        this.chatProvider = provider3;
        this.extraProvider = provider4;
    }

    public static StatusPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new StatusPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static PersonalStatusBrick newInstance(PersonalStatusViewHolder personalStatusViewHolder, ObserveUserStatusUseCase observeUserStatusUseCase, ConnectionStatusSource connectionStatusSource, javax.inject.Provider provider) {
        return new PersonalStatusBrick(personalStatusViewHolder, observeUserStatusUseCase, connectionStatusSource, provider);
    }

    @Override // javax.inject.Provider
    public PersonalStatusBrick get() {
        // extraProvider goes in as a provider, which leaves its resolution to the brick. The other
        // three values are cast unchecked and throw ClassCastException if mistyped.
        return newInstance((PersonalStatusViewHolder) this.managerProvider.get(), (ObserveUserStatusUseCase) this.modelProvider.get(), (ConnectionStatusSource) this.chatProvider.get(), this.extraProvider);
    }
}
