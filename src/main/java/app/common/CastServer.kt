/*
 * Picks the address a cast receiver should use to reach this device: the first IPv4 address on an
 * active, non-loopback interface, with interfaces walked in enumeration order.
 */
package app.common

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/** The address the cast receiver reaches this device's song server on. */
object CastServer {

    /**
     * The first IPv4 address of a network interface that is up and not loopback; the loopback
     * address when there is none.
     */
    fun getHostAddress(): String {
        // A null interface list becomes empty, which leads straight to the loopback fallback.
        for (nif in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
            if (!nif.isUp || nif.isLoopback) continue
            val address = nif.inetAddresses.toList().firstOrNull { it is Inet4Address }
            if (address != null) return address.hostAddress!!
        }
        return InetAddress.getLoopbackAddress().hostAddress!!
    }
}
