/*
 * Walks a local testing config with an XmlPullParser: handlers for the named elements do the
 * reading, while parseElement skips everything else.
 */
package localtesting

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import splits.TagLogger

/** Reads a local testing config from [parser] into [builder]. */
class ConfigParser(val parser: XmlPullParser) {
    val builder = LocalTestingConfig.Builder()

    /**
     * Calls [handler] for each child element named [name] of the current element (or of the
     * document) and skips the other children; returns at the current element's end tag.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseElement(name: String, handler: ElementHandler) {
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    // At a START_TAG this is the element's own depth, which its END_TAG reports
                    // too. So the skip loop stops at exactly that end tag, whether the handler
                    // consumed none, part or all of the element.
                    val depth = parser.depth
                    if (parser.name == name) handler.handle()
                    // Skips what the handler left of the element, up to its end tag.
                    while (parser.eventType != XmlPullParser.END_TAG || parser.depth > depth) {
                        parser.next()
                    }
                }
                XmlPullParser.END_TAG, XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    companion object {
        @JvmField
        val LOGGER = TagLogger("LocalTestingConfigParser")
    }
}
