/*
 * Wraps Android's Log with a global on/off switch that every level method checks, and keeps shared
 * logging state: the application context, a timestamp format and a single-thread executor for log
 * work. init sets the switches and the context, and logException turns a stack trace into text
 * before passing it to error.
 */
package app.net;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * AppLogger 统一日志封装
 *
 * - 可根据全局开关控制输出
 */
public abstract class AppLogger {

    /**
     * 全局开关
     */
    public static boolean enabled = true;

    public static boolean verbose = false;

    /**
     * 统一时间格式
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * 使用的上下文
     */
    public static Context appContext;

    /**
     * With zero core threads and an unbounded queue, tasks wait in the queue and at most one
     * thread runs them in order. That thread exits after 60 idle seconds, and a new one starts
     * with the next task.
     */
    public static final ExecutorService logExecutor = new ThreadPoolExecutor(
            0,
            1, // maxPoolSize == 1，确保单线程
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            AppLogger::newLogThread);

    public static String lastTag = null;

    /**
     * 初始化方法
     *
     * @param context        用于获取 Application Context
     * @param initialEnabled 是否启用日志
     * @param initialVerbose 是否启用 verbose
     */
    public static void init(Context context, boolean initialEnabled, boolean initialVerbose) {
        // A null context keeps any context stored earlier, while the two switches are overwritten
        // on every call.
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        enabled = initialEnabled;
        verbose = initialVerbose;
    }

    public static Thread newLogThread(Runnable runnable) {
        return new Thread(runnable, "log-thread");
    }

    /**
     * Debug 级别
     */
    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * Info 级别
     */
    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.i(tag, msg);
    }

    /**
     * Warn 级别
     */
    public static void warn(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.w(tag, msg);
    }

    /**
     * Error 级别
     */
    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        Log.e(tag, msg);
    }

    /**
     * 输出异常堆栈到错误日志
     */
    public static void logException(String tag, Throwable throwable) {
        if (!enabled) {
            return;
        }
        // The trace is built only when logging is on, and error checks the switch again before
        // writing.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();

        error(tag, stringWriter.toString());
    }

    public static String getChannelAddress(SocketChannel channel) {
        if (channel == null) {
            return "getChannelLocalAddress:channel is closed!";
        }

        // Reads the remote address and port of the channel's socket. The & 0xff turns each signed
        // byte into 0..255, so byte -64 prints as 192. The four numbers are joined with commas,
        // and only the first four address bytes are used.
        return (channel.socket().getInetAddress().getAddress()[0] & 0xff) + ","
                + (channel.socket().getInetAddress().getAddress()[1] & 0xff) + ","
                + (channel.socket().getInetAddress().getAddress()[2] & 0xff) + ","
                + (channel.socket().getInetAddress().getAddress()[3] & 0xff) + ":"
                + channel.socket().getPort();
    }

}
