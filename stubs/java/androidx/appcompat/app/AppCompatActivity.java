// Stand-in for androidx.appcompat.app.AppCompatActivity (not served from Maven Central): a platform
// Activity that applies AppCompatDelegate's night mode and takes a Toolbar as its action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

/**
 * Extends Activity, not FragmentActivity as in the library.
 */
public class AppCompatActivity extends Activity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int night = AppCompatDelegate.nightUiMode();
        if (night != 0) {
            // Overriding the night bits makes values-night resources and theme apply.
            Configuration cfg = new Configuration();
            int uiMode = base.getResources().getConfiguration().uiMode;
            cfg.uiMode = (uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            applyOverrideConfiguration(cfg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.add(this);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.remove(this);
        super.onDestroy();
    }

    /**
     * Hands the toolbar to platform setActionBar instead of wrapping it, as the library does.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
