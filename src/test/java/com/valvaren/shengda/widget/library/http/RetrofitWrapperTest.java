/*
 * Tests RetrofitWrapper and the error handling in ExceptionUtils against a local HttpServer. setUp
 * binds the server to a free loopback port and makes it answer every request with the JSON the
 * test put in answer, recording each query string. It also registers the common-params and
 * error-code listeners on the shared LibraryListenerProvider, and tearDown stops the server and
 * clears both listeners. sendCode subscribes the way presenters do and returns what onNext
 * collected, and the tests read that list right after subscribe returns, so they rely on delivery
 * on the calling thread.
 */
package com.valvaren.shengda.widget.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.DefaultObserver;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A plain Application replaces the app's own application class, so the app's startup code does not
 * run in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitWrapperTest {

    /**
     * A one-call service whose mobile number goes in the query string, where the common params
     * also end up.
     */
    interface Api {
        @POST("/uc/smscode/send")
        Observable<ResultResponse<Boolean>> sendCode(@Query("mobile") String mobile);
    }

    private HttpServer server;
    /**
     * The JSON body for the next response, which must be set before a request reaches the server.
     */
    private String answer;
    /**
     * One raw query string for each request the server received.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Codes passed to the error-code listener, that is, service codes other than 100.
     */
    private final List<Integer> errorCodes = new ArrayList<>();
    /**
     * Codes that ExceptionUtils.handleException gives for transport failures, filled in by
     * onError.
     */
    private final List<Integer> networkErrors = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Initialises the utilcode library with the Robolectric application so its utilities can
        // be used.
        Utils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is taken from the encoded bytes, not the characters: "登录已失效" is 5
            // characters but 15 bytes in UTF-8.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Whatever this listener returns should be added to each request, and the first test looks
        // for platform and accountId in the query.
        LibraryListenerProvider.getInstance().setOnParamsListener(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("platform", "android");
            map.put("accountId", "10001");
            return map;
        });
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(errorCodes::add);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The provider is a singleton, so the listeners are cleared to keep them from reaching
        // other tests.
        LibraryListenerProvider.getInstance().setOnParamsListener(null);
        LibraryListenerProvider.getInstance().setOnServiceResponseErrorCodeListener(null);
    }

    /**
     * Subscribes the way the presenters do: code 100 is a result, other codes go to serviceException.
     */
    private List<Boolean> sendCode() {
        List<Boolean> results = new ArrayList<>();
        // Built from the port actually bound in setUp.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RetrofitWrapper.getInstance(url).create(Api.class).sendCode("13800000000")
                .subscribe(new DefaultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Code 100 is success. Any other code goes to serviceException, which, as
                        // the second test shows, reports the code to the error-code listener and
                        // shows msg in a toast.
                        if (response.code == 100) {
                            results.add(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        networkErrors.add(ExceptionUtils.handleException(e, false).getCode());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return results;
    }

    @Test
    public void code100ReachesOnNextAndCarriesCommonParams() {
        answer = "{\"code\":100,\"msg\":\"\",\"data\":true}";
        // true reaches onNext exactly once, and no error code is reported.
        assertEquals(Collections.singletonList(true), sendCode());
        assertTrue(errorCodes.isEmpty());
        String query = queries.get(0);
        assertTrue(query, query.contains("mobile=13800000000"));
        assertTrue(query, query.contains("platform=android"));
        assertTrue(query, query.contains("accountId=10001"));
    }

    @Test
    public void code101GoesToErrorCodeListener() {
        answer = "{\"code\":101,\"msg\":\"登录已失效\",\"data\":null}";
        assertTrue(sendCode().isEmpty());
        assertEquals(Collections.singletonList(101), errorCodes);
        // The toast is shown through the main looper, so the looper is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        // The message is shown to the user in a toast.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("登录已失效", message.getText().toString());
    }

    @Test
    public void unreachableServerIsNetworkError() {
        // Stopping the server before the request makes the connection fail, so there is no
        // response and no service code.
        server.stop(0);
        assertTrue(sendCode().isEmpty());
        // The failure maps to NETWORK_ERROR and never reaches the error-code listener.
        assertEquals(Collections.singletonList(ExceptionUtils.NETWORK_ERROR), networkErrors);
        assertTrue(errorCodes.isEmpty());
    }
}
