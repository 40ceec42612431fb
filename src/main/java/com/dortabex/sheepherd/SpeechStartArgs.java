/*
 * Arguments of SpeechPlugin's start command, parsed from the invoke in start and
 * microphoneAnswered: the options to recognize with and the channel that receives events. Reading
 * an unset channel fails rather than returning null, while options may stay null.
 */
package com.dortabex.sheepherd;

import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;

import unnamed.KotlinChecks;

@InvokeArg
public final class SpeechStartArgs {
   private SpeechOptions options;
   public Channel channel;

   public final SpeechOptions getOptions() {
      return this.options;
   }

   public final void setOptions(SpeechOptions options) {
      this.options = options;
   }

   public final Channel getChannel() {
      Channel channel = this.channel;
      if (channel != null) {
         return channel;
      } else {
         KotlinChecks.throwUninitialized("channel");
         throw null;
      }
   }

   public final void setChannel(Channel channel) {
      this.channel = channel;
   }
}
