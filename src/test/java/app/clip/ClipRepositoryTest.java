/*
 * Exercises ClipRepository against the Robolectric database: it inserts two clips, checks
 * membership and paging, deletes one, and filters a list of codes down to the clipped ones. Each
 * call returns an Rx type that is read with a blocking get.
 */
package app.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import jp.co.brimeren.woman.topics.application.category.DatabaseProvider;
import jp.co.brimeren.woman.topics.clip.model.Clip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipRepositoryTest {
  @Test
  public void storesListsAndRemovesClips() {
    ClipRepository clips = ClipRepositoryFactory.newInstance(new DatabaseProvider(RuntimeEnvironment.getApplication()));

    // insertClip returns the new row id; the later insert gets the larger id.
    long first = clips.insertClip("a1", "pkg").blockingGet();
    long second = clips.insertClip("b2", "pkg").blockingGet();
    assertTrue(second > first);
    assertTrue(clips.isClipped("a1").blockingGet());
    assertFalse(clips.isClipped("c3").blockingGet());
    // Page 1 lists the newest clip first; with only two clips, page 2 is empty.
    assertEquals(Arrays.asList("b2", "a1"), clips.selectClipPage(1).map(Clip::getArticleCode).toList().blockingGet());
    assertTrue(clips.selectClipPage(2).isEmpty().blockingGet());

    // deleteClip returns how many rows it removed: 1 for an existing code.
    assertEquals(1, (int) clips.deleteClip("a1").blockingGet());
    assertFalse(clips.isClipped("a1").blockingGet());
    // Only the codes that are still clipped come back: a1 was deleted, so only b2 remains.
    assertEquals(Arrays.asList("b2"), clips.getClippedArticleCodes(Arrays.asList("a1", "b2")).toList().blockingGet());
  }
}
