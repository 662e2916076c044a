/*
 * Pairs path and query lists whose element types are left unconstrained.
 */
package com.yandex.passport.data.models

data class UrlTemplate (
    val path: List<*>,
    val query: List<*>
)
