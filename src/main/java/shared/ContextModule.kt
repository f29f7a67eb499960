package shared

import android.content.Context

/** Provides the context that modules are built with. */
class ContextModule(val context: Context)
