/*
 * Wraps one Int progress value, emitted through NumerationManager.progress.
 */
package com.lanvivan.feature.reader2.numeration.api

data class NumerationProgress(val progress: Int)
