/*
 * Dagger factory that derives a directory File from the Context its provider supplies, via
 * SdkModule2.INSTANCE.provideMessengerPreferencesDir.
 */
package com.yandex.messaging.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class FilesDirFactory implements Factory<File> {
    private final Provider<Context> contextProvider;

    private FilesDirFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    public static FilesDirFactory create(Provider<Context> provider) {
        return new FilesDirFactory(provider);
    }

    public static File provideFilesDir(Context context) {
        // Each get() asks the module again; a null File throws rather than being injected, though
        // nothing here checks that the directory exists.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideMessengerPreferencesDir(context));
    }

    @Override
    public File get() {
        return provideFilesDir(contextProvider.get());
    }
}
