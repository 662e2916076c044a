/*
 * Entry point that configures a DebugStrategyBuilder with a strategy, padding by default, and a
 * callback, then attaches it.
 */
package ui.insets

import android.view.View
import androidx.core.graphics.Insets

fun View.applyInsets(
    applyInsetsStrategy: InsetsApplyStrategy = InsetsApplyStrategy.PaddingInsetsStrategy,
    applier: (Insets) -> Unit
) {
    val builder = DebugStrategyBuilder()
    builder.configure(applyInsetsStrategy, applier)
    builder.attach(this)
}
