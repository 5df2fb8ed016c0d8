// Stand-in for the shop's REST backend: the product card, its rating and its reviews.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API service's getProduct, getRecommendByProduct(Annoy), rateProduct/unRateProduct,
 * checkSendReviewAvailable, getReviewOrderingList, getReviews, createReview, likeReview and
 * getSearchProducts (products by id).
 * Products come from the seed's books (the annotation and properties made of their catalogue data,
 * the front and back covers as images);
 * ratings, reviews and their likes are kept here per user.
 */
final class ProductHandlers {

    /** A review goes out only with at least this many letters and digits, as the app checks. */
    static final int MIN_REVIEW_CHARS = 300;
    static final int PAGE_SIZE = 20;

    /** data/model/Product.kt (the keys the card reads) with Product.ProductAuthor and ProductRating. */
    record ProductJson(int id, String title, String author, List<Author> authors, String publisher,
                       @SerializedName("normal_price") float normalPrice,
                       @SerializedName("discount_price") float discountPrice,
                       String status, int count, int availability, Rating rating, String annotation,
                       @SerializedName("product_properties") List<Property> properties,
                       @SerializedName("in_bookmarks") boolean inBookmarks,
                       @SerializedName("start_sale") String startSale, String image, List<String> photos,
                       @SerializedName("sale_good") boolean saleGood) {
        /** A product as the lists show it: no annotation, properties, bookmark or sale date. */
        ProductJson(int id, String title, String author, List<Author> authors, String publisher, float normalPrice,
                    float discountPrice, String status, int count, int availability, Rating rating, boolean saleGood) {
            this(id, title, author, authors, publisher, normalPrice, discountPrice, status, count, availability,
                    rating, null, null, false, null, null, null, saleGood);
        }

        /** data/model/ProductProperty.kt: one line of the card's properties tab. */
        record Property(String name, String value) {
        }

        record Author(String fullname, int id) {
            /** The id the search gives the same author (SearchHandlers.idOf), so the card's author link lists the author's books. */
            Author(String fullname) {
                this(fullname, (fullname.hashCode() & 0x7fffff) + 1);
            }
        }

        record Rating(String count, int votes, int reviews) {
        }
    }

    /** data/remote/response/CheckSendReviewAvailable.kt with CheckSendReviewUser.kt. */
    record ReviewCheck(int votes, float rating, int reviews,
                       @SerializedName("bonus_for_review") boolean bonusForReview, boolean bought,
                       User user) {
        record User(@SerializedName("user_rating") Integer userRating,
                    @SerializedName("can_review") boolean canReview,
                    @SerializedName("review_status") boolean reviewStatus) {
        }
    }

    /** data/model/ReviewSort.kt. */
    record Sort(String name, String sort) {
    }

    /** data/model/Review.kt. */
    record ReviewJson(@SerializedName("review_id") int id, String date, String title, String text,
                      String advantage, String disadvantage, int rating,
                      @SerializedName("user_name") String userName, int likes, int dislikes,
                      @SerializedName("user_like") int userLike) {
    }

    /** data/model/ProductList.kt. */
    record ProductListJson(List<ProductJson> items, @SerializedName("total_pages") int totalPages, int total) {
    }

    /** data/remote/response/ReviewsData.kt: next is 0 on the last page. */
    record ReviewsPage(List<ReviewJson> items, int total, int next) {
    }

    /** data/remote/response/LikeReviewResponse.kt: result 1 liked, 2 disliked, 0 neither. */
    record LikeResult(int likes, int dislikes, @SerializedName("review_id") int reviewId, int result) {
    }

    private static final class Review {
        final int id;
        final int productId;
        final int userId;
        final String date;
        final String title;
        final String text;
        final String advantage;
        final String disadvantage;
        final String userName;
        final int rating;
        /** User id to 1 (like) or -1 (dislike). */
        final Map<Integer, Integer> reactions = new HashMap<>();

        Review(int id, int productId, int userId, String title, String text, String advantage,
               String disadvantage, String userName, int rating) {
            this.id = id;
            this.productId = productId;
            this.userId = userId;
            this.date = LocalDate.now().toString();
            this.title = title;
            this.text = text;
            this.advantage = advantage;
            this.disadvantage = disadvantage;
            this.userName = userName;
            this.rating = rating;
        }

        int count(int value) {
            return (int) reactions.values().stream().filter(v -> v == value).count();
        }

        ReviewJson json(int forUser) {
            return new ReviewJson(id, date, title, text, advantage, disadvantage, rating, userName,
                    count(1), count(-1), reactions.getOrDefault(forUser, 0));
        }
    }

    private static final List<Sort> SORTS = List.of(new Sort("Сначала новые", "date"),
            new Sort("Сначала полезные", "likes"), new Sort("Сначала с высокой оценкой", "rating"));

    private static final int RECOMMEND_PAGE = 20;

    private final Map<Integer, Seed.Book> books = new HashMap<>();
    private final Map<Integer, String> categories = new HashMap<>();
    /** Product id to (user id to rating). */
    private final Map<Integer, Map<Integer, Integer>> ratings = new HashMap<>();
    private final List<Review> reviews = new ArrayList<>();
    private int nextReviewId = 900001;

    /** A book's preorder sale date (FavouritesHandlers' preorders), null for one not on preorder. */
    private final java.util.function.IntFunction<String> startSale;

    ProductHandlers(java.util.function.IntFunction<String> startSale) {
        this.startSale = startSale;
        Seed seed = Seed.load();
        for (Seed.Book book : seed.books()) {
            books.put(book.id(), book);
        }
        seed.categories().forEach(category -> categories.put(category.id(), category.name()));
    }

    void register(Router router) {
        router.get("v1/goods", call -> product(book(call.queryInt("data[product_id]")), call.user()));
        router.post("v1/goods/rate", this::rate);
        router.delete("v1/goods/rate", this::unrate);
        router.get("v1/recommend/product", call -> recommend(book(call.queryInt("data[product_id]")), false, call.user()));
        router.get("v1/recommend/product-annoy", call -> recommend(book(call.queryInt("data[product_id]")), true, call.user()));
        router.get("v1/recommend/user", call -> forUser(call.user(), call.queryInt("data[page]")));
        router.get("v2/recommend/user", call -> forUser(call.user(), call.queryInt("data[page]")));
        router.get("v2/goods/review/check", call -> check(book(call.queryInt("data[product_id]")).id(), call.user().id));
        router.get("v1/goods/review/sort", call -> SORTS);
        router.get("v1/goods/review", this::reviews);
        router.put("v1/goods/review", this::createReview);
        router.post("v1/goods/review", this::like);
        router.post("v2/products/search", this::byIds);
    }

    /** data/remote/response/V4SearchIdData.kt. */
    record ProductsById(List<ProductJson> products) {
    }

    /**
     * getSearchProducts (the recently viewed shelf): body data {"ids": [...]}, the products in the
     * order asked; ids of no product are left out.
     */
    private Object byIds(Call call) {
        com.google.gson.JsonElement ids = call.data().get("ids");
        List<ProductJson> products = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (com.google.gson.JsonElement id : ids.getAsJsonArray()) {
                Seed.Book book = books.get(id.getAsInt());
                if (book != null) {
                    products.add(product(book, call.user()));
                }
            }
        }
        return new ProductsById(products);
    }

    private Seed.Book book(Integer id) {
        Seed.Book book = id == null ? null : books.get(id);
        if (book == null) {
            throw ApiError.badRequest("Товар не найден");
        }
        return book;
    }

    /**
     * The book as this user sees it: on preorder with its sale date, in the user's cart, to buy, or,
     * out of stock, awaited (the user subscribed to its arrival) or to be awaited.
     */
    private synchronized ProductJson product(Seed.Book book, Store.User user) {
        String sale = startSale.apply(book.id());
        String status = sale != null ? "pre_order" : user.cart.containsKey(book.id()) ? "in_cart"
                : book.stock() > 0 ? "buy" : user.subscriptions.contains(book.id()) ? "is_waiting" : "will_waiting";
        Map<Integer, Integer> votes = ratings.getOrDefault(book.id(), Map.of());
        int reviewCount = (int) reviews.stream().filter(r -> r.productId == book.id()).count();
        float normal = book.oldPrice() != null ? book.oldPrice() : book.price();
        return new ProductJson(book.id(), book.title(), String.join(", ", book.authors()),
                book.authors().stream().map(ProductJson.Author::new).toList(), book.publisher(),
                normal, book.price(), status, book.stock(), book.stock(),
                new ProductJson.Rating(String.format(java.util.Locale.ROOT, "%.1f", average(votes)),
                        votes.size(), reviewCount),
                String.format("«%s» — %s, %s (%s, %d).", book.title(), String.join(", ", book.authors()),
                        categories.get(book.categoryId()), book.publisher(), book.year()),
                List.of(new ProductJson.Property("Издательство", book.publisher()),
                        new ProductJson.Property("Год издания", String.valueOf(book.year())),
                        new ProductJson.Property("Раздел", categories.get(book.categoryId()))),
                user.bookmarks.contains(book.id()), sale,
                "/images/products/" + book.id() + ".jpg", List.of("/images/products/" + book.id() + "-back.jpg"),
                book.saleGood());
    }

    /**
     * Books of the same category, or, for the alternative list, books sharing an author; never the
     * product itself. The whole list is one page.
     */
    private ProductListJson recommend(Seed.Book book, boolean byAuthor, Store.User user) {
        List<ProductJson> items = books.values().stream()
                .filter(other -> other.id() != book.id())
                .filter(other -> byAuthor
                        ? other.authors().stream().anyMatch(book.authors()::contains)
                        : other.categoryId() == book.categoryId())
                .sorted(Comparator.comparingInt(Seed.Book::id))
                .map(other -> product(other, user))
                .toList();
        return new ProductListJson(items, 1, items.size());
    }

    /**
     * The personal recommendations (collaborative filtering over the ratings): the books rated 4 or 5
     * by the users who rated 4 or 5 a book this user did, that this user hasn't rated; the more such
     * users a book has, the higher it goes, then by id. RECOMMEND_PAGE to a page; none without a
     * liked book.
     */
    private synchronized ProductListJson forUser(Store.User user, Integer page) {
        int userId = user.id;
        Set<Integer> rated = new HashSet<>();
        Set<Integer> liked = new HashSet<>();
        ratings.forEach((bookId, votes) -> {
            Integer vote = votes.get(userId);
            if (vote != null) {
                rated.add(bookId);
                if (vote >= 4) liked.add(bookId);
            }
        });
        Set<Integer> neighbours = new HashSet<>();
        ratings.forEach((bookId, votes) -> {
            if (liked.contains(bookId)) {
                votes.forEach((other, vote) -> {
                    if (other != userId && vote >= 4) neighbours.add(other);
                });
            }
        });
        Map<Integer, Integer> score = new HashMap<>();
        ratings.forEach((bookId, votes) -> {
            if (!rated.contains(bookId)) {
                int count = (int) votes.entrySet().stream()
                        .filter(v -> neighbours.contains(v.getKey()) && v.getValue() >= 4).count();
                if (count > 0) score.put(bookId, count);
            }
        });
        List<ProductJson> all = score.entrySet().stream()
                .sorted(Comparator.<Map.Entry<Integer, Integer>>comparingInt(Map.Entry::getValue).reversed()
                        .thenComparing(Map.Entry::getKey))
                .map(e -> product(books.get(e.getKey()), user))
                .toList();
        int current = page == null || page < 1 ? 1 : page;
        int from = Math.min((current - 1) * RECOMMEND_PAGE, all.size());
        int totalPages = (all.size() + RECOMMEND_PAGE - 1) / RECOMMEND_PAGE;
        return new ProductListJson(all.subList(from, Math.min(from + RECOMMEND_PAGE, all.size())), totalPages, all.size());
    }

    private static float average(Map<Integer, Integer> votes) {
        return (float) votes.values().stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private synchronized ReviewCheck check(int productId, int userId) {
        Map<Integer, Integer> votes = ratings.getOrDefault(productId, Map.of());
        boolean reviewed = reviews.stream().anyMatch(r -> r.productId == productId && r.userId == userId);
        int reviewCount = (int) reviews.stream().filter(r -> r.productId == productId).count();
        return new ReviewCheck(votes.size(), average(votes), reviewCount, false, false,
                new ReviewCheck.User(votes.get(userId), !reviewed, reviewed));
    }

    private synchronized Object rate(Call call) {
        int userId = call.user().id;
        JsonObject data = call.data();
        int productId = book(data.get("product_id").getAsInt()).id();
        int rating = data.get("rating").getAsInt();
        if (rating < 1 || rating > 5) {
            throw ApiError.badRequest("Оценка должна быть от 1 до 5");
        }
        ratings.computeIfAbsent(productId, id -> new HashMap<>()).put(userId, rating);
        return true;
    }

    private synchronized Object unrate(Call call) {
        int userId = call.user().id;
        int productId = book(call.data().get("product_id").getAsInt()).id();
        Map<Integer, Integer> votes = ratings.get(productId);
        return votes != null && votes.remove(userId) != null;
    }

    private synchronized Object reviews(Call call) {
        int userId = call.user().id;
        int productId = book(call.queryInt("data[product_id]")).id();
        Integer requested = call.queryInt("data[page]");
        int page = requested == null || requested < 1 ? 1 : requested;
        String order = call.query("data[order]");
        List<Review> found = new ArrayList<>(reviews.stream().filter(r -> r.productId == productId).toList());
        Comparator<Review> newest = Comparator.comparingInt((Review r) -> r.id).reversed();
        if ("likes".equals(order)) {
            found.sort(Comparator.comparingInt((Review r) -> r.count(1)).reversed().thenComparing(newest));
        } else if ("rating".equals(order)) {
            found.sort(Comparator.comparingInt((Review r) -> r.rating).reversed().thenComparing(newest));
        } else {
            found.sort(newest);
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        List<ReviewJson> items = found.subList(from, to).stream().map(r -> r.json(userId)).toList();
        return new ReviewsPage(items, found.size(), to < found.size() ? page + 1 : 0);
    }

    private synchronized Object createReview(Call call) {
        int userId = call.user().id;
        JsonObject data = call.data();
        int productId = book(data.get("product_id").getAsInt()).id();
        String text = Call.string(data, "text");
        String advantage = data.has("advantage") ? data.get("advantage").getAsString() : "";
        String disadvantage = data.has("disadvantage") ? data.get("disadvantage").getAsString() : "";
        long letters = (text + advantage + disadvantage).chars().filter(Character::isLetterOrDigit).count();
        if (letters < MIN_REVIEW_CHARS) {
            throw ApiError.badRequest("Отзыв должен содержать не меньше " + MIN_REVIEW_CHARS + " символов");
        }
        if (reviews.stream().anyMatch(r -> r.productId == productId && r.userId == userId)) {
            throw ApiError.badRequest("Вы уже оставили отзыв на этот товар");
        }
        int rating = data.get("rating").getAsInt();
        reviews.add(new Review(nextReviewId++, productId, userId,
                data.has("title") ? data.get("title").getAsString() : "", text, advantage, disadvantage,
                Call.string(data, "user_name"), rating));
        if (rating >= 1 && rating <= 5) {
            ratings.computeIfAbsent(productId, id -> new HashMap<>()).put(userId, rating);
        }
        return "Спасибо! Отзыв отправлен на модерацию";
    }

    /** The same reaction again takes it back; the other one replaces it. */
    private synchronized Object like(Call call) {
        int userId = call.user().id;
        JsonObject data = call.data();
        int reviewId = data.get("review_id").getAsInt();
        int value = data.get("like").getAsInt() > 0 ? 1 : -1;
        Review review = reviews.stream().filter(r -> r.id == reviewId).findFirst()
                .orElseThrow(() -> ApiError.badRequest("Отзыв не найден"));
        if (Integer.valueOf(value).equals(review.reactions.get(userId))) {
            review.reactions.remove(userId);
        } else {
            review.reactions.put(userId, value);
        }
        int mine = review.reactions.getOrDefault(userId, 0);
        return new LikeResult(review.count(1), review.count(-1), reviewId, mine == 1 ? 1 : mine == -1 ? 2 : 0);
    }
}
