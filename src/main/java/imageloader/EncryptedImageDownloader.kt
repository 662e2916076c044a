package imageloader

import android.content.Context
import com.lanvivan.app.comics.data.OkHttpImageDownloader
import com.nostra13.universalimageloader.core.download.ImageDownloader
import app.nullsafety.EncryptedFileManager
import java.io.File
import java.io.InputStream
import okhttp3.OkHttpClient

class EncryptedImageDownloader(
    context: Context,
    httpClient: OkHttpClient,
    private val encryptionManager: EncryptedFileManager
) : OkHttpImageDownloader(context, httpClient) {

    /**
     * Local files (the disk cache's, written encrypted) are read through the encryption manager,
     * with the file scheme prefix cropped off first.
     */
    override fun getStreamFromFile(imageUri: String, extra: Any?): InputStream? {
        val file = File(ImageDownloader.Scheme.FILE.crop(imageUri))
        return encryptionManager.openInputStream(file)
    }

}
