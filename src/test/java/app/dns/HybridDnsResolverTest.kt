/*
 * Checks HybridDnsResolver over an OkHttpClient in two ways. It returns the client's resolver's
 * answer, and once that resolver fails it returns its last good answer for the same host. Its
 * parseRecords turns dnsjava records into InetAddress values.
 */
package app.dns

import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Name
import java.net.InetAddress
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class HybridDnsResolverTest {

    @Test
    fun answersFromTheSystemResolverThenFromItsLastGoodAnswer() {
        // up switches the client's resolver between the system's answers and an
        // UnknownHostException for every host.
        var up = true
        val base = OkHttpClient.Builder()
            .dns(object : Dns {
                override fun lookup(hostname: String) = if (up) Dns.SYSTEM.lookup(hostname) else throw UnknownHostException(hostname)
            })
            .build()
        val resolver = HybridDnsResolver(base)
        val first = resolver.lookup("localhost")
        assertEquals(Dns.SYSTEM.lookup("localhost"), first)

        up = false
        // With the resolver down, the answer saved from the first lookup of localhost comes back
        // unchanged.
        assertEquals(first, resolver.lookup("localhost"))
        // A host never answered has no last good answer: the system's error comes through.
        assertThrows(UnknownHostException::class.java) { resolver.lookup("never-answered.invalid") }
    }

    @Test
    fun readsTheAddressesOfDnsjavaRecords() {
        val record = ARecord(Name.fromString("game.example."), DClass.IN, 60, InetAddress.getByName("10.1.2.3"))
        assertEquals(listOf(InetAddress.getByName("10.1.2.3")), HybridDnsResolver(OkHttpClient()).parseRecords(arrayOf(record)))
    }
}
