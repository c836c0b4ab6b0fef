/*
 * Carries only whether a validation passed, as one flag.
 */
package k.a.a.a.a.w.validation

data class ValidatedEvent(
    val isValid: Boolean
)
