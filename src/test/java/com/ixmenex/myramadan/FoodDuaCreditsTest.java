/*
 * Robolectric tests for three home tiles: the sunnah food list and its detail, the dua audio
 * cards, and the credits links. setUp seeds one active profile, starts MainActivity and goes home,
 * so the first tap in a test hits a home tile. The dua test records every MediaPlayer in creation
 * order and registers media info for three raw files so the shadow players can run. The credits
 * tests press each button and compare the URI of the next ACTION_VIEW intent, first with no apps
 * installed and then with some app packages installed.
 */
package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 9, 10 and 15: sunnah food bites, dua audio and credits.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodDuaCreditsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        TestSupport.addProfile("Aisha", 1, true);
        activity = TestSupport.startMain();
        TestSupport.navController(activity).navigate(R.id.homepage_fragment);
        TestSupport.idle();
    }

    /**
     * Taps a row in whichever recycler_view is current, either the home tiles or the open list.
     */
    private void tap(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    private int destination() {
        return TestSupport.navController(activity).getCurrentDestination().getId();
    }

    @Test
    public void foodTileOpensThatFoodWithItsTitleAndPicture() {
        // Tile 7 opens the food list, and its position 3 opens Dates, whose picture comes from
        // sf2.
        tap(7);
        assertEquals(R.id.sunnah_food_bites_fragment, destination());
        tap(3);
        assertEquals(R.id.sunnah_food_fragment, destination());
        assertEquals("Dates", activity.getSupportActionBar().getTitle().toString());
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view)).getDrawable();
        assertEquals(R.drawable.sf2, shadowOf(picture).getCreatedFromResId());
        // The food's title does not stay in the toolbar once another screen opens.
        TestSupport.navController(activity).navigate(R.id.prayer_times_fragment);
        TestSupport.idle();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
    }

    /**
     * Checks a dua card's label and text color; the color resource is resolved through getColor
     * for comparison.
     */
    private void assertCard(int position, String text, int color) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_view);
        assertEquals(text, view.getText().toString());
        assertEquals(activity.getColor(color), view.getCurrentTextColor());
    }

    @Test
    public void duaCardPlaysStopsSwitchesAndResetsAtTheEnd() {
        List<MediaPlayer> players = new ArrayList<>();
        // Players are recorded in creation order, so index 3 is the player created by the last
        // tap(0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (int raw : new int[]{R.raw.data1, R.raw.data2, R.raw.data3}) {
            // MediaInfo(1000, 0) gives each clip a 1000 ms duration and no preparation delay. The
            // data source must match the android.resource URI built from the raw id.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + activity.getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        tap(6);
        assertEquals(R.id.dua_fragment, destination());

        tap(0);
        assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(R.raw.data1, shadowOf(players.get(0)).getSourceResId());
        assertCard(0, "STOP AUDIO", R.color.colorDuaStop);
        // A second tap on a playing card releases its player, reaching END, and resets the card to
        // play.
        tap(0);
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertCard(0, "PLAY AUDIO", R.color.colorDuaPlay);

        tap(1);
        // Starting card 2 while card 1 plays ends player 1; the third player is made for data3.
        tap(2);
        assertEquals(State.END, shadowOf(players.get(1)).getState());
        assertEquals(R.raw.data3, shadowOf(players.get(2)).getSourceResId());
        assertCard(1, "PLAY AUDIO", R.color.colorDuaPlay);
        assertCard(2, "STOP AUDIO", R.color.colorDuaStop);

        // Completion ends the player and resets its card just as a stop tap does.
        shadowOf(players.get(2)).invokeCompletionListener();
        TestSupport.idle();
        assertEquals(State.END, shadowOf(players.get(2)).getState());
        assertCard(2, "PLAY AUDIO", R.color.colorDuaPlay);

        // Leaving the dua screen while a clip plays must release that fourth player.
        tap(0);
        TestSupport.navController(activity).navigate(R.id.credits_fragment);
        TestSupport.idle();
        assertEquals(State.END, shadowOf(players.get(3)).getState());
    }

    /**
     * Opens credits on each call, then pairs buttons[i] with urls[i] in order.
     */
    private void assertButtonsOpen(int[] buttons, String... urls) {
        TestSupport.navController(activity).navigate(R.id.credits_fragment);
        TestSupport.idle();
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(urls[i]), intent.getData());
        }
    }

    @Test
    public void creditsButtonsOpenTheirWebPages() {
        assertButtonsOpen(new int[]{R.id.facebook, R.id.instagram, R.id.youtube, R.id.telegram},
                "https://www.facebook.com/example.page", "https://www.instagram.com/example.page",
                "vnd.youtube:examplechannel", "https://t.me/examplepage");
    }

    @Test
    public void installedAppsOpenTheirOwnPagesAndYoutubeFallsBackOnTheWeb() {
        // With these packages installed, Facebook, Instagram and Telegram open through their own
        // app schemes instead of the web.
        for (String name : new String[]{"com.facebook.katana", "com.instagram.android", "org.telegram.messenger"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 3002850;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        assertButtonsOpen(new int[]{R.id.facebook, R.id.instagram, R.id.telegram},
                "fb://facewebmodal/f?href=https://www.facebook.com/example.page",
                "instagram://user?username=example.page", "tg://resolve?domain=examplepage");

        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        web.activityInfo.packageName = "browser";
        web.activityInfo.name = "Browser";
        // No YouTube app is installed, but an activity is registered for the web address. With
        // checkActivities on, starting an intent that nothing resolves throws, so the button has
        // to fall back to the https link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/examplechannel")), web);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertButtonsOpen(new int[]{R.id.youtube}, "https://www.youtube.com/examplechannel");
    }
}
