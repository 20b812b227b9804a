/*
 * Shows a selectable list of audio entries held as FileBean objects, each row with a name, a line
 * of date and size, and a check mark. setData copies the given beans into the adapter's own list.
 * A tap anywhere on a row flips that bean's isCheck field, redraws all rows and then calls the
 * optional FileSelectCallBack. selectAll, deselectAll and getCheckedItems read or write isCheck on
 * all held beans, and because the beans are shared by reference, the caller's objects carry the
 * same flags.
 */
package com.cysarix.phoneclone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.FileListViewHolder> {
    private List<FileBean> mDatas = new ArrayList<>();

    public void selectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = true;
        }
        // Only redraws; fileSelectCallBack is not called here, only from a row tap.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh list in display order, empty when no bean is checked.
     */
    public List getCheckedItems() {
        List arrayList = new ArrayList();
        for (FileBean fileBean : this.mDatas) {
            if (fileBean.isCheck) {
                arrayList.add(fileBean);
            }
        }
        return arrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull FileListViewHolder fileListViewHolder, int position) {
        fileListViewHolder.bindItem(this.mDatas.get(position), position);
    }

    @Override
    public FileListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new FileListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    public class FileListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check;
        private TextView tv_date;
        private TextView tv_name;
        private View view;

        public FileListViewHolder(View view) {
            super(view);
            this.view = view;
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindItem(FileBean fileBean, final int position) {
            this.tv_name.setText(fileBean.name);
            // Joins the formatted date and the formatted size with " - ", so a row reads as the
            // date text, a dash, then the size text.
            this.tv_date.setText(Utils.formatDate(fileBean.date) + " - " + DataCleanManager.formatSize(fileBean.size));
            if (fileBean.isCheck) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                // Both branches set the image because a recycled row may still show a previous
                // item's mark.
                this.iv_check.setImageResource(R.drawable.oval);
            }
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was captured at bind time; the full rebind on the next line
                    // reattaches every listener with its current position.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    AudioListAdapter.this.notifyDataSetChanged();
                    // The callback is optional and stays null until setFileSelectCallBack is
                    // called.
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
        // Replaces rather than appends; list must not be null, because addAll would throw once the
        // old items are already gone.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
