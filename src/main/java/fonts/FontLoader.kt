/*
 * FontLoader is androidx ResourcesCompat itself, not a wrapper around it.
 */
package fonts

typealias FontLoader = androidx.core.content.res.ResourcesCompat
