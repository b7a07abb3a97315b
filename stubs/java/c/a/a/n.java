// Stand-in for Volley's RequestQueue: real HTTP with HttpURLConnection off the main thread, results
// delivered on the main looper.
package c.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n {

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds a request to the queue. */
    public <T> m<T> a(final m<T> request) {
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T response = perform(request);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliver(response);
                        }
                    });
                } catch (final t error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
        return request;
    }

    private static <T> T perform(m<T> request) throws t {
        int timeoutMs = request.retryPolicy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
                for (Map.Entry<String, String> header : request.v().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status == 401 || status == 403) {
                    throw new a_2("HTTP " + status);
                }
                if (status >= 400) {
                    throw new r("HTTP " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    return request.parse(in.readAllBytes(), connection.getContentType());
                }
            } catch (SocketTimeoutException e) {
                if (attempt >= request.retryPolicy.retries) {
                    throw new s(e.toString());
                }
                timeoutMs += (int) (timeoutMs * request.retryPolicy.backoff);
            } catch (ConnectException | UnknownHostException e) {
                throw new j(e.toString());
            } catch (IOException e) {
                throw new l(e.toString());
            }
        }
    }
}
