package com.yandex.messaging.views.bottomsheet

/**
 * How a bottom sheet shows one content: [extraHeight] is room in pixels the content keeps for a
 * part shown above it (the message menu keeps the reactions chooser's height). Written from its
 * caller (MessageMenuBrick.getNavConfiguration).
 */
data class NavConfiguration(val extraHeight: Int = 0)
