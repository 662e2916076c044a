/*
 * Supplies the app's DataStore instances as Dagger singletons: a Preferences store, a nullable
 * UrlTemplates store and a set of UidWithTtl entries, plus DataStorePreferences bound as the
 * DataStoreManager. Each store names its file through a lazy produceFile lambda. On a corrupted
 * file, DataStore replaces its contents with a default: empty preferences after a storage report,
 * null, or an empty set. Singleton scope matters because DataStore allows only one active instance
 * per file in a process.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.yandex.passport.internal.config.template.UrlTemplates
import com.yandex.passport.internal.config.template.UrlTemplatesSerializer
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.storage.UidWithTtl
import com.yandex.passport.internal.storage.UidWithTtlSetSerializer
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.DataStorePreferences
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton

@Module
internal object DataStoreModule {
    @Provides
    @Singleton
    fun provideYandexPreferencesStore(
        context: Context,
        storageReporter: StorageReporter,
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            // A corrupted file is reported and replaced with empty preferences
            corruptionHandler = ReplaceFileCorruptionHandler {
                // The tag is a separate literal that equals YANDEX_DATASTORE, so renaming the
                // constant does not change what is reported.
                storageReporter.reportStorage("yandex-datastore")
                emptyPreferences()
            },
            produceFile = { context.preferencesFile() },
        )
    }

    /**
     * Consumers depend on the DataStoreManager interface, and this binding makes them share the
     * singleton DataStorePreferences.
     */
    @Provides
    @Singleton
    fun provideDataStoreManager(
        dataStoreManagerImpl: DataStorePreferences,
    ): DataStoreManager = dataStoreManagerImpl

    /**
     * Since corruption resolves to null, readers must treat null as "no templates stored".
     */
    @Provides
    @Singleton
    fun provideUrlTemplatesStore(context: Context): DataStore<UrlTemplates?> =
        DataStoreFactory.create(
            serializer = UrlTemplatesSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { null },
            produceFile = { context.urlTemplatesFile() },
        )

    /**
     * A corrupted file becomes an empty set, so every stored UidWithTtl entry is dropped at once.
     */
    @Provides
    @Singleton
    fun provideCoolDownStore(context: Context): DataStore<Set<UidWithTtl>> =
        DataStoreFactory.create(
            serializer = UidWithTtlSetSerializer,
            corruptionHandler = ReplaceFileCorruptionHandler { emptySet() },
            produceFile = { context.coolDownUidFile() },
        )

    /**
     * dataStoreFile resolves to "datastore/coolDownUid.json" under the app's files directory.
     */
    private fun Context.coolDownUidFile(): File = dataStoreFile("coolDownUid.json")

    private fun Context.urlTemplatesFile(): File = dataStoreFile("urlTemplates.json")

    /**
     * preferencesDataStoreFile appends ".preferences_pb", giving "yandex-datastore.preferences_pb"
     * in the same datastore directory.
     */
    private fun Context.preferencesFile(): File = applicationContext.preferencesDataStoreFile(YANDEX_DATASTORE)

    private const val YANDEX_DATASTORE = "yandex-datastore"
}
