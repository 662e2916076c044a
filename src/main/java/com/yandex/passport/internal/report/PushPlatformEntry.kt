/*
 * Reports a push platform under "push_platform" as a fixed lower-case code.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.PushPlatform

internal class PushPlatformEntry(platform: PushPlatform) : ReportParameter {
    override val name = "push_platform"

    /**
     * The when is exhaustive, so a new PushPlatform value will not compile until it has a code
     * here, e.g. RuStore maps to "rustore".
     */
    override val value: String = when (platform) {
        PushPlatform.FCM -> "fcm"
        PushPlatform.HMS -> "hms"
        PushPlatform.RuStore -> "rustore"
    }
}
