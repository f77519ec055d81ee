/*
 * Starts loading two models and one view layout at construction, then hands out new Nodes that
 * display them. Each field holds null until its load callback assigns it. Each create method reads
 * the field's current value, so a node made before loading finishes keeps a null renderable.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.app.Activity
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.assignmentModel
import sg.cylera.sdkosp.sdk.assignmentViewModel

class ArComponents(activity: Activity) {
  var arrowModel: ModelRenderable? = null
  var finishModel: ModelRenderable? = null
  var directionView: ViewRenderable? = null
  init {
    assignmentModel(activity,"new_arrow.sfb"){arrowModel = it as ModelRenderable}
    assignmentModel(activity,"new_finish.sfb"){finishModel = it as ModelRenderable}
    assignmentViewModel(activity,R.layout.ar_direction_information_layout){directionView = it}
  }

  fun createArrowNode(): Node {
    return Node().apply {
      // Scales the arrow to 1.5 times its model size on every axis.
      localScale = Vector3(1.5f, 1.5f, 1.5f)
      renderable = arrowModel
    }
  }

  fun createFinishNode(): Node {
    return Node().apply {
      renderable = finishModel
    }
  }

  fun createDirectionNode() = Node().apply {
    renderable = directionView
  }

}
