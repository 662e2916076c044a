package navigation

// Cicerone's Forward under the name the app's navigation code imports.
typealias Forward = com.github.terrakok.cicerone.Forward
