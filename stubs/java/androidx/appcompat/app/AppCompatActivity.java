// Stand-in for AndroidX AppCompat's AppCompatActivity (an AAR that Maven puts on no class path):
// a plain Activity whose support action bar is the platform one.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
