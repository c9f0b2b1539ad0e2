/*
 * Lists the quiz sets built from three parallel resource arrays, and on a tap loads that set's
 * JSON questions from a raw resource into the static quesList. It then starts QuestionActivity
 * with a competency level. QuestionActivity reads the questions only through getQuesList, which is
 * why loadQuestions runs before startActivity. Only three exact titles are recognised; a tap on
 * any other row does nothing.
 */
package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizActivity extends Activity implements
		android.widget.AdapterView.OnItemClickListener {
	String[] quiz_name;
	TypedArray quiz_pics;
	String[] q_list;
	
	/**
	 * Rows are in resource order, so a list position indexes straight into this list.
	 */
	List<RowitemQuestions> rowItems;
	ListView mylistview_question;
	
	BufferedReader bReader = null;			
	/**
	 * Static so QuestionActivity can read it; each load replaces the previous set.
	 */
	static JSONArray quesList = null;
	
	Intent menu = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		rowItems = new ArrayList<RowitemQuestions>();
		quiz_name = getResources().getStringArray(R.array.quiz_name);
		quiz_pics = getResources().obtainTypedArray(R.array.quiz_pics);
		q_list = getResources().getStringArray(R.array.q_list);
		
		// Loop to create RowItems
		for (int i = 0; i < quiz_name.length; i++) {
			// The three arrays are read by the same index, so q_list and quiz_pics need at least
			// as many entries as quiz_name; a missing picture id becomes -1.
			RowitemQuestions item = new RowitemQuestions(quiz_name[i],
					quiz_pics.getResourceId(i, -1),
					q_list[i]);
			rowItems.add(item);
		}
		// The TypedArray is released once every id has been copied into a row item.
		quiz_pics.recycle();
		
		mylistview_question = (ListView) findViewById(R.id.quiz_list);
		
		CustomAdapterQuiz adapter = new CustomAdapterQuiz(this, rowItems);
		mylistview_question.setAdapter(adapter);
		mylistview_question.setOnItemClickListener(this);
	}

	// Click event of quiz title
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Launch Questions
		String quiz_name = rowItems.get(position).getQuiz_name();
		
		try {

			// Titles must equal the resource strings exactly; the same title is passed on so
			// loadQuestions opens the matching raw file.
			if (quiz_name.equals("Spotfire MCQ Beginner")) {
			
				// get name of quiz pressed and load the questions set for that quiz			
				loadQuestions(quiz_name);
				// starts new activity
				Intent intent = new Intent(this, QuestionActivity.class);								
				// This value decides which preference key set QuestionActivity writes on finish.
				intent.putExtra("Cmp_Level", "Beginner");		
								
				startActivity(intent);

			} 
			else
				if (quiz_name.equals("Spotfire MCQ Intermediate")) 
				{
					loadQuestions(quiz_name);
				  //starts new activity
					Intent intent = new Intent(this, QuestionActivity.class);
					intent.putExtra("Cmp_Level", "Intermediate");	
					startActivity(intent);				
				}
			 else
				if (quiz_name.equals("Spotfire MCQ Expert")) 
				{
				loadQuestions(quiz_name);
		      // starts new activity
				Intent intent = new Intent(this, QuestionActivity.class);
				intent.putExtra("Cmp_Level", "Expert");	
				startActivity(intent);				
				}
		} catch (Exception ex) {
		}
	}
	
	// Home button handler
	public void btnHomeClickHandler_Q(View view){
		Intent HomeIntent = new Intent(this, MainActivity.class);
	    startActivity(HomeIntent);
	    finish();
	}
	
	// Load specified questions
	private void loadQuestions(String qSetName) throws Exception {
		// Each of the three branches reads its raw file line by line into a single string and
		// parses it; an unknown name loads nothing and leaves quesList as it was.
		try {
			if (qSetName.equals("Spotfire MCQ Beginner")) {
			
				
				InputStream questions_beginners = getBaseContext().getResources().openRawResource(R.raw.questions_beginners);
				
				bReader = new BufferedReader(new InputStreamReader(questions_beginners));				

				StringBuilder quesString = new StringBuilder();
				String aJsonLine = null;
				
				// Lines are joined without separators, which JSON accepts because line breaks
				// between tokens are only whitespace.
				while ((aJsonLine = bReader.readLine()) != null) {
					quesString.append(aJsonLine);
				}				
				Log.d(getClass().toString(), quesString.toString());
				
				// The file must be a JSON object whose "Questions" member is the question array.
				quesList = (new JSONObject(quesString.toString()))
						.getJSONArray("Questions");
				
				Log.d(getClass().getName(), "Num Questions " + quesList.length());
				
				
			} 
			else if (qSetName.equals("Spotfire MCQ Intermediate")) 
			{
				
				InputStream questions_intermediate = getBaseContext().getResources().openRawResource(R.raw.question_intermediate);
				
				bReader = new BufferedReader(new InputStreamReader(questions_intermediate));				

				StringBuilder quesString = new StringBuilder();
				String aJsonLine = null;
				
				while ((aJsonLine = bReader.readLine()) != null) {
					quesString.append(aJsonLine);
				}				
				Log.d(getClass().toString(), quesString.toString());
				
				quesList = (new JSONObject(quesString.toString()))
						.getJSONArray("Questions");
				
				Log.d(getClass().getName(), "Num Questions " + quesList.length());
				
			}
			else if (qSetName.equals("Spotfire MCQ Expert")) 
			{
				
				
				
				InputStream questions_expert = getBaseContext().getResources().openRawResource(R.raw.question_expert);
				
				bReader = new BufferedReader(new InputStreamReader(questions_expert));				

				StringBuilder quesString = new StringBuilder();
				String aJsonLine = null;
				
				while ((aJsonLine = bReader.readLine()) != null) {
					quesString.append(aJsonLine);
				}				
				Log.d(getClass().toString(), quesString.toString());
				
				quesList = (new JSONObject(quesString.toString()))
						.getJSONArray("Questions");
				
				Log.d(getClass().getName(), "Num Questions " + quesList.length());
				
			}
		} catch (Exception ex) {
			// Load errors are ignored; the reader is still closed below
		} finally {
			try {
				// The reader is closed whether parsing succeeded or not.
				bReader.close();
			} catch (Exception ex) {
				Log.e("", ex.getMessage().toString(), ex.getCause());
			}
		}

	}

	public static JSONArray getQuesList() {
			return quesList;
	}	
	
}
