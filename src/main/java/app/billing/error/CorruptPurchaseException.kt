/*
 * Throwable with a fixed message saying purchases are corrupt; it takes no arguments.
 */
package app.billing.error

class CorruptPurchaseException : Throwable("purchases are corrupt.")
