package navigation

/** The app's screen destinations, under the name some callers import. */
typealias Destinations = destinations.Destinations
