/*
 * Makes experiments.ExperimentConfig usable from this package under the same name.
 */
package kl

typealias ExperimentConfig = experiments.ExperimentConfig
