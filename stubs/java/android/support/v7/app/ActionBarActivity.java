// Stand-in for appcompat-v7's ActionBarActivity (not served on Maven Central): a support-v4 FragmentActivity whose getSupportActionBar() wraps the framework action bar.
package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

public class ActionBarActivity extends FragmentActivity {

	/**
	 * The framework action bar wrapped as a v7 ActionBar, or null when the window has none
	 * (a theme without action bar).
	 */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar frameworkBar = getActionBar();
		return frameworkBar == null ? null : new ActionBar(frameworkBar);
	}

	/**
	 * Hands layout <fragment> tags to support-v4's fragment manager, as appcompat does; the
	 * framework would otherwise take them.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		if ("fragment".equals(name)) {
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}
}
