// Stand-in for Minecraft's ModelPart (class_630): renders its cubes' corners through the matrix stack.
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public class class_630 {
    public float field_3657, field_3656, field_3655, field_3654, field_3675, field_3674;
    private final List<float[]> cubes;
    private final Map<String, class_630> children;
    private final class_5603 baked;

    class_630(List<float[]> cubes, Map<String, class_630> children, class_5603 baked) {
        this.cubes = cubes;
        this.children = children;
        this.baked = baked;
        reset();
    }

    public class_630 method_32086(String name) { return children.get(name); }

    /** Back to the baked pose, with all children. */
    public void reset() {
        field_3657 = baked.pivotX(); field_3656 = baked.pivotY(); field_3655 = baked.pivotZ();
        field_3654 = baked.pitch(); field_3675 = baked.yaw(); field_3674 = baked.roll();
        children.values().forEach(class_630::reset);
    }

    public void method_22703(class_4587 matrices) {
        matrices.method_22904(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        matrices.peek().rotateZYX(field_3674, field_3675, field_3654);
    }

    /**
     * Light and overlay are ignored and only each cube's eight corners are kept, where Minecraft
     * emits textured, lit quads for every face.
     */
    public void method_22698(class_4587 matrices, class_4588 consumer, int light, int overlay) {
        matrices.method_22903();
        method_22703(matrices);
        for (float[] c : cubes)
            for (int i = 0; i < 8; i++)
                consumer.vertices.add(matrices.peek().transformPosition(new Vector3f(
                        c[(i & 1) * 3] / 16f, c[1 + (i >> 1 & 1) * 3] / 16f, c[2 + (i >> 2) * 3] / 16f)));
        for (class_630 child : children.values()) child.method_22698(matrices, consumer, light, overlay);
        matrices.method_22909();
    }
}
