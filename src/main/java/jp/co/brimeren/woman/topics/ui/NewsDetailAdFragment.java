/*
 * Loads an ad as HTML from a raw resource and shows it by adding a WebviewFragment into the
 * news_detail_ad container of this fragment's layout. onCreateView only inflates the layout.
 * onActivityCreated calls showAd, which reads the whole resource and then commits the fragment
 * transaction.
 */
package jp.co.brimeren.woman.topics.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.co.brimeren.woman.topics.R;

import roboguice.fragment.RoboFragment;

public class NewsDetailAdFragment extends RoboFragment {
	@Inject
	private FragmentManager fragmentManager;
	@Inject
	private Resources resource;
	private ViewGroup mRootView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_detail_ad, container, false);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check skips adding the ad when a fragment already sits in the container, so the ad
        // is not stacked twice when the activity is created again.
        if (fragmentManager.findFragmentById(R.id.news_detail_ad) == null) {
            showAd();
        }
    }
    
    public void showAd() {
    	String adHtml = "";
    	try {
    		BufferedReader br
    		 = new BufferedReader(new InputStreamReader(resource.openRawResource(R.raw.ad)));
    		String line;
			// Lines are joined with no separator, because readLine strips line breaks. If an
			// IOException occurs, the HTML read so far is still used, which may be an empty
			// string.
			while ((line = br.readLine()) != null) {
				adHtml += line;
			}
			br.close(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        FragmentTransaction ft = fragmentManager.beginTransaction();
        WebviewFragment webViewFragment = WebviewFragment.newInstance(adHtml);
        ft.add(R.id.news_detail_ad, webViewFragment);
        // Committing while allowing state loss lets the add go through even after the host's state
        // has been saved, but the add may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
