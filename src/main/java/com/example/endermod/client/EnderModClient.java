/*
 * Client-side setup that registers the custom enderman renderer and its eye model layer, tags
 * endermen as sheared when the server's sheared packet arrives, and routes started sounds into
 * ScreamState. onPlaySound reacts only to the scream sound and attaches it to the nearest sheared
 * enderman, so the model and eye layer can read the scream strength from ScreamState.
 */
package com.example.endermod.client;

import com.example.endermod.EnderMod;

import java.util.Comparator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1560;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public class EnderModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(class_1299.field_6091, ScreamingEndermanRenderer::new);
        // The layer must be registered here so that BulgingEyesLayer's constructor can bake the
        // "eye" part from the model set.
        EntityModelLayerRegistry.registerModelLayer(BulgingEyesLayer.LAYER, BulgingEyesLayer::createLayer);

        // Когда сервер сообщает, что эндермена обстригли, помечаем его тегом
        // и на клиенте.
        ClientPlayNetworking.registerGlobalReceiver(EnderMod.SHEARED_PACKET,
                (client, handler, buf, responseSender) -> {
                    int entityId = buf.method_10816();
                    // The entity id is read in the receiver, and the world lookup is deferred to
                    // the client thread through execute.
                    client.execute(() -> {
                        // With no world loaded the packet is dropped.
                        if (client.field_1687 == null) {
                            return;
                        }
                        class_1297 entity = client.field_1687.method_8469(entityId);
                        if (entity instanceof class_1560 enderman) {
                            enderman.method_5780(EnderMod.BALLS_CUT_TAG);
                        }
                    });
                });
    }

    /**
     * Вызывается из {@code SoundEngineMixin} при запуске каждого звука. Для крика
     * эндермена находит ближайшего к звуку сбритого эндермена (в пределах двух
     * блоков) и добавляет этот звук в его список; эффект затухает сам, когда звук
     * перестаёт играть.
     */
    public static void onPlaySound(class_1113 sound) {
        if (!class_3417.field_14713.method_14833().equals(sound.method_4775())) {
            return;
        }
        if (class_310.method_1551().field_1687 == null) {
            return;
        }
        class_243 source = new class_243(sound.method_4784(), sound.method_4779(), sound.method_4778());
        // Searches a box around the sound's point, grown by 2 blocks each way, and keeps only
        // sheared endermen. Among several matches the one with the smallest squared distance to
        // the sound wins. With no match nothing happens.
        class_310.method_1551().field_1687.method_8390(class_1560.class,
                        new class_238(source, source).method_1014(2.0), ScreamState::isSheared)
                .stream()
                .min(Comparator.comparingDouble(e -> e.method_5707(source)))
                .ifPresent(enderman -> ScreamState.addScream(enderman, sound));
    }
}
