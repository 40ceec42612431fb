/* Marker interface at the root of NamedMarker. */
package unnamed;

public interface MarkerBase {
}
