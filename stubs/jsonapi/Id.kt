// Stand-in for the JSON:API-for-Moshi library's id qualifier (not served by any registry): a Moshi
// qualifier for the property that holds a resource object's "id".
package jsonapi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class Id
