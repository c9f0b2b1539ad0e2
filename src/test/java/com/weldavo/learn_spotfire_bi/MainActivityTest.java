/*
 * Robolectric tests of navigation: the manifest's launcher must resolve to MainActivity, its four
 * buttons must each start their screen, and three screens' home buttons must start MainActivity
 * and finish. assertStarted is shared with the other test classes.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next start
	 * made from that activity; if nothing was started it gives null, and getComponent then throws.
	 */
	static void assertStarted(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	// The manifest's launcher is the home menu, and each of its buttons starts its screen
	@Test
	public void launcherButtonsStartEachScreen() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Only the first match is checked, so MainActivity must be the sole or first launcher
		// activity in the manifest.
		assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		int[] buttons = {R.id.btnQuiz, R.id.btnTricks, R.id.btnScore, R.id.btnServices};
		Class<?>[] screens = {QuizActivity.class, TricksActivity.class, ScoreActivity.class, ServicesActivity.class};
		// buttons and screens pair up by index, and each click's intent is consumed before the
		// next click.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertStarted(main, screens[i]);
		}
	}

	@Test
	public void homeButtonsComeBackToMain() {
		// TricksActivity is not in this list; TricksActivityTest checks its home button after
		// pointing it at a local server.
		for (Class<? extends Activity> screen : java.util.List.of(QuizActivity.class, ScoreActivity.class, ServicesActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.btnHome).performClick();
			assertStarted(activity, MainActivity.class);
			// isFinishing shows the home button also finishes the screen, so returning home does
			// not pile screens on the back stack.
			assertTrue(activity.isFinishing());
		}
	}
}
