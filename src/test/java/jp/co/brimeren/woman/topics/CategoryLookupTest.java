package jp.co.brimeren.woman.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryLookupTest {
  @Test
  public void mapsKeysToNamesAndKindsOfPage() {
    CategoryLookup lookup = new CategoryLookup(new String[] {"timeline", "ranking", "love", "series"},
        new String[] {"Timeline", "Ranking", "Love", "Series"}, "ranking", "timeline",
        new String[] {"series"}, "new");

    assertEquals(4, lookup.size());
    assertEquals("Love", lookup.nameFor("love"));
    assertTrue(lookup.isDefaultKey("timeline"));
    assertTrue(lookup.isSelectedKey("ranking"));
    assertTrue(lookup.isHiddenKey("series"));
    assertFalse(lookup.isHiddenKey("love"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesKeysAndNamesOfOtherLengths() {
    new CategoryLookup(new String[] {"a", "b"}, new String[] {"A"}, null, null, new String[0], null);
  }
}
