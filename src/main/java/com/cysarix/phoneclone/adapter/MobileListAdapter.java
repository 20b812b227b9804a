/*
 * Shows a selectable list of contact entries held as MobileBean objects, each row with a name, a
 * phone number and a check mark. setData copies the given beans into the adapter's own list. A tap
 * on a row flips that bean's check flag, redraws all rows and then calls the optional
 * FileSelectCallBack. selectAll, deselectAll and getCheckedItems read or set the flag on all held
 * beans, which stay shared by reference with the caller.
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
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class MobileListAdapter extends RecyclerView.Adapter<MobileListAdapter.FileListViewHolder> {
    private List<MobileBean> mDatas = new ArrayList<>();

    public void selectAll() {
        for (MobileBean mobileBean : this.mDatas) {
            mobileBean.setCheck(true);
        }
        // Redraws only; the selection callback is not called here.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (MobileBean mobileBean : this.mDatas) {
            mobileBean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * New list in display order each call, empty when no bean is checked.
     */
    public List getCheckedItems() {
        List arrayList = new ArrayList();
        for (MobileBean mobileBean : this.mDatas) {
            if (mobileBean.isCheck()) {
                arrayList.add(mobileBean);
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
        return new FileListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mobile, viewGroup, false));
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

        public void bindItem(MobileBean mobileBean, final int position) {
            this.tv_name.setText(mobileBean.getName());
            // The view named tv_date carries the phone number from getTelPhone, not a date.
            this.tv_date.setText(mobileBean.getTelPhone());
            if (mobileBean.isCheck()) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                // Both branches set the mark so a recycled row does not keep another item's state.
                this.iv_check.setImageResource(R.drawable.oval);
            }
            this.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; notifyDataSetChanged on the next
                    // line rebinds all rows, refreshing every listener's position.
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    MobileListAdapter.this.notifyDataSetChanged();
                    // Called after the toggle, so the callback sees the new check state.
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
        // Clears first so the call replaces the contents; a null list makes addAll throw after the
        // old items are already gone.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
