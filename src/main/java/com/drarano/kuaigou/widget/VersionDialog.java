/*
 * Asks the user to install an app update, showing a message with update and cancel buttons. The
 * caller builds it with a force flag, sets the message and listener, then shows it. onCreate
 * inflates the layout, fills in the message, hides cancel when forced and wires the clicks to the
 * listener. Touches outside are ignored, and nothing here dismisses the dialog; the listener must
 * do that.
 */
package com.drarano.kuaigou.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarano.kuaigou.R;

/*
 *Description:  自动更新对话框
 */
public class VersionDialog extends Dialog {
    private TextView remark;
    private TextView tv_update,tv_cancle_update;
    private OnUpdateClickLister onUpdateClickLister;
    private String titleStr,messageStr;//标题和消息内容
    private boolean isForceUpdate;
    /**
     * isForceUpdate is read only in initView during onCreate, so it is fixed at construction.
     */
    public VersionDialog(Context context,boolean isForceUpdate) {
        super(context, R.style.title_non_trans_msg_dialog);
        this.isForceUpdate = isForceUpdate;
    }


    private void initData(){
        String title = titleStr;
        String message = messageStr;
    }

    private void initEvent(){


        tv_cancle_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the buttons do nothing.
                if (onUpdateClickLister!=null){
                    onUpdateClickLister.cancle();
                }

            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onUpdateClickLister!=null){
                    onUpdateClickLister.confirm();
                }
            }
        });

    }


    private void initView() {

        tv_cancle_update = (TextView) findViewById(R.id.tv_cancle_update);
        tv_update = (TextView) findViewById(R.id.tv_update);
        remark = (TextView) findViewById(R.id.remark);
        // messageStr is read once here, so setMessage must be called before the dialog is first
        // shown; later calls do not change the text.
        remark.setText(messageStr);
      if (isForceUpdate){
          tv_cancle_update.setVisibility(View.GONE);
      }else {
          tv_cancle_update.setVisibility(View.VISIBLE);
      }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.versiondialog);
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, which attaches listeners to the views it looks up.
        initView();
        initData();
        initEvent();
    }


    /**
     * 返回键与“以后再说”相同：强制更新时没有取消按钮，返回键即拒绝更新
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close the dialog; it only
        // reports cancel, which is the only way out when the cancel button is hidden.
        if (onUpdateClickLister!=null){
            onUpdateClickLister.cancle();
        }
    }

    public void setMessage(String message){
        messageStr = message;
    }

    public void setTitle(String titleStr){
        this.titleStr = titleStr;
    }
    public void setOnUpdateClickLister(OnUpdateClickLister onUpdateClickLister){
        this.onUpdateClickLister = onUpdateClickLister;
    }

    public interface OnUpdateClickLister {
        void cancle();
        void confirm();
    }
}
