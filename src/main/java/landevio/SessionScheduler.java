/*
 * Delays a one-time flush of registered FlushListeners until the app has no active activity or
 * about a second has passed. start records the context and, on the first run for this app data
 * only, writes a preference marker and starts a 100 ms timer. Each tick checks the activity
 * counter kept by onResume and onPause, flushes once, and shuts the executor down. addListener
 * also notifies all listeners at once when a_2.h() reports true.
 */
package landevio;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.pro.a0_2;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import utils.FlushListener;

/**
 * Session通知的调度器定时回调。</br>
 * 定时间隔0.1S，当没有活动的Activity或者已调度10次时，触发一次flush并停止调度。</br>
 */
public abstract class SessionScheduler {
    // 所有需要通知的监听
    public static CopyOnWriteArrayList<FlushListener> listeners;
    // 预存标记的名字
    public static String dtfn;
    // 调度的实现
    public static ScheduledExecutorService scheduler = null;
    // 应用的Context
    public static Context context;
    // activity的计数器
    public static int activityCount = 0;
    // 是否正在发送
    public static boolean isSending = false;
    // 调度的次数
    public static int tick = 0;

    // 每0.1S执行一次, 没有活动的Activity或者调度次数达到10时flush一次并停止调度
    public static Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            try {
                // With activities still active, the run that sees tick 10 is the eleventh, about
                // one second after start.
                if (getActivityCount() == 0 || getTickCount() >= 10) {
                    // The isSending flag is never reset here, so flush runs at most once per
                    // process even if the timer were restarted.
                    if (!isSending()) {
                        setSending(true);
                        flush(getAppContext());
                    }
                    if (getScheduler() != null) {
                        // Under the executor's default policy, shutdown also cancels the periodic
                        // task. Clearing the field lets a later start create a new scheduler.
                        getScheduler().shutdown();
                        setScheduler(null);
                    }
                }
                // Runs on every tick, including the one that shuts down, so tick keeps counting
                // past 10.
                incrementTick();
            } catch (Exception e) {
            }
        }
    };

    static {
        listeners = new CopyOnWriteArrayList<>();
        // The value from a0_2 names both the SharedPreferences file and the boolean key used by
        // markPreference and isPreferenceSet.
        dtfn = a0_2.a().b("dtfn");
    }

    public static void flush(Context context) {
        flushListeners(context);
    }

    // 标记正在发送
    public static boolean setSending(boolean sending) {
        isSending = sending;
        return isSending;
    }

    // 调度的次数
    public static int getTickCount() {
        return tick;
    }

    // 通知所有监听执行flush
    public static synchronized void flushListeners(Context context) {
        try {
            // Passes true to a_2.o before notifying, the same value start passes when it does not
            // schedule a timer.
            com.umeng.commonsdk.framework.a_2.o(true);
            if (listeners != null && listeners.size() > 0) {
                for (FlushListener listener : listeners) {
                    listener.onFlush();
                }
            }
        } catch (Exception e) {
        }
    }

    // 写入预存标记
    public static void markPreference(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(dtfn, android.content.Context.MODE_PRIVATE);
            if (pref != null) {
                SharedPreferences.Editor ed = pref.edit();
                ed.putBoolean(dtfn, true);
                // commit writes synchronously, so a later isPreferenceSet call sees the marker
                // even if the process stops soon after.
                ed.commit();
            }
        } catch (Throwable e) {
        }
    }

    // 获取发送标记
    public static boolean isSending() {
        return isSending;
    }

    public static Context getAppContext() {
        return context;
    }

    // 预存判断
    public static boolean isPreferenceSet(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences(dtfn, android.content.Context.MODE_PRIVATE);
            if (pref != null) {
                // Defaults to false when the key is absent, so a fresh install counts as unmarked.
                return pref.getBoolean(dtfn, false);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public static int incrementTick() {
        // Post-increment returns the count before it is raised: with tick at 3, it returns 3 and
        // leaves 4.
        return tick++;
    }

    public static ScheduledExecutorService setScheduler(ScheduledExecutorService s) {
        // The assignment expression returns the new value, so setScheduler(null) returns null.
        return scheduler = s;
    }

    // 当前的activity计数
    public static int getActivityCount() {
        return activityCount;
    }

    /**
     * 有活动的Activity且还没有预存标记时, 写入标记并启动定时调度 <br>
     * 否则直接设置为true <br>
     */
    public static void start(Context context) {
        // A null context leaves the stored context and every flag unchanged.
        if (context == null) {
            return;
        }
        SessionScheduler.context = context;
        try {
            // At least one onResume must come before start; otherwise a_2.o(true) is set and no
            // timer is scheduled.
            if (activityCount >= 1) {
                // 判断预存标记<br/>
                if (!isPreferenceSet(context)) {
                    com.umeng.commonsdk.framework.a_2.o(false);
                    // 标记已经被预存过<br/>
                    markPreference(context);
                    // 每100毫秒执行一次定时任务<br/>
                    if (scheduler == null) {
                        scheduler = Executors.newScheduledThreadPool(1);
                        // Uses a single thread, no initial delay and a 100 ms fixed rate. A second
                        // start while a scheduler exists does not add another timer.
                        scheduler.scheduleAtFixedRate(timerTask, 0, 100, TimeUnit.MILLISECONDS);
                    }
                } else {
                    com.umeng.commonsdk.framework.a_2.o(true);
                }
            } else {
                com.umeng.commonsdk.framework.a_2.o(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * activity的计数器加一
     */
    public static synchronized void onResume() {
        try {
            activityCount++;
        } catch (Exception e) {
        }
    }

    /**
     * activity的计数器减一
     */
    public static synchronized void onPause() {
        try {
            // There is no lower bound, so more pauses than resumes drive the count below zero.
            activityCount--;
        } catch (Exception e) {
        }
    }

    // 注册监听, 如果已经可以flush则立即通知所有监听
    public static synchronized void addListener(FlushListener listener) {
        try {
            if (listeners != null) {
                // CopyOnWriteArrayList keeps duplicates, so a listener added twice is notified
                // twice. Iterating it during the flush loops needs no extra lock.
                listeners.add(listener);
            }
            // When a_2.h() is true, every listener is notified again, not just the one being
            // added.
            if (com.umeng.commonsdk.framework.a_2.h()) {
                if (listeners != null && listeners.size() > 0) {
                    for (FlushListener l : listeners) {
                        l.onFlush();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static synchronized void removeListener(FlushListener listener) {
        try {
            if (listeners != null) {
                // Removes only the first matching entry.
                listeners.remove(listener);
            }
        } catch (Exception e) {
        }
    }

}
