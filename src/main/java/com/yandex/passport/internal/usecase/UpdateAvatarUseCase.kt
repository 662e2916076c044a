/*
 * Uploads a new avatar image for a stored account and returns the normalized avatar URL sent back
 * by the server. The account is looked up by uid. The image bytes are read through the content
 * resolver, re-encoded as JPEG and sent with the account's master token. The account is then
 * synchronized with Plus data included. A missing account, a null stream or a SecurityException
 * comes back as a failed Result.
 */
package com.yandex.passport.internal.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.data.network.UpdateAvatarRequest
import com.yandex.passport.internal.core.accounts.AccountRow2
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject

internal class UpdateAvatarUseCase @Inject constructor(
    private val context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val updateAvatarRequest: UpdateAvatarRequest,
    private val accountsRetriever: AccountsRetriever,
    private val accountSynchronizer: AccountRow2,
    private val environmentMapper: EnvironmentDataMapper,
) : UseCase<UpdateAvatarUseCase.Params, String>(coroutineDispatchers.default) {

    override suspend fun run(parameters: Params): Result<String> {
        return updateAvatar(parameters)
    }

    protected suspend fun updateAvatar(parameters: Params): Result<String> {
        // Returns AccountNotFoundException before any I/O when no stored account has this uid.
        val account = accountsRetriever.retrieve().getByUid(parameters.uid)
            ?: return Result.failure(AccountNotFoundException(parameters.uid))
        val result = try {
            withContext(coroutineDispatchers.default) {
                // If openInputStream returns null, the whole block yields null. The elvis below
                // then returns "Illegal url" and skips the sync.
                context.contentResolver.openInputStream(UrlUtils.toUri(parameters.url))?.use { stream ->
                    val bytes = stream.readBytes()
                    val environmentData = environmentMapper.map(account.uid.environment)
                    val expiresAt = account.getExpiresAt()
                    val masterToken = account.masterToken
                    val imageFile = resizeAndEncode(bytes)
                    // The request's Result is re-wrapped. Success becomes the normalized avatar
                    // URL string, and failure passes the same exception through.
                    updateAvatarRequest.execute(
                        UpdateAvatarRequest.Params(
                        environment = environmentData,
                        locationId = expiresAt,
                        masterTokenValue = masterToken.requireValue(),
                        avatarBody = imageFile
                    )
                    ).fold(
                        onSuccess = { Result.success(UrlUtils.normalizeUrl(it.avatarUrl.urlString)) },
                        onFailure = { Result.failure(it) }
                    )
                }
            } ?: return Result.failure(IOException("Illegal url"))
        } catch (e: SecurityException) {
            // The SecurityException is wrapped in IOException, and the sync below is skipped.
            return Result.failure(IOException(e))
        }
        // Reached whenever the stream was read, so the sync also runs after a failed upload; the
        // upload result is returned as is.
        accountSynchronizer.sync(account.account, includePlus = true)
        return result
    }

    /**
     * Only inputs over 7 MiB of encoded bytes are scaled. Every image is then compressed to JPEG
     * at quality 85 on the IO dispatcher.
     */
    private suspend fun resizeAndEncode(bytes: ByteArray): ByteArray {
        val src = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val maxSize = 1000
        val maxSizeInBytes = 7 * 1024 * 1024

        // Large images are scaled down so that their longer side is maxSize pixels.
        val bitmap = if (bytes.size > maxSizeInBytes) {
            // A 4000x3000 source gives width 1000 and height 1000/4000*3000 = 750, and a 3000x4000
            // source gives 750x1000. Square images fall into the else branches and become
            // 1000x1000.
            val width = if (src.width > src.height) maxSize else (maxSize / src.height.toFloat() * src.width).toInt()
            val height = if (src.width > src.height) (maxSize / src.width.toFloat() * src.height).toInt() else maxSize
            Bitmap.createScaledBitmap(src, width, height, false)
        } else src

        return withContext(coroutineDispatchers.io) {
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                // When no scaling happened, src and bitmap are the same object.
                src.recycle()
                bitmap.recycle()
                stream.toByteArray()
            }
        }
    }

    /**
     * equals and hashCode both compare the url through UrlUtils helpers rather than by plain
     * string, which keeps them consistent with each other.
     */
    internal class Params(
        val uid: Uid,
        val url: String,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (uid != other.uid) return false
            if (!UrlUtils.urlEquals(url, other.url)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + UrlUtils.urlHashCode(url)
            return result
        }

        override fun toString(): String {
            return "Params(uid=$uid, url=${UrlUtils.urlToString(url)})"
        }
    }
}
