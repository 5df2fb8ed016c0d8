// Stand-in for the shop's REST backend: search (phrases, product results, result tabs, facets, sorts).
package stub.server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

/**
 * The API service's search endpoints (app/repository/SearchRepository, SearchPhrasesRepository):
 * v2/search/popular-search-phrases, v2/search/sort, the @Url v2/search/product and
 * v2/search/facet-search, and the tab searches v2/search/{author,publisher,book-cycle,
 * publisher-series}. A book matches a phrase when every word of it is found in its title, one of
 * its authors or its publisher. Filters are the keys the app sends back for the facets given here:
 * data[filters][categories], data[filters][publisher] (one key per value) and
 * data[filters][priceMin]/[priceMax]. Phrases that found books are counted; the most searched
 * ones are the popular phrases.
 */
final class SearchHandlers {

    record Pagination(int count, @SerializedName("current_page") int currentPage,
                      @SerializedName("per_page") int perPage, int total,
                      @SerializedName("total_pages") int totalPages) {
    }

    record Meta(Pagination pagination) {
    }

    record Ref(String id) {
    }

    /** SearchResult.SearchData.SearchDataRelationships.SearchDataRelationshipsEntities. */
    record Entities(List<Ref> data, Meta meta) {
    }

    record TabRef(String id, String type) {
    }

    record Tabs(List<TabRef> data) {
    }

    record Relationships(Entities products, Entities authors, Entities bookCycles, Entities publishers,
                         Entities publisherSeries, Tabs tabs) {
    }

    record Attributes(String transformedPhrase) {
    }

    record Data(Attributes attributes, String id, Relationships relationships) {
    }

    /** One "included" entry as SearchV5IncludedItemAdapter reads it: its model under attributes. */
    record Included(String type, String id, Object attributes) {
    }

    /** data/remote/response/SearchResult.kt. */
    record Result(Data data, List<Included> included) {
    }

    record TabCount(int count) {
    }

    /** SearchResult.SearchAggregationItem. */
    record Aggregation(String slug, String title, String url) {
    }

    record ProductAuthor(String fullname, int id) {
    }

    /** The fields of data/model/Product.kt this catalogue has. */
    record Product(int id, String title, String author, List<ProductAuthor> authors, String publisher,
                   @SerializedName("normal_price") float normalPrice,
                   @SerializedName("discount_price") float discountPrice,
                   String status, int count, @SerializedName("available_count") int availableCount,
                   @SerializedName("category_path") List<String> categoryPath, String url, String type,
                   @SerializedName("sale_good") boolean saleGood) {
    }

    /** SearchSortType. */
    record Sort(String name, String sort, String order) {
    }

    record PhraseRef(String id, String type) {
    }

    record PhraseRefs(List<PhraseRef> data) {
    }

    record PhrasesRelationships(PhraseRefs phrases) {
    }

    record PhrasesData(PhrasesRelationships relationships) {
    }

    record PhraseAttributes(String phraseText) {
    }

    record PhraseIncluded(PhraseAttributes attributes, String id, String type) {
    }

    /** PopularSearchPhrasesData. */
    record PopularPhrases(PhrasesData data, List<PhraseIncluded> included) {
    }

    record ListValue(boolean active, boolean checked, int count, String title, int value) {
    }

    record RangeValues(double maxValue, double minValue, Double appliedMaxValue, Double appliedMinValue) {
    }

    record FacetAttributes(String suggestionPlaceholder, String title, String type, Object values) {
    }

    record Facet(FacetAttributes attributes, String id) {
    }

    /** GetFacetResult. */
    record Facets(@SerializedName("count_products_applied_filters") int countProductsAppliedFilters,
                  List<Facet> data) {
    }

    record Suggest(String plainPhrase, String template) {
    }

    record FoundAuthor(String slug, String fullName, String url, String id) {
    }

    record FoundPublisher(String title) {
    }

    record FoundCategory(String slug, String title, String url) {
    }

    /** ProductResource (the fields this catalogue has). */
    record ProductResource(int id, String title, String author, @SerializedName("normal_price") float normalPrice,
                           @SerializedName("discount_price") float discountPrice, String status, String publisher) {
    }

    record SuggestAttributes(List<Suggest> suggests, List<ProductResource> products, List<FoundAuthor> authors,
                             List<FoundPublisher> publishers, List<FoundCategory> categories,
                             List<Object> bookCycles, List<Object> publisherSeries) {
    }

    record SuggestResource(String type, String id, SuggestAttributes attributes) {
    }

    /** ApiResponse of SearchPhraseSuggestResult: one resource object under data. */
    record SuggestResponse(SuggestResource data) {
    }

    record FacetSuggestAttributes(String title) {
    }

    record FacetSuggestItem(FacetSuggestAttributes attributes, String id) {
    }

    /** GetFacetSuggestResult. */
    record FacetSuggests(List<FacetSuggestItem> data) {
    }

    /** A result tab: its relationship and tab names and how its entries are found. */
    private enum Tab {
        PRODUCT("productTab"),
        AUTHOR("authorTab"),
        PUBLISHER("publisherTab"),
        BOOK_CYCLE("bookCycleTab"),
        PUBLISHER_SERIES("publisherSeriesTab");

        final String type;

        Tab(String type) {
            this.type = type;
        }
    }

    static final String CATEGORIES = "categories";
    static final String PUBLISHER = "publisher";
    static final String PRICE = "price";

    private static final List<Sort> SORTS = List.of(
            new Sort("По популярности", "popularity", "desc"),
            new Sort("Сначала дешёвые", "price", "asc"),
            new Sort("Сначала дорогие", "-price", "desc"),
            new Sort("Сначала новые", "-year", "desc"));

    private static final int POPULAR_COUNT = 5;

    private final Store store;
    /** A book's category and each category above it (CatalogHandlers.categoryIds). */
    private final Function<Seed.Book, Set<Integer>> categoryIds;
    /** Phrase (lower case) to the number of searches that found books, in first-search order. */
    private final Map<String, Integer> searchedPhrases = new LinkedHashMap<>();

    SearchHandlers(Store store, Function<Seed.Book, Set<Integer>> categoryIds) {
        this.store = store;
        this.categoryIds = categoryIds;
    }

    void register(Router router) {
        router.get("v2/search/sort", call -> SORTS);
        router.get("v2/search/popular-search-phrases", call -> popularPhrases());
        router.get("v2/search/product", this::products);
        router.get("v2/search/facet-search", this::facets);
        router.get("v2/search/facet-suggest", this::facetSuggests);
        router.get("v2/search/search-phrase-suggests", this::phraseSuggests);
        router.get("v2/search/author", call -> aggregations(call, Tab.AUTHOR));
        router.get("v2/search/publisher", call -> aggregations(call, Tab.PUBLISHER));
        router.get("v2/search/book-cycle", call -> aggregations(call, Tab.BOOK_CYCLE));
        router.get("v2/search/publisher-series", call -> aggregations(call, Tab.PUBLISHER_SERIES));
        router.get("v1/books/publishers", this::publisherBooks);
    }

    /** data/model/ProductList.kt. */
    record ProductList(List<Product> items, @SerializedName("total_pages") int totalPages, int total) {
    }

    /**
     * getBooksOfPublisher (the publisher tab's item, a publisher/… link): query data[publisher],
     * the publisher's slug as the publisher tab gives it, alone or at the end of its url, and
     * data[page]; the publisher's books, twenty a page.
     */
    private ProductList publisherBooks(Call call) {
        String publisher = call.query("data[publisher]");
        if (publisher == null || publisher.isEmpty()) {
            throw ApiError.badRequest("Не указано издательство");
        }
        String slug = publisher.substring(publisher.lastIndexOf('/') + 1);
        List<Seed.Book> books = store.books().stream().filter(book -> slug.equals("publisher-" + idOf(book.publisher())))
                .toList();
        if (books.isEmpty()) {
            throw ApiError.badRequest("Издательство не найдено");
        }
        Page<Seed.Book> page = page(call, books);
        return new ProductList(page.items.stream().map(this::product).toList(), page.meta.pagination().totalPages(),
                books.size());
    }

    private Result products(Call call) {
        String phrase = phrase(call);
        List<Seed.Book> found = filtered(call, matching(phrase));
        found.sort(sortOrder(call.query("data[sort]")));
        if (!found.isEmpty()) {
            synchronized (searchedPhrases) {
                searchedPhrases.merge(phrase.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        Page<Seed.Book> page = page(call, found);
        List<Included> included = new ArrayList<>();
        for (Seed.Book book : page.items) {
            included.add(new Included("product", String.valueOf(book.id()), product(book)));
        }
        Entities entities = new Entities(refs(page.items, book -> String.valueOf(book.id())), page.meta);
        return result(phrase, new Relationships(entities, null, null, null, null, tabs(phrase, included)), included);
    }

    private Result aggregations(Call call, Tab tab) {
        String phrase = phrase(call);
        List<Aggregation> all = aggregationsOf(tab, matching(phrase));
        Page<Aggregation> page = page(call, all);
        List<Included> included = new ArrayList<>();
        for (Aggregation item : page.items) {
            included.add(new Included(tab == Tab.AUTHOR ? "author" : tab == Tab.PUBLISHER ? "publisher"
                    : tab == Tab.BOOK_CYCLE ? "bookCycle" : "publisherSeries", idOf(item.title()), item));
        }
        Entities entities = new Entities(refs(page.items, item -> idOf(item.title())), page.meta);
        Tabs tabs = tabs(phrase, included);
        Relationships relationships = switch (tab) {
            case AUTHOR -> new Relationships(null, entities, null, null, null, tabs);
            case PUBLISHER -> new Relationships(null, null, null, entities, null, tabs);
            case BOOK_CYCLE -> new Relationships(null, null, entities, null, null, tabs);
            default -> new Relationships(null, null, null, null, entities, tabs);
        };
        return result(phrase, relationships, included);
    }

    /** The facets of the phrase's books; the counts and the price range follow the other filters. */
    private Facets facets(Call call) {
        List<Seed.Book> byPhrase = matching(phrase(call));
        List<String> categories = call.queryAll("data[filters][" + CATEGORIES + "]");
        List<String> publishers = call.queryAll("data[filters][" + PUBLISHER + "]");

        Map<Integer, Integer> categoryCounts = new LinkedHashMap<>();
        Map<String, Integer> publisherCounts = new LinkedHashMap<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Seed.Book book : byPhrase) {
            // a book counts in its category and in each above it, as the categories filter opens them from the roots
            categoryIds.apply(book).forEach(id -> categoryCounts.merge(id, 1, Integer::sum));
            publisherCounts.merge(book.publisher(), 1, Integer::sum);
            min = Math.min(min, book.price());
            max = Math.max(max, book.price());
        }
        List<ListValue> categoryValues = new ArrayList<>();
        for (Seed.Category category : store.categories()) {
            Integer count = categoryCounts.get(category.id());
            if (count != null) {
                categoryValues.add(new ListValue(true, categories.contains(String.valueOf(category.id())), count,
                        category.name(), category.id()));
            }
        }
        List<ListValue> publisherValues = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : publisherCounts.entrySet()) {
            int id = publisherId(entry.getKey());
            publisherValues.add(new ListValue(true, publishers.contains(String.valueOf(id)), entry.getValue(),
                    entry.getKey(), id));
        }
        List<Facet> data = new ArrayList<>();
        data.add(new Facet(new FacetAttributes(null, "Категории", CATEGORIES, categoryValues), CATEGORIES));
        data.add(new Facet(new FacetAttributes("Найти издательство", "Издательство", "listValues",
                publisherValues), PUBLISHER));
        if (!byPhrase.isEmpty()) {
            data.add(new Facet(new FacetAttributes(null, "Цена", "range", new RangeValues(max, min,
                    doubleOrNull(call.query("data[filters][" + PRICE + "Max]")),
                    doubleOrNull(call.query("data[filters][" + PRICE + "Min]")))), PRICE));
        }
        return new Facets(filtered(call, byPhrase).size(), data);
    }

    /**
     * What the search field offers while typing: completions of the phrase's last word from the
     * titles and authors of the books found, those books, their authors and publishers, and the
     * categories named by the phrase; data[include] names the kinds wanted.
     */
    private SuggestResponse phraseSuggests(Call call) {
        String phrase = phrase(call).toLowerCase(Locale.ROOT).trim();
        int perPage = call.queryInt("data[suggestsPerPage]") == null ? 20 : call.queryInt("data[suggestsPerPage]");
        String include = call.query("data[include]") == null ? "" : call.query("data[include]");
        List<Seed.Book> books = matching(phrase);
        books.sort(sortOrder(null));

        List<Suggest> suggests = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Seed.Book book : books) {
            texts.add(book.title());
            texts.addAll(book.authors());
        }
        String[] typed = phrase.split("\\s+");
        for (String text : texts) {
            String[] words = text.toLowerCase(Locale.ROOT).split("\\s+");
            for (int i = 0; i < words.length && suggests.size() < 5; i++) {
                if (words[i].startsWith(typed[typed.length - 1])) {
                    String done = String.join(" ", Arrays.copyOfRange(words, 0, i + 1));
                    String next = i + 1 < words.length ? " " + words[i + 1] : "";
                    Suggest suggest = new Suggest(text.toLowerCase(Locale.ROOT), "{{" + done + "}}" + next);
                    if (!suggests.contains(suggest)) {
                        suggests.add(suggest);
                    }
                    break;
                }
            }
        }

        List<ProductResource> products = new ArrayList<>();
        TreeSet<String> publisherTitles = new TreeSet<>();
        for (Seed.Book book : books.subList(0, Math.min(perPage, books.size()))) {
            int normal = book.oldPrice() != null ? book.oldPrice() : book.price();
            products.add(new ProductResource(book.id(), book.title(), String.join(", ", book.authors()), normal,
                    book.price(), book.stock() > 0 ? "buy" : "unavailable", book.publisher()));
            if (book.publisher().toLowerCase(Locale.ROOT).contains(phrase)) {
                publisherTitles.add(book.publisher());
            }
        }
        List<FoundAuthor> authors = new ArrayList<>();
        for (Aggregation author : aggregationsOf(Tab.AUTHOR, books)) {
            if (author.title().toLowerCase(Locale.ROOT).contains(typed[0])) {
                authors.add(new FoundAuthor(author.slug(), author.title(), author.url(), idOf(author.title())));
            }
        }
        List<FoundPublisher> publishers = new ArrayList<>();
        for (String title : publisherTitles) {
            publishers.add(new FoundPublisher(title));
        }
        List<FoundCategory> categories = new ArrayList<>();
        for (Seed.Category category : store.categories()) {
            if (category.name().toLowerCase(Locale.ROOT).contains(phrase)) {
                categories.add(new FoundCategory(category.slug(), category.name(), "/catalog/" + category.slug()));
            }
        }
        return new SuggestResponse(new SuggestResource("searchPhraseSuggestResult", phrase, new SuggestAttributes(
                suggests,
                include.contains("products") ? products : null,
                include.contains("authors") ? authors : null,
                include.contains("publishers") ? publishers : null,
                include.contains("categories") ? categories : null,
                include.contains("bookCycles") ? List.of() : null,
                include.contains("publisherSeries") ? List.of() : null)));
    }

    /** Values of one facet (the publisher) named like the typed text, among the phrase's books. */
    private FacetSuggests facetSuggests(Call call) {
        String entity = call.query("data[suggest][entity]");
        String query = call.query("data[suggest][query]") == null ? "" : call.query("data[suggest][query]");
        List<FacetSuggestItem> items = new ArrayList<>();
        if (PUBLISHER.equals(entity)) {
            TreeSet<String> titles = new TreeSet<>();
            for (Seed.Book book : filtered(call, matching(phrase(call)))) {
                if (book.publisher().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim())) {
                    titles.add(book.publisher());
                }
            }
            for (String title : titles) {
                items.add(new FacetSuggestItem(new FacetSuggestAttributes(title), String.valueOf(publisherId(title))));
            }
        }
        return new FacetSuggests(items);
    }

    /** The most searched phrases; while fewer have been searched, the authors of the books most in stock. */
    private PopularPhrases popularPhrases() {
        List<String> phrases = new ArrayList<>();
        synchronized (searchedPhrases) {
            searchedPhrases.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .limit(POPULAR_COUNT)
                    .forEach(entry -> phrases.add(entry.getKey()));
        }
        store.books().stream()
                .sorted(Comparator.comparingInt(Seed.Book::stock).reversed())
                .flatMap(book -> book.authors().stream())
                .filter(author -> phrases.stream().noneMatch(author::equalsIgnoreCase))
                .distinct()
                .limit(Math.max(0, POPULAR_COUNT - phrases.size()))
                .forEach(phrases::add);
        List<PhraseRef> refs = new ArrayList<>();
        List<PhraseIncluded> included = new ArrayList<>();
        for (int i = 0; i < phrases.size(); i++) {
            String id = String.valueOf(i + 1);
            refs.add(new PhraseRef(id, "searchPhrase"));
            included.add(new PhraseIncluded(new PhraseAttributes(phrases.get(i)), id, "searchPhrase"));
        }
        return new PopularPhrases(new PhrasesData(new PhrasesRelationships(new PhraseRefs(refs))), included);
    }

    private static String phrase(Call call) {
        String phrase = call.query("data[phrase]");
        if (phrase == null || phrase.isBlank()) {
            throw new ApiError(ApiError.REQUEST_ERROR, "Не задана поисковая фраза");
        }
        return phrase;
    }

    /** The books whose title, authors or publisher hold every word of the phrase. */
    private List<Seed.Book> matching(String phrase) {
        String[] words = phrase.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Seed.Book> found = new ArrayList<>();
        for (Seed.Book book : store.books()) {
            String text = (book.title() + " " + String.join(" ", book.authors()) + " " + book.publisher())
                    .toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(book);
            }
        }
        return found;
    }

    private List<Seed.Book> filtered(Call call, List<Seed.Book> books) {
        List<String> categories = call.queryAll("data[filters][" + CATEGORIES + "]");
        List<String> publishers = call.queryAll("data[filters][" + PUBLISHER + "]");
        Double min = doubleOrNull(call.query("data[filters][" + PRICE + "Min]"));
        Double max = doubleOrNull(call.query("data[filters][" + PRICE + "Max]"));
        List<Seed.Book> result = new ArrayList<>();
        for (Seed.Book book : books) {
            if ((categories.isEmpty()
                    || categories.stream().map(Integer::valueOf).anyMatch(categoryIds.apply(book)::contains))
                    && (publishers.isEmpty() || publishers.contains(String.valueOf(publisherId(book.publisher()))))
                    && (min == null || book.price() >= min)
                    && (max == null || book.price() <= max)) {
                result.add(book);
            }
        }
        return result;
    }

    private static Comparator<Seed.Book> sortOrder(String sort) {
        if ("price".equals(sort)) {
            return Comparator.comparingInt(Seed.Book::price);
        }
        if ("-price".equals(sort)) {
            return Comparator.comparingInt(Seed.Book::price).reversed();
        }
        if ("-year".equals(sort)) {
            return Comparator.comparingInt(Seed.Book::year).reversed();
        }
        return Comparator.comparingInt(Seed.Book::stock).reversed();
    }

    private static List<Aggregation> aggregationsOf(Tab tab, List<Seed.Book> books) {
        TreeSet<String> titles = new TreeSet<>();
        for (Seed.Book book : books) {
            if (tab == Tab.AUTHOR) {
                titles.addAll(book.authors());
            } else if (tab == Tab.PUBLISHER) {
                titles.add(book.publisher());
            }
            // The catalogue has no book cycles or publisher series.
        }
        List<Aggregation> items = new ArrayList<>();
        for (String title : titles) {
            String slug = (tab == Tab.AUTHOR ? "author-" : "publisher-") + idOf(title);
            items.add(new Aggregation(slug, title, "/" + (tab == Tab.AUTHOR ? "author" : "publisher") + "/" + slug));
        }
        return items;
    }

    /** The tab row of a phrase: every tab with its count, as included "…Tab" entries. */
    private Tabs tabs(String phrase, List<Included> included) {
        List<Seed.Book> books = matching(phrase);
        List<TabRef> refs = new ArrayList<>();
        for (Tab tab : Tab.values()) {
            int count = tab == Tab.PRODUCT ? books.size() : aggregationsOf(tab, books).size();
            refs.add(new TabRef(tab.type, tab.type));
            included.add(new Included(tab.type, tab.type, new TabCount(count)));
        }
        return new Tabs(refs);
    }

    private static Result result(String phrase, Relationships relationships, List<Included> included) {
        return new Result(new Data(new Attributes(phrase), "search", relationships), included);
    }

    private Product product(Seed.Book book) {
        List<ProductAuthor> authors = new ArrayList<>();
        for (String author : book.authors()) {
            authors.add(new ProductAuthor(author, Integer.parseInt(idOf(author))));
        }
        String category = store.categories().stream()
                .filter(it -> it.id() == book.categoryId())
                .map(Seed.Category::name)
                .findFirst()
                .orElse(null);
        int normal = book.oldPrice() != null ? book.oldPrice() : book.price();
        return new Product(book.id(), book.title(), String.join(", ", book.authors()), authors, book.publisher(),
                normal, book.price(), book.stock() > 0 ? "buy" : "unavailable", book.stock(), book.stock(),
                category == null ? null : List.of(category), "/product/" + book.id(), "book", book.saleGood());
    }

    /** Authors and publishers have no ids in the seed: a stable positive id from the name. */
    private static String idOf(String name) {
        return String.valueOf(publisherId(name));
    }

    private static int publisherId(String name) {
        return (name.hashCode() & 0x7fffff) + 1;
    }

    private static Double doubleOrNull(String value) {
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    private record Page<T>(List<T> items, Meta meta) {
    }

    private static <T> Page<T> page(Call call, List<T> all) {
        int page = call.queryInt("data[page]") == null ? 1 : call.queryInt("data[page]");
        int perPage = call.queryInt("data[perPage]") == null ? 20 : call.queryInt("data[perPage]");
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        int totalPages = (all.size() + perPage - 1) / perPage;
        return new Page<>(all.subList(from, to),
                new Meta(new Pagination(to - from, page, perPage, all.size(), totalPages)));
    }

    private static <T> List<Ref> refs(List<T> items, Function<T, String> id) {
        List<Ref> refs = new ArrayList<>();
        for (T item : items) {
            refs.add(new Ref(id.apply(item)));
        }
        return refs;
    }
}
