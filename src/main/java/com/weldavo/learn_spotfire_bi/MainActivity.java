/*
 * Shows activity_main and starts one screen per handler with an explicit Intent, without
 * finishing, so this activity stays under each screen it starts.
 */
package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home menu: one button each for the quizzes, the posts, the scores and the contact form.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	/**
	 * The handlers have the public void (View) shape a layout's onClick attribute needs, and they
	 * ignore the view; MainActivityTest clicks btnQuiz, btnTricks, btnScore and btnServices and
	 * expects these four screens.
	 */
	public void btnQuizHandler(View view){
		startActivity(new Intent(this, QuizActivity.class));
	}

	public void btnTricksHandler(View view){
		startActivity(new Intent(this, TricksActivity.class));
	}

	public void btnScoreHandler(View view){
		startActivity(new Intent(this, ScoreActivity.class));
	}

	public void btnServicesHandler(View view){
		startActivity(new Intent(this, ServicesActivity.class));
	}
}
