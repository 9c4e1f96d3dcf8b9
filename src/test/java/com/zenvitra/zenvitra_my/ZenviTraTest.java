package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZenviTraTest {

	@Test
	public void splashShowsForTwoSecondsThenOpensTheStates() throws Exception {
		long started = System.currentTimeMillis();
		ZenviTra splash = Robolectric.setupActivity(ZenviTra.class);
		Intent next = null;
		while (next == null && System.currentTimeMillis() - started < 10000) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(System.currentTimeMillis() - started >= 2000);
		assertEquals(CountyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
