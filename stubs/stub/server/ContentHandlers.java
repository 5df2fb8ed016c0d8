// Stand-in for the shop's REST backend: book series detail, want-to-read collections.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API service's getBookSeriesById, getWantToReadCollection and getWantToReadCollectionDetail. A
 * series is a publisher of the catalogue, numbered by first appearance as v1/book-series/list numbers
 * them; its books are grouped by category, in catalogue order. Collections and the shop's shelves
 * (novelties, bestsellers) come from /stub/server/seed-content.json; a collection's books are
 * filtered by price, category and stock.
 */
final class ContentHandlers {

    private static final String RESOURCE = "/stub/server/seed-content.json";
    private static final int COLLECTION_PAGE = 20;

    private record SeedCollection(int id, String title, String slug, String description, boolean focus,
                                  List<Integer> bookIds) {
    }

    /** A shelf of the shop, listed by its tag as the app's links ask for it (novelty 13, bestsell 10). */
    private record SeedShelf(int id, String title, List<Integer> bookIds) {
    }

    private record SeedContent(List<SeedCollection> collections, List<SeedShelf> shelves) {
    }

    /** data/remote/response/WantToReadCollectionsData.kt. */
    record Collections(List<CollectionItem> data, Meta meta) {
    }

    record CollectionItem(CollectionAttributes attributes, int id, String type) {
    }

    record CollectionAttributes(String description, String image, boolean isFocus, String marketTitle,
                                String preview, String slug, String title) {
    }

    record Meta(Pagination pagination) {
    }

    record Pagination(int count, @SerializedName("current_page") int currentPage,
                      @SerializedName("per_page") int perPage, int total,
                      @SerializedName("total_pages") int totalPages) {
    }

    /** data/model/WantToReadCollectionDetail.kt. */
    record CollectionDetail(int id, String title, String image, @SerializedName("total_count") int totalCount,
                            @SerializedName("total_pages") int totalPages,
                            @SerializedName("current_pages") int currentPages,
                            List<ProductHandlers.ProductJson> books) {
    }

    /** data/model/BookSeriesDetail.kt with BookSeriesContent. */
    record SeriesDetail(String id, String title, String image, String annotation, String url,
                        @SerializedName("total_volumes") int totalVolumes, List<Volume> content) {
    }

    record Volume(String name, int order, List<ProductHandlers.ProductJson> products) {
    }

    private final Store store;
    private final SeedContent seed;

    ContentHandlers(Store store) {
        this.store = store;
        try (InputStream in = ContentHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + RESOURCE);
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedContent.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The books of a collection or shelf (a listing's filters[tags]); none for an unknown id. */
    List<Integer> bookIds(int tag) {
        return seed.collections().stream().filter(c -> c.id() == tag).findFirst().map(SeedCollection::bookIds)
                .or(() -> seed.shelves().stream().filter(s -> s.id() == tag).findFirst().map(SeedShelf::bookIds))
                .orElse(List.of());
    }

    void register(Router router) {
        router.get("v1/book-series/detail", call -> series(call.queryInt("data[id]")));
        router.get("v2/product-collections", this::collections);
        router.post("v1/collections/detail", this::collection);
    }

    /** The collections, focus ones left out when onlyNonFocus is "1", restricted to filters[ids] if given. */
    private Collections collections(Call call) {
        boolean nonFocusOnly = "1".equals(call.query("filters[onlyNonFocus]"));
        List<String> ids = call.queryAll("filters[ids]");
        Integer requestedPage = call.queryInt("page");
        Integer requestedSize = call.queryInt("per-page");
        int page = requestedPage == null || requestedPage < 1 ? 1 : requestedPage;
        int size = requestedSize == null || requestedSize < 1 ? COLLECTION_PAGE : requestedSize;
        List<CollectionItem> all = seed.collections().stream()
                .filter(c -> !(nonFocusOnly && c.focus()))
                .filter(c -> ids.isEmpty() || ids.contains(String.valueOf(c.id())))
                .map(c -> new CollectionItem(new CollectionAttributes(c.description(),
                        "/images/collections/" + c.slug() + ".jpg", c.focus(), c.title(),
                        "/images/collections/" + c.slug() + "-preview.jpg", c.slug(), c.title()), c.id(), "productCollection"))
                .toList();
        int from = Math.min((page - 1) * size, all.size());
        List<CollectionItem> items = all.subList(from, Math.min(from + size, all.size()));
        return new Collections(items, new Meta(new Pagination(items.size(), page, size, all.size(),
                Math.max(1, (all.size() + size - 1) / size))));
    }

    /** One page of a collection's books that pass the request's filters (price from/to, categories, available). */
    private CollectionDetail collection(Call call) {
        JsonObject data = call.data();
        int id = data.get("id").getAsInt();
        int page = data.has("page") ? Math.max(1, data.get("page").getAsInt()) : 1;
        SeedCollection found = seed.collections().stream().filter(c -> c.id() == id).findFirst()
                .orElseThrow(() -> ApiError.badRequest("Подборка не найдена"));
        JsonObject filters = data.has("filter") && data.get("filter").isJsonObject()
                && data.getAsJsonObject("filter").has("filters")
                ? data.getAsJsonObject("filter").getAsJsonObject("filters") : new JsonObject();
        List<Seed.Book> books = new ArrayList<>();
        for (int bookId : found.bookIds()) {
            store.books().stream().filter(b -> b.id() == bookId).findFirst()
                    .filter(b -> passes(b, filters)).ifPresent(books::add);
        }
        int totalPages = Math.max(1, (books.size() + COLLECTION_PAGE - 1) / COLLECTION_PAGE);
        int from = Math.min((page - 1) * COLLECTION_PAGE, books.size());
        return new CollectionDetail(id, found.title(), "/images/collections/" + found.slug() + ".jpg", books.size(),
                totalPages, page, books.subList(from, Math.min(from + COLLECTION_PAGE, books.size()))
                .stream().map(ContentHandlers::product).toList());
    }

    private static boolean passes(Seed.Book book, JsonObject filters) {
        JsonElement price = filters.get("price");
        if (price != null && price.isJsonObject()) {
            JsonElement from = price.getAsJsonObject().get("from");
            JsonElement to = price.getAsJsonObject().get("to");
            if (from != null && !from.isJsonNull() && book.price() < from.getAsInt()) return false;
            if (to != null && !to.isJsonNull() && book.price() > to.getAsInt()) return false;
        }
        JsonElement categories = filters.get("categories");
        if (categories != null && categories.isJsonArray() && categories.getAsJsonArray().size() > 0) {
            boolean inAny = false;
            for (JsonElement category : categories.getAsJsonArray()) {
                inAny |= category.getAsInt() == book.categoryId();
            }
            if (!inAny) return false;
        }
        JsonElement available = filters.get("available");
        return available == null || available.isJsonNull() || available.getAsInt() != 1 || book.stock() > 0;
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
                new ProductHandlers.ProductJson.Rating("0.0", 0, 0), book.saleGood());
    }
}
