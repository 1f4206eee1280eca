// Stand-in for the consent SDK's internal error: its code and message, handed on as a FormError.
package com.google.android.ump.internal;

import com.google.android.ump.FormError;

public final class ConsentException extends Exception {
    private final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
