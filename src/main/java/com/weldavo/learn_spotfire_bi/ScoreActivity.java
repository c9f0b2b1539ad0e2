/*
 * Reads the per-level totals that QuestionActivity stores in the "MyApp_Settings" preferences and
 * shows the total, correct, incorrect and success percentage for each of three levels. Beginner
 * uses unprefixed keys, Intermediate uses "I_" and Expert uses "E_". A level with no finished quiz
 * shows zeros, since every read defaults to 0.
 */
package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ScoreActivity extends Activity {

	
	TextView txt_b_tot,txt_b_correct, txt_b_incorrect, txt_B_Success, txt_i_tot, txt_i_correct, txt_i_incorrect, txt_I_Success;
	TextView txt_e_tot, txt_e_correct, txt_e_incorrect, txt_E_Success;	
	
	/**
	 * Must match the preference name QuestionActivity writes to, or every value reads as 0.
	 */
	public static final String PREFS_NAME = "MyApp_Settings";
	
	   @Override
	   protected void onCreate(Bundle savedInstanceState)
	   {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_score);
		  
		  txt_b_tot = (TextView) findViewById(R.id.txtBtotal);
	      txt_i_tot = (TextView) findViewById(R.id.txtItotal);
	      txt_e_tot = (TextView) findViewById(R.id.txtEtotal);
	      
	      txt_b_correct = (TextView) findViewById(R.id.txtBCorrect);
	      txt_i_correct = (TextView) findViewById(R.id.txtICorrect);
	      txt_e_correct = (TextView) findViewById(R.id.txtEcorrect);
	      
	      txt_b_incorrect = (TextView) findViewById(R.id.txtBIncorrect);
	      txt_i_incorrect = (TextView) findViewById(R.id.txtIincorrect);
	      txt_e_incorrect = (TextView) findViewById(R.id.txtEincorrect);
	      
	      txt_B_Success = (TextView) findViewById(R.id.txtBSuccess);
	      txt_I_Success = (TextView) findViewById(R.id.txtISuccess);
	      txt_E_Success = (TextView) findViewById(R.id.txtESuccess);
	      
	      
	      
	      int num_of_ans ;
	      int num_of_correct_ans;
	      int num_of_incorrect_ans;
	      float B_Success_Rate;
	      
	      SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	  	
	      // These values come from the last finished Beginner quiz and are replaced each time one
	      // is finished.
	      num_of_ans = settings.getInt("total_ans_val", 0);	
	      num_of_correct_ans = settings.getInt("correct_ans_val", 0);
	      num_of_incorrect_ans = settings.getInt("incorrect_ans_val", 0);
	      // Zero correct answers gives 0 without dividing, which also avoids 0/0 when nothing is
	      // stored. Example: 12 correct of 20 gives 1200/20 = 60.0.
	      if (num_of_correct_ans == 0)
	      {
	    	  B_Success_Rate = 0;
	      }
	      else
	      {
	      B_Success_Rate = ((float)num_of_correct_ans*100)/(float)num_of_ans;
	      }
			
			txt_b_tot.setText(Integer.toString(num_of_ans));
			txt_b_correct.setText(Integer.toString(num_of_correct_ans));
			txt_b_incorrect.setText(Integer.toString(num_of_incorrect_ans));
			// Float.toString prints, for example, "60.0%" or "66.666664%".
			txt_B_Success.setText(Float.toString(B_Success_Rate)+"%");
				
			int I_num_of_ans ;
		    int I_num_of_correct_ans;
		    int I_num_of_incorrect_ans;
		    float I_Success_Rate;	
		    
			// Same calculation for the "I_" keys written by Intermediate quizzes.
			I_num_of_ans = settings.getInt("I_total_ans_val", 0);	
			I_num_of_correct_ans = settings.getInt("I_correct_ans_val", 0);
			I_num_of_incorrect_ans = settings.getInt("I_incorrect_ans_val", 0);
			
			if (I_num_of_correct_ans == 0)
		      {
			  I_Success_Rate = 0;
		      }
		      else
		      {
		       I_Success_Rate = ((float)I_num_of_correct_ans*100)/(float)I_num_of_ans;
		      }
			 	
			txt_i_tot.setText(Integer.toString(I_num_of_ans));
			txt_i_correct.setText(Integer.toString(I_num_of_correct_ans));
			txt_i_incorrect.setText(Integer.toString(I_num_of_incorrect_ans));
			txt_I_Success.setText(Float.toString(I_Success_Rate )+"%");
			
			
			
			int E_num_of_ans ;
		    int E_num_of_correct_ans;
		    int E_num_of_incorrect_ans;
		    float E_Success_Rate;
		    
			// Same calculation for the "E_" keys, which QuestionActivity writes for any level
			// other than Beginner or Intermediate.
			E_num_of_ans = settings.getInt("E_total_ans_val", 0);	
			E_num_of_correct_ans = settings.getInt("E_correct_ans_val", 0);
			E_num_of_incorrect_ans = settings.getInt("E_incorrect_ans_val", 0);			
			
			
			if (E_num_of_correct_ans == 0)
		      {
			  E_Success_Rate = 0;
		      }
		      else
		      {
		       E_Success_Rate = ((float)E_num_of_correct_ans*100)/(float)E_num_of_ans;
		      }			
			
			
			txt_e_tot.setText(Integer.toString(E_num_of_ans));
			txt_e_correct.setText(Integer.toString(E_num_of_correct_ans));
			txt_e_incorrect.setText(Integer.toString(E_num_of_incorrect_ans));
			txt_E_Success.setText(Float.toString(E_Success_Rate)+"%");
	   }
	   
	// Home button handler
			public void btnHomeHandlor(View view){
				// Goes back to the main screen and closes this one.
				Intent HomeIntent = new Intent(this, MainActivity.class);
			    startActivity(HomeIntent);
			    finish();
			}	
		
	   
}
