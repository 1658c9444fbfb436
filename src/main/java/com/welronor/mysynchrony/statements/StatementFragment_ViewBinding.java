/*
 * Binds StatementFragment's pdfRecycler to the RecyclerView with id pdf_recycler on construction
 * and clears it on unbind. Butter Knife's findRequiredViewAsType throws if that view is absent or
 * of another type.
 */
package com.welronor.mysynchrony.statements;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welronor.mysynchrony.R;

public final class StatementFragment_ViewBinding implements Unbinder {
  private StatementFragment target;

  @UiThread
  public StatementFragment_ViewBinding(StatementFragment target, View source) {
    this.target = target;

    target.pdfRecycler = Utils.findRequiredViewAsType(source, R.id.pdf_recycler, "field 'pdfRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatementFragment target = this.target;
    // target is cleared before the field, so a second unbind hits this check and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfRecycler = null;
  }
}
