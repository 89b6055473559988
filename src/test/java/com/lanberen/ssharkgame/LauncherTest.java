/*
 * Checks that the launcher entry opens MainActivity and that the home screen shows its call, games
 * and more-games cards and contains the ad layout.
 */
package com.lanberen.ssharkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheHomeScreen() {
        Activity home = App.launch();
        assertEquals(MainActivity.class, home.getClass());
        // Each card must be VISIBLE, not just present.
        for (int id : new int[]{R.id.call_card, R.id.play_games_card, R.id.more_games_card}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertNotNull(home.findViewById(R.id.ad_layout));
    }
}
