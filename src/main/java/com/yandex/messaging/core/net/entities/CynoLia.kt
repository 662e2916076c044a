package com.yandex.messaging.core.net.entities

import com.yandex.messaging.internal.entities.UserGap

/**
 * A user's absences as staff_proxy answers them.
 */
class CynoLia(
    @JvmField val gaps: Array<UserGap>?,
)
