package com.cyvevel.common.android.ui.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GET with form-encoded pairs, its body parsed as one JSON object. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    private HttpServer server;
    private String url;
    private volatile String query;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void sendsThePairsAndParsesTheBody() throws Exception {
        body = "{\"name\": \"sea\",\n\"count\": 3}";
        JSONObject json = new JsonParser().makeHttpRequest(url, "id", "7", "q", "a b");
        assertEquals("id=7&q=a+b", query);
        assertEquals("sea", json.getString("name"));
        assertEquals(3, json.getInt("count"));
    }

    @Test
    public void aReusedParserGivesNullForABodyThatIsNotJsonOrEmptyOrNoServer() {
        JsonParser parser = new JsonParser();
        body = "{\"name\": \"sea\"}";
        parser.makeHttpRequest(url, "id", "7");
        body = "not json";
        assertNull(parser.makeHttpRequest(url, "id", "7"));
        body = "";
        assertNull(parser.makeHttpRequest(url, "id", "7"));
        server.stop(0);
        assertNull(parser.makeHttpRequest(url, "id", "7"));
    }
}
