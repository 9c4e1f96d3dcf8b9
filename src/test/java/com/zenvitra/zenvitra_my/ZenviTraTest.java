/*
 * Under Robolectric, checks that ZenviTra has a started activity pending only after at least 2000
 * ms, then passes it to Screens.next with CountyActivity and checks that ZenviTra is finishing.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenviTraTest {

	@Test
	public void splashShowsForTwoSecondsThenOpensTheStates() throws Exception {
		// The start time is read before setupActivity, so the 2000 ms bound also counts the time
		// spent creating and resuming the activity.
		long started = System.currentTimeMillis();
		ZenviTra splash = Robolectric.setupActivity(ZenviTra.class);
		Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(System.currentTimeMillis() - started >= 2000);
		Screens.next(splash, CountyActivity.class);
		assertTrue(splash.isFinishing());
	}
}
