// Stand-in for the shop's REST backend: the home tab (dashboard blocks, promo banners, the end-to-end
// banner) and the lists of its tabs (special offers, articles, book series).
package stub.server;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The API service's getDashboard (v2/dashboard), getDashboardPromoBanners (v1/promo/banners),
 * getEndToEndBanner (v1/end-to-end/banner), getSpecialOffers (v1/actions/list), getArticles
 * (v1/articles/list), getArticle (v1/articles/detail) and getBookSeries (v1/book-series/list). Everything is computed from the
 * seed catalogue: a shelf per root category, a navigation button per category, a special offer per
 * category that has discounted books, an article per root category and a book series per publisher.
 */
final class DashboardHandlers {

    /** Items per page of the articles and book-series lists. */
    static final int PAGE_SIZE = 10;

    private static final DateTimeFormatter RFC3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /** data/remote/response/DashboardBlock.kt, DashboardAction; type is an ActionsType json name. */
    record Action(String background, @SerializedName("deep_link") String deeplink, String filters,
                  String description, Integer id, String image, String title, String type) {
    }

    record Block(List<Action> actions, String block, String title) {
    }

    /** data/remote/response/DashboardResult.kt, wrapped in ApiResponse's "data". */
    record DashboardResult(String id, List<Block> blocks) {
    }

    record Wrapped(Object data) {
    }

    /** data/remote/response/DashboardPromoBannersData.kt. */
    record PromoBanner(int id, String image, String link, @SerializedName("promotion_name") String promotionName,
                       String target, String type) {
    }

    /** data/remote/response/EndToEndBanner.kt. */
    record EndToEndBanner(@SerializedName("deep_link") String deeplink, String image) {
    }

    /** data/model/SpecialOffer.kt; place holds SpecialOfferType json names. */
    record SpecialOffer(int id, String title, String description, String image,
                        @SerializedName("start_date") String startDate, @SerializedName("end_date") String endDate,
                        List<String> place) {
    }

    /** data/model/Article.kt and data/remote/response/ArticlesData.kt. */
    record Article(int code, String title, String image, String annotation) {
    }

    record ArticlesData(List<Article> items, @SerializedName("total_pages") int totalPages) {
    }

    /** data/model/BookSeries.kt and data/remote/response/BookSeriesData.kt. */
    record BookSeries(int id, String title, String image, String description) {
    }

    record BookSeriesData(List<BookSeries> items, @SerializedName("total_pages") int totalPages) {
    }

    private final Store store;

    DashboardHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("v2/dashboard", call -> new Wrapped(dashboard()));
        router.get("v1/promo/banners", call -> promoBanners());
        router.get("v1/end-to-end/banner", call -> endToEndBanner());
        router.get("v1/actions/list", call -> specialOffers());
        router.get("v1/articles/list", call -> articles(page(call)));
        router.get("v1/book-series/list", call -> bookSeries(page(call)));
        router.get("v1/articles/detail", this::article);
    }

    /** data/model/ArticleDetail.kt with its ArticleBlock list. */
    record ArticleDetailJson(int id, String title, String annotation, String image, List<ArticleBlockJson> block,
                             String url) {
    }

    /** data/model/ArticleBlock.kt: type "text" holds ArticleText, "good" a Product. */
    record ArticleBlockJson(String type, Object data) {
    }

    record ArticleText(String text) {
    }

    /**
     * getArticle: query data[id] (the list's code) or, when it is 0 or absent, data[url_code] (the
     * slug of an articles/{slug} link). The article of that root category: its introduction, then
     * each book of the category as a product block.
     */
    private ArticleDetailJson article(Call call) {
        Integer id = call.queryInt("data[id]");
        String code = call.query("data[url_code]");
        Seed.Category root = roots().stream()
                .filter(it -> id != null && id > 0 ? it.id() == id : it.slug().equals(code))
                .findFirst().orElseThrow(() -> ApiError.badRequest("Статья не найдена"));
        Article article = articles(roots().indexOf(root) / PAGE_SIZE + 1).items().stream().filter(it -> it.code() == root.id()).findFirst().orElseThrow();
        List<ArticleBlockJson> blocks = new ArrayList<>();
        blocks.add(new ArticleBlockJson("text", new ArticleText("<p>" + article.annotation() + "</p>")));
        for (Seed.Book book : store.books()) {
            if (rootOf(book.categoryId()) == root.id()) {
                float normal = book.oldPrice() != null ? book.oldPrice() : book.price();
                blocks.add(new ArticleBlockJson("good", new ProductHandlers.ProductJson(book.id(), book.title(),
                        String.join(", ", book.authors()),
                        book.authors().stream().map(ProductHandlers.ProductJson.Author::new).toList(),
                        book.publisher(), normal, book.price(), book.stock() > 0 ? "buy" : "unavailable",
                        book.stock(), book.stock(), new ProductHandlers.ProductJson.Rating("0.0", 0, 0), book.saleGood())));
            }
        }
        return new ArticleDetailJson(root.id(), article.title(), article.annotation(), article.image(), blocks,
                "https://www.bookstore.example/articles/" + root.slug());
    }

    private static int page(Call call) {
        Integer page = call.queryInt("data[page]");
        return page == null || page < 1 ? 1 : page;
    }

    /**
     * The blocks in the order the home tab shows them; "separator" blocks start a new group. Each
     * root category becomes a shelf filtered to that category.
     */
    private DashboardResult dashboard() {
        List<Block> blocks = new ArrayList<>();
        blocks.add(new Block(List.of(
                new Action(null, null, null, null, null, null, "Бонусная карта", "card"),
                new Action(null, "https://www.bookstore.example/promotions", null, null, null,
                        "/images/nav/promotions.png", "Акции", "view")), "nav_card", ""));
        blocks.add(new Block(List.of(), "promo_banners", ""));
        blocks.add(new Block(List.of(), "orders", "Мои заказы"));
        blocks.add(new Block(List.of(), "separator", ""));
        blocks.add(new Block(List.of(new Action(null, "recommend_user", null, null, null, null, null, "view")),
                "shelf", "Рекомендуем вам"));
        for (Seed.Category root : roots()) {
            // the shelf's link is the category page; the app tells plain shelves from the personal ones by it
            blocks.add(new Block(List.of(new Action(null, "https://www.bookstore.example/catalog/" + root.slug(),
                    "filters[categories]=" + root.id(), null,
                    root.id(), null, root.name(), "view")), "shelf", root.name()));
        }
        blocks.add(new Block(List.of(), "separator", ""));
        blocks.add(new Block(List.of(), "articles", "Читай-журнал"));
        blocks.add(new Block(List.of(), "compilations", "Подборки"));
        blocks.add(new Block(List.of(), "notification", "Уведомления"));
        blocks.add(new Block(navigationButtons(), "button_list", "Полезное"));
        blocks.add(new Block(List.of(), "banner", ""));
        blocks.add(new Block(List.of(new Action(null, "viewed", null, null, null, null, null, "view")),
                "shelf", "Вы смотрели"));
        blocks.add(new Block(List.of(), "like_app", ""));
        return new DashboardResult("main", blocks);
    }

    /**
     * A button per category of the catalogue, opening its page, then the express delivery sheet. The
     * page's link is the site's own relative one, catalog/books/{slug}-{id}, which the app's link
     * router opens in the app (a link to another host goes to the web view).
     */
    private List<Action> navigationButtons() {
        List<Action> buttons = new ArrayList<>();
        for (Seed.Category category : store.categories()) {
            buttons.add(new Action(null, "catalog/books/" + category.slug() + "-" + category.id(), null, null, null,
                    "/images/nav/" + category.slug() + ".png", category.name(), "view"));
        }
        buttons.add(new Action(null, null, null, "Доставим за 2 часа", null, "/images/nav/express.png",
                "Экспресс доставка", "bottomBanner"));
        return buttons;
    }

    /** One banner per special offer, opening it in the app. */
    private List<PromoBanner> promoBanners() {
        List<PromoBanner> banners = new ArrayList<>();
        for (SpecialOffer offer : specialOffers()) {
            banners.add(new PromoBanner(offer.id(), "/images/banners/" + offer.id() + ".jpg",
                    "https://www.bookstore.example/promotions/" + offer.id(), offer.title(), "app", "promotions"));
        }
        return banners;
    }

    /** The first promo banner, shown across the whole home tab. */
    private EndToEndBanner endToEndBanner() {
        List<PromoBanner> banners = promoBanners();
        if (banners.isEmpty()) {
            throw ApiError.badRequest("No banner");
        }
        PromoBanner first = banners.get(0);
        return new EndToEndBanner(first.link(), first.image());
    }

    /**
     * A month-long offer for every category that has books sold below their old price; online
     * only when none of those books is in stock in the shops, online and retail otherwise.
     */
    private List<SpecialOffer> specialOffers() {
        Map<Integer, List<Seed.Book>> discounted = new TreeMap<>();
        for (Seed.Book book : store.books()) {
            if (book.oldPrice() != null && book.oldPrice() > book.price()) {
                discounted.computeIfAbsent(book.categoryId(), id -> new ArrayList<>()).add(book);
            }
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String start = today.minusDays(7).atStartOfDay().format(RFC3339);
        String end = today.plusDays(30).atStartOfDay().format(RFC3339);
        List<SpecialOffer> offers = new ArrayList<>();
        for (Map.Entry<Integer, List<Seed.Book>> entry : discounted.entrySet()) {
            Seed.Category category = category(entry.getKey());
            boolean inShops = entry.getValue().stream().anyMatch(book -> book.stock() > 0);
            offers.add(new SpecialOffer(entry.getKey(), "Скидки: " + category.name(),
                    entry.getValue().size() + " книг со скидкой", "/images/offers/" + category.slug() + ".jpg",
                    start, end, inShops ? List.of("online", "retail") : List.of("online")));
        }
        return offers;
    }

    /** An article per root category, about the books in it. */
    private ArticlesData articles(int page) {
        List<Article> all = new ArrayList<>();
        for (Seed.Category root : roots()) {
            long count = store.books().stream().filter(book -> rootOf(book.categoryId()) == root.id()).count();
            all.add(new Article(root.id(), "Что почитать: " + root.name(), "/images/articles/" + root.slug() + ".jpg",
                    count + " книг в разделе"));
        }
        return new ArticlesData(page(all, page), totalPages(all.size()));
    }

    /** A series per publisher of the catalogue, numbered in order of first appearance. */
    private BookSeriesData bookSeries(int page) {
        Map<String, Integer> countByPublisher = new LinkedHashMap<>();
        for (Seed.Book book : store.books()) {
            countByPublisher.merge(book.publisher(), 1, Integer::sum);
        }
        List<BookSeries> all = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, Integer> entry : countByPublisher.entrySet()) {
            all.add(new BookSeries(id, entry.getKey(), "/images/series/" + id + ".jpg", entry.getValue() + " книг"));
            id++;
        }
        return new BookSeriesData(page(all, page), totalPages(all.size()));
    }

    private List<Seed.Category> roots() {
        return store.categories().stream().filter(category -> category.parentId() == null).toList();
    }

    private Seed.Category category(int id) {
        return store.categories().stream().filter(category -> category.id() == id).findFirst()
                .orElseThrow(() -> ApiError.badRequest("No category " + id));
    }

    private int rootOf(int categoryId) {
        Seed.Category category = category(categoryId);
        return category.parentId() == null ? category.id() : rootOf(category.parentId());
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static int totalPages(int size) {
        return Math.max(1, (size + PAGE_SIZE - 1) / PAGE_SIZE);
    }
}
