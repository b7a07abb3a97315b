// Stand-in for Volley's NetworkError: the request failed without a response.
package c.a.a;

public class l extends t {

    public l(String message) {
        super(message);
    }
}
