package backends

import android.content.Context

/** The registry of transport backends, with the context and the factory they are created with. */
class BackendRegistry(val context: Context?, val factory: BackendContextFactory?)
