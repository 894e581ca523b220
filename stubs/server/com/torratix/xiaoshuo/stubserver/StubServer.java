/*
 * Stand-in for the app's own server (books.example) and for the sites the app scrapes: the book search site,
 * SoDu, Baidu and the novel sites that the served site rules describe. One JDK HTTP server on a loopback port,
 * reached through the JVM's proxy settings, answers by the request's Host from the data in stubs/server/data.
 */
package com.torratix.xiaoshuo.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /**
     * Base of the app's own server; book covers are served under it as HOST/cover/<id>.png.
     */
    static final String HOST = "http://books.example";
    /**
     * Entries per page in page(): page 1 holds entries 0 to 9 and page 2 holds entries 10 to 19.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Created once by start() and kept for the life of the JVM, so later calls reuse it and its
     * port.
     */
    static HttpServer server;
    static int port;

    /**
     * Parsed data files: books.json (data), app.json (app) and siterules.json (rules). They are
     * reloaded by every reset() with field order kept, so answers list fields in file order.
     */
    static JSONObject app, data;
    /**
     * Books of data's "books" array, keyed by their "id", in file order.
     */
    static Map<String, JSONObject> books;
    static JSONArray rules;

    /** Per-test state, cleared and seeded from app.json by reset(). */
    public static final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    /**
     * Decoded "info" payloads from third/addExperienceLog, kept for tests to read.
     */
    public static final List<Map<String, String>> experienceLogs = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
    /** Orders are created unpaid; only a test marks one "paid", and then its package's balance counts in the user's. */
    public static final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    /** API paths (as "message/inbox") that a test has the server answer with HTTP 500. */
    public static final Set<String> broken = ConcurrentHashMap.newKeySet();
    /**
     * Users keyed by "userid". They are seeded as clones of app.json's users, and third/login and
     * signing change the stored ones.
     */
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    /**
     * Bookshelf per user id, as novel id to shelf entry, in the order the books were added.
     */
    static final Map<String, Map<String, JSONObject>> shelves = new HashMap<>();
    /**
     * Newest entries come last in all three lists; the routes that list them reverse or prepend to
     * show the newest first.
     */
    static final List<JSONObject> comments = new ArrayList<>(), messages = new ArrayList<>(), bookLists = new ArrayList<>();
    /**
     * Comment id to the users who liked it, each with the like time in epoch seconds.
     */
    static final Map<String, Map<String, Integer>> likes = new HashMap<>();
    /**
     * Book list id to the ids of the users who favourited it.
     */
    static final Map<String, Set<String>> favorites = new HashMap<>();
    /**
     * Balance history per user id, seeded from app.json only.
     */
    static final Map<String, List<JSONObject>> balanceLogs = new HashMap<>();
    /**
     * One "userId@yyyy-MM-dd" entry per user per day signed in, so a second sign-in on the same
     * day is a no-op.
     */
    static final Set<String> signs = new HashSet<>();
    /**
     * One counter shared by new users, comments, like messages, orders and book lists. Each id is
     * its pre-incremented value, so ids are unique across all of them until reset() sets it back
     * to 100.
     */
    static int seq;

    /**
     * A handler for one path, given the merged query and form fields; what it returns becomes the
     * JSON answer.
     */
    interface Route {
        Object answer(Map<String, String> q) throws Exception;
    }

    /**
     * Thrown by an api route to answer code 1 with its message as "msg", in place of data.
     */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** An answer with the words the user reads for it, in place of "ok". */
    static class Said {
        final String msg;
        final Object data;

        Said(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /**
     * api is keyed by the path after "/api/" and answers in the {code, msg, data} envelope; legacy
     * is keyed by the whole path and returns its value as the bare JSON body.
     */
    static final Map<String, Route> api = new HashMap<>(), legacy = new HashMap<>();

    static {
        // Handlers run under the StubServer class lock (see books()), so they may use the shared
        // state directly.
        api.put("homead/all", q -> app.get("homeads"));
        // "info" is the app's Base64 payload; decode() turns it into a map, and that map is what
        // the test reads.
        api.put("device/add", q -> {
            devices.add(decode(q.get("info")));
            return null;
        });
        api.put("comment/submit", q -> {
            Map<String, String> m = decode(q.get("info"));
            return addComment(m.get("user_id"), m.get("book"), m.get("author"), m.get("content"));
        });
        api.put("third/addExperienceLog", q -> {
            experienceLogs.add(decode(q.get("info")));
            return null;
        });
        api.put("comment/like", q -> like(q.get("user_id"), q.get("comment_id")));
        // True only if the user signed in today by the server's local date, as the sign page
        // records it.
        api.put("sign/status", q -> signs.contains(q.get("user_id") + "@" + LocalDate.now()));
        // Gathers the site sources of every book whose title or author holds the key; an empty key
        // finds no book, so it gives an empty list.
        api.put("novel/source", q -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject b : search(q.get("searchkey"))) out.addAll(sources(b));
            return out;
        });
        // inbox() sorts newest first, so the first entry is the latest message; an empty inbox
        // answers null data.
        api.put("message/latest", q -> {
            List<JSONObject> inbox = inbox(q.get("user_id"));
            return inbox.isEmpty() ? null : inbox.get(0);
        });
        api.put("message/inbox", q -> inbox(q.get("user_id")));
        // A user is found by platform plus openid. A new one gets userid 10000 + next seq, so with
        // seq at 110 after seeding the id is "10111". Only a non-empty name or avatar overwrites
        // the stored one, both for new and for returning users.
        api.put("third/login", q -> {
            JSONObject u = findUser(q.get("platform"), q.get("openid"));
            if (u == null) {
                u = obj("userid", String.valueOf(10000 + ++seq), "name", "", "avatar", "", "score", 0, "level", 1,
                        "balance", 0, "platform", q.get("platform"), "openid", q.get("openid"));
                users.put(u.getString("userid"), u);
            }
            if (!isEmpty(q.get("name"))) u.put("name", q.get("name"));
            if (!isEmpty(q.get("avatar"))) u.put("avatar", q.get("avatar"));
            return u;
        });
        // Answers a copy, so the paid-order balances added to it are never written back into the
        // stored user. A user with 5 and one paid order of 30 reads 35, while the stored value
        // stays 5.
        api.put("third/userinfo", q -> {
            JSONObject u = findUser(q.get("platform"), q.get("openid"));
            if (u == null) throw new Fail("用户不存在");
            JSONObject out = (JSONObject) u.clone();
            for (JSONObject o : orders) if (o.getBooleanValue("paid") && o.getString("user_id").equals(u.getString("userid"))) out.put("balance", out.getIntValue("balance") + o.getIntValue("balance"));
            return out;
        });
        // Inserting each match at the front gives newest first. The caller's user_id only decides
        // "zantime", the time that user liked the comment.
        api.put("comment/book", q -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject c : comments) {
                if (c.getString("book").equals(q.get("book")) && c.getString("author").equals(q.get("author"))) out.add(0, commentView(c, q.get("user_id")));
            }
            return out;
        });
        api.put("package/list", q -> app.get("packages"));
        // A payment string in a fixed shape carrying the new order's id and price; the order stays
        // unpaid.
        api.put("order/alipay", q -> {
            JSONObject o = order(q, "alipay");
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.getString("id") + "&total_amount=" + o.get("price");
        });
        api.put("order/wxpay", q -> {
            JSONObject o = order(q, "wxpay");
            // The nonce is the hex of the order id's hashCode and the sign is that nonce in upper
            // case, so both are fixed per order id.
            String nonce = Integer.toHexString(o.getString("id").hashCode());
            return obj("appid", "wxstubappid", "partnerid", "1000000001", "prepayid", "wx" + o.getString("id"), "packageValue", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase());
        });
        // Users without seeded logs get an empty page.
        api.put("balance/logs", q -> page(balanceLogs.getOrDefault(q.get("user_id"), Collections.emptyList()), q));
        // Reversing the copy puts the newest list first. With sort=1 the lists are ordered by
        // favourite count, most first; the sort is stable, so equal counts stay newest first.
        api.put("booklist/list", q -> {
            List<JSONObject> all = new ArrayList<>(bookLists);
            Collections.reverse(all);
            if ("1".equals(q.get("sort"))) all.sort((a, b) -> favs(b.getString("id")).size() - favs(a.getString("id")).size());
            return page(all, q);
        });
        api.put("booklist/create", q -> {
            JSONObject u = users.get(q.get("user_id"));
            if (u == null) throw new Fail("请先登录");
            return addBookList(q.get("name"), q.get("content"), u, JSON.parseArray(q.get("items")));
        });
        api.put("booklist/mine", q -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject l : bookLists) if (l.getJSONObject("user").getString("userid").equals(q.get("user_id"))) mine.add(0, l);
            return page(mine, q);
        });
        api.put("booklist/favorites", q -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject l : bookLists) if (favs(l.getString("id")).contains(q.get("user_id"))) mine.add(0, l);
            return page(mine, q);
        });
        // Toggles the favourite: remove() returns false when the user was not in the set, and only
        // then is the user added. Said turns the new state into the message shown.
        api.put("booklist/favorite", q -> {
            Set<String> f = favs(q.get("list_id"));
            if (!f.remove(q.get("user_id"))) f.add(q.get("user_id"));
            return f.contains(q.get("user_id")) ? new Said("收藏成功", true) : new Said("已取消收藏", false);
        });
        api.put("booklist/isFavorite", q -> favs(q.get("list_id")).contains(q.get("user_id")));
        // The only route that answers a list's items; page() strips them from every listing.
        api.put("booklist/items", q -> {
            for (JSONObject l : bookLists) if (l.getString("id").equals(q.get("list_id"))) return l.get("items");
            throw new Fail("书单不存在");
        });

        // The legacy routes answer the bare value with no code/msg envelope.
        legacy.put("/system/version.json", q -> obj("android", app.get("version")));
        legacy.put("/system/siterule.json", q -> rules);
        legacy.put("/system/feedback.json", q -> {
            feedbacks.add(q);
            return obj("status", "success");
        });
        legacy.put("/news/list.json", q -> app.get("news"));
        // Entries come in the order the books were first added.
        legacy.put("/bookshelve/list.json", q -> new ArrayList<>(shelf(q.get("userid")).values()));
        // Missing lastPosition is stored as 0. Adding a book already on the shelf replaces its
        // entry but keeps its place in the shelf order.
        legacy.put("/bookshelve/add.json", q -> {
            JSONObject b = obj("novelid", q.get("novelid"), "siteid", q.get("siteid"), "title", q.get("title"), "author", q.get("author"),
                    "cover", q.get("cover"), "cate", q.get("cate"), "shortIntro", q.get("intro"), "lastChapter", q.get("lastChapter"),
                    "lastPosition", q.containsKey("lastPosition") ? Integer.parseInt(q.get("lastPosition")) : 0);
            shelf(q.get("userid")).put(q.get("novelid"), b);
            return obj("status", "success");
        });
        legacy.put("/bookshelve/remove.json", q -> {
            // Ids are comma separated and trimmed, so "1, 2" removes both "1" and "2"; unknown ids
            // are ignored.
            for (String id : q.get("novelids").split(",")) shelf(q.get("userid")).remove(id.trim());
            return obj("status", "success");
        });
        legacy.put("/koudai/hotSuggest.json", q -> app.get("hotwords"));
        // For each matching book it suggests the title if the title holds the key, else the
        // author. The set drops repeats, so two books by one matched author give one entry.
        legacy.put("/koudai/searchSuggest.json", q -> {
            Set<String> out = new LinkedHashSet<>();
            for (JSONObject b : search(q.get("keyword"))) out.add(b.getString(b.getString("title").contains(q.get("keyword")) ? "title" : "author"));
            return out;
        });
        legacy.put("/koudai/searchSingle.json", q -> zsBooks(search(q.get("keyword"))));
        legacy.put("/koudai/ranking.json", q -> {
            // Each group in the cloned array is replaced by a new object with only each category's
            // key and name, so the category's "books" ids are left out of this answer.
            JSONArray groups = (JSONArray) app.getJSONArray("ranking").clone();
            for (int i = 0; i < groups.size(); i++) {
                List<Object> cats = new ArrayList<>();
                for (Object c : groups.getJSONObject(i).getJSONArray("data")) cats.add(obj("key", ((JSONObject) c).get("key"), "name", ((JSONObject) c).get("name")));
                groups.set(i, obj("name", groups.getJSONObject(i).get("name"), "data", cats));
            }
            return groups;
        });
        // Collects the books of every category whose key matches, across all groups, mapped from
        // their ids.
        legacy.put("/koudai/rankingBook.json", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object g : app.getJSONArray("ranking")) {
                for (Object c : ((JSONObject) g).getJSONArray("data")) {
                    if (((JSONObject) c).getString("key").equals(q.get("key"))) for (Object id : ((JSONObject) c).getJSONArray("books")) out.add(books.get(id));
                }
            }
            return zsBooks(out);
        });
        legacy.put("/koudai/category.json", q -> app.get("categories"));
        // An empty gender matches all genders. "start" is clamped to the number of matches and at
        // most 20 follow it: with 22 matches, start=10 gives 12 books and start=30 gives none.
        legacy.put("/koudai/categoryBook.json", q -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : books.values()) {
                if (b.getString("cate").equals(q.get("category")) && (isEmpty(q.get("gender")) || b.getString("gender").equals(q.get("gender")))) out.add(b);
            }
            int start = Math.min(out.size(), Integer.parseInt(q.getOrDefault("start", "0")));
            return zsBooks(out.subList(start, Math.min(out.size(), start + 20)));
        });
        // novelid may be a plain id or a site URL; either way an unknown book answers an empty
        // list.
        legacy.put("/chapter/same.json", q -> {
            JSONObject b = bookOf(q.get("novelid"));
            return b == null ? new ArrayList<>() : sources(b);
        });
    }

    /**
     * Idempotent: only the first call runs reset() and binds the server. Later calls keep the
     * state and the port and only set the proxy properties again.
     */
    public static synchronized int start() {
        if (server == null) {
            try {
                reset();
                // Port 0 lets the system pick a free loopback port, read back once the server is
                // started.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StubServer::handle);
                server.start();
                port = server.getAddress().getPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Only the http.* proxy properties are set, so only plain-http requests of this JVM are
        // routed to the server. Clearing nonProxyHosts leaves no host to go direct, localhost
        // included.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.clearProperty("http.nonProxyHosts");
        return port;
    }

    /** Loads the data and clears every per-test state (users, shelves, comments, likes, lists, orders ...). */
    public static synchronized void reset() {
        try {
            // The path is relative to the working directory, so tests must run from the project
            // root.
            File dir = new File("stubs/server/data");
            data = JSON.parseObject(read(new File(dir, "books.json")), Feature.OrderedField);
            app = JSON.parseObject(read(new File(dir, "app.json")), Feature.OrderedField);
            rules = (JSONArray) JSON.parse(read(new File(dir, "siterules.json")), Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        books = new LinkedHashMap<>();
        for (Object b : data.getJSONArray("books")) books.put(((JSONObject) b).getString("id"), (JSONObject) b);
        // The lists are cleared before the seeding below, since each seeding step appends.
        for (List<?> l : new List<?>[]{feedbacks, experienceLogs, devices, orders, comments, messages, bookLists}) l.clear();
        for (Map<?, ?> m : new Map<?, ?>[]{users, shelves, likes, favorites, balanceLogs}) m.clear();
        signs.clear();
        broken.clear();
        // Ids made while seeding comments and lists start at 101.
        seq = 100;
        // Users are cloned so that score, name or avatar changes made in a test never reach the
        // app data kept for the next reset().
        for (Object u : app.getJSONArray("users")) users.put(((JSONObject) u).getString("userid"), (JSONObject) ((JSONObject) u).clone());
        for (Object m : app.getJSONArray("messages")) messages.add((JSONObject) m);
        // Only the title, amount and createtime_human of each seeded log are kept.
        for (Object o : app.getJSONArray("balancelogs")) {
            JSONObject l = (JSONObject) o;
            balanceLogs.computeIfAbsent(l.getString("user_id"), k -> new ArrayList<>()).add(obj("title", l.get("title"), "amount", l.get("amount"), "createtime_human", l.get("createtime_human")));
        }
        for (Object o : app.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            addComment(c.getString("user_id"), c.getString("book"), c.getString("author"), c.getString("content"));
        }
        // Each item names only a novel_id and comment; the book's fields are filled in from books,
        // so every such id must exist in books.json. The owner is looked up among the seeded
        // users.
        for (Object o : app.getJSONArray("booklists")) {
            JSONObject l = (JSONObject) o;
            JSONArray items = new JSONArray();
            for (Object i : l.getJSONArray("items")) {
                JSONObject b = books.get(((JSONObject) i).getString("novel_id"));
                items.add(obj("novel_id", b.get("id"), "novel_author", b.get("author"), "novel_title", b.get("title"), "novel_cover", cover(b),
                        "novel_category", b.get("cate"), "novel_shortIntro", b.get("intro"), "comment", ((JSONObject) i).get("comment")));
            }
            addBookList(l.getString("name"), l.getString("content"), users.get(l.getString("user_id")), items);
        }
    }

    // ---- state helpers ----

    static synchronized Object addComment(String userId, String book, String author, String content) {
        // The author's name, avatar and level are copied in when the comment is made. An unknown
        // user gets "书友" plus the id, an empty avatar and level 1.
        JSONObject u = users.get(userId);
        comments.add(obj("id", String.valueOf(++seq), "book", book, "author", author, "user_id", userId, "content", content,
                "user_name", u == null ? "书友" + userId : u.get("name"), "user_avatar", u == null ? "" : u.get("avatar"),
                "user_level", u == null ? 1 : u.get("level"), "createtime", System.currentTimeMillis() / 1000));
        return null;
    }

    /**
     * Both checks fail with Fail: a second like from the same user is refused first, before the
     * comment is looked up.
     */
    static synchronized Object like(String userId, String commentId) {
        Map<String, Integer> l = likes.computeIfAbsent(commentId, k -> new HashMap<>());
        if (l.containsKey(userId)) throw new Fail("已经赞过了");
        for (JSONObject c : comments) {
            if (c.getString("id").equals(commentId)) {
                // The like time in epoch seconds; commentView answers it as "zantime".
                l.put(userId, (int) (System.currentTimeMillis() / 1000));
                JSONObject u = users.get(userId);
                // A six-digit zero-padded id keeps string order equal to number order among these
                // messages, which inbox() sorts on. The message is addressed to the comment's
                // author.
                messages.add(obj("id", String.format("%06d", ++seq), "to", c.get("user_id"), "title", "收到一个赞",
                        "summary", (u == null ? "书友" : u.getString("name")) + " 赞了你对《" + c.get("book") + "》的评论", "link", ""));
                return null;
            }
        }
        throw new Fail("评论不存在");
    }

    /**
     * The comment as the app reads it, for the given viewer: like_num counts all likers, and
     * zantime is the viewer's like time or 0.
     */
    static JSONObject commentView(JSONObject c, String userId) {
        Map<String, Integer> l = likes.getOrDefault(c.getString("id"), Collections.emptyMap());
        long ago = System.currentTimeMillis() / 1000 - c.getLongValue("createtime");
        // Age is in whole units rounded down: 59 s is "刚刚", 3599 s is 59 minutes, 7200 s is 2
        // hours and 90000 s is 1 day.
        String human = ago < 60 ? "刚刚" : ago < 3600 ? ago / 60 + "分钟前" : ago < 86400 ? ago / 3600 + "小时前" : ago / 86400 + "天前";
        return obj("id", c.get("id"), "user_name", c.get("user_name"), "user_avatar", c.get("user_avatar"), "user_level", c.get("user_level"),
                "content", c.get("content"), "like_num", l.size(), "createtime_human", human, "zantime", l.getOrDefault(userId, 0));
    }

    /**
     * Messages whose "to" is absent go to every user; the rest go only to the named user.
     */
    static synchronized List<JSONObject> inbox(String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.get("to") == null || m.getString("to").equals(userId)) out.add(obj("id", m.get("id"), "title", m.get("title"), "summary", m.get("summary"), "link", m.get("link")));
        }
        // Sorts by id as a string, highest first, so newer like messages come before older ones.
        out.sort((a, b) -> b.getString("id").compareTo(a.getString("id")));
        return out;
    }

    /**
     * Linear scan over all users; the first with both fields equal wins.
     */
    static JSONObject findUser(String platform, String openid) {
        for (JSONObject u : users.values()) if (u.getString("platform").equals(platform) && u.getString("openid").equals(openid)) return u;
        return null;
    }

    /**
     * Price and balance are copied from the package, and the order starts unpaid; an unknown
     * package_id fails.
     */
    static synchronized JSONObject order(Map<String, String> q, String pay) {
        for (Object p : app.getJSONArray("packages")) {
            if (((JSONObject) p).getString("id").equals(q.get("package_id"))) {
                JSONObject o = obj("id", String.valueOf(++seq), "package_id", q.get("package_id"), "user_id", q.get("user_id"), "ext", q.get("ext"),
                        "pay", pay, "price", ((JSONObject) p).get("price"), "balance", ((JSONObject) p).get("balance"), "paid", false);
                orders.add(o);
                return o;
            }
        }
        throw new Fail("套餐不存在");
    }

    /**
     * The owner's user object itself is stored, so later changes to that user show in the lists'
     * output.
     */
    static synchronized Object addBookList(String name, String content, JSONObject user, JSONArray items) {
        bookLists.add(obj("id", String.valueOf(++seq), "name", name, "content", content, "user", user, "items", items));
        return null;
    }

    /**
     * Creates an empty set on first use, so a query for an unknown list also adds an entry.
     */
    static Set<String> favs(String listId) {
        return favorites.computeIfAbsent(listId, k -> new HashSet<>());
    }

    /**
     * Creates an empty shelf on first use, as favs() does for lists.
     */
    static Map<String, JSONObject> shelf(String userId) {
        return shelves.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /**
     * Returns copies without "items". The page index starts at 1, so page=1 holds entries 0 to 9.
     * With page=0, from is -10, so the loop starts at 0 and stops at once, giving an empty page.
     */
    static List<Object> page(List<JSONObject> all, Map<String, String> q) {
        List<Object> out = new ArrayList<>();
        int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        for (int i = Math.max(from, 0); i < all.size() && i < from + PAGE_SIZE; i++) {
            JSONObject o = (JSONObject) all.get(i).clone();
            o.remove("items");
            out.add(o);
        }
        return out;
    }

    // ---- catalogue ----

    static List<JSONObject> search(String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : books.values()) {
            // A plain substring match on title or author, in catalogue order; a null or empty key
            // matches nothing.
            if (!isEmpty(keyword) && (b.getString("title").contains(keyword) || b.getString("author").contains(keyword))) out.add(b);
        }
        return out;
    }

    /**
     * Always under HOST, so handle() answers the cover as a generated PNG.
     */
    static String cover(JSONObject b) {
        return HOST + "/cover/" + b.getString("id") + ".png";
    }

    /**
     * Maps books to the search and ranking item shape. lastChapter is the title of the book's last
     * chapter, so every book needs at least one chapter.
     */
    static List<Object> zsBooks(List<JSONObject> list) {
        List<Object> out = new ArrayList<>();
        for (JSONObject b : list) {
            JSONArray ch = b.getJSONArray("chapters");
            out.add(obj("novelid", b.get("id"), "title", b.get("title"), "author", b.get("author"), "shortIntro", b.get("intro"), "cover", cover(b),
                    "cate", b.get("cate"), "minorCate", b.get("minorCate"), "lastChapter", ch.getJSONObject(ch.size() - 1).get("title")));
        }
        return out;
    }

    /**
     * The first rule with that siteid, or null.
     */
    static JSONObject rule(String siteId) {
        for (Object r : rules) if (((JSONObject) r).getString("siteid").equals(siteId)) return (JSONObject) r;
        return null;
    }

    /**
     * [subnovelid] is the id divided by 1000 with integer division: id "12345" fills it with "12".
     */
    static String fill(String template, String id) {
        return template.replace("[novelid]", id).replace("[subnovelid]", String.valueOf(Integer.parseInt(id) / 1000));
    }

    /** A book by its id, or by a site URL that a rule's templates match (as SiteRule.getNovelId reads it). */
    static JSONObject bookOf(String idOrUrl) {
        // An exact id wins. Otherwise, with the scheme removed, the URL is tried against each
        // rule's url_info and then url_dir. find() is unanchored, so a URL that holds the pattern
        // anywhere matches, and group 1 is the novel id.
        if (books.containsKey(idOrUrl)) return books.get(idOrUrl);
        for (Object r : rules) {
            for (String key : new String[]{"url_info", "url_dir"}) {
                // A new Pattern is built for each rule and key on every call.
                Matcher m = Pattern.compile(pattern(((JSONObject) r).getString(key))).matcher(idOrUrl.replaceFirst("^https?://", ""));
                if (m.find()) return books.get(m.group(1));
            }
        }
        return null;
    }

    static String pattern(String template) {
        return template.replaceFirst("^https?://", "").replace(".", "\\.").replace("[subnovelid]", "\\d+").replace("[novelid]", "(\\d+)");
    }

    /**
     * One entry per site the book lists. Each url is filled from the site rule's url_info, so
     * every site id of a book needs a rule.
     */
    static List<Object> sources(JSONObject b) {
        List<Object> out = new ArrayList<>();
        for (Object s : b.getJSONArray("sites")) {
            JSONObject r = rule((String) s);
            out.add(obj("id", b.get("id") + "-" + s, "time", "", "oid", b.get("id"), "siteid", s, "name", b.get("title"),
                    "url", fill(r.getString("url_info"), b.getString("id")), "sitename", r.get("sitename"), "siteweight", r.get("siteweight")));
        }
        return out;
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) {
        // Dispatch is by host and path. Any exception answers 500 with the exception's text, after
        // its stack trace is printed.
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            // The Host header wins over the URI's host, and a trailing port is dropped:
            // "books.example:80" becomes "books.example".
            host = (host == null ? ex.getRequestURI().getHost() : host).replaceFirst(":\\d+$", "");
            // Runs of slashes collapse to one, so "//api//x" is matched as "/api/x".
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                // Form fields in the body are merged over the query, so a body value replaces a
                // query value with the same name.
                q.putAll(query(body.toString("UTF-8")));
            }
            // Any .png or .jpg path gets a generated image whatever its host, so the cover and
            // avatar URLs of every site resolve.
            if (path.matches(".*\\.(png|jpg)")) {
                image(ex, path);
            } else if (host.equals("books.example")) {
                books(ex, path, q);
            } else if (host.equals("www.zhuishushenqi.com") && path.equals("/search")) {
                html(ex, 200, shenqi(q.get("val")), "UTF-8");
            } else if (host.equals("www.sodu.cc")) {
                sodu(ex, path, q);
            } else if (host.equals("www.baidu.com")) {
                baidu(ex, path, q);
            } else {
                site(ex, host + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The api, legacy and sign branches run under the StubServer class lock. It is the same lock
     * the static synchronized helpers and reset() hold, so no handler sees state half changed.
     */
    static void books(HttpExchange ex, String path, Map<String, String> q) throws Exception {
        // A path is switched off by its name without the "/api/" prefix. Non-api paths keep their
        // leading slash, so they match only if written that way.
        if (broken.contains(path.replaceFirst("^/api/", ""))) {
            send(ex, 500, "text/plain", new byte[0]);
        } else if (path.startsWith("/api/") && api.containsKey(path.substring(5))) {
            // The default envelope: a handler that returns Said changes only "msg", and one that
            // throws Fail replaces the whole envelope.
            JSONObject r = obj("code", 0, "msg", "ok");
            try {
                synchronized (StubServer.class) {
                    Object data = api.get(path.substring(5)).answer(q);
                    if (data instanceof Said) {
                        r.put("msg", ((Said) data).msg);
                        data = ((Said) data).data;
                    }
                    r.put("data", data);
                }
            } catch (Fail f) {
                r = obj("code", 1, "msg", f.getMessage());
            }
            json(ex, r);
        } else if (legacy.containsKey(path)) {
            synchronized (StubServer.class) {
                json(ex, legacy.get(path).answer(q));
            }
        } else if (path.startsWith("/pages/msg/")) {
            // Answers the page of the message whose id matches; if none matches, nothing is sent
            // and the 404 at the end applies.
            for (JSONObject m : messages) if (path.equals("/pages/msg/" + m.get("id") + ".html")) page(ex, m.getString("title"), m.getString("summary"));
        } else if (path.startsWith("/pages/") && app.getJSONObject("pages").containsKey(path.substring(7))) {
            JSONArray p = app.getJSONObject("pages").getJSONArray(path.substring(7));
            page(ex, p.getString(0), p.getString(1));
        } else if (path.equals("/download/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/mobile/gift/index")) {
            JSONArray p = app.getJSONObject("pages").getJSONArray("gift.html");
            page(ex, p.getString(0), p.getString(1));
        } else if (path.startsWith("/mobile/sign/")) {
            // The user id comes from the user_id field, or else from the "info" cookie, which is
            // decoded as the app's Base64 payload.
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            Matcher m = Pattern.compile("info=([^;]+)").matcher(cookie == null ? "" : cookie);
            // With neither, userId is null, users has no such key, and the page asks the user to
            // log in.
            String userId = q.containsKey("user_id") ? q.get("user_id") : m.find() ? decode(m.group(1)).get("user_id") : null;
            synchronized (StubServer.class) {
                JSONObject u = users.get(userId);
                if (u == null) {
                    page(ex, "任务中心", "请先登录");
                } else {
                    // signs.add() is true only on the first sign-in of the day, so the 10 points
                    // are added once a day, however often /mobile/sign/do is called.
                    if (path.equals("/mobile/sign/do") && signs.add(userId + "@" + LocalDate.now())) u.put("score", u.getIntValue("score") + 10);
                    boolean signed = signs.contains(userId + "@" + LocalDate.now());
                    page(ex, "任务中心", u.getString("name") + "，积分：" + u.get("score") + "。" + (signed ? "今日已签到"
                            : "<a id=\"sign\" href=\"/mobile/sign/do?user_id=" + userId + "\">签到领10积分</a>"));
                }
            }
        }
        // getResponseCode() stays -1 until headers are sent, so any branch that answered nothing
        // gets an empty 404 here.
        if (ex.getResponseCode() < 0) send(ex, 404, "text/plain", new byte[0]);
    }

    /**
     * A search results page with one block per matching book; each title links to /book/<id>.
     */
    static String shenqi(String keyword) {
        StringBuilder sb = new StringBuilder("<html><head><title>搜索</title></head><body><div class=\"books-list\">\n");
        for (JSONObject b : search(keyword)) {
            sb.append("<div class=\"book\"><img class=\"cover\" src=\"").append(cover(b)).append("\"><h4 class=\"name\"><a href=\"/book/")
                    .append(b.get("id")).append("\">").append(b.get("title")).append("</a></h4><p class=\"desc\">").append(b.get("intro"))
                    .append("</p><p class=\"author\"><span>").append(b.get("author")).append("</span> | <span>").append(b.get("cate")).append("</span></p></div>\n");
        }
        return sb.append("</div></body></html>").toString();
    }

    /**
     * Three pages: search results, a book's latest chapter on each of its sites through go.html,
     * and go.html redirecting to the chapter. Other paths answer 404.
     */
    static void sodu(HttpExchange ex, String path, Map<String, String> q) throws Exception {
        StringBuilder sb = new StringBuilder("<html><head><title>搜索</title></head><body>\n");
        // Only "/book/<digits>.html" names a book; the non-digits are stripped to get its id, so
        // "/book/12.html" gives "12".
        JSONObject book = path.matches("/book/\\d+\\.html") ? books.get(path.replaceAll("\\D", "")) : null;
        if (path.equals("/result.html")) {
            for (JSONObject b : search(q.get("searchstr"))) {
                sb.append("<div class=\"main-html\"><a href=\"http://www.sodu.cc/book/").append(b.get("id")).append(".html\">").append(b.get("title")).append("</a></div>\n");
            }
        } else if (book != null) {
            JSONArray ch = book.getJSONArray("chapters");
            for (Object s : book.getJSONArray("sites")) {
                // The latest chapter's URL is the directory URL plus the chapter count: with 3
                // chapters it ends in "3.html", the page site() serves for chapter 3.
                String url = fill(rule((String) s).getString("url_dir"), book.getString("id")) + ch.size() + ".html";
                sb.append("<div class=\"main-html\"><a href=\"http://www.sodu.cc/go.html?chapterurl=").append(URLEncoder.encode(url, "UTF-8")).append("\">")
                        .append(ch.getJSONObject(ch.size() - 1).get("title")).append("</a></div>\n");
            }
        } else if (path.equals("/go.html") && q.containsKey("chapterurl")) {
            // The chapterurl field has already been URL-decoded by query(), so the Location is the
            // plain chapter URL.
            redirect(ex, q.get("chapterurl"));
            return;
        } else {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        html(ex, 200, sb.append("</body></html>").toString(), "UTF-8");
    }

    /**
     * "/link" decodes the URL-safe Base64 that the result links carry and redirects there. "/s"
     * lists results; other paths answer 404.
     */
    static void baidu(HttpExchange ex, String path, Map<String, String> q) throws Exception {
        if (path.equals("/link") && q.containsKey("url")) {
            // Returns before the query is parsed, so a link request needs no "wd".
            redirect(ex, new String(Base64.getUrlDecoder().decode(q.get("url")), StandardCharsets.UTF_8));
            return;
        }
        Matcher m = Pattern.compile("^(?:site:\\(([^)]*)\\)\\s*)?(.*)$").matcher(q.getOrDefault("wd", ""));
        m.find();
        StringBuilder sb = new StringBuilder("<html><head><title>百度搜索</title></head><body><div id=\"content_left\">\n");
        if (!path.equals("/s")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // Only the first page (pn missing or "0") has results; any other pn answers a page with
        // none.
        for (JSONObject b : "0".equals(q.getOrDefault("pn", "0")) ? search(m.group(2).trim()) : new ArrayList<JSONObject>()) {
            for (Object s : b.getJSONArray("sites")) {
                JSONObject r = rule((String) s);
                String url = fill(r.getString("url_info"), b.getString("id"));
                // With a site filter, a result is kept only if its info URL has "//" plus that
                // host plus "/".
                if (m.group(1) != null && !url.contains("//" + m.group(1) + "/")) continue;
                // Padding is left out, so the encoded URL has no "=" that would need escaping in
                // the query.
                String link = "http://www.baidu.com/link?url=" + Base64.getUrlEncoder().withoutPadding().encodeToString(url.getBytes(StandardCharsets.UTF_8));
                sb.append("<div class=\"result\"><div class=\"c-container\"><h3><a href=\"").append(link).append("\">").append(b.get("title"))
                        .append("_最新章节_").append(r.get("sitename")).append("</a></h3><div class=\"c-abstract\">").append(b.get("intro"))
                        .append("</div><span class=\"c-showurl\">").append(url.replaceFirst("^https?://", "")).append("</span></div></div>\n");
            }
        }
        html(ex, 200, sb.append("</div></body></html>").toString(), "UTF-8");
    }

    /** The novel sites: info page, chapter directory and chapter pages, as the site rules read them. */
    static void site(HttpExchange ex, String url) throws Exception {
        // Each rule is tried in order. The first rule whose templates match the URL, for a book
        // that lists that rule's site, answers, and no match ends in 404.
        for (Object o : rules) {
            JSONObject r = (JSONObject) o;
            JSONObject site = data.getJSONObject("sites").getJSONObject(r.getString("siteid"));
            // The chapter pattern adds a trailing "<n>.html" to the directory template, so in it
            // group 1 is the novel id and group 2 the chapter number.
            Matcher chapter = Pattern.compile("^" + pattern(r.getString("url_dir")) + "(\\d+)\\.html$").matcher(url);
            Matcher dir = Pattern.compile("^" + pattern(r.getString("url_dir")) + "$").matcher(url);
            Matcher info = Pattern.compile("^" + pattern(r.getString("url_info")) + "$").matcher(url);
            // The order matters: the chapter pattern is tried first, then the directory, then the
            // info page. When url_dir and url_info are the same template, the URL counts as the
            // directory.
            Matcher hit = chapter.find() ? chapter : dir.find() ? dir : info.find() ? info : null;
            JSONObject b = hit == null ? null : books.get(hit.group(1));
            // The book must list this rule's site; otherwise the next rule is tried.
            if (b == null || !b.getJSONArray("sites").contains(r.getString("siteid"))) continue;
            String id = b.getString("id"), dirUrl = fill(r.getString("url_dir"), id);
            JSONArray ch = b.getJSONArray("chapters");
            StringBuilder sb = new StringBuilder("<html><head><meta charset=\"").append(site.get("charset")).append("\"><title>")
                    .append(b.get("title")).append("_").append(r.get("sitename")).append("</title></head><body>\n");
            if (hit == chapter) {
                int n = Integer.parseInt(chapter.group(2));
                // A chapter number outside 1 to the chapter count ends the loop, and the 404 after
                // it is sent.
                if (n < 1 || n > ch.size()) break;
                sb.append("<h1>").append(ch.getJSONObject(n - 1).get("title")).append("</h1>\n<div class=\"nav\"><a href=\"").append(dirUrl)
                        .append("\">目录</a></div>\n<div id=\"").append(site.get("content")).append("\">\n");
                for (Object p : ch.getJSONObject(n - 1).getJSONArray("text")) sb.append("<p>").append(p).append("</p>\n");
                sb.append("</div>\n<div class=\"nav\">").append(n < ch.size() ? "<a href=\"" + dirUrl + (n + 1) + ".html\">下一章</a>" : "").append("</div>\n");
            } else {
                sb.append("<div id=\"info\"><h1>").append(b.get("title")).append("</h1><p>作者：").append(b.get("author")).append("</p><p>类别：")
                        .append(b.get("cate")).append("</p><p>状态：").append(b.get("isover")).append("</p><div id=\"intro\">").append(b.get("intro"))
                        .append("</div><img src=\"/cover/").append(id).append(".png\" alt=\"cover\"></div>\n");
                // An info page links to a separate directory only when the two templates differ.
                // Otherwise the info page itself carries the chapter list.
                if (hit == info && !dirUrl.equals(fill(r.getString("url_info"), id))) {
                    sb.append("<p><a class=\"dir\" href=\"").append(dirUrl).append("\">查看目录</a></p>\n");
                } else {
                    sb.append("<div id=\"list\">\n");
                    for (int i = 1; i <= ch.size(); i++) {
                        String title = ch.getJSONObject(i - 1).getString("title");
                        // Sites whose "links" is "absolute" get root-relative links with the
                        // scheme and host stripped. Other sites get links relative to the
                        // directory.
                        sb.append("absolute".equals(site.get("links"))
                                ? "<dd><a href=\"" + dirUrl.replaceFirst("^https?://[^/]+", "") + i + ".html\">" + title + "</a></dd>\n"
                                : "<li><a href=\"" + i + ".html\" title=\"" + title + "\">" + title + "</a></li>\n");
                    }
                    sb.append("</div>\n");
                }
            }
            // The page is encoded in the site's own charset, which the meta tag and the
            // Content-Type also name.
            html(ex, 200, sb.append("</body></html>").toString(), site.getString("charset"));
            return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    /**
     * A simple HTML page in UTF-8 whose title also appears as its heading; the body is inserted as
     * raw HTML.
     */
    static void page(HttpExchange ex, String title, String body) throws Exception {
        html(ex, 200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><div id=\"body\">"
                + body + "</div></body></html>", "UTF-8");
    }

    /** A small solid PNG per path (book covers, ad images, avatars). */
    static void image(HttpExchange ex, String path) throws Exception {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        // Each colour channel is kept in 0x40 to 0x7f, so images are mid-dark and differ by path.
        // A hashCode of 0x12345678 gives 0x745678.
        Color c = new Color(path.hashCode() & 0x7f7f7f | 0x404040);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    static void json(HttpExchange ex, Object o) {
        // Circular-reference detection is off, so an object met twice, such as a list owner's
        // user, is written out in full each time rather than as a fastjson "$ref".
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, int code, String html, String charset) {
        // The charset name must be one Java knows, or Charset.forName throws and handle() answers
        // 500.
        send(ex, code, "text/html; charset=" + charset.toLowerCase(), html.getBytes(Charset.forName(charset)));
    }

    /**
     * Sends a 302 with no body.
     */
    static void redirect(HttpExchange ex, String location) {
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/html", new byte[0]);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            // A length of -1 tells HttpServer there is no body.
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The exchange is always closed, even when writing fails, so no request is left open.
            ex.close();
        }
    }

    // ---- encoding ----

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        // A null or empty input gives an empty, mutable map, which handle() then fills from the
        // body.
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            // Pairs without "=" or with an empty name are dropped. A repeated name keeps its last
            // value.
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** The app's encoded info (util.PayloadEncoder): Base64 of the UTF-8 "k=v&k=v" URL-encoded text. */
    static Map<String, String> decode(String info) throws Exception {
        // Spaces are turned back into "+" first, since a "+" of Base64 that went through form
        // decoding arrives as a space.
        return query(new String(Base64.getDecoder().decode(info.replace(' ', '+')), StandardCharsets.UTF_8));
    }

    /**
     * Files are read whole as UTF-8.
     */
    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static JSONObject obj(Object... kv) {
        // Keys keep the order they were given in. The arguments alternate name and value, and each
        // name must be a String.
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
