// Local stand-in for the app's remote catalogue and cart API, written for this project: an HTTP
// server on this machine that answers every request of data/remote/MouserService and every URL
// that DataManager builds, from the catalogue in /partsapi/catalogue.json and carts kept in memory
// while it runs. Requests are told apart by path only, so both of the app's hosts can point here.
package partsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static partsapi.Catalogue.obj;
import static partsapi.Catalogue.str;

/**
 * The API stand-in. {@code new PartsApiServer(port)} binds to the loopback address (port 0 takes a
 * free one); {@link #start()} serves, {@link #stop()} ends. Run {@link #main} to start it alone.
 */
public final class PartsApiServer {
    private static final String SHOP = "/api/mobile/v1.0/";

    private final Gson gson = new Gson();
    private final Catalogue catalogue = new Catalogue();
    private final Map<String, Map<String, Line>> carts = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private boolean verbose;

    public PartsApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);

        // Catalogue (the base host).
        route("GET /xml/new-products-featured-manufacturers.js", r -> ok(catalogue.featuredManufacturers()));
        route("GET /ContentService.svc/GetNewProductManufacturers", r -> ok(catalogue.manufacturersByLetter(r.param("letter"))));
        route("GET /ContentService.svc/GetChildCategories", r -> ok(catalogue.childCategories(r.intParam("templateID", 0), r.param("languageCode", ""))));
        route("GET /ContentService.svc/GetNewestProducts", r -> products(r, "date", "", "NewestProducts"));
        route("GET /ContentService.svc/GetNewProductsByVirtualDir", r -> products(r, "manufacturer", r.param("virtualdir"), "SupplierProducts"));
        route("GET /ContentService.svc/GetNewProductsByTemplateID", r -> products(r, "category", r.param("templateID"), "TemplateProducts"));
        route("GET " + SHOP + "GetIbns/*", r -> ok(catalogue.ibn(r.rest)));
        route("POST /api/preferences/GetCulturePreference", this::culturePreference);
        route("GET /api/TypeAhead/GetAttributedResults", r -> {
            List<String> navIds = new ArrayList<>();
            for (String id : r.rawParam("navids", "").split("\\+")) navIds.add(decode(id));
            return ok(catalogue.typeAhead(r.param("q"), r.param("preferredLanguage", ""), r.param("templateid", "-1"), navIds));
        });
        // The shop host's mobile API.
        route("GET " + SHOP + "product/get", r -> {
            JsonObject part = catalogue.part(r.param("partnumber"));
            if (part == null) throw new ApiError(404, "No part " + r.param("partnumber"));
            return ok(catalogue.partJson(part, r.param("countrycode", ""), r.param("languageCode", ""), r.param("currencyCode", "")));
        });
        route("GET " + SHOP + "GetCategoriesForDisplay/LEFT_NAV/*", r -> ok(catalogue.searchCategories(null, r.rest)));
        route("POST " + SHOP + "product/search", this::search);
        // Carts (dispatch holds the lock on carts while these run).
        route("GET /api/cart/CreateCart", r -> {
            String guid = UUID.randomUUID().toString();
            carts.put(guid, new LinkedHashMap<>());
            return ok(new JsonPrimitive(guid));
        });
        route("POST /api/cart/AddCartItem", r -> {
            add(cart(r, true), new Line(knownPart(r.param("mouserPartNumber")), positive(r.intParam("quantity", 0)), false));
            return ok(cartJson(r));
        });
        route("POST /api/cart/AddCartItems", r -> {
            List<Line> items = new ArrayList<>();
            for (JsonElement e : body(r, JsonArray.class)) {
                JsonObject item = e.getAsJsonObject();
                items.add(new Line(knownPart(str(item, "MouserPartNumber")), positive(item.get("quantity").getAsInt()),
                        item.has("MouseReelRequest") && item.get("MouseReelRequest").getAsBoolean()));
            }
            Map<String, Line> cart = cart(r, true);
            for (Line item : items) add(cart, item);
            return ok(cartJson(r));
        });
        route("GET /api/cart/GetCart", r -> ok(cartJson(r)));
        route("POST /api/cart/UpdateCartItem", r -> {
            int quantity = positive(r.intParam("quantity", 0));
            line(r).quantity = quantity;
            return new Answer(204, null);
        });
        route("POST /api/cart/RemoveCartItem", r -> {
            cart(r, false).remove(str(line(r).part, "PartNumber"));
            return new Answer(204, null);
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Starts the server on the port given (8080 if none), logging each request. */
    public static void main(String[] args) throws IOException {
        PartsApiServer server = new PartsApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        server.start();
        System.out.println("Parts API stand-in serving on http://localhost:" + server.getPort() + "/");
    }

    // ---- HTTP plumbing

    private interface Handler {
        Answer handle(Request request) throws IOException;
    }

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Answered with its status and its message as a JSON string. */
    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        final HttpExchange exchange;
        /** The rest of the path after a route ending in "*". */
        String rest;
        /** Raw (still encoded) query parameters; names are matched in any case. */
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Request(HttpExchange exchange) {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), pair.substring(eq + 1));
            }
        }

        String rawParam(String name, String fallback) {
            return query.containsKey(name) ? query.get(name) : fallback;
        }

        String param(String name, String fallback) {
            return query.containsKey(name) ? decode(query.get(name)) : fallback;
        }

        String param(String name) {
            if (!query.containsKey(name)) throw new ApiError(400, "Missing parameter " + name);
            return decode(query.get(name));
        }

        int intParam(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(param(name).trim()) : fallback;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Parameter " + name + " is not a whole number");
            }
        }
    }

    /** Percent-decodes a query value; a '+' stays a '+', as the app's client sends spaces as %20. */
    private static String decode(String raw) {
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError(400, "Bad escape in " + raw);
        }
    }

    private void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    private Answer ok(JsonElement body) {
        return new Answer(200, gson.toJson(body));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            answer = new Answer(e.status, gson.toJson(e.getMessage()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException
                 | NullPointerException | NumberFormatException e) {
            answer = new Answer(400, gson.toJson("Bad request: " + e));
        } catch (RuntimeException e) {
            answer = new Answer(500, gson.toJson(String.valueOf(e)));
        }
        if (verbose) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.status);
        byte[] bytes = answer.body == null ? new byte[0] : answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
        Request request = new Request(exchange);
        boolean pathKnown = false;
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            boolean wildcard = key[1].endsWith("*");
            String prefix = wildcard ? key[1].substring(0, key[1].length() - 1) : key[1];
            boolean matches = wildcard ? path.startsWith(prefix) && path.length() > prefix.length() && path.indexOf('/', prefix.length()) < 0 : path.equals(prefix);
            if (!matches) continue;
            pathKnown = true;
            if (!key[0].equals(method)) continue;
            request.rest = wildcard ? path.substring(prefix.length()) : null;
            if (!path.startsWith("/api/cart/")) return route.getValue().handle(request);
            synchronized (carts) {
                return route.getValue().handle(request);
            }
        }
        throw pathKnown ? new ApiError(405, method + " is not served on " + path) : new ApiError(404, "No endpoint " + path);
    }

    private <T extends JsonElement> T body(Request r, Class<T> type) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = r.exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        JsonElement body = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        if (!type.isInstance(body)) throw new ApiError(400, "Expected a JSON " + type.getSimpleName().replace("Json", "").toLowerCase(Locale.ROOT) + " body");
        return type.cast(body);
    }

    // ---- catalogue answers

    /** ProductResponse: one page (index = first item, results = count) of a product list. */
    private Answer products(Request r, String by, String key, String listName) {
        List<JsonObject> all = catalogue.products(by, key);
        int index = r.intParam("index", 0);
        List<JsonObject> page = Catalogue.page(all, index, r.intParam("results", 30));
        JsonObject response = obj("TotalCount", all.size(), "ReturnedCount", page.size(), "StartIndex", index);
        for (String list : new String[]{"TemplateProducts", "SupplierProducts", "NewestProducts"}) {
            JsonArray products = new JsonArray();
            if (list.equals(listName)) {
                for (JsonObject p : page) products.add(catalogue.productJson(p, r.param("subdomain", ""), r.param("languageCode", "")));
            }
            response.add(list, products);
        }
        return ok(response);
    }

    /** CountryResponse for the phone's country, the first wanted language it offers and the preferred currency. */
    private Answer culturePreference(Request r) throws IOException {
        JsonObject country = catalogue.country("CountryCode", r.param("countryCode", ""));
        JsonObject languages = country.getAsJsonObject("LanguageCodes");
        String language = languages.keySet().iterator().next();
        search:
        for (JsonElement wanted : body(r, JsonArray.class)) {
            for (boolean exact : new boolean[]{true, false}) {
                for (String offered : languages.keySet()) {
                    String asked = wanted.getAsString();
                    if (exact ? offered.equalsIgnoreCase(asked) : offered.split("-")[0].equalsIgnoreCase(asked.split("-")[0])) {
                        language = offered;
                        break search;
                    }
                }
            }
        }
        JsonArray currencies = country.getAsJsonArray("CurrencyCodes");
        String currency = currencies.get(0).getAsString();
        for (JsonElement c : currencies) if (c.getAsString().equalsIgnoreCase(r.param("preferredCurrency", ""))) currency = c.getAsString();
        return ok(obj("CountryCode", country.get("CountryCode"), "CultureCode", country.get("CultureCode"), "LanguageCode", language,
                "CurrencyCode", currency, "Subdomain", country.get("Subdomain"), "HostUrl", country.get("HostUrl"),
                "CurrencyCodes", country.get("CurrencyCodes"), "LanguageCodes", languages, "CurrencyId", country.getAsJsonObject("CurrencyIds").get(currency)));
    }

    /** PartResponse: a page of the parts that meet the TypeAheadProduct body, with their filters if asked. */
    private Answer search(Request r) throws IOException {
        JsonObject body = body(r, JsonObject.class);
        List<String> engineIds = new ArrayList<>();
        if (body.has("EngineIDs") && body.get("EngineIDs").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("EngineIDs")) engineIds.add(id.getAsString());
        }
        List<JsonObject> found = catalogue.matching(engineIds, str(body, "Keywords"), str(body, "MarcomID"));
        boolean withFilters = body.has("ReturnFilters") && body.get("ReturnFilters").getAsBoolean();
        JsonArray filters = withFilters ? catalogue.filters(found) : new JsonArray();
        catalogue.sort(found, str(body, "SortParam"));
        int size = body.has("PageSize") && body.get("PageSize").getAsInt() > 0 ? body.get("PageSize").getAsInt() : 30;
        int start = (body.has("PageIndex") ? Math.max(0, body.get("PageIndex").getAsInt()) : 0) * size;
        JsonArray products = new JsonArray();
        for (JsonObject part : Catalogue.page(found, start, size)) {
            products.add(catalogue.partJson(part, r.param("CountryCode", ""), r.param("LanguageCode", ""), r.param("CurrencyCode", "")));
        }
        return ok(obj("StartIndex", start, "TotalCount", found.size(), "Products", products, "BomProducts", new JsonArray(), "AttributeFilters", filters));
    }

    // ---- carts

    /** A cart line. A cart is its lines by part number, the line added to last at the end. */
    private static final class Line {
        final JsonObject part;
        int quantity;
        final boolean reel;

        Line(JsonObject part, int quantity, boolean reel) {
            this.part = part;
            this.quantity = quantity;
            this.reel = reel;
        }
    }

    /** Adds to a line's quantity (or starts the line) and makes it the latest. */
    private static void add(Map<String, Line> cart, Line item) {
        Line old = cart.remove(str(item.part, "PartNumber"));
        cart.put(str(item.part, "PartNumber"), old == null ? item : new Line(item.part, old.quantity + item.quantity, old.reel || item.reel));
    }

    private JsonObject knownPart(String partNumber) {
        JsonObject part = catalogue.part(partNumber);
        if (part == null) throw new ApiError(404, "No part " + partNumber);
        return part;
    }

    private static int positive(int quantity) {
        if (quantity < 1) throw new ApiError(400, "The quantity must be at least 1");
        return quantity;
    }

    /**
     * The cart of the cartGuid parameter. A well-formed GUID the server doesn't know (say, from
     * before a restart) is an empty cart, kept from the first item added to it.
     */
    private Map<String, Line> cart(Request r, boolean keep) {
        String guid = guid(r);
        if (keep && !carts.containsKey(guid)) carts.put(guid, new LinkedHashMap<>());
        return carts.containsKey(guid) ? carts.get(guid) : new LinkedHashMap<>();
    }

    private static String guid(Request r) {
        String guid = r.param("cartGuid").trim().toLowerCase(Locale.ROOT);
        try {
            UUID.fromString(guid);
            return guid;
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "Not a cart GUID: " + guid);
        }
    }

    private Line line(Request r) {
        Line line = cart(r, false).get(str(knownPart(r.param("mouserPartNumber")), "PartNumber"));
        if (line == null) throw new ApiError(404, "Part " + r.param("mouserPartNumber") + " is not in cart " + guid(r));
        return line;
    }

    /** CartItemResponse priced from the price breaks for each line's quantity, latest line first. */
    private JsonObject cartJson(Request r) {
        JsonObject country = catalogue.country("CountryCode", r.param("countryCode", ""));
        String currency = catalogue.currency(r.param("currencyCode", ""));
        String culture = r.param("currencyCultureCode", str(country, "CultureCode"));
        NumberFormat money = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(culture));
        money.setCurrency(Currency.getInstance(currency));
        NumberFormat unitMoney = (NumberFormat) money.clone();
        unitMoney.setMaximumFractionDigits(4);
        boolean withItems = !"false".equalsIgnoreCase(r.param("includeItems", "true"));
        double total = 0;
        JsonArray items = new JsonArray();
        List<Line> lines = new ArrayList<>(cart(r, false).values());
        for (int i = lines.size() - 1; i >= 0; i--) {
            Line line = lines.get(i);
            double unit = catalogue.convert(Catalogue.unitPrice(line.part, line.quantity), currency);
            double extended = Math.round(unit * line.quantity * 100) / 100.0;
            total += extended;
            if (withItems) {
                items.add(obj("MouserPartNumber", str(line.part, "PartNumber"), "Manufacturer", str(catalogue.manufacturer(line.part), "SupplierName"),
                        "ManufacturerPartNumber", str(line.part, "ManufacturerPartNumber"), "Description", str(line.part, "Description"),
                        "ProductImageUrl", catalogue.imageUrl(line.part, "sm"), "UnitPriceFormatted", unitMoney.format(unit),
                        "ExtendedPrice", money.format(extended), "Quantity", line.quantity, "MouseReelRequest", line.reel ? 1 : 0, "QuoteLineId", 0,
                        "CustomerPartNumber", "", "HasError", false));
            }
        }
        return obj("Guid", guid(r), "CartTotal", money.format(Math.round(total * 100) / 100.0), "Items", items);
    }
}
