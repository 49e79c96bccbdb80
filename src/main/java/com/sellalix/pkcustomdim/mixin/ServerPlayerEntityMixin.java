/*
 * Hooks the end of class_3222.method_14203 so that a non-alive copy can bring over the old
 * player's inventory and four other values. The old player's world rule and the WorldConfig rule
 * for its dimension decide whether that happens.
 */
package com.sellalix.pkcustomdim.mixin;

import com.sellalix.pkcustomdim.config.WorldConfig;

import net.minecraft.class_1928;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {

    // After respawning from death, keep inventory and experience if the death dimension's keepInventory rule is on
    @Inject(method = "method_14203(Lnet/minecraft/class_3222;Z)V", at = @At("TAIL"))
    private void onCopyFrom(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // With alive true the method returns at once, so custom rules act only on the death path.
        if (alive) return;

        class_3222 player = (class_3222) (Object) this;
        // This id string has the same form as the key ServerWorldMixin builds, which WorldConfig
        // uses to find the record.
        String deathDimId = oldPlayer.method_37908().method_27983().method_29177().toString();

        boolean vanillaKeep = oldPlayer.method_37908().method_8450().method_8355(class_1928.field_19389);
        // The false fallback leaves dimensions without a record to the world rule alone.
        boolean customKeep = WorldConfig.getBooleanRule(deathDimId, "keepInventory", false);

        // Either rule being true is enough, so a custom rule set to false cannot turn off a true
        // world rule.
        if (vanillaKeep || customKeep) {
            player.method_31548().method_7377(oldPlayer.method_31548());
            player.field_7520 = oldPlayer.field_7520;
            player.field_7510 = oldPlayer.field_7510;
            player.field_7495 = oldPlayer.field_7495;
            player.method_7320(oldPlayer.method_7272());
        }
    }
}
