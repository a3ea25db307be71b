package report;

/**
 * 时间常量。
 */
public abstract class TimeConstants {
    /** 一天的毫秒数 */
    public static long dayMillis = 24L * 60L * 60L * 1000L;
}
