/*
 * Holds a list of strings under splash; the no-argument constructor makes it empty.
 */
package com.lanvivan.feature.crmCommunication.domain.div

data class DivTemplatesConfig(
    val splash: List<String>,
) {
    constructor() : this(
        splash = emptyList(),
    )
}
