/*
 * Maps a subscription info DTO into BelveRenSubscriptionInfo. toSubscriptionInfo translates the
 * status enum and copies the status code. It converts the synchronization state and Trust3dsInfo
 * only when they are present, leaving either one null otherwise.
 */
package pay.mapping

import com.yandex.plus.pay.data.mb.dto.SubscriptionInfoDto
import com.yandex.plus.pay.internal.model.BelveRenSubscriptionInfo

internal class SubscriptionInfoMapper {

    /**
     * One-to-one mapping with no else branch. UNKNOWN is carried over as its own value and is not
     * used as a fallback.
     */
    private fun mapStatus(dto: SubscriptionInfoDto.SubscriptionStatusDto): BelveRenSubscriptionInfo.SubscriptionStatus =
        when (dto) {
            SubscriptionInfoDto.SubscriptionStatusDto.FAIL_3DS -> BelveRenSubscriptionInfo.SubscriptionStatus.FAIL_3DS
            SubscriptionInfoDto.SubscriptionStatusDto.HOLD -> BelveRenSubscriptionInfo.SubscriptionStatus.HOLD
            SubscriptionInfoDto.SubscriptionStatusDto.PAYMENT_FAILED -> BelveRenSubscriptionInfo.SubscriptionStatus.PAYMENT_FAILED
            SubscriptionInfoDto.SubscriptionStatusDto.REFUND -> BelveRenSubscriptionInfo.SubscriptionStatus.REFUND
            SubscriptionInfoDto.SubscriptionStatusDto.WAIT_FOR_PAYMENT -> BelveRenSubscriptionInfo.SubscriptionStatus.WAIT_FOR_PAYMENT
            SubscriptionInfoDto.SubscriptionStatusDto.UNKNOWN -> BelveRenSubscriptionInfo.SubscriptionStatus.UNKNOWN
        }

    /**
     * Copies each sync flag unchanged, including totalSync, which is taken from the DTO rather
     * than derived from the other three.
     */
    private fun mapSynchronizationState(dto: SubscriptionInfoDto.SynchronizationState) =
        BelveRenSubscriptionInfo.SynchronizationState(
            ottSubscriptionSync = dto.ottSubscriptionSync,
            featuresSync = dto.featuresSync,
            familyRoleSync = dto.familyRoleSync,
            totalSync = dto.totalSync
        )

    /**
     * The arguments are positional, so their order must match the constructor's parameters:
     * status, then processUrl, then redirectUrl.
     */
    private fun mapTrust3dsInfo(dto: SubscriptionInfoDto.Trust3dsInfo): BelveRenSubscriptionInfo.Trust3dsInfo =
        BelveRenSubscriptionInfo.Trust3dsInfo(dto.status, dto.processUrl, dto.redirectUrl)

    fun toSubscriptionInfo(model: SubscriptionInfoDto): BelveRenSubscriptionInfo = BelveRenSubscriptionInfo(
        status = mapStatus(model.status),
        statusCode = model.statusCode,
        synchronizationState = model.synchronizationState?.let { mapSynchronizationState(it) },
        trust3dsInfo = model.trust3dsInfo?.let { mapTrust3dsInfo(it) }
    )
}
