package app.reporting

/**
 * A technical event sent with its parameters as attributes; the subject is both its name and its
 * key.
 */
open class TechnicalError @JvmOverloads constructor(
    private val subject: String,
    parameters: Map<String, Any> = emptyMap(),
) : ItemDescriptor {

    val attributes: Map<String, Any> = parameters

    override fun getKey(): String = subject

    override fun getName(): String = subject
}
