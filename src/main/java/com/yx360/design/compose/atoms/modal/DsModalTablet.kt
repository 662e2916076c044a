package com.yx360.design.compose.atoms.modal

/**
 * Holder object that namespaces tablet modal types; Size offers only the Sm and Md variants.
 */
object DsModalTablet {
    /**
     * Modal size variant.
     */
    enum class Size { Sm, Md }
}
