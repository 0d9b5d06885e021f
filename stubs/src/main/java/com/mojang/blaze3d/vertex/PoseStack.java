// Stand-in for Minecraft 1.20.1's PoseStack, written for this project's build: only the members it calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> f_85834_ = new ArrayDeque<>();

    public PoseStack() {
        f_85834_.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        f_85834_.getLast().f_85852_.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = f_85834_.getLast();
        pose.f_85852_.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) pose.f_85853_.scale(-1);
            return;
        }
        // Uses an exact cube root, where Minecraft uses its fast approximate inverse cube root, so
        // normal scales can differ slightly.
        float ix = 1 / x, iy = 1 / y, iz = 1 / z, k = (float) (1 / Math.cbrt(ix * iy * iz));
        pose.f_85853_.scale(k * ix, k * iy, k * iz);
    }

    public void m_252781_(Quaternionf rotation) {
        Pose pose = f_85834_.getLast();
        pose.f_85852_.rotate(rotation);
        pose.f_85853_.rotate(rotation);
    }

    public void m_85836_() {
        Pose last = f_85834_.getLast();
        f_85834_.addLast(new Pose(new Matrix4f(last.f_85852_), new Matrix3f(last.f_85853_)));
    }

    public void m_85849_() {
        f_85834_.removeLast();
    }

    public Pose m_85850_() {
        return f_85834_.getLast();
    }

    public static final class Pose {
        final Matrix4f f_85852_;
        final Matrix3f f_85853_;

        Pose(Matrix4f pose, Matrix3f normal) {
            f_85852_ = pose;
            f_85853_ = normal;
        }

        public Matrix4f m_252922_() {
            return f_85852_;
        }

        public Matrix3f m_252943_() {
            return f_85853_;
        }
    }
}
