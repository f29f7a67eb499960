/*
 * A single callback that receives the chosen provider value, or null.
 */
package picklistener

/** Told the image provider the user chose, or null when the chooser was cancelled. */
interface ProviderSelectionListener {
    fun onSelected(value: Any?)
}
