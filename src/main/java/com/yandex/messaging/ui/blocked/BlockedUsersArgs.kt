/*
 * Holds the navigation source for the blocked-users screen, built either directly or from a
 * Bundle, and turns itself back into a Bundle.
 */
package com.yandex.messaging.ui.blocked

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class BlockedUsersArgs(override val source: NavigationSource) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(fromBundle(bundle))

    override val key = "Messaging.Arguments.Key.BlockedUsers"

    fun toBundle(): Bundle = createBundle()
}
