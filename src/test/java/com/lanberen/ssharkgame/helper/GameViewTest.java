/*
 * Drives GameView with touches and with direct draw calls on an offscreen canvas; each draw is one
 * frame. Tests place the target through planeX, planeY and velocity, then read score, ballY and
 * gameState. Native graphics mode makes the drawing real.
 */
package com.lanberen.ssharkgame.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanberen.ssharkgame.App;
import com.lanberen.ssharkgame.GamesActivity;
import com.lanberen.ssharkgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

    @Test
    public void aShotThatMeetsTheTargetScores() {
        GameView game = open();
        // A 40 px pull toward the target at x 100 must score once.
        shootAt(game, 100, 40);
        assertEquals(1, game.score);
        // A slow ball overlaps the target for several frames and still scores once.
        shootAt(game, 100, 15);
        assertEquals(2, game.score);
    }

    @Test
    public void aShotBesideTheTargetOrFromAboveTheLineMisses() {
        GameView game = open();
        // The same shot with the target at x 200 misses.
        shootAt(game, 200, 40);
        assertEquals(0, game.score);

        // A pull started at half height is above the line, so the ball stays where the finger was
        // released for three frames.
        float above = game.dHeight * .5f;
        App.touch(game, MotionEvent.ACTION_DOWN, 100, above, 0);
        App.touch(game, MotionEvent.ACTION_UP, 100, above + 40, 0);
        frames(game, 3);
        assertEquals(above + 40, game.ballY, 0f);
    }

    @Test
    public void tenPointsReturnToTheGamesMenu() {
        GameView game = open();
        // At ten points, one frame ends the game: gameState goes false, the games menu starts and
        // the activity finishes. A further frame starts nothing.
        game.score = 10;
        frames(game, 1);
        assertFalse(game.gameState);
        assertEquals(GamesActivity.class.getName(), App.started().getComponent().getClassName());
        assertTrue(((Activity) game.getContext()).isFinishing());
        frames(game, 1);
        assertNull(App.started());
    }

    private static GameView open() {
        Activity activity = App.click(App.click(App.launch(), R.id.play_games_card), R.id.shoot_goal_card);
        // The GameView is the first child of the content frame.
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Holds the target still at (targetX, 100) and pulls back by pull pixels from x = 100 below the
     * line: the ball flies straight up from there, pull pixels a frame.
     */
    private static void shootAt(GameView game, int targetX, int pull) {
        // Zero velocity keeps the target from moving during the shot.
        game.velocity = 0;
        game.planeX = targetX;
        game.planeY = 100;
        // 0.8 of the height is below the line, where a pull can shoot.
        float start = game.dHeight * .8f;
        App.touch(game, MotionEvent.ACTION_DOWN, 100, start, 0);
        App.touch(game, MotionEvent.ACTION_UP, 100, start + pull, 0);
        // Twenty-five frames give the ball time to reach y 100 from the start point.
        frames(game, 25);
    }

    private static void frames(GameView game, int count) {
        // The canvas matches the view's size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(game.dWidth, game.dHeight, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            game.draw(canvas);
        }
    }
}
