package screens

import androidx.fragment.app.Fragment
import app.fragment.FragmentScreen2

typealias FragmentScreen = FragmentScreen2

// Built once, in app.fragment; this name reaches the same one.
fun screenWithArguments(arguments: Map<String, *>, key: String, factory: () -> Fragment): FragmentScreen2 =
    app.fragment.screenWithArguments(arguments, key, factory)
