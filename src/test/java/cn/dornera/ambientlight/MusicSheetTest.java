/*
 * Drives MainActivity's lullaby sheet under Robolectric: each test builds the activity, opens the
 * sheet with openSheet, presses the dialog's views through click, and checks the result with
 * assertPlaying, lit and icon. The shadow MediaPlayer treats every data source as a one-minute
 * song and, with invalid-state emulation, rejects calls that a device would reject, so mistakes in
 * the order of player calls show up here. The helpers idle the main looper after each action
 * because playback, mode changes and row highlights arrive as posted work. row lays the
 * RecyclerView out at a fixed size so that any of the eight rows can be reached.
 */
package cn.dornera.ambientlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * The lullaby sheet of MainActivity, its player and the rules they rest on; also the end of the
 * timer, which stops the music.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSheetTest {
    /**
     * Key of the system property that ShadowMediaPlayer reads to decide how to react to a call
     * made in a forbidden state; it is set before each test and cleared after it.
     */
    private static final String INVALID_STATE = "robolectric.shadowMediaPlayer.invalidStateBehavior";

    static {
        // Set in a static block so the value is in place before Robolectric creates the
        // application, which reads pocket.api.base when it starts the SDK; ad requests then go to
        // the local machine.
        System.setProperty("pocket.api.base", "http://127.0.0.1:9/");
    }

    /** Songs last a minute; a call in a state MediaPlayer does not allow fails as on a device. */
    @Before
    public void mediaPlayers() {
        // The arguments are a 60000 ms duration and a 0 ms preparation delay, so a song completes
        // after 60 s of looper time; the timer test swaps in a ten-minute duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        System.setProperty(INVALID_STATE, "EMULATE");
    }

    @After
    public void defaultMediaPlayers() {
        // Clears the property so that later test classes in the same JVM get the shadow's default
        // behaviour.
        System.clearProperty(INVALID_STATE);
    }

    @Test
    public void sheetListsPlaysAndRemembersTheSongs() {
        // The controller is kept so this activity can be destroyed later, and a new one can then
        // show what was remembered.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity a = openSheet(controller);
        assertEquals(8, a.musicRecyclerView.getAdapter().getItemCount());
        View first = row(a, 0);
        assertEquals(a.getString(R.string.hushlittlebaby), text(first, R.id.tv_song_name));
        // The 01:16 here differs from the shadow's one-minute duration, so the row's length text
        // does not come from the player.
        assertEquals("01:16", text(first, R.id.tv_song_length));
        assertEquals(R.drawable.image_sample_photo_01, icon(first.findViewById(R.id.iv_song_picture)));
        // The last entry's path names a non-empty file, which is what the player's data source is
        // set to in assertPlaying.
        assertTrue(new File(a.songList.get(7).path).length() > 0);
        // Before anything plays, the first row is the highlighted one.
        assertEquals(0, lit(a));

        // A row click starts that song; b4 is the play button's icon while playing and b5 while
        // paused, as the two toggles below show.
        row(a, 2).performClick();
        assertPlaying(a, 2);
        assertEquals(R.drawable.b4, icon(a.playButtonView));
        click(a, R.id.ll_play);
        assertFalse(a.musicPlayer.player.isPlaying());
        assertEquals(R.drawable.b5, icon(a.playButtonView));
        click(a, R.id.ll_play);
        assertPlaying(a, 2);
        assertEquals(R.drawable.b4, icon(a.playButtonView));

        // single repeat (the start) -> list repeat -> shuffle -> single repeat
        assertEquals(View.VISIBLE, a.songNameView.getVisibility());
        // The first press leaves single repeat for list repeat and hides the song name; the name
        // stays hidden in shuffle and returns with single repeat.
        click(a, R.id.iv_playMode);
        assertEquals(R.drawable.repeat, icon(a.playModeView));
        assertEquals(View.INVISIBLE, a.songNameView.getVisibility());
        // In list repeat, next and previous step by index, from 2 to 3 and back to 2.
        click(a, R.id.iv_nextpage);
        assertPlaying(a, 3);
        click(a, R.id.iv_prepage);
        assertPlaying(a, 2);
        click(a, R.id.iv_playMode);
        assertEquals(R.drawable.random, icon(a.playModeView));
        assertEquals(View.INVISIBLE, a.songNameView.getVisibility());
        click(a, R.id.iv_playMode);
        assertEquals(R.drawable.repeat, icon(a.playModeView));
        assertEquals(View.VISIBLE, a.songNameView.getVisibility());

        // Cancel closes the sheet; destroying the activity must keep index 2 so the next activity
        // can restore it.
        click(a, R.id.iv_cancel);
        assertFalse(a.musicSheetDialog.isShowing());
        controller.pause().stop().destroy();

        // The new activity highlights song 2 but stays paused until play is pressed, and play then
        // starts that same song.
        MainActivity again = openSheet(Robolectric.buildActivity(MainActivity.class));
        assertEquals(2, lit(again));
        assertFalse(again.musicPlayer.player.isPlaying());
        click(again, R.id.ll_play);
        assertPlaying(again, 2);
    }

    @Test
    public void nextAndPreviousWalkThePlayHistory() {
        MainActivity a = openSheet(Robolectric.buildActivity(MainActivity.class));
        // One press moves from single repeat to list repeat.
        click(a, R.id.iv_playMode);
        row(a, 0).performClick();
        // Previous from index 0 wraps to 7 and, because this is before the start of the history,
        // puts 7 in front. Next then moves forward through the history to 0, and the press after
        // that goes past its end and appends index 1, giving [7, 0, 1].
        click(a, R.id.iv_prepage);
        assertPlaying(a, 7);
        click(a, R.id.iv_nextpage);
        assertPlaying(a, 0);
        click(a, R.id.iv_nextpage);
        assertPlaying(a, 1);
        assertEquals(Arrays.asList(7, 0, 1), a.musicPlayer.state.getHistory());

        // In single repeat a new index would be the current one, so these are replays.
        click(a, R.id.iv_playMode);
        // Two presses from list repeat pass through shuffle and land on single repeat.
        click(a, R.id.iv_playMode);
        // From 1 the history is walked back to 0 and then 7, and forward again to 0; the list does
        // not change.
        click(a, R.id.iv_prepage);
        assertPlaying(a, 0);
        click(a, R.id.iv_prepage);
        assertPlaying(a, 7);
        click(a, R.id.iv_nextpage);
        assertPlaying(a, 0);
        assertEquals(Arrays.asList(7, 0, 1), a.musicPlayer.state.getHistory());

        // The song's end moves on the same way: a replay, then past the end a new index.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertPlaying(a, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertPlaying(a, 1);
        assertEquals(Arrays.asList(7, 0, 1, 1), a.musicPlayer.state.getHistory());
    }

    @Test
    public void timerEndStopsTheMusicAndPlayStartsItAgain() {
        // Ten-minute songs cannot end before the five-minute timer does; a song ending first would
        // change what is playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainActivity a = openSheet(Robolectric.buildActivity(MainActivity.class));
        click(a, R.id.iv_playMode);
        row(a, 5).performClick();
        assertPlaying(a, 5);
        // Playback keeps the screen on, and the end of the timer has to clear this flag again.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Opens the timer picker and confirms it unchanged; 5 minutes and 1 second of looper time
        // are enough for that choice to run out.
        a.findViewById(R.id.re_count_down).performClick();
        a.findViewById(R.id.tv_sure_time).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertFalse(a.musicPlayer.player.isPlaying());
        // When the timer ends, the countdown text is emptied, the flag is cleared and the button
        // shows the paused icon.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_count_down)).getText().toString());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(R.drawable.b5, icon(a.playButtonView));

        // Play after the timer's end resumes the same song, index 5.
        click(a, R.id.ll_play);
        assertPlaying(a, 5);
    }

    @Test
    public void everySongUnreadableIsTriedOnceThenNothingPlays() throws Exception {
        MainActivity a = openSheet(Robolectric.buildActivity(MainActivity.class));
        // List repeat, so a song that fails moves playback on to the next index.
        click(a, R.id.iv_playMode);
        for (int i = 0; i < 8; i++) {
            // Every song's data source throws an IOException, so no song can be prepared.
            ShadowMediaPlayer.addException(toDataSource(a.songList.get(i).path), new IOException("unreadable"));
        }
        // Starting from 0, each failure moves on to the next index until all eight have been tried
        // once. Playback then stops instead of wrapping back to 0, which leaves the history
        // holding each index exactly once.
        row(a, 0).performClick();
        idle();
        assertFalse(a.musicPlayer.player.isPlaying());
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), a.musicPlayer.state.getHistory());
    }

    /**
     * setup takes the activity through create, start and resume. The click on ll_select_music
     * opens the dialog, and its contents exist only once the looper has been idled.
     */
    private static MainActivity openSheet(ActivityController<MainActivity> controller) {
        MainActivity a = controller.setup().get();
        a.findViewById(R.id.ll_select_music).performClick();
        idle();
        assertTrue(a.musicSheetDialog.isShowing());
        return a;
    }

    /**
     * Views are looked up in the sheet dialog, not in the activity, because the controls belong to
     * the dialog; the idle runs whatever the click posted.
     */
    private static void click(MainActivity a, int id) {
        a.musicSheetDialog.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView makes view holders only during layout. An exact 1080 by 4000 size is large
     * enough to bind all eight rows, so findViewHolderForAdapterPosition finds any position from 0
     * to 7.
     */
    private static View row(MainActivity a, int position) {
        RecyclerView list = a.musicRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The one highlighted row. */
    private static int lit(MainActivity a) {
        int lit = -1;
        for (int i = 0; i < 8; i++) {
            if (row(a, i).findViewById(R.id.iv_song_highlight).getVisibility() == View.VISIBLE) {
                assertEquals(-1, lit);
                lit = i;
            }
        }
        return lit;
    }

    /**
     * Idles first so that posted playback work has run, then checks that the player is playing
     * this song's file and that the sheet highlights the same row.
     */
    private static void assertPlaying(MainActivity a, int position) {
        idle();
        assertTrue(a.musicPlayer.player.isPlaying());
        assertEquals(toDataSource(a.songList.get(position).path), shadowOf(a.musicPlayer.player).getDataSource());
        assertEquals(position, lit(a));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric records the resource id a drawable was created from, so icons are compared by
     * their R.drawable id.
     */
    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
