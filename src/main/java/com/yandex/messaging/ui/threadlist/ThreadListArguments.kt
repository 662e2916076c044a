/*
 * Navigation arguments for the thread list that carry only the navigation source, under a fixed
 * key, and convert to and from a Bundle.
 */
package com.yandex.messaging.ui.threadlist

import android.os.Bundle
import analytics.NavigationSource
import app.navigation3.ArgumentsBase

data class ThreadListArguments(override val source: NavigationSource) : ArgumentsBase() {
    override val key: String = "Messaging.Arguments.Key.ThreadList"

    constructor(bundle: Bundle) : this(ArgumentsBase.fromBundle(bundle))

    fun asBundle() = createBundle()
}
