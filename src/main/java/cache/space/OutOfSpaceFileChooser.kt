/*
 * Supplies candidate files and picks one: by default the first, or null when the list is empty.
 */
package cache.space

import java.io.File

public interface OutOfSpaceFileChooser {

    public val candidateFiles: List<File>

    public fun chooseFile(files: List<File>): File? =
        files.firstOrNull()
}
