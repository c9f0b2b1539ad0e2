/*
 * Checks QuizActivity's list and the data behind it: three rows, each tap starting
 * QuestionActivity with its level as Cmp_Level and loading that level's twenty questions into the
 * static list the quiz reads.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	// Three rows with title, picture and description; a tap loads that level and opens it
	@Test
	public void eachRowOpensItsLevel() throws Exception {
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		ListView list = quiz.findViewById(R.id.quiz_list);
		String[] levels = {"Beginner", "Intermediate", "Expert"};
		String[] firstQuestions = {"What is Spotfire mainly used for?",
				"In a custom expression, what does the OVER keyword set?",
				"In which language are scripts written that automate an analysis through Spotfire's .NET API?"};
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// A null convertView forces a freshly inflated row, so the checks see what the adapter
			// sets and not a reused row.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("Spotfire MCQ " + levels[i], ((TextView) row.findViewById(R.id.quiz_name)).getText().toString());
			assertTrue(((TextView) row.findViewById(R.id.q_list)).getText().length() > 0);
			assertNotNull(((ImageView) row.findViewById(R.id.quiz_pic)).getDrawable());

			// The click reaches the list's item listener with position i and id i.
			list.performItemClick(row, i, i);
			Intent started = shadowOf(quiz).getNextStartedActivity();
			assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(levels[i], started.getStringExtra("Cmp_Level"));
			// Read after each tap, the list must now hold the level just opened; the first
			// question tells the three levels apart.
			JSONArray questions = QuizActivity.getQuesList();
			assertEquals(20, questions.length());
			assertEquals(firstQuestions[i], questions.getJSONObject(0).getString("Question"));
			// each question has four different answers and one of them is right
			for (int q = 0; q < questions.length(); q++) {
				JSONObject question = questions.getJSONObject(q);
				JSONArray answers = question.getJSONArray("Answers");
				HashSet<String> texts = new HashSet<String>();
				for (int a = 0; a < answers.length(); a++) {
					texts.add(answers.getJSONObject(a).getString("Answer"));
				}
				// Four distinct texts in an array of four means no answer repeats; CorrectAnswer
				// must parse to 0 to 3, the index QuestionActivityTest maps to a button.
				assertEquals(4, texts.size());
				assertEquals(4, answers.length());
				int correct = Integer.parseInt(question.getString("CorrectAnswer"));
				assertTrue(correct >= 0 && correct < 4);
			}
		}
	}
}
