/*
 * Answers a command with a short hash that identifies this app's package together with its first
 * signing certificate. execute reads the package info, turns the first signature into its
 * character string and passes both to hashSignature, which digests and shortens them. Any failure
 * along the way, a missing signature list included, becomes an "Error: ..." text, so the command
 * always returns a TextResult and never a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.util.Base64
import com.yandex.passport.internal.utils.PackageUtils
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.TextResult
import com.yandex.passport.sloth.data.SlothParams
import result.Either
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.inject.Inject

internal class AppSignaturePerformer @Inject constructor(
    private val context: Context
) : CommandExecutor<Unit> {

    override suspend fun execute(
        params: SlothParams,
        data: Unit
    ): Either<CommandError, SerializableCommand> {
        val hash = try {
            val packageName = context.packageName
            val info = context.packageManager.getPackageInfo(
                packageName,
                PackageUtils.getPackageInfoFlags()
            )
            // Only the first signature is used; if getSignatures returns null, the !! throws and
            // the catch below turns that into the error text.
            val signature = PackageUtils.getSignatures(info)!![0]
            val appSignature = signature.toCharsString()

            hashSignature(packageName, appSignature)
        } catch (e: Throwable) {
            "Error: ${e.message}"
        }

        return Either.of(TextResult(hash))
    }

    // First 11 Base64 characters of the SHA-256 digest of "<package> <signature>"
    @Throws(NoSuchAlgorithmException::class)
    private fun hashSignature(packageName: String, signature: String): String {
        val appInfo = "$packageName $signature"

        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
        val hashSignature: ByteArray = messageDigest.digest()

        // HASH_LENGTH + 1 keeps 9 bytes, and 9 bytes encode to exactly 12 Base64 characters with
        // no padding, of which the substring below keeps 11.
        val truncatedHashSignature = Arrays.copyOfRange(hashSignature, 0, HASH_LENGTH + 1)

        var base64Hash =
            Base64.encodeToString(truncatedHashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
        base64Hash = base64Hash.substring(0, 11)
        return base64Hash
    }

    companion object {
        const val HASH_LENGTH = 8
    }
}
