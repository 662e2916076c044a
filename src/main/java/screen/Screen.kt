package screen

// A navigation destination is Cicerone's; this name reaches the library's class.
typealias Screen = com.github.terrakok.cicerone.Screen
