/*
 * Lets app.util9 callers use storage.StorageAvailabilityHelper under this package.
 */
package app.util9

typealias StorageAvailabilityHelper = storage.StorageAvailabilityHelper
