/*
 * Makes experiments.ExperimentConfig available under app.config through a type alias.
 */
package app.config

typealias ExperimentConfig = experiments.ExperimentConfig
