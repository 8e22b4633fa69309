/*
 * Loads the area list once through ApiData and shows it as a two-level expandable list of areas
 * and their sub-areas, each with a count. The callback stores the result in mlist. The inner
 * adapter reads mlist on every call, so the adapter and click listeners are installed only after
 * the data arrives. Tapping a child opens FrgHomeTab2 in a NoTitleAct with that child's code as
 * "areaid". Tapping the group titled "全部" opens it with an empty area id.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.utils.ApiData;

public class FrgHomeTab2New extends BaseFrg {

    public ExpandableListView exp_list;
    /**
     * Null until the API callback sets it. The adapter and listeners are created only after that.
     */
    private MAreaList mlist;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab2_new);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();

    }

    private void findVMethod() {
        exp_list = (ExpandableListView) findViewById(R.id.exp_list);
    }

    public void loaddata() {
        ApiData.getInstance().getMAreaList(getContext(), new ApiData.ApiResultListener() {

            @Override
            public void apiDataBack(Object obj) {
                // The cast relies on the listener delivering an MAreaList for this request.
                mlist = (MAreaList) obj;
                ExplistAdapter adapter = new ExplistAdapter(getContext());
                exp_list.setAdapter(adapter);
                exp_list.setOnChildClickListener(new OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v,
                                                int groupPosition, int childPosition, long id) {
                        Helper.startActivity(getContext(), FrgHomeTab2.class, NoTitleAct.class, "areaid", mlist.list.get(groupPosition).sons.get(childPosition).code);
                        // Returning true marks the child click as handled.
                        return true;
                    }
                });

                exp_list.setOnGroupClickListener(new OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Only a group titled exactly "全部" opens the company list. Returning false
                        // still lets the default expand and collapse run, so other groups toggle
                        // their children.
                        if (mlist.list.get(groupPosition).title.equals("全部")) {
                            Helper.startActivity(getContext(), FrgHomeTab2.class, NoTitleAct.class, "areaid", "");
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Holds no data of its own and reads the fragment's mlist for every count and view.
     */
    public class ExplistAdapter extends BaseExpandableListAdapter {
        private Context context;

        public ExplistAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return mlist.list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mlist.list.get(groupPosition).sons.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mlist.list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mlist.list.get(groupPosition).sons.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are just positions. Group 2 has id 2, and the third child of any group also has
            // id 2.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        class Myviewholder {
            TextView tv_1;
            TextView tv_2;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.item_explist_parent, parent, false);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_left);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_num);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
            tv_1.setText(mlist.list.get(groupPosition).title);
            // The count is turned into a String here. Passing the int straight to setText would
            // make TextView treat it as a resource id.
            tv_2.setText(mlist.list.get(groupPosition).cnt + "");
            // The "全部" row hides its arrow with INVISIBLE, which keeps its space. Other rows show
            // one icon when expanded and another when collapsed, so the view has to be rebuilt
            // when the expand state changes.
            if (tv_1.getText().toString().equals("全部")) {
                iv.setVisibility(View.INVISIBLE);
            } else {
                iv.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    iv.setImageResource(R.mipmap.cjz_bt_shang_n);
                } else {
                    iv.setImageResource(R.mipmap.cjz_bt_xialagengduo_n);
                }
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows use their own layout and fill tv_right with the sub-area title and tv_num
            // with its count.
            View view = LayoutInflater.from(context).inflate(R.layout.item_explist_child, parent, false);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_right);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_num);
            tv_1.setText(mlist.list.get(groupPosition).sons.get(childPosition).title);
            tv_2.setText(mlist.list.get(groupPosition).sons.get(childPosition).cnt + "");
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // ExpandableListView sends onChildClick only for selectable children, so this must
            // stay true for child taps to open the company list.
            return true;
        }
    }
}
