/*
 * Wraps a version string. value is open for subclasses to override.
 */
package com.yandex.xplat.xflags

open class VersionValue(open val value: String)
