/*
 * Converts between objects and JSON: Gson serializes objects to text, and unwrap, toMap and toList
 * recursively turn org.json trees into plain Maps and Lists.
 */
package com.melmeto.acc.common.utils.util

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    val gson = Gson()

    @JvmStatic
    fun toJsonString(o: Any?): String {
        // Null becomes the text null, which JSONObject cannot parse, so toJsonObject(null) throws
        // and toJsonObjectOrNull returns null.
        if (o == null) return "null"

        return gson.toJson(o)
    }

    /**
     * 将JSONArray转换为List，嵌套的JSONObject/JSONArray会递归转换为Map/List
     */
    fun toList(array: JSONArray): List<Any?> {
        if (array.length() == 0) return emptyList()

        val list = mutableListOf<Any?>()
        for (i in 0 until array.length()) {
            list.add(unwrap(array.get(i)))
        }
        return list
    }

    fun toMap(json: JSONObject): Map<String, Any?> {
        if (json.length() == 0) return emptyMap()

        val map = mutableMapOf<String, Any?>()
        for (key in json.keys()) {
            val value = json[key]
            map[key] = unwrap(value)
        }
        return map
    }

    fun fillMap(container: MutableMap<String, Any?>, json: JSONObject?) {
        if (json == null) return
        // A JSONObject unwraps to a Map, and a failed cast just leaves container unchanged.
        val map = unwrap(json) as? Map<String, Any?> ?: return
        container.putAll(map)
    }

    /**
     * Non-container values, including JSONObject.NULL, are returned unchanged.
     */
    fun unwrap(o: Any?): Any? {
        return when (o) {
            is JSONObject -> toMap(o)
            is JSONArray -> toList(o)
            else -> o
        }
    }

    fun toJsonObject(o: Any?): JSONObject {
        return JSONObject(toJsonString(o))
    }

    fun toJsonObjectOrNull(o: Any?): JSONObject? {
        return try {
            toJsonObject(o)
        } catch (e: Exception) {
            null
        }
    }
}
