// Stand-in for BottomBar's BottomBar (com.roughike:bottom-bar, jcenter only): a row of text tabs, those of its
// bb_tabXmlResource (<tab id title>) and any other tab id selected (named by its id's resource name); a tap or
// selectTabWithId selects a tab and tells the listener when the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

/**
 * Tabs here show titles only, with no icons, and none is selected until a tap or selectTabWithId,
 * so shouldFireInitially fires nothing before then; the library shows each tab's icon and selects
 * its default tab from the start.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int selectedId;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName())});
        int tabs = a.getResourceId(0, 0);
        a.recycle();
        if (tabs == 0) return;
        try (XmlResourceParser parser = getResources().getXml(tabs)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("tab")) {
                    addTab(parser.getAttributeResourceValue(null, "id", 0), parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void addTab(int tabId, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setId(tabId);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTabWithId(tabId));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void selectTabWithId(int tabId) {
        if (findViewById(tabId) == null) {
            addTab(tabId, getResources().getResourceEntryName(tabId));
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
