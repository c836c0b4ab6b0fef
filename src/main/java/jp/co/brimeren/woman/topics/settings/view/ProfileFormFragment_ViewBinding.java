/*
 * Binds a ProfileFormFragment to its form: the name text, the gender radio group and its two
 * buttons, the birthday field and the prefecture spinner. The constructor looks each view up under
 * source and assigns the fragment's fields. It also attaches listeners that forward name edits,
 * birthday clicks and spinner selections to the fragment's handlers. The three views that carry
 * listeners are held here, along with the text watcher, so unbind can detach exactly those
 * listeners after clearing the fragment's fields.
 */
package jp.co.brimeren.woman.topics.settings.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.brimeren.woman.topics.R;

public final class ProfileFormFragment_ViewBinding implements Unbinder {
  private ProfileFormFragment target;

  private View nameEditView;

  private TextWatcher nameTextWatcher;

  private View birthdayView;

  private View prefectureView;

  public ProfileFormFragment_ViewBinding(final ProfileFormFragment target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.name, "field 'nameView' and method 'onNameChanged'");
    target.nameView = butterknife.internal.Utils.castView(view, R.id.name, "field 'nameView'", TextView.class);
    nameEditView = view;
    // The watcher is stored because removeTextChangedListener needs the same instance that was
    // added; only onTextChanged forwards, while the before and after callbacks do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    // The gender views get no listeners, so the fragment must read genderGroup itself to learn
    // which button is checked.
    target.genderGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderGroup'", RadioGroup.class);
    target.genderMale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'genderMale'", RadioButton.class);
    target.genderFemale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'genderFemale'", RadioButton.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.birthday, "field 'birthdayEdit' and method 'onBirthdayClick'");
    target.birthdayEdit = butterknife.internal.Utils.castView(view, R.id.birthday, "field 'birthdayEdit'", EditText.class);
    birthdayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBirthdayClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.prefecture, "field 'prefectureSpinner' and method 'onPrefectureSelected'");
    target.prefectureSpinner = butterknife.internal.Utils.castView(view, R.id.prefecture, "field 'prefectureSpinner'", Spinner.class);
    prefectureView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position p2 is forwarded; the clicked view, the row id and the
        // nothing-selected callback are all dropped.
        target.onPrefectureSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the fragment stops holding these views
    // after unbind.
    target.nameView = null;
    target.genderGroup = null;
    target.genderMale = null;
    target.genderFemale = null;
    target.birthdayEdit = null;
    target.prefectureSpinner = null;

    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    // The watcher and view references are cleared after removal, so this binder also releases the
    // views.
    nameTextWatcher = null;
    nameEditView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    ((AdapterView<?>) prefectureView).setOnItemSelectedListener(null);
    prefectureView = null;
  }
}
