/*
 * A plain Dialog built from a prompt layout with a title, a message, a cancel button and a confirm
 * button. It offers setters so callers can fill in the text, text sizes and click handlers after
 * construction. The layout is inflated once in the constructor, so every setter acts on views that
 * already exist.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbebex.www.tobaccopricelabel.R;

import java.util.logging.Handler;

public class PaperDialog extends Dialog {

    private Context mContext;
    private RelativeLayout rlPrompt;
    private TextView mTitle;
    private TextView mContent;
    private Button mCancelButton;
    private Button mConfirmButton;
    private Handler mHandler;
    private View layoutView;

    public PaperDialog(Context context) {
        super(context);
        mContext = context;
        createDialog();
    }

    public void createDialog(){
        // With no parent the layout's own root size is dropped, and the MATCH_PARENT params passed
        // to addContentView take its place.
        layoutView = LayoutInflater.from(mContext).inflate(R.layout.prompt_dialog,null);
        addContentView(layoutView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        rlPrompt = (RelativeLayout) layoutView.findViewById(R.id.rl_prompt);
        mTitle = (TextView) layoutView.findViewById(R.id.tv_title);
        mContent = (TextView) layoutView.findViewById(R.id.tv_content);
        mCancelButton = (Button) layoutView.findViewById(R.id.cancel_btn);
        mConfirmButton = (Button) layoutView.findViewById(R.id.confirm_btn);
        // Clears any padding the layout gives the outer layout, so the content reaches its edges.
        rlPrompt.setPadding(0, 0, 0, 0);
    }

    /**
     * Lets callers reach views in the layout that have no setter here.
     */
    public View getlayoutView(){
        return layoutView;
    }

    /** 设置标题 */
    public void setTitle(String title){
        mTitle.setText(title);
    }
    /** 设置标题字体大小 */
    public void setTitleSize(float sizeDp){
        // TextView.setTextSize(float) reads the value in sp, whatever the parameter name says; the
        // other size setters work the same way.
        mTitle.setTextSize(sizeDp);
    }

    /** 设置内容 */
    public void setMessage(CharSequence message){
        mContent.setText(message);
    }
    /** 设置内容字体大小 */
    public void setMessageSize(float sizeDp){
        mContent.setTextSize(sizeDp);
    }

    /** 设置确定按钮文字 */
    public void setConfirm(CharSequence message){
        mConfirmButton.setText(message);
    }
    /** 设置确定按钮字体大小 */
    public void setConfirmSize(float sizeDp){
        mConfirmButton.setTextSize(sizeDp);
    }

    /** 设置确定按钮事件 */
    public void setConfirmOnClickListener(String text, Boolean flag, View.OnClickListener onClickListener){
        // Text and handler are set even when flag hides the button. GONE frees its space, and a
        // null flag throws NullPointerException when unboxed.
        mConfirmButton.setText(text);
        mConfirmButton.setOnClickListener(onClickListener);
        if(flag){
            mConfirmButton.setVisibility(View.VISIBLE);
        }else{
            mConfirmButton.setVisibility(View.GONE);
        }
    }

    /** 设置取消按钮文字 */
    public void setCancel(CharSequence message){
        mCancelButton.setText(message);
    }
    /** 设置取消按钮字体大小 */
    public void setCancelSize(float sizeDp){
        mCancelButton.setTextSize(sizeDp);
    }

    /** 设置取消按钮事件 */
    public void setCancelOnClickListener(String text, Boolean flag, View.OnClickListener onClickListener){
        // Works like setConfirmOnClickListener, including the null flag case.
        mCancelButton.setText(text);
        mCancelButton.setOnClickListener(onClickListener);
        if(flag){
            mCancelButton.setVisibility(View.VISIBLE);
        }else{
            mCancelButton.setVisibility(View.GONE);
        }
    }
}
