/*
 * Builds the user's ordered category list, held as this ArrayList's own contents, by merging saved
 * preferences with the default categories from resources. Each constructor reads preferences once,
 * and reloadCategories reads them again and replaces the contents. The optional excluded category
 * is dropped from both sources before they are merged.
 */
package jp.co.brimeren.woman.topics.inject;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.brimeren.woman.topics.R;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("serial")
public class CategoryList extends ArrayList<String> {

  /**
   * The last list read from preferences, kept so that reloadCategories can remove exactly these
   * entries before adding the new read.
   */
  private List<String> categoryList;
  private String excludeCategory = null;

  @Inject
  public CategoryList (Application application) {
      addCategoryFromPref(application);
      this.addAll(categoryList);
  }

  /**
   * Order matters here: excludeCategory must be set before addCategoryFromPref reads it through
   * getCategoryList.
   */
  public CategoryList (Application application, String excludeCategory) {
      this.excludeCategory = excludeCategory;
      addCategoryFromPref(application);
      this.addAll(categoryList);
  }

  private void addCategoryFromPref(Application application) {
      Resources resource = application.getResources();
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(application);
      try {
        categoryList = getCategoryList(resource, pref, excludeCategory);
      } catch (JSONException e) {
      }
  }

  private List<String> getCategoryList(Resources res, SharedPreferences pref, String exclude) throws JSONException {
    //デフォルトカテゴリーを取得
    String[] categories = res.getStringArray(R.array.list_category_values);
    JSONArray defaultCategoriesJson = new JSONArray();
    for (int i = 0; i < categories.length; i++) {
      defaultCategoriesJson.put(categories[i]);
    }
    String prefKey = res.getString(R.string.pref_category_key);
    JSONArray resultJson = new JSONArray();
    JSONArray defaultJson = new JSONArray();
    // The saved value is a JSON array string. When the key is absent, the defaults serialized as
    // JSON are used, so a first run yields just the defaults.
    resultJson = new JSONArray(pref.getString(prefKey, defaultCategoriesJson.toString()));
    // Parsing the serialized defaults again gives the right-hand side of the merge.
    defaultJson = new JSONArray(defaultCategoriesJson.toString());
    List<String> result = getMergedCategoryList(resultJson, defaultJson, exclude);
    return result;
  }

  public void reloadCategories(Application application) {
      // removeAll drops every occurrence of the old entries, so the list ends up empty before the
      // new read is added, as long as nothing else was put into it.
      removeAll(categoryList);
      addCategoryFromPref(application);
      this.addAll(categoryList);
  }

  /**
   * Keeps left's order, then appends the right entries not found in left, skipping exclude on both
   * sides. Example: left [b, a], right [a, b, c] and exclude b give [a, c].
   */
  public List<String> getMergedCategoryList(JSONArray left, JSONArray right, String exclude) throws JSONException {
    List<String> leftList = new ArrayList<String>();
    Map<String, Integer> leftMap = new HashMap<String, Integer>();
    for (int i = 0; i < left.length(); i++) {
      String category = left.getString(i);
      if (exclude != null && exclude.equals(category)) {
        continue;
      }
      leftList.add(category);
      leftMap.put(category, i);
    }
    List<String> rightList = new ArrayList<String>();
    for (int i = 0; i < right.length(); i++) {
      String category = right.getString(i);
      if (exclude != null && exclude.equals(category)) {
        continue;
      }
      rightList.add(category);
    }
    for (String category : rightList) {
      // Only key presence in leftMap matters. Duplicates within left are kept, and a value that
      // appears twice in right but not in left is appended twice.
      if (leftMap.get(category) == null) {
        leftList.add(category);
      }
    }
    return leftList;
  }
}
