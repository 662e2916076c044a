/*
 * Reports item lifecycle callbacks through two reporters that are created from the factories only
 * when first used. Added items become events, removed and failed items become errors, key-value
 * events set app environment values, and profile item batches go to the attribute sink.
 */
package analytics4

import app.reporting.ItemDescriptor
import app.reporting.ItemEventListener
import app.reporting.TechnicalError
import metrica.MetricaArgs

class AnalyticsReporter(private val args: MetricaArgs) : ItemEventListener {
    private val reporter by lazy { 
        args.reporterFactory.create("METRICA_API_KEY_PLACEHOLDER") 
    }
    private val attributeSink by lazy { 
        args.profileReporterFactory.create("METRICA_API_KEY_PLACEHOLDER") 
    }
    
    /**
     * Technical errors send their attributes as the event payload, while any other item sends only
     * its key.
     */
    override fun onItemAdded(itemDescriptor: ItemDescriptor) = if (itemDescriptor is TechnicalError) {
        // Check if itemDescriptor is a TechnicalError
        reporter.reportEvent(itemDescriptor.name, itemDescriptor.attributes)
    } else reporter.reportEvent(itemDescriptor.name, itemDescriptor.key)

    override fun onEvent(attributeKey: String, value: String) = reporter.putAppEnvironmentValue(attributeKey, value)

    override fun onItemRemoved(itemDescriptor: ItemDescriptor) = reporter.reportError(itemDescriptor.name, itemDescriptor.key)

    override fun onItemsUpdated(items: List<ProfileItem>) = attributeSink.add(items)

    override fun onItemFailed(itemDescriptor: ItemDescriptor, throwable: Throwable) =
        reporter.reportError(itemDescriptor.name, itemDescriptor.key, throwable)
}
