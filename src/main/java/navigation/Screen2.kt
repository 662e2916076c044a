/*
 * Lets navigation code use app.screen.Screen2 under this package's name.
 */
package navigation

/**
 * Points at app.screen.Screen2 itself, so both names mean one type.
 */
typealias Screen2 = app.screen.Screen2
