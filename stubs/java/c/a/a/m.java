// Stand-in for Volley's Request under the short name the app was built against.
package c.a.a;

import java.util.HashMap;
import java.util.Map;

public abstract class m<T> {

    final int method;
    final String url;
    private final o.a_2 errorListener;
    e_2 retryPolicy = new e_2(2500, 1, 1.0F);

    protected m(int method, String url, o.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Sets the retry policy. */
    public m<?> Q(e_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Whether the response may be cached; this stand-in keeps no cache. */
    public m<?> S(boolean shouldCache) {
        return this;
    }

    /** The headers sent with the request. */
    protected Map<String, String> v() {
        return new HashMap<>();
    }

    protected abstract T parse(byte[] body, String contentType);

    protected abstract void deliver(T response);

    void deliverError(t error) {
        errorListener.a(error);
    }
}
