/*
 * Builds a two-button rating dialog from style, layout and view ids that ResourceUtil resolves
 * from string names. The Builder constructor creates the dialog, inflates the layout and finds its
 * views; the setters change text at once or store click listeners; create attaches the stored
 * listeners and sets the dialog's behavior. Listeners set after create are never attached, so all
 * setters must run before it.
 */
package com.chen.ad.common;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chen.common.ResourceUtil;

public class ScoreMessageDialog extends Dialog {
    public ScoreMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * Created in the constructor, so create returns this same instance on every call.
         */
        public ScoreMessageDialog mDialog;
        View mLayout;
        public TextView mTitleTextView;
        public TextView mContentTextView;
        public Button mBtnTop;
        public Button mBtnDown;
        public View.OnClickListener mBtnTopClickListener;
        public View.OnClickListener mBtnDownClickListener;

        public Builder(Context context) {
            int nDialogStyle = ResourceUtil.getStyleId(context, "stype_ad_game_dialog");
            mDialog = new ScoreMessageDialog(context, nDialogStyle);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(ResourceUtil.getLayoutId(context, "game_layout_message_score"), null, false);
            // Adding the layout before the lookups below lets the dialog's findViewById reach
            // these views; without it the lookups would find nothing.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int idTitle = ResourceUtil.getId(context,"game_layout_message_score_title_id");
            mTitleTextView = (TextView) mDialog.findViewById(idTitle);

            int idContent = ResourceUtil.getId(context,"game_layout_message_score_content_id");
            mContentTextView = (TextView) mDialog.findViewById(idContent);

            int idTopButton = ResourceUtil.getId(context,"game_layout_message_score_btn_top_id");
            mBtnTop = (Button) mDialog.findViewById(idTopButton);

            int idDownButton = ResourceUtil.getId(context,"game_layout_message_score_btn_down_id");
            mBtnDown = (Button) mDialog.findViewById(idDownButton);
        }

        public Builder setTitle(String title) {
            mTitleTextView.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            mContentTextView.setText(content);
            return this;
        }

        /**
         * The text changes immediately, but the listener is attached only when create runs.
         */
        public Builder setButtonTop(String btnTopText, View.OnClickListener onClickListener) {
            mBtnTop.setText(btnTopText);
            mBtnTopClickListener = onClickListener;
            return this;
        }

        /**
         * Keeps the button text defined in the layout.
         */
        public Builder setButtonTop(View.OnClickListener onClickListener) {
            mBtnTopClickListener = onClickListener;
            return this;
        }

        public Builder setButtonDown(String btnDownText, View.OnClickListener onClickListener) {
            mBtnDown.setText(btnDownText);
            mBtnDownClickListener = onClickListener;
            return this;
        }

        public Builder setButtonDown(View.OnClickListener onClickListener) {
            mBtnDownClickListener = onClickListener;
            return this;
        }

        public ScoreMessageDialog create() {
            // A listener left null leaves that button without click handling.
            mBtnTop.setOnClickListener(mBtnTopClickListener);
            mBtnDown.setOnClickListener(mBtnDownClickListener);
            // 设置成自定义的布局Layout
            mDialog.setContentView(mLayout);
            // The back button cancels the dialog and fires any cancel listener, while taps outside
            // the dialog are ignored.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
