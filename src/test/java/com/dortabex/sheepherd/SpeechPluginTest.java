/*
 * Drives SpeechPlugin's start and stop commands through Start and Robolectric's speech recognizer
 * shadow. Each session reports on its channel a mode event, then partial and final results,
 * errors, and a closing end event. The tests cover trimming and dropping blank partials,
 * restarting after a final result, and falling back from the on-device recognizer on error 12.
 * They also cover retrying busy error 8 with growing delays, and how the start options map onto
 * the recognition intent's extras.
 */
package com.dortabex.sheepherd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SpeechPluginTest {
  /**
   * First event of a session that begins on the on-device recognizer.
   */
  private static final String MODE_ON_DEVICE = "{\"onDevice\":true,\"type\":\"mode\"}";

  @Before
  public void setUp() {
    Start.launch();
  }

  /**
   * The start call waits at the microphone permission request, so nothing is resolved yet. The
   * grant is then answered and the main looper idled so the queued start work runs.
   */
  private Start.Answer grantedStart(String json) throws Exception {
    Start.Answer answer = Start.call("speech", "start", json);
    assertNull(answer.resolved);
    Start.answerPermissions(true);
    shadowOf(Looper.getMainLooper()).idle();
    return answer;
  }

  private static Intent lastIntent() {
    return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
  }

  @Test
  public void aGrantedSessionStreamsResultsAndEndsAfterStop() throws Exception {
    Start.Answer answer = grantedStart("{\"channel\":1}");
    assertEquals("{}", answer.resolved.toString());
    // " hel " is reported trimmed as "hel". The blank partial " " produces no event at all.
    Start.speech("partial", " hel ");
    Start.speech("partial", " ");
    Intent before = lastIntent();
    // A final result leads to a new recognizer intent, so listening starts again within the same
    // session.
    Start.speech("final", "hello");
    assertNotSame(before, lastIntent());
    assertEquals("{}", Start.call("speech", "stop", "{}").resolved.toString());
    // A final result arriving after stop is still reported, and only then is the end event sent.
    Start.speech("final", "bye");
    assertEquals(List.of(MODE_ON_DEVICE, "{\"text\":\"hel\",\"type\":\"partial\"}",
        "{\"text\":\"hello\",\"type\":\"final\"}", "{\"text\":\"bye\",\"type\":\"final\"}",
        "{\"type\":\"end\"}"), answer.events);
  }

  @Test
  public void aDeniedMicrophoneRejects() throws Exception {
    Start.Answer answer = Start.call("speech", "start", "{\"channel\":1}");
    // On denial the call rejects and no event is sent, not even the mode event.
    Start.answerPermissions(false);
    assertTrue(answer.rejected.startsWith("Sheepherd needs the microphone"));
    assertTrue(answer.events.isEmpty());
  }

  @Test
  public void aMissingLanguageModelSwitchesToTheRegularRecognizer() throws Exception {
    Start.Answer answer = grantedStart("{\"channel\":1}");
    SpeechRecognizer onDevice = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    // Error 12 on the on-device recognizer destroys it and creates a regular one, reported as a
    // mode event with onDevice false. Error 12 again on the regular one reports the message and
    // ends.
    Start.speech("error", "12");
    assertTrue(shadowOf(onDevice).isDestroyed());
    assertNotSame(onDevice, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    assertEquals(List.of(MODE_ON_DEVICE, "{\"onDevice\":false,\"type\":\"mode\"}"), answer.events);
    Start.speech("error", "12");
    assertTrue(answer.events.get(2).startsWith("{\"message\":\"Speech recognition for your language isn't on"));
    assertEquals("{\"type\":\"end\"}", answer.events.get(3));
  }

  @Test
  public void busyErrorsRetryAfterADelayFourTimesThenEnd() throws Exception {
    Start.Answer answer = grantedStart("{\"channel\":1}");
    // Retry n waits n * 400 ms: 400, 800, 1200, then 1600 ms. Each loop idles to 1 ms short of the
    // delay and checks the recognizer is unchanged, then idles the last millisecond and checks a
    // new one exists. The fifth error 8 ends with an error event.
    for (int retry = 1; retry <= 4; retry++) {
      SpeechRecognizer busy = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
      Start.speech("error", "8");
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(retry * 400L - 1));
      assertSame(busy, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
      assertNotSame(busy, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }
    Start.speech("error", "8");
    assertEquals(List.of("{\"message\":\"Speech recognition stopped (error 8).\",\"type\":\"error\"}",
        "{\"type\":\"end\"}"), answer.events.subList(answer.events.size() - 2, answer.events.size()));
  }

  @Test
  public void optionsShapeTheRecognitionIntent() throws Exception {
    // Engine "online" sets PREFER_OFFLINE false. The blank word is dropped from the biasing list.
    // Punctuation false leaves out the formatting extra.
    grantedStart("{\"channel\":1,\"options\":{\"engine\":\"online\",\"language\":\"de-DE\","
        + "\"words\":[\"ram\",\" \",\"ewe\"],\"punctuation\":false}}");
    Intent intent = lastIntent();
    assertFalse(intent.getBooleanExtra("android.speech.extra.PREFER_OFFLINE", true));
    assertEquals("de-DE", intent.getStringExtra("android.speech.extra.LANGUAGE"));
    assertEquals(List.of("ram", "ewe"), intent.getStringArrayListExtra("android.speech.extra.BIASING_STRINGS"));
    assertFalse(intent.hasExtra("android.speech.extra.ENABLE_FORMATTING"));

    Start.call("speech", "stop", "{}");
    // Stop plus a final result ends the first session. The second start then resolves at once,
    // because the permission is already granted.
    Start.speech("final", "");
    // A blank language adds no LANGUAGE extra. With no engine given, offline is preferred and
    // formatting is "quality".
    assertEquals("{}", Start.call("speech", "start", "{\"channel\":2,\"options\":{\"language\":\" \"}}").resolved.toString());
    intent = lastIntent();
    assertTrue(intent.getBooleanExtra("android.speech.extra.PREFER_OFFLINE", false));
    assertFalse(intent.hasExtra("android.speech.extra.LANGUAGE"));
    assertEquals("quality", intent.getStringExtra("android.speech.extra.ENABLE_FORMATTING"));
  }
}
