/*
 * Binds each DAO type that the stores ask for to a getter on LanvivanRoomDatabase. Dagger resolves
 * the database parameter, for example from DatabaseFactory.createDatabase. Dagger chooses a
 * binding by its declared return type alone, so the database getter's name does not need to match
 * the type. Each return type here must be unique, because a second provider of the same type would
 * be a duplicate binding. The getter's result must be assignable to the declared type.
 */
package app.database.factory

import app.comics.ComicProgressDao
import app.comics.ComicViewingDao
import app.composite.BookDao
import app.data.audio.AudioListeningDao
import app.data.audio.AudioProgressDao
import app.impressions.AudiobookImpressionDao
import app.impressions.BookImpressionDao
import app.impressions.ComicbookImpressionDao
import app.impressions.ImpressionDao3
import app.reading.SerialProgressDao
import app.reading.SerialReadingDao
import app.sync.reading.BookProgressDao
import com.lanvivan.database.LanvivanRoomDatabase
import dagger.Module
import dagger.Provides
import quote.dao.AbstractItemSource
import quote.dao.ComicCardQueries
import quote.dao.ContentDao
import quote.dao.ContentQueriesBase
import quote.dao.EntryDao
import quote.dao.InitUuidMigrationDao
import quote.dao.ItemQueryDao
import quote.dao.ListeningDao
import quote.dao.ListeningDaoBase
import quote.dao.ListeningQueryBase
import quote.dao.MigrationDao
import quote.dao.ReadingDao
import quote.dao.ReadingDaoBase
import quote.dao.ResourceDao
import quote.dao.RxSettingsBaseDao
import quote.dao.SyncStateDao
import quote.dao.SynthesisSettingsBaseDao
import quote.dao.WatchStatusDao

/**
 * Hands each DAO of the one Room database to the stores that take it (the DaoProvider factories call these).
 */
@Module
class DatabaseModule {
    /**
     * This provider is unscoped, like every provider here. Dagger calls it on each injection of
     * ListeningQueryBase, so whether callers share one DAO object depends on what searchDao
     * returns.
     */
    @Provides
    fun listeningQueryBase(database: LanvivanRoomDatabase): ListeningQueryBase = database.searchDao()

    @Provides
    fun readingDaoBase(database: LanvivanRoomDatabase): ReadingDaoBase = database.settingsDao()

    /**
     * This BookDao comes from app.composite and is fed by eventDao(). The database getter named
     * bookDao() feeds the ResourceDao binding below, not this one.
     */
    @Provides
    fun bookDao(database: LanvivanRoomDatabase): BookDao = database.eventDao()

    @Provides
    fun synthesisSettingsBaseDao(database: LanvivanRoomDatabase): SynthesisSettingsBaseDao = database.trackDao()

    @Provides
    fun rxSettingsBaseDao(database: LanvivanRoomDatabase): RxSettingsBaseDao = database.voiceDao()

    @Provides
    fun watchStatusDao(database: LanvivanRoomDatabase): WatchStatusDao = database.widgetDao()

    @Provides
    fun serialProgressDao(database: LanvivanRoomDatabase): SerialProgressDao = database.localDao()

    @Provides
    fun serialReadingDao(database: LanvivanRoomDatabase): SerialReadingDao = database.favoriteDao()

    @Provides
    fun audioListeningDao(database: LanvivanRoomDatabase): AudioListeningDao = database.audiobookDao()

    /**
     * updateAudiobookUuid on this DAO blocks the calling thread, unlike its suspend methods, so it
     * belongs on a background thread.
     */
    @Provides
    fun audioProgressDao(database: LanvivanRoomDatabase): AudioProgressDao = database.authorDao()

    @Provides
    fun resourceDao(database: LanvivanRoomDatabase): ResourceDao = database.bookDao()

    @Provides
    fun contentQueriesBase(database: LanvivanRoomDatabase): ContentQueriesBase = database.bookmarkDao()

    @Provides
    fun bookProgressDao(database: LanvivanRoomDatabase): BookProgressDao = database.genreDao()

    /**
     * The type is fully qualified because the imported quote.dao.ReadingDao, bound by readingDao
     * below, takes the short name. Dagger treats the two as separate keys.
     */
    @Provides
    fun syncReadingDao(database: LanvivanRoomDatabase): app.sync.reading.ReadingDao = database.highlightDao()

    @Provides
    fun itemSource(database: LanvivanRoomDatabase): AbstractItemSource = database.libraryDao()

    @Provides
    fun comicProgressDao(database: LanvivanRoomDatabase): ComicProgressDao = database.shelfDao()

    @Provides
    fun comicViewingDao(database: LanvivanRoomDatabase): ComicViewingDao = database.tagDao()

    @Provides
    fun initUuidMigrationDao(database: LanvivanRoomDatabase): InitUuidMigrationDao = database.cacheDao()

    @Provides
    fun listeningDaoBase(database: LanvivanRoomDatabase): ListeningDaoBase = database.statsDao()

    @Provides
    fun contentDao(database: LanvivanRoomDatabase): ContentDao = database.activityDao()

    @Provides
    fun itemQueryDao(database: LanvivanRoomDatabase): ItemQueryDao = database.chapterDao()

    @Provides
    fun audiobookImpressionDao(database: LanvivanRoomDatabase): AudiobookImpressionDao = database.collectionDao()

    @Provides
    fun listeningDao(database: LanvivanRoomDatabase): ListeningDao = database.downloadDao()

    @Provides
    fun bookImpressionDao(database: LanvivanRoomDatabase): BookImpressionDao = database.fileDao()

    /**
     * This is quote.dao.ReadingDao. It is a separate binding from ReadingDaoBase above and from
     * the app.sync.reading ReadingDao.
     */
    @Provides
    fun readingDao(database: LanvivanRoomDatabase): ReadingDao = database.noteDao()

    @Provides
    fun syncStateDao(database: LanvivanRoomDatabase): SyncStateDao = database.publisherDao()

    @Provides
    fun entryDao(database: LanvivanRoomDatabase): EntryDao = database.seriesDao()

    @Provides
    fun comicCardQueries(database: LanvivanRoomDatabase): ComicCardQueries = database.userDao()

    @Provides
    fun migrationDao(database: LanvivanRoomDatabase): MigrationDao = database.progressDao()

    @Provides
    fun comicbookImpressionDao(database: LanvivanRoomDatabase): ComicbookImpressionDao = database.syncDao()

    /**
     * ImpressionDao3 comes from the database's syncStateDao(). The SyncStateDao type is bound to
     * publisherDao() by this module's syncStateDao provider, so the shared name links no bindings.
     */
    @Provides
    fun impressionDao3(database: LanvivanRoomDatabase): ImpressionDao3 = database.syncStateDao()
}
