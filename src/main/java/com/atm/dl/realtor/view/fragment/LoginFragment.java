/*
 * Shows the login form and, when submit is pressed, packs the typed username and password into a
 * LoginCO. That object is posted as a V_LOGIN_SUBMIT_CLICK message to the controller's inbox
 * handler. The fragment does no checking itself and does not wait for a result.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.co.LoginCO;
import com.atm.dl.realtor.model.LoginModel;

public class LoginFragment extends AtmBaseFragment<LoginModel> implements View.OnClickListener {

    private EditText mUsernameInput;
    private EditText mPasswordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login, null, false);
        mUsernameInput = (EditText) view.findViewById(R.id.login_username);
        mPasswordInput = (EditText) view.findViewById(R.id.login_password);
        view.findViewById(R.id.login_submit_btn).setOnClickListener(this);

        return view;
    }

    @Override
    protected void updateView(LoginModel model) {

    }

    @Override
    public void handleFragmentMessage(Message msg) {

    }

    @Override
    public void initTitleBar() {
        // Login shows no title bar, tab or city selector; only a left-side "返回" label is set.
        mTitleParam = new TitleBarParam("登录", false, false , false, "返回", 0, "", 0, "", 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_submit_btn:
                LoginCO co = new LoginCO();
                // Raw field text, empty strings included, goes into the command unchanged.
                co.setUsername(mUsernameInput.getText().toString());
                co.setPassword(mPasswordInput.getText().toString());
                Message msg = new Message();
                // login submit action
                msg.what = MessageProtocol.V_LOGIN_SUBMIT_CLICK;
                msg.obj = co;
                // Sending only queues the message; the controller's handler processes the login
                // later.
                mActivity.getController().getInboxHandler().sendMessage(msg);
                break;
        }
    }
}
