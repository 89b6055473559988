/*
 * Shows the game menu and opens one game activity per tapped card. It passes a random asset image
 * name to the picture-completion game and returns to the main screen on back.
 */
package com.lanberen.ssharkgame;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class GamesActivity extends AppCompatActivity {

    private ImageView shootGoalCard, solvePuzzleCard, completeImgCard, findPairCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        shootGoalCard = findViewById(R.id.shoot_goal_card);
        solvePuzzleCard = findViewById(R.id.solve_puzzle_card);
        completeImgCard = findViewById(R.id.complete_img_card);
        findPairCard = findViewById(R.id.find_pair_card);


        shootGoalCard.setOnClickListener(view -> {
            Intent intent = new Intent(GamesActivity.this, ShootGoalActivity.class);
            startActivity(intent);
        });

        solvePuzzleCard.setOnClickListener(view -> {
            Intent intent = new Intent(GamesActivity.this, SolvePuzzleActivity.class);
            startActivity(intent);
        });

        completeImgCard.setOnClickListener(view -> {
            // Lists the names in the img assets folder and picks one uniformly. With 4 names, a
            // Math.random() of 0.8 gives floor(3.2) = 3, the last index. Only the file name is
            // sent, under the assetName extra.
            AssetManager assetManager = getAssets();
            try {
                final String[] imageList = assetManager.list("img");

                // Any name listed under img may be sent; the app ships at least one there.
                int randomIndex = (int) Math.floor(Math.random() * imageList.length);
                String randomImage = imageList[randomIndex];
                Intent i = new Intent(getApplicationContext(), CompletePuzzleActivity.class);
                i.putExtra("assetName",randomImage);
                startActivity(i);
            } catch (IOException e) {
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        findPairCard.setOnClickListener(view -> {
            Intent intent = new Intent(GamesActivity.this, FindPairActivity.class);
            startActivity(intent);
        });


    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. MainActivity is then started in a cleared task, so
        // back from the menu lands on a new main screen.
        super.onBackPressed();

        Intent intent = new Intent(GamesActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
