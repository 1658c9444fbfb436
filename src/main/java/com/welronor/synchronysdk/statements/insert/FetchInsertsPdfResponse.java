package com.welronor.synchronysdk.statements.insert;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;

/**
 * Holds either a status or the inserts file with its renderer. Building it from a status leaves
 * the pair null.
 */
public class FetchInsertsPdfResponse extends BaseSyfResponse {

    private Pair<File, PdfRenderer> pair;

    FetchInsertsPdfResponse(Status status) {
        super(status);
    }

    /**
     * Gets inserts
     *
     * @return The inserts in a {@link Pair}, where the first element is the {@link File} and the second
     * is the {@link PdfRenderer} that correlates.
     */
    public Pair<File, PdfRenderer> getPdfPair() {
        return pair;
    }

    FetchInsertsPdfResponse(Pair<File, PdfRenderer> pair) {
        this.pair = pair;
    }
}
