/*
 * Lets merge code refer to the app.book.model merge-info class as MergeInfo.
 */
package merge

typealias MergeInfo = app.book.model.OldLanvivanMergeInfo
