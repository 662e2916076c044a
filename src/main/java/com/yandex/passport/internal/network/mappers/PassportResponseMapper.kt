/*
 * Has one pass and no state besides the injected [Json]: `mapUserInfo` decodes the body once
 * through the `UserInfoData` serializer, then copies the decoded fields into [UserInfo].
 * `ResponseMapper.toModernAccount` calls it with a stored row's body and the ETag and time read
 * from the row's meta, and turns any decoding failure into a null account.
 */
package com.yandex.passport.internal.network.mappers

import com.yandex.passport.api.PassportPartition
import com.yandex.passport.common.time.CommonTime
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.UserInfo
import kotlinx.serialization.json.Json

/**
 * Reads the back-end's user info answer (JSON) into [UserInfo], keeping the raw body, its ETag and
 * the time it was fetched, so the same body can be stored and read again later.
 */
class PassportResponseMapper(private val json: Json) {

    /**
     * The ETag and time are stored as given and never checked. `toModernAccount` passes a null
     * ETag when the meta's ETag is empty, and time 0 when the row has no meta.
     */
    fun mapUserInfo(body: String, eTag: String?, retrievalTime: CommonTime): UserInfo {
        // A malformed body throws here. kotlinx.serialization's `SerializationException` is an
        // `IllegalArgumentException`, which `toModernAccount` catches.
        val data = json.decodeFromString(UserInfoData.serializer(), body)
        // Nearly every field is copied under the same name. `phoneNumber` takes
        // `securePhoneNumber`. Each partition string is wrapped in a `PassportPartition` in the
        // same order, so two names become a `Partitions` of two.
        return UserInfo(
            body = body,
            eTag = eTag,
            retrievalTime = retrievalTime,
            uidValue = data.uidValue,
            displayName = data.displayName,
            publicName = data.publicName,
            normalizedDisplayLogin = data.normalizedDisplayLogin,
            primaryAliasType = data.primaryAliasType,
            nativeDefaultEmail = data.nativeDefaultEmail,
            avatarUrl = data.avatarUrl,
            isAvatarEmpty = data.isAvatarEmpty,
            socialProviderCode = data.socialProviderCode,
            hasPassword = data.hasPassword,
            yandexoidLogin = data.yandexoidLogin,
            isBetaTester = data.isBetaTester,
            hasPlus = data.hasPlus,
            hasMusicSubscription = data.hasMusicSubscription,
            firstName = data.firstName,
            lastName = data.lastName,
            birthday = data.birthday,
            xTokenIssuedAt = data.xTokenIssuedAt,
            displayLogin = data.displayLogin,
            publicId = data.publicId,
            isChild = data.isChild,
            machineReadableLogin = data.machineReadableLogin,
            is2faEnabled = data.is2faEnabled,
            isSms2faEnabled = data.isSms2faEnabled,
            isRfc2faEnabled = data.isRfc2faEnabled,
            partitions = Partitions(data.partitions.map { PassportPartition(it) }),
            isPictureLoginForbidden = data.isPictureLoginForbidden,
            isXtokenTrusted = data.isXtokenTrusted,
            hasPlusCard = data.hasPlusCard,
            hasProCard = data.hasProCard,
            hasFamily = data.hasFamily,
            isDriveUser = data.isDriveUser,
            isTaxiCompanyBound = data.isTaxiCompanyBound,
            locationId = data.locationId,
            phoneNumber = data.securePhoneNumber,
            filterParameters = data.filterParameters,
            muidValue = data.muidValue,
            hasMasterToken = data.hasMasterToken,
            isBrowserAccount = data.isBrowserAccount,
        )
    }
}
