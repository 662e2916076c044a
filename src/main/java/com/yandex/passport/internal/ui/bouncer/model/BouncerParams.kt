package com.yandex.passport.internal.ui.bouncer.model

/**
 * The bouncer's parameters as report text: counts and uids, no names, logins or phone numbers.
 */
internal fun asString(state: BouncerState): String =
    "BouncerState(accounts=${state.accounts.size}, children=${state.childrenMap.size}, " +
        "currentAccount=${state.currentAccount?.uid?.value}, " +
        "phoneBindAccount=${state.phoneBindAccount?.uid?.value}, " +
        "hasHint=${state.hasHint}, accountsLoaded=${state.accountsLoaded})"

internal fun describeState(state: BouncerState): String = asString(state)
