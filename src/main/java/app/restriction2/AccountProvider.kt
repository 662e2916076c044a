/*
 * Lets code refer to ChildRestrictionState under the name AccountProvider.
 */
package app.restriction2

typealias AccountProvider = ChildRestrictionState
