package com.welrilio.shangfei.shanfeishop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Books;

import static com.welrilio.shangfei.shanfeishop.TestBackend.api;
import static com.welrilio.shangfei.shanfeishop.TestBackend.backend;
import static com.welrilio.shangfei.shanfeishop.TestBackend.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The backend stand-in's book rules (chapter cost and coins, search, shelf and history), through HTTP. */
public class BooksBackendTest {

    private String token;
    private int user;

    /** Registers a new user through the form calls; keeps the token and the user id. */
    private void register(String phone) {
        Backend b = backend();
        form("/home/index/sendSms", "mobile", phone, "type", "register");
        token = form("/home/index/register", "mobile", phone, "code", b.lastSms(phone), "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString();
        user = b.userByPhone(phone).id;
    }

    private JsonObject call(String api, Object... keyValues) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Number) {
                data.addProperty((String) keyValues[i], (Number) v);
            } else {
                data.addProperty((String) keyValues[i], (String) v);
            }
        }
        return api(api, token, data);
    }

    private static boolean ok(JsonObject answer) {
        return answer.get("status").getAsBoolean();
    }

    private static List<Integer> ids(JsonObject answer, String key) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("data")) {
            ids.add(e.getAsJsonObject().get(key).getAsInt());
        }
        return ids;
    }

    @Test
    public void paidChaptersCostCoinsOnce() {
        register("13777770001");
        // book 1: chapters 101..105, the first two free, 10 coins each after
        assertTrue(ok(call("freeTrial", "fiction_id", 1, "sort", 1)));
        assertFalse(ok(call("freeTrial", "fiction_id", 1, "sort", 3)));
        assertTrue(ok(call("readFiction", "fiction_id", 1, "chapter_id", 102)));
        JsonObject refused = call("readFiction", "fiction_id", 1, "chapter_id", 103);
        assertFalse(ok(refused));
        assertTrue(refused.get("msg").getAsString().startsWith("阅币不足"));

        Books.setCoins(user, 15);
        JsonObject chapter = call("readFiction", "fiction_id", 1, "chapter_id", 103).getAsJsonObject("data");
        assertEquals(3, chapter.get("sort").getAsInt());
        assertTrue(chapter.get("content").getAsString().contains("七门旧约"));
        assertEquals(5, Books.coins(user));
        assertTrue(ok(call("readFiction", "fiction_id", 1, "chapter_id", 103)));  // paid once
        assertFalse(ok(call("readFiction", "fiction_id", 1, "chapter_id", 104)));
        assertFalse(ok(call("readFiction", "fiction_id", 1, "chapter_id", 106)));  // past the last chapter
        assertEquals("5", call("queryCurrency").getAsJsonObject("data").get("balance").getAsString());

        // a recharge gives an order that billing never completes
        JsonObject order = call("rechargeReadingCurrency", "channel", "ali_pay", "amount", 10);
        assertTrue(ok(order));
        assertFalse(order.getAsJsonObject("data").get("out_trade_no").getAsString().isEmpty());
        assertEquals(5, Books.coins(user));
    }

    @Test
    public void searchMatchesNamesAndAuthorsAndKeepsKeywords() {
        register("13777770002");
        assertEquals(List.of(1, 5), ids(call("searchKeywords", "keywords", "林间月"), "id"));
        assertEquals(List.of(4), ids(call("searchKeywords", "keywords", "星海"), "id"));
        assertEquals(List.of(), ids(call("searchKeywords", "keywords", "没有这本书"), "id"));
        assertFalse(ok(call("searchKeywords", "keywords", "  ")));
        call("searchKeywords", "keywords", "星海");

        JsonObject page = call("bookStoreSearch").getAsJsonObject("data");
        List<String> records = new ArrayList<>();
        page.getAsJsonArray("records").forEach(e -> records.add(e.getAsJsonObject().get("keywords").getAsString()));
        assertEquals(List.of("星海", "没有这本书", "林间月"), records);
        JsonArray popular = page.getAsJsonArray("popular");
        assertEquals(4, popular.get(0).getAsJsonObject().get("fiction_id").getAsInt());  // searched twice
        assertEquals(1, popular.get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void readingKeepsShelfAndHistory() {
        register("13777770003");
        assertTrue(ok(call("joinBookShelf", "fiction_id", 2)));
        JsonObject shelf = call("bookShelfRecords");
        assertEquals(201, shelf.getAsJsonArray("data").get(0).getAsJsonObject().get("read_chapter_id").getAsInt());
        assertEquals(1, call("fictionDetail", "fiction_id", 2, "is_search", 0).getAsJsonObject("data")
                .get("joinBookShelf").getAsInt());

        call("freeTrial", "fiction_id", 2, "sort", 1);
        call("freeTrial", "fiction_id", 4, "sort", 1);
        call("readFiction", "fiction_id", 4, "chapter_id", 402);
        assertEquals(List.of(4, 2), ids(call("readRecords"), "id"));
        assertEquals(List.of(402, 201), ids(call("readRecords"), "read_chapter_id"));

        assertTrue(ok(call("cleanReadRecords")));
        assertEquals(List.of(), Books.history(user));
        assertEquals(List.of(2), Books.shelf(user));
    }
}
