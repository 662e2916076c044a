/*
 * Image item of view type one_image_view; with no equals override, it compares by reference.
 */
package ui.method

class OneImageViewMethod(
    private val methodIconUrl: String,
    private val scaleTypeIcon: String
) : DivItemBase("one_image_view")
