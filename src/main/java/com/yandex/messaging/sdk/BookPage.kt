package com.yandex.messaging.sdk

import android.content.Context
import app.error4.PushDecrypter
import app.error4.PushKeyStore
import dagger.Provides
import javax.inject.Singleton

/**
 * The push encryption bindings of the SDK graph: the key pair stored under the key chain
 * "messenger" and the decrypter over it (as DaggerSdkComponent builds them).
 */
internal object BookPage {
    @Provides @Singleton fun provideKeyStore(context: Context): PushKeyStore = PushKeyStore(context, "messenger")

    @Provides @Singleton fun provideDecrypter(keyStore: PushKeyStore): PushDecrypter = PushDecrypter(keyStore)
}
