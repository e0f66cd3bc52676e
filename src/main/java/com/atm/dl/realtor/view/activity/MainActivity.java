/*
 * Hosts every screen as a fragment inside one container and passes user input to a Controller as
 * message codes. Clicks, the back key, connectivity changes and fragment readiness are each sent
 * as a code to the controller's inbox handler. The controller answers through a Handler built with
 * this activity as its callback. handleMessage then switches fragments, tab highlighting, dialogs,
 * the loading indicator, toasts or exit, and forwards any code it does not handle to the front
 * fragment. Fragments are cached by simple class name, so each screen class is created once and
 * later only shown or hidden. onCreate must run first, because it creates the controller and the
 * cache that every other path uses.
 */
package com.atm.dl.realtor.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.R;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.DialogModel;
import com.atm.dl.realtor.model.Model;
import com.atm.dl.realtor.utils.ViewUtils;
import com.atm.dl.realtor.view.fragment.AboutFragment;
import com.atm.dl.realtor.view.fragment.AtmBaseDialog;
import com.atm.dl.realtor.view.fragment.AtmBaseFragment;
import com.atm.dl.realtor.view.fragment.CityFragment;
import com.atm.dl.realtor.view.fragment.CollectionFragment;
import com.atm.dl.realtor.view.fragment.ConfirmDialog;
import com.atm.dl.realtor.view.fragment.DataSelectDialog;
import com.atm.dl.realtor.view.fragment.HomeFragment;
import com.atm.dl.realtor.view.fragment.LoadingDialog;
import com.atm.dl.realtor.view.fragment.LoginFragment;
import com.atm.dl.realtor.view.fragment.MapFragment;
import com.atm.dl.realtor.view.fragment.MessageDetailFragment;
import com.atm.dl.realtor.view.fragment.MessageFragment;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;
import com.atm.dl.realtor.view.fragment.ProjectImageFragment;
import com.atm.dl.realtor.view.fragment.SetFragment;
import com.atm.dl.realtor.view.fragment.WebFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于创建Fragment切换主页面
 */
public class MainActivity extends FragmentActivity implements
	View.OnClickListener, Handler.Callback{
	
	
	
	/*#########
	 * UI前缀*
	 * #######*/
	private LinearLayout mTitleBar;
	private LinearLayout mCityLayout;
	private TextView mLeftFirstBtn;
	private TextView mRightFirstBtn;
	private TextView mRightSecondBtn;
	private TextView mTitle;
	
	private LinearLayout mTabbar;
	private RelativeLayout mHomeLayout;
	private RelativeLayout mMessageLayout;
	private RelativeLayout mMineLayout;
	private ImageView mHomeTabImg;
	private ImageView mMessageTabImg;
	private ImageView mMineTabImg;
	private TextView mHomeTabText;
	private TextView mMessageTabText;
	private TextView mMineTabText;
	
	private LoadingDialog mLoadingDialog;
	
	/*##########
	 * 逻辑前缀*
	 * #########*/
	private Controller mController;
	public Controller getController() {
		return mController;
	}
	
	/**
	 * Keyed by simple class name, so at most one instance of each fragment class exists and is
	 * reused on later visits.
	 */
	private Map<String, AtmBaseFragment> mFragmentMap;
	/**
	 * Receives every message code that handleMessage does not handle itself; it is set both by
	 * showFragment and by setFrontFragment.
	 */
	private AtmBaseFragment mFrontFragment;
	public AtmBaseFragment getFrontFragment() {
		return mFrontFragment;
	}

	/**
	 * Time in milliseconds of the last quit request that showed the toast. It starts at 0, so the
	 * first quit request always shows the toast.
	 */
	private long mExitTime;
	
	/**
	 * 网络状态变化监听
	 */
	private BroadcastReceiver mNetStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Connectivity changes are turned into a V_NET_STATE_CHANGED message rather than
			// handled here.
			checkNetState();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);  
        //umeng push 启动
      	PushAgent.getInstance(getApplicationContext()).onAppStart();
		//提至最前
		
		mTitleBar = (LinearLayout)findViewById(R.id.title_bar_layout);
		// bringToFront moves the title bar to the top of its parent's drawing order, so fragments
		// added to the container later do not cover it.
		mTitleBar.bringToFront();
		
		//注册和设置界面按钮

		
		mCityLayout = (LinearLayout)findViewById(R.id.title_bar_city_layout);
		mLeftFirstBtn = (TextView) findViewById(R.id.title_bar_left_button);
		mRightFirstBtn = (TextView) findViewById(R.id.title_bar_right_button);
		mRightSecondBtn = (TextView) findViewById(R.id.title_bar_right_button1);
		mTitle = (TextView) findViewById(R.id.title_bar_title);
		mCityLayout.setOnClickListener(this);
		mLeftFirstBtn.setOnClickListener(this);
		mRightFirstBtn.setOnClickListener(this);
		mRightSecondBtn.setOnClickListener(this);
		
		mTabbar = (LinearLayout)findViewById(R.id.common_tabbar);
		
		mHomeLayout = (RelativeLayout)findViewById(R.id.tabbar_home_layout);
		mMessageLayout = (RelativeLayout)findViewById(R.id.tabbar_message_layout);
		mMineLayout = (RelativeLayout)findViewById(R.id.tabbar_mine_layout);
		
		mHomeTabImg = (ImageView)findViewById(R.id.tabbar_home_image);
		mMessageTabImg = (ImageView)findViewById(R.id.tabbar_message_image);
		mMineTabImg = (ImageView)findViewById(R.id.tabbar_mine_image);
		
		mHomeTabText = (TextView)findViewById(R.id.tabbar_home_text);
		mMessageTabText = (TextView)findViewById(R.id.tabbar_message_text);
		mMineTabText = (TextView)findViewById(R.id.tabbar_mine_text);
		
		mHomeLayout.setOnClickListener(this);
		mMessageLayout.setOnClickListener(this);
		mMineLayout.setOnClickListener(this);
		
				 
  		// The receiver runs on the main thread after onCreate returns, so mController, created a
  		// few lines below, exists before checkNetState uses it.
  		registerReceiver(mNetStateReceiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		mFragmentMap = new HashMap<String, AtmBaseFragment>();
		// Wrapping this activity as the Handler callback is what routes the controller's replies
		// into handleMessage on the main thread.
		mController = new Controller(new Handler(this));
		System.out.println("Device Token:"+UmengRegistrar.getRegistrationId(getApplicationContext()));
	}

	/**
	 * Applies one screen's title and tab-bar layout in a single call. For each of the three
	 * buttons: a non-zero icon is drawn left of the text with 10 px padding, and the button is
	 * shown. With icon 0 and non-empty text, any old icon is cleared and the text is shown. With
	 * icon 0 and empty text, the button becomes INVISIBLE, so it keeps its space in the bar. Text
	 * arguments must not be null when the icon is 0, because length() is called on them.
	 */
	public void updateTitleTabBar(String titleStr, boolean visibleTitle,
			boolean visibleTab, boolean visibleCitySel, String leftBtn, int leftIcon,
			String rightBtn, int rightIcon,String rightBtn2 , int rightIcon2) {
		mTitle.setText(titleStr);
		if(visibleTitle) {
			mTitleBar.setVisibility(View.VISIBLE);
		} else {
			mTitleBar.setVisibility(View.GONE);
		}
		if(visibleTab) {
			mTabbar.setVisibility(View.VISIBLE);
		} else {
			mTabbar.setVisibility(View.GONE);
		}
		if(visibleCitySel) {
			mCityLayout.setVisibility(View.VISIBLE);
		} else {
			mCityLayout.setVisibility(View.GONE);
		}
		mLeftFirstBtn.setText(leftBtn);
		if(leftIcon != 0) {
			Drawable leftIconDraw = getResources().getDrawable(leftIcon);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum width and height first.
			leftIconDraw.setBounds(0, 0,
					leftIconDraw.getMinimumWidth(),
					leftIconDraw.getMinimumHeight());
			mLeftFirstBtn.setCompoundDrawables(leftIconDraw, null, null, null);
			mLeftFirstBtn.setCompoundDrawablePadding(10);
			mLeftFirstBtn.setVisibility(View.VISIBLE);
		} else {
			if(leftBtn.length() > 0) {
				mLeftFirstBtn.setCompoundDrawables(null, null, null, null);
				mLeftFirstBtn.setVisibility(View.VISIBLE);
			} else {
				mLeftFirstBtn.setVisibility(View.INVISIBLE);
			}
		}
		mRightFirstBtn.setText(rightBtn);
		if(rightIcon != 0) {
			Drawable rightIconDraw = getResources().getDrawable(rightIcon);
			rightIconDraw.setBounds(0, 0,
					rightIconDraw.getMinimumWidth(),
					rightIconDraw.getMinimumHeight());
			mRightFirstBtn.setCompoundDrawables(rightIconDraw, null, null, null);
			mRightFirstBtn.setCompoundDrawablePadding(10);
			mRightFirstBtn.setVisibility(View.VISIBLE);
		} else {
			if(rightBtn.length() > 0) {
				mRightFirstBtn.setCompoundDrawables(null, null, null, null);
				mRightFirstBtn.setVisibility(View.VISIBLE);
			} else {
				mRightFirstBtn.setVisibility(View.INVISIBLE);
			}
		}
		mRightSecondBtn.setText(rightBtn2);
		if(rightIcon2 != 0) {
			Drawable rightIconDraw = getResources().getDrawable(rightIcon2);
			rightIconDraw.setBounds(0, 0,
					rightIconDraw.getMinimumWidth(),
					rightIconDraw.getMinimumHeight());
			mRightSecondBtn.setCompoundDrawables(rightIconDraw, null, null, null);
			mRightSecondBtn.setCompoundDrawablePadding(10);
			mRightSecondBtn.setVisibility(View.VISIBLE);
		} else {
			if(rightBtn2.length() > 0) {
				mRightSecondBtn.setCompoundDrawables(null, null, null, null);
				mRightSecondBtn.setVisibility(View.VISIBLE);
			} else {
				mRightSecondBtn.setVisibility(View.INVISIBLE);
			}
		}
		
	}

	/**
	 * Fragments call this to become the message target and announce readiness; only the code is
	 * sent, and the Message object carries nothing else.
	 */
	public void setFrontFragment(AtmBaseFragment fragment) {
		mFrontFragment = fragment;
		Message msg = new Message();
		msg.what = MessageProtocol.V_FRAGMENT_READY;
		mController.getInboxHandler().sendEmptyMessage(msg.what);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity is never finished by default; the
		// controller decides what Back does.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Message msg = new Message();
			msg.what = MessageProtocol.V_BACK_PRESSED;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// Each clickable view maps to exactly one message code with no payload; unknown ids send
		// nothing.
		Message msg = new Message();
		switch(v.getId()) {
		case R.id.title_bar_left_button:
			msg.what = MessageProtocol.V_TITLE_BAR_LEFT_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.title_bar_right_button:
			msg.what = MessageProtocol.V_TITLE_BAR_RIGHT_FIRST_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.title_bar_city_layout:
			msg.what = MessageProtocol.V_TITLE_BAR_CITY_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.title_bar_right_button1:
			msg.what = MessageProtocol.V_TITLE_BAR_RIGHT_SECOND_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.tabbar_home_layout:
			msg.what = MessageProtocol.V_TAB_BAR_HOME_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.tabbar_message_layout:
			msg.what = MessageProtocol.V_TAB_BAR_MESSAGE_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		case R.id.tabbar_mine_layout:
			msg.what = MessageProtocol.V_TAB_BAR_MINE_CLICK;
			mController.getInboxHandler().sendEmptyMessage(msg.what);
			break;
		default:break;
		}
	}

	
	@Override
	public boolean handleMessage(Message msg) {
		// Stays false only in the default branch, so forwarded codes report as unhandled even when
		// the front fragment acts on them.
		boolean result = false;
		switch (msg.what) {
		case MessageProtocol.C_SHOW_LOGIN:
			// msg.obj must be a Model (or null) for every fragment case, or the cast throws
			// ClassCastException.
			showFragment(LoginFragment.class, (Model)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_SHOW_HOME:
			// The three tab screens highlight their tab before the fragment switch; other screens
			// leave the tab highlight as it was.
			showTab(0);
			showFragment(HomeFragment.class, (Model)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_SHOW_MESSAGE:
			showTab(1);
			showFragment(MessageFragment.class, (Model)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_SHOW_MINE:
			showTab(2);
			showFragment(CollectionFragment.class, (Model)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_SHOW_TOAST:
			String toastText = (String)msg.obj;
			if(toastText != null && toastText.length() > 0) {
				ViewUtils.showMessage(this, toastText);
			}
			result = true;
			break;
		
			//显示楼盘详情
		case MessageProtocol.C_SHOW_PROJECT_DETAIL:
			showFragment(ProjectDetailFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示楼盘详情更多图片界面
		case MessageProtocol.C_SHOW_PROJECT_IMAGE:
			showFragment(ProjectImageFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示消息详情
		case MessageProtocol.C_SHOW_MESSAGE_DETAIL:
			showFragment(MessageDetailFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示楼盘地图界面
		case MessageProtocol.C_SHOW_MAP:
			showFragment(MapFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示关于界面
		case MessageProtocol.C_SHOW_ABOUT:
			showFragment(AboutFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示设置界面
		case MessageProtocol.C_SHOW_SET:
			showFragment(SetFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示webview界面
		case MessageProtocol.C_SHOW_WEB:
			showFragment(WebFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示城市列表界面
		case MessageProtocol.C_SHOW_CITY:
			showFragment(CityFragment.class, (Model)msg.obj);
			result = true;
			break;
			//显示确认对话框
		case MessageProtocol.C_SHOW_CONFIRM_DIALOG:
			showFragmentDialog(ConfirmDialog.class, (DialogModel)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_SHOW_DATA_SELECT_DIALOG:
			showFragmentDialog(DataSelectDialog.class, (DialogModel)msg.obj);
			result = true;
			break;
		case MessageProtocol.C_START_LOADING:
			// A new dialog is created each time; a second start without a stop replaces the
			// reference, and only the latest dialog is dismissed by C_STOP_LOADING.
			mLoadingDialog = new LoadingDialog();
			mLoadingDialog.show(getSupportFragmentManager());
			result = true;
			break;
		case MessageProtocol.C_STOP_LOADING:
			if(mLoadingDialog != null) {
				// dismissAllowingStateLoss lets the dismissal go through even after the activity
				// has saved its state.
				mLoadingDialog.dismissAllowingStateLoss();
				mLoadingDialog = null;
			}
			result = true;
			break;
		case MessageProtocol.C_ACTIVITY_FINISH:
			finish();
			result = true;
			break;
		case MessageProtocol.C_QUIT:
			// C_QUIT goes through the two-press check in exit(), whereas C_ACTIVITY_FINISH
			// finishes at once and C_EXIT ends the whole process.
			exit();
			result = true;
			break;
		case MessageProtocol.C_EXIT:
			System.exit(0);
			result = true;
			break;
		
		default:
			if(mFrontFragment != null) {
				mFrontFragment.handleMessage(msg);
			}
		}
		return result;
	}

	private void showTab(int index) {
		// All three tabs are reset to unselected first, so an index outside 0 to 2 leaves none
		// highlighted.
		mHomeTabImg.setImageResource(R.drawable.data_unselected);
		mHomeTabText.setTextColor(getResources().getColor(R.color.black));
		mMessageTabImg.setImageResource(R.drawable.message_unselected);
		mMessageTabText.setTextColor(getResources().getColor(R.color.black));
		mMineTabImg.setImageResource(R.drawable.mine_unselected);
		mMineTabText.setTextColor(getResources().getColor(R.color.black));
		switch (index) {
		case 0:
			mHomeTabImg.setImageResource(R.drawable.data_selected);
			mHomeTabText.setTextColor(getResources().getColor(R.color.orange1));
			break;
		case 1:
			mMessageTabImg.setImageResource(R.drawable.message_selected);
			mMessageTabText.setTextColor(getResources().getColor(R.color.orange1));
			break;
		case 2:
			mMineTabImg.setImageResource(R.drawable.mine_selected);
			mMineTabText.setTextColor(getResources().getColor(R.color.orange1));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks up a cached instance by simple class name. On first use it creates the fragment
	 * reflectively, which needs a public no-argument constructor. It caches the instance, hides
	 * every other cached fragment and adds it to main_container. On reuse it refreshes the model,
	 * title and view, hides the others and shows it. If creation fails, nothing is cached and
	 * mFrontFragment is left unchanged.
	 */
	private void showFragment(Class clazz, Model model) {
		System.out.println("Show Fragment " + clazz.getSimpleName().replace(".class", "") + "!!");
		AtmBaseFragment f = null;
		String key = clazz.getSimpleName();
		if((f = mFragmentMap.get(key)) == null) {
			try {
				f = (AtmBaseFragment) clazz.newInstance();
				mFragmentMap.put(key, f);
				// A newly created fragment gets its model but no requestUpdateTitle or
				// requestUpdateView call here; only reused fragments are refreshed that way.
				f.setModel(model);
				mFrontFragment = f;
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				Iterator<AtmBaseFragment> it = mFragmentMap.values().iterator();
				while(it.hasNext()) {
					AtmBaseFragment temp = it.next();
					if(temp != f) {
						ft.hide(temp);
					}
				}
				// commitAllowingStateLoss lets the switch happen even after onSaveInstanceState,
				// at the cost of the change being lost if the activity is restored.
				ft.add(R.id.main_container, f).commitAllowingStateLoss();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			f.setModel(model);
			mFrontFragment = f;
			f.requestUpdateTitle();
			f.requestUpdateView();
			Iterator<AtmBaseFragment> it = mFragmentMap.values().iterator();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			while(it.hasNext()) {
				AtmBaseFragment temp = it.next();
				if(temp != f) {
					ft.hide(temp);
				}
			}
			ft.show(f);
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Unlike fragments, dialogs are never cached: each call creates a fresh instance. If creation
	 * fails, nothing is shown and the method returns silently.
	 */
	private void showFragmentDialog(Class clazz, DialogModel model) {
		AtmBaseDialog dialog = null;
		try {
			 dialog = (AtmBaseDialog) clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		}
		dialog.setModel(model);
		dialog.show(getSupportFragmentManager());
	}

	private void checkNetState() {
		try {
    		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    		NetworkInfo wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    		Message msg = new Message();
    		msg.what = MessageProtocol.V_NET_STATE_CHANGED;
    		// Both states are sent as 1 or 0 flags; for example, Wi-Fi connected with mobile data
    		// off gives arg1=0 and arg2=1. A missing network type counts as disconnected.
    		msg.arg1 = mobileState != null && mobileState.isConnected()?1:0;
    		msg.arg2 = wifiState != null && wifiState.isConnected()?1:0;
    		mController.getInboxHandler().sendMessage(msg);
		} catch(Exception e) {
			// Any failure while reading network state is only printed, so no message reaches the
			// controller for that change.
			e.printStackTrace();
    	}
	}
	
	private void exit() {
		// Two quit requests within 2000 ms finish the activity. For example, a request at t shows
		// the toast; one at t+1500 finishes the activity, but one at t+2500 shows the toast again
		// and restarts the window.
		if ((System.currentTimeMillis() - mExitTime) > 2000L) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}
	
	protected void onResume() {
		super.onResume();
		// Keeps Umeng analytics session tracking paired with the activity's resume and pause.
		MobclickAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate, so the receiver is registered for exactly
		// the activity's lifetime.
		unregisterReceiver(mNetStateReceiver);
	}
}
