package app.download.util

typealias StorageAvailabilityHelper = storage.StorageAvailabilityHelper
