/*
 * Another name for interop's RxConverter, so both packages reach one type.
 */
package rxinterop

typealias RxConverter = interop.RxConverter
