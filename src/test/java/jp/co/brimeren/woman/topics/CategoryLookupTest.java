/*
 * Checks that CategoryLookup throws IllegalArgumentException when its first two arrays differ in
 * length, here two keys against one name.
 */
package jp.co.brimeren.woman.topics;

import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryLookupTest {
  @Test(expected = IllegalArgumentException.class)
  public void refusesKeysAndNamesOfOtherLengths() {
    new CategoryLookup(new String[] {"a", "b"}, new String[] {"A"}, null, null, new String[0], null);
  }
}
