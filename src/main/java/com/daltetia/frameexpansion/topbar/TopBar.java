/*
 * Builds a title bar by inflating a layout into itself, looking up its child views and styling
 * them from a TypedArray that setTypedByStyle reads once and then recycles. Right-hand buttons
 * live in an ArrayList whose order is the display order: every add or remove edits the list, then
 * showButtons rebuilds the button row from it. The style and the colour, flag and size setters
 * store shared static values that getNewButton copies into each new button, while the setters
 * update only this bar's existing buttons. onMeasure keeps the custom-view container centred by
 * trimming it so both sides get equal room.
 */
package com.daltetia.frameexpansion.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.daltetia.frameexpansion.R;

import java.util.ArrayList;

/**
 * Title bar with a back label on the left, a centred title or custom view, and a row of right-hand
 * buttons. Colour, flag and button size values are static, so they are shared by every TopBar
 * instance and by getNewButton; the title and back text belong to each bar.
 */
public class TopBar extends FrameLayout implements TopBarInterface {

    /**
     * Public view references looked up by findVMethod; setBackView and setTitleView can swap the
     * first two for other TextViews.
     */
    public TextView tv_topbar_left, tv_topbar_title;
    public LinearLayout ll_topbar_right_button;
    /**
     * Container that setCustomView fills and onMeasure resizes; it is looked up with the same id
     * as fl_topbar_customer_view, so both fields reach the same view.
     */
    public FrameLayout fl_topbar_custom_view;
    public FrameLayout fl_topbar_customer_view;
    /**
     * setBackground and setBackgroundAlpha act on this image view and not on the bar itself, so
     * fading it leaves the back label, title and buttons unchanged.
     */
    public ImageView topbar_background_view;

    /**
     * Last strings passed to setTitle and setBackText; the getters return these, not the views'
     * current text.
     */
    private String title, backText;
    /**
     * Static: the latest value from any bar's style or setter is what getNewButton applies to new
     * buttons of every bar.
     */
    private static int textColor, flagBackground;
    /**
     * buttonFlagTextSize is in sp and stays 0 until setButtonFlagTextSize runs; buttonTextSize is
     * in pixels and is set only from the style.
     */
    private static float buttonFlagTextSize, buttonTextSize;
    /**
     * Stays 0 until setButtonFlagTextColor is called.
     */
    private static int buttonFlagTextColor;
    /**
     * Ordered model of the right-hand buttons; showButtons adds them to ll_topbar_right_button in
     * list order.
     */
    private ArrayList<TopBarButton> buttons;

    public TopBar(@NonNull Context context) {
        this(context, null);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as parent, so the child views exist before findVMethod looks
        // them up.
        LayoutInflater.from(context).inflate(R.layout.topbar, this);
        findVMethod();
        // Created before setTypedByStyle, because setTextColor and setFlagBackground loop over
        // this list and would throw on null.
        buttons = new ArrayList<>();
        /**设置属性*/
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TopBar, defStyleAttr, R.style.TopBarStyle);
        // Values come from the XML attrs, then the theme attribute defStyleAttr, with
        // R.style.TopBarStyle used when defStyleAttr supplies no style; setTypedByStyle recycles
        // the array.
        setTypedByStyle(ta);
    }

    private void findVMethod() {
        tv_topbar_left = findViewById(R.id.tv_topbar_left);
        tv_topbar_title = findViewById(R.id.tv_topbar_title);
        ll_topbar_right_button = findViewById(R.id.ll_topbar_right_button);
        fl_topbar_custom_view = findViewById(R.id.fl_topbar_customer_view);
        topbar_background_view = findViewById(R.id.topbar_background_view);
        fl_topbar_customer_view = findViewById(R.id.fl_topbar_customer_view);
    }

    /**
     * Applies every TopBar attribute and falls back to defaults when one is absent: title size 0
     * px, back text size 49 px, black text, button text size 49 px, alpha 1.0 and resource ids 0.
     * It recycles ta at the end, so callers must not use the array afterwards.
     */
    private void setTypedByStyle(TypedArray ta) {
        tv_topbar_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.TopBar_titleTextSize, 0));
        // The integer is passed as the Typeface style, so 1 gives bold monospace.
        tv_topbar_title.setTypeface(Typeface.MONOSPACE, ta.getInteger(R.styleable.TopBar_titleStyle, 0));
        setBackDrawableResourceId(ta.getResourceId(R.styleable.TopBar_backIcon, 0));
        setBackText(ta.getString(R.styleable.TopBar_backText));
        tv_topbar_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.TopBar_backTextSize, 49));
        setTitle(ta.getString(R.styleable.TopBar_title));
        setFlagBackground(ta.getResourceId(R.styleable.TopBar_flagBackground, 0));
        setTextColor(ta.getColor(R.styleable.TopBar_textColor, Color.BLACK));
        // Only stored, not pushed to existing buttons; it affects buttons made later by
        // getNewButton.
        TopBar.buttonTextSize = ta.getDimensionPixelSize(R.styleable.TopBar_buttonTextSize, 49);
        setBackBackground(ta.getResourceId(R.styleable.TopBar_backBackground, 0));
        setBackground(ta.getResourceId(R.styleable.TopBar_topbarBackground, 0));
        setBackgroundAlpha(ta.getFloat(R.styleable.TopBar_topbarAlpha, 1.0f));
        ta.recycle();
    }

    /**
     * Re-applies attributes from the style resource id; any attribute that style lacks is reset to
     * its default rather than kept, so a missing title becomes null.
     */
    public void setStyle(int id) {
        TypedArray ta = getContext().obtainStyledAttributes(id, R.styleable.TopBar);
        setTypedByStyle(ta);
    }

    public void setBackgroundAlpha(float alpha) {
        topbar_background_view.setAlpha(alpha);
    }

    public float getBackgroundAlpha() {
        return topbar_background_view.getAlpha();
    }

    @Override
    public void setBackground(int resId) {
        // Takes a resource id and paints the background image view instead of the bar's own
        // background; 0 clears it.
        topbar_background_view.setBackgroundResource(resId);
    }


    @Override
    public TextView getBackView() {
        return tv_topbar_left;
    }

    @Override
    public void setBackView(TextView backView) {
        // Only replaces the field: the new view is not added to the layout, and later back-label
        // calls go to it instead of the inflated one.
        this.tv_topbar_left = backView;
    }

    @Override
    public TextView getTitleView() {
        return tv_topbar_title;
    }

    @Override
    public void setTitleView(TextView titleView) {
        this.tv_topbar_title = titleView;
    }

    @Override
    public LinearLayout getButtonLayout() {
        return ll_topbar_right_button;
    }

    @Override
    public void setTitleTextSize(float textSize) {
        // The one-argument setTextSize takes sp, unlike the pixel size read from the style.
        tv_topbar_title.setTextSize(textSize);
    }

    @Override
    public void setTextColor(int color) {
        // Stored statically so buttons made later by getNewButton match; only this bar's existing
        // buttons are updated here.
        textColor = color;
        tv_topbar_left.setTextColor(color);
        tv_topbar_title.setTextColor(color);
        for (TopBarButton item : buttons) {
            item.setTextColor(color);
        }
    }

    @Override
    public void setFlagBackground(int flagBackground) {
        TopBar.flagBackground = flagBackground;
        for (TopBarButton item : buttons) {
            item.setFlagBackground(flagBackground);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        // null clears the visible title and makes getTitle return null.
        tv_topbar_title.setText(title);
    }

    @Override
    public String getBackText() {
        return backText;
    }

    @Override
    public void setBackText(String backText) {
        this.backText = backText;
        tv_topbar_left.setText(backText);
    }

    @Override
    public void setBackBackground(int id) {
        tv_topbar_left.setBackgroundResource(id);
    }

    @Override
    public void setBackDrawableResourceId(int backDrawableResourceId) {
        // Draws the drawable left of the back text at its intrinsic size; 0 removes it.
        tv_topbar_left.setCompoundDrawablesWithIntrinsicBounds(backDrawableResourceId, 0, 0, 0);
    }

    @Override
    public void showBack(boolean b) {
        if (b) {
            tv_topbar_left.setVisibility(VISIBLE);
        } else {
            // GONE frees the label's space, so onMeasure's side width falls back to the button
            // row's width.
            tv_topbar_left.setVisibility(GONE);
        }
    }

    @Override
    public ArrayList<TopBarButton> getButtons() {
        return buttons;
    }

    @Override
    public void setButtons(ArrayList<TopBarButton> buttons) {
        // Swaps the list without calling showButtons, so the row keeps showing the old buttons
        // until the next add or remove rebuilds it.
        this.buttons = buttons;
    }

    /**
     * Builds a button from the static values: text size in pixels, flag text size in sp, text and
     * flag colours and flag background; its width wraps its content and its height fills the row.
     */
    public static TopBarButton getNewButton(Context context) {
        TopBarButton button = new TopBarButton(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setTextColor(textColor);
        button.setFlagTextSize(buttonFlagTextSize);
        button.setFlagTextColor(buttonFlagTextColor);
        button.setFlagBackground(flagBackground);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    @Override
    public TopBarButton addButton(int position, String content, int background, OnClickListener listener) {
        TopBarButton button = getNewButton(getContext());
        button.setText(content);
        button.setBackground(background);
        button.setOnClickListener(Helper.delayClickLitener(listener));
        buttons.add(position, button);
        showButtons();
        return button;
    }

    @Override
    public TopBarButton addButton(int position, int iconId, OnClickListener listener) {
        TopBarButton button = getNewButton(getContext());
        button.setIcon(iconId);
        button.setOnClickListener(Helper.delayClickLitener(listener));
        buttons.add(position, button);
        showButtons();
        return button;
    }

    @Override
    public void addButton(TopBarButton button) {
        buttons.add(button);
        showButtons();
    }

    /**
     * Rebuilds the whole row by removing every child and re-adding each listed button in order, so
     * each change costs one pass over the list.
     */
    private void showButtons() {
        ll_topbar_right_button.removeAllViews();
        for (TopBarButton item : buttons) {
            ll_topbar_right_button.addView(item);
        }
    }

    @Override
    public void removeAllButton() {
        buttons.clear();
        showButtons();
    }

    @Override
    public void removeButton(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to count minus 1, before the
        // row is rebuilt.
        buttons.remove(position);
        showButtons();
    }

    @Override
    public void removeButton(TopBarButton button) {
        // A button that is not in the list leaves it unchanged, and the row is still rebuilt.
        buttons.remove(button);
        showButtons();
    }

    @Override
    public TopBarButton getButton(int position) {
        return buttons.get(position);
    }

    @Override
    public void setButtonFlagTextColor(int color) {
        buttonFlagTextColor = color;
        for (TopBarButton item : buttons) {
            item.setFlagTextColor(color);
        }
    }

    @Override
    public void setButtonFlagTextSize(float sp) {
        // Stored statically in sp and applied to each existing button through its sp-based setter.
        buttonFlagTextSize = sp;
        for (TopBarButton item : buttons) {
            item.setFlagTextSize(sp);
        }
    }

    @Override
    public void setCustomView(View view) {
        // INVISIBLE rather than GONE keeps the title's layout space; any earlier custom view is
        // removed, so only one is shown at a time.
        tv_topbar_title.setVisibility(INVISIBLE);
        fl_topbar_custom_view.removeAllViews();
        fl_topbar_custom_view.addView(view);
    }

    @Override
    public void removeCustomView() {
        tv_topbar_title.setVisibility(VISIBLE);
        fl_topbar_custom_view.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The wider of the back label and the button row is used for both sides, so the middle
        // stays centred.
        int sideWidth = tv_topbar_left.getMeasuredWidth() > ll_topbar_right_button.getMeasuredWidth() ? tv_topbar_left.getMeasuredWidth() : ll_topbar_right_button.getMeasuredWidth();
        // This cast needs the container's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fl_topbar_custom_view.getLayoutParams();
        // For example, width 1080 px, back label 200 px, buttons 300 px and no padding give 1080 -
        // 2 * 300 = 480 px for the custom view.
        lp.width = getMeasuredWidth() - (sideWidth * 2) - getPaddingLeft() - getPaddingRight();
        // super.onMeasure has already measured the children, so the new width takes effect in a
        // later measure pass.
        fl_topbar_custom_view.setLayoutParams(lp);
    }
}
