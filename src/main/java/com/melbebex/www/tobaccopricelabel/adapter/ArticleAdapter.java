/*
 * Feeds a RecyclerView with article rows. Callers replace the whole list through setSource or
 * append a page through addSource, and both end in a full notifyDataSetChanged. onBindViewHolder
 * then copies the title, publish time, source and view count of the bean at each position into the
 * four TextViews. The ViewHolder looks those views up once per inflated item_article row. getData
 * returns the adapter's own live list, not a copy.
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

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ArticleBean> mArticleList;

    public ArticleAdapter(Context context) {
        this.context = context;
        mArticleList = new ArrayList<>();
    }

    /**
     * Clears first and then reuses addSource, so a null or empty argument leaves an empty list
     * that is still redrawn.
     */
    public void setSource(ArrayList<ArticleBean> articleList){
        mArticleList.clear();
        addSource(articleList);
    }

    /**
     * Null or empty input adds nothing, but the full refresh still runs.
     */
    public void addSource(ArrayList<ArticleBean> articleList){
        if (articleList!=null&&articleList.size()>0){
            mArticleList.addAll(articleList);
        }
        notifyDataSetChanged();
    }

    public ArrayList<ArticleBean> getData(){
        return mArticleList;
    }

    @Override
    public int getItemCount() {
        return mArticleList==null?0:mArticleList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int i) {
        holder.tvTitle.setText(mArticleList.get(i).title);
        holder.tvTime.setText(mArticleList.get(i).publish_time);
        // The source is shown after a fixed 来源： label prefix.
        holder.tvSource.setText("来源："+mArticleList.get(i).source);
        // Appending an empty string turns lookSize into text, so setText receives a string; if
        // lookSize is an int, setText would otherwise read it as a resource id.
        holder.tvSize.setText(mArticleList.get(i).lookSize+"");
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvTime;
        TextView tvSource;
        TextView tvSize;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvSize = itemView.findViewById(R.id.tv_size);
        }
    }
}
