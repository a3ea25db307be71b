/*
 * Abstract countdown that wraps an Android CountDownTimer and tracks a simple State. setDuration
 * must run before start, because it is what builds the CountDownTimer. A cancel or a finished
 * countdown updates state and forwards to onCancelled or onFinished, and ticks reach subclasses
 * through onTick2.
 */
package com.sollelin.auxiliarytools.utils;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import helper.CaptureHelper;

/**
 * 计时器基类
 * 提供基于 CountDownTimer 的启动、设置时长和取消功能。
 */
public abstract class Timer {
    public CountDownTimer countDownTimer;
    public long                duration;

    public Timer() {
        // -1 means no duration has been set yet, so the first call with a real length never hits
        // the equality early return in setDuration.
        this.duration = -1;
        this.state = State.Stopped;
    }

    public State state;

    /**
     * 计时过程中周期性调用。
     *
     * @param millisUntilFinished 剩余时长，单位毫秒
     */
    public abstract void onTick2(long millisUntilFinished);

    /**
     * 计时结束时调用。
     */
    public abstract void onFinished();

    /**
     * 计时器被取消时调用。
     */
    public abstract void onCancelled();

    /**
     * 当设置新的计时时长后调用。
     *
     * @param durationMillis 新的计时时长，单位毫秒
     */
    public abstract void onDurationSet(long durationMillis);

    /**
     * 取消计时器。
     * 如果尚未创建 CountDownTimer，将不会产生任何效果；
     * 否则，将调用 {@link #onCancelled()} 回调。
     */
    public void cancel() {
        CaptureHelper.checkMainThread();

        if (countDownTimer != null) {
            countDownTimer.cancel();

            // State becomes Cancelled only when a timer exists; otherwise state stays as it was
            // and no callback fires.
            state = State.Cancelled;

            onCancelled();
        }
    }

    /**
     * 获取当前计时器的状态。
     *
     * @return 计时器的状态（{@link State#Stopped}、{@link State#Started} 或 {@link State#Cancelled}）
     */
    public final State getState() {
        return this.state;
    }

    /**
     * 设置新的计时时长。
     * 该操作将取消当前计时器，并调用 {@link #onDurationSet(long)} 回调通知子类。
     *
     * @param durationMillis 新设置的时长，单位为毫秒
     */
    public void setDuration(long durationMillis) {
        // Repeating the current duration does nothing: the existing timer is kept and
        // onDurationSet is not called again.
        if (duration == durationMillis) {
            return;
        }

        CaptureHelper.checkMainThread();

        // Stops the old countdown before it is replaced, so it cannot keep ticking. If a timer
        // existed, this also sets state to Cancelled and fires onCancelled.
        cancel();

        this.duration = durationMillis;

        // The new timer is only built, not started, so start() is still needed. The 200 ms
        // interval makes onTick2 fire roughly five times per second.
        countDownTimer = new CountDownTimer(durationMillis, 200) {
            public void onTick(long millisUntilFinished) {
                Timer.this.onTick2(millisUntilFinished);
            }

            public void onFinish() {
                state = State.Stopped;

                Timer.this.onFinished();
            }
        };

        onDurationSet(durationMillis);
    }

    /**
     * 设置计时时长，使用指定的时间单位。
     *
     * @param duration 持续时间数值
     * @param unit     时间单位，例如 {@code TimeUnit.MILLISECONDS}、{@code TimeUnit.SECONDS}
     */
    public void setDurationWithUnit(long duration, TimeUnit unit) {
        // The value is converted first, so 3 SECONDS becomes 3000 ms and then goes through the
        // same equality check in setDuration.
        setDuration(unit.toMillis(duration));
    }

    /**
     * 启动计时器。
     * 如果当前没有可用的 CountDownTimer，将不会执行任何操作。
     */
    public void start() {
        CaptureHelper.assertNotNull(countDownTimer);

        CaptureHelper.checkMainThread();

        // Without an earlier setDuration, this guard turns start into a no-op.
        if (countDownTimer != null) {
            countDownTimer.start();

            state = State.Started;
        }
    }

    /**
     * 表示计时器当前所处状态的枚举。
     */
    public enum State {
        Stopped,
        Started,
        Cancelled
    }
}
