package navigation

// A screen shown by starting an activity is Cicerone's; this name reaches the library's class.
typealias NavigationFacade = com.github.terrakok.cicerone.androidx.ActivityScreen
