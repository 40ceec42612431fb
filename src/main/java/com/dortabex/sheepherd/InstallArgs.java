/*
 * Holds the arguments of an install call: a Channel, a SHA-256 string and a URL. They can be
 * filled through the public fields or the setters. Each getter returns its field if it is set. If
 * the field is null, the getter passes the field's name to KotlinChecks.throwUninitialized. The
 * null return that follows runs only if that call returns.
 */
package com.dortabex.sheepherd;

import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;

import unnamed.KotlinChecks;

@InvokeArg
public final class InstallArgs {

  public Channel channel;

  public String sha256;

  public String url;

  /**
   * A getter never returns a null it read from the field. A field that was never set goes to
   * throwUninitialized instead.
   */
  public final Channel getChannel() {
    Channel channel = this.channel;
    if (channel != null) {
      return channel;
    } else {
      KotlinChecks.throwUninitialized("channel");

      return null;
    }
  }

  public final String getSha256() {
    String string = this.sha256;
    if (string != null) {
      return string;
    } else {
      KotlinChecks.throwUninitialized("sha256");

      return null;
    }
  }

  public final String getUrl() {
    String string = this.url;
    if (string != null) {
      return string;
    } else {
      KotlinChecks.throwUninitialized("url");
      return null;
    }
  }

  public final void setChannel(Channel channel) {
    this.channel = channel;
  }

  public final void setSha256(String sha256) {
    this.sha256 = sha256;
  }

  public final void setUrl(String url) {
    this.url = url;
  }
}
