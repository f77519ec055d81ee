/*
 * Builds a Sceneform signpost for a list of places: a pole with a cover on top, up to one colored
 * board per place hanging down from the pole's top, and connector pieces that fill what is left of
 * a ten-slot budget. Models load into nullable fields at construction. renderPlaces sorts places
 * by name length, sizes each board by how many lines its wrapped name needs, and turns it toward
 * the place's bearing. Each board gets a front and a back text label. The entries list tracks used
 * slots and stack height, so reset must run before each renderPlaces call.
 */
package sg.cylera.sdkosp.ui.activity.ar

import android.graphics.Paint
import android.graphics.Typeface
import android.hardware.GeomagneticField
import android.location.Location
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ViewRenderable
import sg.cylera.sdkosp.R
import sg.cylera.sdkosp.sdk.assignmentModel
import sg.cylera.sdkosp.sdk.convertDpToPx
import sg.cylera.sdkosp.sdk.getHeight
import sg.cylera.sdkosp.sdk.getLength
import sg.cylera.sdkosp.sdk.getWidth
import sg.cylera.sdkosp.sdk.model.CyleraPlace
import sg.cylera.sdkosp.sdk.model.LatLng
import sg.cylera.sdkosp.sdk.toLocation
import sg.cylera.sdkosp.tool.DisplayFormatter
import sg.cylera.sdkosp.tool.TextWrapper

/**
 * Needs API 24 for Map.forEach with a two-argument lambda and for the CompletableFuture returned
 * by ViewRenderable builds.
 */
@RequiresApi(Build.VERSION_CODES.N)
class PlaceMarkerRenderer(
    arActivity: ARActivity,
) {
    private var activity = arActivity

    private var poleModel: ModelRenderable? = null
    private var coverModel: ModelRenderable? = null
    private var connectorModel: ModelRenderable? = null
    /**
     * loadModels fills only indices 0 to 3, and columnFor never returns more than 3, so a board
     * type indexes this array directly.
     */
    private val boardModels = arrayOfNulls<ModelRenderable>(5)
    private var labelView: ViewRenderable? = null
    private val labelBuilder = ViewRenderable.builder()
    private val logTag = "ModelRender"

    private val colorSetCount = 4
    private val colorSets = Array(colorSetCount) { index ->
        when (index) {
            0 -> ArColorPalette.getSlateColors()
            1 -> ArColorPalette.getCopperColors()
            2 -> ArColorPalette.getGoldColors()
            else -> ArColorPalette.getTealColors()
        }
    }
    /**
     * Wraps from 4 back to 0 in nextColorSet, so boards cycle slate, copper, gold, teal.
     */
    private var colorIndex = 0

    /**
     * One map per placed board: keyNode holds its slot cost (board type plus one) and keyValue its
     * renderable.
     */
    private val entries = ArrayList<ArrayMap<String, Any>>()
    private val keyNode = "KEY_NODE"
    private val keyValue = "KEY_VALUE"
    /**
     * Slot budget for one pole. Example: boards of type 0, 1 and 3 cost 1 + 2 + 4 = 7, which
     * leaves 3 connector placeholders.
     */
    private val maxSlots = 10

    private val places = ArrayList<CyleraPlace>()

    private var onPlaceClickListener: ((CyleraPlace) -> Unit)? = null

    init {
        loadModels()
    }

    /**
     * Without this, slot counts and stack height keep the previous render's boards, so new boards
     * start lower or get skipped.
     */
    fun reset() {
        entries.clear()
        colorIndex = 0
    }

    fun hasNoPlaces() = places.isEmpty()

    fun setPlaces(data: List<CyleraPlace>?) {
        places.clear()
        if (data != null) {
            places.addAll(data)
        }
    }

    /**
     * A null location leaves every board unrotated and at the pole's base rather than its top.
     */
    fun renderPlaces(anchor: AnchorNode, location: Location?) {
        val placeContainer = Node()

        placeContainer.setParent(anchor)

        val pole = Node()
        pole.setParent(placeContainer)
        pole.renderable = poleModel
        // Covers, boards and connectors are all parented under this node, so they inherit the 0.8
        // scale.
        pole.localScale = Vector3(0.8f, 0.8f, 0.8f)

        val bottomCover = Node()
        bottomCover.setParent(pole)
        bottomCover.renderable = coverModel
        poleModel?.let { bottomCover.localPosition = Vector3(0f, getHeight(it), 0f) }


        // Sorts places in place, so the longest names come last and are the first to meet the slot
        // limit.
        sortPlacesByNameLength()

        places.forEach { place ->
            addPlaceNode(pole, place, location)
        }

        // calculate empty slots
        addPlaceholders(pole)
    }

    /**
     * Selection sort by name length, ascending. Each pass takes the first shortest remaining name,
     * so equal lengths keep their order. Example: Museum, Cafe, Bank becomes Cafe, Bank, Museum.
     */
    private fun sortPlacesByNameLength() {
        val newPlaces = ArrayList<CyleraPlace>()

        fun shortestIndex(): Int {
            var shortest = Int.MAX_VALUE
            var index = -1

            places.forEachIndexed { i, place ->
                val length = place.name.length
                if (length < shortest) {
                    shortest = length
                    index = i
                }
            }

            return index
        }

        // The loop count is fixed at the starting size, and each pass removes one element, so
        // places is empty when addAll refills it.
        for (i in 0 until places.size) {
            val shortestIndex = shortestIndex()
            newPlaces.add(places[shortestIndex])
            places.removeAt(shortestIndex)
        }

        places.addAll(newPlaces)
    }

    /**
     * Each callback stores its model; a field stays null until its callback has run, and callers
     * check for null.
     */
    private fun loadModels() {

        assignmentModel(activity, "Pole.sfb") { poleModel = it as ModelRenderable }

        (1..4).forEach { i ->
            assignmentModel(activity,"board$i.sfb") { boardModels[i - 1] = it as ModelRenderable }
        }

        assignmentModel(activity, "cover.sfb") { coverModel = it as ModelRenderable }
        assignmentModel(activity,"connector.sfb") { connectorModel = it as ModelRenderable }

    }

    private fun nextColorSet(): Array<Color> {
        if (colorIndex == colorSetCount) {
            colorIndex = 0
        }
        val index = colorIndex
        Log.e(logTag, "index:$index")
        colorIndex += 1

        return colorSets[index]
    }

    private fun addPlaceNode(parent: Node, place: CyleraPlace, location: Location?) {

        val latLng = LatLng(place.lat, place.lng, place.name)
        val nameNode = Node()

        val labelCount = measureLabelLines(latLng)

        Log.e(logTag, "count:$labelCount")

        // columnFor maps 0–1 lines to type 0, 2–3 to type 1, 4–5 to type 2, and anything else to
        // type 3.
        val boardType = columnFor(labelCount)
        val model = boardModels[boardType]
        var renderable: ModelRenderable? = null
        // If this board model is not loaded, the node gets no renderable, uses no slot and is not
        // added to entries.
        if (model != null) {
            renderable = model.makeCopy()


            val usedSlots = countUsedSlots()
            // A board of type t needs t + 1 slots. Example: with 8 used, a type 1 board gives
            // slotsLeft 8, so it fits and fills all 10; with 9 used it is skipped.
            val slotsLeft = maxSlots - (boardType + 1)
            if (usedSlots > slotsLeft) {
                return
            }

            // This is recorded before totalStackHeight runs below, so the height includes this
            // board.
            val map = ArrayMap<String, Any>()
            map[keyNode] = boardType + 1
            map[keyValue] = renderable
            entries.add(map)

            val baseBoardColors = nextColorSet()

            // The palette must hold at least submeshCount colors. Each submesh gets a copied
            // material, so the color is set on an instance held by this renderable.
            for (i in 0 until renderable.submeshCount) {
                val materialInstance = renderable.getMaterial(i).makeCopy()
                materialInstance?.setFloat4("baseColor", baseBoardColors[i])
                renderable.setMaterial(i, materialInstance)
            }

            // y is minus the summed heights of all boards so far, this one included, so boards
            // stack downward. Example: heights 0.1 and 0.2 put the boards at -0.1 and -0.3.
            nameNode.localPosition = Vector3(
                -getWidth(renderable) / 2f + getWidth(poleModel) / 2f,
                totalStackHeight(),
                0f
            )

        }
        nameNode.renderable = renderable

        // add to rotate container
        val rotateContainer = Node()
        rotateContainer.setParent(parent)

        // Without a location the board keeps its unturned rotation.
        location?.let {
            val placeLocation = latLng.toLocation()
            // bearingTo gives degrees east of true north, from -180 to 180.
            val bearing = it.bearingTo(placeLocation)

            val gmf = GeomagneticField(
                it.latitude.toFloat(), it.longitude.toFloat(),
                it.altitude.toFloat(), System.currentTimeMillis())

            LogUtils.e(logTag,"true north declination:" + gmf.declination)
            Log.e(logTag, "currentLocation:" + it.latitude + "," + it.longitude + " \n" +
                    "bearing:" + bearing + "\n" )

            // The net turn about Y is 90 minus the bearing. Example: a place due east (bearing 90)
            // gives 0 degrees; one due north gives 90.
            rotateContainer.localRotation = Quaternion.multiply(
                Quaternion.axisAngle(Vector3(0f, 1f, 0f), 90f),
                Quaternion.axisAngle(Vector3(0f, 1f, 0f), -bearing)
            )
            poleModel?.let { rotateContainer.localPosition = Vector3(-0f, getHeight(it), 0f) }
        }

        // add to pole
        nameNode.setParent(rotateContainer)
        // The listener is read at tap time, so one set after rendering still takes effect.
        nameNode.setOnTapListener { _, _ ->
            onPlaceClickListener?.invoke(place)
        }
        attachLabels(nameNode, latLng)

    }

    fun setOnPlaceClickListener(listener: (CyleraPlace) -> Unit) {
        onPlaceClickListener = listener
    }

    /**
     * Adds one connector per unused slot, each one connector height lower than the last. Example:
     * stack height -0.5, connector height 0.05 and pole height 1 put the first at 1 - 0.55 = 0.45.
     * Without a connector model, empty nodes are still added.
     */
    private fun addPlaceholders(parent: Node) {
        // calculate empty slots
        val leftSlots = maxSlots - countUsedSlots()
        if (leftSlots > 0) {
            for (i in 1..leftSlots) {
                val coverNode = Node()

                val connector = connectorModel
                if (connector != null) {
                    val connectorHeight = totalStackHeight() - getHeight(connector) * i

                    poleModel?.let {
                        coverNode.localPosition = Vector3(0f, getHeight(it) + connectorHeight, 0f)
                    }

                    coverNode.renderable = connector

                } else {
                    coverNode.renderable = null
                }

                // add to pole
                coverNode.setParent(parent)
            }
        }
    }

    /**
     * Negated sum of the heights of every renderable in entries; 0 when the list is empty.
     */
    private fun totalStackHeight(): Float {
        var height = 0f
        if (entries.size > 0) {
            entries.forEach {
                it.forEach { key, value ->
                    if (value != null) {
                        if (key == keyValue) {
                            height -= getHeight(value as ModelRenderable)
                        }
                    }
                }
            }
        }
        return height
    }

    /**
     * Sum of the slot costs stored under keyNode; 0 when the list is empty.
     */
    private fun countUsedSlots(): Int {
        var usedSlots = 0
        if (entries.size > 0) {
            entries.forEach {
                it.forEach { k, v ->
                    if (v != null) {
                        if (k == keyNode) {
                            usedSlots += v as Int
                        }
                    }
                }
            }
        }
        return usedSlots
    }

    /**
     * Type i covers line counts 2i and 2i+1. Counts of 8 or more, and negative counts, fall
     * through to 3.
     */
    private fun columnFor (labelCount: Int): Int {
        (0..3).forEach { i ->
            val start = i * 2
            val end = start + 2
            if (labelCount in start until end) {
                return i
            }
        }
        return 3
    }

    /**
     * Takes the first board's width times 250, converts it as dp to pixels and keeps 56.1 percent
     * of that. Returns 0 while that board is not loaded.
     */
    private fun labelWidth(): Int {
        val firstBoard = boardModels[0]
        if (firstBoard != null) {
            val boardWidthPx = convertDpToPx(getWidth(firstBoard) * 250).toInt()
            var labelW = boardWidthPx * .561f
            return labelW.toInt()
        }
        return 0
    }



    /**
     * Builds a front label from text and a back label from text_reverse. Each label node is
     * attached only when its build completes.
     */
    private fun attachLabels(nameNode: Node, latLng: LatLng) {
        val renderable = nameNode.renderable
        (0..1).forEach { i ->
            val view = if (i == 0) {
                activity.layoutInflater.inflate(R.layout.text, null)
            } else {
                activity.layoutInflater.inflate(R.layout.text_reverse, null)
            }

            layoutLabel(view, getWidth(renderable), getHeight(renderable),i)

            labelBuilder.setView(activity, view).build()
                .thenAccept {
                    it.view.setBackgroundColor(0)
                    // The field is overwritten by each finished build and read on the next lines,
                    // so each node gets its own build result.
                    this@PlaceMarkerRenderer.labelView = it
                    setLabelText(it, latLng.name)


                    val label = Node()
                    label.setParent(nameNode)
                    label.renderable = labelView

                    val currentLocation = activity.getLocation()

                    // Uses the location current when the build completes; the distance is written
                    // into the view that was passed to setView.
                    val distanceM = currentLocation?.distanceTo(latLng.toLocation())

                    distanceM?.let { view.findViewById<TextView>(R.id.tvDistance)?.text = DisplayFormatter.formatDistanceShort(it.toDouble()) }
                    val offset = .01f
                    val dX = -.03f
                    // The front label sits 0.01 inside the negative-Z half of getLength's extent
                    // and the back label 0.01 inside the positive half.
                    var nameHeightOffset = if (i == 0) {
                        getLength(renderable) / -2f + offset
                    } else {
                        getLength(renderable) / 2f - offset
                    }

                    label.localPosition = Vector3(dX, 0f, nameHeightOffset)

                }
        }

    }

    /**
     * The root is 74.6 percent of the board width (scaled by 250, converted as dp) and the board
     * height scaled the same way. The text gets labelWidth, and the back layout sizes its arrow at
     * 16.83 percent.
     */
    private fun layoutLabel(view: View, width: Float, height: Float, index: Int) {
        val boardWidthPx = convertDpToPx(width * 250).toInt()
        val heightPx = convertDpToPx(height * 250).toInt()
        val layoutParams = LinearLayout.LayoutParams(
            (boardWidthPx * .746f).toInt(),
            heightPx)

        view.layoutParams = layoutParams

        val labelW = labelWidth()
        val arrowWidth = (boardWidthPx*.1683f).toInt()

        if (index == 0) {
            view.findViewById<TextView>(R.id.text).layoutParams = LinearLayout.LayoutParams(labelW, LinearLayout.LayoutParams.MATCH_PARENT)
        } else {
            view.findViewById<LinearLayout>(R.id.linearArrow).layoutParams = LinearLayout.LayoutParams(arrowWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            view.findViewById<TextView>(R.id.text).layoutParams = LinearLayout.LayoutParams(labelW, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }


    /**
     * Does nothing when the renderable or its text view is missing.
     */
    private fun setLabelText(renderable: ViewRenderable?, name: String){
        if (renderable != null) {
            val textView: TextView? = renderable.view.findViewById(R.id.text)
            if (textView != null) {
                textView.text = name
            }
        }
    }

    /**
     * Wraps the name at labelWidth with a 12 dp bold paint and returns the line count, which
     * columnFor turns into a board type.
     */
    private fun measureLabelLines(latLng: LatLng): Int {
        val labelW = labelWidth()
        val textsize = 12F
        val paint = Paint()
        paint.textSize = SizeUtils.dp2px(textsize).toFloat()
        paint.typeface = Typeface.DEFAULT_BOLD

        val wrap = TextWrapper.wrapText(latLng.name, labelW.toFloat(), paint)
        return wrap.size

    }
}
