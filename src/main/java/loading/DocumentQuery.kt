/*
 * Makes query.DocumentQuery usable from this package under the same name.
 */
package loading

typealias DocumentQuery = query.DocumentQuery
