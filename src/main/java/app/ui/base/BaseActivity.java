package app.ui.base;

import O00000Oo.O000000o.O000000o.O0000OoO;
import O00000Oo.O0000Ooo.O000000o.O0000oOO;
import O00000Oo.O0000Ooo.O000000o.O00oOooo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltenex.sd.jy.app.MyApp;
import com.xj.bj.clean.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets the layout, binds views, registers with EventBus, and tracks the activity in MyApp's
 * activity manager until destroy.
 */
public abstract class BaseActivity extends O0000OoO {
	public Activity activity;
	public Unbinder unbinder;

	public abstract int getLayoutId();

	public void onAttachView() {
	}

	public abstract void initData();

	public void replaceFragment(int layoutId, BaseFragment fragment, boolean addToBackStack, boolean animated) {
		O00oOooo transaction = O00000oO().O000000o();

		if (animated) {
			// 4097: fragment open transition
			((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O0000O0o = 4097;
			((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O00000o0 = R.anim.slide_right_in;
			((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O00000o = R.anim.slide_left_out;
			((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O00000oO_4 = R.anim.slide_left_in;
			((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O00000oo = R.anim.slide_right_out;
		}

		((O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction).O000000o(layoutId, fragment, null);

		if (addToBackStack) {
			O00000Oo.O0000Ooo.O000000o.O000000o_2 record = (O00000Oo.O0000Ooo.O000000o.O000000o_2) transaction;
			// Throws before any back-stack state is changed when the record does not allow it.
			if (!record.O0000Oo) {
				throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
			}
			record.O0000Oo0 = true;
			record.O0000OoO = null;
		} else {
			// Runs before the transaction is committed below.
			popTopFragment();
		}

		transaction.O00000Oo();
	}

	public void popBackStack() {
		ArrayList<O00000Oo.O0000Ooo.O000000o.O000000o_2> backStack = ((O0000oOO) O00000oO()).O0000Oo;
		// A null list counts as zero entries. A pop happens only when there is at least one entry.
		int backStackEntryCount = backStack != null ? backStack.size() : 0;
		if (backStackEntryCount > 0) {
			O00000oO().O00000o();
		}
	}

	public void popTopFragment() {
		O00000oO().O000000o((String) null, 1);
	}

	public void onFragmentSwitched(BaseFragment fragment) {

	}

	public void switchFragment(BaseFragment fragment, boolean addToBackStack, boolean animated) {
		int id = R.id.fragments_content;
		replaceFragment(id, fragment, addToBackStack, animated);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN can hide the keyboard. All other events go to the window first and fall
		// back to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideKeyboard(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean shouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			// Bounds are exclusive. Example: left 10 and width 100 give right 110, so a touch at
			// x=110 counts as outside and hides the keyboard.
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife binds views. onAttachView runs before
		// initData, so injected members are available in initData.
		setContentView(getLayoutId());
		unbinder = ButterKnife.bind(this);

		EventBus.getDefault().register(this);
		activity = this;
		onAttachView();

		MyApp.getActivityManager().addActivity(this);

		initData();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MyApp.getActivityManager().removeActivity(this);

		// Assumes onCreate has assigned unbinder.
		unbinder.unbind();

		EventBus.getDefault().unregister(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {

	}

	/**
	 * Recurses through children first, then clears the group. AdapterView throws
	 * UnsupportedOperationException on removeAllViews, and that is ignored.
	 */
	public void unbindDrawables(View view) {
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				unbindDrawables(((ViewGroup) view).getChildAt(i));

			try {
				((ViewGroup) view).removeAllViews();
			} catch (UnsupportedOperationException exc) {
			}

		}
	}


}
