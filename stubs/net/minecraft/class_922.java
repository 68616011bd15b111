// Stand-in for Minecraft's LivingEntityRenderer (class_922): poses the model, draws it, then its layers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<T extends class_1297, M extends class_566<T>> implements class_3883<T, M> {
    protected M field_4737;
    private final class_2960 texture;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(M model, class_2960 texture) { field_4737 = model; this.texture = texture; }

    @Override
    public M method_17165() { return field_4737; }

    protected final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    /** Packed overlay: the white flash in the low bits, the red row once dead in the high bits. */
    public static int method_23622(class_1297 entity, float whiteOverlay) {
        // Red shows here only once dead, where Minecraft shows it while hurt or dying.
        return (int) (whiteOverlay * 15) | (entity.method_5805() ? 10 : 3) << 16;
    }

    public void render(T entity, float tickDelta, class_4587 matrices, class_4597 buffers, int light) {
        float age = entity.field_6012 + tickDelta, headYaw = entity.headYaw - entity.bodyYaw;
        matrices.method_22903();
        matrices.method_22904(entity.method_23317(), entity.method_23318(), entity.method_23321());
        matrices.peek().rotateY((float) Math.toRadians(180 - entity.bodyYaw)).scale(-1, -1, 1).translate(0, -1.501f, 0);
        // Limb swing and head pitch are always 0 here, where Minecraft takes them from the entity.
        field_4737.method_17087(entity, 0, 0, age, headYaw, 0);
        field_4737.render(matrices, buffers.getBuffer(class_1921.method_23578(texture)), light, method_23622(entity, 0));
        for (class_3887<T, M> feature : features)
            feature.method_4199(matrices, buffers, light, entity, 0, 0, tickDelta, age, headYaw, 0);
        matrices.method_22909();
    }
}
