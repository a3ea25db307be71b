package config;

/**
 * The flags the list probes publish: PlainProbe sets plainFlag, HashedProbe hashedFlag.
 */
public class ProbeConfig {
    public static boolean plainFlag;
    public static boolean hashedFlag;
}
