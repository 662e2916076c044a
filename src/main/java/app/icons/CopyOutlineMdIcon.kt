/*
 * Defines a 24 by 24 dp black outline of two overlapping rounded squares as an extension property
 * on Defaults. The first read builds one NonZero path and stores the result in the file-private
 * icon. Later reads return that same object. The path has three subpaths: the combined outer
 * outline, then one inner contour per square that cuts a hole into it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

val Defaults.CopyOutlineMdIcon: ImageVector
    get() {
        // icon is a mutable top-level var, so Kotlin cannot smart-cast it after the null check.
        // The !! here and in the final return only restate that it was just checked or assigned.
        if (icon != null) return icon!!
        icon = ImageVector.Builder(
            name = "CopyOutlineMdRegular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The inner contours become holes under NonZero only because they wind the opposite
            // way to the outer one. The outer contour runs right along the top at y 2.5 and then
            // down the right side. Each inner contour runs left along its top and then down its
            // left side. Reversing either inner contour would fill that square solid.
            path(
                fill = SolidColor(Color(0xFF000000L)),
                pathFillType = PathFillType.NonZero
            ) {
                // The outer outline spans x 8 to 21.5 and y 2.5 to 16 for one square, and x 2.5 to
                // 16 and y 8 to 21.5 for the other. The two outlines meet near (15.997, 15.997)
                // and (8.003, 8.003).
                moveTo(14.75f, 2.5f)
                curveTo(17.321f, 2.5f, 18.607f, 2.5f, 19.557f, 3.069f)
                curveTo(20.121f, 3.407f, 20.593f, 3.879f, 20.931f, 4.443f)
                curveTo(21.5f, 5.393f, 21.5f, 6.679f, 21.5f, 9.25f)
                curveTo(21.5f, 11.821f, 21.5f, 13.107f, 20.931f, 14.057f)
                curveTo(20.593f, 14.621f, 20.121f, 15.093f, 19.557f, 15.431f)
                curveTo(18.775f, 15.899f, 17.765f, 15.983f, 15.997f, 15.997f)
                curveTo(15.983f, 17.765f, 15.899f, 18.775f, 15.431f, 19.557f)
                curveTo(15.093f, 20.121f, 14.621f, 20.593f, 14.057f, 20.931f)
                curveTo(13.107f, 21.5f, 11.821f, 21.5f, 9.25f, 21.5f)
                curveTo(6.679f, 21.5f, 5.393f, 21.5f, 4.443f, 20.931f)
                curveTo(3.879f, 20.593f, 3.407f, 20.121f, 3.069f, 19.557f)
                curveTo(2.5f, 18.607f, 2.5f, 17.321f, 2.5f, 14.75f)
                curveTo(2.5f, 12.179f, 2.5f, 10.893f, 3.069f, 9.943f)
                curveTo(3.407f, 9.379f, 3.879f, 8.907f, 4.443f, 8.569f)
                curveTo(5.225f, 8.101f, 6.235f, 8.018f, 8.003f, 8.003f)
                curveTo(8.018f, 6.235f, 8.101f, 5.225f, 8.569f, 4.443f)
                curveTo(8.907f, 3.879f, 9.379f, 3.407f, 9.943f, 3.069f)
                curveTo(10.893f, 2.5f, 12.179f, 2.5f, 14.75f, 2.5f)
                close()
                // This is the hole in the lower-left square, running 1.5 units inside its outer
                // edge (x 4 against 2.5, y 20 against 21.5). From (8, 9.503) round to (14.497, 16)
                // it follows the other square's outer corner. That leaves the other square's
                // 1.5-unit border filled where it crosses this one.
                moveTo(8f, 9.503f)
                curveTo(7.334f, 9.509f, 6.813f, 9.524f, 6.378f, 9.564f)
                curveTo(5.724f, 9.626f, 5.418f, 9.734f, 5.215f, 9.855f)
                curveTo(4.862f, 10.067f, 4.567f, 10.362f, 4.355f, 10.715f)
                curveTo(4.234f, 10.917f, 4.126f, 11.224f, 4.064f, 11.878f)
                curveTo(4.001f, 12.554f, 4f, 13.436f, 4f, 14.75f)
                curveTo(4f, 16.064f, 4.001f, 16.947f, 4.064f, 17.622f)
                curveTo(4.126f, 18.276f, 4.234f, 18.583f, 4.355f, 18.785f)
                curveTo(4.567f, 19.138f, 4.862f, 19.433f, 5.215f, 19.645f)
                curveTo(5.418f, 19.766f, 5.724f, 19.875f, 6.378f, 19.935f)
                curveTo(7.053f, 19.999f, 7.936f, 20f, 9.25f, 20f)
                curveTo(10.564f, 20f, 11.446f, 19.999f, 12.122f, 19.935f)
                curveTo(12.776f, 19.875f, 13.083f, 19.766f, 13.285f, 19.645f)
                curveTo(13.638f, 19.433f, 13.933f, 19.138f, 14.144f, 18.785f)
                curveTo(14.266f, 18.583f, 14.375f, 18.276f, 14.436f, 17.622f)
                curveTo(14.476f, 17.187f, 14.491f, 16.666f, 14.497f, 16f)
                curveTo(12.094f, 15.999f, 10.861f, 15.981f, 9.943f, 15.431f)
                curveTo(9.379f, 15.093f, 8.907f, 14.621f, 8.569f, 14.057f)
                curveTo(8.019f, 13.139f, 8.001f, 11.906f, 8f, 9.503f)
                close()
                // This is the hole in the upper-right square, spanning x 9.5 to 20 and y 4 to
                // 14.5, again 1.5 units inside the outer edge.
                moveTo(14.75f, 4f)
                curveTo(13.436f, 4f, 12.554f, 4.001f, 11.878f, 4.064f)
                curveTo(11.224f, 4.126f, 10.917f, 4.234f, 10.715f, 4.355f)
                curveTo(10.362f, 4.567f, 10.067f, 4.862f, 9.855f, 5.215f)
                curveTo(9.734f, 5.418f, 9.626f, 5.724f, 9.564f, 6.378f)
                curveTo(9.501f, 7.053f, 9.5f, 7.936f, 9.5f, 9.25f)
                curveTo(9.5f, 10.564f, 9.501f, 11.446f, 9.564f, 12.122f)
                curveTo(9.626f, 12.776f, 9.734f, 13.083f, 9.855f, 13.285f)
                curveTo(10.067f, 13.638f, 10.362f, 13.933f, 10.715f, 14.144f)
                curveTo(10.917f, 14.266f, 11.224f, 14.375f, 11.878f, 14.436f)
                curveTo(12.554f, 14.499f, 13.436f, 14.5f, 14.75f, 14.5f)
                curveTo(16.064f, 14.5f, 16.947f, 14.499f, 17.622f, 14.436f)
                curveTo(18.276f, 14.375f, 18.583f, 14.266f, 18.785f, 14.144f)
                curveTo(19.138f, 13.933f, 19.433f, 13.638f, 19.645f, 13.285f)
                curveTo(19.766f, 13.083f, 19.875f, 12.776f, 19.935f, 12.122f)
                curveTo(19.999f, 11.446f, 20f, 10.564f, 20f, 9.25f)
                curveTo(20f, 7.936f, 19.999f, 7.053f, 19.935f, 6.378f)
                curveTo(19.875f, 5.724f, 19.766f, 5.418f, 19.645f, 5.215f)
                curveTo(19.433f, 4.862f, 19.138f, 4.567f, 18.785f, 4.355f)
                curveTo(18.583f, 4.234f, 18.276f, 4.126f, 17.622f, 4.064f)
                curveTo(16.947f, 4.001f, 16.064f, 4f, 14.75f, 4f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Holds the cached vector. It is null until the first read of CopyOutlineMdIcon and then holds
 * that built ImageVector. Because it is private to this file, it is a separate slot from the icon
 * fields in the other icon files.
 */
private var icon: ImageVector? = null
