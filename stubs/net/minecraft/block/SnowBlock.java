// Stand-in for the game's snow layer block, the target of SnowBlockMixin.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

public class SnowBlock extends Block {
    public SnowBlock(String name) {
        super(name);
    }

    // The game's own survival check, plainly: snow needs a block under it.
    public boolean canSurvive(BlockState state, IWorldReader world, BlockPos pos) {
        // Any non-air block below holds snow here, unlike the game's check.
        return !world.func_175623_d(pos.func_177977_b());
    }
}
