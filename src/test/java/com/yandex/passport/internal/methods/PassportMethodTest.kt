/*
 * Covers the method layer that carries calls across processes as Bundles. It checks four things:
 * typed-key arguments survive a Parcel round trip and factories read them back, and a missing
 * argument is null or an error depending on the reader. PerformerErrorMapper turns failures into
 * the API's exceptions, and FlagPerformer2 answers a boolean flag from the experiment-aware
 * resolver.
 */
package com.yandex.passport.internal.methods

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.FailedResponseException
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlagResolver
import com.yandex.passport.internal.flags.experiments.ExperimentFlags
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.methods.performer.FlagPerformer2
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PassportMethodTest {

    /**
     * Writes the bundle into a Parcel and reads a new Bundle back, the same serialization an IPC
     * call goes through. The position must be reset to 0 before reading, and the parcel is
     * recycled even if reading throws.
     */
    private fun acrossProcesses(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            parcel.setDataPosition(0)
            // The class loader lets parcelable values be rebuilt, and !! fails the test if no
            // bundle is read.
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aMethodReadsItsArgumentsBackFromTheBundle() {
        // TEAM_PRODUCTION shows that the environment survives the round trip, not only the value
        // 42.
        val uid = PassportUidImpl(PassportEnvironmentImpl.TEAM_PRODUCTION, 42)
        val bundle = Bundle().apply {
            PassportUidKey.INSTANCE.write(this, uid)
            IsAutoLoginDisabledKey.INSTANCE.write(this, true)
        }

        val method = SetAutoLoginDisabledMethodFactory.create(acrossProcesses(bundle))

        assertEquals(MethodRef.SetAutoLoginDisabled, method.methodRef)
        assertEquals(uid, method.uid)
        // true is written under IsAutoLoginDisabledKey, and the method exposes it as enabled, true
        // here.
        assertTrue(method.enabled)
    }

    @Test
    fun aMissingUidIsNoCurrentAccountButFailsARequiredRead() {
        // On the same empty Bundle, SetCurrentAccount reads a null uid while GetLocationIdMethod's
        // passportUid throws IllegalStateException.
        assertNull(SetCurrentAccountMethodFactory.create(Bundle()).uid)
        assertThrows(IllegalStateException::class.java) {
            PassportMethod.GetLocationIdMethod(Bundle()).passportUid
        }
    }

    @Test
    fun performerFailuresBecomeTheApisExceptions() {
        val mapper = PerformerErrorMapper()
        val fallback = IllegalArgumentException("fallback")
        val plain = PlainMessageException("kept")

        // An invalid token becomes MasterTokenMissingException, and an IOException becomes
        // PassportIOException.
        assertTrue(mapper.map(InvalidTokenException()) is MasterTokenMissingException)
        assertTrue(mapper.map(IOException("down")) is PassportIOException)
        // A failed response comes back as an exception whose message is the response's
        // description, "refused".
        assertEquals("refused", mapper.map(FailedResponseException("error", "refused")).message)
        // An exception that is already the API's own passes through as the same object.
        assertSame(plain, mapper.map(plain))
        // An exception with no mapping of its own gives the supplied fallbackException.
        assertSame(fallback, mapper.map(IllegalStateException("odd"), fallbackException = fallback))
        // The fullest form: the caller's exceptions for an invalid token, an I/O failure and any other failure.
        val invalid = PlainMessageException("invalid_token")
        val io = PassportIOException(IOException("down"))
        // When the caller supplies its own exceptions, the mapper returns those very objects:
        // invalid for an invalid token, io for an I/O failure.
        assertSame(invalid, mapper.map(InvalidTokenException(), invalid, io, exception = fallback))
        assertSame(io, mapper.map(IOException("down"), invalid, io, exception = fallback))
        // With exception = fallback given, this failed response maps to fallback itself. Without
        // it, as in the next check, a failed response comes back carrying its description as the
        // message.
        assertSame(fallback, mapper.map(FailedResponseException("error", "authorization_pending"), invalid, io, exception = fallback))
        assertEquals("refused", mapper.map(FailedResponseException("error", "refused"), invalid, io).message)
    }

    @Test
    fun aBooleanFlagIsAnsweredThroughItsMethod() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val overrides = ExperimentFlags(context)
        val performer = FlagPerformer2(
            ExperimentAwareFlagResolver(
                FeatureFlagResolver(),
                ExperimentsHolder(ExperimentsHolder.create(context)),
                overrides,
                ExperimentsStorage(context.getSharedPreferences("session", Context.MODE_PRIVATE)),
            )
        )
        // The flag name is written under FlagNameMethod's key, and the bundle goes through the
        // parcel round trip before the factory reads it.
        val bundle = Bundle().apply { FlagNameMethod.INSTANCE.write(this, FlagName.COMPOSE_MANAGING_DEVICES_SCREEN) }
        val method = GetBooleanFlagMethodFactory.create(acrossProcesses(bundle))

        // With nothing received or overridden the flag answers false, and after the override "1"
        // it answers true, with no session sync in between.
        assertEquals(Result.success(false), performer.perform(method))
        overrides.apply(mapOf("compose_managing_devices_screen" to "1"))
        assertEquals(Result.success(true), performer.perform(method))
    }
}
