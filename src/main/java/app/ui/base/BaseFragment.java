/*
 * Base fragment that inflates and binds its root view once and hands back the same view when the
 * view is recreated. initData runs only after that first inflation. It takes the host as a
 * BaseActivity in onAttach and stays registered with EventBus from onCreate to onDestroy. It
 * reports itself to the host's onFragmentSwitched on every resume.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
	public BaseActivity activity;
	public Context context;
	public Unbinder unbinder;

	public View rootView = null;

	public abstract void initData();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host is not a BaseActivity.
		activity = (BaseActivity) context;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// rootView outlives onDestroyView, so on a return from the back stack the cached view is
		// reused and needInitData turns false. initData is therefore not run a second time.
		if (rootView == null) {
			needInitData = true;

			rootView = inflater.inflate(getLayoutId(), null);
			// Unbound only in onDestroy, not in onDestroyView, so the binding lives as long as the
			// cached view.
			unbinder = ButterKnife.bind(this, rootView);
		} else {
			needInitData = false;
		}

		return rootView;
	}

	public abstract int getLayoutId();

	public boolean needInitData = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onCreateView has already set needInitData, because it runs before onActivityCreated.
		if (needInitData) {
			initData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. onMessageEvent ensures there is a
		// subscriber method.
		EventBus.getDefault().register(this);
	}

	/**
	 * With 0 back-stack entries the host activity finishes; otherwise one entry is popped through
	 * the host.
	 */
	public void finishOrPop() {
		int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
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
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity was set in onAttach, so it is non-null here.
		activity.onFragmentSwitched(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
		EventBus.getDefault().unregister(this);
	}
}
