/*
 * Provides a help screen with three rows. A tap on the call row posts a message carrying a fixed
 * number string to the controller's outbox handler. A long press on the email row copies the
 * displayed address to the clipboard and shows a toast. A tap on the suggestion row posts an empty
 * message to the inbox handler. The row views are looked up in onCreateView and must be set before
 * initListener wires them, and since updateView and handleFragmentMessage are empty the screen
 * never changes with model data.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.HelperModel;

public class HelperFragment extends AtmBaseFragment<HelperModel> implements View.OnClickListener{
      private RelativeLayout call_server_number;
      private TextView email_server_number_txt;
      private RelativeLayout email_server_number;
      private RelativeLayout suggestioin;
      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            // Inflated without a parent; the fragment framework attaches the returned view.
            View view = inflater.inflate(R.layout.fragment_helper, null);
            call_server_number = (RelativeLayout) view.findViewById(R.id.call_server_number);
            email_server_number = (RelativeLayout) view.findViewById(R.id.email_server_number);
            suggestioin = (RelativeLayout) view.findViewById(R.id.suggestioin);
            email_server_number_txt = (TextView) view.findViewById(R.id.email_server_number_txt);
            // Must run after the lookups above, since it dereferences each row field.
            initListener();
            return view;
      }

      @Override
      protected void updateView(HelperModel model) {

      }

      private void initListener(){
        call_server_number.setOnClickListener(this);
        email_server_number.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                    // The text is read at press time, so whatever the TextView shows then is what
                    // gets copied.
                    copyMail(email_server_number_txt.getText().toString(), mActivity);
                    // Returning false leaves the long press unconsumed.
                    return false;
              }
        });
        suggestioin.setOnClickListener(this);
      }

      @Override
      public void handleFragmentMessage(Message msg) {

      }

      @Override
      public void initTitleBar() {
            mTitleParam = new TitleBarParam("投诉或帮助", true, false, false,
                        "", R.drawable.icon_back, "", 0, "", 0);
      }

      @Override
      public void onClick(View v) {
            // The email row is not registered with this listener, so it reacts only to long
            // presses.
            switch (v.getId()){
                  case R.id.call_server_number:
                        Message m = new Message();
                        m.what = 243;
                        m.obj = "400-000-0000";
                        mActivity.getController().getOutboxHandler().sendMessage(m);
                        break;
                  case R.id.suggestioin:
                        mActivity.getController().getInboxHandler().sendEmptyMessage(171);
                        break;
                  default:
                        break;
            }
      }


      public void sendEmail(Context context) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mailto:support@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "意见或建议反馈");
            context.startActivity(intent);
      }

      public void copyMail(String content,Context context){
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Leading and trailing whitespace is trimmed before the text goes to the clipboard.
            cmb.setText(content.trim());
            mActivity.getController().notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0, "已复制到剪切板");
      }
}
