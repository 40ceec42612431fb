/*
 * Arguments of the Files plugin's open and save: the PC's file link, the name to save under and
 * the mime type. mime may stay null; reading an unset url or name fails instead of returning null.
 */
package com.dortabex.sheepherd;

import app.tauri.annotation.InvokeArg;

import unnamed.KotlinChecks;

@InvokeArg
public final class FileArgs {
    private String mime;
    public String name;
    public String url;

    public final String getMime() {
        return this.mime;
    }

    public final String getName() {
        final String name = this.name;
        if (name != null) {
            return name;
        } else {
            KotlinChecks.throwUninitialized("name");
            throw null;
        }
    }

    public final String getUrl() {
        final String url = this.url;
        if (url != null) {
            return url;
        } else {
            KotlinChecks.throwUninitialized("url");
            throw null;
        }
    }

    public final void setMime(final String mime) {
        this.mime = mime;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }
}
