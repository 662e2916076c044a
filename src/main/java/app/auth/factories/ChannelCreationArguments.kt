package app.auth.factories

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Navigation arguments holding only the source, read back through ArgumentsBase.readSource.
 */
class ChannelCreationArguments(source: NavigationSource) : ArgumentsBase() {
    private val source: NavigationSource

    /**
     * Rebuilds from a bundle made by toBundle; the source is its only stored field.
     */
    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    override fun getKey(): String {
        return KEY
    }

    override fun getSource(): NavigationSource {
        return source
    }

    fun toBundle(): Bundle {
        return super.createBundle()
    }

    companion object {
        private const val KEY = "Messaging.Arguments.Key.TelemessengerCreation"
    }

    init {
        this.source = source
    }
}
