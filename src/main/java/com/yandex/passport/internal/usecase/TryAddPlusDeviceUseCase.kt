package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.TryAddPlusDeviceRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.DeviceReporter
import javax.inject.Inject

/**
 * Written from its callers (TryAddPlusDevicePerformer; the constructor as MappedNetworkUseCaseFactory names it):
 * asks the back-end to bind this device to the account's subscription [Params.service] of [Params.brand]. The answer is
 * whether the device was added (false when it can't be, e.g. the account has the most devices it may have).
 * Start, finish and failure are reported with the caller's [Params.source].
 */
internal class TryAddPlusDeviceUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val tryAddPlusDeviceRequest: TryAddPlusDeviceRequest,
    private val accountsRetriever: AccountsRetriever,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val deviceReporter: DeviceReporter,
) : UseCase<TryAddPlusDeviceUseCase.Params, Boolean>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<Boolean> {
        val account = accountsRetriever.retrieve().getByUid(params.uid)
            ?: return Result.failure(AccountNotFoundException(params.uid))
        deviceReporter.reportAddingStarted(params.service, params.brand, params.uid, params.source)
        return tryAddPlusDeviceRequest.execute(
            TryAddPlusDeviceRequest.Params(
                masterToken = account.masterToken,
                environment = environmentDataMapper.map(params.uid.environment),
                locationId = account.getExpiresAt(),
                service = params.service,
                brand = params.brand,
            )
        ).onSuccess {
            deviceReporter.reportAddingFinished(params.service, params.brand, params.uid, it.hasDeviceAdded, params.source, it.requestId)
        }.onFailure {
            deviceReporter.reportAddingFailed(params.service, params.brand, params.uid, it, params.source)
        }.map { it.hasDeviceAdded }
    }

    class Params(
        val uid: Uid,
        val service: String,
        val brand: String,
        val source: String,
    )
}
