/*
 * Receives SparseArray messages, rebuilds them with AdMessage, and dispatches on the integer at
 * key -99999987. Code 10000 wraps the string in slot 0 in b_2 and calls onMessage. Code 10001
 * passes the int in slot 0 and the string in slot 1 to onAction. A null map and any other code do
 * nothing, and apply returns null in every case.
 */
package app.ads;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.tools.ui.webview.b.b_2;

import java.util.function.Function;

import message.AdMessage;

public abstract class AdCallback implements Function<SparseArray<Object>, Object> {

    @Override
    public Object apply(SparseArray<Object> map) {
        if (map == null) {
            return null;
        }
        ValueSet build = AdMessage.fromSparseArray(map).build();
        int key = build.intValue(-99999987);
        if (key == 10000) {
            String value = build.stringValue(0);
            onMessage(new b_2(value));
        } else if (key == 10001) {
            int type = build.intValue(0);
            String msg = build.stringValue(1);
            onAction(type, msg);
        }
        return null;
    }

    public abstract void onAction(int type, String msg);
    public abstract void onMessage(b_2 message);
}
