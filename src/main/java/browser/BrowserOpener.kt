/*
 * Lets this package name app.browser.BrowserOpener by its short name.
 */
package browser

typealias BrowserOpener = app.browser.BrowserOpener
