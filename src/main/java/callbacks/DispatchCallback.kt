/*
 * Turns one local-testing config element into a builder entry: for SPLIT_INSTALL_ERROR it reads
 * the module and errorCode attributes from the shared parser and stores the parsed code under the
 * module.
 */
package callbacks

import errors.ErrorCodes
import localtesting.ConfigParser
import localtesting.ElementHandler
import org.xmlpull.v1.XmlPullParserException

/** Handles a child element of the local testing config, as its [mode] says. */
class DispatchCallback(private val configParser: ConfigParser, private val mode: Int) :
    ElementHandler {

    override fun handle() {
        when (mode) {
            SPLIT_INSTALL_ERROR -> {
                val parser = configParser.parser
                val module = parser.getAttributeValue(null, "module")
                val errorCode = parser.getAttributeValue(null, "errorCode")
                // Both attributes are required; if either is missing, an XmlPullParserException
                // carrying the parser's current position is raised.
                if (module == null || errorCode == null) {
                    throw XmlPullParserException("split-install-error needs module and errorCode", parser, null)
                }
                configParser.builder.entries()[module] = ErrorCodes.parse(errorCode)
            }
            else -> throw IllegalStateException("Unknown mode $mode")
        }
    }

    companion object {
        /** A split-install-error element: its module fails with its errorCode. */
        const val SPLIT_INSTALL_ERROR = 2
    }
}
