// Stand-in for the game's read access to a world.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public interface IWorldReader {
    boolean func_175623_d(BlockPos pos);

    BlockState func_180495_p(BlockPos pos);
}
