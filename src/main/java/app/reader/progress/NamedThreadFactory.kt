/*
 * Creates threads that all carry the one name given at construction.
 */
package app.reader.progress

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    private val name: String,
) : ThreadFactory {
    override fun newThread(r: Runnable) = Thread(r, name)
}
