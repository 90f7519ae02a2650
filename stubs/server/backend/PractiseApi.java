/*
 * The backend stand-in's endpoints for the practice bank: the root catalogues, their
 * nodes and the tests of a node, the knowledge-point search, the web page of a test (which checks
 * the keys the app builds as the server does), and the score search lists (public and own).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class PractiseApi {

    private static final String T = "/ancient/courseForAppWithTeacher/";
    /** The DES key that the app's util.DESUtils and the test pages share for clientSecretKey. */
    private static final String SECRET_KEY = "GardenT8";

    static void register(BackendServer s) {
        s.store.merge("/backend/practise.json");

        s.route("GET", T + "getTestRootList", call -> s.ok(s.store.list("practiseRoots")));
        // the child catalogues of one catalogue, each with its number of children
        s.route("POST", T + "getTestNodeList", call -> {
            String parent = call.json().get("parentCatalogCode").getAsString();
            JsonArray nodes = new JsonArray();
            for (JsonElement e : s.store.list("practiseCatalogs")) {
                JsonObject node = e.getAsJsonObject();
                if (node.get("parentCatalogCode").getAsString().equals(parent)) {
                    JsonObject v = new JsonObject();
                    v.add("catalogCode", node.get("catalogCode"));
                    v.add("catalogLabel", node.get("catalogLabel"));
                    v.addProperty("subSize", children(s, node.get("catalogCode").getAsString()));
                    nodes.add(v);
                }
            }
            return s.ok(nodes);
        });
        // the tests of a catalogue, a page at a time
        s.route("POST", T + "getTestList", call -> s.ok(tests(s, call.json(), "")));
        // the knowledge points of a catalogue whose name holds the search text, a page at a time
        s.route("POST", "/ancient/knowledgePoint/getKnowledgePointListForPagination", call -> {
            JsonObject q = call.json();
            return s.ok(tests(s, q, q.has("keynoteName") ? q.get("keynoteName").getAsString() : ""));
        });

        // a test's page: the testkey must name the user and an existing test; the score pages
        // (staffView) also need the client id and its DES-encrypted secret
        s.open("GET", "/exam/(staffView|testView)/index.html", call -> {
            JsonObject key;
            try {
                // a server reads the Base64 leniently: line breaks dropped, '+' sent unencoded
                String raw = call.query.get("testkey").replaceAll("[\\r\\n\\t]", "").replace(' ', '+');
                key = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(raw), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                return denied(s);
            }
            JsonObject test = s.store.find("practiseTests", "id", key.get("testId").getAsString());
            if (test == null || !call.groups.get(0).equals(test.get("page").getAsString())
                    || s.store.teacher(key.get("userId").getAsString()) == null) {
                return denied(s);
            }
            if ("staffView".equals(call.groups.get(0))) {
                String clientId = call.query.get("clientId");
                if (!key.get("userId").getAsString().equals(clientId)
                        || !secret(clientId).equals(call.query.get("clientSecretKey"))) {
                    return denied(s);
                }
            }
            return s.html(test.get("keynoteName").getAsString(), "练习题目");
        });

        // the score library: scores on sale from the platform and the teacher's organisation
        s.route("POST", T + "list_music_library2", call -> {
            JsonObject q = call.json();
            String orgId = call.user.get("organizationId").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("scores")) {
                JsonObject score = e.getAsJsonObject();
                boolean visible = score.get("nickOrg").getAsInt() == 1 || orgId.equals(score.get("orgId").getAsString());
                if ("2".equals(score.get("status").getAsString()) && visible && matches(score, q)) {
                    found.add(score(s, score, call.user));
                }
            }
            return s.ok(found);
        });
        // the teacher's own scores
        s.route("POST", T + "list_music_library", call -> {
            JsonObject q = call.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.store.list("scores")) {
                JsonObject score = e.getAsJsonObject();
                if (score.get("createBy").getAsString().equals(call.user.get("userId").getAsString()) && matches(score, q)) {
                    found.add(score(s, score, call.user));
                }
            }
            return s.ok(found);
        });
    }

    private static int children(BackendServer s, String code) {
        int n = 0;
        for (JsonElement e : s.store.list("practiseCatalogs")) {
            if (e.getAsJsonObject().get("parentCatalogCode").getAsString().equals(code)) {
                n++;
            }
        }
        return n;
    }

    /** One page of the catalogue's tests whose name holds the text, as PractiseItemPageEntity. */
    private static JsonObject tests(BackendServer s, JsonObject q, String text) {
        String code = q.get("testCatalogCode").getAsString();
        int pageNum = q.has("pageNum") ? q.get("pageNum").getAsInt() : 1;
        int pageSize = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        JsonArray found = new JsonArray();
        for (JsonElement e : s.store.list("practiseTests")) {
            JsonObject test = e.getAsJsonObject();
            if (test.get("testCatalogCode").getAsString().equals(code) && test.get("keynoteName").getAsString().contains(text)) {
                found.add(test);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JsonObject test = found.get(i).getAsJsonObject();
            JsonObject v = new JsonObject();
            v.add("id", test.get("id"));
            v.add("keynoteName", test.get("keynoteName"));
            String page = test.get("page").getAsString();
            v.addProperty("keynoteShowUrl", page.isEmpty() ? "" : s.url() + "/exam/" + page + "/index.html");
            v.add("studyStatus", test.get("studyStatus"));
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", found.size());
        o.add("resultList", list);
        return o;
    }

    private static BackendServer.Reply denied(BackendServer s) {
        BackendServer.Reply page = s.html("无权访问", "练习链接无效");
        return new BackendServer.Reply(403, page.body, page.type);
    }

    /** clientSecretKey as the app builds it: DES/ECB/PKCS5 of the client id, URL-safe Base64 without padding. */
    private static String secret(String clientId) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8))));
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(cipher.doFinal(clientId.getBytes(StandardCharsets.UTF_8)));
    }

    /** The score searches' filters: the instrument (none when empty) and the name or author. */
    private static boolean matches(JsonObject score, JsonObject q) {
        if (q.has("catalogType") && !q.get("catalogType").getAsString().isEmpty()
                && !q.get("catalogType").getAsString().equals(score.get("catalogType").getAsString())) {
            return false;
        }
        if (q.has("searchText")) {
            String text = q.get("searchText").getAsString();
            return score.get("name").getAsString().contains(text) || score.get("author").getAsString().contains(text);
        }
        return true;
    }

    /** A score as the score library's lists give it (ScoreApi.view), with the links the search screens read. */
    private static JsonObject score(BackendServer s, JsonObject score, JsonObject user) {
        JsonObject v = ScoreApi.view(s, score, user);
        for (String file : new String[]{"description", "originalMusic", "accompanyMusic"}) {
            if (v.has(file + "Apath")) {
                v.add(file + "FilePath", v.get(file + "Apath"));
            }
        }
        return v;
    }
}
