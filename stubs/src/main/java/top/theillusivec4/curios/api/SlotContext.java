// Stand-in for Curios.
package top.theillusivec4.curios.api;
public record SlotContext(net.minecraft.world.entity.LivingEntity entity) {}
