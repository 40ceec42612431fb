/* Stand-in for the Tauri Android runtime: a loaded plugin. */
package app.tauri.plugin;

public final class PluginHandle {
  public final Plugin instance;

  public PluginHandle(Plugin plugin) {
    this.instance = plugin;
  }
}
