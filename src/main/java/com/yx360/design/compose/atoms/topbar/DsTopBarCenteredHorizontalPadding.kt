package com.yx360.design.compose.atoms.topbar

/** Which side of a centered title takes the extra padding that keeps it centered. */
internal enum class DsTopBarCenteredHorizontalPaddingType { None, Start, End }

/** Extra padding in pixels, given to the narrower side of a centered bar. */
internal data class DsTopBarCenteredHorizontalPadding(
    val padding: Int,
    val type: DsTopBarCenteredHorizontalPaddingType,
)
