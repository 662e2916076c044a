/*
 * Creates the basic and extended params providers and hands them method references back into this
 * factory instead of values. The plus and device-info providers are mutable and may be set after
 * createParams or createExtendedParams. Providers that already exist pick up the change on their
 * next read. Until the setters are called, test ids and puid-like strings fall back to NO_VALUE,
 * balance to 0.0, and both status mappings to Unknown.
 */
package app.params2

import balance.state.BalanceState
import plus.experiments.PlusExperiments
import unnamed.BrandType
import unnamed.ComponentProvider
import unnamed.ConfigHolder
import unnamed.EvgenPlusState
import unnamed.UserStatusType

class ParamsFactory(
    private val clientAppPackage: String?,
    private val clientAppVersion: String,
    private val sdkVersion : String,
    private val serviceName: String,
    private val brandTypeSource: () -> BrandType,
    private val logSessionIdSource: () -> String,
    private val userIdSource: () -> Long?,
    private val additionalParamsSource: () -> Map<String, Any>,
    private val deviceLanguageSource: () -> String,
    private val deviceModel: String,
    private val osVersion: String,
) : ParamsFactoryApi {
    /**
     * Stays null until setPlusProvider is called. getBalance, getEvgenPlusState and
     * getUserStatusType each invoke it on every read.
     */
    private var plusProvider: (() -> BalanceState?)? = null
    /**
     * Stays null until setDeviceInfoProvider is called. The two test-id getters read it, so
     * replacing it affects every provider already created.
     */
    private var deviceInfoProvider: (() -> PlusExperiments?)? = null

    override fun setDeviceInfoProvider(provider: () -> PlusExperiments?) {
        deviceInfoProvider = provider
    }

    override fun setPlusProvider(provider: () -> BalanceState?) {
        plusProvider = provider
    }

    /**
     * A null clientAppPackage becomes NO_VALUE once, here, and then stays fixed for this provider.
     */
    override fun createParams(): ComponentProvider {
        val provider = BasicParamsProvider(
            clientAppPackage = clientAppPackage ?: NO_VALUE,
            clientAppVersion = clientAppVersion,
            sdkVersion = sdkVersion,
            serviceName = serviceName,
            logSessionIdSource = logSessionIdSource,
            testIdsSource = ::getTestIds,
            triggeredTestIdsSource = ::getTriggeredTestIds,
            puidSource = ::getPuid,
            plusStateSource = ::getEvgenPlusState,
            balanceSource = ::getBalance,
            additionalParamsSource = additionalParamsSource
        )
        return provider
    }

    override fun createExtendedParams(): ConfigHolder {
        val provider = ExtendedParamsProvider(
            clientAppPackage = clientAppPackage ?: NO_VALUE,
            clientAppVersion = clientAppVersion,
            sdkVersion = sdkVersion,
            serviceName = serviceName,
            brandTypeSource = brandTypeSource,
            logSessionIdSource = logSessionIdSource,
            testIdsSource = ::getTestIds,
            triggeredTestIdsSource = ::getTriggeredTestIds,
            puidSource = ::getPuid,
            userStatusSource = ::getUserStatusType,
            deviceLanguageSource = deviceLanguageSource,
            deviceModel = deviceModel,
            osVersion = osVersion,
        )
        return provider
    }

    /**
     * Returns NO_VALUE if the provider is unset, if it returns null, or if the experiments return
     * null.
     */
    private fun getTestIds(): String {
        return deviceInfoProvider?.invoke()?.getTestIdsWithBucketNumber() ?: NO_VALUE
    }

    private fun getTriggeredTestIds(): String {
        return deviceInfoProvider?.invoke()?.getTriggeredTestIdsWithBucketNumber() ?: NO_VALUE
    }

    /**
     * Example: a userIdSource returning 42 gives "42", and null gives "no_value".
     */
    private fun getPuid(): String {
        return userIdSource()?.toString() ?: NO_VALUE
    }

    private fun getBalance(): Double {
        // A missing provider or a null anywhere along the chain gives 0.0, which cannot be told
        // apart from a real zero balance.
        return plusProvider?.invoke()?.getBalance()?.amount ?: 0.0
    }

    /**
     * Frozen is folded into Active here. The when has no else, so any new BalanceState subtype
     * needs its own branch before this compiles.
     */
    private fun getEvgenPlusState(): EvgenPlusState {
        return when (plusProvider?.invoke()) {
            is BalanceState.HasPlusState -> EvgenPlusState.Active
            is BalanceState.NoPlusState -> EvgenPlusState.NoPlus
            is BalanceState.FrozenState -> EvgenPlusState.Active
            is BalanceState.UnauthorizedState -> EvgenPlusState.NotLoggedIn
            null -> EvgenPlusState.Unknown
        }
    }

    /**
     * Uses the same state source as getEvgenPlusState, but keeps Frozen as its own status instead
     * of mapping it to Active.
     */
    private fun getUserStatusType(): UserStatusType {
        return when (plusProvider?.invoke()) {
            is BalanceState.HasPlusState -> UserStatusType.WithPlus
            is BalanceState.NoPlusState -> UserStatusType.WithoutPlus
            is BalanceState.FrozenState -> UserStatusType.Frozen
            is BalanceState.UnauthorizedState -> UserStatusType.Unauthorized
            null -> UserStatusType.Unknown
        }
    }

    companion object {
        /**
         * Placeholder string written for the missing package, test ids, triggered test ids and
         * puid.
         */
        private const val NO_VALUE = "no_value"
    }
}
