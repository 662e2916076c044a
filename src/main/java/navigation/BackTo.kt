package navigation

// Cicerone's BackTo under the name the app's navigation code imports.
typealias BackTo = com.github.terrakok.cicerone.BackTo
