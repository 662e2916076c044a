/*
 * Gives the SDK one entry point to an optional bank adapter that is found by reflection. Each
 * public member first forces adapterLazy, so the reflective factory lookup runs once, on whichever
 * call comes first. The lazy block itself yields null, so callers get the fixed values each member
 * returns and nothing from the adapter. isBankAvailable goes through a second lazy, which forces
 * the first and then caches false.
 */
package com.yandex.payment.sdk.core.utils

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import bank.BankAdapter
import bank.Rejection
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import coroutines.CoroutineScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

object BankAdapterProvider {

    private var adapterEnabled = false

    private val adapterLazy: Lazy<BankAdapter?> = lazy {
        adapterFromReflection()
        adapterEnabled
        null
    }

    private val availabilityLazy = lazy {
        adapterFromLazy()
        false
    }

    // The adapter factory is only present when the bank adapter module is on the classpath.
    private fun adapterFromReflection(): BankAdapter? {
        // Only a missing class is caught and turned into null. If the class exists but lacks a
        // public no-arg constructor or a create method, the reflective exception reaches whoever
        // first forced the lazy, and Kotlin's lazy retries on the next access.
        return try {
            val factory = Class.forName("com.yandex.payment.sdk.bankadapter.YandexBankAdapterFactory")
            val instance = factory.getConstructor().newInstance()
            val clazz = BankAdapter::class.java
            val method = factory.getMethod("create")
            // Checks the declared return type before the cast, so a create method returning an
            // unrelated type gives null instead of a ClassCastException.
            if (clazz.isAssignableFrom(method.returnType)) {
                method.invoke(instance) as BankAdapter
            } else {
                null
            }
        } catch (ignore: ClassNotFoundException) {
            null
        }
    }

    private fun adapterFromLazy(): BankAdapter? = adapterLazy.value

    suspend fun fetchPaymentInfo(orderId: String?, amount: BigDecimal?, currency: String?): Result<CheckPaymentInfo> {
        adapterFromLazy()
        // The resolution is REJECTED whatever order, amount or currency is passed.
        return Result.success(CheckPaymentInfo(CheckPaymentInfo.CheckPaymentInfoResolution.REJECTED))
    }

    fun prepareAdapter() {
        adapterFromLazy()
    }

    suspend fun awaitAdapter(): Result<Unit>? {
        adapterFromLazy()
        return null
    }

    suspend fun observeAdapterEvents(): Flow<Any> {
        adapterFromLazy()
        return MutableSharedFlow()
    }

    suspend fun notInHostError(scope: CoroutineScope?): Flow<Rejection> {
        adapterFromLazy()
        return flowOf(Rejection.UnknownHost("Not in host"))
    }

    suspend fun setAdapterEnabled(
        context: Context?,
        showLoading: Boolean,
        isInit: Boolean,
        enabled: Boolean,
        isVerbose: Boolean
    ) {
        adapterEnabled = enabled
        adapterFromLazy()
    }

    fun isBankAvailable(): Boolean = availabilityLazy.value

    fun attachToContainer(activity: FragmentActivity, container: ViewGroup, scope: CoroutineScope) {
        adapterFromLazy()
    }

    fun attachWithAmount(amount: BigDecimal?, activity: FragmentActivity, container: ViewGroup, scope: CoroutineScope) {
        adapterFromLazy()
    }
}
