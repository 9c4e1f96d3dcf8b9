/*
 * Fills the ad, mayor and comment forms so that each passes its own checks, then expects each to
 * report failure. HttpUtil.postForm returns false when the request cannot be made, so every answer
 * is a failure message: the ad form's own text, and the failure string for the other two.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Run by its own surefire execution, where the server's name leads to no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

	@Test
	public void everyFormSaysItFailed() throws Exception {
		TabTownActivity town = Screens.town(2, 0);
		ApplyAd apply = Screens.start(ApplyAd.class, Screens.tab(town, "tab4"));
		// All five ad fields are filled, because an incomplete form is refused before any post.
		int[] fields = { R.id.emial, R.id.comparyname, R.id.tel, R.id.website, R.id.adword };
		for (int field : fields) {
			ServerJobsTest.type(apply, field, "filled");
		}
		assertEquals("Apply fail!", Screens.answer(apply, R.id.submitButton));

		ApplyAgent mayor = Screens.start(ApplyAgent.class, Screens.tab(town, "TAB3"));
		ServerJobsTest.type(mayor, R.id.username, "Siti Aminah");
		// Screens.answer also asserts that no dialog appears during the tap itself, so the failure
		// must come back from the background thread.
		assertEquals(mayor.getString(R.string.failure), Screens.answer(mayor, R.id.applytowelord));

		Feedback comment = Robolectric.setupActivity(Feedback.class);
		ServerJobsTest.type(comment, R.id.advise, "Hello");
		assertEquals(comment.getString(R.string.failure), Screens.answer(comment, R.id.submit));
	}
}
