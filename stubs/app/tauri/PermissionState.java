/* Stand-in for the Tauri Android runtime: the state of a permission alias. */
package app.tauri;

public enum PermissionState {
  GRANTED,
  PROMPT
}
