/*
 * Creates a ChooseTimeAdapter from an Activity, a DialogHost and a ValidityTextFormatter held in
 * three providers. get() resolves them in order and newInstance calls the constructor, giving a
 * new adapter on each call.
 */
package app.chat.ui;

import app.chat.admins.ValidityTextFormatter;

import android.app.Activity;

import com.yandex.messaging.ui.statuses.ChooseTimeAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusControllerFactory implements Factory<ChooseTimeAdapter> {
    private final Provider activityProvider;
    private final Provider dialogProvider;
    private final Provider settingsProvider;

    /**
     * The order of create's arguments fixes the roles: dialogProvider must yield a DialogHost and
     * settingsProvider a ValidityTextFormatter.
     */
    private StatusControllerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.activityProvider = provider;
        this.dialogProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static StatusControllerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new StatusControllerFactory(provider, provider2, provider3);
    }

    public static ChooseTimeAdapter newInstance(Activity activity, DialogHost dialogHost, ValidityTextFormatter validityTextFormatter) {
        return new ChooseTimeAdapter(activity, dialogHost, validityTextFormatter);
    }

    @Override // javax.inject.Provider
    public ChooseTimeAdapter get() {
        // The casts are unchecked, so a provider of the wrong type throws ClassCastException here.
        return newInstance((Activity) this.activityProvider.get(), (DialogHost) this.dialogProvider.get(), (ValidityTextFormatter) this.settingsProvider.get());
    }
}
