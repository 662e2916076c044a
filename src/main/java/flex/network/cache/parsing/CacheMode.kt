/*
 * Two-value enum choosing between DISK and IN_MEMORY cache modes.
 */
package flex.network.cache.parsing

enum class CacheMode { DISK, IN_MEMORY }
