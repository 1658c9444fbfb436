package com.welronor.synchronysdk.statements.statement;

import android.graphics.pdf.PdfRenderer;
import android.util.Pair;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

import java.io.File;

/**
 * Holds either a status or the saved statement file with its open renderer. Building it from a
 * status leaves the pair null.
 */
public class FetchAccountStatementResponse extends BaseSyfResponse {

    private Pair<File, PdfRenderer> pair;

    FetchAccountStatementResponse(Status status) {
        super(status);
    }

    /**
     * Gets account statement
     *
     * @return The account statement in a {@link Pair}, where the first element is the {@link File} and the second
     * is the {@link PdfRenderer} that correlates.
     */
    public Pair<File, PdfRenderer> getPdfPair() {
        return pair;
    }

    FetchAccountStatementResponse(Pair<File, PdfRenderer> pair) {
        this.pair = pair;
    }
}
