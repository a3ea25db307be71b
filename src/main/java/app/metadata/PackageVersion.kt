/*
 * A binary version read from a count-prefixed list of ints and checked for compatibility with the
 * fixed METADATA_VERSION.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

class PackageVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        val METADATA_VERSION = PackageVersion(1, 0, 7)
        val INVALID = PackageVersion()

        /** 从流中读取版本号：先读数量，再依次读取各个分量。 */
        fun readVersion(stream: InputStream): PackageVersion {
            val arrayList = arrayListOf<Int>()

            // The DataInputStream is not closed, so the caller's stream stays open for the proto
            // parse that follows. A count of zero or less reads nothing, and a truncated stream
            // throws EOFException.
            DataInputStream(stream).also { dataInputStream ->
                val size = dataInputStream.readInt()

                repeat(size) {
                    arrayList.add(dataInputStream.readInt())
                }
            }

            return PackageVersion(*arrayList.toIntArray())
        }
    }

    /** 判断当前版本是否与 METADATA_VERSION 兼容。 */
    fun isCompatible(): Boolean {
        return isCompatibleTo(METADATA_VERSION)
    }
}
