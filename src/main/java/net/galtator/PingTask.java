/*
 * Sends ICMP echo requests to one address over a datagram ICMP socket and reports each round trip
 * to a PingListener. The constructor picks the IPv4 or IPv6 echo type and installs a default
 * packet. run opens the socket, passes it to VpnService.protect, and optionally binds it to
 * network. It then sends count packets and waits up to pollTimeout for each reply. Each attempt
 * ends in onSuccess or onError, and onFinish runs in a finally block at the end of run.
 */
package net.galtator;

import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class PingTask implements Runnable {

    public static final String TAG = "e";

    /**
     * Falls back to 1 if the platform reports POLLIN as zero. run compares revents against this
     * exact value.
     */
    public final static short pollEvents = (short) (OsConstants.POLLIN == 0 ? 1 : OsConstants.POLLIN);

    public final InetAddress address;
    public final PingListener listener;
    public final VpnService vpnService;
    public int pollTimeout = 4000;        // poll超时 4s
    public int intervalMs = 1000;         // 发送(ECHO REQUEST)数据包出去后休眠的时间
    /**
     * run reads these fields, so set them before the task starts.
     */
    public int count = 1;                 // 执行次数
    public IcmpPacket packet;
    public Network network;

    public PingTask(VpnService vpnService, InetAddress inetAddress, PingListener pingListener) {
        this.vpnService = vpnService;
        this.address = inetAddress;
        this.listener = Objects.requireNonNull(pingListener);
        byte type = address instanceof Inet6Address
                ? (byte) 0x80 /* ICMPv6 Echo Request */
                : (byte) 8 /* IPv4 Echo Request */;
        setPacket(new IcmpPacket(type, "abcdefghijklmnopqrstuvwabcdefghi".getBytes()));
    }

    public long elapsed(long start, long end) {
        return end - start;
    }

    public void closeSocket(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public int pollSocket(StructPollfd[] pollfds) throws ErrnoException {
        return Os.poll(pollfds, pollTimeout);
    }

    public int receive(FileDescriptor fd, byte[] bytes) throws ErrnoException, SocketException {
        // Reads one reply into the buffer and does not keep the sender address.
        return Os.recvfrom(fd, bytes, 0, bytes.length, 64, null);
    }

    // Port 7 is the echo port
    public int send(FileDescriptor fd, ByteBuffer byteBuffer) throws ErrnoException, SocketException {
        return Os.sendto(fd, byteBuffer, 0, address, 7);
    }

    public void setPacket(IcmpPacket icmpPacket) {
        packet = icmpPacket;
    }

    /**
     * On the reflection path, failures are logged and swallowed. On API 26 and later, an
     * ErrnoException propagates to run.
     */
    public void setTosOption(FileDescriptor fd) throws ErrnoException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Os.setsockoptInt(fd,
                    OsConstants.IPPROTO_IP,
                    OsConstants.IP_TOS,
                    0x10);
        } else {
            try {
                Method method = Os.class.getMethod("setsockoptInt", FileDescriptor.class, int.class, int.class, int.class);
                method.invoke(null, fd, OsConstants.IPPROTO_IP, OsConstants.IP_TOS, 0x10);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                Log.e(TAG, "Could not setsockOptInt()", e);
            }
        }
    }

    public void sleepInterval() {
        try {
            // An interrupt is swallowed, so the ping loop keeps going.
            Thread.sleep(intervalMs);
        } catch (InterruptedException ignored) {
        }
    }

    public FileDescriptor createSocket(int domain, int protocol) throws ErrnoException {
        return Os.socket(domain, OsConstants.SOCK_DGRAM, protocol);
    }

    @Override
    public void run() {
        int domain;
        int protocol;
        if (address instanceof Inet6Address) {
            domain = OsConstants.AF_INET6;
            protocol = OsConstants.IPPROTO_ICMPV6;
        } else {
            domain = OsConstants.AF_INET;
            protocol = OsConstants.IPPROTO_ICMP;
        }

        try {
            FileDescriptor fd = createSocket(domain, protocol);
            try {
                // protect needs the raw int descriptor, which is read from FileDescriptor's
                // private field. If reflection fails, the socket stays unprotected and the ping
                // continues.
                Field field = fd.getClass().getDeclaredField("descriptor");
                field.setAccessible(true);
                int descriptor = field.getInt(fd);
                if (vpnService != null) {
                    vpnService.protect(descriptor);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (fd.valid()) {
                try {
                    // Network.bindSocket(FileDescriptor) exists from API 23, hence the version
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network != null) {
                        network.bindSocket(fd);
                    }
                    setTosOption(fd);
                    StructPollfd pollfd = new StructPollfd();
                    pollfd.fd = fd;
                    pollfd.events = pollEvents;
                    StructPollfd[] fds = {pollfd};
                    // A new buffer per attempt advances the packet's sequence when autoSequence is
                    // on.
                    for (int i = 0; i < count; i++) {
                        ByteBuffer packetBuffer = packet.toBuffer();
                        // The reply buffer matches the request length, so a longer datagram reply
                        // is truncated.
                        byte[] replyBytes = new byte[packetBuffer.limit()];
                        try {
                            // Timing runs from just before send until poll returns, so it includes
                            // the wait for the reply. For example, a reply after 35 ms reports 35.
                            long startTime = System.currentTimeMillis();
                            int sendCount = send(fd, packetBuffer);
                            if (sendCount < 0) {
                                listener.onError(new IOException("sendto() failed"), i);
                                break;
                            }
                            int pollSize = pollSocket(fds);
                            long endTime = System.currentTimeMillis();
                            long duration = elapsed(startTime, endTime);
                            if (pollSize < 0) {
                                listener.onError(new IOException("poll() failed"), i);
                                break;
                            }
                            // The check is exact equality. A timeout leaves revents at 0, and any
                            // extra bit such as an error flag also lands in the else branch, which
                            // reports -1.
                            if (pollfd.revents == pollEvents) {
                                pollfd.revents = 0;
                                int receiveCount = receive(fd, replyBytes);
                                if (receiveCount < 0) {
                                    // A failed read is only logged; the attempt is still reported
                                    // with its measured duration.
                                    Log.d(TAG, "recvfrom() return failure: " + receiveCount);
                                }
                                listener.onSuccess(duration, i);
                            } else {
                                // -1 marks an attempt that got no reply within pollTimeout.
                                listener.onSuccess(-1, i);
                            }
                        } catch (ErrnoException errnoException) {
                            listener.onError(errnoException, i);
                            break;
                        }
                        // This sleep also runs after the last attempt, so even a run with count 1
                        // waits intervalMs before finishing.
                        sleepInterval();
                    }
                } finally {
                    // An error from close reaches the outer catch and is reported with sequence 0.
                    closeSocket(fd);
                }
            } else {
                listener.onError(new IOException("Invalid FD " + fd.toString()), 0);
            }
        } catch (ErrnoException | IOException exception) {
            // Errors from socket creation and setup are reported with sequence 0, because no
            // attempt index applies.
            listener.onError(exception, 0);
        } finally {
            listener.onFinish();
        }
    }

    /**
     * The sequence argument is the zero-based loop index, not the ICMP sequence field of the
     * packet.
     */
    public interface PingListener {
        void onFinish();
        void onSuccess(long duration, int sequence);
        void onError(Exception e, int sequence);
    }
}
