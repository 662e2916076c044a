/*
 * Supplies Json2 from AppModule.provideJson, which takes no inputs, so the factory needs only the
 * module.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import json2.Json2;

public final class JsonFactory implements Factory<Json2> {
    private final AppModule coreModule;

    public JsonFactory(AppModule coreModule2) {
        this.coreModule = coreModule2;
    }

    public static JsonFactory create(AppModule coreModule2) {
        return new JsonFactory(coreModule2);
    }

    public static Json2 provideJson(AppModule coreModule2) {
        // checkNotNullFromProvides throws if provideJson returns null.
        return Preconditions.checkNotNullFromProvides(coreModule2.provideJson());
    }

    @Override // javax.inject.Provider
    public Json2 get() {
        // The module is asked again on every get(); this factory keeps no Json2 instance.
        return provideJson(this.coreModule);
    }
}
