/*
 * Concrete tunnel that adds no behavior to the base TCP tunnel.
 */
package tunnel;

import java.nio.channels.SocketChannel;

public class DefaultTcpTunnel extends TcpTunnel {
    public DefaultTcpTunnel(SocketChannel innerChannel) {
        super(innerChannel);
    }

}
