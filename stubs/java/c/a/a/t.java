// Stand-in for Volley's VolleyError, the base of the request errors.
package c.a.a;

public class t extends Exception {

    public t(String message) {
        super(message);
    }
}
