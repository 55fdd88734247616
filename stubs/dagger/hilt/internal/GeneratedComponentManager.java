// Stand-in for Hilt GeneratedComponentManager: something that holds the app's generated component.
package dagger.hilt.internal;

public interface GeneratedComponentManager {
    Object generatedComponent();
}
