/*
 * Runs a 5x5 match-three board. createBoard fills a square GridLayout with randomly chosen tiles
 * whose tag stores their drawable id, and a swipe on a tile swaps it with a neighbour through
 * candyInterChange. A Handler loop started from onCreate runs the row check, the column check and
 * a drop pass every 100 ms, blanking each run of three and refilling cells from the top. Each
 * cleared run adds one point, and once the score reaches 20 the loop stops reposting and the games
 * menu opens in a fresh task. onDestroy removes any pending loop callback.
 */
package com.lanberen.ssharkgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SolvePuzzleActivity extends AppCompatActivity {

    /**
     * The board is noOfBlock tiles square, and each tile is a fifth of the screen width, e.g. a
     * 1080 px wide screen gives 216 px tiles.
     */
    int widthOfBlock, noOfBlock=5, widthOfScreen;
    /**
     * Holds the 25 tiles in row-major order, so index = row * 5 + column; createBoard sets each
     * view id to that index, and the swipe handlers rely on it.
     */
    ArrayList<ImageView> candy = new ArrayList<>();
    /**
     * Indices of the swiped tile and the neighbour it swaps with, set by a swipe handler just
     * before candyInterChange reads them.
     */
    int candyToBeDragged, candyToBeReplaced;
    TextView scoreTxt;
    Handler mHandler;
    int interval = 100, score=0;
    boolean isGameOver =false;
    /**
     * Tile kinds; a tile's tag holds one of these drawable ids, and matching compares tags rather
     * than images.
     */
    int puzzleImg[]={R.drawable.p1,R.drawable.p2,R.drawable.p3,R.drawable.p4};
    /**
     * Tag and image of an emptied cell; such cells never count toward a match and are filled by
     * moveDownCandies.
     */
    int notCandy = R.drawable.transparent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_puzzle);

        scoreTxt = findViewById(R.id.score_txt);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        widthOfScreen = displayMetrics.widthPixels;

        widthOfBlock = (widthOfScreen / noOfBlock);

        createBoard();

        for (ImageView imageView : candy) {
            imageView.setOnTouchListener(new OnSwipeListener(this) {
                void onSwipeTop() {
                    super.onSwipeTop();
                    candyToBeDragged = imageView.getId();
                    // One row up is noOfBlock indices back; from the top row this goes negative,
                    // and candyInterChange ignores it.
                    candyToBeReplaced = candyToBeDragged - noOfBlock;
                    candyInterChange();
                }


                void onSwipeRight() {
                    super.onSwipeRight();
                    candyToBeDragged = imageView.getId();
                    // Right is the next index; from the last column it lands in the next row,
                    // which candyInterChange rejects.
                    candyToBeReplaced = candyToBeDragged + 1;
                    candyInterChange();
                }

                void onSwipeLeft() {
                    super.onSwipeLeft();
                    candyToBeDragged = imageView.getId();
                    candyToBeReplaced = candyToBeDragged - 1;
                    candyInterChange();
                }


                void onSwipeBottom() {
                    super.onSwipeBottom();
                    candyToBeDragged = imageView.getId();
                    candyToBeReplaced = candyToBeDragged + noOfBlock;
                    candyInterChange();
                }
            });

        }

        mHandler = new Handler();
        // Runs the first check at once; the runnable then reposts itself.
        startRepeat();

    }

    private void checkRowForThree() {

        // Checked before scanning, so reaching 20 during this scan is acted on by the next check
        // call, which in the repeat cycle is the column check right after.
        if (score >= 20 && !isGameOver){
            //send to game menu
            isGameOver = true;
            startGamesIntent();
        }

        // Start positions run from 0 to 22; the excluded indices are the last two columns of rows
        // 0 to 3, where i + 2 would wrap into the next row, so every tested triple lies in one row
        // and 22 + 2 = 24 is the last tile.
        for (int i = 0; i <23 ; i ++) {

            int chosenCandy = (int)candy.get(i).getTag();

            boolean isBlank = ((int)candy.get(i).getTag() == notCandy);

            Integer[] notValidNo = new Integer[] { 3, 4, 8, 9, 13, 14, 18, 19 };
            List<Integer> notValidList = Arrays.asList(notValidNo);

            if(!notValidList.contains(i)) {
                if ((int)candy.get(i).getTag() == chosenCandy && !isBlank) {
                    if ((int) candy.get(i + 1).getTag() == chosenCandy && (int) candy.get(i + 2).getTag() == chosenCandy) {

                        // Each matched triple adds one point before its three cells are blanked,
                        // so later start positions in this pass cannot count the same tiles again.
                        score++;
                        scoreTxt.setText(getString(R.string.score) + score + "/20");

                        candy.get(i + 2).setImageResource(notCandy);
                        candy.get(i + 2).setTag(notCandy);
                        candy.get(i + 1).setImageResource(notCandy);
                        candy.get(i + 1).setTag(notCandy);
                        candy.get(i).setImageResource(notCandy);
                        candy.get(i).setTag(notCandy);
                    }
                }

            }
        }
        // Drops tiles into the gaps just made before the column scan runs.
        moveDownCandies();
    }

    private void checkColumnForThree() {

        if (score >= 20 && !isGameOver){
            //end
            isGameOver = true;
            startGamesIntent();
        }

        // Start positions 0 to 14 cover rows 0 to 2, so i + 2 * noOfBlock reaches at most 24 and
        // never leaves the board.
        for (int i = 0; i <15 ; i ++) {

            int chosenCandy = (int)candy.get(i).getTag();
            boolean isBlank = ((int)candy.get(i).getTag() == notCandy);

            if((int)candy.get(i).getTag() == chosenCandy && !isBlank) {
                if ((int) candy.get(i + noOfBlock).getTag() == chosenCandy && (int) candy.get(i + noOfBlock * 2).getTag() == chosenCandy) {
                    score++;
                    scoreTxt.setText(getString(R.string.score) + score +"/20");

                    candy.get(i).setImageResource(notCandy);
                    candy.get(i).setTag(notCandy);
                    candy.get(i + noOfBlock).setImageResource(notCandy);
                    candy.get(i + noOfBlock).setTag(notCandy);
                    candy.get(i + noOfBlock * 2).setImageResource(notCandy);
                    candy.get(i + noOfBlock * 2).setTag(notCandy);
                }
            }

        }
        moveDownCandies();

    }

    private void moveDownCandies() {
        // Indices of the top row, where cells vacated by a drop are refilled.
        Integer[] firstRow = { 0, 1, 2, 3, 4 };

        List<Integer> firstRowList = Arrays.asList(firstRow);

        // Walks upward from the last cell that has a cell below it (19 + 5 = 24), moving each tile
        // into an empty cell directly beneath; a tile moves at most one row per call, so a deep
        // gap closes over several calls.
        for (int i = 19; i >= 0 ; i --) {

            if((int)candy.get(i + noOfBlock).getTag() == notCandy){
                candy.get(i + noOfBlock).setImageResource((int)candy.get(i).getTag());
                candy.get(i + noOfBlock).setTag(candy.get(i).getTag());
                candy.get(i).setImageResource(notCandy);
                candy.get(i).setTag(notCandy);

                // A cell emptied in the top row gets a new random tile

                if(firstRowList.contains(i)) {
                    if ((int) candy.get(i).getTag() == notCandy) {
                        int randomColor = (int) Math.floor(Math.random() * puzzleImg.length);
                        candy.get(i).setImageResource(puzzleImg[randomColor]);
                        candy.get(i).setTag(puzzleImg[randomColor]);
                    }
                }
            }
        }
        // Refills any top-row cell still empty after the drop, so the top row holds a tile
        // whenever this method returns.
        for (int i = 0; i<noOfBlock; i++) {

            if ((int) candy.get(i).getTag() == notCandy) {
                int randomColor = (int) Math.floor(Math.random() * puzzleImg.length);
                candy.get(i).setImageResource(puzzleImg[randomColor]);
                candy.get(i).setTag(puzzleImg[randomColor]);
            }
        }
    }

    /**
     * Each tick scans rows, then columns, then drops tiles again; the finally block reposts the
     * tick even if a check throws.
     */
    Runnable repeatChecker = new Runnable() {
        @Override
        public void run() {
            try {
                checkRowForThree();
                checkColumnForThree();
                moveDownCandies();
            } finally {
                // Repeats the match-and-drop cycle every interval ms (100) until isGameOver is set or
                // the screen is destroyed.
                if (!isGameOver ) {
                    mHandler.postDelayed(repeatChecker, interval);
                }

            }
        }
    };

    void startRepeat() {
        repeatChecker.run();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the loop does not run against a destroyed screen.
        mHandler.removeCallbacks(repeatChecker);
        super.onDestroy();
    }

    /**
     * A swap happens only between two cells inside the board that share a row or a column; e.g.
     * dragging tile 4 right gives 5, which is row 1 column 0 against row 0 column 4, so that swipe
     * does nothing.
     */
    private void candyInterChange(){
        // ignore swipes that point off the board, or past a row's end into the next row
        if (candyToBeReplaced < 0 || candyToBeReplaced >= candy.size()
                || (candyToBeReplaced / noOfBlock != candyToBeDragged / noOfBlock
                && candyToBeReplaced % noOfBlock != candyToBeDragged % noOfBlock)) {
            return;
        }
        // Both tags are read before any write, so the two tiles exchange images and tags cleanly;
        // matches form only when the next tick scans.
        int background = (int)candy.get(candyToBeReplaced).getTag();
        int background2 = (int)candy.get(candyToBeDragged).getTag();

        candy.get(candyToBeDragged).setImageResource(background);
        candy.get(candyToBeReplaced).setImageResource(background2);

        candy.get(candyToBeDragged).setTag(background);
        candy.get(candyToBeReplaced).setTag(background2);


    }

    // Creates the board
    private void createBoard(){
        GridLayout gridLayout = findViewById(R.id.grid_layout);
        // The grid is square, with a side equal to the screen width, and holds noOfBlock by
        // noOfBlock tiles.
        gridLayout.setRowCount(noOfBlock);
        gridLayout.setColumnCount(noOfBlock);
        gridLayout.getLayoutParams().width = widthOfScreen;
        gridLayout.getLayoutParams().height = widthOfScreen;

        gridLayout.setPadding(10,10,10,10);

        for (int i = 0; i <noOfBlock * noOfBlock; i++) {
            ImageView imageView = new ImageView(this);
            // The id doubles as the tile's index in candy, which the swipe handlers read back
            // through getId.
            imageView.setId(i);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(widthOfBlock, widthOfBlock));
            imageView.setMaxHeight(widthOfBlock);
            imageView.setMaxWidth(widthOfBlock);

            // Math.random is in [0, 1), so times 4 and floored it gives an index from 0 to 3 into
            // puzzleImg.
            int randomColor = (int) Math.floor(Math.random() * (puzzleImg.length));
            imageView.setImageResource(puzzleImg[randomColor]);
            imageView.setTag(puzzleImg[randomColor]);
            candy.add(imageView);
            gridLayout.addView(imageView);
        }

    }

    private void startGamesIntent() {
        // Clearing the task finishes this screen, so back does not return to the finished board.
        startActivity(new Intent(this, GamesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
