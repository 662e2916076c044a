package com.yandex.xplat.payment.sdk

/**
 * Which list of NSPK member banks is asked for: those that pay by QR code, or those that bind an
 * SBP subscription.
 */
enum class NspkMembersSource {
    qr,
    sub,
}
