// Stand-in for Forge's PlayerInteractEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class PlayerInteractEvent extends PlayerEvent {
  public PlayerInteractEvent(Player player) { super(player); }

  public static class RightClickBlock extends PlayerInteractEvent {
    private Result useBlock = Result.DEFAULT;
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) { super(player); }
    public Result getUseBlock() { return useBlock; }
    public void setUseBlock(Result result) { useBlock = result; }
  }
}
