package app.reader.router

import app.screen.Screen2

/** Opens screens from the reader, leaving it for the screen a link or command names. */
interface Router {
    fun navigate(screen: Screen2)
}
