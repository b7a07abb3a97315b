// Stand-in for Volley's ServerError: the server answered with an error status.
package c.a.a;

public class r extends t {

    public r(String message) {
        super(message);
    }
}
