// Stand-in for Minecraft's VertexConsumer (class_4588): collects the transformed cube corners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4588 {
    public final List<Vector3f> vertices = new ArrayList<>();
}
