package app.graph

typealias SettingsGraph = graph.SettingsGraph
