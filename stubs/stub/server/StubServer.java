// Stand-in for the shop's REST backend (the mobile gate behind the app's Retrofit services).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's REST backend: a small HTTP server on 127.0.0.1 that keeps its own state
 * in memory, seeded from /stub/server/seed.json, and answers the app's endpoints by computing from
 * that state. Each area's endpoints live in one *Handlers class registered on the {@link Router}.
 */
public final class StubServer {

    /** Shared by the router, the store and the tokens. Nulls are left out of the JSON it writes. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final PopupHandlers popups;

    private StubServer(HttpServer http, ExecutorService executor, Store store, PopupHandlers popups) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.popups = popups;
    }

    /**
     * Starts a server with fresh state on the given port; 0 picks a free port. Call stop() when
     * done: the JDK server's dispatcher thread keeps the JVM alive until then.
     */
    public static StubServer start(int port) throws IOException {
        Store store = new Store(Seed.load());
        Router router = new Router(store);
        LoyaltyHandlers loyalty = new LoyaltyHandlers();
        // the seed's registered customers hold their bonus cards
        store.customers().stream().filter(Seed.Customer::registered)
                .forEach(customer -> loyalty.join(store.registeredUser(customer.phone()).id));
        new AuthHandlers(store, loyalty::hasCard).register(router);
        new AuthIssueHandlers(store).register(router);
        new LocationHandlers(store).register(router);
        new NotificationHandlers().register(router);
        FavouritesHandlers favourites = new FavouritesHandlers(store);
        favourites.register(router);
        new PartnerHandlers(store).register(router);
        PopupHandlers popups = new PopupHandlers();
        popups.register(router);
        new DashboardHandlers(store).register(router);
        new CartHandlers(store).register(router);
        ContentHandlers content = new ContentHandlers(store);
        CatalogHandlers catalog = new CatalogHandlers(store, content::bookIds);
        catalog.register(router);
        new SearchHandlers(store, catalog::categoryIds).register(router);
        new ProductHandlers(favourites::startSale).register(router);
        new ProfileHandlers(store).register(router);
        PaymentHandlers payments = new PaymentHandlers(store);
        OrdersHandlers orders = new OrdersHandlers(store, payments::isPaid);
        orders.register(router);
        payments.ordersFrom(orders::hasOrder);
        orders.paymentPagesFrom(payments::orderPageUrl);
        new ShopsHandlers(store).register(router);
        GiftCertificateHandlers certificates = new GiftCertificateHandlers();
        certificates.register(router);
        new CheckoutHandlers(store, loyalty::balance, certificates::balance, payments::orderPageUrl).register(router);
        new HelpHandlers().register(router);
        new OffersHandlers(store).register(router);
        loyalty.register(router);
        new BriroRenHandlers().register(router);
        payments.register(router);
        content.register(router);

        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.createContext("/", router);
        http.createContext("/acs/", payments.pages());
        http.createContext("/pay/certificate", certificates.page());
        http.setExecutor(executor);
        http.start();
        return new StubServer(http, executor, store, popups);
    }

    /** The value the app's endpoint setting takes, e.g. {@code http://127.0.0.1:8080/api/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Makes every access token issued so far expired. The next request with one gets the
     * AUTH_TOKEN_EXPIRED_ERROR code, on which the app refreshes its tokens.
     */
    public void expireAccessTokens() {
        store.tokens().expireAccessTokens();
    }

    /**
     * Makes every refresh token issued so far expired, so a refresh fails and the app falls back
     * to a new anonymous token.
     */
    public void expireRefreshTokens() {
        store.tokens().expireRefreshTokens();
    }

    /** What users did with the server's popups, in order, each as "popup id action", e.g. "9 cancel". */
    public java.util.List<String> popupActions() {
        return popups.actions();
    }

    /** Runs the server alone: {@code java stub.server.StubServer [port]}, port 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server listening at " + server.baseUrl());
    }
}
