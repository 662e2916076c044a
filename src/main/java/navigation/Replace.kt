package navigation

// Cicerone's Replace under the name the app's navigation code imports.
typealias Replace = com.github.terrakok.cicerone.Replace
