/*
 * Hooks the start of SnowBlock's canSurvive check. While the integrated server is running and the
 * position passes the world check, it asks RuleManager.shouldBlockSnow about the block beneath and
 * the Y coordinate. If that returns true it forces the result to false. Otherwise the vanilla
 * check runs unchanged.
 */
package org.renvanor.snowcontrol.mixin;

import net.minecraft.block.BlockState;
import net.minecraft.block.SnowBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.renvanor.snowcontrol.util.RuleManager;

@Mixin(SnowBlock.class)
public class SnowBlockMixin {
    @Inject(method = "canSurvive", at = @At("HEAD"), cancellable = true)
    private void snowcontrol$canSurvive(BlockState state, IWorldReader world, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        Minecraft mc = Minecraft.func_71410_x();
        // only applies while the integrated server is running
        if (mc == null || mc.func_71401_C() == null) return;

        if (!world.func_175623_d(pos)) return;

        BlockState below = world.func_180495_p(pos.func_177977_b());
        // This is the snow's own height, one above the supporting block whose type is passed in.
        int y = pos.func_177956_o();
        if (RuleManager.shouldBlockSnow(below.func_177230_c(), y)) {
            // Setting a return value cancels the rest of the vanilla method.
            cir.setReturnValue(false);
        }
    }
}
