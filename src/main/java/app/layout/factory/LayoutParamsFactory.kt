/*
 * Builds a SettingsSectionState by constructing four paragraph objects from plain flags and
 * counters and wrapping them in it. Every parameter has a default, so callers can pass only the
 * values they need.
 */
package app.layout.factory

import app.layout.params.SettingsParagraphLegalInfo
import app.layout.params.SettingsParagraphReading
import app.layout.params.SettingsParagraphSupport
import app.layout.params.SettingsParagraphUserInfo
import app.layout.params.SettingsSectionState
import com.lanvivan.common.android.language.AppLanguage

object LayoutParamsFactory {
    /**
     * With no arguments, the result describes a non-staff, non-child account with zero shelves,
     * subscribers and subscriptions and the RUSSIAN app language. Counts are passed on as given,
     * with no range check here.
     */
    fun create(
        isStaffMember: Boolean = false,
        shelvesCount: Int = 0,
        subscribersCount: Int = 0,
        subscriptionsCount: Int = 0,
        appLanguage: AppLanguage = AppLanguage.RUSSIAN,
        isChildAccount: Boolean = false,
    ): SettingsSectionState {
        // The single isChildAccount flag goes into all four paragraphs.
        val paragraphUserInfo =
            SettingsParagraphUserInfo(
                isChildAccount = isChildAccount,
                shelvesCount = shelvesCount,
                subscribersCount = subscribersCount,
                subscriptionsCount = subscriptionsCount,
            )
        val paragraphReading =
            SettingsParagraphReading(
                isChildAccount = isChildAccount,
                appLanguage = appLanguage,
            )
        val paragraphLegalInfo =
            SettingsParagraphLegalInfo(
                isChildAccount = isChildAccount,
            )
        // isStaffMember is passed as isStaff, and only the support paragraph receives it.
        val paragraphSupport =
            SettingsParagraphSupport(
                isChildAccount = isChildAccount,
                isStaff = isStaffMember,
            )

        return SettingsSectionState(
            userInfo = paragraphUserInfo,
            readingSettings = paragraphReading,
            legalInfo = paragraphLegalInfo,
            support = paragraphSupport,
        )
    }
}
