/*
 * Sets the loaded texture on a material's "texture" parameter once both futures complete.
 */
package sg.cylera.sdkosp.ui.activity.ar

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Texture
import java.util.function.BiConsumer

internal object TextureSetter : BiConsumer<Material, Texture> {
    override fun accept(t: Material, u: Texture) {
        t.setTexture("texture", u)
    }
}
