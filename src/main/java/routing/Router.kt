package routing

/** The app's screen router is Cicerone's. */
typealias Router = com.github.terrakok.cicerone.Router
