// Stand-in for Volley.newRequestQueue.
package c.a.a.v;

import android.content.Context;

import c.a.a.n;

public class m {

    public static n a(Context context) {
        return new n();
    }
}
