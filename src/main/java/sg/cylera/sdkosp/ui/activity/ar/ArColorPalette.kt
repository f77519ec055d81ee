/*
 * Builds four colour palettes for Sceneform, each an array with one Color per entry of colorNames.
 * All four share the same colours at indices 0 to 2. They differ only in the else slot, which
 * every index from 3 up falls into.
 */
package sg.cylera.sdkosp.ui.activity.ar

import com.google.ar.sceneform.rendering.Color

object ArColorPalette {
    /**
     * Only the size of this array is read here, and it fixes the length of every palette.
     */
    private val colorNames = arrayOf(
            "电镀铝",
            "电镀铝_2",
            "白色 - 消光",
            "白色 - 消光_2"
    )

    fun getSlateColors(): Array<Color> =
            Array(colorNames.size){
                when(it){
                    // Channels are 0 to 255 values scaled to the 0 to 1 floats that Color takes,
                    // for example 213f / 255f ≈ 0.835. An alpha of 1.0 is fully opaque.
                    0 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                    1 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                    2 -> Color(226f/255f,115f / 255f, 46f / 255f, 1.0f)
                    else -> Color(68f / 255f, 72f / 255f, 116f / 255f, 1.0f)
                }
            }

    /**
     * Matches getSlateColors except for the else slot.
     */
    fun getCopperColors(): Array<Color>  {
        return Array(colorNames.size){
            when(it){
                0 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                1 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                2 -> Color(226f / 255f,115f / 255f, 46f / 255f, 1.0f)
                else -> Color(159f / 255f, 74f / 255f, 43f / 255f, 1.0f)
            }
        }
    }

    fun getGoldColors(): Array<Color>  {
        return Array(colorNames.size){
            when(it){
                0 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                1 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                2 -> Color(226f / 255f,115f / 255f, 46f / 255f, 1.0f)
                else -> Color(232f / 255f, 174f / 255f, 62f / 255f, 1.0f)
            }
        }
    }

    fun getTealColors()  : Array<Color> {
        return Array(colorNames.size){
            when(it){
                0 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                1 -> Color(213f / 255f, 211f / 255f, 218f / 255f, 1.0f)
                2 -> Color(226f / 255f,115f / 255f, 46f / 255f, 1.0f)
                else -> Color(25f / 255f, 134f / 255f, 170f / 255f, 1.0f)
            }
        }
    }


}
