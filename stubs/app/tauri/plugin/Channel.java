/* Stand-in for the Tauri Android runtime: a channel that sends events to the web side. */
package app.tauri.plugin;

public final class Channel {
  public final long id;
  private final Invoke.Listener listener;

  public Channel(long id, Invoke.Listener listener) {
    this.id = id;
    this.listener = listener;
  }

  /** Sends one event. */
  public void send(JSObject data) {
    listener.event(id, data);
  }
}
