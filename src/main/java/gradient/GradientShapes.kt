package gradient

import app.gradient.HexagonOffsets
import app.gradient.HexagonOffsetsProvider
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase

/** The hexagon of a gradient case, see [HexagonOffsetsProvider.offsetsFor]. */
object GradientShapes {
    fun create(case: HexagonGradientCase): HexagonOffsets = HexagonOffsetsProvider.offsetsFor(case)
}
