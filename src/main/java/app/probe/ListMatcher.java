/*
 * Keeps a set of list entries and tests strings against it, either as plain strings split on a
 * separator or as 32-bit MD5 prefixes. In hashed mode the constructor decodes Base64 into
 * big-endian ints and contains hashes the query the same way. toString writes the set back in the
 * layout it was read from.
 */
package app.probe;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ListMatcher {
    public final String algorithm = "MD5";
    public Set entries = new HashSet();
    public boolean hashed;
    public MessageDigest digest;

    public ListMatcher(boolean hashed, String data) {
        this.hashed = hashed;
        try {
            this.digest = MessageDigest.getInstance(this.algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String separator = "Ă";
        if (data != null) {
            int i = 0;
            if (hashed) {
                // Base64 data holding big-endian 4-byte hash prefixes
                try {
                    // Malformed Base64 throws here and is caught below, which leaves the set
                    // empty.
                    byte[] bytes = Base64.decode(data.getBytes(), 0);
                    // Bytes past the last full group of four are ignored. For example, the bytes
                    // 01 02 03 04 give the entry 16909060.
                    while (i < bytes.length / 4) {
                        int i2 = i * 4;
                        this.entries.add(Integer.valueOf((((((bytes[i2 + 0] & 255) << 24) + ((bytes[i2 + 1] & 255) << 16)) + ((bytes[i2 + 2] & 255) << 8)) + (bytes[i2 + 3] & 255))));
                        i++;
                    }
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                }
            } else {
                // split takes a regex and drops trailing empty strings, so a trailing separator
                // adds no empty entry.
                String[] parts = data.split(separator);
                int length = parts.length;
                while (i < length) {
                    String part = parts[i];
                    this.entries.add(part);
                    i++;
                }
            }
        }
    }

    public boolean contains(String str) {
        if (this.hashed) {
            return this.entries.contains(hashToInt(str));
        }
        return this.entries.contains(str);
    }

    public final Integer hashToInt(String str) {
        try {
            // digest() resets the digest afterwards, so each call starts fresh. If no digest was
            // obtained, the exception is caught and null is returned, which matches no Integer
            // entry.
            this.digest.update(str.getBytes());
            byte[] digest = this.digest.digest();
            return Integer.valueOf((((((digest[0] & 255) << 24) + ((digest[1] & 255) << 16)) + ((digest[2] & 255) << 8)) + (digest[3] & 255)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        if (this.hashed) {
            byte[] bytes = new byte[(this.entries.size() * 4)];
            int i = 0;
            // HashSet order is unspecified, so the output order can differ between runs.
            for (Integer entry : (Set<Integer>) this.entries) {
                int intValue = entry.intValue();
                // The value is masked and then cast to byte, so sign extension from the shift does
                // not matter.
                bytes[i++] = (byte) ((intValue & -16777216) >> 24);
                bytes[i++] = (byte) ((intValue & 16711680) >> 16);
                bytes[i++] = (byte) ((intValue & 65280) >> 8);
                bytes[i++] = (byte) (intValue & 255);
            }
            return new String(Base64.encode(bytes, 0));
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (stringBuilder.length() > 0) {
                stringBuilder.append("Ă");
            }
            stringBuilder.append(next.toString());
        }
        return stringBuilder.toString();
    }
}
