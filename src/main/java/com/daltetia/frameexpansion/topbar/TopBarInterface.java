/*
 * Declares the package-private contract shared by TopBar and TopBarView: back label, title, custom
 * centre view, background and the ordered list of right-hand buttons. TopBar implements it
 * directly and TopBarView forwards each call to an inner TopBar, so code in this package can drive
 * either one the same way.
 */
package com.daltetia.frameexpansion.topbar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

interface TopBarInterface {

    /**
     * Takes a resource id; TopBar applies it to its background image view.
     */
    void setBackground(int resId);

    TextView getBackView();

    void setBackView(TextView tv);

    TextView getTitleView();

    void setTitleView(TextView tv);

    LinearLayout getButtonLayout();

     void setTitleTextSize(float textSize);

     void setTextColor(int color);

     void setFlagBackground(int flagBackground);

     String getTitle();

     void setTitle(String title);

     String getBackText();

     void setBackText(String backText);

     void setBackBackground(int id);

     void setBackDrawableResourceId(int backDrawableResourceId);

     void showBack(boolean b);

     ArrayList<TopBarButton> getButtons();

     void setButtons(ArrayList<TopBarButton> buttons);

     /**
      * position indexes the ordered button list, which decides the order in the row.
      */
     TopBarButton addButton(int position, String content, int background, View.OnClickListener listener);

     TopBarButton addButton(int position, int iconId, View.OnClickListener listener);

     void addButton(TopBarButton button);

     void removeAllButton();

     void removeButton(int position);

     void removeButton(TopBarButton button);

     TopBarButton getButton(int position);

     void setButtonFlagTextColor(int color);

     void setButtonFlagTextSize(float sp);

     void setCustomView(View view);

     void  removeCustomView();
}
