/*
 * Builds the JSON body of a MID request. encode takes the caller's object or a new one and adds
 * the encoder version. fillDeviceInfo then writes a default mid of "0", the timestamp, the device
 * id and info, the stored mid when it is valid, and further device fields. Any failure while
 * filling is logged and swallowed, so encode still returns a partly filled object.
 */
package report;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MID 请求数据编码器。
 */
public class MidEncoder {
    /**
     * Seconds since the epoch, fixed once in the constructor, so every encode call on one encoder
     * sends the same time.
     */
    public int timestamp = 0;

    public Context context;

    /**
     * 构造。
     *
     * @param context 上下文。
     */
    public MidEncoder(Context context) {
        this.context = context;
        //自1970.1.1起的秒数
        this.timestamp = (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取当前版本
     *
     * @return 当前版本
     */
    public int getVersion() {
        return 2;
    }

    /**
     * 编码数据，为空时新建
     */
    public JSONObject encode(JSONObject data) throws JSONException {
        JSONObject result;
        if (data == null) {
            result = new JSONObject();
        } else {
            result = data;
        }

        //编码版本
        result.put("", getVersion());

        //填充基础信息
        fillDeviceInfo(result);
        return result;
    }

    /**
     * 填充设备信息
     */
    public void fillDeviceInfo(JSONObject data) {
        try {
            data.put("mid", "0");
            data.put("", timestamp);
            data.put("", timestamp);

            util.MidUtil.putJson(data, "",
                    util.MidUtil.getDeviceId(context));
            util.MidUtil.putJson(data, "",
                    util.MidUtil.getDeviceInfo(context));

            mid.MidEntity entity = store.MidStore.getInstance(context).getEntity();
            // mid keeps its "0" default unless the store holds an entity whose mid passes the
            // validity check.
            if (entity != null) {
                if (util.MidUtil.isValidMid(entity.getMid())) {
                    data.put("mid", entity.getMid());
                }
            }
            new util.DeviceInfoWriter(context).write(data);

        } catch (Throwable e) {
            Log.e("MID", "encode error.", e);
        }
    }
}
