package navigation

// Cicerone's Command under the name the app's navigation code imports.
typealias NavigationCommand = com.github.terrakok.cicerone.Command
