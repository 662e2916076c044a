package action

import kotlinx.serialization.Serializable

/**
 * Base of the flex engine's actions: each action is a serializable value (a polymorphic subclass
 * with its own serial name) that the handler registered for its class performs.
 */
@Serializable
abstract class Action
