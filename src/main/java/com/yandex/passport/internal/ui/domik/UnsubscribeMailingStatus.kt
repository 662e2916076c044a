package com.yandex.passport.internal.ui.domik

/**
 * Where the registration's offer to unsubscribe from mailings stands: not shown yet, or shown
 * and left checked or unchecked by the user. Kept by name in the auth track.
 */
enum class UnsubscribeMailingStatus {
    NOT_SHOWED,
    SHOWED_CHECKED,
    SHOWED_UNCHECKED;

    /** A status not shown leaves the current one; a shown one replaces it. */
    operator fun plus(other: UnsubscribeMailingStatus): UnsubscribeMailingStatus =
        if (other == NOT_SHOWED) this else other
}
