package com.nortazo.app.asynchttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.asynchttp.callable.JsonRequestCallable;
import com.nortazo.app.asynchttp.exception.AsyncHttpExceptionCode;
import com.nortazo.app.asynchttp.interceptor.JsonResponseInterceptor;
import com.nortazo.app.utils.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** AsyncHttpUtil against a loopback server: posting, parsing, failures and downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsyncHttpUtilTest {

    public static class Answer {
        private String status;
        private String name;
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** Accepts answers whose status is "ok"; else code 77 with the answer's name as message. */
    public static class StatusInterceptor extends JsonResponseInterceptor {
        @Override
        public Object convertJsonToObj(String jsonStr, Class clazz) {
            return JSON.parseObject(jsonStr, clazz);
        }

        @Override
        public boolean checkResponse(Object obj) {
            if ("ok".equals(((Answer) obj).getStatus())) {
                return true;
            }
            setErrorCode(77);
            setErrorMsg(((Answer) obj).getName());
            return false;
        }
    }

    /** Records each callback as text; "finish" ends the request. */
    private static class Recorder extends JsonRequestCallable<Answer> {
        final List<String> events = new CopyOnWriteArrayList<String>();
        final List<Boolean> onMain = new CopyOnWriteArrayList<Boolean>();
        void add(String event) { events.add(event); onMain.add(Looper.myLooper() == Looper.getMainLooper()); }
        @Override public void onStart() { add("start"); }
        @Override public void onSuccess(Map<String, List<String>> headers) { add("headers " + headers.get("content-type")); }
        @Override public void onSuccess(byte[] body) { add("bytes " + body.length); }
        @Override public void onSuccess(String content) { add("text " + content); }
        @Override public void onSuccess(Object obj) { add("object " + ((Answer) obj).getName()); }
        @Override public void onFailed(int code, String msg) { add("failed " + code + (msg.contains("Exception") ? "" : " " + msg)); }
        @Override public void onFinish() { add("finish"); }
    }

    private HttpServer server;
    private String base;
    private String seenHeader;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                seenHeader = exchange.getRequestHeaders().getFirst("uuid") + " " + exchange.getRequestHeaders().getFirst("Content-Type");
                String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
                reply(exchange, 200, "application/json; charset=UTF-8", body.getBytes("UTF-8"));
            }
        });
        server.createContext("/file", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                reply(exchange, 200, "text/plain", new byte[20000]);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsJsonAndParsesTheAnswerOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        String json = "{\"status\":\"ok\",\"name\":\"小明\"}";
        AsyncHttpUtil.post().mainThread(true).url(base + "/echo").addHeaderParam("uuid", "dev1").body(json)
                .responseInterceptor(new StatusInterceptor()).responseClazz(Answer.class).build().request(recorder);
        await(recorder.events);

        assertEquals("dev1 application/json; charset=UTF-8", seenHeader);
        assertEquals(Arrays.asList("start", "headers [application/json; charset=UTF-8]",
                "bytes " + json.getBytes("UTF-8").length, "text " + json, "object 小明", "finish"), recorder.events);
        assertTrue(!recorder.onMain.contains(false));
    }

    @Test
    public void failuresReachOnFailedWithTheirCodes() throws Exception {
        Recorder rejected = new Recorder();
        AsyncHttpUtil.post().url(base + "/echo").body("{\"status\":\"fail\",\"name\":\"no money\"}")
                .responseInterceptor(new StatusInterceptor()).responseClazz(Answer.class).build().request(rejected);
        await(rejected.events);
        assertEquals("failed 77 no money", rejected.events.get(rejected.events.size() - 2));
        assertTrue(!rejected.onMain.contains(true)); // no mainThread(true): called back on the worker

        Recorder notFound = new Recorder();
        AsyncHttpUtil.get().url(base + "/missing").build().request(notFound);
        await(notFound.events);
        assertEquals(Arrays.asList("start", "failed 404 404 Not Found", "finish"), notFound.events);

        Recorder refused = new Recorder();
        int port = server.getAddress().getPort();
        server.stop(0);
        AsyncHttpUtil.post().url("http://127.0.0.1:" + port + "/echo").body("{}").build().request(refused);
        await(refused.events);
        assertEquals("failed " + AsyncHttpExceptionCode.defaultExceptionCode.getErrorCode(), refused.events.get(1));
    }

    @Test
    public void downloadCompletesTheFileBeforeItsSuccessCallbacks() throws Exception {
        final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
        final List<String> events = new CopyOnWriteArrayList<String>();
        AsyncHttpUtil.downloadFile().mainThread(true).url(base + "/file").fileDir(dir.getPath()).fileName("a.tmp").build()
                .request(new DownloadRequestCallable() {
                    @Override
                    public void onTransfering(long total, long current) {
                        if (current == total) events.add("transferred " + total);
                    }

                    @Override
                    public void onSuccess(Map<String, List<String>> headers) {
                        events.add(headers.get("Content-Type") + " " + new File(dir, "a.tmp").length());
                    }

                    @Override
                    public void onSuccess() {
                        events.add("success");
                    }

                    @Override
                    public void onFinish() {
                        events.add("finish");
                    }
                });
        await(events);
        assertEquals(Arrays.asList("transferred 20000", "[text/plain] 20000", "success", "finish"), events);
        assertArrayEquals(new byte[20000], FileUtil.readFile(dir.getPath(), "a.tmp").getBytes("UTF-8"));
    }

    private static void await(List<String> events) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
