// Stand-in for an acceleration node, a server of the product's network outside this code. It
// speaks the clientsdk frames (stubs/clientsdk/PacketParser.java) on 127.0.0.1 over TCP and UDP
// on one port: it refuses frames without its token, answers RTT probes, and relays TCP (proto 1)
// and UDP (proto 2) flows to loopback targets only.
package node;

import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NodeServer implements Closeable {
    public final int port;
    private final byte[] token;
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Map<SocketAddress, PacketParser> udpClients = new ConcurrentHashMap<>();
    private final Map<String, Flow> flows = new ConcurrentHashMap<>();
    private final PacketParser writer = Clientsdk.init(property -> { });

    /** Where replies of one client go: its TCP stream or its UDP address. */
    private interface Sink {
        void send(byte[] frame) throws IOException;
    }

    public NodeServer(String token) throws IOException {
        this.token = token.getBytes(StandardCharsets.UTF_8);
        writer.config(token, null, null);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        ServerSocket server;
        DatagramSocket datagrams = null;
        // the app reaches a node's TCP and UDP sides at one address and port
        do {
            server = new ServerSocket(0, 50, loopback);
            try {
                datagrams = new DatagramSocket(server.getLocalPort(), loopback);
            } catch (SocketException e) {
                server.close();
            }
        } while (datagrams == null);
        tcp = server;
        udp = datagrams;
        port = server.getLocalPort();
        threads.execute(this::acceptClients);
        threads.execute(this::receiveDatagrams);
    }

    private void acceptClients() {
        try {
            while (true) {
                Socket client = tcp.accept();
                threads.execute(() -> serveStream(client));
            }
        } catch (IOException closed) {
            // the node was closed
        }
    }

    private void serveStream(Socket client) {
        try (Socket socket = client) {
            OutputStream out = socket.getOutputStream();
            Sink sink = frame -> {
                synchronized (out) {
                    out.write(frame);
                }
            };
            PacketParser parser = Clientsdk.init(property -> handle(property, sink));
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[20 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                parser.parserPacket(Arrays.copyOf(buffer, read));
            }
        } catch (IOException gone) {
            // the client went away
        }
    }

    private void receiveDatagrams() {
        byte[] buffer = new byte[64 * 1024];
        try {
            while (true) {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                udp.receive(datagram);
                SocketAddress from = datagram.getSocketAddress();
                PacketParser parser = udpClients.computeIfAbsent(from, address -> Clientsdk.init(
                        property -> handle(property, frame -> udp.send(new DatagramPacket(frame, frame.length, address)))));
                parser.parserPacket(Arrays.copyOf(buffer, datagram.getLength()));
            }
        } catch (IOException closed) {
            // the node was closed
        }
    }

    private void handle(PacketProperty request, Sink sink) {
        try {
            int proto = (int) request.getProto();
            if (!Arrays.equals(token, request.getToken())) {
                sink.send(reply(request, 4, null, null));
            } else if (proto == 13) {
                long now = System.currentTimeMillis();
                long begin = new JSONObject(new String(request.getOptionalData(), StandardCharsets.UTF_8))
                        .getLong("queryBeginTime");
                // this node is the first and the last on the path
                String extra = new JSONObject().put("queryBeginTime", begin).put("firstNodeTime", now)
                        .put("endNodeTime", now).toString();
                byte[] data = new JSONObject().put("extra", extra).toString().getBytes(StandardCharsets.UTF_8);
                sink.send(reply(request, 1, data, null));
            } else if (proto == 12) {
                Flow flow = flows.get(key(1, request));
                if (flow != null) {
                    flow.closeWrite();
                }
                sink.send(reply(request, 1, null, null));
            } else if (proto == 1 || proto == 2) {
                // 14..17 (the app's write-queue levels) ask nothing of a relay that holds nothing back
                Flow flow = flows.get(key(proto, request));
                if (flow == null) {
                    flow = open(request, sink);
                    if (flow == null) {
                        sink.send(reply(request, 8, null, null));
                        return;
                    }
                    sink.send(reply(request, 1, null, null));
                }
                flow.sink = sink;
                byte[] payload = request.getPayload();
                if (payload != null && payload.length > 0) {
                    flow.send(payload);
                }
            }
        } catch (Exception e) {
            // a broken client or target: its flow ends with it
        }
    }

    private static String key(int proto, PacketProperty request) {
        return proto + "/" + request.getOppositeSign() + "/" + request.getDestAddress() + ":" + request.getDestPort();
    }

    private byte[] reply(PacketProperty request, int state, byte[] optionalData, byte[] payload) {
        PacketProperty reply = new PacketProperty();
        reply.setVersion(1);
        reply.setProto(request.getProto());
        reply.setDestAddress(request.getDestAddress());
        reply.setDestPort(request.getDestPort());
        reply.setOppositeSign(request.getOppositeSign());
        reply.setControlInfo(request.getControlInfo());
        reply.setPacketState(state);
        reply.setOptionalData(optionalData);
        reply.setPayload(payload);
        return writer.createPacket(reply);
    }

    /** Connects the flow's target, a loopback address only; null when that fails. */
    private Flow open(PacketProperty request, Sink sink) {
        try {
            InetAddress target = InetAddress.getByName(request.getDestAddress());
            if (!target.isLoopbackAddress()) {
                return null;
            }
            Flow flow = new Flow(request, sink);
            InetSocketAddress address = new InetSocketAddress(target, (int) request.getDestPort());
            if (request.getProto() == 1) {
                flow.stream = new Socket();
                flow.stream.connect(address, 2000);
            } else {
                flow.datagrams = new DatagramSocket();
                flow.datagrams.connect(address);
            }
            flows.put(key((int) request.getProto(), request), flow);
            threads.execute(flow::relayReplies);
            return flow;
        } catch (IOException e) {
            return null;
        }
    }

    private final class Flow {
        final PacketProperty request;
        volatile Sink sink;
        Socket stream;
        DatagramSocket datagrams;

        Flow(PacketProperty request, Sink sink) {
            this.request = request;
            this.sink = sink;
        }

        void send(byte[] payload) throws IOException {
            if (stream != null) {
                stream.getOutputStream().write(payload);
            } else {
                datagrams.send(new DatagramPacket(payload, payload.length));
            }
        }

        void closeWrite() throws IOException {
            if (stream != null && !stream.isOutputShutdown()) {
                stream.shutdownOutput();
            }
        }

        void relayReplies() {
            byte[] buffer = new byte[16 * 1024];
            try {
                while (true) {
                    int read;
                    if (stream != null) {
                        read = stream.getInputStream().read(buffer);
                    } else {
                        DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                        datagrams.receive(datagram);
                        read = datagram.getLength();
                    }
                    if (read == -1) {
                        sink.send(reply(request, 2, null, null));
                        break;
                    }
                    sink.send(reply(request, 1, null, Arrays.copyOf(buffer, read)));
                }
            } catch (IOException e) {
                // target or client closed
            }
            close();
        }

        void close() {
            flows.remove(key((int) request.getProto(), request), this);
            try {
                if (stream != null) {
                    stream.close();
                }
                if (datagrams != null) {
                    datagrams.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void close() throws IOException {
        tcp.close();
        udp.close();
        for (Flow flow : flows.values()) {
            flow.close();
        }
        threads.shutdownNow();
    }
}
