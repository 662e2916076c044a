/*
 * Transformer that returns each event unchanged and never offers a replacement event.
 */
package bridarel

open class PassthroughEventTransformer: EventTransformer {
    override fun getReplacement(): BridarelEvent? {
        return null
    }

    override fun transform(
        event: BridarelEvent
    ): BridarelEvent {
        return event
    }
}
