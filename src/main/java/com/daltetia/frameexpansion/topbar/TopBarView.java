/*
 * Wraps a TopBar inflated from a layout and found by id, and forwards every TopBarInterface call
 * to it, so callers can use this view exactly as they would the inner bar.
 */
package com.daltetia.frameexpansion.topbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetia.frameexpansion.R;

import java.util.ArrayList;

public class TopBarView extends FrameLayout implements TopBarInterface {

    /**
     * Set in the constructor from the inflated layout; every method below depends on it.
     */
    private TopBar mTopBar;

    public TopBarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * attrs reach only the FrameLayout super and not the inner bar, which is styled by whatever
     * the inflated layout sets on it and by R.style.TopBarStyle.
     */
    public TopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.topbar_layout, this);
        // The layout must contain a TopBar with this id; otherwise findViewById returns null and
        // every forwarding call throws NullPointerException.
        mTopBar = findViewById(R.id.mTopBar);
    }

    /**
     * Delegates to the static TopBar factory, so the styling comes from the values last set by any
     * TopBar.
     */
    public static TopBarButton getNewButton(Context context) {
        return TopBar.getNewButton(context);
    }

    @Override
    public void setBackground(int resId) {
        // Changes the inner bar's background image view, not this wrapper's own background.
        mTopBar.setBackground(resId);
    }

    @Override
    public TextView getBackView() {
        return mTopBar.getBackView();
    }

    @Override
    public void setBackView(TextView backView) {
        mTopBar.setBackView(backView);
    }

    @Override
    public TextView getTitleView() {
        return mTopBar.getTitleView();
    }

    @Override
    public void setTitleView(TextView titleView) {
        mTopBar.setTitleView(titleView);
    }

    @Override
    public LinearLayout getButtonLayout() {
        return mTopBar.getButtonLayout();
    }

    @Override
    public void setTitleTextSize(float textSize) {
        mTopBar.setTitleTextSize(textSize);
    }

    @Override
    public void setTextColor(int color) {
        mTopBar.setTextColor(color);
    }

    @Override
    public void setFlagBackground(int flagBackground) {
        mTopBar.setFlagBackground(flagBackground);
    }

    @Override
    public String getTitle() {
        return mTopBar.getTitle();
    }

    @Override
    public void setTitle(String title) {
        mTopBar.setTitle(title);
    }

    @Override
    public String getBackText() {
        return mTopBar.getBackText();
    }

    @Override
    public void setBackText(String backText) {
        mTopBar.setBackText(backText);
    }

    @Override
    public void setBackBackground(int id) {
        mTopBar.setBackBackground(id);
    }

    @Override
    public void setBackDrawableResourceId(int backDrawableResourceId) {
        mTopBar.setBackDrawableResourceId(backDrawableResourceId);
    }

    @Override
    public void showBack(boolean b) {
        mTopBar.showBack(b);
    }

    @Override
    public ArrayList<TopBarButton> getButtons() {
        // Returns the inner bar's live list; editing it directly does not rebuild the row until
        // the next add or remove.
        return mTopBar.getButtons();
    }

    @Override
    public void setButtons(ArrayList<TopBarButton> buttons) {
        // As in TopBar.setButtons, the row is not rebuilt by this call.
        mTopBar.setButtons(buttons);
    }

    @Override
    public TopBarButton addButton(int position, String content, int background, OnClickListener listener) {
        // Follows TopBar.addButton's rule: position must be from 0 to the current count.
        return mTopBar.addButton(position, content, background, listener);
    }

    @Override
    public TopBarButton addButton(int position, int iconId, OnClickListener listener) {
        return mTopBar.addButton(position, iconId, listener);
    }

    @Override
    public void addButton(TopBarButton button) {
        mTopBar.addButton(button);
    }

    @Override
    public void removeAllButton() {
        mTopBar.removeAllButton();
    }

    @Override
    public void removeButton(int position) {
        mTopBar.removeButton(position);
    }

    @Override
    public void removeButton(TopBarButton button) {
        mTopBar.removeButton(button);
    }

    @Override
    public TopBarButton getButton(int position) {
        return mTopBar.getButton(position);
    }

    @Override
    public void setButtonFlagTextColor(int color) {
        mTopBar.setButtonFlagTextColor(color);
    }

    @Override
    public void setButtonFlagTextSize(float sp) {
        mTopBar.setButtonFlagTextSize(sp);
    }

    @Override
    public void setCustomView(View view) {
        mTopBar.setCustomView(view);
    }

    @Override
    public void removeCustomView() {
        mTopBar.removeCustomView();
    }
}
