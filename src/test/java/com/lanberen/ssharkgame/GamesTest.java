/*
 * Drives the games menu and two of its games, the drag-in picture puzzle and the pair finder, with
 * clicks and synthetic touches, then reads back layout margins, visibility, alpha and the intents
 * the app started. Each test starts at the launcher and walks through the menu with App.click,
 * which also consumes the intent each click produced. A game counts as finished once assertWentTo
 * finds its leaving intent. Because App.started returns intents oldest first, a test must take
 * them in the order the app started them.
 */
package com.lanberen.ssharkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanberen.ssharkgame.helper.PuzzlePiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * The two flags that a screen change must carry together; assertWentTo masks the intent's
     * flags with this, so other flags may be set as well.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * FRONTS and BACKS share one index, so FRONTS[i] and BACKS[i] are the two faces of card i.
     * Tests flip a card by clicking its front and tell its picture by its back.
     */
    private static final int[] FRONTS = {R.id.card1_front, R.id.card2_front, R.id.card3_front,
            R.id.card4_front, R.id.card5_front, R.id.card6_front, R.id.card7_front, R.id.card8_front,
            R.id.card9_front, R.id.card10_front, R.id.card11_front, R.id.card12_front};
    private static final int[] BACKS = {R.id.card1_back, R.id.card2_back, R.id.card3_back,
            R.id.card4_back, R.id.card5_back, R.id.card6_back, R.id.card7_back, R.id.card8_back,
            R.id.card9_back, R.id.card10_back, R.id.card11_back, R.id.card12_back};

    @Test
    public void menuCardsOpenTheirGamesAndBackGoesHome() throws Exception {
        // The menu activity stays the one that receives every click below; each App.click starts
        // the chosen game and takes its intent, so the intents do not pile up.
        Activity menu = App.click(App.launch(), R.id.play_games_card);
        assertEquals(ShootGoalActivity.class, App.click(menu, R.id.shoot_goal_card).getClass());
        assertEquals(SolvePuzzleActivity.class, App.click(menu, R.id.solve_puzzle_card).getClass());
        assertEquals(FindPairActivity.class, App.click(menu, R.id.find_pair_card).getClass());
        Activity puzzle = App.click(menu, R.id.complete_img_card);
        assertEquals(CompletePuzzleActivity.class, puzzle.getClass());
        // The complete-image game gets an asset name as an extra, and it must name a file listed
        // in the assets img folder.
        String asset = puzzle.getIntent().getStringExtra("assetName");
        assertTrue(Arrays.asList(menu.getAssets().list("img")).contains(asset));

        // Back on the menu must finish it and start the home screen in a cleared task.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertWentTo(MainActivity.class);
    }

    @Test
    public void piecesDroppedNearTheirPlaceLockUntilThePuzzleIsDone() {
        Activity game = App.click(App.click(App.launch(), R.id.play_games_card), R.id.complete_img_card);
        // Runs work posted to the main looper for 100 ms before the pieces are counted and the
        // layout height is read.
        App.idle(100);
        RelativeLayout layout = game.findViewById(R.id.layout);
        List<PuzzlePiece> pieces = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof PuzzlePiece) {
                pieces.add((PuzzlePiece) layout.getChildAt(i));
            }
        }
        assertEquals(12, pieces.size());
        for (PuzzlePiece piece : pieces) {
            // Every piece starts on the bottom edge: its top margin is the layout height minus its
            // height.
            assertEquals(layout.getHeight() - piece.pieceHeight, margins(piece).topMargin);
        }

        PuzzlePiece first = pieces.get(0);
        // Dropped 40 px below its place, the piece stays movable and stays where it was let go.
        drag(first, first.xCoord + 3, first.yCoord + 40);
        assertTrue(first.canMove);
        assertEquals(first.yCoord + 40, margins(first).topMargin);
        // Dropped within 3 px of its place on both axes, the piece snaps exactly to (xCoord,
        // yCoord) and locks.
        drag(first, first.xCoord + 3, first.yCoord - 3);
        assertFalse(first.canMove);
        assertEquals(first.xCoord, margins(first).leftMargin);
        assertEquals(first.yCoord, margins(first).topMargin);
        // A locked piece ignores a drag toward (0, 0) and keeps its left margin.
        drag(first, 0, 0);
        assertEquals(first.xCoord, margins(first).leftMargin);

        // The other eleven pieces are dropped exactly in place; no screen may start before each
        // drop, so only the twelfth locked piece ends the game.
        for (PuzzlePiece piece : pieces.subList(1, 12)) {
            assertNull(App.started());
            drag(piece, piece.xCoord, piece.yCoord);
        }
        assertWentTo(GamesActivity.class);
    }

    @Test
    public void pairsShrinkAwayAndSixOfThemEndTheGame() {
        Activity game = App.click(App.click(App.launch(), R.id.play_games_card), R.id.find_pair_card);
        // Groups the twelve cards by the bitmap of their back; the test expects six keys, one per
        // picture.
        Map<Bitmap, List<Integer>> pairs = new HashMap<>();
        for (int card = 0; card < 12; card++) {
            pairs.computeIfAbsent(bitmap(game, card), b -> new ArrayList<>()).add(card);
        }
        assertEquals(6, pairs.size());
        for (List<Integer> pair : pairs.values()) {
            assertNull(App.started());
            flip(game, pair.get(0), pair.get(1));
            // Waits 3 s so the matched pair can finish leaving; both faces of both cards must then
            // be GONE.
            App.idle(3000);
            for (int card : pair) {
                assertEquals(View.GONE, game.findViewById(FRONTS[card]).getVisibility());
                assertEquals(View.GONE, game.findViewById(BACKS[card]).getVisibility());
            }
        }
        assertWentTo(GamesActivity.class);
    }

    @Test
    public void aMismatchTurnsBackAndAThirdFlipWaits() {
        Activity game = App.click(App.click(App.launch(), R.id.play_games_card), R.id.find_pair_card);
        int first = 0;
        int other = 1;
        // Finds the first card whose back bitmap is a different object from card 0's, so the first
        // two flips cannot match.
        while (bitmap(game, other) == bitmap(game, first)) {
            other++;
        }
        // Takes the card after other, wrapping past the last index 11 to 1, so third never equals
        // first. Example: other = 11 gives third = 1.
        int third = other + 1 == 12 ? 1 : other + 1;
        flip(game, first, other, third);
        // With two cards open, clicking a third does not take it, so its front stays clickable,
        // while the first card's front is not clickable during the wait.
        assertTrue(game.findViewById(FRONTS[third]).isClickable());
        assertFalse(game.findViewById(FRONTS[first]).isClickable());
        // After 2.6 s the mismatched cards turn back: front visible, clickable and opaque, back
        // fully transparent.
        App.idle(2600);
        for (int card : new int[]{first, other}) {
            View front = game.findViewById(FRONTS[card]);
            assertTrue(front.isClickable());
            assertEquals(View.VISIBLE, front.getVisibility());
            assertEquals(1f, front.getAlpha(), 0f);
            assertEquals(0f, game.findViewById(BACKS[card]).getAlpha(), 0f);
        }
    }

    private static void flip(Activity game, int... cards) {
        for (int card : cards) {
            game.findViewById(FRONTS[card]).performClick();
        }
    }

    /**
     * Expects the back ImageView to hold a BitmapDrawable; any other drawable fails the cast.
     */
    private static Bitmap bitmap(Activity game, int card) {
        return ((BitmapDrawable) ((ImageView) game.findViewById(BACKS[card])).getDrawable()).getBitmap();
    }

    private static RelativeLayout.LayoutParams margins(View piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    /** Drags the piece from where it lies so that its top left corner ends at (x, y). */
    private static void drag(PuzzlePiece piece, int x, int y) {
        // The three events share down time 0 and come 10 ms apart. The press is at the piece's
        // current margins, so the move covers exactly the change of corner asked for.
        App.touch(piece, MotionEvent.ACTION_DOWN, margins(piece).leftMargin, margins(piece).topMargin, 0);
        App.touch(piece, MotionEvent.ACTION_MOVE, x, y, 10);
        App.touch(piece, MotionEvent.ACTION_UP, x, y, 20);
    }

    /**
     * Takes the next started intent and checks its target and flags; if nothing was started, it
     * fails with a NullPointerException.
     */
    private static void assertWentTo(Class<? extends Activity> screen) {
        Intent intent = App.started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(CLEARED, intent.getFlags() & CLEARED);
    }
}
