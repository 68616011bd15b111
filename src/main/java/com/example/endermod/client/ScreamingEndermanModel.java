package com.example.endermod.client;

import net.minecraft.class_1560;
import net.minecraft.class_3532;
import net.minecraft.class_566;
import net.minecraft.class_630;

/**
 * Модель эндермена, которая у сбритых эндерменов вскидывает руки и выдвигает
 * голову в зависимости от силы крика. В остальном рендерит как обычный эндермен.
 */
public class ScreamingEndermanModel extends class_566<class_1560> {

    public ScreamingEndermanModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17087(class_1560 enderman, float limbSwing, float limbSwingAmount,
                             float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla pose first. Unsheared endermen keep it unchanged.
        super.method_17087(enderman, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (!ScreamState.isSheared(enderman)) {
            return;
        }

        // This is the only place the amount advances.
        float v = ScreamState.update(enderman, ageInTicks);

        // Руки вскинуты вверх, размахивают и расходятся в стороны; амплитуда
        // и темп растут с силой крика.
        float planted = (float) Math.PI; // обе руки подняты над головой
        // Flail is ±0.25 rad at v = 0 and ±0.45 at v = 1. Reach is 0.25±0.1 at rest and 0.35±0.1
        // at full scream.
        float flail = class_3532.method_15374(ageInTicks * (0.9f + 0.6f * v)) * (0.25f + 0.2f * v);
        float reach = 0.25f + 0.1f * v + class_3532.method_15362(ageInTicks * (0.7f + 0.5f * v)) * 0.1f;
        this.field_3401.field_3654 = planted + flail;
        // Opposite signs swing the arms in counter-phase.
        this.field_27433.field_3654 = planted - flail;
        this.field_3401.field_3674 = -reach;
        this.field_27433.field_3674 = reach;

        // Голову выдвигаем вперёд и наклоняем относительно шляпы, а тряску
        // применяем к обеим, чтобы они поворачивались вместе.
        this.field_3398.field_3656 = this.field_3394.field_3656 - 5.0f * v;
        this.field_3398.field_3654 = this.field_3394.field_3654 - 0.25f * v;
        float headShake = class_3532.method_15374(ageInTicks * 2.2f) * 0.2f * v;
        this.field_3398.field_3675 += headShake;
        this.field_3394.field_3675 += headShake;
    }
}
