package polling

/**
 * The signed-in user's polling hub, as the messaging user component hands it out. Nothing calls a
 * member yet.
 */
interface PollingHub
