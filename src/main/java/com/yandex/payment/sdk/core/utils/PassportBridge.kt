/*
 * Connects the payment SDK to an optional passport library through a PassportAdapter found by
 * reflection, so the SDK can run without that dependency, and getPassportAdapter yields null when
 * the passport classes are absent. A login flow runs in order: startAuthorization launches the
 * login activity, the host passes its activity result to parseActivityResult to get the uid,
 * exchangeToken turns that uid into a token asynchronously, and attachToken hands a token to the
 * adapter. The same request code links the launch and the result check.
 */
package com.yandex.payment.sdk.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.yandex.passport.api.h0_2
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PersonalInfo
import com.yandex.payment.sdk.passport.PassportAdapterFactory
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.WrappedRuntimeException
import com.yandex.xplat.common.promise
import passport.PassportAdapter
import app.auth.passport2.PassportException
import passport.PassportTokenType
import app.auth.passport2.PassportTokenTypes

internal object PassportBridge {

    /**
     * Resolves the factory at most once and creates an adapter through it on each call; null means
     * passport is not available.
     */
    fun getPassportAdapter(): PassportAdapter? =
        adapterFactory?.invoke()

    /**
     * starts the passport activity for result from the provided activity
     */
    fun startAuthorization(
        context: FragmentActivity,
        passportAdapter: PassportAdapter,
        personalInfo: PersonalInfo,
        choosePlus: Boolean,
    ) {
        val intent = passportAdapter
            .createLoginIntent(
                context,
                personalInfo.email,
                personalInfo.firstName,
                personalInfo.lastName,
                personalInfo.phone,
                choosePlus,
            )
        // The result arrives in the host's onActivityResult and must be passed to
        // parseActivityResult, which recognises it only by ACTIVITY_REQUEST_CODE.
        context.startActivityForResult(intent, ACTIVITY_REQUEST_CODE)
    }

    fun parseActivityResult(
        passportAdapter: PassportAdapter,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Long? {
        // Any other request code, a cancelled or failed result, or missing data gives null instead
        // of a uid.
        if (
            requestCode == ACTIVITY_REQUEST_CODE
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            return passportAdapter.extractUid(data)
        }
        return null
    }

    /**
     * exchanges the passport uid for a token through the passport adapter
     */
    fun exchangeToken(
        context: Context,
        passportAdapter: PassportAdapter,
        passportUid: String,
        needPlus: Boolean,
    ): Deferred<String> {
        // Fetched before the promise, so an exception from getTokenExchanger escapes to the caller
        // instead of rejecting the Deferred.
        val method: (Long, PassportTokenType) -> String = passportAdapter.getTokenExchanger(context, needPlus)
        val tokenType: PassportTokenType = if (needPlus) PassportTokenTypes.plusType() else PassportTokenTypes.defaultType()
        return promise { resolve, reject ->
            try {
                // A non-numeric passportUid makes toLong throw NumberFormatException, which the
                // Throwable branch turns into a rejection.
                val sessionId = method(passportUid.toLong(), tokenType)
                resolve(sessionId)
            } catch (ex: NoSuchMethodError) {
                // NoSuchMethodError means the loaded passport library lacks the exchange method,
                // so it is reported with an explanatory message instead of crashing.
                val message = "Token exchange capabilities are missing " +
                    "in \"passport\". Please, make sure that your host application is configured " +
                    "with \"passport:7.17.0\" or any higher version"
                reject(WrappedRuntimeException(message, ex))
            } catch (ex: PassportException) {
                reject(PaymentKitError.passportError(ex.message))
            } catch (ex: Throwable) {
                // Falls back to the exception's class name when it has no message, so the
                // rejection always carries text.
                val message = ex.message ?: ex.javaClass.name
                reject(WrappedRuntimeException(message, ex))
            }
        }
    }

    /**
     * attaches the token through the passport adapter
     */
    fun attachToken(context: Context, passportAdapter: PassportAdapter, token: String) {
        passportAdapter.attachToken(context, token)
    }

    private val adapterFactoryLazy: Lazy<(() -> PassportAdapter)?> =
        lazy { findAdapterFactory() }

    private val adapterFactory: (() -> PassportAdapter)?
        get() = adapterFactoryLazy.value

    /**
     * Creates PassportAdapterFactory using reflection to avoid mandatory passport dependency
     */
    private fun findAdapterFactory(): (() -> PassportAdapter)? = try {
        // references the passport API before the factory is created
        h0_2.L0
        // Only ClassNotFoundException and NoClassDefFoundError are caught; other reflection
        // failures propagate to the first caller of getPassportAdapter.
        PassportAdapterFactory::class.java.getConstructor().newInstance()
            .let { factory ->
                val method = PassportAdapterFactory::class.java.getMethod("create")
                if (PassportAdapter::class.java.isAssignableFrom(method.returnType)) {
                    { method(factory) as PassportAdapter }
                } else {
                    null
                }
            }
    } catch (ignore: ClassNotFoundException) {
        null
    } catch (ignore: NoClassDefFoundError) {
        null
    }

    private const val ACTIVITY_REQUEST_CODE = 0x9547

}
