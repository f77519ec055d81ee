/*
 * Draws an ARCore point cloud as a mesh of tiny four-vertex pyramids, one per point, and sets the
 * result as this node's renderable. The constructor starts loading a solid-colour material
 * asynchronously. `updatePointCloud` returns early while the node is disabled, while the material
 * is not ready yet, or when it is given a cloud with the same timestamp as the previous one.
 * Otherwise it fills reused vertex and index arrays and builds a new model, which replaces the
 * renderable once its asynchronous build finishes.
 */
package sg.cylera.sdkosp.ui.activity.ar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.ar.core.PointCloud;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.MaterialFactory;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.RenderableDefinition;
import com.google.ar.sceneform.rendering.Vertex;

import java.nio.FloatBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class PointCloudNode extends Node {

    /**
     * Remains pending until the material is built; updates that arrive before then are dropped,
     * not queued.
     */
    private CompletableFuture<Material> materialFuture;
    /**
     * The timestamp of the last cloud turned into a mesh, used to skip repeated frames.
     */
    private long lastTimestamp;
    /**
     * Grown only when a larger cloud arrives and otherwise reused, so entries past the current `4
     * * pointCount` may be left over from a larger earlier cloud.
     */
    private Vertex[] vertices;
    private int[] indices;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public PointCloudNode(Context context) {
        // Build a render material
        materialFuture =
                MaterialFactory.makeOpaqueWithColor(
                        context, new Color(31f/255f, 188f/255f, 210f/255f, 1));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updatePointCloud(PointCloud newPointCloud) {
        if (!isEnabled()) {
            return;
        }

        if (materialFuture == null) {
            // Material has not been loaded.
            return;
        }

        // `getNow(null)` does not block the caller, and returns null until the material future has
        // completed.
        Material material = materialFuture.getNow(null);
        if (material == null) {
            // Material has not been loaded.
            return;
        }

        if (lastTimestamp == newPointCloud.getTimestamp()) {
            // Same pointCloud.
            return;
        }
        lastTimestamp = newPointCloud.getTimestamp();

        FloatBuffer points = newPointCloud.getPoints();
        // the buffer stores 4 floats x, y, z, and confidence
        int pointCount = points.limit() / 4;

        // An empty cloud clears the mesh, so stale points are not left on screen.
        if (pointCount < 1) {
            // Remove the current renderable from the node.
            setRenderable(null);
            return;
        }

        // Each point needs 4 vertices and 12 indices (4 triangles of 3), so both arrays are sized
        // from the same count.
        if (vertices == null || vertices.length < 4 * pointCount) {
            // If the array doesn't exist or is too small, remake it.
            vertices = new Vertex[4 * pointCount];
            indices = new int[12 * pointCount];
        }

        // Create a reusable Vector3 object and provide x, y, z and 1 UV coordinate.
        Vector3 pointPosition = new Vector3();
        // Each corner sits 0.002 away from the point, which is 2 mm in ARCore's metre units.
        float boxSize = 0.002f;

        int vertexIndex;
        int indicesIndex;

        Vector3[] vertexPositions = new Vector3[4];
        for (int i = 0; i < vertexPositions.length; i++) {
            vertexPositions[i] = new Vector3();
        }
        Vertex.UvCoordinate uvCoordinate = new Vertex.UvCoordinate(0, 0);

        // The right and left normals point diagonally, between +x or -x and +z.
        Vector3 normalFront = new Vector3(0, 0, 1);
        Vector3 normalRight = new Vector3(0.7f, 0, 0.7f);
        Vector3 normalLeft = new Vector3(-0.7f, 0, 0.7f);
        Vector3 normalUp = new Vector3(0, 1, 0);

        for (int i = 0; i < pointCount; i++) {
            pointPosition.x = points.get(4 * i);
            pointPosition.y = points.get(4 * i + 1);
            pointPosition.z = points.get(4 * i + 2);

            // Vertex 0 is the apex above the point, and vertices 1 to 3 form its base in the
            // point's own horizontal plane.
            vertexPositions[0].x = pointPosition.x;
            vertexPositions[0].y = pointPosition.y + boxSize;
            vertexPositions[0].z = pointPosition.z;

            //front
            vertexPositions[1].x = pointPosition.x - boxSize;
            vertexPositions[1].y = pointPosition.y;
            vertexPositions[1].z = pointPosition.z - boxSize;

            vertexPositions[2].x = pointPosition.x;
            vertexPositions[2].y = pointPosition.y;
            vertexPositions[2].z = pointPosition.z + boxSize;

            vertexPositions[3].x = pointPosition.x + boxSize;
            vertexPositions[3].y = pointPosition.y;
            vertexPositions[3].z = pointPosition.z - boxSize;

            // Point i owns vertices 4i to 4i+3, so for point 2 these are 8 to 11.
            vertexIndex = i * 4;
            vertices[vertexIndex] =
                    Vertex.builder()
                            .setPosition(vertexPositions[0])
                            .setUvCoordinate(uvCoordinate)
                            .setNormal(normalFront)
                            .build();

            //front right
            vertices[vertexIndex + 1] =
                    Vertex.builder()
                            .setPosition(vertexPositions[1])
                            .setUvCoordinate(uvCoordinate)
                            .setNormal(normalRight)
                            .build();

            //front left
            vertices[vertexIndex + 2] =
                    Vertex.builder()
                            .setPosition(vertexPositions[2])
                            .setUvCoordinate(uvCoordinate)
                            .setNormal(normalLeft)
                            .build();

            vertices[vertexIndex + 3] =
                    Vertex.builder()
                            .setPosition(vertexPositions[3])
                            .setUvCoordinate(uvCoordinate)
                            .setNormal(normalUp)
                            .build();

            // Point i owns indices 12i to 12i+11; the first triangle is stored in the order (v+1,
            // v+2, v).
            indicesIndex = i * 12;
            //front right face
            indices[indicesIndex + 2] = vertexIndex;
            indices[indicesIndex] = vertexIndex + 1;
            indices[indicesIndex + 1] = vertexIndex + 2;

            //front left face
            indices[indicesIndex + 3] = vertexIndex;
            indices[indicesIndex + 4] = vertexIndex + 2;
            indices[indicesIndex + 5] = vertexIndex + 3;

            //right face
            indices[indicesIndex +6] = vertexIndex;
            indices[indicesIndex +7] = vertexIndex + 3;
            indices[indicesIndex +8] = vertexIndex + 1;

            //base
            indices[indicesIndex+9] = vertexIndex + 1;
            indices[indicesIndex+10] = vertexIndex + 2;
            indices[indicesIndex+11] = vertexIndex + 3;
        }

        // `limit` passes only the entries for the current cloud, leaving out any left over at the
        // end of larger arrays.
        RenderableDefinition.Submesh submesh =
                RenderableDefinition.Submesh.builder()
                        .setName("pointcloud")
                        .setMaterial(material)
                        .setTriangleIndices(
                                IntStream.of(indices).limit(12 * pointCount).boxed().collect(Collectors.toList()))
                        .build();

        RenderableDefinition renderableDefinition =
                RenderableDefinition.builder()
                        .setVertices(Stream.of(vertices).limit(4 * pointCount).collect(Collectors.toList()))
                        .setSubmeshes(Stream.of(submesh).collect(Collectors.toList()))
                        .build();

        ModelRenderable.Builder builder = ModelRenderable.builder().setSource(renderableDefinition);

        // The build completes asynchronously, so the old renderable stays in place until the new
        // one is set, with shadow casting turned off.
        builder
                .build()
                .thenAccept(
                        renderable -> {
                            // don't cast a shadow
                            renderable.setShadowCaster(false);
                            setRenderable(renderable);
                        }
                );
    }
}
