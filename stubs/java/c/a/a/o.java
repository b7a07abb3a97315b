// Stand-in for Volley's Response listeners under the short names the app was built against.
package c.a.a;

public class o {

    public interface b_2<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(t error);
    }
}
