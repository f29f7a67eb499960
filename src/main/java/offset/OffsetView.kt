package offset

/** A view that can be shifted along y. */
interface OffsetView {
    /** Shifts the view by [offset] pixels along y. */
    fun setOffset(offset: Float)
}
