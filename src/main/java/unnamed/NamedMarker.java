/*
 * Marker interface that extends MarkerBase without adding any members.
 */
package unnamed;

public interface NamedMarker extends MarkerBase {
}
