/*
 * Shows the app header bar, colouring its background by the theme stored in the default shared
 * preferences and choosing a title image or a text title by page number. The view is inflated once
 * in onCreate with the injected inflater, and onCreateView returns that same view. setHeader can
 * therefore be called at any time after onCreate. Each call reads the preference again.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;

import jp.co.brimeren.woman.topics.R;

import roboguice.fragment.RoboFragment;

public class GlobalHeaderFragment extends RoboFragment {

	@Inject private LayoutInflater inflater;
	@Inject private Activity activity;
	
	private String theme;
	private String prefKeyTheme;
    private String defaultPrefTheme;
    
    private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating here rather than in onCreateView means every view creation returns this same
		// view object.
		rootView = inflater.inflate(R.layout.fragment_header_bar, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	private SharedPreferences pref;
	private LinearLayout linearView;
	
	public void setHeader(int page) {
		updateBackground(page);
	}
	
	private void updateBackground(int page)
	{
		// The preference is read on every call, so a theme change shows on the next setHeader
		// without recreating the fragment.
		pref = PreferenceManager.getDefaultSharedPreferences(activity);
		prefKeyTheme = getResources().getString(R.string.pref_theme_key);
        defaultPrefTheme = getResources().getString(R.string.pref_theme_default_value);
        
        theme = pref.getString(prefKeyTheme, defaultPrefTheme);
        
        /**
         * Setting background for header
         */
        Drawable backgroundDrawable;
        
        // Only pink, blue and green have their own drawables; any other stored value, including a
        // default outside those three, gets the black background.
        if(theme.equals("pink"))
        {
        	backgroundDrawable = getResources().getDrawable(R.drawable.header_background_pink);
        }else if(theme.equals("blue"))
        {
        	backgroundDrawable = getResources().getDrawable(R.drawable.header_background_blue);
        }else if(theme.equals("green"))
        {
        	backgroundDrawable = getResources().getDrawable(R.drawable.header_background_green);
        }else
        {
        	backgroundDrawable = getResources().getDrawable(R.drawable.header_background_black);
        }  
        
        linearView = ((LinearLayout) rootView.findViewById(R.id.header_area));
        linearView.setBackgroundDrawable(backgroundDrawable);
        
        
        /**
         * Setting title image for News & Other pages
         * Setting text to other pages
         */
        
        ImageView imageView = (ImageView) rootView.findViewById(R.id.header_title_image);
        imageView.setImageResource(R.drawable.header_background_title);
        
        TextView tv = (TextView) rootView.findViewById(R.id.header_title_text);
        
        // Page 1 shows the title image; pages 2 and 3 each show their own fixed text; any other
        // number, such as 0 or 4, shows the last text label.
        if(page == 1)
        {
        	imageView.setVisibility(View.VISIBLE);
        	tv.setVisibility(View.GONE);
        }else if(page == 2)
        {
        	imageView.setVisibility(View.GONE);
        	tv.setVisibility(View.VISIBLE);
        	tv.setText("写真");
        }else if(page == 3)
        {
        	imageView.setVisibility(View.GONE);
        	tv.setVisibility(View.VISIBLE);
        	tv.setText("人気");
        }else
        {
        	imageView.setVisibility(View.GONE);
        	tv.setVisibility(View.VISIBLE);
        	tv.setText("クリップ");
        }
        
	}
}
