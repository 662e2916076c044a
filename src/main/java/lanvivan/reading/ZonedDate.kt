/*
 * Pairs a Date with a time zone id kept as text.
 */
package lanvivan.reading

import java.util.Date

class ZonedDate(val zoneId: String, val date: Date)
