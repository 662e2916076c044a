/*
 * Holds a list of splash strings, which is empty when none is given.
 */
package com.lanvivan.feature.flags.api.domain.configs

data class DivTemplatesConfig(val splash: List<String> = emptyList())
