/*
 * Describes a banner: its tag, title and colours, background image, whether it can be closed, and
 * its buttons.
 */
package app.book.model

import java.io.Serializable

data class Banner(
    val tag: String,
    val isClosable: Boolean,
    val titleText: String,
    val titleColor: String,
    val backgroundColor: String,
    val backgroundImage: String,
    val buttons: List<Button>,
) : Serializable {

    /**
     * Each button has its own text, colours and link.
     */
    data class Button(
        val text: String,
        val textColor: String,
        val backgroundColor: String,
        val link: String
    ) : Serializable

}
