package navigation

// Cicerone's Navigator under the name the app's navigation code imports.
typealias Navigator = com.github.terrakok.cicerone.Navigator
