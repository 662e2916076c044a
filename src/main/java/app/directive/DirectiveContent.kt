/*
 * Holds optional text and binary content behind an interface, created only through the create
 * factory because the implementing class is private.
 */
package app.directive

internal interface DirectiveContent {
    val text: String?
    val data: ByteArray?

    companion object factory {
        fun create(
            text: String? = null,
            data: ByteArray? = null,
        ): DirectiveContent = ContentImpl(text, data)
    }

    /**
     * Not a data class, so two instances are equal only if they are the same object.
     */
    private class ContentImpl(
        override val text: String? = null,
        override val data: ByteArray? = null,
    ) : DirectiveContent
}
