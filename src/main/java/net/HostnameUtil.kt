/*
 * Parses IPv6 address text into 16 bytes, with no network lookup. decodeIpv6 reads hex groups two
 * bytes at a time and records where a "::" occurred. It hands a dotted tail to decodeIpv4, and
 * finally shifts the groups after "::" to the end.
 */
package net

object HostnameUtil {

    /**
     * Decodes the IPv6 literal in input[pos, limit) into 16 bytes: eight hex groups of one to four
     * digits split by ':', where one "::" stands for a run of one or more zero groups and the last
     * 32 bits may be written as a dotted IPv4 address. Null when the text is malformed.
     */
    fun decodeIpv6(input: String, pos: Int, limit: Int): ByteArray? {
        val address = ByteArray(16)
        var b = 0
        // gap is the byte offset where "::" sits, or -1 when there is none; only one "::" is
        // allowed.
        var gap = -1
        var i = pos
        if (limit - i >= 2 && input[i] == ':' && input[i + 1] == ':') {
            gap = 0
            i += 2
        }
        while (i < limit) {
            if (b == 16) return null
            val start = i
            var group = 0
            while (i < limit) {
                val digit = hexDigit(input[i])
                if (digit == -1) break
                group = group shl 4 or digit
                i++
            }
            if (i < limit && input[i] == '.') {
                // The dotted IPv4 tail runs to the limit and fills the last four bytes written.
                if (b > 12 || !decodeIpv4(input, start, limit, address, b)) return null
                b += 4
                break
            }
            // Rejects an empty group, as in ":1" or "1:::2", and a group longer than four digits.
            if (i == start || i - start > 4) return null
            address[b++] = (group shr 8).toByte()
            address[b++] = group.toByte()
            if (i == limit) break
            if (input[i] != ':') return null
            i++
            if (i < limit && input[i] == ':') {
                if (gap != -1) return null
                gap = b
                i++
            } else if (i == limit) {
                // A single colon at the end, as in "1:", has no group after it.
                return null
            }
        }
        if (gap == -1) return if (b == 16) address else null
        // With "::" at least one zero group must remain, so a full 16 bytes is an error.
        if (b == 16) return null
        // Move the groups after "::" to the end and zero the run they leave.
        val tail = b - gap
        // For example, "1::2" gives gap 2, b 4 and tail 2, so bytes 2..3 move to 14..15 and bytes
        // 2..13 become zero.
        System.arraycopy(address, gap, address, 16 - tail, tail)
        address.fill(0, gap, 16 - tail)
        return address
    }

    private fun hexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> -1
    }

    /** Four decimal octets (0-255, no leading zeros) split by '.', ending at limit. */
    private fun decodeIpv4(input: String, pos: Int, limit: Int, out: ByteArray, offset: Int): Boolean {
        var i = pos
        var b = offset
        while (i < limit) {
            if (b == offset + 4) return false
            if (b != offset) {
                if (input[i] != '.') return false
                i++
            }
            val start = i
            var value = 0
            while (i < limit && input[i] in '0'..'9') {
                // A digit after a leading 0 is refused, so "01" fails but "0" passes.
                if (i > start && value == 0) return false
                value = value * 10 + (input[i] - '0')
                if (value > 255) return false
                i++
            }
            if (i == start) return false
            out[b++] = value.toByte()
        }
        // Exactly four octets are needed, so for "1.2.3" b ends short of offset + 4.
        return b == offset + 4
    }
}
