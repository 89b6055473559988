/*
 * Shows four character cards; tapping one opens CallActivity with the "character" extra set to
 * "tom", "mika", "aldo" or "lisa". CallActivity uses that value to choose the caller's profile
 * picture. No intent flags are added, so the call screen opens above this one.
 */
package com.lanberen.ssharkgame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class CharacterActivity extends AppCompatActivity {
private ImageView callTomCard,callMikaCard,callAldoCard,callLisaCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character);
        callTomCard=findViewById(R.id.call_tom_card);
        callMikaCard=findViewById(R.id.call_mika_card);
        callAldoCard=findViewById(R.id.call_aldo_card);
        callLisaCard=findViewById(R.id.call_lisa_card);
        // Each card differs only in the extra it sends; the string must match one of the names
        // CallActivity compares against, or the call shows the layout's default picture.
        callTomCard.setOnClickListener(v -> {
            startActivity(new Intent(this,CallActivity.class).putExtra("character","tom"));
        });
        callMikaCard.setOnClickListener(v -> {
            startActivity(new Intent(this,CallActivity.class).putExtra("character","mika"));
        });
        callAldoCard.setOnClickListener(v -> {
            startActivity(new Intent(this,CallActivity.class).putExtra("character","aldo"));
        });
        callLisaCard.setOnClickListener(v -> {
            startActivity(new Intent(this,CallActivity.class).putExtra("character","lisa"));
        });

    }
}
