// Local stand-in for the app's remote catalogue and cart API, written for this project: the
// catalogue that PartsApiServer answers from, read from /partsapi/catalogue.json.
package partsapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Categories, manufacturers, products (microsites), parts, barcode IBNs and countries, with the
 * lookups, searches and JSON forms the API's answers are built from. Every facet value (a
 * manufacturer or a specification value) gets an engine id, numbered in the order the parts list
 * them, so the ids stay the same for one data file.
 */
final class Catalogue {
    /** Engine ids of the stock options that the app's filter screen offers on its own. */
    static final long IN_STOCK = 4292906361L, NORMALLY_STOCKED = 1323043L, ROHS = 1008006L;
    static final String MANUFACTURER = "Manufacturer", ROHS_SPEC = "RoHS", ROHS_COMPLIANT = "RoHS Compliant";
    private static final String IMAGES = "https://www.parts-shop.example/images/";
    private static final long FIRST_VALUE_ID = 100000;

    private final JsonObject root;
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Map<Integer, JsonObject> manufacturers = new LinkedHashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, JsonObject> parts = new LinkedHashMap<>();
    private final Map<JsonObject, String> searchText = new IdentityHashMap<>();
    /** "group\nvalue" to engine id, and engine id to {group, value}. */
    private final Map<String, Long> valueIds = new LinkedHashMap<>();
    private final Map<Long, String[]> values = new HashMap<>();

    Catalogue() {
        InputStream in = Catalogue.class.getResourceAsStream("/partsapi/catalogue.json");
        if (in == null) throw new IllegalStateException("/partsapi/catalogue.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        addCategories(root.getAsJsonArray("categories"), 0);
        for (JsonElement e : root.getAsJsonArray("manufacturers")) manufacturers.put(e.getAsJsonObject().get("ID").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        products.sort(Comparator.comparing((JsonObject p) -> str(p, "Date")).reversed());
        for (JsonElement e : root.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            parts.put(str(part, "PartNumber").toUpperCase(Locale.ROOT), part);
            StringBuilder text = new StringBuilder();
            for (String[] facet : facets(part)) {
                String key = facet[0] + "\n" + facet[1];
                if (!valueIds.containsKey(key)) {
                    long id = FIRST_VALUE_ID + valueIds.size();
                    valueIds.put(key, id);
                    values.put(id, facet);
                }
                text.append(facet[1]).append('\n');
            }
            for (Integer c = part.get("Category").getAsInt(); c != null && c != 0; c = parents.get(c)) {
                text.append(str(categories.get(c), "Name")).append('\n');
            }
            text.append(str(part, "PartNumber")).append('\n').append(str(part, "ManufacturerPartNumber")).append('\n').append(str(part, "Description"));
            searchText.put(part, text.toString().toLowerCase(Locale.ROOT));
        }
    }

    private void addCategories(JsonArray level, int parent) {
        for (JsonElement e : level) {
            JsonObject c = e.getAsJsonObject();
            categories.put(c.get("Id").getAsInt(), c);
            parents.put(c.get("Id").getAsInt(), parent);
            addCategories(c.getAsJsonArray("Children"), c.get("Id").getAsInt());
        }
    }

    // ---- small helpers

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    /** A field in the given language: the record's Translations entry for it, else the field itself. */
    static String text(JsonObject o, String field, String language) {
        JsonObject translations = o.getAsJsonObject("Translations");
        if (translations != null && translations.has(language) && translations.getAsJsonObject(language).has(field)) {
            return translations.getAsJsonObject(language).get(field).getAsString();
        }
        return str(o, field);
    }

    private static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** A JSON object of the given keys and values (JSON elements, strings, numbers or booleans). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.max(0, Math.min(start, all.size()));
        return all.subList(from, Math.max(from, Math.min(all.size(), from + Math.max(0, count))));
    }

    /** {group, value} of each facet of a part: its manufacturer, then its specifications. */
    private List<String[]> facets(JsonObject part) {
        List<String[]> facets = new ArrayList<>();
        facets.add(new String[]{MANUFACTURER, str(manufacturer(part), "SupplierName")});
        for (Map.Entry<String, JsonElement> spec : part.getAsJsonObject("Specifications").entrySet()) {
            facets.add(new String[]{spec.getKey(), spec.getValue().getAsString()});
        }
        return facets;
    }

    JsonObject manufacturer(JsonObject productOrPart) {
        return manufacturers.get(productOrPart.get("Manufacturer").getAsInt());
    }

    private boolean within(int category, int ancestor) {
        for (Integer c = category; c != null && c != 0; c = parents.get(c)) {
            if (c == ancestor) return true;
        }
        return false;
    }

    boolean isCategory(String id) {
        try {
            return categories.containsKey(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- countries and money

    /** The country whose field (CountryCode, Subdomain) has this value, or the first one. */
    JsonObject country(String field, String value) {
        for (JsonElement e : root.getAsJsonArray("countries")) {
            if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return root.getAsJsonArray("countries").get(0).getAsJsonObject();
    }

    /** The currency asked for if the catalogue has a rate for it, else the base currency USD. */
    String currency(String code) {
        return code != null && root.getAsJsonObject("currencies").has(code.toUpperCase(Locale.ROOT)) ? code.toUpperCase(Locale.ROOT) : "USD";
    }

    /** A USD amount in the given currency, rounded to cents (or finer below one unit). */
    double convert(double usd, String currency) {
        double amount = usd * root.getAsJsonObject("currencies").get(currency(currency)).getAsDouble();
        int scale = amount >= 1 ? 2 : amount >= 0.1 ? 3 : 4;
        return BigDecimal.valueOf(amount).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- categories and manufacturers

    /** The child categories of a template id ("0" for the top level), in GetChildCategories form. */
    JsonArray childCategories(int templateId, String language) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> c : categories.entrySet()) {
            if (parents.get(c.getKey()) != templateId) continue;
            out.add(obj("EnglishTemplateName", str(c.getValue(), "Name"), "HasChildren", c.getValue().getAsJsonArray("Children").size() > 0,
                    "TemplateID", c.getKey(), "TemplateName", text(c.getValue(), "Name", language), "TemplateParentID", templateId));
        }
        return out;
    }

    /** The category tree in GetCategoriesForDisplay form, each with the number of parts under it. */
    JsonArray searchCategories(JsonArray level, String language) {
        JsonArray out = new JsonArray();
        if (level == null) level = root.getAsJsonArray("categories");
        int order = 0;
        for (JsonElement e : level) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("Id").getAsInt(), count = 0;
            for (JsonObject part : parts.values()) if (within(part.get("Category").getAsInt(), id)) count++;
            out.add(obj("Order", ++order, "StatCount", count, "Subcategories", searchCategories(c.getAsJsonArray("Children"), language),
                    "IsASplitCategory", false, "HeaderImageUrl", "/images/DisplayCategories/header/" + str(c, "Image"),
                    "ImageUrl", "/images/DisplayCategories/" + str(c, "Image"), "Id", id, "Url", "/c/" + slug(str(c, "Name")) + "/",
                    "Name", text(c, "Name", language), "OriginalName", str(c, "Name")));
        }
        return out;
    }

    private static JsonObject manufacturerJson(JsonObject m) {
        return obj("ID", m.get("ID"), "SupplierName", m.get("SupplierName"), "VirtualDir", m.get("VirtualDir"), "Image", m.get("Image"));
    }

    JsonArray featuredManufacturers() {
        JsonArray out = new JsonArray();
        for (JsonObject m : manufacturers.values()) if (m.get("Featured").getAsBoolean()) out.add(manufacturerJson(m));
        return out;
    }

    /** Manufacturers with new products whose name starts with the letter; "#" is any other start. */
    JsonArray manufacturersByLetter(String letter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : manufacturers.values()) {
            String name = str(m, "SupplierName");
            boolean starts = "#".equals(letter) ? !Character.isLetter(name.charAt(0)) : name.regionMatches(true, 0, letter, 0, 1);
            if (starts && !products("manufacturer", str(m, "VirtualDir")).isEmpty()) found.add(m);
        }
        found.sort(Comparator.comparing((JsonObject m) -> str(m, "SupplierName"), String.CASE_INSENSITIVE_ORDER));
        JsonArray out = new JsonArray();
        for (JsonObject m : found) out.add(manufacturerJson(m));
        return out;
    }

    // ---- products (microsites)

    /** Products newest first: all ("date"), a manufacturer's by virtual dir, or a category's with its children. */
    List<JsonObject> products(String by, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if ("manufacturer".equals(by) && !str(manufacturer(p), "VirtualDir").equalsIgnoreCase(key)) continue;
            if ("category".equals(by) && !(isCategory(key) && within(p.get("TemplateID").getAsInt(), Integer.parseInt(key)))) continue;
            out.add(p);
        }
        return out;
    }

    JsonObject productJson(JsonObject p, String subdomain, String language) {
        JsonObject m = manufacturer(p);
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(date.getTimeZone());
        try {
            date.setTime(format.parse(str(p, "Date")));
        } catch (ParseException e) {
            throw new IllegalStateException("bad Date in catalogue: " + p, e);
        }
        date.setFirstDayOfWeek(Calendar.MONDAY);
        date.setMinimalDaysInFirstWeek(4);
        String path = str(p, "NavigateUrl").replaceFirst("^~?/", "");
        return obj("title", text(p, "title", language), "MarketingID", str(p, "MarketingID"), "PID", num(p, "PID"), "PKCID", num(p, "PKCID"),
                "LandID", num(p, "LandID"), "DateAdded", "/Date(" + date.getTimeInMillis() + ")/", "Featured", p.get("Featured").getAsBoolean(),
                "MicrositeDescription", text(p, "MicrositeDescription", language), "Description", text(p, "Description", language),
                "NavigateUrl", str(p, "NavigateUrl"), "SupplierName", str(m, "SupplierName"),
                "WeekAdded", String.format(Locale.ROOT, "%d-W%02d", date.getWeekYear(), date.get(Calendar.WEEK_OF_YEAR)),
                "FullUrl", "https://" + str(country("Subdomain", subdomain), "HostUrl") + "/" + path,
                "Image", IMAGES + "microsites/" + str(p, "Image"), "SupplierVirtualDir", str(m, "VirtualDir"),
                "DetailImage", "microsites/" + str(p, "Image"));
    }

    // ---- parts

    /** The part with this part number (any case), or null. */
    JsonObject part(String partNumber) {
        return partNumber == null ? null : parts.get(partNumber.toUpperCase(Locale.ROOT));
    }

    /** The USD unit price for a quantity: the largest price break not above it, else the first. */
    static double unitPrice(JsonObject part, int quantity) {
        JsonArray prices = part.getAsJsonArray("Prices");
        double price = prices.get(0).getAsJsonArray().get(1).getAsDouble();
        for (JsonElement level : prices) {
            if (level.getAsJsonArray().get(0).getAsInt() <= quantity) price = level.getAsJsonArray().get(1).getAsDouble();
        }
        return price;
    }

    String imageUrl(JsonObject part, String size) {
        return IMAGES + str(manufacturer(part), "VirtualDir") + "/" + size + "/" + slug(str(part, "ManufacturerPartNumber")) + ".jpg";
    }

    /** A part in product/get and product/search form, priced in the currency asked for. */
    JsonObject partJson(JsonObject p, String countryCode, String language, String currencyCode) {
        JsonObject m = manufacturer(p), country = country("CountryCode", countryCode), category = categories.get(p.get("Category").getAsInt());
        JsonObject lifecycle = root.getAsJsonObject("lifecycles").getAsJsonObject(str(p, "Lifecycle"));
        String currency = currency(currencyCode), vdir = str(m, "VirtualDir"), mpn = str(p, "ManufacturerPartNumber");
        boolean rohs = ROHS_COMPLIANT.equals(str(p.getAsJsonObject("Specifications"), ROHS_SPEC));
        JsonArray availability = new JsonArray();
        availability.add(obj("Source", 100, "Quantity", num(p, "Stock")));
        if (num(p, "OnOrder") > 0) availability.add(obj("Source", 400, "Quantity", num(p, "OnOrder"), "LeadTime", num(p, "LeadTime")));
        JsonArray documents = new JsonArray();
        documents.add(obj("Description", "Data Sheet", "Title", "Datasheet", "Type", "Data Sheet",
                "Url", "https://www.parts-shop.example/datasheet/" + vdir + "/" + slug(mpn) + ".pdf"));
        if (rohs) {
            documents.add(obj("Description", "RoHS Declaration", "Title", "RoHS Declaration", "Type", "Environmental",
                    "Url", "https://www.parts-shop.example/environmental/" + vdir + "/" + slug(mpn) + ".pdf"));
        }
        JsonArray images = new JsonArray();
        images.add(obj("TypeCode", "Product", "Url", imageUrl(p, "sm")));
        images.add(obj("TypeCode", "ProductLarge", "Url", imageUrl(p, "lrg")));
        images.add(obj("TypeCode", "Manufacturer", "Url", "https://www.parts-store.example" + str(m, "Image")));
        JsonArray lifeAttributes = new JsonArray();
        lifeAttributes.add(obj("Key", "Icon", "Value", str(lifecycle, "Icon")));
        lifeAttributes.add(obj("Key", "Definition", "Value", str(lifecycle, "Definition")));
        JsonArray prices = p.getAsJsonArray("Prices"), levels = new JsonArray();
        for (JsonElement e : prices) {
            levels.add(obj("CurrencyCode", currency, "IsOverPriceLimit", false, "Packaging", str(p, "Packaging"),
                    "Price", convert(e.getAsJsonArray().get(1).getAsDouble(), currency), "Quantity", e.getAsJsonArray().get(0).getAsInt()));
        }
        JsonArray specifications = new JsonArray();
        JsonObject codes = root.getAsJsonObject("specificationCodes"), currencyIds = country.getAsJsonObject("CurrencyIds");
        for (Map.Entry<String, JsonElement> spec : p.getAsJsonObject("Specifications").entrySet()) {
            String name = spec.getKey();
            specifications.add(obj("Code", codes.has(name) ? str(codes, name) : name.replaceAll("[^A-Za-z0-9]", ""), "Description", name,
                    "Name", name, "Value", spec.getValue().getAsString()));
        }
        return obj("Availability", availability, "BaseCurrencyCode", "USD", "BrandName", str(m, "SupplierName"),
                "CountryCode", str(country, "CountryCode"), "CultureCode", str(country, "CultureCode"), "CurrencyCode", currency,
                "CurrencyID", currencyIds.has(currency) ? str(currencyIds, currency) : currency,
                "Description", text(p, "Description", language), "DescriptionEnUs", str(p, "Description"), "Documents", documents,
                "IPCCode", "", "Images", images, "ManufacturerId", m.get("ID").getAsInt(), "ManufacturerName", str(m, "SupplierName"),
                "ManufacturerPartNumber", mpn, "Lifecycle", obj("Attributes", lifeAttributes, "Key", "LifeCycle", "Value", str(p, "Lifecycle")),
                "OrderQuantityMinimum", prices.get(0).getAsJsonArray().get(0).getAsInt(), "OrderQuantityMultiplier", p.has("Multiple") ? num(p, "Multiple") : 1,
                "PartNumber", str(p, "PartNumber"), "PriceLevels", levels, "Price1", levels.get(0),
                "ProductCategory", text(category, "Name", language), "ProductClassID", String.valueOf(category.get("Id").getAsInt()),
                "QuoteBreak", 0, "SeriesId", 0, "Specifications", specifications, "VendID", String.valueOf(m.get("ID").getAsInt()));
    }

    // ---- search

    /**
     * The parts that meet every engine id, keyword and microsite given. Ids of one group (one
     * specification, the manufacturer, the categories) are alternatives; groups must all be met.
     * An id that is not a number is taken as a keyword; "0", "-1" and blanks are ignored.
     */
    List<JsonObject> matching(Collection<String> engineIds, String keywords, String marcomId) {
        Map<String, List<Predicate<JsonObject>>> groups = new LinkedHashMap<>();
        StringBuilder words = new StringBuilder(keywords == null ? "" : keywords);
        for (String raw : engineIds) {
            String id = raw.trim();
            long value;
            try {
                value = Long.parseLong(id);
            } catch (NumberFormatException e) {
                words.append(' ').append(id);
                continue;
            }
            if (value <= 0) continue;
            String group;
            Predicate<JsonObject> test;
            if (value == IN_STOCK) {
                group = "in stock";
                test = part -> num(part, "Stock") > 0;
            } else if (value == NORMALLY_STOCKED) {
                group = "normally stocked";
                test = part -> part.get("NormallyStocked").getAsBoolean();
            } else if (value == ROHS) {
                group = "rohs";
                test = part -> ROHS_COMPLIANT.equals(str(part.getAsJsonObject("Specifications"), ROHS_SPEC));
            } else if (isCategory(id)) {
                group = "category";
                test = part -> within(part.get("Category").getAsInt(), (int) value);
            } else if (values.containsKey(value)) {
                String[] facet = values.get(value);
                group = "facet " + facet[0];
                test = part -> facets(part).stream().anyMatch(f -> f[0].equals(facet[0]) && f[1].equals(facet[1]));
            } else {
                group = "unknown " + id;
                test = part -> false;
            }
            groups.computeIfAbsent(group, k -> new ArrayList<>()).add(test);
        }
        List<String> tokens = new ArrayList<>();
        for (String word : words.toString().toLowerCase(Locale.ROOT).split("\\s+")) {
            String token = word.replaceAll("^['\"]+|['\"]+$", "");
            if (!token.isEmpty()) tokens.add(token);
        }
        List<JsonObject> out = new ArrayList<>();
        parts:
        for (JsonObject part : parts.values()) {
            if (marcomId != null && !marcomId.isEmpty() && !marcomId.equals(str(part, "MarcomID"))) continue;
            for (String token : tokens) if (!searchText.get(part).contains(token)) continue parts;
            for (List<Predicate<JsonObject>> alternatives : groups.values()) {
                if (alternatives.stream().noneMatch(t -> t.test(part))) continue parts;
            }
            out.add(part);
        }
        return out;
    }

    /** Orders parts by a SortParam "Field|0" (ascending) or "Field|1"; other values keep the order. */
    void sort(List<JsonObject> found, String sortParam) {
        if (sortParam == null || !sortParam.contains("|")) return;
        String[] sort = sortParam.split("\\|");
        Comparator<JsonObject> byNumber = Comparator.comparing(p -> str(p, "ManufacturerPartNumber"), String.CASE_INSENSITIVE_ORDER);
        Comparator<JsonObject> order;
        switch (sort[0]) {
            case "ManufacturerPartNumber": order = byNumber; break;
            case "Brand": order = Comparator.comparing((JsonObject p) -> str(manufacturer(p), "SupplierName"), String.CASE_INSENSITIVE_ORDER).thenComparing(byNumber); break;
            case "Pricing": order = Comparator.comparingDouble((JsonObject p) -> unitPrice(p, 1)).thenComparing(byNumber); break;
            default: return;
        }
        found.sort("1".equals(sort[1]) ? order.reversed() : order);
    }

    /** AttributeFilters: each facet group of the parts with the values they hold and their ids. */
    JsonArray filters(List<JsonObject> found) {
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (JsonObject part : found) {
            for (String[] facet : facets(part)) groups.computeIfAbsent(facet[0], k -> new LinkedHashSet<>()).add(facet[1]);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            JsonArray list = new JsonArray();
            for (String value : group.getValue()) {
                list.add(obj("AttributeValueId", valueIds.get(group.getKey() + "\n" + value), "AttributeValue", value));
            }
            out.add(obj("AttributeGroupName", group.getKey(), "AttributeList", list));
        }
        return out;
    }

    private static JsonObject result(String english, String translated, String ids) {
        return obj("ER", english, "TR", translated, "IDS", ids);
    }

    private static void addGroup(JsonArray out, String name, String sectionType, JsonArray results) {
        if (results.size() > 0) out.add(obj("Name", name, "EnglishName", name, "SectionType", sectionType, "Results", results));
    }

    /**
     * Type-ahead groups for what was typed, among the parts that the navigation ids and the
     * template id leave: categories ("T"), each facet group's values ("A") and part numbers ("P").
     */
    JsonArray typeAhead(String query, String language, String templateId, List<String> navIds) {
        List<String> ids = new ArrayList<>(navIds);
        ids.add(templateId);
        List<JsonObject> found = matching(ids, "", null);
        String typed = query.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (typed.isEmpty()) return out;

        JsonArray categoryResults = new JsonArray();
        for (Map.Entry<Integer, JsonObject> c : categories.entrySet()) {
            String english = str(c.getValue(), "Name"), name = text(c.getValue(), "Name", language);
            if (!english.toLowerCase(Locale.ROOT).contains(typed) && !name.toLowerCase(Locale.ROOT).contains(typed)) continue;
            if (found.stream().anyMatch(p -> within(p.get("Category").getAsInt(), c.getKey()))) {
                categoryResults.add(result(english, name, String.valueOf(c.getKey())));
            }
        }
        addGroup(out, "Categories", "T", categoryResults);

        for (JsonElement g : filters(found)) {
            JsonArray results = new JsonArray();
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("AttributeList")) {
                String value = str(v.getAsJsonObject(), "AttributeValue");
                if (value.toLowerCase(Locale.ROOT).contains(typed)) results.add(result(value, value, str(v.getAsJsonObject(), "AttributeValueId")));
            }
            addGroup(out, str(g.getAsJsonObject(), "AttributeGroupName"), "A", results);
        }

        JsonArray partResults = new JsonArray();
        for (JsonObject p : found) {
            String mpn = str(p, "ManufacturerPartNumber");
            if (mpn.toLowerCase(Locale.ROOT).contains(typed) || str(p, "PartNumber").toLowerCase(Locale.ROOT).contains(typed)) {
                partResults.add(result(mpn, mpn, str(p, "PartNumber")));
            }
        }
        addGroup(out, "Parts", "P", partResults);
        return out;
    }

    // ---- barcodes

    /** The lines of the order behind a 6-character IBN code, or an empty list for an unknown code. */
    JsonArray ibn(String code) {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("ibns")) {
            JsonObject ibn = e.getAsJsonObject();
            if (!str(ibn, "IBNCode").equalsIgnoreCase(code)) continue;
            int line = 0;
            for (JsonElement l : ibn.getAsJsonArray("Lines")) {
                JsonObject part = part(l.getAsJsonArray().get(0).getAsString());
                out.add(obj("LineNumber", ++line, "OrderNumber", str(ibn, "OrderNumber"), "MouserPartNumber", str(part, "PartNumber"),
                        "ManufacturerPartnumber", str(part, "ManufacturerPartNumber"), "Quantity", String.valueOf(l.getAsJsonArray().get(1).getAsInt()),
                        "LifeCycle", str(part, "Lifecycle"), "MouserDescription", str(part, "Description"),
                        "Manufacturer", str(manufacturer(part), "SupplierName"), "IBNCode", str(ibn, "IBNCode"), "ProductImageLink", imageUrl(part, "sm")));
            }
        }
        return out;
    }
}
