/*
 * Checks which URLs ArticleLinkParser turns into an article request. An app link has the form
 * article/expub/<package>/<code>, and a publisher web link has the form
 * article/<package>/rid_sum_<code>. Any other link, host or shorter path gives null.
 */
package app.deeplink.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleLinkParserTest {
  private final ArticleLinkParser parser = new ArticleLinkParser();

  @Test
  public void parsesAppAndWebArticleLinks() {
    ArticleLinkParser.ArticleRequest app = parser.parseRequest("https://app.example/article/expub/love/12345");
    assertEquals("love", app.getExpubPackage());
    assertEquals("12345", app.getArticleCode());

    // From rid_sum_7 only the part after the prefix, 7, is kept as the code.
    ArticleLinkParser.ArticleRequest web = parser.parseRequest("https://www.publisher.example/article/beauty/rid_sum_7");
    assertEquals("beauty", web.getExpubPackage());
    assertEquals("7", web.getArticleCode());
  }

  @Test
  public void ignoresOtherLinks() {
    assertNull(parser.parseRequest("https://app.example/series/expub/x/1"));
    assertNull(parser.parseRequest("https://other.example/article/expub/love/1"));
    // The path stops before the package and code segments, so there is nothing to parse.
    assertNull(parser.parseRequest("https://app.example/article/expub"));
  }
}
