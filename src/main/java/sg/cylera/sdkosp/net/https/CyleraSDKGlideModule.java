/*
 * Glide app module that turns off discovery of modules declared in the manifest.
 */
package sg.cylera.sdkosp.net.https;

import com.bumptech.glide.module.AppGlideModule;

public class CyleraSDKGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
