/*
 * Wraps the cast service binder in a single proxy, created once and reused.
 */
package castinternal

import android.os.IBinder

/** The client bound to the cast service's [binder]. */
class CastClient(binder: IBinder) {
    private val service = CastServiceProxy(binder)

    fun getService(): CastServiceProxy = service
}
