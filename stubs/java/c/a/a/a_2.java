// Stand-in for Volley's AuthFailureError: the server answered 401 or 403.
package c.a.a;

public class a_2 extends t {

    public a_2(String message) {
        super(message);
    }
}
