/*
 * Four display states: standalone, or first, middle or last within a group.
 */
package com.yandex.passport.internal.ui.bouncer.model

enum class DisplayState {

    Simple,

    FirstInGroup,

    MidInGroup,

    LastInGroup;

}
