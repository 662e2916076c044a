/*
 * Job here is kotlinx.coroutines.Job itself, so jobs cross names unconverted.
 */
package coroutines

typealias Job = kotlinx.coroutines.Job
