/*
 * Lets this package name the core model's Identifiable by its short name.
 */
package catalog

typealias Identifiable = com.lanvivan.core.model.Identifiable
