/*
 * Builds a custom alert dialog from a fixed layout with an optional title, an optional message and
 * up to two buttons, configured through a fluent chain. builder() must be called first: it
 * inflates the layout, hides every part, creates the Dialog and sizes its root, so any setter or
 * show() called before it would hit null views. The setters only fill in text and listeners and
 * record which parts were supplied. show() then runs setLayout, which uses those records to decide
 * what becomes visible and which button backgrounds apply, and finally displays the dialog.
 */
package com.garvevel.txmainapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvevel.txmainapp.R;

public class BaseDialog {


    /**
     * Read only in builder() to size the dialog relative to the screen width.
     */
    private Display display;
    private Dialog mDialog;

    Context mContext;

    TextView tv_dialog_title;
    TextView tv_dialog_message;
    Button btn_dialog_left;
    Button btn_dialog_right;
    LinearLayout lin_dialog_root;
    View v1;

    /**
     * Set by the setters and read only by setLayout(); once true they stay true, so calling a
     * setter twice just replaces its text.
     */
    boolean isTitle = false;
    boolean isMsg = false;
    boolean isLeft = false;
    boolean isRight = false;

    public BaseDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BaseDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_base, null);

        //设置总布局
        lin_dialog_root = (LinearLayout) view.findViewById(R.id.lin_dialog_root);

        //设置标题
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        // Every part starts hidden so setLayout() only has to reveal what was configured.
        tv_dialog_title.setVisibility(View.GONE);

        //设置内容
        tv_dialog_message = (TextView) view.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setVisibility(View.GONE);

        //设置左右按钮
        btn_dialog_left = (Button) view.findViewById(R.id.btn_dialog_left);
        btn_dialog_left.setVisibility(View.GONE);
        btn_dialog_right = (Button) view.findViewById(R.id.btn_dialog_right);
        btn_dialog_right.setVisibility(View.GONE);

        //间距
        v1 = view.findViewById(R.id.v1);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext,R.style.AlertDialogStyle);
        mDialog.setContentView(view);

        // 调整dialog背景大小
        lin_dialog_root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public BaseDialog setTitle(String title) {
        isTitle = true;
        // An empty string falls back to a built-in default title, while null is not equal to ""
        // and goes straight to setText.
        if ("".equals(title)) {
            tv_dialog_title.setText("提示");
        } else {
            tv_dialog_title.setText(title);
        }
        return this;
    }

    public BaseDialog setMessage(String msg) {
        isMsg = true;
        if ("".equals(msg)) {
            tv_dialog_message.setText("友情提示");
        } else {
            tv_dialog_message.setText(msg);
        }
        return this;
    }

    public BaseDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    /**
     * 左侧按钮监听
     */
    public BaseDialog setNegativeButton(String text, final View.OnClickListener listener) {
        isLeft = true;
        if ("".equals(text)) {
            btn_dialog_left.setText("取消");
        } else {
            btn_dialog_left.setText(text);
        }
        // The wrapper calls the caller's listener first and then dismisses, so the listener must
        // be non-null or the click throws before the dialog closes.
        btn_dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 右侧按钮监听
     */
    public BaseDialog setPositiveButton(String text, final View.OnClickListener listener) {
        isRight = true;
        if ("".equals(text)) {
            btn_dialog_right.setText("确定");
        } else {
            btn_dialog_right.setText(text);
        }
        btn_dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                mDialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {

        //当没有添加任何信息提示用户
        if (!isTitle && !isMsg) {
            tv_dialog_message.setText("友情提示");
            tv_dialog_message.setVisibility(View.VISIBLE);
        }

        //当没有添加标题时显示的效果
        if (isTitle) {
            tv_dialog_title.setVisibility(View.VISIBLE);
        } else {
            // Without a title the spacer view v1 is removed too, so no gap is left above the
            // message.
            v1.setVisibility(View.GONE);
        }

        //当添加了message后显示效果
        if (isMsg) {
            tv_dialog_message.setVisibility(View.VISIBLE);
        }

        // 显示唯一按钮
        if (!isLeft && !isRight) {
            btn_dialog_right.setVisibility(View.VISIBLE);
            btn_dialog_right.setText("确定");
            btn_dialog_right.setBackgroundResource(R.drawable.dialog_btn_only_right);
            btn_dialog_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.cancel();
                }
            });
        }

        // 只显示右侧按钮
        if (isRight && !isLeft) {
            btn_dialog_right.setBackgroundResource(R.drawable.dialog_btn_only_right);
            btn_dialog_right.setVisibility(View.VISIBLE);
        }

        // 只显示左侧按钮
        if (isLeft && !isRight) {
            btn_dialog_left.setVisibility(View.VISIBLE);
        }

        // 左右两侧按钮均展示
        if (isLeft && isRight) {
            // Only the two-button case switches the right button to the paired background; the
            // left button keeps the background from the layout.
            btn_dialog_right.setBackgroundResource(R.drawable.dialog_btn_right);
            btn_dialog_right.setVisibility(View.VISIBLE);
            btn_dialog_left.setVisibility(View.VISIBLE);
        }
    }

    public void show(){
        // Visibility is decided here, at display time, so setters called in any order after
        // builder() are all reflected.
        setLayout();
        mDialog.show();
    }
}
