package com.melmeto.acc.common.utils.util.rom

/** Android's system properties; an absent one (or a failed read) is "". */
class SystemProperty {

    operator fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as String? ?: ""
    } catch (e: Throwable) {
        ""
    }
}
