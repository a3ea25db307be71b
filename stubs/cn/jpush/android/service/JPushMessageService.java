// Stand-in for JPushMessageService of the JPush Android SDK (not served by Maven Central): the
// service the SDK calls back with push events; the app overrides the notification tap. No push
// arrives here, so only a caller standing in for the SDK invokes it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageService extends Service {

    /** A notification was tapped; the SDK's own handling does nothing more. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
