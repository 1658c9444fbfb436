/*
 * Looks up the SubsamplingScaleImageView with id pdf_holder inside a page item view and stores it
 * in the holder's pdfHolder field, then releases it on unbind. A missing or wrongly typed view
 * makes the lookup throw during construction.
 */
package com.welronor.mysynchrony.statements;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welronor.mysynchrony.R;

public class StatementPdfAdapter$PdfViewHolder_ViewBinding implements Unbinder {
  private StatementPdfAdapter.PdfViewHolder target;

  @UiThread
  public StatementPdfAdapter$PdfViewHolder_ViewBinding(StatementPdfAdapter.PdfViewHolder target,
      View source) {
    this.target = target;

    target.pdfHolder = Utils.findRequiredViewAsType(source, R.id.pdf_holder, "field 'pdfHolder'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    StatementPdfAdapter.PdfViewHolder target = this.target;
    // The binding can be cleared only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfHolder = null;
  }
}
