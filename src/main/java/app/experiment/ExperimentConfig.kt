package app.experiment

typealias ExperimentConfig = experiments.ExperimentConfig
