package app.experiments

typealias ExperimentConfig = experiments.ExperimentConfig
