package app.ui.base;

import O00000Oo.O0000Ooo.O000000o.O0000oOO;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends O00000Oo.O0000Ooo.O000000o.O0000OOo_2 {
	public BaseActivity activity;
	public Context context;
	public Unbinder unbinder;

	public View rootView = null;

	public abstract void initData();

	@Override
	public void O000000o(Context context) {
		super.O000000o(context);
		// The host must be a BaseActivity, or this cast throws ClassCastException.
		activity = (BaseActivity) context;
		this.context = context;
	}

	@Override
	public View O000000o(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated and bound only once per instance. Later calls reuse it and clear
		// needInitData, so initData is not repeated.
		if (rootView == null) {
			needInitData = true;

			// Inflating with a null parent ignores the root element's layout params.
			rootView = inflater.inflate(getLayoutId(), null);
			unbinder = ButterKnife.bind(this, rootView);
		} else {
			needInitData = false;
		}

		return rootView;
	}

	public abstract int getLayoutId();

	public boolean needInitData = true;

	@Override
	public void O00000Oo(Bundle savedInstanceState) {
		super.O00000Oo(savedInstanceState);
		if (needInitData) {
			initData();
		}
	}

	@Override
	public void O000OO() {
		super.O000OO();
	}

	@Override
	public void O000000o(View view, Bundle savedInstanceState) {
	}

	@Override
	public void O00000o0(Bundle savedInstanceState) {
		super.O00000o0(savedInstanceState);
		// Registered here and unregistered in O000OO00. onMessageEvent ensures there is a
		// subscriber method.
		EventBus.getDefault().register(this);
	}

	public void finishOrPop() {
		ArrayList<O00000Oo.O0000Ooo.O000000o.O000000o_2> backStack = ((O0000oOO) activity.O00000oO()).O0000Oo;
		int backStackEntryCount = backStack != null ? backStack.size() : 0;
		// With an empty or missing back stack, the activity finishes. Otherwise one entry is
		// popped.
		if (backStackEntryCount <= 0) {
			activity.finish();
		} else {
			activity.popBackStack();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Object event) {

	}

	@Override
	public void O000OOo0() {
		super.O000OOo0();
	}

	@Override
	public void O000OOo() {
		super.O000OOo();
		activity.onFragmentSwitched(this);
	}

	@Override
	public void O000OOOo() {
		super.O000OOOo();
	}

	@Override
	public void O000OOoO() {
		super.O000OOoO();
	}

	@Override
	public void O000OOoo() {
		super.O000OOoo();
	}

	@Override
	public void O000OO00() {
		super.O000OO00();
		// unbinder stays null if the view was never inflated.
		if (unbinder != null) {
			unbinder.unbind();
		}
		EventBus.getDefault().unregister(this);
	}
}
