/*
 * Base activity that sets the layout, binds views with ButterKnife, and registers with EventBus
 * and the app's activity manager before calling subclass hooks. onCreate fixes the order: layout,
 * binding, EventBus, onAttachView, addActivity, then initData. onDestroy undoes the
 * activity-manager entry, the binding and the EventBus registration. Fragment switches go through
 * replaceFragment into the fragments_content container. A touch that starts outside the focused
 * EditText hides the soft keyboard.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltenex.sd.jy.app.MyApp;
import com.xj.bj.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
	public Activity activity;
	public Unbinder unbinder;

	public abstract int getLayoutId();

	/**
	 * Runs after binding and EventBus registration but before initData, so anything set up here is
	 * ready in initData.
	 */
	public void onAttachView() {
	}

	public abstract void initData();

	/**
	 * When addToBackStack is false, popTopFragment is called before the commit instead of
	 * recording the transaction.
	 */
	public void replaceFragment(int layoutId, BaseFragment fragment, boolean addToBackStack, boolean animated) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (animated) {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// The four animations are enter, exit, pop-enter and pop-exit, in that order.
			transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
		}

		transaction.replace(layoutId, fragment, null);

		if (addToBackStack) {
			transaction.addToBackStack(null);
		} else {
			popTopFragment();
		}

		// This allows a switch after the state has been saved, but the change can be lost if the
		// activity is restored.
		transaction.commitAllowingStateLoss();
	}

	public void popBackStack() {
		// A pop happens only when there is at least one entry.
		int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
		if (backStackEntryCount > 0) {
			getSupportFragmentManager().popBackStack();
		}
	}

	public void popTopFragment() {
		getSupportFragmentManager().popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public void onFragmentSwitched(BaseFragment fragment) {

	}

	/**
	 * Subclass layouts must contain R.id.fragments_content, because every switch targets that
	 * container.
	 */
	public void switchFragment(BaseFragment fragment, boolean addToBackStack, boolean animated) {
		replaceFragment(R.id.fragments_content, fragment, addToBackStack, animated);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (shouldHideKeyboard(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because shouldHideKeyboard returns false for null.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Non-down events take the same path as the default Activity dispatch: the window first,
		// then onTouchEvent.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the view's window location; the bounds are exclusive. Example:
	 * an EditText at (100, 200), 300 by 50 in size, counts as touched only for 100<x<400 and
	 * 200<y<250, so x=400 hides the keyboard.
	 */
	public boolean shouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] location = {0, 0};
			v.getLocationInWindow(location);
			int left = location[0],
					top = location[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Binding must come after setContentView, since ButterKnife looks views up in the content
		// view.
		unbinder = ButterKnife.bind(this);

		// EventBus rejects a class with no @Subscribe method; onMessageEvent satisfies that for
		// every subclass.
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

		unbinder.unbind();

		EventBus.getDefault().unregister(this);

	}

	/**
	 * Catch-all subscriber with an Object parameter; subclasses override it to handle events on
	 * the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {

	}

	/**
	 * Clears background callbacks depth-first, then detaches the children. The
	 * UnsupportedOperationException is swallowed for groups such as AdapterView, which reject
	 * removeAllViews.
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
