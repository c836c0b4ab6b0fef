/*
 * Checks the validity that ProfileFormPresenter reports for a profile form. Each case builds its
 * own EventBus and presenter and plugs in a stub view that returns the given type, fixing flag and
 * name. It then calls postEventState and reads back the one ValidatedEvent the bus delivered to
 * the subscriber.
 */
package jp.co.brimeren.woman.topics.profile;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import jp.co.brimeren.woman.topics.profile.model.Type;
import jp.co.brimeren.woman.topics.settings.presenter.ProfileFormPresenter;
import k.a.a.a.a.w.validation.ValidatedEvent;
import k.a.a.a.a.w.view.ProfileMemberView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class ProfileFormValidationTest {
  /**
   * Records isValid from each ValidatedEvent in arrival order. A new instance is made per call, so
   * results from one case never show up in another.
   */
  public static class Events {
    final List<Boolean> valid = new ArrayList<>();

    @Subscribe
    public void on(ValidatedEvent event) {
      valid.add(event.isValid());
    }
  }

  /**
   * Returns the validity of exactly one posted event: the size check fails the case if
   * postEventState posts none or more than one. EventBus delivers on the posting thread by
   * default, so the list is filled before postEventState returns and can be read straight away.
   */
  private static boolean post(Type type, boolean fixing, String name) {
    EventBus bus = EventBus.builder().build();
    Events events = new Events();
    bus.register(events);
    ProfileFormPresenter presenter = new ProfileFormPresenter(bus);
    presenter.setView(new ProfileMemberView() {
      @Override public boolean isFixing() { return fixing; }
      @Override public Type getType() { return type; }
      @Override public String getName() { return name; }
      @Override public void addDisposable(Disposable disposable) { }
    });
    presenter.postEventState();
    assertEquals(1, events.valid.size());
    return events.valid.get(0);
  }

  @Test
  public void onlyAChildWithoutNameOutsideFixingIsInvalid() {
    // Only an unnamed child outside fixing mode fails; a name, fixing mode or the SELF type each
    // make the form valid.
    assertEquals(false, post(Type.CHILDREN, false, ""));
    assertEquals(true, post(Type.CHILDREN, false, "Hana"));
    assertEquals(true, post(Type.CHILDREN, true, ""));
    assertEquals(true, post(Type.SELF, false, ""));
  }
}
