/*
 * Checks the contact form: Send puts the four fields into a plain-text ACTION_SEND mail to one
 * fixed address and starts a chooser offering it.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesActivityTest {

	/**
	 * Fills the form, presses Send and checks what never depends on the input, namely the
	 * chooser's title, the send action, the text type and the single recipient, then returns the
	 * inner mail for field checks.
	 */
	static Intent send(ServicesActivity form, String name, String email, String subject, String message) {
		((EditText) form.findViewById(R.id.txt_c_name)).setText(name);
		((EditText) form.findViewById(R.id.txt_c_email)).setText(email);
		((EditText) form.findViewById(R.id.txt_c_subject)).setText(subject);
		((EditText) form.findViewById(R.id.txt_c_message)).setText(message);
		form.findViewById(R.id.btnSend).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share App Using:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// A chooser carries the intent it offers under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return mail;
	}

	// Send hands the form to a chooser, filled or empty
	@Test
	public void sendOpensChooserOverTheMail() {
		ServicesActivity form = Robolectric.buildActivity(ServicesActivity.class).setup().get();
		Intent mail = send(form, "Ann", "ann@mail.example", "Training", "Is there a course?");
		assertEquals("Training", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the message, then Name and Email each after a newline, space, newline and
		// space.
		assertEquals("Is there a course?\n \n Name: Ann\n \n Email: ann@mail.example", mail.getStringExtra(Intent.EXTRA_TEXT));

		// Empty fields are not rejected: the chooser still opens and the labels stay with nothing
		// after them.
		mail = send(form, "", "", "", "");
		assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("\n \n Name: \n \n Email: ", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
