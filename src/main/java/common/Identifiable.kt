/*
 * Gives common code the core model's Identifiable under a shorter path.
 */
package common

typealias Identifiable = com.lanvivan.core.model.Identifiable
