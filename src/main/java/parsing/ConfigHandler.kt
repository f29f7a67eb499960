/*
 * Hands the root element to a new LocalTestingConfigReader that shares the same ConfigParser, and
 * so its builder.
 */
package parsing

import app.viewmodel.LocalTestingConfigReader
import localtesting.ConfigParser
import localtesting.ElementHandler

/** Handles the root local-testing-config element. */
class ConfigHandler(private val configParser: ConfigParser) : ElementHandler {
    override fun handle() = LocalTestingConfigReader(configParser).handle()
}
