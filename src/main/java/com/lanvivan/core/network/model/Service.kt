/*
 * Wraps the Provider reported with a translation.
 */
package com.lanvivan.core.network.model

data class Service(
    val provider: Provider
)
