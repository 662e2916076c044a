/*
 * Names com.lanvivan.core.model.Identifiable inside the content package; values need no
 * conversion.
 */
package content

typealias Identifiable = com.lanvivan.core.model.Identifiable
