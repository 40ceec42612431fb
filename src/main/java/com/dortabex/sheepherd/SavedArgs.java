/*
 * Argument holder for a Tauri command, filled from the invoke payload: mime may stay null, but
 * reading an unset uri fails instead of returning null, so callers must supply a uri.
 */
package com.dortabex.sheepherd;

import app.tauri.annotation.InvokeArg;

import unnamed.KotlinChecks;

@InvokeArg
public final class SavedArgs {
    private String mime;
    public String uri;

    public final String getMime() {
        return this.mime;
    }

    public final String getUri() {
        final String uri = this.uri;
        if (uri != null) {
            return uri;
        } else {
            KotlinChecks.throwUninitialized("uri");
            throw null;
        }
    }

    public final void setMime(final String mime) {
        this.mime = mime;
    }

    public final void setUri(final String uri) {
        this.uri = uri;
    }
}
