// Stand-in for the app's backend, part 2: the novel store and reader (books, categories, chapters, the user's
// shelf, reading history, search keywords and reading coins) and, through Articles, the article columns.
// Seed data: stubs/backend/seed.json, read from the class path as /backend/seed.json. Covers are plain
// one-colour PNGs served by the stand-in at /cover/<rrggbb>.png. Chapters past a book's free ones cost its price
// in reading coins once per user; recharges stay unpaid (billing answers unpaid), so tests give coins with setCoins.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Backend.GSON;
import static backend.Backend.integer;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.str;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Books {

    static class Book {
        int id, cate_id, hits, free_chapters, price;
        String name, author_name, introduction, color;
        boolean recommend, featured;
        List<Chapter> chapters;
        transient int searches;
    }

    static class Chapter {
        String title, content;
        transient int id, sort;
    }

    static class Seed {
        List<JsonObject> categories;
        List<Book> books;
        List<Articles.Column> columns;
    }

    private static final Comparator<Book> BY_HITS = Comparator.comparingInt((Book bk) -> -bk.hits)
            .thenComparingInt(bk -> bk.id);
    private static final Map<Integer, Book> books = new LinkedHashMap<>();
    private static final Map<Integer, String> categories = new LinkedHashMap<>();
    private static final Map<Integer, Integer> coins = new HashMap<>();
    // user id -> book id -> chapter id, in insertion order (the shelf: read_chapter_id; history: the last read)
    private static final Map<Integer, Map<Integer, Integer>> shelves = new HashMap<>(), history = new HashMap<>();
    private static final Map<Integer, Set<Integer>> paid = new HashMap<>();
    private static final Map<Integer, List<String>> keywords = new HashMap<>();
    static String base;

    public static synchronized void install(Backend b) {
        Seed seed;
        try (Reader in = new InputStreamReader(Books.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            seed = GSON.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = b.baseUrl();
        for (Map<?, ?> m : List.of(books, categories, coins, shelves, history, paid, keywords)) {
            m.clear();
        }
        seed.categories.forEach(c -> categories.put(c.get("id").getAsInt(), c.get("name").getAsString()));
        for (Book bk : seed.books) {
            for (int i = 0; i < bk.chapters.size(); i++) {
                bk.chapters.get(i).sort = i + 1;
                bk.chapters.get(i).id = bk.id * 100 + i + 1;  // consecutive: the reader asks for ++chapter_id next
            }
            books.put(bk.id, bk);
        }
        b.server().createContext("/cover/", ex -> {
            String hex = ex.getRequestURI().getPath().replaceAll("^/cover/|\\.png$", "");
            byte[] png = hex.matches("[0-9A-Fa-f]{6}") ? Backend.png(Integer.parseInt(hex, 16)) : new byte[0];
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(png.length > 0 ? 200 : 404, png.length > 0 ? png.length : -1);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
        });

        api(b, "bookStore", (u, d) -> {
            JsonArray sections = new JsonArray();
            section(sections, "主编推荐", u, d, bk -> bk.recommend);
            section(sections, "精选好书", u, d, bk -> bk.featured);
            section(sections, "免费专区", u, d, Books::free);
            return ok(sections);
        });
        api(b, "editorRecommends", (u, d) -> ok(list(u, d, bk -> bk.recommend)));
        api(b, "featuredFiction", (u, d) -> ok(list(u, d, bk -> bk.featured)));
        api(b, "freeFiction", (u, d) -> ok(list(u, d, Books::free)));
        api(b, "fictionRank", (u, d) -> ok(page(json(u, books.values().stream().sorted(BY_HITS)
                .collect(Collectors.toList())), d)));
        api(b, "fictionCategories", (u, d) -> {
            JsonArray a = new JsonArray();
            categories.forEach((id, name) -> a.add(obj("id", id, "name", name,
                    "num", books.values().stream().filter(bk -> bk.cate_id == id).count())));
            return ok(a);
        });
        api(b, "fictionCategoryDetail", (u, d) -> {
            int cate = integer(d, "cate_id", 0);
            if (!categories.containsKey(cate)) {
                throw new Backend.Fail("分类不存在");
            }
            return ok(list(u, d, bk -> bk.cate_id == cate));
        });
        api(b, "fictionDetail", (u, d) -> ok(bookJson(book(d), u.id)));
        api(b, "viewChapter", (u, d) -> {
            Book bk = book(d);
            JsonArray a = new JsonArray();
            for (Chapter c : bk.chapters) {
                a.add(obj("id", c.id, "sort", c.sort, "name", name(c), "title", c.title,
                        "is_free", c.sort <= bk.free_chapters ? 1 : 0, "price", bk.price));
            }
            return ok(a);
        });
        api(b, "freeTrial", (u, d) -> {
            Book bk = book(d);
            int sort = integer(d, "sort", 1);
            if (sort < 1 || sort > bk.chapters.size()) {
                throw new Backend.Fail("章节不存在");
            }
            if (sort > bk.free_chapters) {
                throw new Backend.Fail("试读章节已读完，后续章节需要阅币阅读");
            }
            return ok(read(u, bk, bk.chapters.get(sort - 1)));
        });
        api(b, "readFiction", (u, d) -> {
            Book bk = book(d);
            int id = integer(d, "chapter_id", 0);
            Chapter c = bk.chapters.stream().filter(x -> x.id == id).findFirst()
                    .orElseThrow(() -> new Backend.Fail("没有更多章节了"));
            Set<Integer> mine = paid.computeIfAbsent(u.id, k -> new HashSet<>());
            if (c.sort > bk.free_chapters && !mine.contains(c.id)) {
                int have = coins.getOrDefault(u.id, 0);
                if (have < bk.price) {
                    throw new Backend.Fail("阅币不足：本章需要" + bk.price + "阅币，当前余额" + have + "阅币，请先充值");
                }
                coins.put(u.id, have - bk.price);
                mine.add(c.id);
            }
            return ok(read(u, bk, c));
        });
        api(b, "joinBookShelf", (u, d) -> {
            Book bk = book(d);
            Map<Integer, Integer> shelf = shelves.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            if (shelf.containsKey(bk.id)) {
                return ok(null, "已在书架中");
            }
            Integer last = history.getOrDefault(u.id, Map.of()).get(bk.id);
            shelf.put(bk.id, last != null ? last : bk.chapters.get(0).id);
            return ok(null, "已加入书架");
        });
        api(b, "bookShelfRecords", (u, d) -> ok(page(json(u, ids(shelves, u.id)), d)));
        api(b, "readRecords", (u, d) -> ok(page(json(u, ids(history, u.id)), d)));
        api(b, "cleanReadRecords", (u, d) -> {
            history.remove(u.id);
            return ok(new JsonArray(), "阅读历史已清空");
        });
        api(b, "bookStoreSearch", (u, d) -> {
            JsonArray records = new JsonArray(), popular = new JsonArray();
            keywords.getOrDefault(u.id, List.of()).forEach(k -> records.add(obj("keywords", k)));
            List<Book> hot = books.values().stream().sorted(Comparator.comparingInt((Book bk) -> -bk.searches)
                    .thenComparing(BY_HITS)).limit(6).collect(Collectors.toList());
            for (int i = 0; i < hot.size(); i++) {
                popular.add(obj("id", i + 1, "fiction_id", hot.get(i).id, "fiction_name", hot.get(i).name));
            }
            return ok(obj("records", records, "popular", popular));
        });
        api(b, "searchKeywords", (u, d) -> {
            String kw = str(d, "keywords");
            if (kw.isEmpty()) {
                throw new Backend.Fail("请输入搜索内容");
            }
            List<String> mine = keywords.computeIfAbsent(u.id, k -> new ArrayList<>());
            mine.remove(kw);
            mine.add(0, kw);
            if (mine.size() > 10) {
                mine.remove(10);
            }
            String low = kw.toLowerCase(Locale.ROOT);
            List<Book> found = books.values().stream().filter(bk -> bk.name.toLowerCase(Locale.ROOT).contains(low)
                    || bk.author_name.toLowerCase(Locale.ROOT).contains(low)).collect(Collectors.toList());
            found.forEach(bk -> bk.searches++);
            return ok(json(u, found));
        });
        api(b, "queryCurrency", (u, d) -> ok(obj("balance", String.valueOf(coins.getOrDefault(u.id, 0)))));
        api(b, "rechargeReadingCurrency", (u, d) -> {
            double amount = Backend.dbl(d, "amount");
            return b.order(u, "reading_currency", str(d, "channel"), amount,
                    "阅币充值" + Math.round(amount * 100) + "阅币");  // 1 元 = 100 阅币, once paid
        });
        Articles.install(b, seed.columns);
    }

    /** Registers a call that needs a logged-in user; the book and article state is kept under this class's lock. */
    static void api(Backend b, String name, Backend.Api handler) {
        b.api(name, (user, data) -> {
            synchronized (Books.class) {
                return handler.handle(Backend.need(user), data);
            }
        });
    }

    static String cover(String rgb) {
        return base + "/cover/" + rgb + ".png";
    }

    private static boolean free(Book bk) {
        return bk.free_chapters >= bk.chapters.size();
    }

    private static Book book(JsonObject d) {
        Book bk = books.get(integer(d, "fiction_id", 0));
        if (bk == null) {
            throw new Backend.Fail("小说不存在");
        }
        return bk;
    }

    private static String name(Chapter c) {
        return "第" + c.sort + "章";
    }

    private static JsonObject read(Backend.User u, Book bk, Chapter c) {
        Map<Integer, Integer> h = history.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        h.remove(bk.id);
        h.put(bk.id, c.id);
        Map<Integer, Integer> shelf = shelves.get(u.id);
        if (shelf != null && shelf.containsKey(bk.id)) {
            shelf.put(bk.id, c.id);
        }
        bk.hits++;
        return obj("id", c.id, "sort", c.sort, "name", name(c), "title", c.title,
                "content", name(c) + " " + c.title + "\n\n" + c.content + "\n\n");
    }

    private static JsonObject bookJson(Book bk, int user) {
        Chapter last = bk.chapters.get(bk.chapters.size() - 1);
        Map<Integer, Integer> shelf = shelves.getOrDefault(user, Map.of());
        Integer read = shelf.containsKey(bk.id) ? shelf.get(bk.id) : history.getOrDefault(user, Map.of()).get(bk.id);
        return obj("id", bk.id, "name", bk.name, "author_name", bk.author_name, "introduction", bk.introduction,
                "preview", cover(bk.color), "cate_id", bk.cate_id, "category", categories.get(bk.cate_id),
                "hits", bk.hits, "total_chapter", bk.chapters.size(), "free_chapters", bk.free_chapters,
                "price", bk.price, "lastest", obj("id", last.id, "name", name(last), "title", last.title),
                "joinBookShelf", shelf.containsKey(bk.id) ? 1 : 0, "read_chapter_id", read != null ? read : 0);
    }

    private static List<JsonObject> json(Backend.User u, List<Book> list) {
        return list.stream().map(bk -> bookJson(bk, u.id)).collect(Collectors.toList());
    }

    private static JsonArray list(Backend.User u, JsonObject d, Predicate<Book> which) {
        return page(json(u, books.values().stream().filter(which).collect(Collectors.toList())), d);
    }

    private static void section(JsonArray sections, String title, Backend.User u, JsonObject d, Predicate<Book> which) {
        JsonArray list = list(u, d, which);
        if (list.size() > 0) {
            sections.add(obj("title", title, "books", list));
        }
    }

    /** The user's books in a map, the latest first. */
    private static List<Book> ids(Map<Integer, Map<Integer, Integer>> of, int user) {
        List<Book> list = of.getOrDefault(user, Map.of()).keySet().stream().map(books::get)
                .collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    // ---- the stand-in's own calls, for tests (recharges never complete) ----

    public static synchronized void setCoins(int userId, int amount) {
        coins.put(userId, amount);
    }

    public static synchronized int coins(int userId) {
        return coins.getOrDefault(userId, 0);
    }

    /** Book ids on the user's shelf, the latest added first. */
    public static synchronized List<Integer> shelf(int userId) {
        return ids(shelves, userId).stream().map(bk -> bk.id).collect(Collectors.toList());
    }

    /** Book ids in the user's reading history, the latest read first. */
    public static synchronized List<Integer> history(int userId) {
        return ids(history, userId).stream().map(bk -> bk.id).collect(Collectors.toList());
    }
}
