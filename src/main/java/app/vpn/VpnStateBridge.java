/*
 * Reports VPN stop events to the main process's state provider and reads a shared header from it,
 * each through a ContentResolver call whose failures are ignored.
 */
package app.vpn;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import app.net.SharedState;

/**
 * 调用主进程的 VpnStateProvider
 */
public abstract class VpnStateBridge {

  public static final Uri stateUri = Uri.parse("content://com.melmeto.acc.VpnStateProvider");

  public static void notifyVpnStopped(Context context, int mGameID, String mAcc_token) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      Bundle data = new Bundle();
      data.putInt("gameId", mGameID);
      // This path sends isRunning true with the game id and token, while notifyVpnStoppedExpired
      // sends false plus the last shared message as expired_token; both use the method name
      // sendVpnStopped, so only these fields distinguish the two calls.
      data.putBoolean("isRunning", true);
      data.putString("acc_token", mAcc_token);
      contentResolver.call(stateUri, "sendVpnStopped", null, data);
    } catch (Exception e) {

    }
  }

  public static void notifyVpnStoppedExpired(Context context, int mGameID, String mAcc_token) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      Bundle data = new Bundle();
      data.putBoolean("isRunning", false);
      data.putInt("gameId", mGameID);
      data.putString("acc_token", mAcc_token);
      data.putString("expired_token", SharedState.lastMessage);
      contentResolver.call(stateUri, "sendVpnStopped", null, data);
    } catch (Exception e) {

    }
  }

  public static String getPublicHeader(Context context) {
    ContentResolver contentResolver = context.getContentResolver();
    try {
      BaseBundle result = contentResolver.call(stateUri, "getPublicHeader", null, new Bundle());
      // Gives an empty string when the call fails or returns no bundle, but null when the bundle
      // lacks the publicHeader key.
      if (result == null) {
        return "";
      } else {
        return result.getString("publicHeader");
      }
    } catch (Exception e) {
      return "";
    }
  }
}
