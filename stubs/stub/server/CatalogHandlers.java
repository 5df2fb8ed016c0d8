// Stand-in for the shop's REST backend: the category tree, product listings with facet filters and sorts.
package stub.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.IntFunction;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The API service's getCatalogCategories (v2/categories), getLibraSorts (v2/products/sort) and the
 * @Url listings LibraProductRepository builds: v2/products (a page of products) and
 * v2/products/facet (the facets of the same selection) and v2/products/facet/suggest (a list
 * facet's values matching a typed query). Filters are the query keys the app sends,
 * "filters[id]" and "forceFilters[id]", a key repeated once per chosen value; a range facet comes
 * as "filters[idMin]" and "filters[idMax]". Also v2/products-top (a dashboard shelf: the first books of
 * a selection). A collection's or shelf's listing (filters[tags]) holds its books, a series' listing
 * (publisherSeries) the books of its publisher.
 */
final class CatalogHandlers {

    /** data/remote/response/CatalogCategoryAttributes.kt; level 0 is a root, ancestorID 0 its parent. */
    record CategoryAttributes(int ancestorID, int level, int position, String slug, String title, String picture) {
    }

    /** data/remote/response/CatalogCategoryData.kt. */
    record CategoryJson(CategoryAttributes attributes, int id, String type) {
    }

    /** data/remote/response/CatalogCategoriesData.kt. */
    record CategoriesData(List<CategoryJson> data) {
    }

    /** data/remote/response/LibraSortType.kt: name is shown, sort goes back as sortPreset. */
    record SortJson(String name, String sort) {
    }

    record SortsData(List<SortJson> data) {
    }

    /** LibraProductsResult.LibraProductAuthor. */
    record AuthorJson(String firstName, int id, String lastName, String middleName, String url) {
    }

    /** LibraProductsResult.ProductPublisher. */
    record PublisherJson(int id, String slug, String title) {
    }

    /** LibraProductsResult.LibraProductCategory. */
    record ProductCategoryJson(int id, String slug, String title, String url) {
    }

    /** LibraProductsResult.LibraProductAttributes (the fields this catalogue has). */
    record ProductAttributes(List<AuthorJson> authors, ProductCategoryJson category, String discount, int id,
                             Integer oldPrice, int price, PublisherJson publisher, boolean sale, String status,
                             String title, String url, int yearPublishing) {
    }

    record ProductJson(ProductAttributes attributes) {
    }

    /** data/model/MetaPagination.kt. */
    record Pagination(int count, @SerializedName("current_page") int currentPage,
                      @SerializedName("per_page") int perPage, int total,
                      @SerializedName("total_pages") int totalPages) {
    }

    record Meta(Pagination pagination) {
    }

    /** data/model/LibraProductsResult.kt. */
    record ProductsData(List<ProductJson> data, Meta meta) {
    }

    /** GetFacetResult.GetFacetDataItem.FacetListValue. */
    record ListValue(boolean active, boolean checked, int count, String title, int value) {
    }

    /** GetFacetResult.GetFacetDataItem.FacetRangeValues. */
    record RangeValues(double maxValue, double minValue, Double appliedMaxValue, Double appliedMinValue) {
    }

    record FacetAttributes(String suggestionPlaceholder, String title, String type, Object values) {
    }

    record FacetJson(FacetAttributes attributes, String id) {
    }

    /** data/remote/response/GetFacetResult.kt. */
    record FacetsData(@SerializedName("count_products_applied_filters") int countProductsAppliedFilters,
                      List<FacetJson> data) {
    }

    /** data/remote/response/GetFacetSuggestResult.kt: the id is the value's id as text. */
    record SuggestJson(SuggestAttributes attributes, String id) {
        record SuggestAttributes(String title) {
        }
    }

    record SuggestData(List<SuggestJson> data) {
    }

    /** data/model/LibraProductsTopResult.kt. */
    record TopData(List<ProductJson> data) {
    }

    private static final List<SortJson> SORTS = List.of(
            new SortJson("По популярности", "popular"),
            new SortJson("Новинки", "new"),
            new SortJson("Сначала дешевле", "price-asc"),
            new SortJson("Сначала дороже", "price-desc"));

    private static final String CATEGORIES = "categories";
    private static final String AUTHORS = "authors";
    private static final String PUBLISHER = "publisher";
    private static final String PRICE = "priceRetail";
    private static final String AVAILABLE = "onlyAvailableForSale";

    private final Store store;
    private final IntFunction<List<Integer>> collectionBooks;

    CatalogHandlers(Store store, IntFunction<List<Integer>> collectionBooks) {
        this.store = store;
        this.collectionBooks = collectionBooks;
    }

    void register(Router router) {
        router.get("v2/categories", call -> categories());
        router.get("v2/products/sort", call -> new SortsData(SORTS));
        router.get("v2/products", this::products);
        router.get("v2/products/facet", this::facets);
        router.get("v2/products/facet/suggest", this::suggest);
        router.get("v2/products-top", this::productsTop);
    }

    /** The first resultCount books of the selection in the asked order. */
    private TopData productsTop(Call call) {
        int count = orDefault(call.queryInt("resultCount"), 20);
        if (count < 1) {
            throw ApiError.badRequest("resultCount должен быть положительным");
        }
        List<Seed.Book> books = select(call, null);
        books.sort(order(call.query("sortPreset")));
        return new TopData(books.subList(0, Math.min(count, books.size())).stream().map(this::product).toList());
    }

    private CategoriesData categories() {
        List<CategoryJson> data = new ArrayList<>();
        Map<Integer, Integer> positions = new LinkedHashMap<>();
        for (Seed.Category category : store.categories()) {
            int parent = category.parentId() == null ? 0 : category.parentId();
            int position = positions.merge(parent, 1, Integer::sum);
            data.add(new CategoryJson(
                    new CategoryAttributes(parent, level(category), position, category.slug(), category.name(), null),
                    category.id(), "category"));
        }
        return new CategoriesData(data);
    }

    private ProductsData products(Call call) {
        int page = orDefault(call.queryInt("products[page]"), 1);
        int perPage = orDefault(call.queryInt("products[per-page]"), 20);
        if (page < 1 || perPage < 1) {
            throw ApiError.badRequest("Номер и размер страницы должны быть положительными");
        }
        List<Seed.Book> books = select(call, null);
        books.sort(order(call.query("sortPreset")));
        int total = books.size();
        int from = Math.min((page - 1) * perPage, total);
        int to = Math.min(from + perPage, total);
        List<ProductJson> data = books.subList(from, to).stream().map(this::product).toList();
        int totalPages = (total + perPage - 1) / perPage;
        return new ProductsData(data, new Meta(new Pagination(data.size(), page, perPage, total, totalPages)));
    }

    /**
     * Each facet counts the books the other filters leave, so a facet's own choice does not hide
     * its other values.
     */
    private FacetsData facets(Call call) {
        List<FacetJson> data = new ArrayList<>();
        // a book counts in its category and in each above it, as the categories filter opens them from the roots
        data.add(listFacet(call, CATEGORIES, "Категории", "categories", this::categoryIds, this::categoryTitle));
        data.add(rangeFacet(call));
        data.add(listFacet(call, AUTHORS, "Авторы", "listValues", this::authorIds, this::authorTitle));
        data.add(listFacet(call, PUBLISHER, "Издательство", "listValues",
                book -> Set.of(publisherId(book.publisher())), this::publisherTitle));
        List<Seed.Book> others = select(call, AVAILABLE);
        long available = others.stream().filter(book -> book.stock() > 0).count();
        boolean checked = !call.queryAll("filters[" + AVAILABLE + "]").isEmpty();
        data.add(new FacetJson(new FacetAttributes(null, "В наличии", "bool",
                List.of(new ListValue(available > 0, checked, (int) available, "В наличии", 1))), AVAILABLE));
        return new FacetsData(select(call, null).size(), data);
    }

    /**
     * The values of one list facet (suggest[entity]: authors or publisher) among the books the
     * other filters leave, whose title contains suggest[query], ignoring case.
     */
    private SuggestData suggest(Call call) {
        String entity = call.query("suggest[entity]");
        String query = call.query("suggest[query]");
        if (entity == null || query == null) {
            throw ApiError.badRequest("Не указаны suggest[entity] и suggest[query]");
        }
        java.util.function.Function<Seed.Book, Set<Integer>> valuesOf;
        java.util.function.IntFunction<String> titleOf;
        if (entity.equals(AUTHORS)) {
            valuesOf = this::authorIds;
            titleOf = this::authorTitle;
        } else if (entity.equals(PUBLISHER)) {
            valuesOf = book -> Set.of(publisherId(book.publisher()));
            titleOf = this::publisherTitle;
        } else {
            throw ApiError.badRequest("Фильтр " + entity + " не поддерживает поиск");
        }
        String needle = query.toLowerCase(java.util.Locale.ROOT);
        Set<Integer> ids = new TreeSet<>();
        select(call, entity).forEach(book -> ids.addAll(valuesOf.apply(book)));
        List<SuggestJson> data = new ArrayList<>();
        for (int id : ids) {
            String title = titleOf.apply(id);
            if (title != null && title.toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                data.add(new SuggestJson(new SuggestJson.SuggestAttributes(title), String.valueOf(id)));
            }
        }
        return new SuggestData(data);
    }

    private FacetJson listFacet(Call call, String id, String title, String type,
                                java.util.function.Function<Seed.Book, Set<Integer>> valuesOf,
                                java.util.function.IntFunction<String> titleOf) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Seed.Book book : select(call, id)) {
            for (int value : valuesOf.apply(book)) {
                counts.merge(value, 1, Integer::sum);
            }
        }
        Set<Integer> chosen = ints(call.queryAll("filters[" + id + "]"));
        List<ListValue> values = new ArrayList<>();
        counts.forEach((value, count) ->
                values.add(new ListValue(true, chosen.contains(value), count, titleOf.apply(value), value)));
        return new FacetJson(new FacetAttributes(null, title, type, values), id);
    }

    private FacetJson rangeFacet(Call call) {
        List<Seed.Book> books = select(call, PRICE);
        int min = books.stream().mapToInt(Seed.Book::price).min().orElse(0);
        int max = books.stream().mapToInt(Seed.Book::price).max().orElse(0);
        Integer appliedMin = call.queryInt("filters[" + PRICE + "Min]");
        Integer appliedMax = call.queryInt("filters[" + PRICE + "Max]");
        RangeValues values = new RangeValues(max, min,
                appliedMax == null ? null : appliedMax.doubleValue(),
                appliedMin == null ? null : appliedMin.doubleValue());
        return new FacetJson(new FacetAttributes(null, "Цена", "range", values), PRICE);
    }

    /** The books every filter of the request lets through, the facet {@code skip} left out. */
    private List<Seed.Book> select(Call call, String skip) {
        List<Predicate<Seed.Book>> tests = new ArrayList<>();
        for (String prefix : List.of("filters", "forceFilters")) {
            // a forced filter holds for the facets too: a section's categories facet lists its own
            boolean forced = prefix.equals("forceFilters");
            if (!CATEGORIES.equals(skip) || forced) {
                Set<Integer> categories = ints(call.queryAll(prefix + "[" + CATEGORIES + "]"));
                if (!categories.isEmpty()) {
                    tests.add(book -> categories.stream().anyMatch(id -> isWithin(book.categoryId(), id)));
                }
            }
            if (!AUTHORS.equals(skip) || forced) {
                Set<Integer> authors = ints(call.queryAll(prefix + "[" + AUTHORS + "]"));
                if (!authors.isEmpty()) {
                    tests.add(book -> authorIds(book).stream().anyMatch(authors::contains));
                }
            }
            Set<Integer> ids = ints(call.queryAll(prefix + "[ids]"));
            if (!ids.isEmpty()) {
                tests.add(book -> ids.contains(book.id()));
            }
            // A collection's or shelf's tag is its id (ContentHandlers' collections and shelves).
            Set<Integer> tags = ints(call.queryAll(prefix + "[tags]"));
            if (!tags.isEmpty()) {
                tests.add(book -> tags.stream().anyMatch(tag -> collectionBooks.apply(tag).contains(book.id())));
            }
            Set<Integer> series = ints(call.queryAll(prefix + "[publisherSeries]"));
            if (!series.isEmpty()) {
                tests.add(book -> series.contains(seriesId(book.publisher())));
            }
        }
        if (!PUBLISHER.equals(skip)) {
            Set<Integer> publishers = ints(call.queryAll("filters[" + PUBLISHER + "]"));
            if (!publishers.isEmpty()) {
                tests.add(book -> publishers.contains(publisherId(book.publisher())));
            }
        }
        if (!PRICE.equals(skip)) {
            Integer min = call.queryInt("filters[" + PRICE + "Min]");
            Integer max = call.queryInt("filters[" + PRICE + "Max]");
            // -1 is the app's mark for an unset bound.
            if (min != null && min >= 0) {
                tests.add(book -> book.price() >= min);
            }
            if (max != null && max >= 0) {
                tests.add(book -> book.price() <= max);
            }
        }
        if (!AVAILABLE.equals(skip) && (!call.queryAll("filters[" + AVAILABLE + "]").isEmpty()
                || !call.queryAll("forceFilters[onlyAvailableOnline]").isEmpty())) {
            tests.add(book -> book.stock() > 0);
        }
        // The sale: books sold below their old price.
        if ("onSale".equals(call.query("filterPreset"))) {
            tests.add(book -> book.oldPrice() != null);
        }
        // A special offer's product set: its category's books (OffersHandlers).
        Set<Integer> productSets = ints(call.queryAll("filters[foreignProductSet]"));
        if (!productSets.isEmpty()) {
            tests.add(book -> productSets.contains(book.categoryId()));
        }
        if (!call.queryAll("filters[onlyNotOnSale]").isEmpty()) {
            tests.add(book -> book.oldPrice() == null);
        }
        List<Seed.Book> books = new ArrayList<>();
        for (Seed.Book book : store.books()) {
            if (tests.stream().allMatch(test -> test.test(book))) {
                books.add(book);
            }
        }
        return books;
    }

    private static Comparator<Seed.Book> order(String sort) {
        if (sort == null || sort.isEmpty() || sort.equals("popular")) {
            // Seed order, the best sellers first.
            return (a, b) -> 0;
        }
        return switch (sort) {
            case "new" -> Comparator.comparingInt(Seed.Book::year).reversed();
            case "price-asc" -> Comparator.comparingInt(Seed.Book::price);
            case "price-desc" -> Comparator.comparingInt(Seed.Book::price).reversed();
            default -> throw ApiError.badRequest("Неизвестная сортировка " + sort);
        };
    }

    private ProductJson product(Seed.Book book) {
        Seed.Category category = category(book.categoryId());
        List<AuthorJson> authors = new ArrayList<>();
        for (String name : book.authors()) {
            int space = name.lastIndexOf(' ');
            authors.add(new AuthorJson(space < 0 ? null : name.substring(0, space), authorId(name),
                    space < 0 ? name : name.substring(space + 1), null, "author/" + authorId(name)));
        }
        Integer discount = book.oldPrice() == null ? null : 100 - book.price() * 100 / book.oldPrice();
        return new ProductJson(new ProductAttributes(
                authors,
                category == null ? null : new ProductCategoryJson(category.id(), category.slug(), category.name(),
                        "catalog/" + category.slug()),
                discount == null ? null : String.valueOf(discount),
                book.id(),
                book.oldPrice() == null ? book.price() : book.oldPrice(),
                book.price(),
                new PublisherJson(publisherId(book.publisher()), null, book.publisher()),
                book.oldPrice() != null,
                book.stock() > 0 ? "canBuy" : "notAvailable",
                book.title(),
                "product/" + book.id(),
                book.year()));
    }

    private int level(Seed.Category category) {
        int level = 0;
        Seed.Category current = category;
        while (current != null && current.parentId() != null) {
            level++;
            current = category(current.parentId());
        }
        return level;
    }

    /** The book's category and each category above it. */
    Set<Integer> categoryIds(Seed.Book book) {
        return store.categories().stream().filter(category -> isWithin(book.categoryId(), category.id()))
                .map(Seed.Category::id).collect(java.util.stream.Collectors.toSet());
    }

    /** Whether the category {@code id} is {@code ancestor} or lies under it. */
    private boolean isWithin(int id, int ancestor) {
        Seed.Category current = category(id);
        while (current != null) {
            if (current.id() == ancestor) {
                return true;
            }
            current = current.parentId() == null ? null : category(current.parentId());
        }
        return false;
    }

    private Seed.Category category(int id) {
        return store.categories().stream().filter(category -> category.id() == id).findFirst().orElse(null);
    }

    private String categoryTitle(int id) {
        Seed.Category category = category(id);
        return category == null ? null : category.name();
    }

    /** Authors are numbered from 1 in the alphabetical order of their names across the catalogue. */
    private int authorId(String name) {
        return new ArrayList<>(names(book -> book.authors())).indexOf(name) + 1;
    }

    private Set<Integer> authorIds(Seed.Book book) {
        Set<Integer> ids = new HashSet<>();
        book.authors().forEach(name -> ids.add(authorId(name)));
        return ids;
    }

    private String authorTitle(int id) {
        List<String> names = new ArrayList<>(names(book -> book.authors()));
        return id >= 1 && id <= names.size() ? names.get(id - 1) : null;
    }

    /** A series is a publisher, numbered by first appearance in the catalogue as v1/book-series/list numbers them. */
    private int seriesId(String publisher) {
        return store.books().stream().map(Seed.Book::publisher).distinct().toList().indexOf(publisher) + 1;
    }

    /** Publishers are numbered the same way as authors. */
    private int publisherId(String name) {
        return new ArrayList<>(names(book -> List.of(book.publisher()))).indexOf(name) + 1;
    }

    private String publisherTitle(int id) {
        List<String> names = new ArrayList<>(names(book -> List.of(book.publisher())));
        return id >= 1 && id <= names.size() ? names.get(id - 1) : null;
    }

    private TreeSet<String> names(java.util.function.Function<Seed.Book, List<String>> of) {
        TreeSet<String> names = new TreeSet<>();
        store.books().forEach(book -> names.addAll(of.apply(book)));
        return names;
    }

    private static Set<Integer> ints(List<String> values) {
        Set<Integer> ints = new HashSet<>();
        for (String value : values) {
            try {
                ints.add(Integer.valueOf(value));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Значение фильтра должно быть числом: " + value);
            }
        }
        return ints;
    }

    private static int orDefault(Integer value, int fallback) {
        return value == null ? fallback : value;
    }
}
