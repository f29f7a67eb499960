/*
 * WebView subclass that adds no behaviour of its own.
 */
package code.name.monkey.retromusic.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
