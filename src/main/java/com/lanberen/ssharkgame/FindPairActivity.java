/*
 * Runs a twelve-card memory game in which six images each appear on two cards, and the player
 * turns cards over two at a time to find matching pairs. onCreate loads the six image resources,
 * binds the twenty-four views, shuffles which image each pair of cards gets, and then attaches the
 * tap handlers. Each tap flips a front view out and its back view in, then records both views in
 * frontArrayList and backArrayList. The second tap of a turn schedules checkCard. firstFlip and
 * secondFlip are shared by all twelve handlers and decide whether a tap counts as the first card,
 * the second card, or is ignored until checkCard resets them. After six matches the game returns
 * to GamesActivity.
 */
package com.lanberen.ssharkgame;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberen.ssharkgame.helper.Animation;

import java.util.ArrayList;
import java.util.Random;

public class FindPairActivity extends AppCompatActivity {

    /**
     * Each card has a front view that takes taps and a back view that shows its image. The number
     * in each name ties a front to its back and to the ids bound in initView.
     */
    private ImageView card1Front, card1Back, card2Front, card2Back, card3Front, card3Back,
            card4Front, card4Back, card5Front, card5Back, card6Front, card6Back, card7Front,
            card7Back, card8Front, card8Back, card9Front, card9Back, card10Front,
            card10Back, card11Front, card11Back, card12Front, card12Back;

    /**
     * Shared generator used by addRandom to shuffle the image order.
     */
    private Random random;

    /**
     * Drawable resource ids of the six images, indexed 0 to 5 through randomList.
     */
    private final ArrayList<Integer> puzzleImg = new ArrayList<>();
    /**
     * Permutation of the indices 0 to 5 built by addRandom. In setImages, slot k picks the image
     * for one fixed pair of cards.
     */
    private final ArrayList<Integer> randomList = new ArrayList<>();
    /**
     * Permutation of the card indices 0 to 11 built by addCardRandom and walked by setImages.
     */
    private final ArrayList<Integer> randomCard = new ArrayList<>();

    /**
     * Set by the first tap of a turn and cleared by checkCard. While it is set, a tap is taken as
     * the second card.
     */
    private boolean firstFlip = false;
    /**
     * Set by the second tap. While both flags are set every tap is ignored, which blocks a third
     * card during the two-second check.
     */
    private boolean secondFlip = false;
    /**
     * Views turned in the current turn, in tap order. Index j of the back list belongs to index j
     * of the front list, and checkCard clears both.
     */
    private final ArrayList<ImageView> backArrayList = new ArrayList<>();
    private final ArrayList<ImageView> frontArrayList = new ArrayList<>();
    /**
     * Matched pairs so far; reaching 6 ends the game.
     */
    private int score = 0;

    private boolean flag = false;
    private boolean win = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pair);

        random = new Random();

        puzzleImg.add(R.drawable.puzzle1);
        puzzleImg.add(R.drawable.puzzle2);
        puzzleImg.add(R.drawable.puzzle3);
        puzzleImg.add(R.drawable.puzzle4);
        puzzleImg.add(R.drawable.puzzle5);
        puzzleImg.add(R.drawable.puzzle6);

        // Order matters here. puzzleImg must be filled before these calls because both shuffles
        // take their size from it. The views must be bound before setCardBoard sets their images
        // and before setClickListener attaches to them.
        initView();
        setCardBoard();
        setClickListener();
    }

    private void setCardBoard(){
        // One addRandom call per image gives a full permutation of 0 to 5, since each call adds
        // exactly one new index.
        for (int i = 0; i < puzzleImg.size(); i++) {
            addRandom();
        }

        // Twelve calls fill randomCard with each card index 0 to 11 exactly once.
        for (int j = 0; j < 12; j++) {
            addCardRandom();
        }

        setImages();
    }

    /**
     * Cards become pairs by giving two backs the same randomList slot: cards 1 and 9 use slot 0, 2
     * and 12 slot 1, 3 and 8 slot 2, 4 and 11 slot 3, 5 and 7 slot 4, and 6 and 10 slot 5. Because
     * randomCard holds each index once, every back is set exactly once. For example, if randomList
     * is [3, 0, 5, 1, 4, 2], cards 1 and 9 both show puzzleImg.get(3).
     */
    private void setImages(){
        for (int i = 0; i < randomCard.size(); i++) {
            if(randomCard.get(i) == 0){
                card1Back.setImageResource(puzzleImg.get(randomList.get(0)));
            }else if(randomCard.get(i) == 1){
                card2Back.setImageResource(puzzleImg.get(randomList.get(1)));
            }else if(randomCard.get(i) == 2){
                card3Back.setImageResource(puzzleImg.get(randomList.get(2)));
            }else if(randomCard.get(i) == 3){
                card4Back.setImageResource(puzzleImg.get(randomList.get(3)));
            }else if(randomCard.get(i) == 4){
                card5Back.setImageResource(puzzleImg.get(randomList.get(4)));
            }else if(randomCard.get(i) == 5){
                card6Back.setImageResource(puzzleImg.get(randomList.get(5)));
            }else if(randomCard.get(i) == 6){
                card7Back.setImageResource(puzzleImg.get(randomList.get(4)));
            }else if(randomCard.get(i) == 7){
                card8Back.setImageResource(puzzleImg.get(randomList.get(2)));
            }else if(randomCard.get(i) == 8){
                card9Back.setImageResource(puzzleImg.get(randomList.get(0)));
            }else if(randomCard.get(i) == 9){
                card10Back.setImageResource(puzzleImg.get(randomList.get(5)));
            }else if(randomCard.get(i) == 10){
                card11Back.setImageResource(puzzleImg.get(randomList.get(3)));
            }else if(randomCard.get(i) == 11){
                card12Back.setImageResource(puzzleImg.get(randomList.get(1)));
            }
        }
    }


    /**
     * Draws card indices until one is not yet in randomCard, retrying by recursion. Retries grow
     * as the list fills, so the twelfth call may need many draws to hit the single free index.
     */
    private void addCardRandom() {
        Random random = new Random();
        int x = random.nextInt(12);

        if (!randomCard.contains(x)) {
            randomCard.add(x);
        } else {
            addCardRandom();
        }
    }

    /**
     * Uses the same retry-by-recursion draw as addCardRandom, over 0 to puzzleImg.size()-1.
     * Calling it more times than there are images would never find a free index and would recurse
     * without end.
     */
    private void addRandom() {
        int n = random.nextInt(puzzleImg.size());

        if (!randomList.contains(n)) {
            randomList.add(n);
        } else {
            addRandom();
        }
    }

    /**
     * setImages and setClickListener use every one of these views, so the layout must define all
     * twenty-four ids.
     */
    private void initView() {
        card1Front = findViewById(R.id.card1_front);
        card1Back = findViewById(R.id.card1_back);
        card2Front = findViewById(R.id.card2_front);
        card2Back = findViewById(R.id.card2_back);
        card3Front = findViewById(R.id.card3_front);
        card3Back = findViewById(R.id.card3_back);
        card4Front = findViewById(R.id.card4_front);
        card4Back = findViewById(R.id.card4_back);
        card5Front = findViewById(R.id.card5_front);
        card5Back = findViewById(R.id.card5_back);
        card6Front = findViewById(R.id.card6_front);
        card6Back = findViewById(R.id.card6_back);
        card7Front = findViewById(R.id.card7_front);
        card7Back = findViewById(R.id.card7_back);
        card8Front = findViewById(R.id.card8_front);
        card8Back = findViewById(R.id.card8_back);
        card9Front = findViewById(R.id.card9_front);
        card9Back = findViewById(R.id.card9_back);
        card10Front = findViewById(R.id.card10_front);
        card10Back = findViewById(R.id.card10_back);
        card11Front = findViewById(R.id.card11_front);
        card11Back = findViewById(R.id.card11_back);
        card12Front = findViewById(R.id.card12_front);
        card12Back = findViewById(R.id.card12_back);
    }

    /**
     * All twelve handlers share the same two-step logic and differ only in which card's views they
     * touch.
     */
    private void setClickListener() {

        // On the first tap of a turn, this shows the card's back, locks the front so the same card
        // cannot be picked again, and records both views. The second tap does the same and then
        // starts the delayed check. A third tap finds both flags set and does nothing.
        card1Front.setOnClickListener(view -> {
           if(!firstFlip){
               Animation.flipOutAnim(FindPairActivity.this, card1Front);
               Animation.flipInAnim(FindPairActivity.this, card1Back);
               card1Front.setClickable(false);
               backArrayList.add(card1Back);
               frontArrayList.add(card1Front);
               firstFlip = true;
           }else if(!secondFlip){
               Animation.flipOutAnim(FindPairActivity.this, card1Front);
               Animation.flipInAnim(FindPairActivity.this, card1Back);
               backArrayList.add(card1Back);
               frontArrayList.add(card1Front);
               card1Front.setClickable(false);
               secondFlip = true;
               // checkCard only posts a task, so this handler returns at once and both flags stay
               // set until that task runs.
               checkCard();
           }

        });

        // Same as card 1, except the lock is set after the views are recorded. The order makes no
        // difference, because all of it runs before the next tap is handled.
        card2Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card2Front);
                Animation.flipInAnim(FindPairActivity.this, card2Back);
                backArrayList.add(card2Back);
                frontArrayList.add(card2Front);
                card2Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card2Front);
                Animation.flipInAnim(FindPairActivity.this, card2Back);
                backArrayList.add(card2Back);
                frontArrayList.add(card2Front);
                card2Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card3Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card3Front);
                Animation.flipInAnim(FindPairActivity.this, card3Back);
                card3Front.setClickable(false);
                backArrayList.add(card3Back);
                frontArrayList.add(card3Front);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card3Front);
                Animation.flipInAnim(FindPairActivity.this, card3Back);
                card3Front.setClickable(false);
                backArrayList.add(card3Back);
                frontArrayList.add(card3Front);
                secondFlip = true;
                checkCard();
            }
        });

        card4Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card4Front);
                Animation.flipInAnim(FindPairActivity.this, card4Back);
                card4Front.setClickable(false);
                backArrayList.add(card4Back);
                frontArrayList.add(card4Front);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card4Front);
                Animation.flipInAnim(FindPairActivity.this, card4Back);
                card4Front.setClickable(false);
                backArrayList.add(card4Back);
                frontArrayList.add(card4Front);
                secondFlip = true;
                checkCard();
            }
        });


        card5Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card5Front);
                Animation.flipInAnim(FindPairActivity.this, card5Back);
                card5Front.setClickable(false);
                backArrayList.add(card5Back);
                frontArrayList.add(card5Front);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card5Front);
                Animation.flipInAnim(FindPairActivity.this, card5Back);
                card5Front.setClickable(false);
                backArrayList.add(card5Back);
                frontArrayList.add(card5Front);
                secondFlip = true;
                checkCard();
            }
        });

        card6Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card6Front);
                Animation.flipInAnim(FindPairActivity.this, card6Back);
                backArrayList.add(card6Back);
                frontArrayList.add(card6Front);
                card6Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card6Front);
                Animation.flipInAnim(FindPairActivity.this, card6Back);
                backArrayList.add(card6Back);
                frontArrayList.add(card6Front);
                card6Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card7Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card7Front);
                Animation.flipInAnim(FindPairActivity.this, card7Back);
                backArrayList.add(card7Back);
                frontArrayList.add(card7Front);
                card7Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card7Front);
                Animation.flipInAnim(FindPairActivity.this, card7Back);
                backArrayList.add(card7Back);
                frontArrayList.add(card7Front);
                card7Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card8Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card8Front);
                Animation.flipInAnim(FindPairActivity.this, card8Back);
                backArrayList.add(card8Back);
                frontArrayList.add(card8Front);
                card8Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card8Front);
                Animation.flipInAnim(FindPairActivity.this, card8Back);
                backArrayList.add(card8Back);
                frontArrayList.add(card8Front);
                card8Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card9Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card9Front);
                Animation.flipInAnim(FindPairActivity.this, card9Back);
                backArrayList.add(card9Back);
                frontArrayList.add(card9Front);
                card9Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card9Front);
                Animation.flipInAnim(FindPairActivity.this, card9Back);
                backArrayList.add(card9Back);
                frontArrayList.add(card9Front);
                card9Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card10Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card10Front);
                Animation.flipInAnim(FindPairActivity.this, card10Back);
                backArrayList.add(card10Back);
                frontArrayList.add(card10Front);
                card10Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card10Front);
                Animation.flipInAnim(FindPairActivity.this, card10Back);
                backArrayList.add(card10Back);
                frontArrayList.add(card10Front);
                card10Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card11Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card11Front);
                Animation.flipInAnim(FindPairActivity.this, card11Back);
                backArrayList.add(card11Back);
                frontArrayList.add(card11Front);
                card11Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card11Front);
                Animation.flipInAnim(FindPairActivity.this, card11Back);
                backArrayList.add(card11Back);
                frontArrayList.add(card11Front);
                card11Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

        card12Front.setOnClickListener(view -> {
            if(!firstFlip){
                Animation.flipOutAnim(FindPairActivity.this, card12Front);
                Animation.flipInAnim(FindPairActivity.this, card12Back);
                backArrayList.add(card12Back);
                frontArrayList.add(card12Front);
                card12Front.setClickable(false);
                firstFlip = true;
            }else if(!secondFlip){
                Animation.flipOutAnim(FindPairActivity.this, card12Front);
                Animation.flipInAnim(FindPairActivity.this, card12Back);
                backArrayList.add(card12Back);
                frontArrayList.add(card12Front);
                card12Front.setClickable(false);
                secondFlip = true;
                checkCard();
            }
        });

    }

    /**
     * Waits two seconds so the player can see both images, then compares them and either removes
     * the pair or turns both cards back. The Handler is bound to the calling thread's looper, here
     * the main thread, so the task runs on the UI thread in turn with the click handlers.
     */
    private void checkCard(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("checkk", backArrayList.size()+": ");

                Drawable drawable1 = null;
                Drawable drawable2 = null;

                // Takes the first recorded back as drawable1 and any later one as drawable2. With
                // the two entries a turn records, these are the first and second cards.
                for(int i=0; i<backArrayList.size(); i++){
                    if(drawable1 == null){
                        drawable1 = backArrayList.get(i).getDrawable();
                    }else{
                        drawable2 = backArrayList.get(i).getDrawable();
                    }
                }

                // Compares Bitmap references rather than pixels. Two backs set from the same
                // drawable resource share one cached bitmap, so equal images match. Both drawables
                // must be BitmapDrawable for the casts to succeed.
                if(((BitmapDrawable)drawable1).getBitmap() == ((BitmapDrawable)drawable2).getBitmap()){
                    Log.d("match==", "true");
                    firstFlip = false;
                    secondFlip = false;
                    // Matched cards are hidden with the zoom animation and their fronts stay
                    // unclickable, so they leave play.
                    for(int j=0; j < frontArrayList.size(); j++){
                        Animation.zoomOutAnim(FindPairActivity.this, frontArrayList.get(j));
                        Animation.zoomOutAnim(FindPairActivity.this, backArrayList.get(j));
                    }
                    score += 1;

                    // Six pairs cover all twelve cards, so the sixth match ends the game.
                    if(score == 6){
                        startGamesIntent();
                    }

                }else{
                    Log.d("match==", "false");
                    firstFlip = false;
                    secondFlip = false;

                    // Turns both cards face down again and makes their fronts tappable for later
                    // turns.
                    for(int j=0; j < frontArrayList.size(); j++){
                        frontArrayList.get(j).setClickable(true);
                        Animation.flipInAnim(FindPairActivity.this, frontArrayList.get(j));

                        Animation.flipOutAnim(FindPairActivity.this, backArrayList.get(j));
                    }

                }

                // Clearing after either branch leaves both lists empty for the next turn's two
                // taps.
                backArrayList.clear();
                frontArrayList.clear();

            }
        }, 2000);
    }

    /**
     * The flags clear the task, so the new GamesActivity becomes the only activity and the
     * finished game is not left behind it.
     */
    private void startGamesIntent(){
        Intent intent = new Intent(FindPairActivity.this, GamesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
