/*
 * Throttles callers with a shared static timestamp: a call passes only if at least 2000 ms passed
 * since the previous call, passed or not.
 */
package app.net;

/**
 * 调用间隔判断工具类，以2秒为间隔
 */
public abstract class ThrottleGuard {
    public static long lastCallMillis = 0L;

    /**
     * 判断距离上一次调用是否已经超过2秒
     *
     * @return 如果距离上次调用超过2秒，返回true；否则返回false。无论结果如何都会更新最后调用时间
     */
    public static boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        boolean canCall = now - lastCallMillis >= 2000L;
        lastCallMillis = now;
        return canCall;
    }
}
