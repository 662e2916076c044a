package com.yx360.design.compose.atoms

/** The design system's theme values under the name these atoms import: the one object app.colors.DsTheme2. */
typealias DsTheme = app.colors.DsTheme2
