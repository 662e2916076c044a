/*
 * Gives the app's own package a signing info through Robolectric's package manager shadow, runs
 * AppSignaturePerformer and compares the serialized command with a fixed expected hash. The
 * performer returns an Either, and the test casts it to Right, so a Left result fails with a
 * ClassCastException rather than with an assertion message.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Either

/**
 * The web page's app-signature command: the 11-character hash of "<package> <first signer>"
 * (the expected value computed with SHA-256 outside the code).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppSignaturePerformerTest {

    @Test
    fun theAnswerIsTheHashOfThePackageAndItsFirstSigner() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        // Through the shadow the signing info lists two signatures, and the expected hash holds
        // only if the performer takes the first one.
        info.signingInfo = SigningInfo(3, listOf(Signature("0102")), emptyList(), emptyList()).also {
            shadowOf(it).setSignatures(arrayOf(Signature("0102"), Signature("0304")))
        }
        val params = SlothParams(SlothRequest.AuthQrWithoutQrSlider(null, "browser"))

        // execute is a suspending call, which is why the whole test body runs inside runBlocking.
        val result = AppSignaturePerformer(context).execute(params, Unit)

        assertEquals("iDHPQLgpKdW", ((result as Either.Right<SerializableCommand>).value).serialize())
    }
}
