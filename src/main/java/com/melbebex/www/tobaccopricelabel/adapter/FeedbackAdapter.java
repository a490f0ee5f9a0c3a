/*
 * Feeds a RecyclerView with the user's feedback messages, each shown with its time and a reply
 * status. The adapter owns its list: setSource clears and refills it, addSource appends to it, and
 * both refresh the whole view. onBindViewHolder switches every row between two states. A replied
 * row shows the reply text, the reply time and a read icon with a green 已回复 label. A pending row
 * hides those parts and shows an unread icon with a grey 待回复 label.
 */
package com.melbebex.www.tobaccopricelabel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;
import com.melbebex.www.tobaccopricelabel.bean.FeedbackBean;

import java.util.ArrayList;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FeedbackBean> mFeedbackList;

    public FeedbackAdapter(Context context) {
        this.context = context;
        mFeedbackList = new ArrayList<>();
    }

    /**
     * A null or empty list here leaves the adapter empty but still refreshes it.
     */
    public void setSource(ArrayList<FeedbackBean> feedbackList){
        mFeedbackList.clear();
        addSource(feedbackList);
    }

    public void addSource(ArrayList<FeedbackBean> feedbackList){
        if (feedbackList!=null&&feedbackList.size()>0){
            mFeedbackList.addAll(feedbackList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mFeedbackList==null?0:mFeedbackList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,int i) {
        holder.tv_message.setText(mFeedbackList.get(i).feedback_content);
        holder.tvTime.setText(mFeedbackList.get(i).create_time);
        // Only a non-empty reply_content decides the status; a reply time without content stays
        // hidden.
        if (!TextUtils.isEmpty(mFeedbackList.get(i).reply_content)){
            // Both branches set visibility, icon and status text explicitly, because a recycled
            // holder may still show the other state.
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText("回复："+mFeedbackList.get(i).reply_content);
            holder.llReplyTime.setVisibility(View.VISIBLE);
            holder.tvReplyTime.setText(mFeedbackList.get(i).reply_time_date);
            holder.ivStatus.setImageResource(R.drawable.ic_already_read);
            holder.tvStatus.setText("已回复");
            holder.tvStatus.setTextColor(Color.parseColor("#019587"));
        }else {
            holder.tvReply.setVisibility(View.GONE);
            holder.llReplyTime.setVisibility(View.GONE);
            holder.tvStatus.setText("待回复");
            holder.ivStatus.setImageResource(R.drawable.ic_unread);
            holder.tvStatus.setTextColor(Color.parseColor("#b8b8b8"));
        }
    }

    /**
     * Looks up all seven row views once, when the item_feedback row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_message;
        TextView tvTime;
        ImageView ivStatus;
        TextView tvStatus;
        TextView tvReply;
        TextView tvReplyTime;
        LinearLayout llReplyTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_message = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvReplyTime = itemView.findViewById(R.id.tv_reply_time);
            llReplyTime = itemView.findViewById(R.id.ll_reply_time);
        }
    }
}
