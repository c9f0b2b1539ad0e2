/*
 * Runs one multiple-choice quiz over the question array that QuizActivity holds statically,
 * showing one question at a time with four radio answers. Next and Prev first save the checked
 * radio into selected through setAnswer, then move quesIndex, and showQuestion redraws the text,
 * restores the saved choice and enables or disables the navigation buttons. Finish scores selected
 * against correctAns and writes the totals to shared preferences under keys chosen by the
 * "Cmp_Level" extra. It then offers Retake or Review, and in review mode showQuestion recolors the
 * answers. An interstitial ad can interrupt Next, and its close callback draws the question that
 * Next moved to.
 */
package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionActivity extends Activity {
	
	EditText question				=		null;
	/**
	 * The four radio buttons stand for answer positions 0 to 3, in the same order as the "Answers"
	 * array and the ids a0 to a3.
	 */
	RadioButton answer1				=		null;
	RadioButton answer2				=		null;
	RadioButton answer3				=		null;
	RadioButton answer4				=		null;				
	RadioGroup answers				=		null;
	
	Button finish					=		null;
	Button prev;
	
	InterstitialAd mInterstitialAd;
	public static final String PREFS_NAME = "MyApp_Settings";
	
	int selectedAnswer				=		-1;
	/**
	 * Zero-based index of the question on screen, shared by the listeners, the ad callback and
	 * setScoreTitle.
	 */
	int quesIndex					= 		0;
	int numEvents					= 		0;
	
	/**
	 * Chosen answer position (0 to 3) per question, or -1 if none has been saved; sized to the
	 * question count in onCreate.
	 */
	int selected[]					=		null;
	/**
	 * Filled lazily from "CorrectAnswer" the first time showQuestion draws each question, so -1
	 * means that question was never shown.
	 */
	int correctAns[]				=		null;	
	
	/**
	 * When true, showQuestion marks a wrong selection red and the correct answer green.
	 */
	boolean review					= 		false;
	
	
	Button next						= 		null;
	TextView Score		;
	public String User_Competency;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {    	
    
        super.onCreate(savedInstanceState);   
        
        setContentView(R.layout.activity_question);    
        
        
        TableLayout quizLayout = (TableLayout) findViewById(R.id.quizLayout);
        quizLayout.setVisibility(View.INVISIBLE);
        
        
        
        
        mInterstitialAd = new InterstitialAd(this);        
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // nextListener skips showQuestion when it shows the ad, so closing the ad is what draws
        // the question Next moved to.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next ad and continue with the current question
                requestNewInterstitial();
                showQuestion(quesIndex,review);
            }
        });                
       
             
        requestNewInterstitial();
        Score = (TextView) findViewById(R.id.qName);  
        // get competency level from intent
        User_Competency = this.getIntent().getExtras().getString("Cmp_Level");
        
        
      
        try
        {
	    	question				= 		(EditText)findViewById(R.id.question);
	    	answer1					= 		(RadioButton)findViewById(R.id.a0);
	    	answer2					= 		(RadioButton)findViewById(R.id.a1);
	    	answer3					= 		(RadioButton)findViewById(R.id.a2);
	    	answer4					= 		(RadioButton)findViewById(R.id.a3);
	    	answers					=		(RadioGroup)findViewById(R.id.answers);
	    

	        
	    	Button finish			= 		(Button)findViewById(R.id.finish);
	    	finish.setOnClickListener(finishListener);
	        
	        prev					=		(Button)findViewById(R.id.Prev);
	        prev.setOnClickListener(prevListener);
	        
	        next					=		(Button)findViewById(R.id.Next);
	        next.setOnClickListener(nextListener);
	        
	        // Both arrays take their size from the question list, so QuizActivity.loadQuestions
	        // must have filled it before this activity starts.
	        selected				= 		new int[QuizActivity.getQuesList().length()];
	        Arrays.fill(selected, -1);
	        
	        correctAns				= 		new int[QuizActivity.getQuesList().length()];
	        Arrays.fill(correctAns, -1);	        	       	     	    	                 	          
        
        showQuestion(quesIndex,review);
        // The layout stays invisible until the first question is drawn, and it also stays
        // invisible if setup throws into the catch below.
        quizLayout.setVisibility(View.VISIBLE);
               
        }catch(Exception ex){
        	Log.e("",ex.getMessage().toString(),ex.getCause());
        }
    }
	
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showQuestion(int qIndex, boolean review){
    	try{    		    		
    		// Each question object is read for "Question", "CorrectAnswer" and an "Answers" array
    		// whose first four entries carry an "Answer" string.
    		JSONObject aQues =  QuizActivity.getQuesList().getJSONObject(qIndex)	;											
        	String quesValue 		= 		aQues.getString("Question");
        	if(correctAns[qIndex] == -1){
        		String correctAnsStr 	= 		aQues.getString("CorrectAnswer");
        		correctAns[qIndex]		=		Integer.parseInt(correctAnsStr);
        	}
    		question.setText(quesValue.toCharArray(), 0, quesValue.length());
    		
    		// Clears the old check and the text colours first, so a choice or review colour from
    		// the previous question does not carry over.
    		answers.check(-1);
    		answer1.setTextColor(Color.BLACK);
    		answer2.setTextColor(Color.BLACK);
    		answer3.setTextColor(Color.BLACK);
    		answer4.setTextColor(Color.BLACK);
    		
    		JSONArray ansList 		= aQues.getJSONArray("Answers");    		    		
    		String aAns 			= ansList.getJSONObject(0).getString("Answer");    		    		      	
	    	answer1.setText(aAns.toCharArray(), 0, aAns.length());
	    	aAns = ansList.getJSONObject(1).getString("Answer");
	    	answer2.setText(aAns.toCharArray(), 0, aAns.length());
	    	aAns = ansList.getJSONObject(2).getString("Answer");
	    	answer3.setText(aAns.toCharArray(), 0, aAns.length());
	    	aAns = ansList.getJSONObject(3).getString("Answer");
	    	answer4.setText(aAns.toCharArray(), 0, aAns.length());
	    	
	    	Log.d("", selected[qIndex]+"");
	    	// Restores the saved choice; a -1 entry leaves every radio unchecked.
	    	if(selected[qIndex] == 0){
				answers.check(R.id.a0);
			}
			if(selected[qIndex] == 1){
				answers.check(R.id.a1);
			}
	    	if(selected[qIndex] == 2){
				answers.check(R.id.a2);
			}
			if(selected[qIndex] == 3){
				answers.check(R.id.a3);
			}
			setScoreTitle();
			
			// At the last index Next is disabled and at 0 Prev is disabled, with both enabled in
			// between; with a single question both stay disabled.
			if(quesIndex == QuizActivity.getQuesList().length()-1){
				next.setEnabled(false);
			}
			if(quesIndex == 0){
				prev.setEnabled(false);
			}
			if(quesIndex > 0){
				prev.setEnabled(true);
			}
			if(quesIndex < QuizActivity.getQuesList().length()-1){
				next.setEnabled(true);
			}
			if(review){
				Log.d("review", selected[qIndex]+"" + correctAns[qIndex]);
				// Example: if selected is 1 and the correct answer is 3, answer2 turns red and
				// answer4 green; if they match, only green is set, and an unanswered -1 gets no
				// red.
				if(selected[qIndex] != correctAns[qIndex]){
					if(selected[qIndex] == 0){
						answer1.setTextColor(Color.RED);
					}
					if(selected[qIndex] == 1){
						answer2.setTextColor(Color.RED);
					}
					if(selected[qIndex] == 2){
						answer3.setTextColor(Color.RED);
					}
					if(selected[qIndex] == 3){
						answer4.setTextColor(Color.RED);
					}	
				}
				if(correctAns[qIndex] == 0){
					answer1.setTextColor(Color.rgb(52, 193, 16));
				}
				if(correctAns[qIndex] == 1){
					answer2.setTextColor(Color.rgb(52, 193, 16));
				}
				if(correctAns[qIndex] == 2){
					answer3.setTextColor(Color.rgb(52, 193, 16));
				}
				if(correctAns[qIndex] == 3){
					answer4.setTextColor(Color.rgb(52,193,16));
				}
			}
    	}catch(Exception ex){
    		Log.e(getClass().toString(), ex.getMessage(), ex.getCause());
    	}
    	
    }
    
    private View.OnClickListener finishListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// The current screen's choice is saved first so it counts in the score.
			setAnswer();        																					
			int score = 0;
			
			for(int i = 0; i < correctAns.length; ++i){
				// A question that was never displayed still has -1 here, so it can't score, but it
				// is still counted in the total below.
				if(correctAns[i] ==-1){
					continue;
				}
				if(correctAns[i] == selected[i]){					
					score++;
				}
			}
			
			AlertDialog alertDialog = new AlertDialog.Builder(
					QuestionActivity.this).create();
			alertDialog.setTitle("Score");
			// Example: 12 matches out of 20 questions gives "12 out of 20".
			alertDialog.setMessage(""+score+" out of "+QuizActivity.getQuesList().length());
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retake",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {		
							review = false;
							quesIndex = 0;
							showQuestion(quesIndex,review);
						}
					});
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Review",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							review = true;
							quesIndex = 0;
							showQuestion(quesIndex,review);
						}
					});											
			
			    SharedPreferences settings = getSharedPreferences( PREFS_NAME, MODE_PRIVATE);				
									
				// A score of 15 or more stores the competency level under "cmp_key"; for example,
				// 15 of 20 qualifies.
				if (score >= 15)
				{
					SharedPreferences.Editor editor = settings.edit();
				    editor.putString("cmp_key", User_Competency);
				    // Commit the edits!
				    editor.commit();
				}

				// Unanswered and never-shown questions count as wrong, since this is the total
				// minus the score.
				int num_of_wrong_ans = QuizActivity.getQuesList().length() - score;
				
			// Beginner uses unprefixed keys, Intermediate uses "I_", and any other level falls
			// through to the "E_" keys, which ScoreActivity reads back.
			if (User_Competency.equals("Beginner"))
			{
				
				SharedPreferences.Editor editor = settings.edit();
			    editor.putInt("total_ans_val", QuizActivity.getQuesList().length());
			    editor.putInt("correct_ans_val", score);
			    editor.putInt("incorrect_ans_val", num_of_wrong_ans);
			        
			    // Commit the edits!
			    editor.commit();
			    
			    
				
			}
			else
				
				if (User_Competency.equals("Intermediate"))
				{
					SharedPreferences.Editor editor = settings.edit();
				    editor.putInt("I_total_ans_val", QuizActivity.getQuesList().length());
				    editor.putInt("I_correct_ans_val", score);
				    editor.putInt("I_incorrect_ans_val", num_of_wrong_ans);
				        
				    // Commit the edits!
				    editor.commit();
				}
			else
				
				{
					SharedPreferences.Editor editor = settings.edit();
				    editor.putInt("E_total_ans_val", QuizActivity.getQuesList().length());
				    editor.putInt("E_correct_ans_val", score);
				    editor.putInt("E_incorrect_ans_val", num_of_wrong_ans);
				        
				    // Commit the edits!
				    editor.commit();
				}	
			
			// The dialog appears only after the preferences are written; both buttons restart at
			// index 0 and keep the earlier selections, so they reappear checked.
			alertDialog.show();
			
		}
	};
	
	private View.OnClickListener nextListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {						
			setAnswer();			
			// Example with 20 questions: at index 19 the increment gives 20, which is clamped back
			// to 19, so Next at the end just redraws the last question.
			if( ++quesIndex >= QuizActivity.getQuesList().length() ){
				quesIndex = QuizActivity.getQuesList().length() - 1;
			}
			
			
			// The ad shows only if it has loaded and the new index is 5, 10 or 15; otherwise, or
			// if no ad is ready, the question is drawn directly.
			if(mInterstitialAd.isLoaded() && quesIndex == 5)
			{
				mInterstitialAd.show();
			}
			
			else if(mInterstitialAd.isLoaded() && quesIndex == 10)
			{
				mInterstitialAd.show();
			}
			
			else if(mInterstitialAd.isLoaded() && quesIndex == 15)
			{
				mInterstitialAd.show();
			}
			
			else
			{
				showQuestion(quesIndex,review);
			}

		}
	};

	
	
	private View.OnClickListener prevListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			setAnswer();
			// Clamped at 0, so Prev on the first question saves the answer and redraws it.
			if(--quesIndex < 0){
				quesIndex = 0;
			}
			showQuestion(quesIndex,review);
		}
	};
    
	private void setAnswer(){
		
		// Records whichever radio is checked for quesIndex; if none is checked, the entry keeps
		// its earlier value.
		if(answer1.isChecked()){			
			selected[quesIndex] = 0;
		}
		if(answer2.isChecked()){
			selected[quesIndex] = 1;
		}
		if(answer3.isChecked()){
			selected[quesIndex] = 2;
		}
		if(answer4.isChecked()){
			selected[quesIndex] = 3;
		}
		Log.d("", Arrays.toString(selected));
		Log.d("", Arrays.toString(correctAns));
	}
	
	private void setScoreTitle(){
		// Example: index 2 of 20 questions shows "Question Attempted: 3/20".
		Score.setText(
				"Question Attempted: " + ( quesIndex + 1) + "/" + QuizActivity.getQuesList().length());
		
	}
	// Home button handler
	public void btnQuizHomeHandler(View view){
		// Returns to the quiz list and closes this quiz, so its answers and score state are
		// dropped.
		Intent QuizIntent = new Intent(this, QuizActivity.class);
	    startActivity(QuizIntent);
	    finish();
	}
}
