/*
 * Checks that a router built from ten link parsers turns each URI into at most one listener
 * callback. Links that none of the specific parsers accepts go to the web callback or produce
 * nothing. Each callback appends a short tag to a shared list, so the single equality check at the
 * end verifies which callbacks ran, what they received and in what order.
 */
package app.uri;

import static org.junit.Assert.assertEquals;

import app.deeplink.routes.ArticleLinkParser;
import app.deeplink.routes.DateRelationLinkParser;
import app.deeplink.routes.FamilyLinkParser;
import app.deeplink.routes.PurchaseLinkParser;
import app.deeplink.routes.PurchaseSampleLinkParser;
import app.deeplink.routes.RelationshipLinkParser;
import app.deeplink.routes.SettingsLinkParser;
import app.deeplink.routes.ShareLinkParser;
import app.deeplink.routes.TransitionLinkParser;
import app.deeplink.routes.WebUriParser;
import app.solsarel.presenter.action.LinkHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
  /**
   * Holds one tag per callback in call order; JUnit makes a new instance for each test method, so
   * the list starts empty.
   */
  private final List<String> calls = new ArrayList<>();

  @Test
  public void routesEachLinkToTheFirstParserThatTakesIt() {
    // The sample parser is passed before the general purchase parser and the web parser comes
    // last. The expected list relies on the sample link becoming a sample call and on only
    // unmatched links reaching onWeb.
    DeepLinkRouter router = new DeepLinkRouter(new FamilyLinkParser(), new RelationshipLinkParser(),
        new DateRelationLinkParser(), new ShareLinkParser(), new PurchaseSampleLinkParser(),
        new PurchaseLinkParser(), new SettingsLinkParser(), new ArticleLinkParser(),
        new TransitionLinkParser(), new WebUriParser());
    router.setListener(new LinkHandler() {
      @Override public void onWeb(WebUriParser.WebParameters p) { calls.add("web " + p.getUrl()); }
      @Override public void onArticle(ArticleLinkParser.ArticleRequest p) { calls.add("article " + p.getArticleCode()); }
      @Override public void onSolsarelPurchaseSample(PurchaseSampleLinkParser.SampleRequested p) { calls.add("sample " + p.getRelationship()); }
      @Override public void onSolsarelRelation(DateRelationLinkParser.TargetDateRequest p) { calls.add("relation " + p.getTargetDate()); }
      @Override public void onSolsarel(FamilyLinkParser.FamilyType p) { calls.add("family " + p); }
      @Override public void onSolsarelDetail(RelationshipLinkParser.RelationshipRequest p) { calls.add("detail " + p.getRelationship()); }
      @Override public void onShare(ShareLinkParser.ShareRequest p) { calls.add("share " + p.getMedium().name()); }
      @Override public void onSolsarelPurchase(PurchaseLinkParser.PurchaseRequested p) { calls.add("purchase " + p.getRelationship()); }
      @Override public void onSettings(SettingsLinkParser.SettingsRequest p) { calls.add("settings " + p.getScreen()); }
      @Override public void onCategory(TransitionLinkParser.TransitionRequest p) { calls.add("category " + p.getCategory() + " " + p.getEvent()); }
    });

    router.route("https://app.example/article/expub/love/123");
    // The path number is not the enum position: children/1 arrives as CHILD_2, just as children/2
    // on the detail link arrives as CHILD_3.
    router.route("https://app.example/solsarel/purchase/sample/children/1");
    // The eight-digit path segment 20200102 reaches the callback as the date 2020-01-02.
    router.route("https://app.example/solsarel/relation/20200102");
    router.route("https://app.example/solsarel/family");
    router.route("https://app.example/solsarel/detail/children/2");
    router.route("https://app.example/solsarel/share/line");
    router.route("https://app.example/solsarel/purchase/partner");
    router.route("https://app.example/setting/purchase/history");
    router.route("https://app.example/transition/essence?event=banner");
    // An unknown settings screen is not taken by the settings parser, so the full URL reaches
    // onWeb.
    router.route("https://app.example/setting/unknown");
    router.route("https://elsewhere.example/page");
    // A non-http link calls nothing: twelve routes yield eleven expected entries.
    router.route("mailto:someone@example.com");

    assertEquals(List.of("article 123", "sample CHILD_2", "relation 2020-01-02", "family FAMILY", "detail CHILD_3",
        "share LINE", "purchase PARTNER", "settings PURCHASE_HISTORY", "category essence banner",
        "web https://app.example/setting/unknown", "web https://elsewhere.example/page"), calls);
  }
}
