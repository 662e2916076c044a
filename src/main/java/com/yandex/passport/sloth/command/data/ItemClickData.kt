/*
 * Serializable command payload carrying a single item string that must not be null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ItemClickData(val item: String)
