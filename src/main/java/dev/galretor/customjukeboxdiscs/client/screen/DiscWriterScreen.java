/*
 * Client screen for the Disc Writer menu. It sends a LibraryPageRequest on init and from the scope
 * and page buttons. Whenever ClientUploadManager holds a new LibraryPage object, the screen parses
 * its JSON into view and rebuilds every widget. Page, pages and rows are read from view, with 0
 * and an empty array as defaults. Write sends links to importLink and other text to upload as a
 * file path. Volume buttons click menu button ids, and the status line shows
 * ClientUploadManager.message.
 */
package dev.galretor.customjukeboxdiscs.client.screen;

import com.google.gson.*;

import dev.galretor.customjukeboxdiscs.client.transfer.ClientUploadManager;
import dev.galretor.customjukeboxdiscs.content.writer.DiscWriterMenu;
import dev.galretor.customjukeboxdiscs.forge.PacketDistributor;
import dev.galretor.customjukeboxdiscs.network.payload.*;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** A file path or link field with Write, the disc's volume, and the library a page at a time with Write and Share per row. */
public final class DiscWriterScreen extends AbstractContainerScreen<DiscWriterMenu> {
    private static final int ROWS = 6;
    private final ClientUploadManager uploads = ClientUploadManager.INSTANCE;
    private EditBox source;
    private LibraryPage shown;
    /**
     * Empty until the first page arrives, so the page reads 0 and no rows are listed.
     */
    private JsonObject view = new JsonObject();
    /**
     * The scope last requested or reported by the server; build disables its button.
     */
    private String scope = "all";

    public DiscWriterScreen(DiscWriterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 256;
        f_97727_ = 254;
    }

    private Button button(int x, int y, int w, String text, Runnable action) {
        return m_142416_(Button.m_253074_(Component.m_237113_(text), button -> action.run()).m_252987_(f_97735_ + x, f_97736_ + y, w, 16).m_253136_());
    }

    @Override protected void m_7856_() {
        super.m_7856_();
        // Clears any status left from an earlier opening before the first page request.
        uploads.message = "";
        build();
        request(0, scope);
    }

    private void request(int page, String scope) { this.scope = scope; PacketDistributor.sendToServer(new LibraryPageRequest(page, scope)); }

    private void build() {
        // m_169413_ removes every widget, so the typed text is saved first and put back into the
        // new field.
        String typed = source == null ? "" : source.m_94155_();
        m_169413_();
        source = new EditBox(f_96547_, f_97735_ + 8, f_97736_ + 24, 150, 16, Component.m_237113_("File path or link"));
        source.m_94199_(1024); source.m_94144_(typed); m_142416_(source);
        button(8, 44, 50, "Write", this::write);
        int[] steps = {-10, -1, 1, 10};
        // Each button adds -10, -1, +1 or +10 to the menu's current volume; volume() clamps the
        // result, so +10 at 95 sends 100.
        for (int i = 0; i < steps.length; i++) { int step = steps[i]; button(62 + i * 24, 44, 22, (step > 0 ? "+" : "") + step, () -> volume(f_97732_.discVolume() + step)); }
        String[] scopes = {"all", "own", "shared"};
        // Switching scope always restarts at page 0.
        for (int i = 0; i < scopes.length; i++) { String next = scopes[i]; button(8 + i * 42, 66, 40, next, () -> request(0, next)).f_93623_ = !next.equals(scope); }
        int page = number("page");
        // Previous is enabled only after page 0, and next only while page + 1 is below pages; with
        // pages 0 or 1 both are off.
        button(200, 66, 22, "<", () -> request(page - 1, scope)).f_93623_ = page > 0;
        button(226, 66, 22, ">", () -> request(page + 1, scope)).f_93623_ = page + 1 < number("pages");
        JsonArray rows = rows();
        // At most ROWS rows get buttons even if the page carries more; the rows are 12 pixels
        // apart.
        for (int i = 0; i < rows.size() && i < ROWS; i++) {
            JsonObject row = rows.get(i).getAsJsonObject(); String hash = row.get("hash").getAsString(); boolean shared = row.get("shared").getAsBoolean();
            button(176, 86 + i * 12, 36, "Write", () -> PacketDistributor.sendToServer(new LibraryWriteRequest(hash))).setHeight(11);
            // Sends the flipped shared flag together with the current page and scope.
            if (row.get("canShare").getAsBoolean()) button(214, 86 + i * 12, 36, shared ? "Shared" : "Private", () -> PacketDistributor.sendToServer(new LibraryShareRequest(hash, !shared, page, scope))).setHeight(11);
        }
    }

    private void write() {
        String value = source.m_94155_().trim();
        if (value.startsWith("http://") || value.startsWith("https://")) uploads.importLink(value); else uploads.upload(value);
    }

    /** The menu's button ids 0 to 100 are the volumes; the click reaches the server menu's m_6366_. */
    private void volume(int volume) { f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, Mth.m_14045_(volume, 0, 100)); }

    private int number(String key) { return view.has(key) ? view.get(key).getAsInt() : 0; }

    private JsonArray rows() { return view.has("rows") ? view.getAsJsonArray("rows") : new JsonArray(); }

    @Override protected void m_181908_() {
        super.m_181908_();
        // Compared by reference, so each new LibraryPage object rebuilds the screen even if its
        // contents are unchanged; scope then follows the server's reply.
        if (uploads.page != shown) { shown = uploads.page; view = JsonParser.parseString(shown.json()).getAsJsonObject(); scope = view.get("scope").getAsString(); build(); }
    }

    @Override protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF141B22);
        for (Slot slot : f_97732_.f_38839_) g.m_280509_(f_97735_ + slot.f_40220_ - 1, f_97736_ + slot.f_40221_ - 1, f_97735_ + slot.f_40220_ + 17, f_97736_ + slot.f_40221_ + 17, 0xFF2A3640);
        g.m_280614_(f_96547_, f_96539_, f_97735_ + 8, f_97736_ + 8, 0xFFE8F2F5, false);
        text(g, "Volume: " + f_97732_.discVolume() + "%", 160, 48, 90, 0xFF48D6BC);
        // Pages are shown counting from 1, with at least 1 total, so an empty library reads 1 / 1.
        text(g, (number("page") + 1) + " / " + Math.max(1, number("pages")), 140, 70, 56, 0xFFB9CDD8);
        JsonArray rows = rows();
        if (rows.isEmpty()) text(g, "No tracks here yet.", 8, 88, 160, 0xFFA0B5C3);
        for (int i = 0; i < rows.size() && i < ROWS; i++) {
            JsonObject row = rows.get(i).getAsJsonObject(); long ms = row.get("duration").getAsLong();
            // Milliseconds become m:ss; for example, 185000 gives 3:05.
            text(g, String.format(Locale.ROOT, "%d:%02d ", ms / 60000, ms / 1000 % 60) + row.get("title").getAsString(), 8, 88 + i * 12, 164, 0xFFE8F2F5);
        }
        text(g, uploads.message, 8, 160, 240, 0xFF48D6BC);
    }

    private void text(GuiGraphics g, String value, int x, int y, int w, int color) { g.m_280056_(f_96547_, ScreenText.fit(value, w, f_96547_::m_92895_), f_97735_ + x, f_97736_ + y, color, false); }

    /**
     * Left empty; the title is drawn in m_7286_ instead.
     */
    @Override protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partial);
        m_280072_(g, mouseX, mouseY);
    }
}
