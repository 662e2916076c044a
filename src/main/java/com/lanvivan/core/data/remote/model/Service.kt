/*
 * Holds the Provider that served a translation, in its own object.
 */
package com.lanvivan.core.data.remote.model

data class Service(val provider: Provider)
