// Stand-in for Volley's NoConnectionError: the server could not be reached.
package c.a.a;

public class j extends l {

    public j(String message) {
        super(message);
    }
}
