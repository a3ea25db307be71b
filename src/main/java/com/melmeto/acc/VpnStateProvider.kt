/*
 * Everything goes through call(): one method hands a stop report to VpnManager2, and another
 * returns the default headers as JSON text. The query, insert, update, delete and getType entry
 * points return null or zero.
 */
package com.melmeto.acc

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.melmeto.acc.api.network.NetworkConfig
import com.melmeto.acc.app.net.vpn.VpnManager2
import org.json.JSONObject

/**
 * The main process's end of VpnStateBridge (content://com.melmeto.acc.VpnStateProvider): the VPN
 * process reports here that its VPN stopped, and reads the headers the app's requests carry.
 */
class VpnStateProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "sendVpnStopped" -> null.also {
            val data = extras ?: Bundle()
            // With no extras an empty Bundle is read, giving gameId -1 and null for both tokens.
            VpnManager2.onVpnStopped(data.getInt("gameId", -1), data.getString("acc_token"), data.getString("expired_token"))
        }
        "getPublicHeader" -> Bundle().apply {
            // The header map becomes one JSON object string, such as {"uuid":"…","token":"…"},
            // stored under publicHeader.
            putString("publicHeader", JSONObject(NetworkConfig.defaultHeaders() as Map<*, *>).toString())
        }
        else -> null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
