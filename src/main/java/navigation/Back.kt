package navigation

// Cicerone's Back under the name the app's navigation code imports.
typealias Back = com.github.terrakok.cicerone.Back
