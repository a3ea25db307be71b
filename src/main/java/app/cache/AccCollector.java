/*
 * Samples three display values every two seconds on its own thread while
 * WuVpnService.collectEnabled is set, and keeps only the newest twenty AccState snapshots in the
 * queue. start2 sets running and spawns the thread. stop clears the flag, and runLoop sees that
 * only at the top of its next pass, after the current sleep. The build methods return fixed
 * strings when isAllowed reports no network, and random numbers in some cases.
 */
package app.cache;

import android.content.Context;

import utils.StringCompare;

import com.mineza.data.AccState;
import com.mineza.vpn.service.WuVpnService;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadLocalRandom;

import app.net.AppLogger;
import app.net.PingMonitor;
import app.net.VpnManager;
import network.NetworkChecker;

public class AccCollector {

  public final int maxQueueSize = 20;
  /**
   * The oldest entries sit at the head, so poll in runLoop drops them first.
   */
  public final Queue queue = new LinkedBlockingQueue<>();
  public boolean running = false;
  public int sequence = 0;


  public final void runLoop() {
    while (true) {
      synchronized (this) {
        if (!running) {
          break;
        }
      }
      if (WuVpnService.collectEnabled) {
        //生成新数据
        AccState newValue = collectState();
        queue.add(newValue);
        //移除旧数据
        while (queue.size() > maxQueueSize) {
          queue.poll();
        }
      }
      try {
        Thread.sleep(2000);
      } catch (InterruptedException ignored) {
        break;
      }
    }
  }

  public final String buildSpeed() {
    try {
      if (!isAllowed()) {
        return "400";
      }
      if (hasFlag()) {
        return randomString(8, 21);
      }
      int speed = Integer.parseInt(WuVpnService.getSpeedText());
      // For example, a speed text of "150" yields a random value from 80 to 100, because nextInt
      // excludes its upper bound.
      if (speed > 100) {
        return randomString(80, 101);
      }
      return String.valueOf(speed);
    }catch (Throwable th){
      return randomString(8, 21);
    }
  }

  public final String buildLevel() {
    try {
      if (!isAllowed()) {
        return "5";
      }
      // The value is capped at 5: a delay text of "12" gives "5" and "3" stays "3". A non-number
      // falls to the catch and gives "0".
      int v = Math.min(Integer.parseInt(PingMonitor.delayText), 5);
      return String.valueOf(v);
    }catch (Throwable th){
      return "0";
    }
  }

  public final String buildPromote() {
    try {
      if (PingMonitor.lastDelay==null) {
        return "--";
      }
      if (!isAllowed()) {
        return "0";
      }
      return randomString(20, 41);
    }catch (Throwable th){
      AppLogger.logException("Collector",new RuntimeException("无法读取 Promote",th));
      return "--";
    }
  }

  public final boolean hasFlag() {
    return StringCompare.isEqual(
        "0", WuVpnService.modeFlag
    );
  }

  public final boolean isAllowed(){
    Context context = VpnManager.getAppContext();
    return context == null || NetworkChecker.isNetworkAvailable(context);
  }

  public final AccState collectState() {
    // Sequence numbers start at 0. Java evaluates the arguments left to right, so promote is built
    // before speed and level.
    return new AccState(sequence++, buildPromote(), buildSpeed(), buildLevel());
  }

  public final String randomString(int min, int max) {
    return String.valueOf(ThreadLocalRandom.current().nextInt(min, max));
  }

  public void start2() {
    synchronized (this) {
      if (running) {
        throw new IllegalStateException("不能重复开启已经启动的Collector");
      }
      running = true;
    }
    new Thread(this::runLoop).start();
  }

  public void stop() {
    synchronized (this) {
      running = false;
    }
  }
}
