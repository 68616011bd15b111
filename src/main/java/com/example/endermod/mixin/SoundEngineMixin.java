/*
 * Injects at the end of the sound engine's play method, so every started sound is passed to
 * EnderModClient.onPlaySound, which decides whether it is a scream to track.
 */
package com.example.endermod.mixin;

import com.example.endermod.client.EnderModClient;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1140.class)
public class SoundEngineMixin {

    // После запуска каждого звука передаём его клиентской части мода.
    @Inject(method = "play", at = @At("TAIL"))
    private void endermod$onPlay(class_1113 sound, CallbackInfo ci) {
        EnderModClient.onPlaySound(sound);
    }
}
