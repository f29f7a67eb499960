package app.viewmodel

/**
 * Creation extras that start out with a copy of the given extras.
 *
 * @param initialExtras initial extras to prepopulate MutableCreationExtras instance
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        // Only the entries present at construction are copied in.
        map.putAll(initialExtras.map)
    }
}
