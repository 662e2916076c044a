/*
 * Reports the outcome of removing an account under two keys, one for failure and one for success.
 * Both send the same five parameters: the uid as a string, whether SSO announcing is needed,
 * whether the token is revoked, where the revoke came from, and whether the removal was explicit.
 * No flag gates them, because isEnabled is left at its default.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.AccountUpdate
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsRemoveAccountExplicitlyParam
import com.yandex.passport.internal.report.PlaceEntry
import com.yandex.passport.internal.report.ShouldRevokeToken
import com.yandex.passport.internal.report.SsoAnnouncingRequiredParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class ActionReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    /**
     * revokePlace is logged by its name, so renaming a RevokePlace constant changes the value that
     * appears in reports.
     */
    fun reportRemoveAccountFailed(
        uid: Uid,
        isSsoAnnouncingRequired: Boolean,
        isShouldRevokeToken: Boolean,
        revokePlace: RevokePlace,
        isRemoveExplicitly: Boolean,
    ) {
        // The uid's raw value goes through UidStringParam rather than UidParam.
        report(
            AccountUpdate.AccountUpdateRemoveAccount.AccountUpdateRemoveAccountFailed.INSTANCE,
            UidStringParam(uid.value),
            SsoAnnouncingRequiredParam(isSsoAnnouncingRequired),
            ShouldRevokeToken(isShouldRevokeToken),
            PlaceEntry(revokePlace.name),
            IsRemoveAccountExplicitlyParam(isRemoveExplicitly),
        )
    }

    /**
     * The parameters match reportRemoveAccountFailed exactly; only the event key differs.
     */
    fun reportRemoveAccountSuccess(
        uid: Uid,
        isSsoAnnouncingRequired: Boolean,
        isShouldRevokeToken: Boolean,
        revokePlace: RevokePlace,
        isRemoveExplicitly: Boolean,
    ) {
        report(
            AccountUpdate.AccountUpdateRemoveAccount.AccountUpdateRemoveAccountSuccess.INSTANCE,
            UidStringParam(uid.value),
            SsoAnnouncingRequiredParam(isSsoAnnouncingRequired),
            ShouldRevokeToken(isShouldRevokeToken),
            PlaceEntry(revokePlace.name),
            IsRemoveAccountExplicitlyParam(isRemoveExplicitly),
        )
    }
}
