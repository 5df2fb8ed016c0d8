/*
 * Declares a documented class annotation that stays visible at runtime.
 */
package markers

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
annotation class RuntimeTypeMarker
