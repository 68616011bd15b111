// Stand-in for Minecraft's ModelPartBuilder (class_5606): the cubes of a part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cubes = new ArrayList<>();

    public static class_5606 method_32108() { return new class_5606(); }
    /**
     * Texture offsets are ignored here, where Minecraft maps the cube's texture from them.
     */
    public class_5606 method_32101(int u, int v) { return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        cubes.add(new float[] {x, y, z, x + sizeX, y + sizeY, z + sizeZ});
        return this;
    }
}
