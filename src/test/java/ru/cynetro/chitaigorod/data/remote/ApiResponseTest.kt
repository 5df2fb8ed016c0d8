package ru.cynetro.chitaigorod.data.remote

import app.network.ApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateReason

/** The resources of a JSON:API document arrive as the app's resource classes. */
class ApiResponseTest {
    @Test
    fun resourceObjectsAreReadAsTheirAttributesAndId() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val type = Types.newParameterizedType(ApiResponse::class.java,
            Types.newParameterizedType(List::class.java, GiftCertificateReason::class.java))
        val adapter: JsonAdapter<ApiResponse<List<GiftCertificateReason>>> = moshi.adapter(type)

        val reasons = adapter.fromJson("""{"data":[
            {"type":"congratulationsText","id":"7","attributes":{"title":"Birthday","text":"Happy birthday!","image":"b.png"}}
        ]}""")!!.data!!

        assertEquals(listOf("7" to "Birthday"), reasons.map { it.id to it.title })
        assertEquals("Happy birthday!", reasons.single().text)
    }
}
