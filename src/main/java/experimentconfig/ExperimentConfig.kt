/*
 * Gives the experimentconfig package ExperimentConfig, the same type as
 * experiments.ExperimentConfig.
 */
package experimentconfig

typealias ExperimentConfig = experiments.ExperimentConfig
