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
	public void everyFormSaysItFailed() {
		TabTownActivity town = Screens.town(2, 0);
		ApplyAd apply = Screens.start(ApplyAd.class, Screens.tab(town, "tab4"));
		int[] fields = { R.id.emial, R.id.comparyname, R.id.tel, R.id.website, R.id.adword };
		for (int field : fields) {
			ServerJobsTest.type(apply, field, "filled");
		}
		apply.findViewById(R.id.submitButton).performClick();
		assertEquals("Apply fail!", Screens.lastDialogMessage());

		ApplyAgent mayor = Screens.start(ApplyAgent.class, Screens.tab(town, "TAB3"));
		ServerJobsTest.type(mayor, R.id.username, "Siti Aminah");
		mayor.findViewById(R.id.applytowelord).performClick();
		assertEquals(mayor.getString(R.string.failure), Screens.lastDialogMessage());

		Feedback comment = Robolectric.setupActivity(Feedback.class);
		ServerJobsTest.type(comment, R.id.advise, "Hello");
		comment.findViewById(R.id.submit).performClick();
		assertEquals(comment.getString(R.string.failure), Screens.lastDialogMessage());
	}
}
