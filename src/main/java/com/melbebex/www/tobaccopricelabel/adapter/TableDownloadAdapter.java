/*
 * Lists downloadable articles with title, publish time and size. Each row is labelled "打开" (open)
 * when a file of the same name already exists under DataKeeper.fileRootPath, or "下载" (download)
 * otherwise. The adapter owns the list: setSource replaces its contents and addSource extends it,
 * and both redraw all rows.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.ArticleBean;

import java.io.File;
import java.util.ArrayList;

import zuo.biao.library.util.DataKeeper;

/**
 * 表格下载适配器
 */
public class TableDownloadAdapter extends RecyclerView.Adapter<TableDownloadAdapter.ViewHolder> {

    /**
     * Created empty in the constructor and never reassigned, so it is never null.
     */
    private ArrayList<ArticleBean> mArticleList;//数据
    private Context context;

    public TableDownloadAdapter(Context context) {
        this.context = context;
        mArticleList = new ArrayList<>();
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty.
     */
    public void setSource(ArrayList<ArticleBean> list) {
        mArticleList.clear();
        addSource(list);
    }

    /**
     * 追加数据
     *
     * @param list
     */
    public void addSource(ArrayList<ArticleBean> list) {
        // Null or empty input adds nothing, yet the redraw below still runs.
        if (list != null && list.size() > 0) {
            mArticleList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public ArrayList<ArticleBean> getData() {
        // Returns the live list, not a copy; changes made through it reach the screen only after a
        // notify call.
        return mArticleList;
    }

    @Override
    public int getItemCount() {
        return mArticleList == null ? 0 : mArticleList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tvTitle.setText(mArticleList.get(i).title);
        viewHolder.tvTime.setText(mArticleList.get(i).publish_time);
        viewHolder.tvSize.setText(mArticleList.get(i).lookSize + "");
        // Keeps the URL from its last slash onward, slash included, so a URL ending in
        // "/docs/report.xls" maps to fileRootPath + "/report.xls"; the URL must contain a slash,
        // because otherwise lastIndexOf returns -1 and substring(-1) throws.
        String fullName = DataKeeper.fileRootPath + mArticleList.get(i).redirect_url.substring(mArticleList.get(i).redirect_url.lastIndexOf("/"));
        File file = new File(fullName);
        if (file.exists()) {
            viewHolder.tvDownload.setText("打开");
        } else {
            viewHolder.tvDownload.setText("下载");
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle; //标题
        TextView tvTime; //发布时间
        TextView tvDownload; //下载状态
        TextView tvSize; //文件大小

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);//标题
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);//发布时间
            tvDownload = (TextView) itemView.findViewById(R.id.tv_download);//下载状态
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);//文件大小
        }
    }
}
