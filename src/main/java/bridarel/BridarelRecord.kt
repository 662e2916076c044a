/*
 * Turns a BridarelEvent into a loggable record. fromEvent writes the current time and the version
 * into the event's attribute map, then pairs that map with the prefixed event name.
 */
package bridarel

import com.yandex.xplat.common.putEntry

open class BridarelRecord {

    companion object {

        open fun fromEvent(
        event: BridarelEvent
    ): BridarelRecord{
        val map = event.attributes
        val accessor = BridarelProvider
        map.putEntry("timestamp", accessor.getTimeProvider().now())
        // The version comes from BridarelProvider, which starts at 1.
        map.putEntry("version", accessor.getVersion())
        return BridarelRecord(prefixEventName(event.name), map)
    }
         
        open fun prefixEventName(
        eventName: String
    ): String{
        return BridarelConstants.getEventPrefix() + eventName
    }
    }

    val name: String
    val attributes: MutableMap<String, Any?>

    constructor(
        name: String,
        attributes: MutableMap<String, Any?>
    ){
        this.name = name
        this.attributes = attributes
    }
}
