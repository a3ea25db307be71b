// Stand-in for NotificationMessage of the JPush Android SDK (not served by Maven Central): the
// notification a push brought; the app reads none of its fields.
package cn.jpush.android.api;

public class NotificationMessage {
}
