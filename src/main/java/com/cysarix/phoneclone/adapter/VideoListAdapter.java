/*
 * Shows a selectable set of Video thumbnails, each loaded by Glide from the video's path, with a
 * check mark drawn over it. setData copies the given items into the adapter's own list. A tap on
 * the thumbnail flips that item's isCheck field, redraws every cell and then notifies the optional
 * FileSelectCallBack. selectAll, deselectAll and getCheckedItems act on isCheck across all held
 * items, which remain shared by reference with the caller.
 */
package com.cysarix.phoneclone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ImageListViewHolder> {
    private List<Video> mDatas = new ArrayList<>();

    public void selectAll() {
        for (Video video : this.mDatas) {
            video.isCheck = true;
        }
        // Only redraws; the selection callback is not called here.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (Video video : this.mDatas) {
            video.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh list in display order; empty when nothing is checked.
     */
    public List getCheckedItems() {
        List arrayList = new ArrayList();
        for (Video video : this.mDatas) {
            if (video.isCheck) {
                arrayList.add(video);
            }
        }
        return arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListViewHolder imageListViewHolder, int position) {
        imageListViewHolder.bindItem(this.mDatas.get(position), position);
    }

    @Override
    public ImageListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ImageListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    public class ImageListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check;
        private ImageView iv_image;

        public ImageListViewHolder(View view) {
            super(view);
            this.iv_image = view.findViewById(R.id.iv_image);
            this.iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindItem(Video video, final int position) {
            // The holder_color resource is shown until Glide has loaded the video's path; loading
            // into a recycled ImageView replaces its previous request.
            Glide.with(this.iv_image).load(video.path).placeholder(R.color.holder_color).into(iv_image);
            if (video.isCheck) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                this.iv_check.setImageResource(R.drawable.detail_little_off);
            }
            // Only a tap on the thumbnail view toggles selection, since the listener is not set on
            // the whole cell.
            this.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is from bind time; the full rebind on the next line reattaches
                    // every listener with its current position.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    VideoListAdapter.this.notifyDataSetChanged();
                    if (fileSelectCallBack != null) {
                        fileSelectCallBack.onFileSelected();
                    }
                }
            });
        }
    }

    private FileSelectCallBack fileSelectCallBack;

    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        this.fileSelectCallBack = fileSelectCallBack;
    }

    public void setData(List list) {
        // Replaces rather than appends; a null list would make addAll throw after the old items
        // were cleared.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
