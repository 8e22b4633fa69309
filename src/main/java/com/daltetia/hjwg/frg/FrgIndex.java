/*
 * Main screen. A bottom radio group selects one of five pages in a pager with swiping turned off.
 * The account role chooses which fragments fill positions 1 and 3. The third radio button is
 * special: the first check of it opens a publish dialog instead of switching pages, and message
 * 10002 restores the previously shown tab. An account whose password is still the initial one is
 * shown a change-password dialog that reopens each time it is dismissed.
 */
package com.daltetia.hjwg.frg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltetia.frameexpansion.utils.FramUtils;
import com.daltetia.frameexpansion.widget.MViewPager;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dialog.ChangePwdDialog;
import com.daltetia.hjwg.dialog.FabuDialog;

import java.util.ArrayList;

public class FrgIndex extends BaseFrg {
    public MViewPager mViewPager;
    public RadioGroup rg_bottom_tab;
    public RadioButton rb_three;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the last page reached through the radio group, used to restore the tab highlight on
     * message 10002.
     */
    private int curpage = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_index);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        mViewPager.setScrollAble(false);
        // Keeps one page on each side alive besides the current one.
        mViewPager.setOffscreenPageLimit(1);
        rg_bottom_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // mtag == 0 means the publish dialog is not already showing for rb_three. On that
                // first check, the dialog opens and the pager stays put.
                if (i == R.id.rb_three && mtag == 0) {
                    FabuDialog dialog = new FabuDialog(getContext());
                    Window dialogWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    // With bottom gravity, y is an offset up from the bottom edge, so the dialog
                    // sits 49dp above it.
                    lp.y = FramUtils.dp2px(getContext(), 49);
                    dialogWindow.setAttributes(lp);
                    dialog.show();
                    mtag = 1;
                } else {
                    // Page index = the checked button's position among the group's children.
                    // Button order must match the fragment order. Example: checking the fifth
                    // child shows FrgHomeTab5 at index 4.
                    mViewPager.setCurrentItem(rg_bottom_tab.indexOfChild(FrgIndex.this.findViewById(i)));
                    curpage = rg_bottom_tab.indexOfChild(FrgIndex.this.findViewById(i));
                    mtag = 0;

                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the checked button in step when the page changes in code.
                rg_bottom_tab.check(rg_bottom_tab.getChildAt(i).getId());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void findVMethod() {
        mViewPager = (MViewPager) findViewById(R.id.mViewPager);
        rg_bottom_tab = (RadioGroup) findViewById(R.id.rg_bottom_tab);
        rb_three = (RadioButton) findViewById(R.id.rb_three);
    }

    public void loaddata() {
        fragments = new ArrayList<>();
        fragments.add(new FrgHomeTab1());
        // Role 3 gets FrgCompanyReport3 at position 1 and FrgHomeTab4Newthree at position 3. Other
        // roles get FrgHomeTab2New and FrgHomeTab4Newone. Positions 0, 2 and 4 are the same for
        // every role.
        if (F.getAccount().role == 3)
            fragments.add(new FrgCompanyReport3());
        else
            fragments.add(new FrgHomeTab2New());
        fragments.add(new FrgHomeTab3());
        if (F.getAccount().role == 3)
            fragments.add(new FrgHomeTab4Newthree());
        else
            fragments.add(new FrgHomeTab4Newone());
        fragments.add(new FrgHomeTab5());
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // Checking the first child runs the listener's else branch, which selects page 0 and sets
        // curpage to 0.
        rg_bottom_tab.check(rg_bottom_tab.getChildAt(0).getId());
        // 如果还是未修改密码 弹出修改密码Dialog
        if (F.getAccount().pwdInit == 0){
            ChangePwdDialog changePwdDialog = new ChangePwdDialog(getContext());
            changePwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Reopens the dialog on every dismissal, so it stays in front of the main
                    // screen.
                    changePwdDialog.show();
                }
            });
            changePwdDialog.show();
        }
    }

    @Override
    public void disposeMsg(int code, Object message) {
        // Re-checks the button for curpage, which moves the highlight back from rb_three after the
        // publish dialog. It does this because the earlier check of rb_three changed only the
        // radio state.
        if (code == 10002) {
            rg_bottom_tab.check(rg_bottom_tab.getChildAt(curpage).getId());

        }
    }

    /**
     * 0 = the next rb_three check opens the publish dialog; 1 = the dialog was just opened. The
     * next checked-change of any button takes the else branch and resets this to 0.
     */
    private int mtag = 0;

    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 before loaddata builds the list.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
