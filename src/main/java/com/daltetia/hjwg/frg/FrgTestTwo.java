/*
 * Shows an area list fetched through ApiData as a two-level expandable list of titles and counts.
 * onCreateView inflates the layout once and keeps it in view, then binds the top bar and list and
 * requests the data. The callback stores the response in mlist and only then attaches
 * ExplistAdapter, because every adapter method reads mlist directly and would fail if it were
 * still null. Tapping any child row opens FrgHomeTab2 inside a NoTitleAct.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.utils.ApiData;

public class FrgTestTwo extends Fragment{

	private View view;
	public TopBarView topBar;
	public ExpandableListView exp_list;
	private MAreaList mlist;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root view is cached across calls, so a recreated hierarchy reuses it, but initView
		// and loaddata still run on each call and the data request repeats.
		if(view==null){
			view = LayoutInflater.from(getContext()).inflate(R.layout.frg_home_tab2_new, null);
		}
		initView();
		loaddata();
		return view;
	}

	private void initView(){

		findVMethod();

	}

	private void findVMethod() {
		topBar = (TopBarView)view.findViewById(R.id.topBar);
		exp_list = (ExpandableListView)view.findViewById(R.id.exp_list);


		topBar.setBackDrawableResourceId(0);
		topBar.setTitle("企业");
	}


	public void loaddata(){
		ApiData.getInstance().getMAreaList(getContext(), new ApiData.ApiResultListener() {
			@Override
			public void apiDataBack(Object obj) {
				// The callback result is cast without a check, so a response of another type
				// throws ClassCastException here.
				mlist = (MAreaList) obj;
				// A new adapter is built for each response, and it reads the mlist just assigned.
				exp_list.setAdapter(new ExplistAdapter(getContext()));
				exp_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
						// Group and child positions are ignored, so every child opens the same
						// screen; returning true marks the click as handled.
						Helper.startActivity(getContext(), FrgHomeTab2.class,NoTitleAct.class);
						return true;
					}
				});
			}
		});
	}


	/**
	 * Groups are the entries of mlist.list and children are each entry's sons list, read live from
	 * mlist on every call with no copy kept.
	 */
	public class ExplistAdapter extends BaseExpandableListAdapter{
		private Context context;

		public ExplistAdapter(Context context){
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return  mlist.list.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return  mlist.list.get(groupPosition).sons.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return  mlist.list.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return  mlist.list.get(groupPosition).sons.get(childPosition);
		}

		/**
		 * IDs are plain positions, so group 2 has id 2 and the third child of any group also has
		 * id 2.
		 */
		@Override
		public long getGroupId(int groupPosition) {
			return  groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return  childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return  true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused; the arrow image
			// follows isExpanded.
			convertView=LayoutInflater.from(context).inflate(R.layout.item_explist_parent, parent, false);
			TextView tv_1=(TextView)convertView.findViewById(R.id.tv_left);
			TextView tv_2=(TextView)convertView.findViewById(R.id.tv_num);
			ImageView iv=(ImageView)convertView.findViewById(R.id.iv_pic);
			if (isExpanded) {
				iv.setImageResource(R.mipmap.cjz_bt_shang_n);
			}else{
				iv.setImageResource(R.mipmap.cjz_bt_xialagengduo_n);
			}
			tv_1.setText(mlist.list.get(groupPosition).title);
			// Concatenating with "" makes cnt text, since passing an int to setText would be taken
			// as a string resource id.
			tv_2.setText(""+mlist.list.get(groupPosition).cnt);
			return  convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_explist_child, parent, false);
			TextView tv_1=(TextView)convertView.findViewById(R.id.tv_right);
			TextView tv_2=(TextView)convertView.findViewById(R.id.tv_num);
			tv_1.setText(mlist.list.get(groupPosition).sons.get(childPosition).title);
			// Child rows show the son's title and count the same way as group rows.
			tv_2.setText(""+mlist.list.get(groupPosition).sons.get(childPosition).cnt);
			return  convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return  true;
		}

		class Myviewholder {
			TextView tv_1;
			TextView tv_2;
		}
	}
}
