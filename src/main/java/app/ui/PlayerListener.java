/*
 * Keeps MainActivity's UI in step with the playlist player. A mode change sets the play-mode icon
 * and the song-name visibility. A playing-state change sets the play/pause icon. Progress updates
 * the list highlight and scroll position. onEnded restarts playback from the last selected
 * position, and the click handlers rely on it when the player state is not ready.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import cn.dornera.ambientlight.MainActivity;
import cn.dornera.ambientlight.R;

import adapter.SongAdapter;
import cache.CachedFile;
import media.playlist.PlaybackProgress;
import media.playlist.PlaylistPlayer;
import track.Track;

public class PlayerListener implements PlaylistPlayer.Listener<CachedFile> {
    public final MainActivity activity;

    public PlayerListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
     * 切换播放模式
     * */
    @Override
    public void onTrackChanged(Track newTrack) {
        // Mode values other than 1, 2 and 3 change nothing. Modes 1 and 3 share the repeat icon
        // and differ only in whether the song name is shown.
        if (activity.playModeView != null) {
            if (newTrack.mode == 1) {
                activity.songNameView.setVisibility(View.INVISIBLE);
                activity.playModeView.setImageResource(R.drawable.repeat);
            }
            if (newTrack.mode == 2) {
                activity.songNameView.setVisibility(View.INVISIBLE);
                activity.playModeView.setImageResource(R.drawable.random);
            }
            if (newTrack.mode == 3) {
                activity.songNameView.setVisibility(View.VISIBLE);
                activity.playModeView.setImageResource(R.drawable.repeat);
            }
        }
    }

    /*
     * 播放状态改变
     * */
    @Override
    public void onPlayingChanged(boolean isPlaying) {
        // b4 is shown while playing and b5 while not.
        if (isPlaying) {
            Log.e("PlayerLog", "播放中......");
            if (activity.playButtonView != null) {
                activity.playButtonView.setImageResource(R.drawable.b4);
            }
        } else {
            if (activity.playButtonView != null) {
                activity.playButtonView.setImageResource(R.drawable.b5);
            }
            Log.e("PlayerLog", "没有播放");
        }
    }

    /*
     * 当前播放位置改变
     * */
    @Override
    public void onProgress(PlaybackProgress<CachedFile> progress) {
        // A null queue or a position of -1 means nothing is current, so the previous selection is
        // left as it is.
        boolean noPlaying = progress.queue == null || progress.position == -1;
        if (!noPlaying) {
            // 对当前播放音乐相关的UI重置
            int indexOfCurrentMusic = activity.selectedMusicPosition =
                    progress.position;
            // The position is already stored even when the adapter is null, so onEnded can restart
            // from it.
            SongAdapter songAdapter = activity.songAdapter;
            if (songAdapter != null) {
                // The adapter's list is replaced with the activity's songList before the refresh,
                // then the list scrolls so the playing song stays visible.
                songAdapter.songList = activity.songList;
                songAdapter.selectedPosition = indexOfCurrentMusic;
                songAdapter.notifyDataSetChanged();
                activity.musicRecyclerView.smoothScrollToPosition(activity.selectedMusicPosition);
            }
        }
    }

    /*
     * 停止播放
     * */
    @Override
    public void clear() {
        Log.e("PlayerLog", "停止了播放");
    }

    /*
     * 播放列表为空
     * */
    @Override
    public void onEnded() {
        Log.e("PlayerLog", "播放列表为null");
        PlaylistPlayer<CachedFile> musicPlayer = activity.musicPlayer;
        // selectedMusicPosition holds the last position reported by onProgress.
        if (musicPlayer != null)
            musicPlayer.start(activity.selectedMusicPosition, activity.songList);
    }
}
