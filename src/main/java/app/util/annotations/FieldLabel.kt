package app.util.annotations

/**
 * The name a field has in the payment gateway's request and receipt data.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldLabel(val value: String)
