/*
 * Resolves host names for OkHttp with the wrapped client's Dns first and stores each success per
 * host. On UnknownHostException it returns that host's stored answer if there is one. Otherwise it
 * asks a second resolver chosen by Android version: the platform DnsResolver from API 29, dnsjava
 * below that. Answers from the second path are not stored, and when that path gives null or
 * throws, the first exception is rethrown.
 */
package app.dns

import android.net.DnsResolver
import android.os.Build
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.xbill.DNS.Lookup
import org.xbill.DNS.Record
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type

class HybridDnsResolver(private val base: OkHttpClient) : Dns {

    private val cache = ConcurrentHashMap<String, List<InetAddress>>()

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val system = base.dns.lookup(hostname)
            // Only answers from the first resolver are stored, and each one overwrites this host's
            // previous entry.
            cache[hostname] = system
            return system
        } catch (e: UnknownHostException) {

            // 1. 使用上次成功读取的缓存
            cache[hostname]?.let { return it }

            // 2. 按系统版本选择解析方式
            try {
                // A null answer throws e, which the catch below swallows like any other failure,
                // so every failed fallback ends at the rethrow of e; an empty list is returned as
                // is.
                return resolveAdaptive(hostname) ?: throw e
            } catch (ignored: Exception) {
            }

            throw e

        } catch (e: Exception) {
            // Exceptions thrown inside the catch above never reach this clause; it only rewraps
            // other failures of the first lookup, giving a message such as
            // "SecurityException:<message>".
            throw UnknownHostException("" + e.javaClass.simpleName + ":" + e.message)
        }
    }

    /**
     * Android 版本自适应解析器
     */
    private fun resolveAdaptive(host: String): List<InetAddress>? {
        return if (Build.VERSION.SDK_INT >= 29) {
            // Android 10+ DnsResolver
            queryAndroidResolver(host)
        } else {
            // Android 9 及以下
            queryDnsPod(host)
        }
    }

    /**
     * Android 10+ 使用 DnsResolver
     */
    private fun queryAndroidResolver(host: String): List<InetAddress>? {

        var result: List<InetAddress>? = null
        val latch = CountDownLatch(1)

        val executor = Executors.newCachedThreadPool()

        DnsResolver.getInstance().query(
            null,
            host,
            DnsResolver.FLAG_EMPTY,
            executor,
            null,
            object : DnsResolver.Callback<List<InetAddress>> {

                override fun onAnswer(answer: List<InetAddress>, rcode: Int) {
                    result = answer
                    latch.countDown()
                }

                override fun onError(error: DnsResolver.DnsException) {
                    result = null
                    latch.countDown()
                }
            })

        // Waits at most two seconds; after a timeout or onError, result is still null, and that
        // null makes lookup rethrow its first exception.
        latch.await(2, TimeUnit.SECONDS)
        return result
    }

    /**
     * Android 9 及以下
     */
    private fun queryDnsPod(host: String): List<InetAddress> {
        // Asks for A records. parseRecords keeps only A records from the reply.
        val resolver = Lookup(host, Type.A)
        // The setting acc.dnsServer points the fallback at another resolver.
        resolver.setResolver(SimpleResolver(System.getProperty("acc.dnsServer", "119.29.29.29")))
        val records = resolver.run()
        return parseRecords(records)
    }

    fun parseRecords(response: Array<Record>): List<InetAddress> {
        val list = ArrayList<InetAddress>()
        val lines = response.map { it.toString() }
        for (line in lines) {
            // dnsjava separates the fields with tabs: name, TTL, class, type, address.
            if (line.contains("\tIN\tA\t")) {
                val parts = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size > 4) {
                    val ip: InetAddress = InetAddress.getByName(parts[4])
                    list.add(ip)
                }
            }
        }
        return list
    }
}
