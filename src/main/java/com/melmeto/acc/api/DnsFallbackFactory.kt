package com.melmeto.acc.api

import android.net.Network
import com.melmeto.acc.api.network.Network as AccNetwork
import java.net.InetAddress
import okhttp3.Dns

/**
 * DNS Fallback Factory
 * Creates a new NodeQueryApi with a dedicated OkHttpClient tied to a specific Network,
 * resolving hosts through that network and falling back to the base client's DNS.
 */
object DnsFallbackFactory {

    /**
     * Each call builds a new OkHttpClient and Retrofit. Callers should keep the returned API
     * instead of calling this per request.
     */
    @JvmStatic
    fun createNodeApi(network: Network): NodeQueryApi {
        // newBuilder() shares the base client's connection pool, dispatcher and interceptors. Only
        // the socket factory and DNS change.
        val baseClient = AccNetwork.okHttpClient
        val fallbackClient = baseClient.newBuilder()
            .socketFactory(network.socketFactory)
            .dns(object : Dns {
                // Any exception from the network-bound lookup falls back to the base DNS. Sockets
                // stay bound to the given network, so only name resolution changes.
                override fun lookup(hostname: String): List<InetAddress> {
                    return try {
                        // Resolve via the given network
                        network.getAllByName(hostname).toMutableList()
                    } catch (e: Exception) {
                        // Fall back to the base client's DNS
                        baseClient.dns.lookup(hostname)
                    }
                }
            })
            .build()

        // newBuilder() keeps the base URL and converters of the shared Retrofit and swaps in the
        // network-bound client.
        val retrofit = AccNetwork.retrofit.newBuilder()
            .client(fallbackClient)
            .build()

        return retrofit.create(NodeQueryApi::class.java)
    }
}
