/*
 * Another name for AndroidX's ResourcesCompat, which can load font resources.
 */
package res

typealias FontLoader = androidx.core.content.res.ResourcesCompat
