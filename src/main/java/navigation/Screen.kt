package navigation

// Cicerone's Screen under the name the app's navigation code imports.
typealias Screen = com.github.terrakok.cicerone.Screen
