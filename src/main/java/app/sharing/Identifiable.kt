/*
 * Lets app.sharing code use the core model's Identifiable type directly.
 */
package app.sharing

typealias Identifiable = com.lanvivan.core.model.Identifiable
