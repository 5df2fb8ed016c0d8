// Stand-in for the JSON:API-for-Moshi library's resource annotation (not served by any registry):
// marks a class as the Kotlin form of the JSON:API resource objects of the given "type".
package jsonapi

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ResourceType(val type: String)
