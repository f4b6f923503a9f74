package dev.galretor.customjukeboxdiscs.modern;

import dev.galretor.customjukeboxdiscs.content.ModDataComponents;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Shown by SHOULDER_CARRY on the main-hand stack, which clients see with the stack. */
public final class ShoulderCarry {
    // Carries toggled on this server run; a marked stack held by anyone else is a stale copy.
    private static final Set<UUID> CARRIERS=new HashSet<>();
    // An emptied stack keeps its tag, so it is checked first.
    public static boolean marked(ItemStack stack){return !stack.m_41619_()&&ModDataComponents.getOrDefault(stack,ModDataComponents.SHOULDER_CARRY,false);}
    public static boolean isCarrying(Player player){return marked(player.m_21205_());}
    public static void toggle(ServerPlayer player){
        ItemStack stack=player.m_21205_();
        if(marked(stack))stop(player);else if(stack.m_41720_() instanceof PortablePlayerItem){ModDataComponents.set(stack,ModDataComponents.SHOULDER_CARRY,true);CARRIERS.add(player.m_20148_());}
    }
    public static void stop(ServerPlayer player){ModDataComponents.remove(player.m_21205_(),ModDataComponents.SHOULDER_CARRY);CARRIERS.remove(player.m_20148_());}
    // The carry ends once the stack leaves the main hand; every other marked stack loses its mark.
    public static void tick(ServerPlayer player){
        ItemStack hand=player.m_21205_();boolean carrying=marked(hand)&&CARRIERS.contains(player.m_20148_());
        if(!carrying)CARRIERS.remove(player.m_20148_());
        Inventory inventory=player.m_150109_();
        for(int slot=0;slot<inventory.m_6643_();slot++){ItemStack stack=inventory.m_8020_(slot);if(marked(stack)&&(stack!=hand||!carrying))ModDataComponents.remove(stack,ModDataComponents.SHOULDER_CARRY);}
    }
    public static void clear(){CARRIERS.clear();}
}
