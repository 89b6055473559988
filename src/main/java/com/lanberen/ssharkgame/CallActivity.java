/*
 * Simulates an incoming phone call from a chosen character. The "character" extra picks the
 * profile picture, and a looping ring tune plays until the answer button is tapped. Answering
 * swaps in the in-call layout, starts the call timer and loops a second tune. The `flag` field
 * records which tune is current, so onPause stops it and onResume rebuilds the players and
 * restarts the same one. Decline, end call and back all go through startMainIntent, which sets
 * `isExit`, stops the current tune and reopens MainActivity as a fresh task.
 */
package com.lanberen.ssharkgame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

public class CallActivity extends AppCompatActivity {
    private ImageView declineCall,answerCall,endCall;
    private String character;
    private LinearLayout lytBottom,keypad,muteCall,speaker,holdCall,addCall,bluetooth;
    private RelativeLayout lytAnswerCall;
    private ShapeableImageView profileImg;
    private TextView callStatus;
    private Chronometer callTimer;
    private MediaPlayer callTune,answerCallTune;
    private AudioManager audioManager;
    /**
     * 0 while ringing and 1 once answered; onPause, onResume and startMainIntent read it to pick
     * which tune to stop or restart.
     */
    private int flag=0;
    /**
     * Set by startMainIntent so that the onPause that follows the exit does not try to stop a tune
     * that was already stopped.
     */
    private boolean isExit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Null when the extra is absent; the profile picture checks in setClickListener test for
        // null before comparing.
        character=getIntent().getStringExtra("character");
        audioManager=(AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        profileImg=findViewById(R.id.ivUserPic);
        answerCall=findViewById(R.id.btn_accept);
        declineCall=findViewById(R.id.btn_decline);
        endCall=findViewById(R.id.end_call);
        lytAnswerCall=findViewById(R.id.lyt_answer);
        lytBottom=findViewById(R.id.lyt_bottom);
        addCall=findViewById(R.id.add_call);
        holdCall=findViewById(R.id.hold_call);
        bluetooth=findViewById(R.id.bluetooth);
        speaker=findViewById(R.id.speaker);
        muteCall=findViewById(R.id.mute_call);
        keypad=findViewById(R.id.keypad);
        callStatus=findViewById(R.id.call_status_txt);
        callTimer=findViewById(R.id.call_timer);
        // onResume runs after onCreate and calls createRingtone again, so these first players are
        // released and replaced before anything plays.
        createRingtone();
        setClickListener();
    }

    /**
     * Builds fresh players each time, because stopping a tune releases its player and a released
     * player cannot be restarted. The players they replace are released first.
     */
    private void createRingtone(){
        releaseRingtones();
        callTune = MediaPlayer.create(CallActivity.this, R.raw.ringtune);
        answerCallTune = MediaPlayer.create(CallActivity.this, R.raw.calltune);
        callTune.setLooping(true);
        answerCallTune.setLooping(true);


}
    private void playRingtone() {
        // The isPlaying guard stops a second call from restarting the tune or resetting `flag`.
        if (!callTune.isPlaying()){
            callTune.start();
            flag=0;
        }

}
    private void playAnsTune() {
        if (!answerCallTune.isPlaying()){
            // `flag` switches to 1 here, so from now on pause and resume handle the answer tune
            // instead of the ring tune.
            flag=1;
            answerCallTune.start();
        }
    }
    private void stopRingTone(){
        if (callTune.isPlaying()) {
            Log.d("stop==","ring");
            callTune.stop();
            callTune.release();
            // Clearing the field stops releaseRingtones from releasing this player a second time,
            // but only when it was playing at the moment it was stopped.
            callTune=null;
        }
    }
    private void stopAnswer(){
        if (answerCallTune.isPlaying()) {
            Log.d("stop==","dar");
            answerCallTune.stop();
            answerCallTune.release();
        }
    }

    private void setClickListener() {
        answerCall.setOnClickListener(v -> {
            // Disabling the button keeps a second tap from restarting the timer and the tune.
            answerCall.setClickable(false);
            playAnsTune();
            lytAnswerCall.setVisibility(View.VISIBLE);
            lytBottom.setVisibility(View.GONE);
            callStatus.setText(R.string.ongoing_call);
            // Setting the base to the current elapsed time makes the chronometer count up from
            // 00:00 at the moment of answering.
            callTimer.setBase(SystemClock.elapsedRealtime());
            callTimer.start();
            stopRingTone();

        });
        declineCall.setOnClickListener(v -> {
            startMainIntent();
        });
        endCall.setOnClickListener(v -> {
            callTimer.stop();
            startMainIntent();
        });
        // Names outside these four, or a null name, leave whatever image the layout sets.
        if (character!=null&&character.equals("tom")){
            profileImg.setImageResource(R.drawable.character1);
        }
        if (character!=null&&character.equals("mika")){
            profileImg.setImageResource(R.drawable.character2);
        }
        if (character!=null&&character.equals("aldo")){
            profileImg.setImageResource(R.drawable.character3);
        }
        if (character!=null&&character.equals("lisa")){
            profileImg.setImageResource(R.drawable.character4);
        }
        bluetooth.setOnClickListener(v -> {
            try {
                // Tries the https store page first and falls back to the market: scheme only if no
                // activity can handle the web link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }

    @Override
    protected void  onPause() {
        Log.d("stop==","pause");
        // Once isExit is set, startMainIntent has already stopped the tune, so only an ordinary
        // pause stops it here.
        if (!isExit){
            if (flag==0){
                stopRingTone();
            }
            if (flag==1){
                stopAnswer();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("stop==","res "+flag);
        // Fresh players are needed because onPause released the old ones; `flag` then resumes the
        // ring tune before answering and the answer tune after it.
        createRingtone();
        if (flag==0){
            playRingtone();
        }
        if (flag==1){
            playAnsTune();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        releaseRingtones();
        super.onDestroy();
    }

    private void releaseRingtones() {
        if (callTune != null) {
            callTune.release();
        }
        if (answerCallTune != null) {
            answerCallTune.release();
        }
    }

    private void startMainIntent(){
        isExit=true;
        if (flag==0){
            stopRingTone();
        }
        if (flag==1){
            stopAnswer();
        }
        if (character.equals("mika")){

        }
        if (character.equals("lisa")){

        }
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from MainActivity
        // cannot return to this call screen.
        Intent intent = new Intent(this,MainActivity.class);
        // To clean up all activities
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        startMainIntent();
        // startMainIntent has already launched MainActivity; super then finishes this activity.
        super.onBackPressed();
    }
}
