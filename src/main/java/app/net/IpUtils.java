/*
 * Checksum and address helpers for raw packets held in byte arrays. Each verify method zeroes the
 * stored checksum, recomputes it with computeChecksum over sumWords, writes the computed value
 * back and compares the two; the transport check first adds an IPv4 pseudo-header sum. The other
 * methods convert dotted IPv4 strings to and from ints, check address syntax, and read or write
 * big-endian ints and shorts.
 */
package app.net;

import tcpip.Packet;
import tcpip.TransportPacket;

public abstract class IpUtils {
    /**
     * 验证校验和是否正确
     */
    public static boolean verifyIpChecksum(Packet packet) {
        int old = packet.getChecksum();
        // The field must be zero while summing because it lies inside the header. Afterwards the
        // packet holds the computed checksum, not the received one.
        packet.setChecksum((short) 0);
        short checksum = computeChecksum(0, packet.buffer, packet.offset, packet.getHeaderLength());
        packet.setChecksum(checksum);
        return old == checksum; // 对比计算的校验和与数据包中的校验和是否一致
    }

    /**
     * 验证tcp/udp校验和是否正确
     */
    public static boolean verifyTransportChecksum(Packet packet, TransportPacket transportPacket) {
        // This call rewrites the IP header's checksum field with its computed value.
        verifyIpChecksum(packet);
        // The TCP/UDP segment: what follows the IP header.
        int totalLength = packet.getLength() - packet.getHeaderLength();
        if (totalLength < 0) return false;

        // Bytes 12 to 19 of an IPv4 header are the source and destination addresses. Together with
        // the protocol number and the segment length, they form the pseudo-header.
        long sum = IpUtils.sumWords(packet.buffer, packet.offset + 12, 8);  // 源和目标ip地址
        sum += packet.getProtocol() & 0xFF;
        sum += totalLength;

        int old = transportPacket.getChecksum();
        transportPacket.setChecksum((short) 0);
        short checksum = computeChecksum(sum, transportPacket.buffer, transportPacket.offset, totalLength);
        transportPacket.setChecksum(checksum);
        return old == checksum;
    }

    /**
     * 计算校验和
     *
     * @param sum    起始的伪头校验
     */
    public static short computeChecksum(long sum, byte[] buf, int offset, int len) {
        sum += sumWords(buf, offset, len);

        // ip计算校验和的方式, 把高16位的进位加到低16位上
        while (sum >> 16 > 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }

        // The cast keeps the low 16 bits of the one's complement.
        sum = ~sum;
        return (short) sum;
    }

    /**
     * Sum of 16-bit words, no carries.
     */
    public static long sumWords(byte[] buf, int offset, int len) {
        long sum = 0;
        while (len > 1) {
            sum += readShort(buf, offset) & 0xFFFF;
            offset += 2;
            len -= 2;
        }

        // An odd last byte counts as the high half of a word padded with zero, so 0xAB adds
        // 0xAB00.
        if (len > 0) {
            sum += (buf[offset] & 0xFF) << 8;
        }
        return sum;
    }

    public static String toIpString(int ip) {
        return String.format("%s.%s.%s.%s", (ip >> 24) & 0xFF, (ip >> 16) & 0xFF, (ip >> 8) & 0xFF, ip & 0xFF);
    }

    public static int toIpInt(String ip) {
        // The input is not checked: fewer than four parts throws, and any parts past the fourth
        // are ignored.
        String[] a = ip.split("\\.");
        return (Integer.parseInt(a[0]) << 24) | (Integer.parseInt(a[1]) << 16) | (Integer.parseInt(a[2]) << 8) | Integer.parseInt(a[3]);
    }

    public static boolean isIpAddress(String str) {
        return (isIpv4(str) || isIpv6(str));
    }

    public static boolean isIpv4(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }

        // The -1 limit keeps trailing empty parts, so "1.2.3." gives four parts and then fails on
        // the empty one.
        String[] parts = str.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }

        for (String part : parts) {
            try {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            // Leading zeros are refused, so "01" fails while "0" passes.
            if (part.length() > 1 && part.startsWith("0")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpv6(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }

        // Checks only that there is a colon, at most one "::", at most 8 groups on each side, and
        // that each non-empty group has 1 to 4 hex digits.
        String[] parts = str.split("::");
        // split drops trailing empty strings, so "1::" yields one part and takes the single-part
        // branch.
        if (parts.length > 2) {
            return false;
        }

        String[] firstPart = null;
        String[] secondPart = null;
        if (parts.length == 2) {
            firstPart = parts[0].split(":");
            secondPart = parts[1].split(":");
        } else {
            if (!str.contains(":")) {
                return false;
            }
            firstPart = str.split(":");
            secondPart = new String[0];
        }

        if (firstPart.length > 8 || secondPart.length > 8) {
            return false;
        }

        for (String part : firstPart) {
            if (!part.isEmpty() && !part.matches("[0-9a-fA-F]{1,4}")) {
                return false;
            }
        }

        for (String part : secondPart) {
            if (!part.isEmpty() && !part.matches("[0-9a-fA-F]{1,4}")) {
                return false;
            }
        }

        return true;
    }

    /**
     * All four read and write helpers use big-endian order, with the first byte most significant.
     */
    public static int readInt(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFF) << 24) | ((buffer[offset + 1] & 0xFF) << 16) | ((buffer[offset + 2] & 0xFF) << 8)
                | (buffer[offset + 3] & 0xFF);
    }

    public static short readShort(byte[] buffer, int offset) { // 只读2个字节
        return (short) (((buffer[offset] & 0xFF) << 8) | (buffer[offset + 1] & 0xFF));
    }

    public static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >> 24); // 将最高8位写入
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) (int) value; // 只取int低8位
    }

    public static void writeShort(byte[] buffer, int offset, short value) {
        buffer[offset] = (byte) (value >> 8);    // 写入高8位
        buffer[offset + 1] = (byte) value;      // 只取低8位
    }
}
