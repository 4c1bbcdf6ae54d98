// Stand-in for the app's backend, part 2: the article columns (the tabs 全国 = 1, 本市 = 2, 附近 = 3) and their
// articles, from /backend/seed.json. Each article's page is served by the stand-in itself at /article/<id>;
// forwardArticle gives that url and the share link and counts the read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Backend.integer;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Articles {

    static class Column {
        int id;
        String name;
        List<Article> articles;
    }

    static class Article {
        int id, hits;
        String title, each_amount, color;
        List<String> body;
    }

    private static final Map<Integer, Column> columns = new LinkedHashMap<>();
    private static final Map<Integer, Article> articles = new LinkedHashMap<>();

    static void install(Backend b, List<Column> seed) {
        columns.clear();
        articles.clear();
        for (Column c : seed) {
            columns.put(c.id, c);
            c.articles.forEach(a -> articles.put(a.id, a));
        }
        b.server().createContext("/article/", ex -> {
            String html;
            synchronized (Books.class) {
                String id = ex.getRequestURI().getPath().substring(9);
                Article a = id.matches("\\d{1,9}") ? articles.get(Integer.parseInt(id)) : null;
                html = a == null ? null : "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                        + "content=\"width=device-width\"><title>" + a.title + "</title></head><body><h2>" + a.title
                        + "</h2><p>" + a.hits + "阅读</p>" + a.body.stream().map(p -> "<p>" + p + "</p>")
                        .collect(Collectors.joining()) + "</body></html>";
            }
            byte[] page = (html != null ? html : "not found").getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", html != null ? "text/html; charset=utf-8" : "text/plain");
            ex.sendResponseHeaders(html != null ? 200 : 404, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });

        Books.api(b, "columnDetails", (u, d) -> {
            Column c = columns.get(integer(d, "column_id", 0));
            if (c == null) {
                throw new Backend.Fail("栏目不存在");
            }
            return ok(Backend.page(c.articles.stream().map(a -> obj("id", a.id, "title", a.title, "hits", a.hits,
                    "each_amount", a.each_amount, "preview", Books.cover(a.color))).collect(Collectors.toList()), d));
        });
        Books.api(b, "forwardArticle", (u, d) -> {
            Article a = articles.get(integer(d, "article_id", 0));
            if (a == null) {
                throw new Backend.Fail("文章不存在");
            }
            a.hits++;
            String url = Books.base + "/article/" + a.id;
            return ok(obj("id", a.id, "title", a.title, "url", url, "hits", a.hits, "each_amount", a.each_amount,
                    "share_url", URLEncoder.encode(url + "?from=" + u.id, UTF_8)));
        });
    }

    /** How many times the article was read (forwardArticle). */
    public static int hits(int articleId) {
        synchronized (Books.class) {
            return articles.get(articleId).hits;
        }
    }
}
