package app.settings;

// Marker type for the package-private builder constructor.
final class DetectorSettingsToken {
}
