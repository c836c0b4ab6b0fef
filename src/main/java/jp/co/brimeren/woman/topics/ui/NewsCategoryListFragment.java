/*
 * Lets the user reorder the news categories by dragging rows of a TouchListView, and saves the new
 * order. onCreateView fills a DraggableArrayAdapter from the injected category list, with display
 * names from the resource arrays. The drop listener moves items inside the adapter. OK writes the
 * keys in their new order as a JSON array to shared preferences, reloads both injected category
 * lists, shows a toast and finishes the activity. Cancel finishes without saving.
 */
package jp.co.brimeren.woman.topics.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.inject.CategoryList;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.widget.TouchListView;

import org.json.JSONArray;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectResource;

public class NewsCategoryListFragment extends RoboFragment {

	private static final String CATEGORY_KEY = "categoryKey";
	private static final String CATEGORY_NAME = "categoryName";
	
	private DraggableArrayAdapter adapter;
	
	@Inject private HashMap<String,String> categoryMap;
	@Inject @Named("categories") private CategoryList categoryList;
	@Inject @Named("categories_without_top") private CategoryList categoryListWithoutTop;
	@InjectResource(R.array.list_category) private String[] categoryNames;
	@InjectResource(R.array.list_category_values) private String[] categories;
	@InjectResource(R.string.msg_category_sorted) private String categorySortedMessage;
	@InjectResource(R.string.pref_category_key) private String prefKey;
	
	@Inject private LayoutInflater inflater;
	@Inject private SharedPreferences pref;
	@Inject private Activity activity;

	private ViewGroup rootView;
	private TouchListView mListView;
	
	/**
	 * The -1 is given to ArrayAdapter as its row resource but is never inflated, because getView
	 * inflates its own row layout.
	 */
	private int mRowLayoutResId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_category_list, null);
		rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		addCategoryPreference();
		setListenerToButton();
		return rootView;
	}

	/**
	 * Set on click listener to Button
	 */
	private void setListenerToButton() {
		Button okButton = (Button) rootView.findViewById(R.id.ok_button);
		Button cancelButton = (Button) rootView.findViewById(R.id.cancel_button);
		
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// save changed category positions
				List<Map<String,String>> list = adapter.getList();
				
				List<String> result = new ArrayList<String>();
				
				for(int i = 0; i < list.size(); i++)
				{
					// Only the keys are saved, in their displayed order; for example, rows b then
					// a are written as ["b","a"].
					result.add(list.get(i).get("categoryKey"));
				}
				
				JSONArray resultJson = new JSONArray(result);
				
				// commit writes synchronously, so the new value is stored before the category
				// lists are reloaded.
				pref.edit().putString(prefKey, resultJson.toString())
					.commit();
				
				// Both lists, with and without the top entry, are reloaded so they match the saved
				// order.
				categoryList.reloadCategories(activity.getApplication());
				categoryListWithoutTop.reloadCategories(activity.getApplication());
				
				// notify user
				Toast.makeText(activity, categorySortedMessage, Toast.LENGTH_SHORT)
					.show();
				
				// The event is logged before finish() closes the screen.
				AnalyticsUtils.trackEvent(activity,"preference", "change", "category", 1);
				
				// finish activity
				activity.finish();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				activity.finish();
			}
		});
	}
	
	private TouchListView.DropListener onDrop = new TouchListView.DropListener() {
		
		@Override
		public void drop(int from, int to) {
			// The item is removed first and then inserted at to; for example, [a,b,c] with
			// drop(0,2) becomes [b,c] and then [b,c,a].
			Map<String,String> item = adapter.getItem(from);
			
			adapter.remove(item);
			adapter.insert(item, to);
		}
	};
	
	/**
	 * Generate custom adapter for draggable listview
	 * with text for category name.
	 */
	private void addCategoryPreference() {
		// Keys and names are paired by index, so the two resource arrays must match in order, and
		// there must be at least as many names as keys.
		for(int i = 0; i < categories.length; i++)
			categoryMap.put(categories[i], categoryNames[i]);
		
		ArrayList<Map<String,String>> list = new ArrayList<Map<String, String>>();
		for(Iterator<String> i = categoryList.iterator(); i.hasNext();){
			String key = i.next();
			String name = categoryMap.get(key);
			
			// A key in the category list with no name is left out of the rows, so it is also
			// missing from the order saved on OK.
			if(name!=null){
				Map<String,String> map = new HashMap<String,String>();
				
				map.put(CATEGORY_NAME,name);
				map.put(CATEGORY_KEY,key);
				
				list.add(map);
			}
		}
		
		// The adapter is built on this list itself, which is why later drops reorder the list that
		// getList returns.
		adapter = new DraggableArrayAdapter(list);

		// init listview drop/drag
		mListView = (TouchListView) rootView.findViewById(R.id.list);
		mListView.setAdapter(adapter);
		mListView.setDropListener(onDrop);
	}
	
	class ViewHolder {
		TextView txtString;
	}
	
	private class DraggableArrayAdapter extends ArrayAdapter<Map<String, String>> {
		
		/**
		 * This is the same list that was given to ArrayAdapter, so remove and insert reorder it
		 * too and getList returns the current order.
		 */
		ArrayList<Map<String, String>> array = null;
		
		public DraggableArrayAdapter(ArrayList<Map<String, String>> list) {
			super(activity, mRowLayoutResId, list);
			array = list;
	    }
		
		public List<Map<String, String>> getList() {
			return array;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View row = convertView;
			
			// A recycled row is reused and only its text is replaced.
			if (row == null) {
				row = inflater.inflate(R.layout.list_item_pref_category, parent, false);
			}
			
			TextView code = (TextView) row.findViewById(R.id.txtString);
			Map<String,String> map = array.get(position);

			// The literal key must stay equal to CATEGORY_NAME, which addCategoryPreference uses
			// to fill each map.
			code.setText(map.get("categoryName").toString());
			
			return row;
		}
	}

	/**
	 * Reports the preference tab as the tab this screen belongs to.
	 */
	public String getCurrentTab() {
		return GlobalTabFragment.TAG_PREFERENCE;
	}
}
