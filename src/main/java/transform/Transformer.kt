/*
 * Composite keeps the given transformers as an array in the order they were passed.
 */
package transform

interface Transformer<TInput, TOutput>
{
    class CompositeTransformer<TInput, TOutput>(
        vararg transformers: Transformer<TInput, TOutput>
    ) : Transformer<TInput, TOutput> {
        private val transformers = transformers
    }
}
