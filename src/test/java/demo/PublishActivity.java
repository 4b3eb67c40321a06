package demo;

import android.app.Activity;

/**
 * The game's main activity.
 */
public class PublishActivity extends Activity {
}
