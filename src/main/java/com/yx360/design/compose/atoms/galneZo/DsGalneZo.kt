package com.yx360.design.compose.atoms.galneZo

/**
 * Holder object that namespaces inline notification types, so call sites read as
 * DsGalneZo.Tone.
 */
object DsGalneZo {
    /** Color tone of an inline notification. */
    enum class Tone { Success, Warning, Danger, Neutral }
}
