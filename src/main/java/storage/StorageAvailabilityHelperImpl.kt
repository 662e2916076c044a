package storage

/** The storage helper the app builds: access follows the storage permissions. */
typealias StorageAvailabilityHelperImpl = app.util9.StoragePermissionHelper
