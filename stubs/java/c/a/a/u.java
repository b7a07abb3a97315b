// Stand-in for VolleyLog.
package c.a.a;

import android.util.Log;

public class u {

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
