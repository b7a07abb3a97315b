/*
 * Binds the video list into grid cells. Each cell shows the video's name and a thumbnail
 * downloaded from VideoListActivity.thumbUrl plus the item's thumb file. The download and decoding
 * run on a shared two-thread pool, and the Bitmap is posted back to the main thread. The
 * ImageView's tag holds the URL the cell should show: binding sets it before starting a download,
 * and the result is applied only while the tag still matches. updateList swaps the whole list and
 * redraws every cell.
 */
package com.pridelio.video.status;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.status.video.radhekrisnastatus.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One grid cell a video: its name, and its thumbnail fetched from VideoListActivity.thumbUrl.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Static, so every adapter instance shares these two threads and queues its downloads on them.
     */
    private static final ExecutorService THUMB_LOADER = Executors.newFixedThreadPool(2);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<VideoItem> videos;

    public VideoAdapter(Context context, List<VideoItem> videos, String listName) {
        this.context = context;
        this.videos = videos;
    }

    public void updateList(List<VideoItem> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.name.setText(video.getName());
        final String thumbUrl = VideoListActivity.thumbUrl + video.getThumb();
        // Rebinding a cell to the same URL keeps its picture and skips a second download. For
        // example, after a pull appends a page, notifyDataSetChanged rebinds the first four cells
        // without refetching them.
        if (thumbUrl.equals(holder.thumb.getTag())) {
            return;
        }
        holder.thumb.setTag(thumbUrl);
        // Blanks the previous video's picture, so a recycled cell stays empty until its own
        // thumbnail arrives.
        holder.thumb.setImageDrawable(null);
        THUMB_LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(thumbUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    // A failed fetch leaves the cell blank, but the tag stays set. The same cell
                    // is therefore not retried until it is bound to a different URL.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the cell may show another video by now
                        if (thumbUrl.equals(holder.thumb.getTag())) {
                            holder.thumb.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final ImageView thumb;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            thumb = itemView.findViewById(R.id.img_thumb);
        }
    }
}
