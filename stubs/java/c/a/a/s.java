// Stand-in for Volley's TimeoutError: no answer within the retry policy's time.
package c.a.a;

public class s extends t {

    public s(String message) {
        super(message);
    }
}
