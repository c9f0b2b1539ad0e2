/*
 * Plays two levels through QuestionActivityTest.take, which writes to this test's preferences,
 * then opens ScoreActivity and reads its three rows of totals.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

	/**
	 * Joins the views' texts with single spaces and trims the last, so a row reads like 20 12 8
	 * 60.0%.
	 */
	static String row(ScoreActivity scores, int... ids) {
		StringBuilder shown = new StringBuilder();
		for (int id : ids) {
			shown.append(((TextView) scores.findViewById(id)).getText()).append(' ');
		}
		return shown.toString().trim();
	}

	// Each level's row shows what its Finish saved, zeros where nothing is saved
	@Test
	public void showsWhatEachLevelSaved() throws Exception {
		QuestionActivityTest.take(0, 12, 20);
		QuestionActivityTest.take(2, 17, 17);
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		// Success is correct over total as a percentage with one decimal: 12/20 gives 60.0% and
		// 17/20 gives 85.0%; Intermediate was never finished, so its row is all zeros.
		assertEquals("20 12 8 60.0%", row(scores, R.id.txtBtotal, R.id.txtBCorrect, R.id.txtBIncorrect, R.id.txtBSuccess));
		assertEquals("0 0 0 0.0%", row(scores, R.id.txtItotal, R.id.txtICorrect, R.id.txtIincorrect, R.id.txtISuccess));
		assertEquals("20 17 3 85.0%", row(scores, R.id.txtEtotal, R.id.txtEcorrect, R.id.txtEincorrect, R.id.txtESuccess));
	}
}
