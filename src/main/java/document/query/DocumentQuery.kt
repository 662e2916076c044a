/*
 * Names query.DocumentQuery within document.query; values pass between both names unchanged.
 */
package document.query

typealias DocumentQuery = query.DocumentQuery
