/*
 * Lays out children in one SubcomposeLayout pass. measureChildren caps each child's width and
 * reports the capped maxWidth as the layout width and the summed child heights as its height.
 * placeChildren then stacks the children from y zero.
 */
package app.ui.column

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Stacks the children vertically; every child after the first is measured
 * with its maximum width limited to the measured width of the first child.
 */
@Composable
fun WidthByFirstElementColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    SubcomposeLayout(modifier) { constraints ->
        measureChildren(content, constraints)
    }
}

private fun SubcomposeMeasureScope.measureChildren(
    content: @Composable () -> Unit,
    constraints: Constraints,
): MeasureResult {
    val itemLayoutConstraints = constraints
    var actualContainerConstraints = constraints
    val children = subcompose(0, content).mapIndexed { index, measurable ->
        val placeable = measurable.measure(actualContainerConstraints)
        if (index == 0) {
            // For example, an incoming maxWidth of 400 and a first child 250 wide give later
            // children a maxWidth of 250 and a layout width of 250. minWidth is carried over from
            // the incoming constraints.
            actualContainerConstraints = itemLayoutConstraints.copy(
                maxWidth = placeable.width
            )
        }
        placeable
    }
    val height = children.sumOf(Placeable::height)
    return layout(actualContainerConstraints.maxWidth, height) {
        placeChildren(children)
    }
}

private fun Placeable.PlacementScope.placeChildren(children: List<Placeable>) {
    // Each child sits at x zero, and its y is the sum of the heights of the children before it.
    var yPosition = 0
    children.forEach { placeable ->
        placeable.place(0, yPosition)
        yPosition += placeable.height
    }
}
