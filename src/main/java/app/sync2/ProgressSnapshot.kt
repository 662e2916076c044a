/*
 * Pairs one fetched page with the cursor and server timestamp.
 */
package app.sync2

import sync.progress2.Cursor2

class ProgressSnapshot(val cursor: Cursor2, val timestamp: Long, val page: ProgressBundle)
