package graphs

typealias SettingsGraph = graph.SettingsGraph
