/*
 * Serves GBK-encoded pages from an in-process HttpServer on a free loopback port. It checks that
 * PageFetcher decodes them whether the charset comes from the Content-Type header or from a meta
 * tag, and that it follows a 302 redirect. The server starts once before all tests and stops after
 * them, and base holds its root URL.
 */
package com.torratix.xiaoshuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PageFetcher against GBK pages served on loopback: the charset from the header or from the meta
 * tag, and a redirect followed to its end.
 */
public class PageFetcherTest {

    private static final String TEXT = "第一章 风起云涌";
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below to build base;
        // backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/header", page("text/html; charset=GBK", "<html><body>" + TEXT + "</body></html>"));
        server.createContext("/meta", page("text/html",
                "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\"></head><body>" + TEXT + "</body></html>"));
        server.createContext("/link", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Location", "/meta");
                // A length of -1 sends the 302 with no body; the Location value is relative, so it
                // has to be resolved against base.
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void readsGbkPageByHeaderAndByMetaTag() {
        assertTrue(PageFetcher.fetch(base + "/header").contains(TEXT));
        assertTrue(PageFetcher.getHtml(base + "/meta").contains(TEXT));
        // HttpServer answers a path with no context with 404, and fetch gives an empty string for
        // it.
        assertEquals("", PageFetcher.fetch(base + "/missing"));
    }

    @Test
    public void followsRedirect() {
        // getRealUrl returns the URL reached after the redirect, here base followed by /meta.
        assertEquals(base + "/meta", PageFetcher.getRealUrl(base + "/link"));
        assertTrue(PageFetcher.fetch(base + "/link").contains(TEXT));
    }

    private static HttpHandler page(final String contentType, final String html) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body is always encoded as GBK while /meta declares no charset in its header,
                // so TEXT only decodes correctly if the fetcher takes GBK from the header or the
                // meta tag.
                byte[] body = html.getBytes("GBK");
                exchange.getResponseHeaders().set("Content-Type", contentType);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        };
    }
}
