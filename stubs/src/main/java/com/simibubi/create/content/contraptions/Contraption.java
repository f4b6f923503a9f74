// Stand-in for Create's Contraption: the blocks it carries by local position.
package com.simibubi.create.content.contraptions;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class Contraption {
    private final Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();
    public Map<BlockPos, StructureBlockInfo> getBlocks() { return blocks; }
}
