/*
 * Builds a bar button from an inflated layout with a main text view, which carries the text, icon
 * and background, and a flag view used as a badge that stays hidden until setFlagShow(true). The
 * three-argument constructor inflates the views first and then applies any text, flagText and icon
 * attributes set in XML. Setters return the button itself so calls can be chained, and setEnabled
 * passes the enabled state down to both child views.
 */
package com.daltetia.frameexpansion.topbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltetia.frameexpansion.R;

public class TopBarButton extends FrameLayout {

    public TextView tv_icon;
    public TextView tv_flag;

    /**
     * Hold only the XML values read in the constructor; the setters never update them, which is
     * why the getters read the views instead.
     */
    private String text;
    private String flagText;
    private int icon = 0;

    public TopBarButton(@NonNull Context context) {
        this(context, null);
    }

    public TopBarButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attributes are read, because setText, setFlagText and setIcon need the
        // child views.
        init();
        // No default style is passed, and the hasValue checks keep absent attributes from
        // overwriting what the inflated layout already set.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TopBarButton);
        if (ta.hasValue(R.styleable.TopBarButton_android_text)) {
            text = ta.getString(R.styleable.TopBarButton_android_text);
            setText(text);
        }
        if (ta.hasValue(R.styleable.TopBarButton_flagText)) {
            flagText = ta.getString(R.styleable.TopBarButton_flagText);
            setFlagText(flagText);
        }
        if (ta.hasValue(R.styleable.TopBarButton_icon)) {
            icon = ta.getResourceId(R.styleable.TopBarButton_icon, 0);
            setIcon(icon);
        }
        ta.recycle();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.topbar_button, this);
        tv_icon = findViewById(R.id.tv_icon);
        tv_flag = findViewById(R.id.tv_flag);
        // Hidden from the start; setting flag text alone does not show it.
        tv_flag.setVisibility(GONE);
    }

    public TopBarButton setIcon(int resId) {
        // A resId of 0 removes the icon.
        tv_icon.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TopBarButton setText(String content) {
        tv_icon.setText(content);
        return this;
    }

    public String getText() {
        return tv_icon.getText().toString();
    }

    public TopBarButton setFlagText(String content) {
        // null or empty text is ignored, so the previous flag text stays; setFlagShow(false) is
        // the way to hide the flag.
        if (!TextUtils.isEmpty(content)) {
            tv_flag.setText(content);
        }
        return this;
    }

    public String getFlagText() {
        return tv_flag.getText().toString();
    }

    public TopBarButton setFlagShow(boolean isShow) {
        if (isShow) {
            tv_flag.setVisibility(VISIBLE);
        } else {
            tv_flag.setVisibility(GONE);
        }
        return this;
    }

    public TopBarButton setBackground(int resId) {
        tv_icon.setBackgroundResource(resId);
        return this;
    }

    public TopBarButton setFlagBackground(int resId) {
        tv_flag.setBackgroundResource(resId);
        return this;
    }

    public TopBarButton setTextSize(int unit, float size) {
        tv_icon.setTextSize(unit, size);
        return this;
    }

    /**
     * Takes sp; the two-argument form lets getNewButton pass pixels.
     */
    public TopBarButton setTextSize(float sp) {
        tv_icon.setTextSize(sp);
        return this;
    }

    public TopBarButton setFlagTextSize(float sp) {
        tv_flag.setTextSize(sp);
        return this;
    }

    public TopBarButton setTextColor(int color) {
        tv_icon.setTextColor(color);
        return this;
    }

    public TopBarButton setTextColor(ColorStateList colors) {
        tv_icon.setTextColor(colors);
        return this;
    }

    public TopBarButton setFlagTextColor(int color) {
        tv_flag.setTextColor(color);
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The child views get the same state, so state-dependent colours and drawables on them
        // follow the button.
        super.setEnabled(enabled);
        tv_flag.setEnabled(enabled);
        tv_icon.setEnabled(enabled);
    }
}
