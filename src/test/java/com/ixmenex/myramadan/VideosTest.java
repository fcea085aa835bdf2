package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.StubServer;

/**
 * Job 12: video cards from the video API's playlists (the stand-in serves stubs/videos.tsv).
 */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private static final Path VIDEOS = Path.of("stubs/videos.tsv");
    private final String videos = System.getProperty("stub.videos");

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        StubServer.start();
        TestSupport.addProfile("Aisha", 0, true);
    }

    @After
    public void restoreVideos() {
        if (videos == null) {
            System.clearProperty("stub.videos");
        } else {
            System.setProperty("stub.videos", videos);
        }
    }

    @Test
    public void showsACardPerVideoOfBothPlaylistsAndATapOpensTheVideo() throws Exception {
        // title -> {videoId, description} of every video row; the channel row gets no card.
        Map<String, String[]> expected = new HashMap<>();
        for (String line : Files.readAllLines(VIDEOS)) {
            String[] row = line.split("\t");
            if (row[1].equals("youtube#video")) {
                expected.put(row[3], new String[] {row[2], row[4]});
            }
        }
        assertEquals(4, expected.size());

        MainActivity activity = TestSupport.startMain();
        RecyclerView list = openVideos(activity, 4);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(card, i);
            String title = text(card.itemView, R.id.title);
            titles.add(title);
            assertEquals(expected.get(title)[1], text(card.itemView, R.id.description));
        }
        assertEquals(expected.keySet(), titles);

        // Glide loads the stand-in's thumbnail into the first card.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        ImageView thumbnail = first.findViewById(R.id.video);
        for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        assertNotNull(thumbnail.getDrawable());

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("vnd.youtube:" + expected.get(text(first, R.id.title))[0], intent.getDataString());

        // A tap between a reset of the list and its next layout opens nothing.
        ((AlifAisyaAdapter) list.getAdapter()).resetVideos();
        first.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipsItemsThatAreNotVideosOrHaveNoThumbnailAndAFailedPlaylistAddsNoCard() throws Exception {
        // Only the first playlist's rows, a channel and a deleted video among them: the second
        // playlist answers 404.
        Path file = Files.createTempFile("videos", ".tsv");
        List<String> rows = Files.readAllLines(VIDEOS).stream()
                .filter(line -> line.contains("youtube#channel") || line.contains("stubVideoA1"))
                .collect(Collectors.toList());
        rows.add(0, "PLjSDugLhr7iiiEF5XPbz8fScTTKuenf6b\tyoutube#video\tstubDeleted\tDeleted video\tThis video is unavailable.\t");
        Files.write(file, rows);
        file.toFile().deleteOnExit();
        StubServer.start().loadVideos(file);

        RecyclerView list = openVideos(TestSupport.startMain(), 1);
        assertEquals("Letters Song, Part 1", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.title));
    }

    /** Opens Videos from the drawer and waits until both playlists have answered. */
    private static RecyclerView openVideos(MainActivity activity, int cards) throws Exception {
        TestSupport.navController(activity).navigate(R.id.alif_aisya_fragment);
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0, more = 10; i < 200 && more > 0; i++) {
            TestSupport.idle();
            Thread.sleep(50);
            more -= list.getAdapter().getItemCount() >= cards ? 1 : 0;
        }
        assertEquals(cards, list.getAdapter().getItemCount());
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
