package com.example.endermod.client;

import com.example.endermod.EnderMod;

import net.minecraft.class_1160;
import net.minecraft.class_1560;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_566;
import net.minecraft.class_630;
import net.minecraft.class_922;

/**
 * Рисует выпученные глаза, торчащие из глазниц, собственной текстурой слоя.
 * Показываются только сбритым эндерменам; сила крика читается из
 * {@link ScreamState}.
 */
public class BulgingEyesLayer extends class_3887<class_1560, class_566<class_1560>> {

    public static final class_5601 LAYER =
            new class_5601(new class_2960(EnderMod.MODID, "bulging_eye"), "main");

    private static final class_2960 TEXTURE =
            new class_2960(EnderMod.MODID, "textures/entity/bulging_eye.png");

    private final class_630 eye;

    public BulgingEyesLayer(class_3883<class_1560, class_566<class_1560>> parent, class_5599 modelSet) {
        super(parent);
        this.eye = modelSet.method_32072(LAYER).method_32086("eye");
    }

    /** Небольшой кубик 4×4×4, лежащий перед началом координат по оси Z; позицию задаём через pose stack. */
    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 part = mesh.method_32111();
        part.method_32117("eye",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-2f, -2f, -4f, 4f, 4f, 4f),
                class_5603.field_27701);
        return class_5607.method_32110(mesh, 16, 16);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 buffer, int packedLight, class_1560 enderman,
                            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                            float netHeadYaw, float headPitch) {
        // Only reads the amount here; ScreamingEndermanModel advances it, and an enderman it has
        // not updated reads 0.
        if (!ScreamState.isSheared(enderman)) {
            return;
        }

        float v = ScreamState.get(enderman);

        class_4588 consumer = buffer.getBuffer(class_1921.method_23578(TEXTURE));
        int overlay = class_922.method_23622(enderman, 0f);
        // This outer push is paired with the final pop, so the head transform does not reach later
        // layers.
        poseStack.method_22903();
        // Вывешиваем глаз в позе головы, чтобы он двигался вместе с головой
        // эндермена.
        this.method_17165().method_2838().method_22703(poseStack);
        // side is only -1 or 1, one eye per side. It also shifts the phase of every sine, so the
        // eyes never move in step.
        for (int side = -1; side <= 1; side += 2) {
            // В покое еле заметная пульсация; по мере нарастания крика (v)
            // растёт её амплитуда.
            float pulse = 1f + class_3532.method_15374(ageInTicks * 2.5f + side) * (0.03f + 0.08f * v);
            // At v = 0 the scale is 0.75 and pulse stays within 0.97..1.03. At v = 1 it is 1.15,
            // and pulse stays within 0.89..1.11.
            float scale = (0.75f + 0.4f * v) * pulse;
            // Покачивание глаз делаем некогерентным, у каждого глаза свои сдвинутые
            // по фазе синусы на разных частотах, так что они подрагивают в разные
            // стороны (отчётливо заметнее при крике), а не ходят в это же время
            // туда-сюда одинаково.
            float wigX = (class_3532.method_15374(ageInTicks * 1.7f + side * 1.3f)
                    + class_3532.method_15374(ageInTicks * 4.1f + side)) * 0.12f;
            // Each sum of two sines is at most ±2, so wigX stays within ±0.24 rad and wigY within
            // ±0.2 rad.
            float wigY = (class_3532.method_15374(ageInTicks * 2.3f - side)
                    + class_3532.method_15374(ageInTicks * 3.7f + side * 2f)) * 0.1f;
            poseStack.method_22903();
            // Смещаем в сторону и вперёд, к глазницам на лице.
            poseStack.method_22904(side * 2.5f / 16f, -0.21875d, -0.25d);
            poseStack.method_22907(class_1160.field_20705.method_23626(wigX));
            poseStack.method_22907(class_1160.field_20703.method_23626(wigY));
            // Небольшой в покое, сильно раздутый при полном крике.
            poseStack.method_22905(scale, scale, 0.45f + 0.75f * v);
            eye.method_22698(poseStack, consumer, packedLight, overlay);
            // Pop before the next side, so the second eye does not inherit the first eye's offset
            // and rotation.
            poseStack.method_22909();
        }
        poseStack.method_22909();
    }
}
