// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;
public class PlayerInteractEvent extends PlayerEvent {
  public PlayerInteractEvent(Player player) { super(player); }
  public static class RightClickBlock extends PlayerInteractEvent {
    public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) { super(player); }
    /**
     * Always DEFAULT; Forge returns whatever a listener set.
     */
    public Result getUseBlock() { return Result.DEFAULT; }
  }
}
