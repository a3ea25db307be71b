// Stand-in for the callback interface of the gomobile binding of the node protocol library
// (clientsdk), which no registry serves: the parser hands each complete packet to it.
package clientsdk;

public interface Callback {
    void sendResult(PacketProperty property);
}
