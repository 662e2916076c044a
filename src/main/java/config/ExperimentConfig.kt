/*
 * Lets config callers name experiments.ExperimentConfig; the alias is that same type, not a
 * wrapper.
 */
package config

typealias ExperimentConfig = experiments.ExperimentConfig
