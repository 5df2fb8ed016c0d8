// Stand-in for the shop's REST backend: countries, cities, the user's city and phone masks.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API service's countries, cities, selectCity and getPhoneMasks. The chosen city is read
 * back through GET v1/auth/user (User.city and User.country, see AuthHandlers).
 */
final class LocationHandlers {

    /** data/model/Country.kt (the "id" and "name" keys of its alternatives). */
    record CountryJson(int id, String name, @SerializedName("country_code_iso") String codeIso) {
        static CountryJson of(Seed.Country country) {
            return new CountryJson(country.id(), country.name(), country.iso());
        }
    }

    /** data/model/City.kt with Coord.kt. */
    record CityJson(String id, String name, Coords coords) {
        record Coords(double lat, double lon) {
        }

        static CityJson of(Seed.City city) {
            return new CityJson(city.id(), city.name(), new Coords(city.lat(), city.lon()));
        }
    }

    /** data/remote/response/CitiesData.kt. */
    record CitiesData(@SerializedName("total_cities") int total, @SerializedName("data") List<CityJson> cities,
                      CountryJson country) {
    }

    /** data/model/PhoneMask.kt; country_code is the letter code. */
    record PhoneMaskJson(
            String code,
            @SerializedName("short_pattern") String shortPattern,
            @SerializedName("full_pattern") String fullPattern,
            @SerializedName("country_code") String countryCode,
            @SerializedName("country_name") String countryName,
            String hint,
            @SerializedName("mask_icon") String maskIcon) {
    }

    private final Store store;

    LocationHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("v1/countries", this::countries);
        router.get("v1/cities", this::cities);
        router.post("v1/user/city", this::selectCity);
        router.get("v1/phone/mask", this::phoneMasks);
    }

    private Object countries(Call call) {
        call.user();
        return store.countries().stream().map(CountryJson::of).toList();
    }

    /** Query data[query] (may be empty) and data[country_id] (absent: every country). */
    private Object cities(Call call) {
        call.user();
        String query = call.query("data[query]");
        Integer countryId = call.queryInt("data[country_id]");
        Seed.Country country = null;
        if (countryId != null) {
            country = store.country(countryId);
            if (country == null) {
                throw ApiError.badRequest("Страна " + countryId + " не найдена");
            }
        }
        List<CityJson> cities = store.searchCities(query, countryId).stream().map(CityJson::of).toList();
        return new CitiesData(cities.size(), cities, country == null ? null : CountryJson.of(country));
    }

    /** Body {"data":{"city_id":"213"}}; answers response/Empty.kt. */
    private Object selectCity(Call call) {
        Store.User user = call.user();
        String cityId = Call.string(call.data(), "city_id");
        if (store.city(cityId) == null) {
            throw ApiError.badRequest("Город " + cityId + " не найден");
        }
        user.cityId = cityId;
        return new JsonObject();
    }

    /** A map keyed by the country's numeric code, like the app's built-in PhoneMaskLoader.phoneMasks. */
    private Object phoneMasks(Call call) {
        call.user();
        Map<String, PhoneMaskJson> masks = new LinkedHashMap<>();
        for (Seed.Country country : store.countries()) {
            Seed.PhoneMask mask = country.phoneMask();
            masks.put(String.valueOf(country.id()), new PhoneMaskJson(mask.code(), mask.shortPattern(),
                    mask.fullPattern(), country.iso(), country.name(), mask.hint(), mask.icon()));
        }
        return masks;
    }
}
