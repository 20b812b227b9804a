/*
 * Shows a selectable list of general file entries held as FileBean objects, each row with a name,
 * a line of date and size, and a check mark. setData copies the given beans into the adapter's own
 * list. Tapping a row toggles that bean's isCheck field, redraws all rows and then calls the
 * optional FileSelectCallBack. selectAll, deselectAll and getCheckedItems work on isCheck of all
 * held beans, and since the beans are shared by reference, the check state is visible to whoever
 * else holds them.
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

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileListViewHolder> {
    private List<FileBean> mDatas = new ArrayList<>();

    public void selectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = true;
        }
        // Redraws only; the selection callback fires solely from a row tap.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (FileBean fileBean : this.mDatas) {
            fileBean.isCheck = false;
        }
        notifyDataSetChanged();
    }

    /**
     * New list in display order on each call, empty when nothing is checked.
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
        // Uses the item_file layout, which must contain the tv_name, tv_date and iv_check views
        // looked up below.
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
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_date = view.findViewById(R.id.tv_date);
            this.iv_check = view.findViewById(R.id.iv_check);
        }

        public void bindItem(FileBean fileBean, final int position) {
            this.tv_name.setText(fileBean.name);
            // Formats the date and the size separately and joins them with " - ", giving the date
            // text, a dash and then the size text on one line.
            this.tv_date.setText(Utils.formatDate(fileBean.date) + " - " + DataCleanManager.formatSize(fileBean.size));
            if (fileBean.isCheck) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                // Both branches set the mark explicitly so a recycled row never keeps a stale
                // state.
                this.iv_check.setImageResource(R.drawable.oval);
            }
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Indexes mDatas with the position captured at bind time; notifyDataSetChanged
                    // below rebinds every row, so the listeners are refreshed after each toggle.
                    mDatas.get(position).isCheck = !mDatas.get(position).isCheck;
                    FileListAdapter.this.notifyDataSetChanged();
                    // Called after the flag flips, so the callback sees the updated selection.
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
        // Old items are dropped before the copy; a null list would make addAll throw with the
        // adapter already emptied.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
