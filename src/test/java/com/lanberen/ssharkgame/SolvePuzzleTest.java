/*
 * Tests the 5x5 match-three board of SolvePuzzleActivity. The board's cells are game.candy in
 * row-major order. Each cell's tag holds the drawable id from puzzleImg that it shows. Tests write
 * tiles straight into cells, then swipe or idle one check interval, and read back tags, score and
 * isGameOver.
 */
package com.lanberen.ssharkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolvePuzzleTest {

    /**
     * Cells are numbered row by row, five to a row. Moving the tile from cell 7 right, down, left
     * and up goes through 8, 13 and 12 and back to 7.
     */
    @Test
    public void swipesSwapNeighboursOnTheBoardOnly() {
        SolvePuzzleActivity game = open();
        setBoard(game);
        int seven = tile(game, 7);
        swipe(game.candy.get(7), 150, 0, 100);
        assertEquals(seven, tile(game, 8));
        swipe(game.candy.get(8), 0, 150, 100);
        assertEquals(seven, tile(game, 13));
        swipe(game.candy.get(13), -150, 0, 100);
        swipe(game.candy.get(12), 0, -150, 100);
        assertEquals(seven, tile(game, 7));

        // Swipes off the edge change nothing: up from the top row (2), down from the bottom row
        // (20), right from the last column (9) and left from the first column (15).
        List<Integer> before = tiles(game);
        swipe(game.candy.get(2), 0, -150, 100);
        swipe(game.candy.get(20), 0, 150, 100);
        swipe(game.candy.get(9), 150, 0, 100);
        swipe(game.candy.get(15), -150, 0, 100);
        assertEquals(before, tiles(game));
    }

    @Test
    public void runsOfThreeInARowOrColumnScoreAndEmpty() {
        SolvePuzzleActivity game = open();
        int blank = R.drawable.transparent;

        // Tile 3 in cells 0, 1 and 2 makes a row run; one interval scores it and the score text
        // shows 1/20.
        setBoard(game, 0, 3, 1, 3, 2, 3);
        App.idle(game.interval);
        assertEquals(1, game.score);
        assertEquals(game.getString(R.string.score) + "1/20",
                ((TextView) game.findViewById(R.id.score_txt)).getText().toString());
        // The run's cells are filled again, so none of them is left blank.
        for (int cell = 0; cell < 3; cell++) {
            assertNotEquals(blank, tile(game, cell));
        }

        game.score = 0;
        // In the base board, column 0 holds tiles 0, 1, 2, 3, 0. Tile 2 in cells 0 and 5 joins
        // cell 10's 2 into a column run, and cell 15 below it must keep tile 3.
        setBoard(game, 0, 2, 5, 2);
        App.idle(game.interval);
        assertEquals(1, game.score);
        assertEquals(game.puzzleImg[3], tile(game, 15));

        // A run may not wrap from the end of one row into the next.
        game.score = 0;
        // Cells 3 and 4 end row 0, and cell 5 starts row 1 with tile 1. Setting 3 and 4 to 1 would
        // make three only by wrapping, so nothing may score or move.
        setBoard(game, 3, 1, 4, 1);
        List<Integer> before = tiles(game);
        App.idle(game.interval);
        assertEquals(0, game.score);
        assertEquals(before, tiles(game));
    }

    @Test
    public void twentyPointsReturnToTheGamesMenu() {
        SolvePuzzleActivity game = open();
        setBoard(game);
        // At 20 points one interval starts the games menu and sets isGameOver, and only one intent
        // is started.
        game.score = 20;
        App.idle(game.interval);
        Intent menu = App.started();
        assertEquals(GamesActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(game.isGameOver);
        assertNull(App.started());
    }

    @Test
    public void leavingTheBoardStopsItsChecks() {
        // After the activity is destroyed, a fresh row run laid on the board must not score.
        ActivityController<SolvePuzzleActivity> screen = Robolectric.buildActivity(SolvePuzzleActivity.class).setup();
        SolvePuzzleActivity game = screen.get();
        screen.pause().stop().destroy();
        int score = game.score;
        setBoard(game, 0, 3, 1, 3, 2, 3);
        App.idle(game.interval);
        assertEquals(score, game.score);
    }

    private static SolvePuzzleActivity open() {
        SolvePuzzleActivity game = (SolvePuzzleActivity) App.click(App.click(App.launch(),
                R.id.play_games_card), R.id.solve_puzzle_card);
        // Clears the score so each test counts only its own runs.
        game.score = 0;
        return game;
    }

    /**
     * Lays out a board with no run of three (tile (row + 2 * column) % 4), then puts the given
     * tiles in the given cells: cell, tile, cell, tile...
     */
    private static void setBoard(SolvePuzzleActivity game, int... cellTiles) {
        // Neighbours in a row differ by 2 mod 4 and neighbours in a column by 1, so no three equal
        // tiles touch in a line. Example: cell 7 is row 1, column 2, giving (1 + 4) % 4 = 1.
        for (int cell = 0; cell < 25; cell++) {
            put(game, cell, (cell / 5 + 2 * (cell % 5)) % 4);
        }
        for (int i = 0; i < cellTiles.length; i += 2) {
            put(game, cellTiles[i], cellTiles[i + 1]);
        }
    }

    /**
     * Sets both the image and the tag; tile() reads only the tag.
     */
    private static void put(SolvePuzzleActivity game, int cell, int tile) {
        game.candy.get(cell).setImageResource(game.puzzleImg[tile]);
        game.candy.get(cell).setTag(game.puzzleImg[tile]);
    }

    private static int tile(SolvePuzzleActivity game, int cell) {
        return (int) game.candy.get(cell).getTag();
    }

    private static List<Integer> tiles(SolvePuzzleActivity game) {
        List<Integer> tiles = new ArrayList<>();
        for (int cell = 0; cell < 25; cell++) {
            tiles.add(tile(game, cell));
        }
        return tiles;
    }

    /**
     * Event time of the next swipe. Velocity trackers are pooled across tests, so each swipe
     * starts well after the last one ended.
     */
    private static long clock;

    /** Swipes over the view by (dx, dy) pixels in the given milliseconds, moving every 10 ms. */
    static void swipe(View view, float dx, float dy, long millis) {
        // Moves the clock 10 s ahead on every call. Example: dx 150 over 100 ms gives ten moves,
        // 15 px apart, at t = 10 to 100, then the release at the end point.
        long start = clock += 10_000;
        App.touch(view, MotionEvent.ACTION_DOWN, 20, 20, start);
        for (long t = 10; t <= millis; t += 10) {
            App.touch(view, MotionEvent.ACTION_MOVE, 20 + dx * t / millis, 20 + dy * t / millis, start + t);
        }
        App.touch(view, MotionEvent.ACTION_UP, 20 + dx, 20 + dy, start + millis);
    }
}
