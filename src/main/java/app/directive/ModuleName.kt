package app.directive

/**
 * Wraps the name of the SDK module a capability belongs to, like the other string ids here.
 */
@JvmInline
internal value class ModuleName(private val rawValue: String)
