/*
 * Pins down profile model rules: how URI path segments map to a Relationship, the ordinal order of
 * Prefecture, what the converters read back and reject, how age is counted, and whether a
 * ProfileRequirement survives a Parcel. Robolectric supplies the working Parcel used by the last
 * case.
 */
package jp.co.brimeren.woman.topics.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import app.profile.converter.DateConverter;
import app.profile.converter.PrefectureConverter;
import app.profile.converter.RelationshipConverter;
import app.util.AgeKt;
import java.util.Arrays;
import jp.co.brimeren.woman.topics.profile.model.Prefecture;
import jp.co.brimeren.woman.topics.profile.model.Relationship;
import k.a.a.a.a.w.model.ProfileRequirement;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
  @Test
  public void relationshipFromPathSegments() {
    // A lone "partner" segment gives PARTNER, and "children" plus "1" gives CHILD_2, so the child
    // index counts from zero. A missing or non-numeric index, or an upper-case name, gives null
    // rather than an exception.
    Relationship.Companion r = Relationship.Companion;
    assertEquals(Relationship.PARTNER, r.fromUriPathSegments(Arrays.asList("partner")));
    assertEquals(Relationship.CHILD_2, r.fromUriPathSegments(Arrays.asList("children", "1")));
    assertNull(r.fromUriPathSegments(Arrays.asList("children")));
    assertNull(r.fromUriPathSegments(Arrays.asList("children", "x")));
    assertNull(r.fromUriPathSegments(Arrays.asList("SELF")));
  }

  @Test
  public void childIndexPastThreeGivesNull() {
    // With zero-based indexes, "3" would name a fourth child, and the lookup returns null for it
    // instead of throwing.
    assertNull(Relationship.Companion.fromUriPathSegments(Arrays.asList("children", "3")));
  }

  @Test
  public void prefecturesInJisOrderThenUnknown() {
    // Ordinals are the JIS prefecture code minus one (Hokkaido 1 → 0, Tokyo 13 → 12, Okinawa 47 →
    // 46), with UNKNOWN placed last at 47. Reordering the constants breaks these checks.
    assertEquals(0, Prefecture.HOKKAIDO.ordinal());
    assertEquals(12, Prefecture.TOKYO.ordinal());
    assertEquals(46, Prefecture.OKINAWA.ordinal());
    assertEquals(47, Prefecture.UNKNOWN.ordinal());
  }

  @Test
  public void convertersRoundTripAndRejectUnknownValues() {
    // Each converter must read back what it wrote. A prefecture string that fromPrefecture never
    // produces, and relationship code 5, both map to null.
    assertEquals(Prefecture.KYOTO,
        PrefectureConverter.toPrefecture(PrefectureConverter.fromPrefecture(Prefecture.KYOTO)));
    assertNull(PrefectureConverter.toPrefecture("京都府"));
    assertEquals(Relationship.CHILD_3,
        RelationshipConverter.toRelationship(RelationshipConverter.fromRelationship(Relationship.CHILD_3)));
    assertNull(RelationshipConverter.toRelationship(5));
    // Dates are stored as yyyy-MM-dd text, so 5 March 2018 becomes "2018-03-05" and back. Joda
    // months start at 1, so no offset is involved.
    assertEquals("2018-03-05", DateConverter.fromDate(new LocalDate(2018, 3, 5)));
    assertEquals(new LocalDate(2018, 3, 5), DateConverter.toDate("2018-03-05"));
  }

  @Test
  public void ageGoesUpOnTheBirthday() {
    // Both birthdays are derived from today, so the case holds on any run date. A birth exactly 30
    // years back gives 30, and one a day later still gives 29, so age rises on the birthday
    // itself.
    LocalDate today = LocalDate.now();
    assertEquals(30, AgeKt.toAge(today.minusYears(30).toDate()));
    assertEquals(29, AgeKt.toAge(today.minusYears(30).plusDays(1).toDate()));
  }

  @Test
  public void requirementSurvivesParcel() {
    // One requirement has a second relationship and the other has null, so the parcel format must
    // write the nullable field in a way that reads back as null.
    for (ProfileRequirement requirement : new ProfileRequirement[] {
        new ProfileRequirement(Relationship.CHILD_1, true, Relationship.SELF),
        new ProfileRequirement(Relationship.PARTNER, false, null)}) {
      Parcel parcel = Parcel.obtain();
      requirement.writeToParcel(parcel, 0);
      // The read position must be rewound to 0 first; otherwise createFromParcel starts reading
      // after the data just written. The equality check passes only if ProfileRequirement compares
      // field values, since the two objects are distinct.
      parcel.setDataPosition(0);
      assertEquals(requirement, ProfileRequirement.CREATOR.createFromParcel(parcel));
      // Each iteration obtains its own parcel and returns it to the pool here.
      parcel.recycle();
    }
  }
}
