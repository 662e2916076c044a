package app.ui

/** The space above the first row of a list: the top spacing decoration under the name the header helpers use. */
typealias HeaderSpacingDecoration = TopSpacingDecoration
