// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

public class PlaneRenderer {
    private boolean enabled = true;
    private boolean visible = true;
    /**
     * Already complete in this stub, whereas Sceneform completes it once the plane material has
     * loaded.
     */
    private final CompletableFuture<Material> material = CompletableFuture.completedFuture(new Material());

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public CompletableFuture<Material> getMaterial() {
        return material;
    }
}
