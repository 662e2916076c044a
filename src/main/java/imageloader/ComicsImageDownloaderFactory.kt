/*
 * Hilt-injected factory for image downloaders that read local files through the injected
 * EncryptedFileManager, fetching remote images with OkHttp.
 */
package imageloader

import android.content.Context
import com.lanvivan.app.comics.data.OkHttpImageDownloader
import dagger.hilt.android.qualifiers.ApplicationContext
import app.nullsafety.EncryptedFileManager
import javax.inject.Inject
import okhttp3.OkHttpClient

class ComicsImageDownloaderFactory @Inject constructor(
        @ApplicationContext private val context: Context,
        private val okHttpClientBuilder: OkHttpClient.Builder,
        private val encryptionManager: EncryptedFileManager
) {
    /**
     * Every call builds a fresh OkHttpClient from the shared injected builder, so settings changed
     * on that builder before a call reach the new client.
     */
    fun create(): OkHttpImageDownloader = EncryptedImageDownloader(context, okHttpClientBuilder.build(), encryptionManager)
}
