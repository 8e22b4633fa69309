/*
 * Shows a paged notice list: create binds the MRecyclerView, then loaddata gives it a vertical
 * layout, attaches a paging listener that pairs the news-list API call (built with argument 1d)
 * with the DfItemNotify row format, and requests the first load.
 */
package com.daltetia.hjwg.frg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mdx.framework.widget.pagerecycleview.MRecyclerView;
import com.mdx.framework.widget.pagerecycleview.widget.OnPageSwipListener;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dataformat.DfItemNotify;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgNotifyList extends BaseFrg {
	public MRecyclerView rv;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_notify_list);
		initView();
		loaddata();
	}

	// 初始化view
	private void initView() {
		findVMethod();
	}

	// 初始化控件
	private void findVMethod() {
		rv = (MRecyclerView) findViewById(R.id.rv);
	}

	// 加载数据
	public void loaddata() {
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.setOnSwipLoadListener(new OnPageSwipListener(getContext(),
				ApisFactory.getApiMNewsList().set(1d), new DfItemNotify()));
		// Runs only after the listener is attached, because it starts the first request through
		// that listener.
		rv.pullLoad();
	}
}
