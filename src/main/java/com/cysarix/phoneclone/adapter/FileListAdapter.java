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

/**
 * Lists files with a check mark per row. Selection is the isCheck field on each FileBean, so it
 * survives view recycling.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileListViewHolder> {
    private List<FileBean> mDatas = new ArrayList();

    /**
     * Returns the live backing list, not a copy. Changes through it are not drawn until notified.
     */
    public static List getDatas(FileListAdapter adapter) {
        return adapter.mDatas;
    }

    public static FileSelectCallBack getFileSelectCallBack(FileListAdapter adapter) {
        return adapter.fileSelectCallBack;
    }

    /**
     * Marks every entry and redraws all rows. An empty list only causes a redraw.
     */
    public void selectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = true;
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Collects checked entries into a new list in display order, empty when none are checked.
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
    public void onBindViewHolder(@NonNull FileListViewHolder fileListViewHolder, int i) {
        fileListViewHolder.bindItem((FileBean) this.mDatas.get(i), i);
    }

    @Override
    public FileListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FileListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false));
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
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_date = (TextView) view.findViewById(R.id.tv_date);
            this.iv_check = (ImageView) view.findViewById(R.id.iv_check);
        }

        public void bindItem(FileBean fileBean, final int i) {
            this.tv_name.setText(fileBean.name);
            // Builds "date - size" for the second line, for example "<formatted date> - <formatted
            // size>".
            TextView dateView = this.tv_date;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Utils.formatDate(fileBean.date));
            stringBuilder.append(" - ");
            stringBuilder.append(DataCleanManager.formatSize(fileBean.size));
            dateView.setText(stringBuilder.toString());
            // Both branches set the image because recycled holders still show the previous row's
            // mark.
            if (fileBean.isCheck) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                this.iv_check.setImageResource(R.drawable.oval);
            }
            // The listener is set again on every bind so a recycled view toggles the row it now
            // shows.
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FileBean) getDatas(FileListAdapter.this).get(i)).isCheck = true ^ ((FileBean) getDatas(FileListAdapter.this).get(i)).isCheck;
                    FileListAdapter.this.notifyDataSetChanged();
                    // The callback is optional. A click toggles and redraws even when none is set.
                    if (getFileSelectCallBack(FileListAdapter.this) != null) {
                        getFileSelectCallBack(FileListAdapter.this).onFileSelected();
                    }
                }
            });
        }
    }

    private FileSelectCallBack fileSelectCallBack;

    public void setFileSelectCallBack(FileSelectCallBack fileSelectCallBack) {
        this.fileSelectCallBack = fileSelectCallBack;
    }

    /**
     * Clears first, then copies the elements into the adapter's own list, so later edits to the
     * caller's list do not show.
     */
    public void setData(List list) {
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
