/*
 * Gives the androidx view-binding interface a name in this package.
 */
package binding

typealias ViewBinding = androidx.viewbinding.ViewBinding
