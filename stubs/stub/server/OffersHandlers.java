// Stand-in for the shop's REST backend: special-offer detail and the page-constructor pages.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The API service's getSpecialOfferById and getConstructorPage. An offer is the discounted books of
 * one category (its id is the category's, as in v1/actions/list); its product set, which the app lists
 * through v2/products' filters[foreignProductSet], is all the category's books, and has the category's
 * id. Pages come from /stub/server/seed-offers.json.
 */
final class OffersHandlers {

    private static final String RESOURCE = "/stub/server/seed-offers.json";
    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final DateTimeFormatter PUBLISHED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** data/model/SpecialOfferDetail.kt with SpecialContent and SpecialOfferDescription. */
    record OfferDetail(Content content, Description description, @SerializedName("end_date") String endDate,
                       int id, String image, @SerializedName("law_conditions") String lawConditions, int page,
                       List<String> place, @SerializedName("start_date") String startDate, String title,
                       String productIdSetId) {
        record Content(List<ProductHandlers.ProductJson> items, int page,
                       @SerializedName("products_group_id") int productsGroupId, int total,
                       @SerializedName("total_pages") int totalPages) {
        }

        record Description(String header, String text) {
        }
    }

    /** data/remote/response/ConstructorPageResult.kt: pages in data, their blocks in included. */
    record PageResult(List<PageJson> data, List<Block> included) {
    }

    record PageJson(String id, String type, Attributes attributes, Relationships relationships) {
    }

    /** ConstructorPageAttributes.kt; the dates are yyyy-MM-dd'T'HH:mm:ssZ. */
    record Attributes(String title, String path, String status, String publishedFrom, String publishedTo,
                      String createdAt, String updatedAt) {
    }

    record Relationships(Item blocks) {
    }

    record Item(List<Ref> data) {
    }

    record Ref(String id, String type) {
    }

    /** ConstructorPageBlock.kt; attributes are the block model's keys. */
    record Block(String id, String type, JsonElement attributes) {
    }

    private record SeedPage(String id, String title, String path, String status, String publishedFrom,
                            String publishedTo, List<Block> blocks) {
    }

    private record SeedOffers(List<SeedPage> pages) {
    }

    private final Store store;
    private final SeedOffers seed;

    OffersHandlers(Store store) {
        this.store = store;
        try (InputStream in = OffersHandlers.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing " + RESOURCE);
            }
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedOffers.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(Router router) {
        router.get("v1/actions/detail", call -> offer(call.queryInt("data[id]"), call.queryInt("data[page]")));
        router.get("v1/page-constructor/pages", call -> pages(call.query("path"), call.query("include"),
                "onlyPublished".equals(call.query("publicationStrategy"))));
    }

    /** The discounted books of the offer's category, PAGE_SIZE to a page; a missing page is page 1. */
    private OfferDetail offer(Integer id, Integer page) {
        if (id == null) {
            throw ApiError.badRequest("Не указана акция");
        }
        int current = page == null || page < 1 ? 1 : page;
        Seed.Category category = store.categories().stream().filter(c -> c.id() == id).findFirst().orElse(null);
        List<Seed.Book> books = store.books().stream()
                .filter(book -> book.categoryId() == id && book.oldPrice() != null && book.oldPrice() > book.price())
                .toList();
        if (category == null || books.isEmpty()) {
            throw ApiError.badRequest("Акция не найдена");
        }
        int size = ProductHandlers.PAGE_SIZE;
        int totalPages = (books.size() + size - 1) / size;
        List<ProductHandlers.ProductJson> items = new ArrayList<>();
        for (Seed.Book book : books.subList(Math.min((current - 1) * size, books.size()),
                Math.min(current * size, books.size()))) {
            items.add(new ProductHandlers.ProductJson(book.id(), book.title(), String.join(", ", book.authors()),
                    book.authors().stream().map(ProductHandlers.ProductJson.Author::new).toList(), book.publisher(),
                    book.oldPrice(), book.price(), book.stock() > 0 ? "buy" : "unavailable", book.stock(),
                    book.stock(), new ProductHandlers.ProductJson.Rating("0.0", 0, 0), book.saleGood()));
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean inShops = books.stream().anyMatch(book -> book.stock() > 0);
        return new OfferDetail(new OfferDetail.Content(items, current, id, books.size(), totalPages),
                new OfferDetail.Description("Скидки: " + category.name(), books.size() + " книг со скидкой"),
                today.plusDays(30).atStartOfDay().format(RFC3339), id, "/images/offers/" + category.slug() + ".jpg",
                "Скидка действует, пока товар есть в наличии.", current,
                inShops ? List.of("online", "retail") : List.of("online"),
                today.minusDays(7).atStartOfDay().format(RFC3339), "Скидки: " + category.name(), String.valueOf(id));
    }

    /**
     * All pages when no path is given, else the page with that path. Blocks go in included only when
     * asked for; onlyPublished leaves out pages that are not published now.
     */
    private PageResult pages(String path, String include, boolean onlyPublished) {
        boolean withBlocks = include != null && include.contains("blocks");
        List<PageJson> data = new ArrayList<>();
        List<Block> included = new ArrayList<>();
        for (SeedPage page : seed.pages()) {
            if (path != null && !path.isEmpty() && !path.equals(page.path())) {
                continue;
            }
            if (onlyPublished && !publishedNow(page)) {
                continue;
            }
            List<Ref> refs = page.blocks().stream().map(block -> new Ref(block.id(), block.type())).toList();
            data.add(new PageJson(page.id(), "page", new Attributes(page.title(), page.path(), page.status(),
                    page.publishedFrom(), page.publishedTo(), page.publishedFrom(), page.publishedFrom()),
                    new Relationships(new Item(refs))));
            if (withBlocks) {
                included.addAll(page.blocks());
                page.blocks().forEach(block -> linkedPages(block.attributes(), included));
            }
        }
        return new PageResult(data, included);
    }

    /** Adds to included each page an internal link of {@code element} names by its id ("page"), as JSON:API includes. */
    private void linkedPages(JsonElement element, List<Block> included) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> linkedPages(item, included));
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("linkType") && "internal".equals(object.get("linkType").getAsString()) && object.has("page")) {
                String id = object.get("page").getAsString();
                seed.pages().stream()
                        .filter(page -> page.id().equals(id) && included.stream().noneMatch(b -> "page".equals(b.type()) && b.id().equals(id)))
                        .forEach(page -> included.add(new Block(id, "page", StubServer.GSON.toJsonTree(new Attributes(page.title(),
                                page.path(), page.status(), page.publishedFrom(), page.publishedTo(), page.publishedFrom(), page.publishedFrom())))));
            }
            object.entrySet().forEach(entry -> linkedPages(entry.getValue(), included));
        }
    }

    private static boolean publishedNow(SeedPage page) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        return "published".equals(page.status())
                && (page.publishedFrom() == null || !OffsetDateTime.parse(page.publishedFrom(), PUBLISHED).isAfter(now))
                && (page.publishedTo() == null || OffsetDateTime.parse(page.publishedTo(), PUBLISHED).isAfter(now));
    }
}
