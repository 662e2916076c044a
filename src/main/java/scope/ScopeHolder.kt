package scope

/**
 * A holder of the coroutine scope that profile-bound work runs in; the SDK module binds the
 * profile's holder under this type.
 */
interface ScopeHolder
