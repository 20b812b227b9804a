/*
 * Shows a selectable list of app entries, each row with the app's icon, its name and a check mark,
 * and tracks which entries are checked. setData copies the given items into the adapter's own
 * list. A tap on a row flips that item's check flag, redraws every row and then notifies the
 * optional FileSelectCallBack. selectAll, deselectAll and getCheckedItems act on the flags of all
 * held items. The flags live on the AppBean objects themselves, so any caller holding the same
 * beans sees the same check state.
 */
package com.cysarix.phoneclone.adapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.MyApplication;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ImageListViewHolder> {
    private List<AppBean> mDatas = new ArrayList<>();
    /**
     * Fetched when the adapter is constructed, so MyApplication.getInstance() must already return
     * an instance at that point.
     */
    private PackageManager packageManager = MyApplication.getInstance().getPackageManager();

    public void selectAll() {
        for (AppBean appBean : this.mDatas) {
            appBean.setCheck(true);
        }
        // Only redraws the rows; unlike a row tap, this does not call fileSelectCallBack.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (AppBean appBean : this.mDatas) {
            appBean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in display order each call; it is empty when nothing is checked or no data
     * has been set.
     */
    public List getCheckedItems() {
        List arrayList = new ArrayList();
        for (AppBean appBean : this.mDatas) {
            if (appBean.isCheck()) {
                arrayList.add(appBean);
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
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ImageListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.mDatas.size();
    }

    public class ImageListViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView iv_check, iv_image;
        private TextView tv_name;

        public ImageListViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.iv_image = view.findViewById(R.id.iv_image);
            this.iv_check = view.findViewById(R.id.iv_check);
            this.tv_name = view.findViewById(R.id.tv_name);
        }

        public void bindItem(AppBean appBean, final int position) {
            this.iv_image.setImageDrawable(appBean.getIcon());
            this.tv_name.setText(appBean.getName());
            // A recycled row may still show an earlier item's mark, so both branches set the image
            // explicitly.
            if (appBean.isCheck()) {
                this.iv_check.setImageResource(R.drawable.checked);
            } else {
                this.iv_check.setImageResource(R.drawable.app_oval);
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed when the row is bound; each toggle calls
                    // notifyDataSetChanged, which rebinds all rows and gives their listeners
                    // current positions.
                    mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
                    AppListAdapter.this.notifyDataSetChanged();
                    // Runs after the flag is flipped, so the callback sees the new check state.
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
        // Replaces the contents rather than appending; a null list makes addAll throw
        // NullPointerException after the old items are already cleared.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
