/*
 * Connects a DatePickerFragment to its inflated layout. The constructor looks up four display
 * views and the OK button by id, stores them in the fragment's fields, and attaches debounced
 * click listeners that call the fragment's OK and Cancel handlers. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.welronor.mysynchrony.makepayment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.qualtrics.digital.R;

public final class DatePickerFragment_ViewBinding implements Unbinder {
  private DatePickerFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the cancel button has no fragment field,
   * so this is its only reference.
   */
  private View okButtonView;

  private View cancelButtonView;

  @UiThread
  public DatePickerFragment_ViewBinding(DatePickerFragment target, View source) {
    this.target = target;

    View view;
    // Ids come from the imported R class. A required view that is missing or of the wrong type
    // makes the lookup throw, so the constructor cannot finish with a partly bound fragment.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", MaterialCalendarView.class);
    target.titleYear = Utils.findRequiredViewAsType(source, R.id.title_year, "field 'titleYear'", TextView.class);
    target.titleDate = Utils.findRequiredViewAsType(source, R.id.title_date, "field 'titleDate'", TextView.class);
    target.paymentDueDateTextView = Utils.findRequiredViewAsType(source, R.id.payment_due_date_text_view, "field 'paymentDueDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkButtonClicked'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.titleYear = null;
    target.titleDate = null;
    target.paymentDueDateTextView = null;
    target.okButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
