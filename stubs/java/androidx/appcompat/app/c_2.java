// Stand-in for AppCompatActivity on the framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class c_2 extends Activity {

    /** Sets the toolbar as the action bar. */
    public void D(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a_2 w() {
        return new a_2(getActionBar());
    }

    /** Runs when the action bar's up button is pressed. */
    public boolean B() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return B();
    }
}
