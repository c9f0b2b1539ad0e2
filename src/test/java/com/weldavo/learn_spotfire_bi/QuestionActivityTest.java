/*
 * Drives QuestionActivity as a user would: open taps a row of QuizActivity's list and builds the
 * quiz from the intent that tap started, click presses a view and runs the main looper, and take
 * answers a whole level then presses Finish. Scores are checked in the dialog and in the
 * preferences Finish writes, which ScoreActivityTest also reads through take.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
	/**
	 * Buttons in answer order: index k of a question's Answers array and a CorrectAnswer of k both
	 * map to ANSWERS[k].
	 */
	static final int[] ANSWERS = {R.id.a0, R.id.a1, R.id.a2, R.id.a3};

	/** Taps row 0, 1 or 2 of QuizActivity's list and opens the quiz that the tap starts. */
	static QuestionActivity open(int row) {
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		((ListView) quiz.findViewById(R.id.quiz_list)).performItemClick(null, row, row);
		// Building from the started intent gives QuestionActivity that level's extras; getQuesList
		// is static and holds the level the tap loaded, which correct and the tests then read.
		return Robolectric.buildActivity(QuestionActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
	}

	static void click(QuestionActivity quiz, int id) {
		quiz.findViewById(id).performClick();
		// Idling runs anything the click posted to the main looper before the test reads the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(QuestionActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/**
	 * CorrectAnswer is stored as a string; for 3 the wrong pick in take is (3 + 1) % 4 = 0, so a
	 * wrong pick always stays among the four buttons.
	 */
	static int correct(int index) throws Exception {
		return Integer.parseInt(QuizActivity.getQuesList().getJSONObject(index).getString("CorrectAnswer"));
	}

	/** Picks the right answer on the first `right` questions, a wrong one up to `answered`, then Finish. */
	static QuestionActivity take(int row, int right, int answered) throws Exception {
		QuestionActivity quiz = open(row);
		// One pass per question with Next pressed even on question 20, where
		// prevAndNextStopAtTheEnds shows the screen stays put, so Finish is pressed from the last
		// question.
		for (int i = 0; i < 20; i++) {
			if (i < answered) {
				// Example take(1, 14, 14): questions 0 to 13 get the right button, 14 to 19 get no
				// pick at all.
				click(quiz, ANSWERS[i < right ? correct(i) : (correct(i) + 1) % 4]);
			}
			click(quiz, R.id.Next);
		}
		click(quiz, R.id.finish);
		return quiz;
	}

	static SharedPreferences settings(QuestionActivity quiz) {
		// Mode 0 is Context.MODE_PRIVATE; using QuestionActivity's name reads the same store that
		// Finish writes.
		return quiz.getSharedPreferences(QuestionActivity.PREFS_NAME, 0);
	}

	// Questions in order with their answers, picks kept, the ad at 5, 10 and 15 closes onto the question
	@Test
	public void nextAndPrevMoveAndKeepPicks() throws Exception {
		QuestionActivity quiz = open(0);
		JSONArray questions = QuizActivity.getQuesList();
		assertEquals("Question Attempted: 1/20", text(quiz, R.id.qName));
		for (int a = 0; a < 4; a++) {
			assertEquals(questions.getJSONObject(0).getJSONArray("Answers").getJSONObject(a).getString("Answer"),
					text(quiz, ANSWERS[a]));
		}
		click(quiz, R.id.a2);
		click(quiz, R.id.Next);
		// A question not yet answered shows an empty group, -1 meaning no button checked; Prev
		// then shows a2 again.
		assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.answers)).getCheckedRadioButtonId());
		click(quiz, R.id.Prev);
		assertEquals(R.id.a2, ((RadioGroup) quiz.findViewById(R.id.answers)).getCheckedRadioButtonId());
		// Index i of the JSON list is shown as number i + 1, so after the fifth Next
		// questions.getJSONObject(5) is on screen as 6/20.
		for (int i = 1; i < 20; i++) {
			click(quiz, R.id.Next);
			assertEquals("Question Attempted: " + (i + 1) + "/20", text(quiz, R.id.qName));
			assertEquals(questions.getJSONObject(i).getString("Question"), text(quiz, R.id.question));
		}
		click(quiz, R.id.btnHome);
		// Home from a question returns to the quiz list, not to MainActivity.
		MainActivityTest.assertStarted(quiz, QuizActivity.class);
	}

	@Test
	public void prevAndNextStopAtTheEnds() {
		QuestionActivity quiz = open(1);
		assertFalse(quiz.findViewById(R.id.Prev).isEnabled());
		click(quiz, R.id.Prev);
		assertEquals("Question Attempted: 1/20", text(quiz, R.id.qName));
		// Twenty Next clicks from question 1 overshoot by one, testing the upper end as the Prev
		// click tested the lower.
		for (int i = 0; i < 20; i++) {
			click(quiz, R.id.Next);
		}
		assertEquals("Question Attempted: 20/20", text(quiz, R.id.qName));
		assertFalse(quiz.findViewById(R.id.Next).isEnabled());
		assertTrue(quiz.findViewById(R.id.Prev).isEnabled());
	}

	// Finish scores and saves the level's totals; Review colours the picks; Retake starts again
	@Test
	public void finishShowsScoreThenReviewAndRetake() throws Exception {
		// All twenty answered with twelve right gives 12 out of 20; the Beginner level writes
		// unprefixed keys, here 20, 12 and 8.
		QuestionActivity quiz = take(0, 12, 20);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Score", shadowOf(dialog).getTitle().toString());
		assertEquals("12 out of 20", shadowOf(dialog).getMessage().toString());
		assertEquals(20, settings(quiz).getInt("total_ans_val", -1));
		assertEquals(12, settings(quiz).getInt("correct_ans_val", -1));
		assertEquals(8, settings(quiz).getInt("incorrect_ans_val", -1));

		// The positive button is Review: back at question 1 with the right answer in rgb 52, 193,
		// 16.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Question Attempted: 1/20", text(quiz, R.id.qName));
		assertEquals(Color.rgb(52, 193, 16), ((TextView) quiz.findViewById(ANSWERS[correct(0)])).getCurrentTextColor());
		for (int i = 0; i < 12; i++) {
			click(quiz, R.id.Next);
		}
		// Index 12 is the first question answered wrong, so the pick shows red and the right
		// answer green.
		assertEquals(Color.RED, ((TextView) quiz.findViewById(ANSWERS[(correct(12) + 1) % 4])).getCurrentTextColor());
		assertEquals(Color.rgb(52, 193, 16), ((TextView) quiz.findViewById(ANSWERS[correct(12)])).getCurrentTextColor());

		click(quiz, R.id.finish);
		// The negative button is Retake: back at question 1 with the review colours reset to
		// black.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Question Attempted: 1/20", text(quiz, R.id.qName));
		assertEquals(Color.BLACK, ((TextView) quiz.findViewById(ANSWERS[correct(0)])).getCurrentTextColor());
	}

	@Test
	public void unansweredCountWrongAndCompetencyNeedsFifteen() throws Exception {
		// Intermediate keys carry an I_ prefix and count the six skipped questions as wrong; 14
		// right is below 15, so cmp_key is not written.
		QuestionActivity quiz = take(1, 14, 14);
		assertEquals(6, settings(quiz).getInt("I_incorrect_ans_val", -1));
		assertFalse(settings(quiz).contains("cmp_key"));
		// Fifteen right on row 2 writes cmp_key as Expert, the Cmp_Level that row passes.
		quiz = take(2, 15, 20);
		assertEquals("15 out of 20", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Expert", settings(quiz).getString("cmp_key", null));
	}
}
