/*
 * Binds each CachedFile in songList to a row showing its name, its picture and its length. Only
 * the row whose position equals selectedPosition shows its highlight view. A tap on a whole row
 * reports that row's current adapter position to itemClickListener. getItemCount reads
 * songList.size(), so rows follow the list as it is when the adapter is asked.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dornera.ambientlight.R;

import cache.CachedFile;

import java.util.List;

/**
 * The music sheet's song list. A row shows the song's name, its picture (CachedFile.pictureId, a
 * drawable id) and its length (CachedFile.length); the row at selectedPosition is highlighted.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    public static interface ListItemListener {
        void onItemClick(int position);
    }

    public Context context;
    public List<CachedFile> songList;
    /**
     * Only rows bound after a change pick up the new value. Setting the field alone does not
     * redraw rows that are already bound, so those rows must be rebound.
     */
    public int selectedPosition;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    public ListItemListener itemClickListener;

    public SongAdapter(Context context, List<CachedFile> songList, int selectedPosition) {
        this.context = context;
        this.songList = songList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SongHolder holder, int position) {
        CachedFile song = songList.get(position);
        holder.nameView.setText(song.name);
        holder.pictureView.setImageResource(song.pictureId);
        holder.lengthView.setText(song.length);
        // INVISIBLE, rather than GONE, keeps the highlight's space, so selected and unselected
        // rows lay out the same. Every bind sets visibility explicitly, so a recycled row never
        // carries a stale highlight.
        holder.highlightView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the tap happens, which keeps it right after inserts
                // or moves. It is NO_POSITION if the row is mid-change.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    public static class SongHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView pictureView;
        public TextView lengthView;
        public ImageView highlightView;

        public SongHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_song_name);
            pictureView = itemView.findViewById(R.id.iv_song_picture);
            lengthView = itemView.findViewById(R.id.tv_song_length);
            highlightView = itemView.findViewById(R.id.iv_song_highlight);
        }
    }
}
