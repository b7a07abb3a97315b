// Stand-in for Volley's DefaultRetryPolicy.
package c.a.a;

public class e_2 {

    final int timeoutMs;
    final int retries;
    final float backoff;

    public e_2(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
