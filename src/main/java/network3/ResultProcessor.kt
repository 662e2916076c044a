/*
 * Observes NetworkResults; combine calls each given processor in order, and applyTo runs one
 * processor and then returns the result for chaining.
 */
package network3

fun interface ResultProcessor {

    companion object {

        fun combine(vararg processors: ResultProcessor) = ResultProcessor { result ->
            processors.forEach { processor ->
                processor.process(result)
            }
        }

        fun <T> NetworkResult<T>.applyTo(processor: ResultProcessor) = also {
            processor.process(this)
        }
    }

    fun process(result: NetworkResult<*>)
}
