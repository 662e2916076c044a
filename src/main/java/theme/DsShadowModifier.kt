package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import app.colors.DsMetric

/** Draws the design system's [shadow] (its size and colour) around [shape] behind the content. */
fun Modifier.dsShadow(shadow: DsMetric, shape: Shape): Modifier =
    shadow(elevation = shadow.size, shape = shape, clip = false, ambientColor = shadow.color, spotColor = shadow.color)
