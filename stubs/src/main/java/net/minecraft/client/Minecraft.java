// Stand-in for Minecraft's client.
package net.minecraft.client;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.*;
import static net.minecraftforge.common.MinecraftForge.*;
import top.theillusivec4.curios.api.*;
public class Minecraft {
  private static Minecraft instance;
  public static final Map<BlockEntityType<?>, BlockEntityRendererProvider> blockEntityRenderers = new HashMap<>();
  public net.minecraft.client.player.LocalPlayer f_91074_;
  public ClientLevel f_91073_;
  public Screen f_91080_;
  public final Font f_91062_ = new Font();
  public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
  private final SoundManager sounds = new SoundManager();
  private final ItemRenderer items = new ItemRenderer();
  private final Queue<Runnable> tasks = new ArrayDeque<>();
  public final Map<Integer, HumanoidModel<LivingEntity>> models = new HashMap<>();
  private List<String> drawn = List.of();
  public Minecraft() { instance = this; }
  public static Minecraft m_91087_() { return instance; }
  public SoundManager m_91106_() { return sounds; }
  public ItemRenderer m_91291_() { return items; }
  /**
   * Returns a new listener on each call, unlike Minecraft, which returns the player's own
   * connection.
   */
  public ClientPacketListener m_91403_() { return f_91074_ == null ? null : new ClientPacketListener(); }
  public List<String> drawn() { return drawn; }
  /**
   * Always queued until tickClient runs, unlike Minecraft, which runs the task at once when called
   * on its own thread outside another task.
   */
  public void execute(Runnable task) { tasks.add(task); }
  /**
   * Uses a fixed 480 by 270 size, unlike Minecraft, which passes the scaled window size.
   */
  public void m_91152_(Screen s) { if (f_91080_ != null) f_91080_.m_7861_(); f_91080_ = s; if (s != null) s.m_6575_(this, 480, 270); }
  public void disconnect() { EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); m_91152_(null); f_91074_ = null; f_91073_ = null; }
  public void tickClient() {
    for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    if (f_91080_ != null) f_91080_.m_86600_();
    sounds.tick();
    EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
  }
  public void renderFrame() {
    var g = new GuiGraphics(); var p = new com.mojang.blaze3d.vertex.PoseStack(); var b = new net.minecraft.client.renderer.MultiBufferSource() {}; int light = 15728880;
    items.drawn.clear(); models.clear();
    if (f_91073_ != null) {
      for (var be : f_91073_.blockEntities()) {
        var provider = blockEntityRenderers.get(be.m_58903_());
        if (provider != null) provider.m_173570_(new BlockEntityRendererProvider.Context()).m_6922_(be, 0, p, b, light, OverlayTexture.f_118083_);
      }
      for (var e : f_91073_.m_6907_()) {
        var model = new HumanoidModel<LivingEntity>();
        RenderLayerParent<LivingEntity, HumanoidModel<LivingEntity>> parent = () -> model;
        model.setupAnim(e, 0, 0, 0, 0, 0);
        models.put(e.m_19879_(), model);
        new net.minecraft.client.renderer.entity.layers.ItemInHandLayer<>(parent).m_6494_(p, b, light, e, 0, 0, 0, 0, 0, 0);
        var c = CuriosApi.head.get(e.m_19879_());
        if (c != null) top.theillusivec4.curios.api.client.CuriosRendererRegistry.getRenderer(c.m_41720_()).ifPresent(r -> r.render(c, new SlotContext(e), p, parent, b, light, 0, 0, 0, 0, 0, 0));
      }
      if (f_91074_ != null) {
        var hand = new RenderHandEvent(net.minecraft.world.InteractionHand.MAIN_HAND, p, b, light, f_91074_.m_21205_());
        if (!EVENT_BUS.post(hand)) items.m_269491_(f_91074_, hand.getItemStack(), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, p, b, f_91073_, light, OverlayTexture.f_118083_, f_91074_.m_19879_());
        EVENT_BUS.post(new RenderGuiEvent.Post(g));
      }
    }
    if (f_91080_ != null) f_91080_.m_88315_(g, 0, 0, 0);
    drawn = g.texts;
  }
}
