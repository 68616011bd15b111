// Stand-in for Minecraft's FeatureRenderer (class_3887): a layer drawn after its renderer's model.
package net.minecraft;

public abstract class class_3887<T extends class_1297, M extends class_566<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) { this.context = context; }

    public M method_17165() { return context.method_17165(); }

    public abstract void method_4199(class_4587 matrices, class_4597 buffers, int light, T entity, float limbSwing,
                                     float limbSwingAmount, float tickDelta, float ageInTicks, float netHeadYaw, float headPitch);
}
