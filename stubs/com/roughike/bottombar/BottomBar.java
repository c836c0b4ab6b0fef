// Stand-in for BottomBar's BottomBar (com.roughike:bottom-bar, jcenter only): a row of text tabs, one for each tab
// id selected (named by its id's resource name); a tap or selectTabWithId selects a tab and tells the listener
// when the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int selectedId;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectTabWithId(int tabId) {
        if (findViewById(tabId) == null) {
            TextView tab = new TextView(getContext());
            tab.setId(tabId);
            tab.setText(getResources().getResourceEntryName(tabId));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> selectTabWithId(tabId));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == tabId);
        }
        if (tabId == selectedId) return;
        selectedId = tabId;
        if (listener != null) listener.onTabSelected(tabId);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        this.listener = listener;
        if (shouldFireInitially && selectedId != 0) listener.onTabSelected(selectedId);
    }
}
