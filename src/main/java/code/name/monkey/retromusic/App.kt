/*
 * Application class that publishes itself as a static context and exposes purchase checks to Java
 * and Kotlin callers.
 */
package code.name.monkey.retromusic

import android.app.Application
import android.content.Context
import billing.BillingStandIn

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Null until onCreate runs, so any code that reads App.context earlier gets null.
        context = this
    }

    companion object {
        /** The application context, set in onCreate. */
        @JvmField
        var context: Context? = null

        /** Lets Java reach the companion as `App.companion`. */
        @JvmField
        val companion: Companion = this

        /** Whether the pro purchase is owned. */
        @JvmStatic
        fun isProVersion(): Boolean = BillingStandIn.isPurchased(BillingStandIn.PRO)

        /** The same answer as [isProVersion]. */
        fun isPremium(): Boolean = isProVersion()
    }
}
