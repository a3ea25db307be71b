/*
 * Measures transfer speed in bytes per second on the uptime clock. addBytes feeds both a window
 * and a running total, getSpeed closes the window to give an instant speed, and getAverageSpeed
 * divides the total by the time since the first bytes, ending at markEnd if it was called.
 */
package app.download2;

import android.os.SystemClock;

public class SpeedCalculator {
    public long totalBytes;
    public long bytesSinceUpdate;
    public long lastSpeedTime;
    public long speed;
    public long startTime;
    public long endTime;

    public synchronized void addBytes(long bytes) {
        // A zero start time means nothing has been counted yet, so the first call opens both the
        // run and the first window.
        if (this.startTime == 0L) {
            this.lastSpeedTime = currentTime();
            this.startTime = this.lastSpeedTime;
        }

        this.bytesSinceUpdate += bytes;
        this.totalBytes += bytes;
    }

    public synchronized void markEnd() {
        this.endTime = this.currentTime();
    }

    public synchronized void updateSpeed() {
        long nowTime = this.currentTime();
        long elapsedTime = nowTime - this.lastSpeedTime;
        // The 1 ms floor avoids dividing by zero; for example, 5000 bytes over 500 ms gives 10000
        // bytes per second.
        elapsedTime = Math.max(1L, elapsedTime);
        long bytes = this.bytesSinceUpdate;
        this.bytesSinceUpdate = 0L;
        this.lastSpeedTime = nowTime;
        this.speed = (long)((float)bytes / (float)elapsedTime * 1000.0F);
    }

    public synchronized long getAverageSpeed() {
        long endTimeEquity = this.endTime == 0L ? this.currentTime() : this.endTime;
        return (long)((float)this.totalBytes / (float)Math.max(1L, endTimeEquity - this.startTime) * 1000.0F);
    }

    public long getSpeed() {
        this.updateSpeed();
        return this.speed;
    }

    public long currentTime() {
        return SystemClock.uptimeMillis();
    }
}
