/*
 * Shows the shoot-goal game by making a GameView, built with this activity, the screen's whole
 * content view.
 */
package com.lanberen.ssharkgame;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberen.ssharkgame.helper.GameView;

public class ShootGoalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new GameView(this));
    }
}
