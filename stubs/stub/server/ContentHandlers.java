// Stand-in for the shop's REST backend: book series detail.
package stub.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API service's getBookSeriesById. A series is a publisher of the catalogue, numbered by first
 * appearance as v1/book-series/list numbers them; its books are grouped by category, in catalogue order.
 */
final class ContentHandlers {

    /** data/model/BookSeriesDetail.kt with BookSeriesContent. */
    record SeriesDetail(String id, String title, String image, String annotation, String url,
                        @SerializedName("total_volumes") int totalVolumes, List<Volume> content) {
    }

    record Volume(String name, int order, List<ProductHandlers.ProductJson> products) {
    }

    private final Store store;

    ContentHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("v1/book-series/detail", call -> series(call.queryInt("data[id]")));
    }

    private SeriesDetail series(Integer id) {
        List<String> publishers = new ArrayList<>();
        for (Seed.Book book : store.books()) {
            if (!publishers.contains(book.publisher())) {
                publishers.add(book.publisher());
            }
        }
        if (id == null || id < 1 || id > publishers.size()) {
            throw ApiError.badRequest("Серия не найдена");
        }
        String publisher = publishers.get(id - 1);
        Map<Integer, List<ProductHandlers.ProductJson>> byCategory = new LinkedHashMap<>();
        for (Seed.Book book : store.books()) {
            if (book.publisher().equals(publisher)) {
                byCategory.computeIfAbsent(book.categoryId(), c -> new ArrayList<>()).add(product(book));
            }
        }
        List<Volume> volumes = new ArrayList<>();
        int total = 0;
        for (Map.Entry<Integer, List<ProductHandlers.ProductJson>> entry : byCategory.entrySet()) {
            String name = store.categories().stream().filter(c -> c.id() == entry.getKey())
                    .map(Seed.Category::name).findFirst().orElse("");
            volumes.add(new Volume(name, volumes.size() + 1, entry.getValue()));
            total += entry.getValue().size();
        }
        return new SeriesDetail(String.valueOf(id), publisher, "/images/series/" + id + ".jpg",
                "Книги издательства «" + publisher + "»", "/books-series/" + id, total, volumes);
    }

    private static ProductHandlers.ProductJson product(Seed.Book book) {
        float normal = book.oldPrice() != null ? book.oldPrice() : book.price();
        return new ProductHandlers.ProductJson(book.id(), book.title(), String.join(", ", book.authors()),
                book.authors().stream().map(ProductHandlers.ProductJson.Author::new).toList(), book.publisher(),
                normal, book.price(), book.stock() > 0 ? "buy" : "unavailable", book.stock(), book.stock(),
                new ProductHandlers.ProductJson.Rating("0.0", 0, 0));
    }
}
