/*
 * Lets this package refer to the core model's Identifiable by its plain name.
 */
package app.book.model

typealias Identifiable = com.lanvivan.core.model.Identifiable
