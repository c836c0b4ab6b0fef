/*
 * Holds parallel arrays of category keys and display names, plus the selected, default and hidden
 * keys, and answers lookups by index or by key. The constructor requires equal array lengths and
 * builds a key-to-name map that serves nameFor and hasKey. With a duplicate key the map keeps the
 * last name, while the arrays keep both entries.
 */
package jp.co.brimeren.woman.topics.application.category;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;

import jp.co.brimeren.woman.topics.analytics.model.ListCategory;

public class CategoryLookup {
  private HashMap<String, String> keyToName = new HashMap<>();

  private String[] keys;
  private String[] names;
  private String defaultKey;
  private String selectedKey;
  private String[] hiddenKeys;

  public CategoryLookup(String[] keys, String[] names, String selectedKey, String defaultKey,
      String[] hiddenKeys, String newKey) {
    // For example, keys {a, b} with names {A} throws IllegalArgumentException before anything is
    // stored.
    if (keys.length != names.length) {
      throw new IllegalArgumentException("key array length does not match name array's one.");
    }
    this.keys = keys;
    this.names = names;
    this.selectedKey = selectedKey;
    this.defaultKey = defaultKey;
    this.hiddenKeys = hiddenKeys;

    for (int i = 0; i < keys.length; i++) {
      String key = keys[i];
      String name = names[i];
      keyToName.put(key, name);
    }
  }

  public boolean hasKey(String key) {
    return keyToName.containsKey(key);
  }

  public int indexOfCategory(ListCategory category) {
    // Linear search of the key array: returns -1 when the category's key is absent, and the first
    // index if the key repeats.
    return Arrays.asList(keys).indexOf(category.getKey());
  }

  public String keyAt(int index) {
    // Throws ArrayIndexOutOfBoundsException outside 0 to size() - 1; the same holds for nameAt.
    return keys[index];
  }

  public String nameAt(int index) {
    return names[index];
  }

  public String nameFor(String key) {
    // Returns null for a key that is not in the map.
    return keyToName.get(key);
  }

  public int size() {
    return keys.length;
  }

  public String getDefaultKey() {
    return defaultKey;
  }

  public boolean isSelectedKey(String key) {
    // TextUtils.equals counts two nulls as equal, so a null key matches a null selectedKey;
    // isDefaultKey works the same way.
    return TextUtils.equals(key, selectedKey);
  }

  public boolean isHiddenKey(String key) {
    // hiddenKeys must be non-null here, because Arrays.asList does not accept a null array.
    return Arrays.asList(hiddenKeys).contains(key);
  }

  public boolean isDefaultKey(String key) {
    return TextUtils.equals(key, defaultKey);
  }
}
