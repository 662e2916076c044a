/*
 * Maps each of three entries to two string resource ids, urlRes for a link and titleRes for its
 * title; the private constructor sets both once and they are read-only afterwards.
 */
package com.yandex.messaging.ui.about

import com.yandex.messaging.AppResources

public enum class AboutUrlItem {
    YandexApp(AppResources.string.messenger_about_link_yandex_apps, AppResources.string.messenger_about_other_apps),
    LicenseAgreement(AppResources.string.messenger_about_link_license_agreement, AppResources.string.messenger_about_license_agreement),
    PrivacyPolicy(AppResources.string.messenger_about_link_user_policy, AppResources.string.messenger_about_user_agreement);

    public final val urlRes: Int
    public final val titleRes: Int

    private constructor(urlRes: Int, titleRes: Int) {
        this.urlRes = urlRes
        this.titleRes = titleRes
    }
}
