// Stand-in for AppCompat's ActionBar over the framework's.
package androidx.appcompat.app;

import android.app.ActionBar;

public class a_2 {

    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows home as an up button. */
    public void r(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the home button. */
    public void s(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
