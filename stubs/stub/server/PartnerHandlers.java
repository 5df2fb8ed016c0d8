// Stand-in for the shop's REST backend: visit tracking and partner links.
package stub.server;

/**
 * The API service's trackVisit, sent by the splash screen (PartnerRepository.trackVisit), and
 * partnerLink (PartnerRepository.getPartnerLink).
 */
final class PartnerHandlers {

    private final Store store;

    PartnerHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post("v1/track-visit", this::trackVisit);
        router.get("v1/partner-link", this::partnerLink);
    }

    /** data/remote/response/PartnerLinkData.kt. */
    record PartnerLink(String url) {
    }

    /**
     * partnerLink (the link the app was opened with, resolved by the dashboard): query data[url].
     * The visit is recorded as from that partner link; the answer is the link to open, without its
     * utm_ tracking parameters.
     */
    private Object partnerLink(Call call) {
        Store.User user = call.user();
        String url = call.query("data[url]");
        if (url == null || url.isEmpty()) {
            throw ApiError.badRequest("Не указана ссылка");
        }
        store.recordVisit(new Store.Visit(user.id, url, null, System.currentTimeMillis()));
        int q = url.indexOf('?');
        if (q < 0) {
            return new PartnerLink(url);
        }
        String query = java.util.Arrays.stream(url.substring(q + 1).split("&"))
                .filter(pair -> !pair.startsWith("utm_")).collect(java.util.stream.Collectors.joining("&"));
        return new PartnerLink(url.substring(0, q) + (query.isEmpty() ? "" : "?" + query));
    }

    /** Body TrackVisitRequest {"referrer": ..., "requestUri": ...}, not wrapped in data. */
    private Object trackVisit(Call call) {
        Store.User user = call.user();
        String url = Call.string(call.body(), "requestUri");
        String referrer = call.body().has("referrer") && !call.body().get("referrer").isJsonNull()
                ? call.body().get("referrer").getAsString()
                : null;
        store.recordVisit(new Store.Visit(user.id, url, referrer, System.currentTimeMillis()));
        return true;
    }
}
