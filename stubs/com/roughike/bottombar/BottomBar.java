// Stand-in for BottomBar's BottomBar (com.roughike:bottom-bar, jcenter only): a row of text tabs, read from the
// <tab id=".." title=".."/> entries of the XML resource its bb_tabXmlResource attribute names; a tab id selected
// that is not there yet gets a tab too. The first tab starts selected; a tap or selectTabWithId selects a tab and
// tells the listener when the selection changes.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int selectedId;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int tabs = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "bb_tabXmlResource", 0);
        if (tabs != 0) {
            try (XmlResourceParser parser = getResources().getXml(tabs)) {
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("tab")) {
                        int titleId = parser.getAttributeResourceValue(null, "title", 0);
                        addTab(parser.getAttributeResourceValue(null, "id", 0),
                                titleId != 0 ? getResources().getString(titleId) : parser.getAttributeValue(null, "title"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (getChildCount() > 0) {
            selectedId = getChildAt(0).getId();
            getChildAt(0).setSelected(true);
        }
    }

    private TextView addTab(int id, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTabWithId(id));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    public void selectTabWithId(int tabId) {
        if (findViewById(tabId) == null) addTab(tabId, getResources().getResourceEntryName(tabId));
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
