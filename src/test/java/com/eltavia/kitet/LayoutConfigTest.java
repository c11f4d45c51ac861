/*
 * Feeds fixed display metrics of 1080 by 1920 pixels into six Dagger factories of the in-app
 * messaging display library and checks the height, width and window flag of the layout config each
 * one returns.
 */
package com.eltavia.kitet;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.display.internal.b.b.InflaterConfigModule;
import com.google.firebase.inappmessaging.display.internal.b.b.f;
import com.google.firebase.inappmessaging.display.internal.b.b.g;
import com.google.firebase.inappmessaging.display.internal.b.b.i;
import com.google.firebase.inappmessaging.display.internal.b.b.j;
import com.google.firebase.inappmessaging.display.internal.b.b.k;
import com.google.firebase.inappmessaging.display.internal.b.b.l;

import dagger.internal.Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutConfigTest {

    static void assertConfig(Factory<InAppMessageLayoutConfig> factory, int height, int width, int flag) {
        // Calls get() once and compares the three boxed values as ints, so a null field fails with
        // NullPointerException rather than an assertion error.
        InAppMessageLayoutConfig config = factory.get();
        assertEquals(height, config.dialogHeightPx.intValue());
        assertEquals(width, config.dialogWidthPx.intValue());
        assertEquals(flag, config.windowFlag.intValue());
    }

    @Test
    public void factoriesSizeTheMessageFromTheDisplay() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 1080;
        metrics.heightPixels = 1920;
        javax.inject.Provider<DisplayMetrics> provider = () -> metrics;
        // The two module arguments differ, so each expected flag shows which of them a factory's
        // config carries.
        InflaterConfigModule module = new InflaterConfigModule(11, 22);
        // Expected sizes are whole pixels of this display, e.g. 972 is 0.9 of the 1080 width and
        // 1536 is 0.8 of the 1920 height.
        assertConfig(new f(module, provider), 960, 972, 22);
        assertConfig(new g(module, provider), 960, 972, 22);
        assertConfig(new i(module, provider), 1728, 972, 11);
        assertConfig(new j(module, provider), 1536, 1080, 11);
        assertConfig(new k(module, provider), 1536, 756, 11);
        assertConfig(new l(module, provider), 1728, 972, 11);
    }
}
