/*
 * Lets code in package model name the core Identifiable type directly.
 */
package model

typealias Identifiable = com.lanvivan.core.model.Identifiable
