/*
 * A callback interface for one config element; parse errors propagate as the checked exceptions it
 * declares.
 */
package localtesting

import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

/** Handles one element of the local testing config, with the parser at its start tag. */
interface ElementHandler {
    @Throws(IOException::class, XmlPullParserException::class)
    fun handle()
}
