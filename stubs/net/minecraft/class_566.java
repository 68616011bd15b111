// Stand-in for Minecraft's EndermanEntityModel (class_566): head, hat, body, long arms and legs,
// with a plain vanilla pose: the head turns.
package net.minecraft;

public class class_566<T extends class_1297> {
    private final class_630 root;
    public final class_630 field_3398, field_3394, field_3401, field_27433;

    public class_566(class_630 root) {
        this.root = root;
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
    }

    public static class_5607 createLayer() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        for (String head : new String[] {"head", "hat"})
            root.method_32117(head, class_5606.method_32108().method_32097(-4, -8, -4, 8, 8, 8), new class_5603(0, -14, 0, 0, 0, 0));
        root.method_32117("body", class_5606.method_32108().method_32097(-4, 0, -2, 8, 12, 4), new class_5603(0, -14, 0, 0, 0, 0));
        for (int side = -1; side <= 1; side += 2) {
            String name = side < 0 ? "right_" : "left_";
            root.method_32117(name + "arm", class_5606.method_32108().method_32097(-1, -2, -1, 2, 30, 2), new class_5603(5 * side, -12, 0, 0, 0, 0));
            root.method_32117(name + "leg", class_5606.method_32108().method_32097(-1, 0, -1, 2, 30, 2), new class_5603(2 * side, -6, 0, 0, 0, 0));
        }
        return class_5607.method_32110(data, 64, 32);
    }

    public class_630 method_2838() { return field_3398; }

    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the head and hat turn, where Minecraft's model also swings the limbs and raises the
        // head when angry.
        root.reset();
        field_3398.field_3675 = field_3394.field_3675 = (float) Math.toRadians(netHeadYaw);
        field_3398.field_3654 = field_3394.field_3654 = (float) Math.toRadians(headPitch);
    }

    public void render(class_4587 matrices, class_4588 consumer, int light, int overlay) {
        root.method_22698(matrices, consumer, light, overlay);
    }
}
