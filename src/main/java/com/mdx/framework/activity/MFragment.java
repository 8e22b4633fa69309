package com.mdx.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.pagerecycleview.viewhold.MViewHold;

/**
 * Framework fragment: builds its view in create(Bundle) through setContentView, and receives
 * Frame.HANDLES messages in disposeMsg once it has an id.
 */
public abstract class MFragment extends Fragment implements IActivity {
	/** Whether the loading indicator is shown while this fragment's requests run. */
	public boolean LoadingShow;

	/**
	 * Lives as long as the fragment; its messages are cleared in onDestroy.
	 */
	private final MHandler handler = new MHandler(this);

	private String id;

	private View contentView;

	private LayoutInflater inflater;

	private ViewGroup container;

	protected abstract void create(Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		// create must call setContentView; otherwise the fragment has no view.
		create(savedInstanceState);
		return contentView;
	}

	/** Inflates the layout as this fragment's view. */
	public void setContentView(int layoutResId) {
		// The inflater and container are set only by onCreateView, so this works only from create.
		contentView = inflater.inflate(layoutResId, container, false);
	}

	@Override
	public View findViewById(int id) {
		// null until create has set a view.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View getContextView() {
		return contentView;
	}

	/** Registers this fragment in Frame.HANDLES under the id (replacing a previous id). */
	public void setId(String id) {
		// Drops the old registration so the fragment is not reachable under two ids.
		if (this.id != null) {
			Frame.HANDLES.remove(this.id, handler);
		}
		this.id = id;
		Frame.HANDLES.add(id, handler);
	}

	/** Closes the hosting activity. */
	@Override
	public void finish() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void disposeMsg(int type, Object tag) {
	}

	/** Called by TitleAct after create; fragments put their title bar into the ActionBar. */
	public void setActionBar(ActionBar actionBar, Context context) {
	}

	@Override
	public MHandler getHandler() {
		return handler;
	}

	@Override
	public boolean getResumed() {
		return isResumed();
	}

	/** Not used by fragments. */
	@Override
	public MViewHold delete() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, Frame.HANDLES would keep the destroyed fragment reachable.
		if (id != null) {
			Frame.HANDLES.remove(id, handler);
		}
		// Drops pending messages so none reach a destroyed fragment.
		handler.removeCallbacksAndMessages(null);
	}
}
