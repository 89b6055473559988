/*
 * Feeds timed synthetic swipes to an OnSwipeListener subclass and records in swiped which callback
 * ran. The cases pin a distance bound, a speed bound and which direction wins on a tie.
 */
package com.lanberen.ssharkgame;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnSwipeListenerTest {

    /**
     * Reset to "none" before every swipe, so it keeps the value when no callback runs.
     */
    private String swiped;

    @Test
    public void flingsPastBothThresholdsSwipeTheLongerWay() {
        // 150 px right against 40 px down picks right. An equal 150, 150 picks bottom. In 50 ms,
        // 100 px is not enough but 101 px is. 150 px takes effect over 1 s but not over 2 s.
        assertEquals("right", swipe(150, 40, 100));
        assertEquals("left", swipe(-150, 0, 100));
        assertEquals("top", swipe(40, -150, 100));
        assertEquals("bottom", swipe(0, 150, 100));
        assertEquals("bottom", swipe(150, 150, 100));
        assertEquals("none", swipe(100, 0, 50));
        assertEquals("right", swipe(101, 0, 50));
        assertEquals("none", swipe(0, 150, 2000));
        assertEquals("bottom", swipe(0, 150, 1000));
    }

    private String swipe(float dx, float dy, long millis) {
        swiped = "none";
        View view = new View(App.context());
        // Overrides the package-private callbacks so each writes its direction.
        view.setOnTouchListener(new OnSwipeListener(App.context()) {
            void onSwipeRight() {
                swiped = "right";
            }

            void onSwipeLeft() {
                swiped = "left";
            }

            void onSwipeTop() {
                swiped = "top";
            }

            void onSwipeBottom() {
                swiped = "bottom";
            }
        });
        // Shares SolvePuzzleTest's event clock, so these swipes never overlap that class's swipes
        // in time.
        SolvePuzzleTest.swipe(view, dx, dy, millis);
        return swiped;
    }
}
