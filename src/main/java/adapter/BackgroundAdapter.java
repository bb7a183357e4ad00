/*
 * Shows a grid of image tiles, one per drawable id in the backgrounds array, and reports which
 * tile was tapped. getItemCount returns the array's length, so the array is the only source of
 * rows. Each tap hands the holder's current position to onItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dornera.ambientlight.R;

/**
 * The background grid: one tile per drawable id, a tap tells onItemClickListener the tile's
 * position.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.TileHolder> {
    public Context context;
    public int[] backgrounds;
    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    public PageListener onItemClickListener;

    public BackgroundAdapter(Context context, int[] backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.item_bg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TileHolder holder, int position) {
        holder.tile.setImageResource(backgrounds[position]);
        holder.tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after items move. It can be RecyclerView.NO_POSITION while a
                // change is pending.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return backgrounds.length;
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        public ImageView tile;

        public TileHolder(View itemView) {
            super(itemView);
            tile = itemView.findViewById(R.id.iv_bg);
        }
    }

    public interface PageListener {
        void onItemClick(int position);
    }
}
