/*
 * Builds a TabHost with five icon tabs whose contents are empty TextViews, because the host
 * activity reacts to tab changes itself. The host must implement OnGlobalTabSelectedListener.
 * onAttach reads the host's current tab, and onCreateView and onResume select a tab from that
 * value or from the intent's data URI. Each later tab change is forwarded to the host through
 * onGlobalTabSelected.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;

import jp.co.brimeren.woman.topics.R;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectResource;

public class GlobalTabFragment extends RoboFragment implements TabHost.TabContentFactory {
	
	/**
	 * These tags serve both as TabHost tab ids and as the values compared with the last path
	 * segment of the activity's data URI.
	 */
	public static final String TAG_NEWS = "news";
	public static final String TAG_PHOTO = "image";
	public static final String TAG_RANKING = "ranking";
	public static final String TAG_CLIP = "clip";
	public static final String TAG_PREFERENCE = "preference";
	
	@Inject private Activity activity;
	
	@InjectResource(R.drawable.global_tab_selector_home) private Drawable topIcon;
	@InjectResource(R.drawable.global_tab_selector_photo) private Drawable photoIcon;
	@InjectResource(R.drawable.global_tab_selector_ranking) private Drawable rankingIcon;
	@InjectResource(R.drawable.global_tab_selector_clip) private Drawable clipIcon;
	@InjectResource(R.drawable.global_tab_selector_setting) private Drawable prefIcon;

	private TabHost tabHost;
	private OnGlobalTabSelectedListener mListener;
	private String currentTab;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tabHost = (TabHost) inflater.inflate(R.layout.fragment_global_tab, null);
	    // setup() must be called on an inflated TabHost before any tab is added.
	    tabHost.setup();
	    
	    /**
	     * Setting tabs to tabhost
	     */
	    addNewTab(tabHost, TAG_NEWS, topIcon);
	    addNewTab(tabHost, TAG_PHOTO, photoIcon);
	    addNewTab(tabHost, TAG_RANKING, rankingIcon);
	    addNewTab(tabHost, TAG_CLIP, clipIcon);
	    addNewTab(tabHost, TAG_PREFERENCE, prefIcon);
	    
	    /**
	     * Selecting tab to display tab content view
	     */
	    String tag = "";
	    // The last path segment of the intent data names the tab, and news is used when there is
	    // no data; a current tab from the host overrides both. For example, data ending in
	    // "/ranking" with no current tab selects ranking.
	    Uri uri = activity.getIntent().getData();
	    
	    if(uri != null)
	    {
	    	String urlPath = uri.getLastPathSegment();
	    	tag = urlPath;
	    }
	    
    	if(uri==null){
    		tag = TAG_NEWS;
	    }

    	if(currentTab != null)
    		tag = currentTab;
    	
    	tabHost.setCurrentTabByTag(tag);
    	
	    // The listener is attached only after the first selection, so that selection is not
	    // reported to the host as a tab change.
	    tabHost.setOnTabChangedListener(new OnTabChangeListener(mListener));
	    
	    return tabHost;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	    String tag = "";
	    Uri uri = activity.getIntent().getData();
	    
	    if(uri != null)
	    {
	    	String urlPath = uri.getLastPathSegment();
	    	tag = urlPath;
	    }
	    if(uri==null){
    		tag = TAG_NEWS;
	    }
	    if(currentTab != null)
    		tag = currentTab;
	   // Coming back from the list that another tab opened, this screen's own tab is selected
	   // again with the listener taken off, so the host is not told to open this list once more.
	   tabHost.setOnTabChangedListener(null);
	   tabHost.setCurrentTabByTag(tag);
	   tabHost.setOnTabChangedListener(new OnTabChangeListener(mListener));
	}
	
	/** 
	 *
	 * Create a new tab
	 * @param TabHost tabHost
	 * @param String tag
	 * @param Drawable iconDrawable
	 */
	private void addNewTab(TabHost tabHost, String tag, Drawable iconDrawable) {
	    // Each spec is keyed by its tag, which is what setCurrentTabByTag and onTabChanged use.
	    TabHost.TabSpec spec = tabHost.newTabSpec(tag);

	    /**
	     * create view of tab item
	     */
	    View tabview = createTabView(getActivity(), iconDrawable);

	    /**
	     * implement view to tab item
	     */
	    spec.setIndicator(tabview).setContent(this);
	    // This fragment is the content factory for every tab, so each tab's content comes from
	    // createTabContent.
	    tabHost.addTab(spec);
	}
	
	private View createTabView(final Context context, Drawable iconDrawable) {
	    // The tab item is inflated without a parent; the TabHost sizes it when it is set as the
	    // indicator.
	    View view = LayoutInflater.from(context).inflate(R.layout.global_tab, null);
	    ImageView imageView = (ImageView) view.findViewById(R.id.global_tab_image_view);
	    imageView.setImageDrawable(iconDrawable);
	
	    return view;
	}
	
	@Override
	public void onAttach(Activity activity1) {
		super.onAttach(activity1);

		try {
            // currentTab is read only once here, so a host's later change is seen only after the
            // fragment is attached again.
            mListener = (OnGlobalTabSelectedListener) activity1;
            currentTab = mListener.getCurrentTab();
        } catch (ClassCastException e) {
            // The exception is rethrown with the host's name so the missing interface is clear.
            throw new ClassCastException(activity1.toString()
                    + " must implement OnGlobalTabSelectedListener");
        }
	}
	
	@Override
	public View createTabContent(String tag) {
		// Each tab gets an empty placeholder view, because the TabHost requires a content view for
		// every tab.
		TextView tv = new TextView(activity);
		return tv;
	}
	
	public interface OnGlobalTabSelectedListener {
		String getCurrentTab();
        void onGlobalTabSelected(String tag);
    }
	
	private class OnTabChangeListener implements TabHost.OnTabChangeListener {

        private OnGlobalTabSelectedListener mListener;

        public OnTabChangeListener(OnGlobalTabSelectedListener listener) {
            // The listener is captured when this object is built, so each onCreateView and
            // onResume builds a fresh one from mListener.
            mListener = listener;
        }

        @Override
        public void onTabChanged(String tabId) {
            // The tab's tag, such as "clip", is passed to the host.
            mListener.onGlobalTabSelected(String.valueOf(tabId));
        }

    }
	
}
