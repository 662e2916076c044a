package app.navigation3

import analytics.NavigationSource
import analytics.SourceResolver
import android.os.Bundle

/**
 * Arguments of a messenger screen: they travel in a Bundle with the screen's key and the source
 * the screen was opened from, and are read back from it.
 */
abstract class ArgumentsBase : ScreenArgs {

    abstract val source: NavigationSource

    /** Tells the screen the arguments belong to. */
    abstract val key: String

    /** A bundle with the key and the source; subclasses add their own values to it. */
    fun createBundle(): Bundle = Bundle().apply {
        putString(KEY_ARGUMENTS, key)
        putString(KEY_SOURCE, this@ArgumentsBase.source.toSourceKey())
    }

    companion object {
        const val KEY_ARGUMENTS = "Messaging.Arguments.Key"
        const val KEY_SOURCE = "Messaging.Arguments.Source"

        /** An unknown or missing source reads as NavigationSource's fallback for unknown names. */
        @JvmStatic
        fun readSource(bundle: Bundle): NavigationSource = SourceResolver.resolve(bundle.getString(KEY_SOURCE))

        @JvmStatic
        fun fromBundle(bundle: Bundle): NavigationSource = readSource(bundle)

        @JvmStatic
        fun sourceFrom(bundle: Bundle): NavigationSource = readSource(bundle)

        @JvmStatic
        fun sourceFromBundle(bundle: Bundle): NavigationSource = readSource(bundle)

        /** A value the screen can't do without: its absence is an error of the caller. */
        @JvmStatic
        fun readString(bundle: Bundle, key: String): String =
            checkNotNull(bundle.getString(key)) { "No $key in the arguments" }

        @JvmStatic
        fun requireString(bundle: Bundle, key: String): String = readString(bundle, key)

        @JvmStatic
        fun stringFrom(bundle: Bundle, key: String): String = readString(bundle, key)

        @JvmStatic
        fun readLong(bundle: Bundle, key: String): Long = bundle.getLong(key)

        @JvmStatic
        fun readInt(bundle: Bundle, key: String): Int = bundle.getInt(key)
    }
}

/** The source written into arguments by [ArgumentsBase.createBundle]. */
val Bundle.source: NavigationSource
    get() = ArgumentsBase.readSource(this)
