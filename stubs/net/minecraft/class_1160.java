// Stand-in for Minecraft's Vec3f (class_1160): an axis that gives rotations.
package net.minecraft;

import org.joml.Quaternionf;

public record class_1160(float x, float y, float z) {
    public static final class_1160 field_20705 = new class_1160(1, 0, 0), field_20703 = new class_1160(0, 1, 0);

    public Quaternionf method_23626(float radians) { return new Quaternionf().rotationAxis(radians, x, y, z); }
}
