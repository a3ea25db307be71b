/*
 * Lists the entries of a directory that match a glob, where the default "*" matches all entries,
 * and closes the stream through use.
 */
package files

import java.nio.file.Files
import java.nio.file.Path

abstract class DirectoryLister : PathFunctions() {
    companion object {
        fun listDirectory(path: Path, glob: String = "*"): List<Path> {
            return Files.newDirectoryStream(path, glob).use { it.toList() }
        }
    }
}
