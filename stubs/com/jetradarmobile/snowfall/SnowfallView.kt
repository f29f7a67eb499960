// Stands in for the android-snowfall library's SnowfallView (not served here): a plain view that
// draws nothing.
package com.jetradarmobile.snowfall

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The attributes only reach View here. The library's own view reads its snowflake settings from
 * them.
 */
class SnowfallView(context: Context, attrs: AttributeSet?) : View(context, attrs)
