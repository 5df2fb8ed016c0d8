// Stand-in for the "Galvenor" push/CRM SDK's external ids of an entity (key: system, value: id),
// which no registry here serves.
package cloud.galvenor.mobile_sdk.models.operation

class Ids(vararg pairs: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*pairs)

    override fun toString(): String = "Ids($ids)"
}
