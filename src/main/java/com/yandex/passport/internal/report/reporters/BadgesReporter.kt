/*
 * Turns badge outcomes into analytics events. Each method picks one fixed Badges event object and
 * passes it to the BaseReporter helpers reportEvent, reportWithParams or reportWithParamList,
 * along with any parameters built from its arguments. Error methods send both the throwable and
 * its message, and the store methods at the end only forward to the earlier ones.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.report.Badges
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidBadgesParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.BadgeIdsParam

import javax.inject.Inject

import com.yandex.passport.internal.report.EventReporter

internal class BadgesReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {
    /**
     * Uid 42 with badges a and b becomes "42" and [a.id, b.id]; the ids keep list order, and an
     * empty list gives an empty id list.
     */
    fun reportBadges(uid: Long, badges: List<BadgeInfo>) {
        reportWithParams(
            Badges.ClickAccount.INSTANCE,
            UidStringParam(uid.toString()),
            BadgeIdsParam(badges.map { it.id })
        )
    }

    fun reportBadgesShown() {
        reportEvent(Badges.AllowUpdateCache.INSTANCE)
    }

    fun reportBadgesHidden() {
        reportEvent(Badges.CacheCorrupted.INSTANCE)
    }

    /**
     * Builds one UidBadgesParam per map entry, in the map's iteration order, so an empty map sends
     * the event with no parameters; {"7": [x, y]} becomes UidBadgesParam("7", [x.id, y.id]).
     */
    fun reportBadgesMap(badgesMap: Map<String, List<BadgeInfo>>) {
        reportWithParamList(
            Badges.ShowBadges.INSTANCE,
            badgesMap.map { UidBadgesParam(it.key, it.value.map { badge -> badge.id }) }
        )
    }

    /**
     * Sends CacheUpdateError; reportSaveFailed forwards here, so a change to this method also
     * changes what store write failures send.
     */
    fun reportBadgesError(error: Throwable) {
        reportWithParams(
            Badges.CacheUpdateError.INSTANCE,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    fun reportBadgesCleared() {
        reportEvent(Badges.CacheUpdateSuccess.INSTANCE)
    }

    fun reportBadgesFetchError(error: Throwable) {
        reportWithParams(
            Badges.GetCacheError.INSTANCE,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    fun reportBadgesUpdateError(error: Throwable) {
        reportWithParams(
            Badges.LoadConfigError.INSTANCE,
            ThrowableParam(error),
            ThrowableMessageParam(error)
        )
    }

    fun reportBadgesReset() {
        reportEvent(Badges.LoadConfigSuccess.INSTANCE)
    }

    /*
     * The badge store's own events (BadgesStorage), on the same keys as the events above: a
     * stored specification, a failed write or read, a cache found stale and a cleared cache.
     */
    fun reportSaved() = reportBadgesCleared()

    fun reportSaveFailed(error: Throwable) = reportBadgesError(error)

    fun reportLoadFailed(error: Throwable) = reportBadgesFetchError(error)

    fun reportInvalidCache() = reportBadgesShown()

    fun reportClear() = reportBadgesHidden()
}
