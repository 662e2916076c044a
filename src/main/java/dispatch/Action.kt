/*
 * Gives Action2 a second name; both names denote one interface.
 */
package dispatch

typealias Action = Action2
