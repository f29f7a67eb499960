// Stands in for Play billing (the store's purchase records), which can't be had here: it answers
// unpaid until a test sets a purchase.
package billing

object BillingStandIn {
    const val PRO = "pro_version"

    private val owned = HashSet<String>()

    @Synchronized
    fun isPurchased(productId: String): Boolean = productId in owned

    @Synchronized
    fun setPurchased(productId: String, owned: Boolean) {
        if (owned) this.owned.add(productId) else this.owned.remove(productId)
    }
}
