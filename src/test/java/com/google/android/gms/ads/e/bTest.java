/*
 * Checks that a view of class b, set to a 320 by 50 dp AdSize and measured with no size limit,
 * reports that size in pixels.
 */
package com.google.android.gms.ads.e;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bTest {

    @Test
    public void withNoChildTheViewTakesItsAdSize() {
        Context context = RuntimeEnvironment.getApplication();
        b view = new b(context);
        AdSize size = new AdSize(320, 50);
        view.setAdSize(size);
        // UNSPECIFIED sets no bound, so the measured size can come only from the view itself.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // AdSize rounds 320 times the display density, so at density 2 the width is 640.
        assertEquals(size.getWidthInPixels(context), view.getMeasuredWidth());
        assertEquals(size.getHeightInPixels(context), view.getMeasuredHeight());
    }
}
