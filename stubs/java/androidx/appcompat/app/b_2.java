// Stand-in for AppCompat's AlertDialog and its Builder, on the framework's.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class b_2 {

    public static class a_2 {

        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Sets the message. */
        public a_2 f(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            return builder.create();
        }
    }
}
