/*
 * Shows each page of an open PDF as a zoomable image in a RecyclerView. The adapter reports the
 * renderer's page count as its item count. When a holder is bound, it renders its page to a bitmap
 * and hands that bitmap to its SubsamplingScaleImageView. Every holder shares the one renderer
 * passed in, which must stay open while the list is shown.
 */
package com.welronor.mysynchrony.statements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welronor.mysynchrony.R;

public class StatementPdfAdapter extends RecyclerView.Adapter<StatementPdfAdapter.PdfViewHolder> {

    private LayoutInflater inflater;
    private PdfRenderer pdfRenderer;

    StatementPdfAdapter(Context context, PdfRenderer pdfRenderer) {
        this.inflater = LayoutInflater.from(context);
        this.pdfRenderer = pdfRenderer;
    }

    @Override
    public int getItemCount() {
        // Reads the count from the renderer on every call, so a document with no pages gives an
        // empty list.
        return pdfRenderer.getPageCount();
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
        holder.bindPage(position);
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.item_pdf_page, parent, false);
        return new PdfViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so bindPage can reach the adapter's pdfRenderer.
     */
    class PdfViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pdf_holder)
        SubsamplingScaleImageView pdfHolder;

        PdfViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void bindPage(int position) {
            // PdfRenderer allows only one open page at a time, so this page must be closed before
            // the next bind opens another.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // Render the page at twice its size
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            // With a null clip and a null transform, the whole page is scaled to fill the bitmap,
            // which is how the doubled size takes effect. For example, a 612 by 792 page gives a
            // 1224 by 1584 bitmap; at four bytes per ARGB_8888 pixel that is 7,755,264 bytes, made
            // anew on every bind.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfHolder.setImage(ImageSource.bitmap(bitmap));
            // The page is closed only after its bitmap is handed to the view; the bitmap stays
            // usable after close.
            page.close();
        }
    }
}
