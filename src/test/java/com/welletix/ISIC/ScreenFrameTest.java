/*
 * Launches the app to MainScreen and checks its title, its hidden back button, and the white
 * separator lines placed under the header and under each of the four menu buttons. It then opens
 * the sort screen, presses its back button, and expects the screen to finish with the splash
 * fade-in and fade-out animations.
 */
package com.welletix.ISIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenFrameTest {

	@Test
	public void headerShowsTheTitleSeparatorsLineTheHeaderAndTaggedViewsAndBackFades() throws Exception {
		MainScreen main = AppRun.launchToMainScreen();
		AppRun.idle();
		assertEquals("ISIC LEBANON", ((TextView) main.findViewById(R.id.titletxt)).getText().toString());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.Backbtn).getVisibility());

		List<Integer> separators = separatorTops(main);
		// The expected line top is the view's bottom less half the border height and one more
		// pixel. For example, with a borderHeight of 6px and a header bottom of 120, the list must
		// hold 120 - 3 - 1 = 116.
		int half = main.getResources().getDimensionPixelSize(R.dimen.borderHeight) / 2;
		assertTrue(separators.contains(main.findViewById(R.id.header).getBottom() - half - 1));
		for (int id : new int[] { R.id.DiscountListbtn, R.id.FeaturedListbtn, R.id.AboutIsicbtn, R.id.ContactIsicbtn })
			assertTrue(separators.contains(main.findViewById(id).getBottom() - half - 1));

		SortListBy sort = AppRun.tap(main, R.id.DiscountListbtn, SortListBy.class);
		assertEquals("SORT LIST BY", ((TextView) sort.findViewById(R.id.titletxt)).getText().toString());
		sort.findViewById(R.id.Backbtn).performClick();
		assertTrue(sort.isFinishing());
		// The pending transition is read from the finishing SortListBy itself, so it is checked
		// without starting another screen.
		assertEquals(R.anim.splash_fadein, shadowOf(sort).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.splash_fadeout, shadowOf(sort).getPendingTransitionExitAnimationResourceId());
	}

	/** The tops of the white lines added over the screen's frame. */
	private static List<Integer> separatorTops(MainScreen screen) {
		ViewGroup frame = (ViewGroup) screen.findViewById(R.id.ParentFrameLayout);
		List<Integer> tops = new ArrayList<Integer>();
		// The frame's first child is skipped, and every later child counts as a separator line.
		for (int i = 1; i < frame.getChildCount(); i++)
			tops.add(((FrameLayout.LayoutParams) frame.getChildAt(i).getLayoutParams()).topMargin);
		return tops;
	}
}
