package app.events2

/**
 * An event carried on the app's [EventBus].
 */
interface AppEvent
