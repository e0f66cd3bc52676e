/*
 * Collects a feedback text and a contact number and sends them through the application's feedback
 * agent. onCreateView binds the views and takes the agent's default conversation, which the commit
 * later writes to. On commit, empty content and then an empty number each raise a toast. Otherwise
 * the number goes into a new UserInfo set on the agent, the text is added as a user reply, and the
 * conversation syncs while a loading layout shows. The sync listener hides that layout; on status
 * "sent" it shows a success toast and sends V_BACK_PRESSED.
 */
package com.atm.dl.realtor.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.atm.dl.realtor.MainApplication;
import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.FeedbackModel;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 友盟用户意见反馈界面
 * 
 */
public class FeedbackFragment extends AtmBaseFragment<FeedbackModel> implements
		View.OnClickListener {

	private EditText umeng_fb_content;
	private EditText umeng_fb_mobile;
	private Button umeng_fb_commit_btn;
	private LinearLayout umeng_fb_loading_layout;

	private String fbContent;
	private String fbMobile;
	private Conversation mConversation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View mainView = inflater.inflate(R.layout.fragment_umeng_fb, null);
		umeng_fb_content = (EditText) mainView
				.findViewById(R.id.umeng_fb_content);
		umeng_fb_mobile = (EditText) mainView.findViewById(R.id.umeng_fb_mobile);
		umeng_fb_commit_btn = (Button) mainView
				.findViewById(R.id.umeng_fb_commit_btn);
		umeng_fb_loading_layout = (LinearLayout) mainView
				.findViewById(R.id.umeng_fb_loading_layout);

		mConversation = MainApplication.getInstance().agent
				.getDefaultConversation();
		initListener();
		return mainView;
	}

	@Override
	protected void updateView(FeedbackModel model) {
		// Clears both fields whenever the model is applied.
		umeng_fb_content.setText("");
		umeng_fb_mobile.setText("");
	}

	private void initListener() {
		umeng_fb_content
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView,
							int actionId, KeyEvent keyEvent) {
						// IME_NULL is the action id for the Enter key, so Enter in the content
						// field moves focus to the number field; returning false leaves the
						// default handling in place.
						if (actionId == EditorInfo.IME_NULL) {
							umeng_fb_mobile.setFocusable(true);
							umeng_fb_mobile.requestFocus();
						}
						return false;
					}
				});

		umeng_fb_mobile
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView,
							int actionId, KeyEvent keyEvent) {
						// Done on the number field only hides the keyboard.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							hideSoftKeyboard();
						}
						return false;
					}
				});
		umeng_fb_commit_btn.setOnClickListener(this);
	}

	@Override
	public void handleFragmentMessage(Message msg) {
	}

	@Override
	public void initTitleBar() {
		mTitleParam = new TitleBarParam("意见与建议", true, false, false, "",
				R.drawable.icon_back, "", 0, "", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.umeng_fb_commit_btn:
			fbContent = umeng_fb_content.getText().toString();
			fbMobile = umeng_fb_mobile.getText().toString();
			// Content is checked before the number, so at most one toast appears per click.
			if (TextUtils.isEmpty(fbContent)) {
				mActivity
						.getController()
						.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0,
								"意见内容不能为空");
			} else if (TextUtils.isEmpty(fbMobile)){
				mActivity
						.getController()
						.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0, 0,
								"联系方式不能为空");
			} else {
				UserInfo info = new UserInfo();
				Map<String, String> map = info.getContact();
				map.put("phone", fbMobile);
				info.setContact(map);

				MainApplication.getInstance().agent.setUserInfo(info);
				mConversation.addUserReply(fbContent);
				mConversation.sync(new SyncListener() {

					@Override
					public void onSendUserReply(List<Reply> replyList) {
						// Each returned reply gets its own toast, so several replies mean several
						// toasts and a back message for each sent reply.
						for (Reply reply : replyList) {
							umeng_fb_loading_layout.setVisibility(View.GONE);
							if ("sent".equals(reply.status)) {
								mActivity
										.getController()
										.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0,
												0, "意见反馈成功");
								mActivity
										.getController()
										.getInboxHandler()
										.sendEmptyMessage(MessageProtocol.V_BACK_PRESSED);
							} else {
								mActivity
										.getController()
										.notifyOutboxHandler(MessageProtocol.C_SHOW_TOAST, 0,
												0, "意见反馈失败");
							}
						}

					}

					@Override
					public void onReceiveDevReply(List<Reply> replyList) {
						if (replyList != null && replyList.size() < 1) {
						}
					}

				});
				// The loading layout is shown after sync has been started; onSendUserReply hides
				// it again.
				hideSoftKeyboard();
				umeng_fb_loading_layout.setVisibility(View.VISIBLE);
			}
			break;
		}

	}
}
