/*
 * Models which kind of FAB to draw as a sealed type. Its single Icon case carries a painter, a
 * variant that defaults to Brand, and an optional content description.
 */
package com.yx360.design.compose.atoms.fab

import androidx.compose.ui.graphics.painter.Painter

object DsButtonFab {
    sealed interface Type {

        /**
         * Неоновая кнопка с иконкой
         */
        class Icon(
            val painter: Painter,
            val variant: Variant = Variant.Brand,
            val contentDescription: String? = null,
        ) : Type {
            enum class Variant { Brand, Neutral }
        }
    }
}
