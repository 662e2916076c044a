package navigation

// Cicerone's NavigatorHolder under the name the app's navigation code imports.
typealias NavigatorHolder = com.github.terrakok.cicerone.NavigatorHolder
