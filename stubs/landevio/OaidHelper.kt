// Stand-in for the device-identifier (OAID) SDK that the app asks for the advertising id; no
// registry serves it. Without the vendor's service no id can be read here, so it answers as the
// SDK does when the lookup fails: the callback gets null.
package landevio

import android.content.Context

object OaidHelper {

    fun requestOaid(context: Context, callback: (String?) -> Unit) {
        callback(null)
    }
}
