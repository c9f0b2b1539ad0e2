package com.weldavo.learn_spotfire_bi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Contact form; the send button passes the four field values to an app the user picks from a
 * chooser.
 */
public class ServicesActivity extends Activity {
    EditText c_name, c_email, c_subject, c_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        c_name = (EditText) findViewById(R.id.txt_c_name);
        c_email = (EditText) findViewById(R.id.txt_c_email);
        c_subject = (EditText) findViewById(R.id.txt_c_subject);
        c_msg = (EditText) findViewById(R.id.txt_c_message);} // Creat ServicesActivity
    public void btnSendEmailHandler(View v) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // To specify a single recipient, use the field EXTRA_EMAIL
        // with a String array containing only one email address.
        String[] recipients = new String[]{"contact@mail.example"};

        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);

        // The subject can be specified with the extra field EXTRA_SUBJECT.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, c_subject.getText().toString());

        // The text can be specified with EXTRA_TEXT.
        String shareMessage = c_msg.getText().toString() + "\n \n Name: " + c_name.getText().toString() + "\n \n Email: " + c_email.getText().toString();
        // Name and email follow the message, each after a blank line; their labels appear even
        // when those fields are empty.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

        // Calling Implicit intent
        startActivity(Intent.createChooser(shareIntent, "Share App Using:"));
    } // btnSendEmailHandler Closed
    /**
     * finish runs first so this screen leaves the back stack; Back from MainActivity will not
     * return here.
     */
    public void btnHomeHandlar(View v){finish();
        Intent HomeIntent = new Intent(this, MainActivity.class);
        startActivity(HomeIntent);}
} // Class acclivity clossed
