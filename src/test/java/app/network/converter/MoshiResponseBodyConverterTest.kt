package app.network.converter

import app.di2.NetworkModule
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.remote.error.ApiException

/** Bodies as the backend sends them, read through the app's own Moshi and converter factory. */
class MoshiResponseBodyConverterTest {

    private val module = NetworkModule()
    private val factory = module.converterFactory(module.provideMoshi())
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

    private fun convert(json: String): Any? =
        factory.responseBodyConverter(City::class.java, emptyArray(), retrofit)!!.convert(json.toResponseBody())

    @Test
    fun resultBecomesModel() {
        val city = convert("""{"error":false,"result":{"id":"2","name":"Санкт-Петербург","coords":{"lat":59.9,"lon":30.3}}}""") as City
        assertEquals("2", city.id)
        assertEquals("Санкт-Петербург", city.name)
        assertEquals(30.3, city.coords?.lng)
    }

    @Test
    fun errorBodyBecomesApiException() {
        val e = assertThrows(ApiException::class.java) {
            convert("""{"error":true,"error_detail":{"code":"9034","message":"Срок действия токена истёк"}}""")
        }
        assertEquals("9034", e.errorDetail?.code)
        assertEquals("Срок действия токена истёк", e.errorDetail?.message)
    }

    @Test
    fun errorsListBecomesApiExceptionOfTheFirst() {
        val e = assertThrows(ApiException::class.java) {
            convert("""{"errors":[{"title":"Ошибка","detail":"","code":"9009","status":"400"},{"code":"1"}]}""")
        }
        assertEquals("9009", e.errorDetail?.code)
        assertEquals("Ошибка", e.errorDetail?.message)
    }
}
