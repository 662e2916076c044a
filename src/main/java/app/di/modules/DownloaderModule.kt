package app.di.modules

import android.content.Context
import com.lanvivan.core.data.downloader.DownloaderDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class DownloaderModule {

    /**
     * create is given the application context, so the database cannot keep a short-lived
     * Activity alive.
     */
    @Provides
    @Singleton
    fun provideDownloaderDatabase(@ApplicationContext context: Context): DownloaderDatabase {
        return DownloaderDatabase.create(context)
    }
}
