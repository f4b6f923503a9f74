// Stand-in for Minecraft.
package net.minecraft.client.model;
public interface HeadedModel { net.minecraft.client.model.geom.ModelPart m_5585_(); }
