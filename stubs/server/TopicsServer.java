/*
 * Stand-in for the app's own servers (the TOPICS API of app/api2/TopicsApi.java, the solsarel API of
 * SolsarelApi.kt, the payment API of PaymentApi.kt, the magical detail of MagicalApiManager.kt and the older news app's feed of provider/NewsContract.java), which can't be had here. It serves every endpoint those
 * interfaces declare on a loopback port, computing each answer from the request and from the data it holds
 * (stubs/server/data.json: articles, series, keywords, solsarel texts), and keeps what the app sends (issued
 * user codes, follows per user code, push tokens, payment records) in memory.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TopicsServer {
  private HttpServer http;
  private final JsonObject data;
  private int nextUser = 1;
  /** user code -> followed series ids, in follow order */
  public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
  /** user code -> {device_id, token} */
  public final Map<String, Map<String, String>> pushTokens = new ConcurrentHashMap<>();
  /** device uuid -> payment records {product_id, type, gender, birthday, receipt} */
  public final Map<String, List<Map<String, String>>> payments = new ConcurrentHashMap<>();

  public TopicsServer(String dataFile) throws IOException {
    try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(reader).getAsJsonObject();
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", this::handle);
  }

  /** Starts on a free loopback port, with the data of stubs/server/data.json (or -Dserver.data). */
  public static TopicsServer start() throws IOException {
    TopicsServer server = new TopicsServer(System.getProperty("server.data", "stubs/server/data.json"));
    server.http.start();
    return server;
  }

  /** The base URL the app's Retrofit takes: "joshitopi/..." paths go below it, "/user/..." from the root. */
  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
  }

  public void stop() {
    http.stop(0);
  }

  /** After stop(): serves again on the same port, as the server back after an outage. */
  public void restart() throws IOException {
    http = HttpServer.create(http.getAddress(), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public static void main(String[] args) throws Exception {
    TopicsServer server = start();
    System.out.println(server.baseUrl());
  }

  private static final class Answer extends RuntimeException {
    final int status;

    Answer(int status) {
      super(null, null, false, false);
      this.status = status;
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    if (exchange.getRequestURI().getPath().startsWith("/img/")) {
      image(exchange);
      return;
    }
    int status = 200;
    String body;
    try {
      Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
      try (InputStream in = exchange.getRequestBody()) {
        params.putAll(query(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
      }
      JsonElement answer;
      synchronized (this) {
        answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params);
      }
      body = answer.toString();
    } catch (Answer e) {
      status = e.status;
      body = "{\"status\":" + status + "}";
    } catch (RuntimeException e) {
      status = 400;
      body = "{\"status\":400}";
    }
    // the data's image URLs name a host of their own; the images are served here, on loopback
    body = body.replace("https://img.example/", "http://127.0.0.1:" + http.getAddress().getPort() + "/img/");
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Every image of the data is one plain grey 160x90 PNG, drawn once. */
  private static java.io.ByteArrayOutputStream png;

  private static synchronized void image(HttpExchange exchange) throws IOException {
    if (png == null) {
      java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
      java.awt.Graphics graphics = image.getGraphics();
      graphics.setColor(java.awt.Color.LIGHT_GRAY);
      graphics.fillRect(0, 0, 160, 90);
      png = new java.io.ByteArrayOutputStream();
      javax.imageio.ImageIO.write(image, "png", png);
    }
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(200, png.size());
    try (OutputStream out = exchange.getResponseBody()) {
      png.writeTo(out);
    }
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) {
      return map;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return map;
  }

  private static final Comparator<JsonObject> MOST_VIEWED =
      Comparator.comparingInt((JsonObject a) -> a.get("views").getAsInt()).reversed();

  private static final Pattern SERIES_LIST = Pattern.compile(".*/joshitopi/series/([^/]+)/list/?");

  private JsonElement route(String method, String path, Map<String, String> p) {
    Matcher seriesList = SERIES_LIST.matcher(path);
    if (path.endsWith("/joshitopi/timeline/")) {
      Set<String> genres = set(p.get("genres"));
      return page(articles(a -> genres.isEmpty() || genres.contains(str(a, "genre"))), p);
    } else if (path.endsWith("/joshitopi/list/")) {
      String pkg = required(p, "package");
      return page(articles(a -> pkg.equals(str(a, "package"))), p);
    } else if (path.endsWith("/joshitopi/ranking/")) {
      List<JsonObject> ranked = articles(a -> true);
      ranked.sort(MOST_VIEWED);
      for (int i = 0; i < ranked.size(); i++) {
        ranked.get(i).addProperty("rankingNum", i + 1);
      }
      return page(ranked, p);
    } else if (path.endsWith("/joshitopi/series/comic_essay/complete/list/")) {
      return page(seriesItems(s -> "comic_essay".equals(str(s, "type")) && s.get("is_completed").getAsBoolean()), p);
    } else if (path.endsWith("/joshitopi/series/recommended_series/list/")) {
      return followingSeries(series(s -> s.has("recommended") && s.get("recommended").getAsBoolean()), p, true);
    } else if (seriesList.matches()) {
      String type = seriesList.group(1);
      return page(seriesItems(s -> type.equals(str(s, "type"))), p);
    } else if (path.endsWith("/joshitopi/series/detail/")) {
      return seriesDetail(required(p, "series_id"), p);
    } else if (path.endsWith("/joshitopi/detail/")) {
      return articleDetail(required(p, "article_code"), p.get("package"));
    } else if (path.endsWith("/joshitopi/pick_list/")) {
      List<String> codes = Arrays.asList(required(p, "article_codes").split(","));
      List<JsonObject> picked = articles(a -> codes.contains(str(a, "articleCode")));
      picked.sort(Comparator.comparingInt(a -> codes.indexOf(str(a, "articleCode"))));
      return page(picked, p);
    } else if (path.endsWith("/search/article/list/")) {
      List<String> words = new ArrayList<>(set(required(p, "keywords").replace('\u3000', ' ').replace(' ', ',')));
      return page(articles(a -> words.stream().allMatch(w -> str(a, "title").contains(w) || str(a, "body").contains(w))), p);
    } else if (path.endsWith("/search/recommended_keyword/list/")) {
      JsonArray list = new JsonArray();
      for (JsonElement keyword : data.getAsJsonArray("keywords")) {
        JsonObject item = new JsonObject();
        item.add("keyword", keyword);
        list.add(item);
      }
      return listResponse(list, list.size(), 0, intParam(p, "size", list.size()));
    } else if (path.endsWith("/user/issue/")) {
      String code = "user" + (nextUser++);
      follows.put(code, new LinkedHashSet<>());
      JsonObject user = new JsonObject();
      user.addProperty("user_code", code);
      return user;
    } else if (path.endsWith("/user/follow/series/")) {
      follows(required(p, "user_code")).add(existingSeries(required(p, "series_id")));
      return ok();
    } else if (path.endsWith("/user/unfollow/series/")) {
      follows(required(p, "user_code")).remove(existingSeries(required(p, "series_id")));
      return ok();
    } else if (path.endsWith("/user/is_followed/series/")) {
      JsonObject state = new JsonObject();
      state.addProperty("is_followed",
          follows(required(p, "user_code")).contains(existingSeries(required(p, "series_id"))));
      return state;
    } else if (path.endsWith("/user/series/list/")) {
      Set<String> followed = follows(required(p, "user_code"));
      List<JsonObject> list = new ArrayList<>();
      for (String id : followed) {
        list.add(series(s -> id.equals(str(s, "seriesId"))).get(0));
      }
      return followingSeries(list, p, false);
    } else if (path.endsWith("/user/push/token/")) {
      Map<String, String> token = new LinkedHashMap<>();
      token.put("device_id", required(p, "device_id"));
      token.put("token", required(p, "token"));
      pushTokens.put(required(p, "user_code"), token);
      return ok();
    } else if (path.endsWith("/solsarel/relation")) {
      return html(reading("relation", profiles(p), p.get("target_date")) + genresNote(p));
    } else if (path.endsWith("/solsarel/family")) {
      List<Map<String, String>> profiles = profiles(p);
      JsonObject family = html(reading("family", profiles, null));
      family.add("share", share("family", profiles));
      return family;
    } else if (path.endsWith("/solsarel/detail")) {
      List<Map<String, String>> profiles = profiles(p);
      JsonObject detail = html(reading("detail", profiles, p.get("target_date")));
      JsonObject d = new JsonObject();
      Map<String, String> target = profiles.get(profiles.size() - 1);
      d.addProperty("name", target.getOrDefault("name", ""));
      d.addProperty("lucky_point", score(profiles, p.get("target_date")) % 5 + 1);
      d.addProperty("friendly_point", score(profiles, null) % 5 + 1);
      d.add("share", share("detail", profiles));
      detail.add("data", d);
      return detail;
    } else if (path.matches(".*/magical/detail/(self|children)")) {
      List<Map<String, String>> profiles = profiles(p);
      JsonObject magical = data.getAsJsonObject("magical");
      JsonObject detail = html(reading("detail", profiles, null));
      detail.addProperty("type", path.endsWith("self") ? "SELF" : "CHILDREN");
      detail.addProperty("mypage", str(magical, "mypage"));
      JsonArray list = new JsonArray();
      for (Map<String, String> profile : profiles) {
        int score = score(List.of(profile), null);
        JsonObject d = new JsonObject();
        d.addProperty("name", profile.getOrDefault("name", ""));
        d.addProperty("pattern", pick(magical, "patterns", score));
        d.addProperty("lucky_word", pick(magical, "lucky_words", score));
        d.addProperty("point", score % 100);
        list.add(d);
      }
      detail.add("data", list);
      return detail;
    } else if (path.endsWith("/solsarel/summary")) {
      List<Map<String, String>> profiles = profiles(p);
      if (profiles.size() < 2) {
        throw new Answer(400);
      }
      JsonObject summary = new JsonObject();
      summary.add("self", person(profiles.get(0)));
      summary.add("target", person(profiles.get(1)));
      JsonObject bond = new JsonObject();
      bond.addProperty("point", score(profiles, null) % 100);
      bond.addProperty("image", str(data.getAsJsonObject("solsarel"), "bond_image"));
      summary.add("bond", bond);
      return summary;
    } else if (path.endsWith("/solsarel/essence")) {
      List<Map<String, String>> profiles = profiles(p);
      String type = p.getOrDefault("type", "self");
      return html(paid(required(p, "uuid"), type)
          ? reading("essence", profiles, null)
          : str(data.getAsJsonObject("solsarel"), "essence_unpaid").replace("{relationship}",
              type + ("self".equals(type) ? "" : "/" + p.getOrDefault("index", "0"))));
    } else if (path.endsWith("/solsarel/purchase/essence/history/android")) {
      String uuid = required(p, "uuid");
      String product = required(p, "product_id");
      if (!payments.getOrDefault(uuid, List.of()).stream().anyMatch(r -> product.equals(r.get("product_id")))) {
        throw new Answer(404);
      }
      return html(reading("essence", profiles(p), null));
    } else if (path.endsWith("/solsarel/purchase/sample")) {
      Map<String, String> target = profile(p, "target");
      if (target.isEmpty()) {
        throw new Answer(400);
      }
      String type = target.getOrDefault("type", "self");
      return html(str(data.getAsJsonObject("solsarel"), "sample").replace("{name}", target.getOrDefault("name", ""))
          .replace("{relationship}", type + ("self".equals(type) ? "" : "/" + target.getOrDefault("index", "0"))));
    } else if (path.endsWith("/payment/solsarel/essence/product_id/android")) {
      required(p, "uuid");
      JsonObject order = new JsonObject();
      order.addProperty("product_id", "solsarel_essence_" + required(p, "type"));
      return order;
    } else if (path.endsWith("/payment/solsarel/essence/android")) {
      String uuid = "POST".equals(method) ? required(p, "uuid") : lastUuid();
      Map<String, String> record = new LinkedHashMap<>();
      record.put("product_id", productIdOf(required(p, "receipt")));
      record.put("type", required(p, "person[type]"));
      record.put("gender", p.get("person[gender]"));
      record.put("birthday", p.get("person[birthday]"));
      record.put("receipt", p.get("receipt"));
      List<Map<String, String>> records = payments.computeIfAbsent(uuid, k -> new ArrayList<>());
      // an update replaces the record of its product
      records.removeIf(r -> !"POST".equals(method) && record.get("product_id").equals(r.get("product_id")));
      records.add(record);
      return ok();
    } else if (path.endsWith("/payment/history/android")) {
      JsonArray purchases = new JsonArray();
      for (Map<String, String> record : payments.getOrDefault(required(p, "uuid"), List.of())) {
        JsonObject item = new JsonObject();
        item.addProperty("genre", "SOLSAREL_ESSENCE");
        item.addProperty("product_id", record.get("product_id"));
        item.addProperty("type", record.get("type"));
        item.addProperty("gender", record.get("gender"));
        item.addProperty("birthday", record.get("birthday"));
        purchases.add(item);
      }
      JsonObject history = new JsonObject();
      history.add("purchases", purchases);
      return history;
    } else if (path.endsWith("/payment/restore/android")) {
      String uuid = required(p, "uuid");
      String product = productIdOf(required(p, "receipt"));
      List<Map<String, String>> records = payments.computeIfAbsent(uuid, k -> new ArrayList<>());
      if (records.stream().anyMatch(r -> product.equals(r.get("product_id")))) {
        throw new Answer(304);
      }
      Map<String, String> record = new LinkedHashMap<>();
      record.put("product_id", product);
      record.put("type", product.substring(product.lastIndexOf('_') + 1));
      record.put("receipt", p.get("receipt"));
      records.add(record);
      return ok();
    } else if (path.endsWith("/joshitopi/list") || path.endsWith("/joshitopi/ranking")) {
      // the older news app's feed (provider/NewsContract.java): "start" counts pages of "size"
      String key = p.get("package");
      boolean thumbOnly = "1".equals(p.get("must_thumb"));
      // "top" is the pickup articles
      List<JsonObject> news = articles(a -> (key == null || key.equals(newsPackage(a))
          || "top".equals(key) && a.has("pickup") && a.get("pickup").getAsInt() == 1)
          && (!thumbOnly || !str(a, "thumb").isEmpty()));
      if (path.endsWith("/ranking")) {
        news.sort(MOST_VIEWED);
      }
      int size = intParam(p, "size", news.size());
      int start = intParam(p, "start", 0) * size;
      JsonArray list = new JsonArray();
      for (JsonObject a : window(news, start, size)) {
        list.add(newsItem(a, p));
      }
      return listResponse(list, news.size(), start, size);
    } else if (path.endsWith("/joshitopi/detail")) {
      String code = required(p, "article_code");
      List<JsonObject> found = articles(a -> code.equals(str(a, "articleCode")));
      if (found.isEmpty()) {
        throw new Answer(404);
      }
      return newsItem(found.get(0), p);
    }
    throw new Answer(404);
  }

  /** The base URL of the older news feed (the system property news.api of NewsContract). */
  public String newsApiUrl() {
    return baseUrl() + "joshitopi";
  }

  /** An article's category key in the older app: its package less the "Joshitopi_" prefix. */
  private static String newsPackage(JsonObject a) {
    return str(a, "package").replaceFirst("^Joshitopi_", "");
  }

  /** A news row of the older app; the same category's other articles come along unless related=0. */
  private JsonObject newsItem(JsonObject a, Map<String, String> p) {
    JsonObject item = new JsonObject();
    item.addProperty("article_code", str(a, "articleCode"));
    item.addProperty("title", str(a, "title"));
    item.addProperty("source_name", str(a, "sourceName"));
    item.addProperty("package", newsPackage(a));
    item.addProperty("thumb", str(a, "thumb"));
    item.addProperty("url", str(a, "originalUrl"));
    item.addProperty("publish_start_date", str(a, "publishStartDate").replace('T', ' ').replace("Z", ""));
    item.addProperty("publish_end_date", "");
    item.addProperty("style", p.getOrDefault("style", ""));
    item.addProperty("type", "news");
    item.addProperty("ad", str(a, "is_ad"));
    item.addProperty("sbm_flg", "0");
    item.addProperty("source_sbm_flg", "0");
    item.addProperty("html", str(a, "body"));
    JsonArray image = new JsonArray();
    JsonObject picture = new JsonObject();
    picture.addProperty("image", str(a, "image"));
    image.add(picture);
    item.addProperty("image", image.toString());
    if (!"0".equals(p.get("related"))) {
      JsonArray related = new JsonArray();
      for (JsonObject other : articles(o -> newsPackage(o).equals(newsPackage(a))
          && !str(o, "articleCode").equals(str(a, "articleCode")))) {
        JsonObject link = new JsonObject();
        link.addProperty("title", str(other, "title"));
        link.addProperty("url", str(other, "originalUrl"));
        related.add(link);
      }
      item.addProperty("related", related.toString());
    }
    return item;
  }

  private String lastUuid() {
    // An update carries no uuid: it belongs to the device that recorded a purchase last.
    String uuid = null;
    for (String key : payments.keySet()) {
      uuid = key;
    }
    if (uuid == null) {
      throw new Answer(404);
    }
    return uuid;
  }

  private static String productIdOf(String receipt) {
    try {
      return JsonParser.parseString(receipt).getAsJsonObject().get("productId").getAsString();
    } catch (RuntimeException e) {
      throw new Answer(400);
    }
  }

  private boolean paid(String uuid, String type) {
    return payments.getOrDefault(uuid, List.of()).stream().anyMatch(r -> type.equals(r.get("type")));
  }

  private Set<String> follows(String userCode) {
    Set<String> set = follows.get(userCode);
    if (set == null) {
      throw new Answer(404);
    }
    return set;
  }

  private String existingSeries(String id) {
    if (series(s -> id.equals(str(s, "seriesId"))).isEmpty()) {
      throw new Answer(404);
    }
    return id;
  }

  private static JsonObject ok() {
    JsonObject ok = new JsonObject();
    ok.addProperty("status", 200);
    return ok;
  }

  private static String required(Map<String, String> p, String key) {
    String value = p.get(key);
    if (value == null || value.isEmpty()) {
      throw new Answer(400);
    }
    return value;
  }

  private static int intParam(Map<String, String> p, String key, int fallback) {
    String value = p.get(key);
    return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
  }

  private static Set<String> set(String csv) {
    Set<String> set = new LinkedHashSet<>();
    if (csv != null) {
      for (String s : csv.split(",")) {
        if (!s.trim().isEmpty()) {
          set.add(s.trim());
        }
      }
    }
    return set;
  }

  private static String str(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
  }

  /** The articles that pass, newest first, as copies. */
  private List<JsonObject> articles(Predicate<JsonObject> filter) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : data.getAsJsonArray("articles")) {
      if (filter.test(e.getAsJsonObject())) {
        list.add(e.getAsJsonObject().deepCopy());
      }
    }
    list.sort(Comparator.comparing((JsonObject a) -> str(a, "publishStartDate")).reversed());
    return list;
  }

  private List<JsonObject> series(Predicate<JsonObject> filter) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement e : data.getAsJsonArray("series")) {
      if (filter.test(e.getAsJsonObject())) {
        list.add(e.getAsJsonObject());
      }
    }
    return list;
  }

  private List<JsonObject> seriesItems(Predicate<JsonObject> filter) {
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject s : series(filter)) {
      JsonObject item = new JsonObject();
      item.addProperty("seriesId", str(s, "seriesId"));
      item.addProperty("category", str(s, "category"));
      item.addProperty("title", str(s, "title"));
      item.addProperty("image", str(s, "image"));
      items.add(item);
    }
    return items;
  }

  /** A list entry of ArticleListItem's shape. */
  private static JsonObject listItem(JsonObject a) {
    JsonObject item = new JsonObject();
    for (String key : new String[] {"articleCode", "package", "title", "sourceName", "category", "is_ad"}) {
      item.addProperty(key, str(a, key));
    }
    item.addProperty("pickup", a.has("pickup") ? a.get("pickup").getAsInt() : 0);
    item.addProperty("rankingNum", a.has("rankingNum") ? a.get("rankingNum").getAsInt() : 0);
    JsonArray image = new JsonArray();
    image.add(str(a, "image"));
    item.add("image", image);
    JsonArray thumb = new JsonArray();
    thumb.add(str(a, "thumb"));
    item.add("thumb", thumb);
    return item;
  }

  private JsonObject page(List<JsonObject> all, Map<String, String> p) {
    int start = intParam(p, "start", 0);
    int size = intParam(p, "size", all.size());
    JsonArray list = new JsonArray();
    for (JsonObject o : window(all, start, size)) {
      list.add(o.has("articleCode") ? listItem(o) : o);
    }
    return listResponse(list, all.size(), start, size);
  }

  /** The entries from start on, at most size of them: the page a start/size request asks for. */
  private static <T> List<T> window(List<T> all, int start, int size) {
    int from = Math.max(start, 0);
    int to = Math.min(all.size(), start + size);
    return from < to ? all.subList(from, to) : List.of();
  }

  private static JsonObject listResponse(JsonArray list, int total, int start, int size) {
    JsonObject response = new JsonObject();
    response.addProperty("status", 200);
    response.addProperty("total", total);
    response.add("list", list);
    return response;
  }

  private JsonObject seriesDetail(String id, Map<String, String> p) {
    List<JsonObject> found = series(s -> id.equals(str(s, "seriesId")));
    if (found.isEmpty()) {
      throw new Answer(404);
    }
    JsonObject s = found.get(0);
    JsonObject info = new JsonObject();
    for (String key : new String[] {"seriesId", "type", "title", "summary", "image", "author_name"}) {
      info.addProperty(key, str(s, key));
    }
    info.addProperty("is_completed", s.get("is_completed").getAsBoolean());
    List<JsonObject> stories = articles(a -> id.equals(str(a, "seriesId")));
    int start = intParam(p, "start", 0);
    int size = intParam(p, "size", stories.size());
    JsonArray list = new JsonArray();
    for (JsonObject a : window(stories, start, size)) {
      JsonObject item = new JsonObject();
      for (String key : new String[] {"articleCode", "seriesId", "package", "title", "image", "thumb", "publishStartDate"}) {
        item.addProperty(key, str(a, key));
      }
      item.addProperty("type", str(s, "type"));
      item.addProperty("isAd", false);
      list.add(item);
    }
    JsonObject series = new JsonObject();
    series.add("info", info);
    series.add("list", list);
    return series;
  }

  private JsonObject followingSeries(List<JsonObject> all, Map<String, String> p, boolean recommended) {
    int start = intParam(p, "start", 0);
    int size = intParam(p, "size", all.size());
    JsonArray list = new JsonArray();
    for (JsonObject s : window(all, start, size)) {
      String id = str(s, "seriesId");
      List<JsonObject> stories = articles(a -> id.equals(str(a, "seriesId")));
      JsonObject item = new JsonObject();
      item.addProperty("isRecommend", recommended);
      item.addProperty("series_id", id);
      for (String key : new String[] {"title", "type", "image", "category", "author_name"}) {
        item.addProperty(key, str(s, key));
      }
      item.addProperty("app_side_title", str(s, "title"));
      item.addProperty("is_completed", s.get("is_completed").getAsBoolean());
      item.addProperty("latest_story_number", String.valueOf(stories.size()));
      if (!stories.isEmpty()) {
        JsonObject latest = stories.get(0);
        item.addProperty("latest_story_article_code", str(latest, "articleCode"));
        item.addProperty("latest_story_title", str(latest, "title"));
        item.addProperty("latest_story_image", str(latest, "thumb"));
        item.addProperty("latest_story_publish_start_date", str(latest, "publishStartDate"));
      }
      list.add(item);
    }
    JsonObject response = new JsonObject();
    response.addProperty("total", all.size());
    response.addProperty("isRecommend", recommended);
    response.add("list", list);
    return response;
  }

  private JsonObject articleDetail(String code, String pkg) {
    List<JsonObject> found = articles(a -> code.equals(str(a, "articleCode"))
        && (pkg == null || pkg.isEmpty() || pkg.equals(str(a, "package"))));
    if (found.isEmpty()) {
      throw new Answer(404);
    }
    JsonObject a = found.get(0);
    JsonObject article = new JsonObject();
    article.addProperty("articleCode", code);
    article.addProperty("package", str(a, "package"));
    article.addProperty("title", str(a, "title"));
    article.addProperty("seriesType", str(a, "seriesType"));
    article.addProperty("ngKeyword", a.has("ngKeyword") ? a.get("ngKeyword").getAsInt() : 0);
    article.addProperty("originalUrl", str(a, "originalUrl"));
    article.addProperty("html", "<html><body><h1>" + str(a, "title") + "</h1>" + str(a, "body") + "</body></html>");
    return article;
  }

  /** Profiles sent as property[i][birthday|gender|name|type|index], in index order. */
  private static List<Map<String, String>> profiles(Map<String, String> p) {
    List<Map<String, String>> list = new ArrayList<>();
    for (int i = 0; ; i++) {
      Map<String, String> profile = profile(p, "property[" + i + "]");
      if (profile.isEmpty()) {
        break;
      }
      list.add(profile);
    }
    if (list.isEmpty()) {
      throw new Answer(400);
    }
    return list;
  }

  private static Map<String, String> profile(Map<String, String> p, String key) {
    Map<String, String> profile = new LinkedHashMap<>();
    for (String field : new String[] {"birthday", "gender", "name", "type", "index"}) {
      String value = p.get(key + "[" + field + "]");
      if (value != null) {
        profile.put(field, value);
      }
    }
    return profile;
  }

  /** A number from the birthdays (and the target date): the same profiles always read the same. */
  private static int score(List<Map<String, String>> profiles, String date) {
    int score = 0;
    List<String> parts = new ArrayList<>();
    for (Map<String, String> profile : profiles) {
      parts.add(profile.getOrDefault("birthday", ""));
    }
    parts.add(date == null ? "" : date);
    for (String part : parts) {
      for (char c : part.toCharArray()) {
        if (Character.isDigit(c)) {
          score = score * 7 + (c - '0');
          score %= 9973;
        }
      }
    }
    return score;
  }

  private static String pick(JsonObject o, String key, int score) {
    JsonArray a = o.getAsJsonArray(key);
    return a.get(score % a.size()).getAsString();
  }

  private String reading(String kind, List<Map<String, String>> profiles, String date) {
    String text = pick(data.getAsJsonObject("solsarel"), kind, score(profiles, date));
    StringBuilder names = new StringBuilder();
    for (Map<String, String> profile : profiles) {
      names.append(names.length() == 0 ? "" : "・").append(profile.getOrDefault("name", ""));
    }
    return "<html><body><p>" + names + "</p><p>" + text + "</p></body></html>";
  }

  private static String genresNote(Map<String, String> p) {
    return p.containsKey("prefecture") ? "<!-- " + p.get("prefecture") + " -->" : "";
  }

  private JsonObject share(String kind, List<Map<String, String>> profiles) {
    JsonObject share = new JsonObject();
    share.addProperty("text", kind + ": " + reading(kind, profiles, null).replaceAll("<[^>]*>", " ").trim());
    share.addProperty("url", str(data.getAsJsonObject("solsarel"), "share_url"));
    share.add("hashes", new Gson().toJsonTree(List.of("solsarel", kind)));
    return share;
  }

  private JsonObject person(Map<String, String> profile) {
    JsonObject person = new JsonObject();
    person.addProperty("name", profile.getOrDefault("name", ""));
    person.addProperty("image", str(data.getAsJsonObject("solsarel"), "person_image"));
    return person;
  }

  private static JsonObject html(String html) {
    JsonObject o = new JsonObject();
    o.addProperty("html", html);
    return o;
  }
}
