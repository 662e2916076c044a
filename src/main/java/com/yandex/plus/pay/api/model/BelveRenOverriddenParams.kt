/*
 * Holds an optional GoogleBillingConfig override; null means no config is given.
 */
package com.yandex.plus.pay.api.model

import loader.GoogleBillingConfig

data class BelveRenOverriddenParams(
    val googleBillingConfig: GoogleBillingConfig?
)
