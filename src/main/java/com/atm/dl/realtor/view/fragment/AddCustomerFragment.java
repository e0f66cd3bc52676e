/*
 * Lets a user enter a customer's name and phone and confirm them. onCreateView inflates the
 * layout, binds the annotated views with ButterKnife and wires the confirm button to onClick. On
 * confirm the name is checked first, then the phone, and the first empty field shakes. When both
 * have text, a V_TITLE_BAR_LEFT_CLICK message goes to the controller's inbox handler.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.AddCustomerModel;

/**
 * 经纪人添加客户界面
 * 
 */
public class AddCustomerFragment extends AtmBaseFragment<AddCustomerModel>
		implements View.OnClickListener {
	@InjectView(R.id.add_customer_name)
	EditText add_customer_name;
	@InjectView(R.id.add_customer_telphone)
	EditText add_customer_telphone;
	@InjectView(R.id.ic_action_add)
	ImageView ic_action_add;
	@InjectView(R.id.add_customer_sex_male)
	TextView add_customer_sex_male;
	@InjectView(R.id.add_customer_sex_female)
	TextView add_customer_sex_female;
	@InjectView(R.id.add_customer_name_btn_confirm)
	Button add_customer_name_btn_confirm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With a null parent, the root's layout parameters are not applied against any container.
		View view = inflater.inflate(R.layout.fragment_add_customer, null,
				false);
		// Injection must run before initListener, which uses the injected confirm button.
		ButterKnife.inject(this, view);
		initListener();
		return view;
	}

	@Override
	protected void updateView(AddCustomerModel model) {

	}

	@Override
	public void handleFragmentMessage(Message msg) {
	}

	@Override
	public void initTitleBar() {
		mTitleParam = new TitleBarParam("添加客户", true, false, false, "",
				R.drawable.icon_back, "", 0, "", 0);
	}

	@Override
	public void onClick(View v) {
		Animation shake = AnimationUtils.loadAnimation(mActivity,
				R.anim.shake);
		switch (v.getId()) {
		case R.id.add_customer_name_btn_confirm:
			if (checkNameIsEmpty()) {
				add_customer_name.startAnimation(shake);
			} else if (checkPhoneIsEmpty()) {
				add_customer_telphone.startAnimation(shake);
			} else {
				// Reached only when both fields have text; the entered values are not sent with
				// this message.
				mActivity.getController().getInboxHandler()
						.sendEmptyMessage(MessageProtocol.V_TITLE_BAR_LEFT_CLICK);
			}
			break;
		}

	}

	/**
	 * 姓名为空
	 * @return
	 */
	private boolean checkNameIsEmpty() {
		// A missing field counts as empty; text made only of spaces is not empty here and passes.
		return (add_customer_name == null || TextUtils
				.isEmpty(add_customer_name.getText()));
	}

	/**
	 * 手机号码为空
	 * @return
	 */
	private boolean checkPhoneIsEmpty() {
		return (add_customer_telphone == null || TextUtils
				.isEmpty(add_customer_telphone.getText()));
	}

	private void initListener() {
		// Only the confirm button routes clicks to onClick.
		add_customer_name_btn_confirm.setOnClickListener(this);
	}
}
