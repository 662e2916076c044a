/*
 * Exposes interop.RxConverter under the app.rx package as RxConverter.
 */
package app.rx

typealias RxConverter = interop.RxConverter
