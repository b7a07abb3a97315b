// Stand-in for Volley's StringRequest: method 0 is GET and 1 is POST.
package c.a.a.v;

import c.a.a.m;
import c.a.a.o;

import java.nio.charset.Charset;

public class l extends m<String> {

    private final o.b_2<String> listener;

    public l(String url, o.b_2<String> listener, o.a_2 errorListener) {
        this(0, url, listener, errorListener);
    }

    public l(int method, String url, o.b_2<String> listener, o.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** Decodes with the charset the Content-Type names, else ISO-8859-1, as Volley does. */
    @Override
    protected String parse(byte[] body, String contentType) {
        String charset = "ISO-8859-1";
        for (String part : String.valueOf(contentType).split(";")) {
            if (part.trim().startsWith("charset=")) {
                charset = part.trim().substring("charset=".length());
            }
        }
        return new String(body, Charset.forName(charset));
    }

    @Override
    protected void deliver(String response) {
        listener.a(response);
    }
}
