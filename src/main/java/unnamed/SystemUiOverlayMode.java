/*
 * Names the two system UI overlay positions, each paired with a fixed string key.
 */
package unnamed;

public enum SystemUiOverlayMode {
  TOP_OVERLAYS("SystemUiOverlay.top"),

  BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

  SystemUiOverlayMode(String encodedName) {
    this.overlayName = encodedName;
  }

  public final String overlayName;
}
