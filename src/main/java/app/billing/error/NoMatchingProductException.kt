package app.billing.error

/**
 * Signals that no product is available for the requested order.
 */
class NoMatchingProductException : Throwable("No appropriate products found for requested order")
