package dispatch

/**
 * Something a server-driven screen asks to be done (close, open, run a query...). Each kind is
 * its own class, handled by the [ActionListener] registered for it.
 */
interface Action2
