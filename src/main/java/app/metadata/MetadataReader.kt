package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * Reads a version header from the stream and, only when it is compatible with
 * PackageVersion.METADATA_VERSION, parses the remaining bytes as a package fragment with the
 * built-in extensions registered. Incompatible input returns a null fragment together with its
 * version. use closes the stream in both cases.
 */
fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, PackageVersion> {
    return use { stream ->
        val version = PackageVersion.readVersion(stream)

        val proto: ProtoBuf.PackageFragment? = if (version.isCompatible()) {
            val extensionRegistryLite = ExtensionRegistryLite.newInstance()
                .also {
                    BuiltInsProtoBuf.registerAllExtensions(it)
                }

            ProtoBuf.PackageFragment.parseFrom(stream, extensionRegistryLite)
        } else {
            null
        }

        proto to version
    }
}
