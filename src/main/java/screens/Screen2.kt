/*
 * Makes app.screen.Screen2 reachable from package screens as Screen2, without a new type.
 */
package screens

typealias Screen2 = app.screen.Screen2
