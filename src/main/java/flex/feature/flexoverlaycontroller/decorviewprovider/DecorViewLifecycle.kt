/*
 * Two-value enum telling an ATTACH event apart from a DETACH event.
 */
package flex.feature.flexoverlaycontroller.decorviewprovider

internal enum class DecorViewLifecycle { ATTACH, DETACH }
