package ir.valsaria.sarnakh

import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule

/**
 * createAndroidComposeRule<MainActivity>() for a test that shows one part of the app itself: the
 * activity's own content, the whole app from the pre-splash screen on, is taken off before the test
 * sets its own (the rule refuses content over an activity's). None of the app's effects has run by
 * then: they wait on the rule's clock.
 */
fun createPartOfAppRule(): AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> {
    // Held across calls, so the content is removed once for each activity instance.
    var cleared: MainActivity? = null
    return AndroidComposeTestRule(ActivityScenarioRule(MainActivity::class.java)) { scenarioRule ->
        lateinit var activity: MainActivity
        scenarioRule.scenario.onActivity { activity = it }
        if (cleared !== activity) {
            // With the app's views gone, the rule's setContent can add its own.
            activity.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
            cleared = activity
        }
        activity
    }
}
