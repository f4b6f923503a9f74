// Stand-in for Create.
package com.simibubi.create.content.contraptions;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
public class Contraption {
  private final Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();
  public Map<BlockPos, StructureBlockInfo> getBlocks() { return blocks; }
}
