/*
 * Chat menu options; pin reordering is on unless set false.
 */
package calvavik

data class ChatMenuConfig(
    val enableReorderPins: Boolean = true,
)
