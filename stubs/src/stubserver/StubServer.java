/*
 * Stand-in for the app's server (service.example, anyibao.example), which can't be had here.
 * It answers /ashx/common.ashx?action=... with the businesses of stubs/data/businesses.json and
 * keeps the users, repairs and orders that it is sent while it runs; any other path is a
 * picture and gets stubs/data/placeholder.png. The app reaches it through the JVM's
 * http.proxyHost/http.proxyPort settings, so no URL of the app changes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** Every action asked for, in order. */
    public final List<String> actions = Collections.synchronizedList(new ArrayList<String>());
    private final JsonArray businesses;
    private final byte[] placeholder;
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final JsonArray repairs = new JsonArray();
    private int orders;
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1 and points the JVM's plain-HTTP proxy at it. */
    public static StubServer startAsProxy() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    private StubServer() throws IOException {
        businesses = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/businesses.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        placeholder = Files.readAllBytes(Paths.get("stubs/data/placeholder.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        if (exchange.getRequestURI().getPath().endsWith("/common.ashx")) {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = answer(params).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = placeholder;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> params(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private synchronized JsonObject answer(Map<String, String> params) {
        String action = String.valueOf(params.get("action"));
        String user = params.get("user_name");
        String password = params.get("password");
        actions.add(action);
        switch (action) {
            case "getbanner":
                return ds(businesses, "is_slide", "1");
            case "getbuslist":
                return ds(businesses, null, null);
            case "getbusinfobyid":
                return ds(businesses, "id", params.get("id"));
            case "getrepairslist":
                return ds(repairs, "user_name", String.valueOf(user));
            case "reg":
                if (empty(user) || empty(password)) {
                    return msg("0", "用户名和密码不能为空");
                }
                if (passwords.containsKey(user)) {
                    return msg("0", "用户名已存在");
                }
                passwords.put(user, password);
                return msg("1", "注册成功");
            case "login":
                if (empty(password) || !password.equals(passwords.get(user))) {
                    return msg("0", "用户名或密码错误");
                }
                JsonObject login = msg("1", "登录成功");
                login.addProperty("user_name", user);
                login.addProperty("id", String.valueOf(new ArrayList<>(passwords.keySet()).indexOf(user) + 1));
                return login;
            case "addrepairs":
                if (empty(user)) {
                    return msg("0", "请先登录");
                }
                JsonObject repair = new JsonObject();
                repair.addProperty("id", repairs.size() + 1);
                repair.addProperty("title", params.get("title"));
                repair.addProperty("content", params.get("content"));
                repair.addProperty("user_name", user);
                repair.addProperty("user_tel", params.get("user_tel"));
                repair.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                repair.addProperty("status", 0);
                repairs.add(repair);
                return msg("1", "报修已提交");
            case "addorders":
                if (empty(user)) {
                    return msg("0", "请先登录");
                }
                orders++;
                return msg("1", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orders);
            default:
                return msg("0", "未知的操作");
        }
    }

    /** {"ds":[...]} with the rows whose field has that value, or all rows when field is null. */
    private static JsonObject ds(JsonArray rows, String field, String value) {
        JsonArray ds = new JsonArray();
        for (JsonElement row : rows) {
            if (field == null || row.getAsJsonObject().get(field).getAsString().equals(value)) {
                ds.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("ds", ds);
        return answer;
    }

    private static JsonObject msg(String msg, String msbox) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", msg);
        answer.addProperty("msbox", msbox);
        return answer;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
