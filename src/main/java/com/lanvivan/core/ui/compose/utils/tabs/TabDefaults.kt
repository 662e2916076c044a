package com.lanvivan.core.ui.compose.utils.tabs

/** The tab rows' defaults (divider, indicator), under the name some callers import. */
typealias TabDefaults = TabRowDefaults
