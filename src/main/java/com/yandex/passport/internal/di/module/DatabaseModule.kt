/*
 * Builds two separate storage stacks for injection. A Room PassportDatabase supplies the
 * auth-cookie and diary DAOs. A DatabaseHelper, built with encrypt and decrypt use cases, a
 * ResponseMapper and the flag resolver, supplies the client-token and subscription DAOs. The raw
 * auth-cookie DAO is also wrapped in an AuthCookieRepository that adds dispatchers, encryption and
 * flags. Every provider is a singleton, so all DAOs from one stack share a single database or
 * helper instance.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.room.Room
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.dao.SubscriptionDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.DatabaseMigrations
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.database.SqlSubscriptionDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieRepository
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class DatabaseModule {

    /**
     * The spread operator turns the migrations array into varargs. With no destructive fallback
     * set, Room throws on open when no migration path covers a stored schema version.
     */
    @Provides
    @Singleton
    fun providePassportDatabase(context: Context): PassportDatabase =
        Room
            .databaseBuilder(context, PassportDatabase::class.java, "passport-database")
            .addMigrations(*DatabaseMigrations.getRoomMigrations())
            .build()

    @Provides
    @Singleton
    fun provideAuthCookieDao(
        passportDatabase: PassportDatabase
    ): AuthCookieDao = passportDatabase.authCookieDao()

    @Provides
    @Singleton
    fun provideAuthCookieRepository(
        authCookieDao: AuthCookieDao,
        dispatchers: CoroutineDispatchers,
        decryptUseCase: DecryptStringUseCase,
        encryptUseCase: EncryptUseCase,
        flagRepository: ExperimentAwareFlagResolver,
    ): AuthCookieRepository {
        // The repository takes the Room DAO as its wrapped delegate, together with the crypto use
        // cases and the flag resolver.
        return AuthCookieRepository(
            wrapped = authCookieDao,
            dispatchers = dispatchers,
            decryptUseCase = decryptUseCase,
            encryptUseCase = encryptUseCase,
            flagRepository = flagRepository,
        )
    }

    /**
     * Client tokens come from the DatabaseHelper stack, not from Room, so they live in the
     * helper's database.
     */
    @Provides
    @Singleton
    fun provideDao(
        databaseHelper: DatabaseHelper
    ): ClientTokenDao {
        return databaseHelper.clientTokenDao()
    }

    @Provides
    @Singleton
    fun provideDatabaseHelper(
        applicationContext: Context,
        commonEncryptUseCase: EncryptUseCase,
        commonDecryptUseCase: DecryptStringUseCase,
        accountMapper: ResponseMapper,
        repository: ExperimentAwareFlagResolver,
    ): DatabaseHelper {
        return DatabaseHelper(
            applicationContext,
            commonEncryptUseCase,
            commonDecryptUseCase,
            accountMapper,
            repository,
        )
    }

    /**
     * SqlSubscriptionDao runs on the same singleton helper that provides ClientTokenDao.
     */
    @Provides
    @Singleton
    fun provideLegacyDao(
        databaseHelper: DatabaseHelper
    ): SubscriptionDao {
        return SqlSubscriptionDao(databaseHelper)
    }

    /**
     * Diary inserts and diary statistics each get their own DAO, and both come from the one Room
     * database.
     */
    @Provides
    @Singleton
    fun provideDiaryDao(
        passportDatabase: PassportDatabase,
    ): DiaryInsertDao = passportDatabase.diaryInsertDao()

    @Provides
    @Singleton
    fun provideDiaryRecordDao(
        passportDatabase: PassportDatabase,
    ): DiaryStatsDao = passportDatabase.diaryStatsDao()
}
