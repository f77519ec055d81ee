// Stand-in for ARCore/Sceneform (a device and a renderer): holds state only.
package com.google.ar.core;

public class Pose {
    public static final Pose IDENTITY = new Pose(new float[]{0, 0, 0}, new float[]{0, 0, 0, 1});

    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public static Pose makeTranslation(float x, float y, float z) {
        return new Pose(new float[]{x, y, z}, new float[]{0, 0, 0, 1});
    }

    public float tx() { return t[0]; }

    public float ty() { return t[1]; }

    public float tz() { return t[2]; }

    public float qx() { return q[0]; }

    public float qy() { return q[1]; }

    public float qz() { return q[2]; }

    public float qw() { return q[3]; }

    public void rotateVector(float[] in, int inOffset, float[] out, int outOffset) {
        float vx = in[inOffset], vy = in[inOffset + 1], vz = in[inOffset + 2];
        // v' = v + w*t + q.xyz x t, with t = 2 * (q.xyz x v)
        float tx = 2 * (q[1] * vz - q[2] * vy);
        float ty = 2 * (q[2] * vx - q[0] * vz);
        float tz = 2 * (q[0] * vy - q[1] * vx);
        out[outOffset] = vx + q[3] * tx + (q[1] * tz - q[2] * ty);
        out[outOffset + 1] = vy + q[3] * ty + (q[2] * tx - q[0] * tz);
        out[outOffset + 2] = vz + q[3] * tz + (q[0] * ty - q[1] * tx);
    }

    public Pose compose(Pose rhs) {
        float[] rt = new float[3];
        rotateVector(rhs.t, 0, rt, 0);
        float[] nq = {
                q[3] * rhs.q[0] + q[0] * rhs.q[3] + q[1] * rhs.q[2] - q[2] * rhs.q[1],
                q[3] * rhs.q[1] - q[0] * rhs.q[2] + q[1] * rhs.q[3] + q[2] * rhs.q[0],
                q[3] * rhs.q[2] + q[0] * rhs.q[1] - q[1] * rhs.q[0] + q[2] * rhs.q[3],
                q[3] * rhs.q[3] - q[0] * rhs.q[0] - q[1] * rhs.q[1] - q[2] * rhs.q[2]};
        return new Pose(new float[]{t[0] + rt[0], t[1] + rt[1], t[2] + rt[2]}, nq);
    }

    @Override
    public String toString() {
        return "t:[" + t[0] + ", " + t[1] + ", " + t[2] + "] q:[" + q[0] + ", " + q[1] + ", " + q[2] + ", " + q[3] + "]";
    }
}
