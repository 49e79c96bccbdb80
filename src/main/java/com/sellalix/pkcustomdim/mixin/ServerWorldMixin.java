/*
 * When class_3218.method_14176 finishes, copies time and weather values into WorldConfig if the
 * world's id is a registered custom dimension. That store then rewrites custom_dimensions.json, so
 * every such save of a custom world also rewrites the file.
 */
package com.sellalix.pkcustomdim.mixin;

import com.sellalix.pkcustomdim.config.WorldConfig;

import net.minecraft.class_3218;
import net.minecraft.class_3536;
import net.minecraft.class_5268;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public class ServerWorldMixin {
    @Inject(method = "method_14176", at = @At("TAIL"))
    private void onSaveLevel(class_3536 progressListener, boolean flush, boolean force, CallbackInfo ci) {
        class_3218 world = (class_3218) (Object) this;
        String id = world.method_27983().method_29177().toString();

        if (WorldConfig.isCustomDimension(id)) {
            // Properties that are not a class_5268 are skipped, so nothing is stored for them.
            if (world.method_8401() instanceof class_5268 props) {
                // These arguments are positional and must keep updateWorldState's order: time of
                // day, game time, raining, thundering, rain time, thunder time, clear time.
                WorldConfig.updateWorldState(
                        world.method_8503(), id,
                        world.method_8532(),
                        world.method_8510(),
                        props.method_156(),
                        props.method_203(),
                        props.method_190(),
                        props.method_145(),
                        props.method_155()
                );
            }
        }
    }
}
