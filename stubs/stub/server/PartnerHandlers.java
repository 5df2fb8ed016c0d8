// Stand-in for the shop's REST backend: visit tracking for partner links.
package stub.server;

/** The API service's trackVisit, sent by the splash screen (PartnerRepository.trackVisit). */
final class PartnerHandlers {

    private final Store store;

    PartnerHandlers(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.post("v1/track-visit", this::trackVisit);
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
