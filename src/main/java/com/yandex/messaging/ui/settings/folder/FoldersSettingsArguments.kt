/*
 * Carries the navigation source for the folder settings screen, and can be rebuilt from a Bundle
 * through ArgumentsBase.readSource. toBundle delegates to createBundle from ArgumentsBase.
 * Equality and hashing depend only on source, so two instances with equal sources compare equal.
 */
package com.yandex.messaging.ui.settings.folder

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class FoldersSettingsArguments(

    override val source: NavigationSource

) : ArgumentsBase() {

    override val key: String = "Messaging.Arguments.Key.FoldersSettings";

    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    fun toBundle(): Bundle {
        return createBundle();
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoldersSettingsArguments) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "FoldersSettingsArguments(source=$source)"
    }

}
