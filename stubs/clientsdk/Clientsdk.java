// Stand-in for the gomobile binding of the node protocol library (clientsdk), which no registry
// serves, nor its runtime (go.Seq, libgojni.so). Clientsdk, PacketParser and PacketProperty here
// are a Java codec of the frames RemoteConnection, NodeSpeedTester and the node stand-in
// (stubs/node/NodeServer) exchange; the first-commit PacketParser and PacketProperty are the
// binding's JNI handles and stay out of the build.
package clientsdk;

public abstract class Clientsdk {

    /** The binding loads its native library here; the Java codec needs nothing loaded. */
    public static void touch() {
    }

    /** A parser that hands every complete packet it reads to the callback. */
    public static PacketParser init(Callback callback) {
        return new PacketParser(callback);
    }
}
