/*
 * Private data class whose fields both have defaults, allowing no-argument construction.
 */
package com.lanvivan.feature.flags.impl.presentation

private data class TestJson(val someFlag: String = "someValue", val other: Int = 5)
