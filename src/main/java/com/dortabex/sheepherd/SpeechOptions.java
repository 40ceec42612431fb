/*
 * Speech recognition settings passed to SpeechPlugin, which reads them in buildIntent: engine
 * feeds the offline preference, language the recognition language, punctuation the formatting
 * request and words the biasing phrases. All four fields start null, and buildIntent leaves out
 * the language and words extras when theirs are null.
 */
package com.dortabex.sheepherd;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class SpeechOptions {
    private String engine;
    private String language;
    private Boolean punctuation;
    private String[] words;

    public final String getEngine() {
        return this.engine;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Boolean getPunctuation() {
        return this.punctuation;
    }

    public final String[] getWords() {
        return this.words;
    }

    public final void setEngine(final String engine) {
        this.engine = engine;
    }

    public final void setLanguage(final String language) {
        this.language = language;
    }

    public final void setPunctuation(final Boolean punctuation) {
        this.punctuation = punctuation;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show up in the next
     * intent built.
     */
    public final void setWords(final String[] words) {
        this.words = words;
    }
}
