/*
 * Gives the experiment package ExperimentConfig, the same type as experiments.ExperimentConfig.
 */
package experiment

typealias ExperimentConfig = experiments.ExperimentConfig
