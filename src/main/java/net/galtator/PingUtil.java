/*
 * Static helper whose handleResult accepts a listener and has an empty body.
 */
package net.galtator;

public abstract class PingUtil {
  public static void handleResult(PingTask.PingListener pingListener){
  }
}
