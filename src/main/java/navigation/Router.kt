package navigation

// The app's navigation router is Cicerone's; this name reaches the library's class.
typealias Router = com.github.terrakok.cicerone.Router
