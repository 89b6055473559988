/*
 * Covers the home cards, the store links and the call screen: the character shown, the ring and
 * answer tunes, and the ways back home. The tunes are the activity's MediaPlayer fields, read by
 * name through reflection, and their ShadowMediaPlayer state shows when one has been released.
 * Store links are checked by registering outside handlers one address at a time and reading the
 * intent that each click started.
 */
package com.lanberen.ssharkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrankCallTest {

    /**
     * Same flag pair as in GamesTest; a return home must carry both.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Runs before each test. It reports every source as 500 ms long with no preparation delay, so
     * the players can start.
     */
    @Before
    public void decoder() {
        // The host's part: Robolectric's media player plays nothing until it knows the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void homeCardsOpenTheCharacterPickerAndTheGamesMenu() {
        Activity home = App.launch();
        assertEquals(CharacterActivity.class, App.click(home, R.id.call_card).getClass());
        assertEquals(GamesActivity.class, App.click(home, R.id.play_games_card).getClass());
    }

    @Test
    public void moreAppsOpensTheWebStoreOrElseTheMarket() {
        Activity home = App.launch();
        // The more-apps id comes from string resources and goes into both the web developer page
        // and the market address.
        String id = home.getString(R.string.more_app_id);
        assertOpensTheWebElseTheMarket(home.findViewById(R.id.more_games_card),
                "https://play.google.com/store/apps/developer?id=" + id, "market://dev?id=" + id);
    }

    @Test
    public void eachCharacterCardCallsWithItsPicture() {
        Activity picker = App.click(App.launch(), R.id.call_card);
        // Parallel arrays: index i pairs a card with the character extra it must send and the
        // drawable it must show.
        int[] cards = {R.id.call_tom_card, R.id.call_mika_card, R.id.call_aldo_card, R.id.call_lisa_card};
        String[] names = {"tom", "mika", "aldo", "lisa"};
        int[] pictures = {R.drawable.character1, R.drawable.character2, R.drawable.character3, R.drawable.character4};
        for (int i = 0; i < cards.length; i++) {
            Activity call = App.click(picker, cards[i]);
            assertEquals(names[i], call.getIntent().getStringExtra("character"));
            // Compares pixels with sameAs, because the ImageView holds its own drawable, not the
            // one getDrawable just loaded.
            Bitmap expected = ((BitmapDrawable) call.getDrawable(pictures[i])).getBitmap();
            ImageView picture = call.findViewById(R.id.ivUserPic);
            // The name is the assertion message, so a failure says which character was wrong.
            assertTrue(names[i], ((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(expected));
        }
    }

    @Test
    public void answeringStopsTheRingAndStartsTheCall() {
        Activity call = call();
        TextView status = call.findViewById(R.id.call_status_txt);
        assertEquals(call.getString(R.string.incoming_call), status.getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.lyt_bottom).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.lyt_answer).getVisibility());
        // Reads the private field callTune; renaming that field breaks these tests.
        MediaPlayer ring = tune(call, "callTune");
        assertTrue(ring.isPlaying());

        // Accepting must release the ring (state END), start the answer tune, swap the bottom and
        // answer layouts, change the status text and restart the timer.
        call.findViewById(R.id.btn_accept).performClick();
        assertTrue(tune(call, "answerCallTune").isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        assertEquals(View.VISIBLE, call.findViewById(R.id.lyt_answer).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.lyt_bottom).getVisibility());
        assertEquals(call.getString(R.string.ongoing_call), status.getText().toString());
        Chronometer timer = call.findViewById(R.id.call_timer);
        // Robolectric's clock stands still unless idled, so a base set during the click equals
        // elapsedRealtime exactly.
        assertEquals(SystemClock.elapsedRealtime(), timer.getBase());
        assertFalse(call.findViewById(R.id.btn_accept).isClickable());
    }

    @Test
    public void declineEndAndBackStopTheTuneAndGoHome() {
        // Three separate calls, ended by decline, by end after answering and by back. Each must
        // release the tune that plays and start exactly one home intent.
        Activity declined = call();
        MediaPlayer ring = tune(declined, "callTune");
        declined.findViewById(R.id.btn_decline).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        assertWentHome();

        Activity ended = call();
        ended.findViewById(R.id.btn_accept).performClick();
        MediaPlayer answer = tune(ended, "answerCallTune");
        ended.findViewById(R.id.end_call).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(answer).getState());
        assertWentHome();

        Activity back = call();
        ring = tune(back, "callTune");
        back.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        assertTrue(back.isFinishing());
        assertWentHome();
    }

    @Test
    public void pauseStopsAndResumeReplaysTheTuneThatPlays() {
        // Built through a controller, not App.start, so the test can pause and resume it.
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                new Intent(App.context(), CallActivity.class).putExtra("character", "tom")).setup();
        CallActivity call = controller.get();
        MediaPlayer ring = tune(call, "callTune");
        // Pausing releases the ring; after resume, callTune holds a player that plays again.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        controller.resume();
        assertTrue(tune(call, "callTune").isPlaying());

        // Once answered, pause and resume replay only the answer tune; the ring does not come
        // back.
        call.findViewById(R.id.btn_accept).performClick();
        MediaPlayer answer = tune(call, "answerCallTune");
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(answer).getState());
        controller.resume();
        assertTrue(tune(call, "answerCallTune").isPlaying());
        assertFalse(tune(call, "callTune").isPlaying());
    }

    @Test
    public void bluetoothOpensThisAppsStorePageOrElseTheMarket() {
        Activity call = call();
        // The package name is the store id, for both the web details page and the market address.
        String id = call.getPackageName();
        assertOpensTheWebElseTheMarket(call.findViewById(R.id.bluetooth),
                "https://play.google.com/store/apps/details?id=" + id, "market://details?id=" + id);
    }

    private static Activity call() {
        return App.start(new Intent(App.context(), CallActivity.class).putExtra("character", "lisa"));
    }

    /**
     * ReflectionHelpers reads the field by name, whatever its access.
     */
    private static MediaPlayer tune(Activity call, String field) {
        return ReflectionHelpers.getField(call, field);
    }

    /**
     * Takes one intent and then asserts there is no other, so each path must start exactly one
     * screen.
     */
    private static void assertWentHome() {
        Intent home = App.started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(CLEARED, home.getFlags() & CLEARED);
        assertNull(App.started());
    }

    /**
     * Clicks the button while nothing handles either address, then while only the market address
     * has a handler, then while the web page has one too.
     */
    private static void assertOpensTheWebElseTheMarket(View button, String web, String market) {
        // With activity checks on, Robolectric's startActivity throws ActivityNotFoundException
        // when no handler resolves.
        shadowOf(App.context()).checkActivities(true);
        assertThrows(ActivityNotFoundException.class, button::performClick);
        // Once only the market address resolves, the click opens it, so the button falls back to
        // the market when the web page has no handler.
        handle(market);
        button.performClick();
        assertEquals(market, App.started().getDataString());
        // With both registered, the web address wins.
        handle(web);
        button.performClick();
        assertEquals(web, App.started().getDataString());
    }

    /** Lets an outside activity handle the view of this address. */
    private static void handle(String uri) {
        // A made-up outside activity; only its package and class names are filled in for the
        // resolver.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Page";
        // Registers it for ACTION_VIEW on exactly this address.
        shadowOf(App.context().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
