/*
 * Entry screen that starts the AppLovin SDK and routes its three cards to the character screen,
 * the game menu, or the developer page in the store. The game menu and character screen are pushed
 * on top of this one.
 */
package com.lanberen.ssharkgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MainActivity extends AppCompatActivity {

    private ImageView callCard, playGamesCard, moreAppsCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        callCard = findViewById(R.id.call_card);
        playGamesCard = findViewById(R.id.play_games_card);
        moreAppsCard = findViewById(R.id.more_games_card);

        // The mediation provider is set before initializeSdk so the SDK is configured when
        // initialization starts.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( this ).initializeSdk( new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // Runs once the SDK reports that it is ready, and receives the configuration it
                // resolved.
                final LinearLayout adLayout = findViewById( R.id.ad_layout );
            }
        } );

        callCard.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, CharacterActivity.class);
            startActivity(intent);
        });

        playGamesCard.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, GamesActivity.class);
            startActivity(intent);
        });

        // Tries the developer page on the Play Store website first. If no app can handle that web
        // link, it opens the market: scheme with the same more_app_id string instead.
        moreAppsCard.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.more_app_id))));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://dev?id=" + getString(R.string.more_app_id))));
            }
        });
    }

}
